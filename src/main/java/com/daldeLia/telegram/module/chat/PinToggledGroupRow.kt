/*
 * Predicate that selects the recent-chat row of type "group" whose id equals the event uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.ContactInfo

internal class PinToggledGroupRow(private val event: ContactInfo) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.uid && it.type == "group"
    }
}
