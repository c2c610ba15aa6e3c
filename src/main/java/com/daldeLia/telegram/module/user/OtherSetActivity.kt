/*
 * Settings screen that opens the about, feedback and agreement pages, stores the floating switch,
 * clears caches and logs out. Clearing shows a loading state, clears the video player cache on the
 * main thread, then runs the app cleaner and deletes matching downloads on the IO dispatcher, and
 * finally switches back to Main to show a toast and restore the content. Logout posts an empty
 * form to "login_out". The session teardown runs only when the response handed to onFailure
 * carries code 200: push alias and tags, the user cache and the token are cleared, the main screen
 * and socket are closed, and login is opened.
 */
package com.daldeLia.telegram.module.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.common.AppCleaner
import app.common.LanguageUtil
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.dialog.ActionDialog
import app.dialog.ConfirmDialog
import app.network.ErrorMessages
import app.network.ResultHandler
import app.network.ServerUrls
import app.ui.binding.MultiToolbarBinding
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.login.LoginActivity
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.server.SocketThread
import com.mob.pushsdk.MobPush
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.FormBody
import com.daldeLia.telegram.R
import java.io.File

class OtherSetActivity : BaseAct() {
    private lateinit var _binding: MultiToolbarBinding

    override fun createContentView(): View {
        _binding = MultiToolbarBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initView() {
        // The switch mirrors the "floatingEnable" preference, which counts as on when it was never
        // written.
        _binding.toggleLayout.isSelected = PrefsStore.getBoolean(this, "floatingEnable", true)
        // Only the language type "vi" picks the alternative title; every other value falls back to
        // the default title.
        if (LanguageUtil.getLanguageType(this) == "vi") {
            _binding.titleText.text = this.getString(R.string.title_vi)
        }else{
            _binding.titleText.text = this.getString(R.string.title)
        }
    }

    override fun initListener() {
        with(_binding){
            relativeLayout.setOnClickListener {
                finish()
            }
            viewMoreFirst.setOnClickListener {
                val intent = Intent(this@OtherSetActivity, AboutUsActivity::class.java)
                startActivity(intent)
            }
            viewMoreSecond.setOnClickListener {
                val confirmDialog = ActionDialog(this@OtherSetActivity)
                // Cleaning starts only after the user confirms; the clicked view passed to the
                // callback is not used.
                confirmDialog.setOnConfirmListener { view ->
                    asyncClean()
                }.show()
            }
            listLayout.setOnClickListener {
            }
            viewMoreThird.setOnClickListener {
                val intent = Intent(this@OtherSetActivity, FeedbackActivity::class.java)
                startActivity(intent)
            }
            subtitleText.setOnClickListener {
                ConfirmDialog(this@OtherSetActivity).setOnConfirmListener {
                    logout(0)
                }.show()
            }
            toggleLayout.setOnClickListener {
                // The state is flipped before it is stored, and `it` is this same view, so the
                // preference receives the new state.
                toggleLayout.isSelected = !toggleLayout.isSelected
                PrefsStore.putBoolean(this@OtherSetActivity, "floatingEnable", it.isSelected)
            }
            viewMoreFourth.setOnClickListener {
                val intent = Intent(this@OtherSetActivity, WebActivity::class.java)
                intent.putExtra("title", getString(R.string.agreement_title))
                intent.putExtra("url", ServerUrls.agreementUrl)
                startActivity(intent)
            }
        }
    }

    override fun initData() {
    }


    @SuppressLint("StaticFieldLeak")
    fun asyncClean() {
        _binding.stateLayout.showLoading()
        GSYVideoManager.instance().clearCache(this)
        // The launch is tied to lifecycleScope, so the work is cancelled with the activity, and
        // the file work runs off the main thread.
        lifecycleScope.launch(Dispatchers.IO){
            AppCleaner().clean(applicationContext)

            try {
                val folder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
                // listFiles returns null when the folder is missing or unreadable, which the null
                // check below covers.
                val files = folder.listFiles()
                if (files != null) {
                    // Only names containing the fixed marker are deleted, and the boolean result
                    // of delete is ignored.
                    val matchingFiles = files.filter { it.name.contains("06 THỂ THAO_") }
                    for (file in matchingFiles) {
                        file.delete()
                    }
                }
            }catch (e:Exception){}


            // Views must be touched on the main thread, so the nested launch switches back to Main
            // inside the same scope.
            launch(Dispatchers.Main){
                this@OtherSetActivity.showToast(getString(R.string.cache_cleared))
                _binding.stateLayout.showContent()
            }
        }
    }

    /**
     * 退出登录
     */
    fun logout(id: Int) {
        // Only id 0 sends the request; any other id returns without doing anything.
        if (id == 0) {
            val formBody = FormBody.Builder().build()
            //链接网络
            OkClientHelper.postWithActivity(this, "login_out", formBody, BaseResData::class.java, object : ResultHandler {
                override fun onSuccess(data: Any?) {
                    val errorMsg = ErrorMessages.getErrorMessage(data)
                    this@OtherSetActivity.showToast(errorMsg)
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
                        //清楚本地缓存
                        SharedPrefsUtil.clearPrefs(this@OtherSetActivity, "userCache")
                        PrefsStore.putString(this@OtherSetActivity, "token", "")

                       // The safe call skips this step when no MainActivity instance is
                       // registered.
                       MainActivity.getInstance()?.finish()
                        //断开socket
                        SocketThread.getInstance().release()
                        startActivity(Intent(this@OtherSetActivity, LoginActivity::class.java))
                        // Finishing last removes this screen, so Back from login does not return
                        // to settings.
                        finish()
                    } else {
                        this@OtherSetActivity.showToast(resultMode.msg)
                    }
                }
            })
        }
    }
}
