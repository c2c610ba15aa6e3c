/*
 * Predicate that selects a "friend" row whose id equals either the message's "to" or "from" field,
 * so a row matches in both send directions.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.MsgWithIndex

internal class ReceivedFriendMsgRow(private val event: MsgWithIndex) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return (it.id == event.msg.to || it.id == event.msg.from) && it.type == "friend"
    }
}
