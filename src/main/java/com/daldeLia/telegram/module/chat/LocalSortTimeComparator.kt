/*
 * Comparator that orders recent chats by timestamp, largest first.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

object LocalSortTimeComparator:(RecentChatBean, RecentChatBean) -> Int{
    override fun invoke(p1: RecentChatBean, p2: RecentChatBean): Int {
        // p2 minus p1 reduced to its sign. For example, 100 versus 200 gives 1, so p1 sorts after
        // p2.
        val result = p2.timestamp - p1.timestamp
        return when {
            result > 0 -> 1
            result < 0 -> -1
            else -> 0
        }
    }
}
