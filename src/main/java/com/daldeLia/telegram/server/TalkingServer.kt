/*
 * A service that cannot be bound and, when created, promotes itself to the foreground with an
 * ongoing notification.
 */
package com.daldeLia.telegram.server

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.daldeLia.telegram.extension.createNotification
import com.daldeLia.telegram.extension.runAction
import com.daldeLia.telegram.R

class TalkingServer : Service() {

    /**
     * Returning null means clients that try to bind get no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        runAction {
            val id = "com.syteVex.telegram.talkingVoice"
            val imp = 0
            val name = getString(R.string.talking_voice)
            // The same channel id and string resource are used for the channel name, title and
            // text.
            val notification = createNotification(id, imp, name) {
                setContentTitle(getString(R.string.talking_voice))
                setContentText(getString(R.string.talking_voice))
                setSmallIcon(0)
                setOngoing(true)
            }
            // The notification id is fixed, so starting the service again updates the same
            // notification instead of adding a new one.
            startForeground(16777215, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
    }
}
