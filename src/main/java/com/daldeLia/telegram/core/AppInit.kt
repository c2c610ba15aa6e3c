package com.daldeLia.telegram.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import com.daldeLia.telegram.db.DbDao
import com.mob.MobSDK
import com.mob.pushsdk.MobPush
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.media.MessageProcessor
import com.daldeLia.telegram.server.TalkingServer

lateinit var application: Application

lateinit var currentApplicationContext: Context

var retryLimit = 4
/**
 * 1024 * 1024 * 25 = 26,214,400 bytes.
 */
var maxFileSize = 1024 * 1024 * 25 // 最大25m
/**
 * App.onCreate may overwrite this from the cached status.
 */
var enabled = true

/**
 * Guest mode: the cached or fetched chatroom status turned chat off.
 */
fun isGuest(): Boolean = !enabled

/**
 * The signed-in user's role from the server; role 2 with is_assistant set is stored as 5.
 */
private var userRole = 0

fun getUserRole(): Int = userRole

fun setUserRole(role: Int) {
    userRole = role
}

fun Context.initServices() {
    MobSDK.submitPolicyGrantResult(true)
    MobSDK.init(applicationContext)
    MobPush.setShowBadge(true)
    // The token arrives asynchronously, so deviceToken stays empty until the callback runs.
    MobPush.getRegistrationId { onRegistrationId(it) }
    val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = am.runningAppProcesses
    if (runningAppProcesses != null) {
        // Database and push receiver are set up only in the main process
        for (runningAppProcessInfo in runningAppProcesses) {
            // Database and push receiver are set up only in the main process. The database also
            // needs a known uid.
            if (runningAppProcessInfo.pid == android.os.Process.myPid() && packageName == runningAppProcessInfo.processName) {
                if (App.uid != null) {
                    DbDao.getOrCreate(applicationContext)
                }
                setupPush(this)
            }
        }
    }

    UMConfigure.init(this, 1, "")
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
}

fun onRegistrationId(s: String) {
    App.deviceToken = s
}


fun setupPush(context: Context) {
    MessageProcessor.registerPushReceiver(context)
}

/**
 * A voice call got its first remote user: TalkingServer keeps it in the foreground with the
 * "talking" notice until AgoraServer.release stops the service.
 */
fun onCallConnected() {
    currentApplicationContext.startService(Intent(currentApplicationContext, TalkingServer::class.java))
}
