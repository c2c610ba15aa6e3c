package com.daldeLia.telegram.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.NetChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Registered at runtime by MainActivity for connectivity and Wi-Fi state changes; each broadcast
 * is handed on as a NetChangeEvent.
 */
class NetBroadCast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        EventBus.getDefault().post(NetChangeEvent())
    }
}
