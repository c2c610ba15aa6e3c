/*
 * Predicate that selects the recent-chat row of type "group" whose id equals the event pair's key.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.OptionalPair

internal class RemarkedGroupRow(private val event: OptionalPair) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.key && it.type == "group"
    }
}
