/*
 * Predicate that keeps recent chats that are not pinned.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

object IsNotPinned :(RecentChatBean) -> Boolean{
    /**
     * Only is_top 1 fails.
     */
    override fun invoke(it: RecentChatBean): Boolean =it.is_top!=1
}
