/*
 * Marks a message bean as incoming from the given sender with status 0. If the local database has
 * that user, it copies the avatar and uses the user's remark as nickname, falling back to the
 * name.
 */
package com.daldeLia.telegram.server

import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean

internal class SenderInfoFiller(
    private val sender: String,
    private val thread: SocketThread
) : (MsgBean) -> Unit {

    fun fillSenderInfo(it: MsgBean) {
        it.orientation = 0
        it.msgStatus = 0
        it.from = sender
        DbDao.getOrCreate(thread.context!!)?.getUserInfo(sender)?.let { cache ->
            it.avatar = cache.avatar
            it.nickname = cache.remark ?: cache.name
        }
    }

    override fun invoke(msg: MsgBean) = fillSenderInfo(msg)
}
