/*
 * Predicate that selects the recent-chat row of type "group" whose id equals the event's groupId.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.GroupName

internal class RenamedGroupRow(private val event: GroupName) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.groupId && it.type == "group"
    }
}
