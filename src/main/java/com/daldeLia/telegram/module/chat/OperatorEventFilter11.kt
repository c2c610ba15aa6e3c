/*
 * Predicate that matches a chat whose type and id, concatenated, equal the uid; for example,
 * "group" and "7" match "group7".
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以type+id组合查找*/
class OperatorEventFilter11(private val event: ContactInfo):(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =it.type + it.id == event.uid
}
