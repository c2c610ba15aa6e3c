/*
 * Predicate matching a row with id equal to the contact's uid and type exactly "group".
 */
package com.daldeLia.telegram.module.chat

import app.event.ContactInfo
import com.daldeLia.telegram.entity.msg.RecentChatBean

internal class MutedGroupRow(val contact: ContactInfo) : (RecentChatBean) -> Boolean {
    override fun invoke(bean: RecentChatBean): Boolean {
        return bean.id == contact.uid && bean.type =="group"
    }

}
