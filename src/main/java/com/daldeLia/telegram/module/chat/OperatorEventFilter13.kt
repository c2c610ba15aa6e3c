/*
 * Predicate that compares the chat's type followed by its id against the contact uid; for example,
 * type "friend" and id "3" match "friend3".
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以type+id组合查找*/
class OperatorEventFilter13(private val event: ContactInfo) : (RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean):Boolean =it.type + it.id == event.uid
}
