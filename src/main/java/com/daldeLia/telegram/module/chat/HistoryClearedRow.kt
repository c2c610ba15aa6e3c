/*
 * Predicate that selects the recent-chat row whose id and type both equal the event's targetId and
 * type.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.GroupTarget

internal class HistoryClearedRow(private val event: GroupTarget) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.targetId && it.type == event.type
    }
}
