/*
 * Factory that returns a new, empty ArrayList of recent-chat rows on every call.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

internal object NewRecentChatList : Function0<ArrayList<RecentChatBean>> {
    override fun invoke(): ArrayList<RecentChatBean> = ArrayList<RecentChatBean>()
}
