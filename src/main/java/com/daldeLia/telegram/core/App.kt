/*
 * Application entry point that restores cached state into global fields before the third-party
 * SDKs start. onCreate records the main-process instance, reads the cached chat status into the
 * enabled flag, and loads the cached user id and server addresses. It ends by calling
 * initServices, which needs uid and currentApplicationContext to be set by the steps above.
 */
package com.daldeLia.telegram.core

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.daldeLia.telegram.entity.AppChatStatusData
import com.daldeLia.telegram.entity.HostMainData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.mob.pushsdk.MobPush
import com.umeng.commonsdk.UMConfigure
import app.common.ActivityTracker
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.util.JsonUtils
import app.network.ServerUrls

class App : Application() {

    companion object {
        /**
         * Holds the application context set in onCreate, not an activity context, so the static
         * field keeps no activity alive.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null

        /**
         * Loaded from the cached user in onCreate; initServices opens the database only when it is
         * non-null.
         */
        @JvmField
        var uid: String? = null

        @JvmField
        var launchCount = 0

        var debugMode = false

        @JvmField
        var accessKey: String? = null

        @JvmField
        var accessKey2: String? = null

        var sessionKey: String? = null

        /**
         * Replaced by the push registration id through onRegistrationId.
         */
        var deviceToken: String? = ""

        @JvmField
        var startTime: Long = 0

        var version: String? = null
    }

    override fun onCreate() {
        super.onCreate()
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        if (runningAppProcesses != null) {
            // Only the main process records the Application instance
            for (runningAppProcessInfo in runningAppProcesses) {
                // A process whose pid is this one and whose name equals the package name is the
                // main process.
                if (runningAppProcessInfo.pid == android.os.Process.myPid() && packageName == runningAppProcessInfo.processName) {
                    application = this
                }
            }
        }

        MobPush.setDomainAbroad(1)

        // Cached status 0 enables chat; any other status turns it off, and isGuest then reports
        // guest mode.
        SharedPrefsUtil.getObject(applicationContext, "app_cache_status", AppChatStatusData.AppChatStatusBean::class.java)?.let {
            enabled = it.status == 0


        }

        UMConfigure.preInit(applicationContext, "", "")
        appContext = applicationContext

        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())

        // This must be read before initServices, which checks App.uid.
        val ubo = SharedPrefsUtil.getObject(applicationContext, "userCache", ExtUserBean::class.java)
        if (ubo != null) {
            uid = ubo.uid
        }
        currentApplicationContext = applicationContext
        // 全局缓存的服务器地址
        val v = PrefsStore.getString(applicationContext, "host_cached", null)
        if (v != null && !TextUtils.isEmpty(v)) {
            val ho = JsonUtils.fromJson(v, HostMainData::class.java)
            // The API and socket addresses change together, and only when both are cached and the
            // API address differs from the current one.
            if (!TextUtils.isEmpty(ho.android_ws) && !TextUtils.isEmpty(ho.android_api) && ho.android_api != ServerUrls.apiUrl) {
                ServerUrls.apiUrl = ho.android_api
                ServerUrls.wsUrl = ho.android_ws
            }
            // The backup socket address is updated separately from the pair above.
            if (!TextUtils.isEmpty(ho.android_match_ws) && ServerUrls.wsBackupUrl != ho.android_match_ws) {
                ServerUrls.wsBackupUrl = ho.android_match_ws
            }
        }
        initServices()
    }
}
