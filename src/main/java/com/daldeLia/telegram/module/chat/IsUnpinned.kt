/*
 * Predicate over RecentChatBean rows that is true when is_top is anything other than 1.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

internal object IsUnpinned : (RecentChatBean) -> Boolean {
    override fun invoke(bean: RecentChatBean): Boolean {
        return bean.is_top != 1
    }

}
