/*
 * Predicate that finds the recent chat a socket event refers to. For "friend" events it picks
 * bean.id or bean.uid depending on whether uid is the current user.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.SocketTypeEvent

/**好友事件:uid为自己时按id和type匹配,否则按uid和type匹配;其它事件按id和type匹配*/
class AddFriendEventFilter5(private val event:SocketTypeEvent):(RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean {
        return if (event.bean?.type == "friend"){
                // Every branch also requires the session type to equal bean.type. For example,
                // type "friend" with uid equal to App.uid and id "42" matches the friend chat
                // "42".
                if (App.uid == event.bean?.uid) event.bean?.id == it.id  && event.bean?.type == it.type
                else event.bean?.uid == it.id  && event.bean?.type == it.type
        }else event.bean?.id == it.id  && event.bean?.type == it.type
    }
}
