/*
 * Predicate selecting any recent-chat row whose id equals the message's "to" field, without
 * checking the row's type.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.MsgData

internal class GroupVoiceEvent1(private val event: MsgData) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        return it.id == event.msg.to
    }
}
