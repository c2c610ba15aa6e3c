package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.MsgWithIndex

internal class ReceivedGroupMsgRow(private val event: MsgWithIndex) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        // Group messages match on the recipient, which is the group, not the sender.
        return event.msg.to == it.id && it.type == "group"
    }
}
