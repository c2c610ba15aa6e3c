/*
 * Comparator that orders recent chats by topTime, largest first.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

object LocalSortTopComparator : (RecentChatBean, RecentChatBean) -> Int{
    override fun invoke(p1: RecentChatBean, p2: RecentChatBean): Int {
        // The difference is reduced to its sign. For example, p1 5 and p2 9 give 1, so p1 sorts
        // after; equal values give 0.
        val result = p2.topTime - p1.topTime
        return when {
            result > 0L -> 1
            result < 0L -> -1
            else -> 0
        }
    }
}
