/*
 * Supplies a fresh, empty mutable list of messages each time it is invoked.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.MsgBean

internal object MsgListFactory : Function0<java.util.ArrayList<MsgBean>> {
    override fun invoke(): java.util.ArrayList<MsgBean> {
        return arrayListOf()
    }

}
