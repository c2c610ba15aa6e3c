/*
 * Predicate that finds a contact's friend chat; for example, uid "5" matches a chat whose type
 * plus id gives "friend5".
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以type+id组合查找好友会话*/
class OperatorEventFilter15(private val event: ContactInfo) :(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean):Boolean =it.type + it.id == "friend" + event.uid
}
