/*
 * Predicate that matches the recent chat whose mid equals the forward event's originMid, ignoring
 * session type.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ForwardInfo

/**根据消息mid寻找*/
class UpdateMsgStatusFilter1(private val event: ForwardInfo) : (RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =it.mid == event.originMid
}
