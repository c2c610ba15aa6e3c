/*
 * Matches a message when its id equals either the forwarded message's origin id or its parent id.
 */
package com.daldeLia.telegram.module.chat

import app.event.ForwardInfo

import com.daldeLia.telegram.entity.msg.MsgBean

internal class UpdateMsgStatusFilter(
    private val event: ForwardInfo,
) : Function1<MsgBean, Boolean> {
    override fun invoke(it: MsgBean): Boolean {
        return it.mid == event.originMid || it.mid == event.parentId
    }

}
