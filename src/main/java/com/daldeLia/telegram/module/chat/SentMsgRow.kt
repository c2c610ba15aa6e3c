/*
 * Predicate matching the row whose mid equals the forwarded message's originMid.
 */
package com.daldeLia.telegram.module.chat

import app.event.ForwardInfo
import com.daldeLia.telegram.entity.msg.RecentChatBean

internal class SentMsgRow(val forwardInfo: ForwardInfo) : (RecentChatBean) -> Boolean {

    override fun invoke(bean: RecentChatBean): Boolean {
        return bean.mid == forwardInfo.originMid
    }

}
