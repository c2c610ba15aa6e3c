/*
 * Predicate that selects the "group" recent-chat row whose id equals the event bean's gid,
 * treating a missing bean as a null gid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.SocketTypeEvent

internal class AddFriendEvent5(private val event: SocketTypeEvent) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.bean?.gid && it.type == "group"
    }
}
