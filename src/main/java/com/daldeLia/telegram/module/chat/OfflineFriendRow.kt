/*
 * Predicate true only for rows typed exactly "friend" whose id equals userCount.uid.
 */
package com.daldeLia.telegram.module.chat

import app.event.UserCount
import com.daldeLia.telegram.entity.msg.RecentChatBean

/**
 * 好友离线
 */
internal class OfflineFriendRow(val userCount: UserCount) : (RecentChatBean) -> Boolean {

    override fun invoke(bean: RecentChatBean): Boolean {
        return bean.type == "friend" && bean.id == userCount.uid
    }
}
