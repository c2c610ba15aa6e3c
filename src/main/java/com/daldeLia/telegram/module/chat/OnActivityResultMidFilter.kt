/*
 * Predicate that is true for messages sharing the target message's id.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.entity.msg.MsgBean

internal class OnActivityResultMidFilter(
    private val target: MsgBean
) : Function1<MsgBean, Boolean> {
    override fun invoke(bean: MsgBean): Boolean {
        return bean.mid == target.mid
    }
}
