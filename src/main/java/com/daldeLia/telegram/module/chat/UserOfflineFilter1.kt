/*
 * Predicate that finds the "friend" session whose id equals the UserCount event's uid; other
 * session types never match.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.UserCount

/**根据用户id寻找用户*/
class UserOfflineFilter1(private val event: UserCount) : (RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean ="friend" == it.type && it.id == event.uid
}
