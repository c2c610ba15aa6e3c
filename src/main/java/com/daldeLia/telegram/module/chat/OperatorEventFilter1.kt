/*
 * Predicate that matches the recent chat whose id equals the contact uid and whose type equals the
 * contact category.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以id和type查找会话*/
class OperatorEventFilter1(private val event: ContactInfo) : (RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean = it.id == event.uid && it.type == event.category
}
