package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.ContactInfo

/**以用户id查找*/
class LiveChangedFriendRow(private val event: ContactInfo) : (RecentChatBean) -> Boolean{
    /**只针对于'好友关系'的会话*/
    override fun invoke(it: RecentChatBean): Boolean = it.id == event.uid && it.type == "friend"
}
