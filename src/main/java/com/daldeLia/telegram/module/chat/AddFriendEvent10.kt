/*
 * Predicate that selects a recent-chat row of type "group" whose id equals the event bean's gid,
 * or null when the bean is absent.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.SocketTypeEvent

internal class AddFriendEvent10(private val event: SocketTypeEvent) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return event.bean?.gid == it.id && it.type == "group"
    }
}
