/*
 * Predicate that matches recent chats whose member_id equals the MemberInfo's memberId, whatever
 * the session type.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

import app.event.MemberInfo

/**以主播id查找 用于 主播直播状态*/
class AnchorLiveEventFilter1(private val event: MemberInfo) : (RecentChatBean) -> Boolean{
    override fun invoke(it: RecentChatBean): Boolean =event.memberId == it.member_id
}
