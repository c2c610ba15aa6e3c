/*
 * Predicate that selects the "friend" row whose id equals the event bean's uid, or null when the
 * bean is absent.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.SocketTypeEvent

internal class RemovedFriendRow(private val event: SocketTypeEvent) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.bean?.uid && it.type == "friend"
    }
}
