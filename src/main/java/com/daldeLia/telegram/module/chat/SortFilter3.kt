package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.RecentChatBean

// 筛选非置顶会话
object SortFilter3 : (RecentChatBean) -> Boolean{
    /**
     * Uses the same rule as IsNotPinned: only is_top equal to 1 is treated as pinned.
     */
    override fun invoke(it: RecentChatBean): Boolean = it.is_top != 1
}
