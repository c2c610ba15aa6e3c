/*
 * Notification settings screen. The first switch shows whether push is stopped, and the second
 * mirrors the system notification permission. The silent switch stops or restarts push, stores
 * "isSilent", and keeps a loading state visible for three seconds. Tapping the second switch opens
 * the system app details page, and onResume re-reads the permission on return. Logout sends the
 * same empty "login_out" request; on code 200 it clears uid, the user cache and the token,
 * releases the socket, and posts LoginSuccessEvent(false) instead of opening a login screen
 * itself.
 */
package com.daldeLia.telegram.module.user

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.dialog.ConfirmDialog
import app.event.LoginSuccessEvent
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.binding.ToggleGroupBinding
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.server.SocketThread
import com.mob.pushsdk.MobPush
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus

class SetNotifyActivity : BaseAct() {
    private lateinit var _binding: ToggleGroupBinding

    override fun createContentView(): View {
        _binding = ToggleGroupBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initView() {
        val isStop = MobPush.isPushStopped()
        // A stopped push forces "isSilent" to true. When push is running the stored value is left
        // unchanged.
        if (isStop) {
            _binding.firstToggle.isSelected = true
            PrefsStore.putBoolean(this, "isSilent", true)
        } else {
            _binding.firstToggle.isSelected = false
        }
    }

    /**
     * Permission is read here rather than in initView so the switch updates after the user returns
     * from system settings.
     */
    override fun onResume() {
        super.onResume()
        //判断应用通知权限是否开启
        val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        _binding.secondToggle.isSelected = notificationEnabled
    }

    override fun initListener() {
        with(_binding){
            headerLayout.setOnClickListener {
                finish()
            }
            secondToggle.setOnClickListener {
                //进入app系统设置
                val intent = Intent()
                // Required because the settings screen belongs to another app and the intent is
                // started outside this task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
            firstToggle.setOnClickListener {
                contentLayout.showLoading()
                // `it` is firstToggle, so after the flip it.isSelected is the new state, and
                // selected means silent.
                firstToggle.isSelected = !it.isSelected
                if (it.isSelected) {
                    //改为关闭消息提醒
                    MobPush.stopPush()
                } else {
                    MobPush.restartPush()
                    //设置别名（别名来判断，用作推送）
                    MobPush.setAlias(App.deviceToken + "_" + App.uid)
                }
                PrefsStore.putBoolean(this@SetNotifyActivity, "isSilent", it.isSelected)
                // Loading is cleared after a fixed 3000 ms, whatever the outcome of the push
                // calls.
                contentLayout.postDelayed({ _binding.contentLayout.showContent() }, 3000)
            }
            moreGroup.setOnClickListener {
                val intent = Intent(this@SetNotifyActivity, ChatSettingActivity::class.java)
                startActivity(intent)
            }
            captionText.setOnClickListener {
                ConfirmDialog(this@SetNotifyActivity).setOnConfirmListener {
                    logout(0)
                }.show()
            }
        }
    }

    override fun initData() {
    }

    /**
     * 退出登录
     */
    fun logout(id:Int) {
        val formBody = FormBody.Builder().build()
        //请求退出登录
        OkClientHelper.postWithActivity(this@SetNotifyActivity, "login_out", formBody, BaseResData::class.java, object : ResultHandler {
            override fun onSuccess(data: Any?) {
                val errorMsg = ErrorMessages.getErrorMessage(data)
                this@SetNotifyActivity.showToast(errorMsg)
            }

            override fun onFailure(data: Any?) {
                // The cast assumes the handler always delivers a BaseResData; any other type
                // throws ClassCastException.
                val resultMode = data as BaseResData
                val state = resultMode.code
                if (state == 200) {
                    MobPush.deleteAlias()
                    MobPush.cleanTags()
                    PrefsStore.getString(applicationContext, "release" + App.uid, "null")
                    // uid is cleared before the event is posted, so subscribers observe a
                    // logged-out state.
                    App.uid = null
                    //清楚本地缓存
                    SharedPrefsUtil.clearPrefs(this@SetNotifyActivity, "userCache")
                    PrefsStore.putString(this@SetNotifyActivity, "token", "")

                    //断开socket
                    SocketThread.getInstance().release()
                    // Posting false signals a logout to EventBus subscribers; this screen then
                    // only finishes itself.
                    EventBus.getDefault().post(LoginSuccessEvent(false))

                    finish()
                } else {
                    this@SetNotifyActivity.showToast(resultMode.msg)
                }
            }

        })
    }
}
