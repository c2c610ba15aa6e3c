/*
 * Handles the result of an avatar upload for a UserInfoActivity. On success it shows the uploaded
 * image, sends it to the server through the activity's updateUser, writes it to the local database
 * and stores it in the activity's userInfo. On error it hides the loading view.
 */
package com.daldeLia.telegram.module.user

import com.bumptech.glide.Glide
import com.daldeLia.telegram.db.DbDao
import app.network.UploadCallback
import okhttp3.FormBody

/**
 * 头像上传回调
 */
class AvatarUploadCallback(private val activity: UserInfoActivity) : UploadCallback {
    /**
     * All work runs on the UI thread because it touches views. Here updateUser keeps its defaults,
     * so the database write is done directly below. The loading view is hidden later by
     * updateUser's handler.
     */
    override fun onFileUploaded(path: String?, index: Int) {
        activity.runOnUiThread {
            Glide.with(activity)
                .load(path).also {
                   it .into(activity._binding.btnCamera)
                }
            activity.updateUser(
                FormBody.Builder()
                    .add("avatar", path.toString())
                    .build()
            )
            DbDao.getOrCreate(activity.applicationContext)?.updateAllUser(
                activity.userInfo.uid,
                avatar = path.toString(),
                name = activity.userInfo.nickname
            )
            activity.userInfo.avatar = path

        }
    }

    override fun onComplete() { }

    /**
     * Loading was shown by uploadAvatar, so it is hidden here.
     */
    override fun onError() {
        activity.runOnUiThread {
            activity._binding. multipleLayout.hideLoading()
        }
    }
}
