/*
 * Builds a Notification on a channel it first registers with the system NotificationManager, with
 * the channel's sound turned off. runAction only invokes its block, so the channel exists before
 * the builder lambda runs on that channel id.
 */
package com.daldeLia.telegram.extension

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * 通知栏样式
 * */
@SuppressLint("NewApi")
fun Context.createNotification(
    channelId: String, importance: Int,
    name: String, notificationBuilder: Notification.Builder.() -> Unit
): Notification {
    runAction {
        NotificationChannel(
            channelId,
            name,
            importance
        ).apply {
            setSound(null, null)
        }.let {
            // The !! throws if the NotificationManager lookup returns null.
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(it)
        }
    }
    return Notification.Builder(this, channelId).apply(notificationBuilder).build()
}

fun runAction(action: () -> Unit) {
    action()
}
