package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以用户id查找*/
class OperatorEventFilter5(private val event: ContactInfo) : (RecentChatBean) -> Boolean{
    /**根据id和type查找*/
    override fun invoke(it: RecentChatBean): Boolean = event.uid == it.id && it.type == event.category
}
