/*
 * Predicate that keeps only recent-chat rows whose is_top flag is anything other than 1.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

internal object DetailChangeTop1 : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.is_top != 1
    }
}
