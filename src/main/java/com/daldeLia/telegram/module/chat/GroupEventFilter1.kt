/*
 * Predicate that matches the recent chat whose id and type both equal the GroupTarget's targetId
 * and type.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.GroupTarget

/**以chatid和type查找会话*/
class GroupEventFilter1(private val event: GroupTarget) :(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =it.id == event.targetId && it.type == event.type
}
