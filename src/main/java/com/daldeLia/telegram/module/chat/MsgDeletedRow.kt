/*
 * Predicate that matches a row only when both its id equals the contact's uid and its type equals
 * the contact's category.
 */
package com.daldeLia.telegram.module.chat

import app.event.ContactInfo
import com.daldeLia.telegram.entity.msg.RecentChatBean

internal class MsgDeletedRow(val contact: ContactInfo) : (RecentChatBean) -> Boolean {
    override fun invoke(bean: RecentChatBean): Boolean {
        return contact.uid==bean.id && bean.type==contact.category
    }

}
