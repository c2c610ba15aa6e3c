/*
 * Reports an add-member result: code 200 toasts success and records the message sender among the
 * activity's member ids; any other code toasts the server message.
 */
package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.R

import com.daldeLia.telegram.entity.msg.MsgBean

internal class AddMemberResultCallback(
    private val activity: TeamChatActivity,
    private val bean: MsgBean,
) : (Int, String?) -> Unit {

    override fun invoke(code: Int, msg: String?) {
        // 200 is the server's success code
        if (code == 200) {
            activity.showToast(activity.getString(R.string.member_action) + activity.getString(R.string.success))
            // Skipping known senders keeps ids unique and avoids a needless redraw.
            if (!activity.memberIds.contains(bean.from)) {
                activity.memberIds.add(bean.from)
                activity.adapter.notifyDataSetChanged()
            }
        } else {
            activity.showToast(msg)
        }
    }
}
