/*
 * Predicate that matches recent chats whose id equals the message recipient, with no session type
 * check.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.MsgData

/**以消息接收方id查找会话*/
class GroupVoiceEventFilter1(private val event: MsgData ):(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =it.id == event.msg.to
}
