/*
 * Predicate comparing a row's type joined to its id with the event uid, e.g. "group" and "3"
 * against "group3".
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.ContactInfo

internal class UnreadClearedRow(private val event: ContactInfo) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.type + it.id == event.uid
    }
}
