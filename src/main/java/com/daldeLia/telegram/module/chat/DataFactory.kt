/*
 * Singleton supplier that returns a new, empty mutable list of recent chats on each call.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import java.util.ArrayList

/**
 * 数据实例
 */
object DataFactory  : () -> ArrayList<RecentChatBean>{
    override fun invoke(): ArrayList<RecentChatBean>  = arrayListOf()
}
