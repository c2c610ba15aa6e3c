/*
 * Predicate matching a friend row by joined type and id, e.g. "friend" and "7" give "friend7",
 * compared to "friend" plus uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.ContactInfo

internal class OnlineChangedFriendRow(private val event: ContactInfo) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.type + it.id == "friend" + event.uid
    }
}
