/*
 * Handles the result of a group avatar upload for GroupDetailsActivity, with onError and
 * onFileUploaded both working on the UI thread. An error brings the content layout back. An
 * uploaded file is shown in the avatar view through Glide, saved on groupDetails if that is
 * loaded, and, when not null, passed to updateGroupPortrait.
 */
package com.daldeLia.telegram.module.chat.group

import com.bumptech.glide.Glide
import app.network.UploadCallback
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.media.MessageProcessor

class AvatarUpdateCallback(private val activity: GroupDetailsActivity) : UploadCallback {
    override fun onError() {
        activity.runOnUiThread {
            activity.binding.contentLayout.showContent()
        }
    }

    override fun onComplete() {

    }

    override fun onFileUploaded(url: String?, progress: Int) {
        activity.runOnUiThread {
            Glide.with(activity).load(MessageProcessor.echoFrom(url)).apply(RequestOptions().placeholder(R.drawable.default_group_avatar).centerCrop()).into(activity.binding.avatar)
            activity.groupDetails?.let {
                it.avatar=url
            }
            if (url != null) {
                activity.updateGroupPortrait(url)
            }
        }
    }

}
