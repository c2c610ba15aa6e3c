/*
 * Routes every launch of the app to MainActivity. initView reads any push payload, then either
 * closes a repeated launcher start or requests "chatroom_status". Both callbacks end in
 * startMainWithShareData, which passes the payload and any shared file path or text to
 * MainActivity as extras.
 */
package com.syteVex.telegram

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.core.enabled
import com.daldeLia.telegram.entity.AppChatStatusData
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPushUtils
import app.common.SharedPrefsUtil
import app.util.DisplayUtils
import app.network.ResultHandler
import app.ui.binding.PlainRelativeBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseEmptyActivity() {
    /**
     * Set by handleLaunchIntent before any network call. It stays null if parsing throws, and is
     * passed as the "pushData" extra on both launch paths.
     */
    var pushData: String? = null

    override fun createContentView(): View {
        return PlainRelativeBinding.inflate(layoutInflater).root
    }

    override fun initView() {
        handleLaunchIntent()
    }

    override fun initListener() {}

    override fun initData() {}

    fun handleLaunchIntent() {
        runCatching {
            // 解析推送数据，失败时忽略
            pushData = MobPushUtils.parseMainPluginPushIntent(intent).toString()
        }
        // A non-root splash started again from the launcher (MAIN + LAUNCHER) closes without the
        // status check. It opens MainActivity only when a push payload is present.
        if (!this.isTaskRoot) {
            // 如果 SplashActivity 已经在当前 task 种，不重复启动
            intent?.let {
                val intentAction = it.action
                if (it.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intentAction) {
                    // 有推送数据时交给 MainActivity 处理
                    if (!TextUtils.isEmpty(pushData)) {
                        startActivity(
                            Intent(
                                this,
                                MainActivity::class.java
                            ).putExtra("pushData", pushData)
                        )
                    }
                    finish()
                    return
                }
            }
        }
        // All other launches, including share intents, go through the status request. The retry
        // argument is 0 here and is never read inside the method.
        checkChatStatus(0)
    }

    fun checkChatStatus(retry: Int) {
        OkClientHelper.getWithContext(
            applicationContext,
            "chatroom_status",
            AppChatStatusData::class.java,
            object : ResultHandler {
                override fun onSuccess(data: Any?) {
                    startMainWithShareData()
                }

                // Only a response with code 200 is cached under "app_cache_status" and updates
                // enabled, which becomes true only when status is 0. MainActivity opens either
                // way.
                override fun onFailure(data: Any?) {
                    val statusData = data as AppChatStatusData
                    if (statusData.code == 200) {
                        SharedPrefsUtil.putObject(
                            applicationContext,
                            "app_cache_status",
                            statusData.data
                        )
                        enabled = statusData.data.status == 0
                    }
                    startMainWithShareData()
                }
            })
    }

    fun startMainWithShareData() {
        val intentAction = intent.action
        val intentType = intent.type
        var filePath: String? = null
        var shareText: String? = null

        // A shared image carries EXTRA_STREAM and resolves to a file path. Shared text has no
        // stream, so the !! throws and the catch reads EXTRA_TEXT instead.
        if (Intent.ACTION_SEND == intentAction && intentType != null) {
            try {
                filePath = DisplayUtils.getPathFromUri(
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!, this
                )
            } catch (e: Exception) {
                if (intentType == "text/plain") {
                    shareText = intent.getStringExtra(Intent.EXTRA_TEXT)
                }
            }
        }
        val mainIntent = Intent(this, MainActivity::class.java)
        // 带入分享文件地址、类型、文本
        mainIntent.putExtra("pushData", pushData)
        mainIntent.putExtra("sharePath", filePath)
        mainIntent.putExtra("type", intentType)
        mainIntent.putExtra("shareText", shareText)
        startActivity(mainIntent)
        // Zero resources turn off the transition, so MainActivity replaces the splash without
        // animation.
        overridePendingTransition(0, 0)
        finish()
    }
}
