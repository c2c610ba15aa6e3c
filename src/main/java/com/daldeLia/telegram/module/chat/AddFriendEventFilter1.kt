/*
 * Predicate over recent chats that finds the "friend" session whose id equals the socket event's
 * uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.SocketTypeEvent

/**以事件中的uid查找好友会话*/
class AddFriendEventFilter1(private val event:SocketTypeEvent) :(RecentChatBean) -> Boolean{
    /**
     * With a null bean, the id is compared with null.
     */
    override fun invoke(it: RecentChatBean): Boolean =it.id == event.bean?.uid && it.type == "friend"
}
