/*
 * Comparator ordering rows by timestamp, newest first: timestamps 100 and 200 give j = 100,
 * returning 1, so bean1 sorts first.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

internal object NewestMessageFirst : Function2<RecentChatBean, RecentChatBean, Int> {
    override fun invoke(bean: RecentChatBean, bean1: RecentChatBean): Int {
        val j = bean1.timestamp - bean.timestamp
        return j.let { if (j > 0) 1 else if (j < 0) -1 else 0 }
    }
}
