/*
 * Predicate that selects a "friend" row whose id equals the message's "to" or "from" field,
 * covering both send directions.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.MsgRead

internal class SentFriendMsgRow(private val event: MsgRead) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return (it.id == event.msg.to || it.id == event.msg.from) && it.type == "friend"
    }
}
