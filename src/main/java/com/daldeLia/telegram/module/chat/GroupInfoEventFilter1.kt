package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.MsgRead

/**以用户id查找*/
class GroupInfoEventFilter1(private val event: MsgRead) :(RecentChatBean) -> Boolean{
    /**排除非好友消息*/
    override fun invoke(it: RecentChatBean): Boolean =(it.id == event.msg.to || it.id == event.msg.from) && it.type == "friend"
}
