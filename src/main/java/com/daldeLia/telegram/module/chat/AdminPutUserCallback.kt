/*
 * Shows the server message as a toast, whatever the result code.
 */
package com.daldeLia.telegram.module.chat

internal class AdminPutUserCallback(private val activity: TeamChatActivity) : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        activity.showToast(msg)
    }
}
