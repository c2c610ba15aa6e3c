/*
 * Comparator ordering rows by topTime, latest first; it returns only the sign of the difference,
 * e.g. 5 versus 9 gives 1.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

internal object NewestPinFirst : Function2<RecentChatBean, RecentChatBean, Int> {
    override fun invoke(bean: RecentChatBean, bean1: RecentChatBean): Int {
        val j = bean1.topTime - bean.topTime
        return j.let { if (j > 0L) 1 else if (j < 0L) -1 else 0 }
    }
}
