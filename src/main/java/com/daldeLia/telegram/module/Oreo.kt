/*
 * Creates or updates a silent notification channel with the given id and importance, then builds a
 * Notification on that channel by applying the caller's builder lambda. runAction simply invokes
 * its block once, right away.
 */
package com.daldeLia.telegram.module

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.daldeLia.telegram.R

fun Context.buildNotification(
    channelId: String,
    importance: NotificationImportance,
    notificationBuilder: NotificationCompat.Builder.() -> Unit
): Notification {
    // The channel is registered before the builder is created, so the returned notification always
    // points at an existing channel.
    runAction {
        val name = getString(R.string.a)
        val customImportance = when (importance) {
            NotificationImportance.HIGH -> NotificationManager.IMPORTANCE_HIGH
            NotificationImportance.NORMAL -> NotificationManager.IMPORTANCE_DEFAULT
            NotificationImportance.LOW -> NotificationManager.IMPORTANCE_LOW
        }
        NotificationChannel(channelId, name, customImportance).apply {
            // Passing null for both sound and audio attributes makes the channel play no sound.
            setSound(null,null)
            val notificationManager = getSystemService(NotificationManager::class.java)!!
            notificationManager.createNotificationChannel(this)
        }
    }
    return NotificationCompat.Builder(this, channelId).apply {
        notificationBuilder()
    }.build()
}

fun runAction(action: () -> Unit) {
    action()
}
