/*
 * Predicate that finds the recent chat of type "friend" whose id equals the contact uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以用户id查找好友会话*/
class OperatorEventFilter7(private val event: ContactInfo) :(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean = it.id == event.uid && it.type == "friend"
}
