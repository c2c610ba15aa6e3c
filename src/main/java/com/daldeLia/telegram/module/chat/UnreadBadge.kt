package com.daldeLia.telegram.module.chat

import android.content.Context
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.module.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Recounts unread messages of all chats off the main thread and shows them on the home chat tab (badge 0). */
suspend fun updateUnreadBadge(context: Context) {
    val count = withContext(Dispatchers.IO) { DbDao.getOrCreate(context.applicationContext)?.getUnreadExcluding() ?: 0 }
    MainActivity.getInstance()?.updateBadgeCount(0, count)
}
