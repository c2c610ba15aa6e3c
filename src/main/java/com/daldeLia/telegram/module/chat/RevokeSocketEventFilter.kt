/*
 * Predicate selecting messages whose id equals the message id carried by the socket event.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.socket.SocketEventBean

internal class RevokeSocketEventFilter(
    private val event: SocketEventBean,
) : Function1<MsgBean, Boolean> {

    override fun invoke(it: MsgBean): Boolean {
        return it.mid == event.mid
    }

}
