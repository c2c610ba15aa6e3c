/*
 * Predicate that selects the recent-chat row of type "group" whose id equals the message's "to"
 * field.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.MsgRead

internal class SentGroupMsgRow(private val event: MsgRead) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return event.msg.to == it.id && it.type == "group"
    }
}
