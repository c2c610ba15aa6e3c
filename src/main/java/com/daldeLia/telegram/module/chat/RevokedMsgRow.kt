package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.msg.RecentChatBean
import app.event.SocketTypeEvent

internal class RevokedMsgRow(private val event: SocketTypeEvent) : Function1<RecentChatBean, Boolean> {
    override fun invoke(it: RecentChatBean): Boolean {
        // Friend events are keyed by the peer, so events sent by the current user and received
        // from others find the same row; other types compare id and type directly.
        return if ("friend" == event.bean?.type) {
            // When the event comes from the current user, match on the peer id instead of the sender uid
            if (App.uid == event.bean?.uid) {
                (event.bean?.id == it.id && event.bean?.type == it.type)
            } else {
                (event.bean?.uid == it.id && event.bean?.type == it.type)
            }
        } else {
            event.bean?.id == it.id && (event.bean?.type ?: null) == it.type
        }
    }
}
