/*
 * Predicate that selects the recent-chat row whose id equals the event uid and whose type equals
 * the event category.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.ContactInfo

internal class RemovedContactRow(private val event: ContactInfo) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.uid && it.type == event.category
    }
}
