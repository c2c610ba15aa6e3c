/*
 * Matches a local message to the target when their message ids are equal.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.MsgBean

internal class OffLineLoadEventFilter(
    private val target: MsgBean
) : Function1<MsgBean, Boolean> {
    override fun invoke(localBean: MsgBean): Boolean {
        return target.mid == localBean.mid
    }

}
