/*
 * Reports a remove-member result: code 200 toasts and drops the message sender from the activity's
 * member ids; other codes toast the server message.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.R

import com.daldeLia.telegram.entity.msg.MsgBean

internal class RemoveMemberResultCallback(
    private val activity: TeamChatActivity,
    private val bean: MsgBean
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
        // 200 is the server's success code
        if (code == 200) {
            activity.showToast(activity.getString(R.string.cancel) + activity.getString(R.string.member_action))
            // The check avoids a list redraw when the sender was not listed.
            if (activity.memberIds.contains(bean.from)) {
                activity.memberIds.remove(bean.from)
                activity.adapter.notifyDataSetChanged()
            }
        } else {
            activity.showToast(msg)
        }
    }
}
