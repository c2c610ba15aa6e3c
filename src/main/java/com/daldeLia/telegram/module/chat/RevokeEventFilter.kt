/*
 * True for messages sharing the event message's id; a missing event message is compared as null.
 */
package com.daldeLia.telegram.module.chat

import app.event.SocketTypeEvent

import com.daldeLia.telegram.entity.msg.MsgBean

internal class RevokeEventFilter(
    private val event: SocketTypeEvent
) : Function1<MsgBean, Boolean> {
    override fun invoke(it: MsgBean): Boolean {
        return it.mid == event.bean?.mid
    }
}
