package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.MsgWithIndex

/**以用户id查找*/
class MsgInsertEventFilter3(private val event: MsgWithIndex):(RecentChatBean) -> Boolean{
    /**排除非好友消息*/
    override fun invoke(it: RecentChatBean): Boolean =(it.id == event.msg.to || it.id == event.msg.from) && it.type == "friend"
}
