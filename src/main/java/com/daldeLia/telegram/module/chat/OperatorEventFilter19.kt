/*
 * Predicate that matches chats whose type and id together equal "friend" followed by the contact
 * uid.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

class OperatorEventFilter19(private val event: ContactInfo) :(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =it.type + it.id == "friend" + event.uid
}
