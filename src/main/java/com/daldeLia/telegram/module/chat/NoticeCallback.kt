/*
 * Turns a message into a notice on response code 200: content type, subtype and text change, the
 * row is updated in the database and the list redrawn; other codes toast the server message.
 */
package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint

import com.daldeLia.telegram.R

import app.network.ResultHandler

import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.msg.MsgBean

internal class NoticeCallback(
    private val bean: MsgBean,
    private val activity: TeamChatActivity,
) : ResultHandler {

    override fun onSuccess(bean: Any?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFailure(failure: Any?) {
        // The failure value must be a BaseResData; another type throws ClassCastException.
        val data = failure as BaseResData
        if (data.code == 200) {
            bean.content_type = "notice"
            bean.sub_type = "notice"
            bean.content = activity.getString(R.string.notice_content)
            DbDao.getOrCreate(activity.applicationContext)?.updateMsg(bean)
            activity.adapter.notifyDataSetChanged()
        } else {
            activity.showToast(data.msg)
        }
    }
}
