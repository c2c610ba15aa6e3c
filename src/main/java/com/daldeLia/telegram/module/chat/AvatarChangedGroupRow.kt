/*
 * Predicate matching a row by joined type and id, e.g. type "group" and id "12" give "group12",
 * compared to "group" plus uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.ContactInfo

internal class AvatarChangedGroupRow(private val event: ContactInfo) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.type + it.id == "group" + event.uid
    }
}
