/*
 * Shows the app name and installed version, asks the server for the latest version, and offers an
 * upgrade dialog that leads to downloading and installing an APK. Tapping the toolbar title runs
 * checkUpdate, whose handler compares versions and builds updateDialog. Confirming that dialog
 * calls downloadApk, which either opens a browser, installs an already saved file through
 * installApk, or starts ApkDownloader. ScoredText events handled by downApkEvent update the same
 * shared updateDialog. Registration with EventBus in initView must be paired with the unregister
 * in onDestroy.
 */
package com.daldeLia.telegram.module.user

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import app.ui.binding.ConstraintToolbarBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.UpdateData
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import app.common.DateFormats
import app.common.FileUtils
import app.dialog.ProgressDialog
import app.event.ScoredText
import app.network.ApkDownloader
import app.network.ResultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DisplayUtils
import java.io.File
import com.daldeLia.telegram.module.compareVersions

class AboutUsActivity : BaseAct() {
    lateinit var binding : ConstraintToolbarBinding
    /**
     * Stays null until checkUpdate finds a newer version, so every use goes through a safe call.
     */
    var updateDialog: ProgressDialog? = null

    fun startApkDownload(ver: String?, versionName: String, md5: String) {
        downloadApk(ver, versionName, md5)
    }

    fun onCloseClick(view: View) {
        finish()
    }

    // 检查更新
    fun onCheckUpdateClick(view: View) {
        checkUpdate(0)
    }

    override fun createContentView(): View {
        binding = ConstraintToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Without this registration downApkEvent never receives events.
        EventBus.getDefault().register(this)
        binding.run {
            // For example, version name 1.2.3 gives the app name followed by " v1.2.3".
            toolbarSubtitle.text = resources.getString(R.string.app_name) + " v" + DisplayUtils.getVersionName(this@AboutUsActivity)
        }
    }

    override fun initListener() {
        binding.run {
            appBarLayout.setOnClickListener{onCloseClick(it)}
            toolbarTitle.setOnClickListener{onCheckUpdateClick(it)}
        }
    }

    override fun initData() {
    }

    fun downloadApk(url: String?, versionName: String, md5: String) {
        // A null url yields false, so it takes the browser branch along with any link not ending
        // in ".apk".
        val is_valid_apk = url?.endsWith(".apk") ?: false
        if (!is_valid_apk) {
            // 视为普通外部下载，使用系统浏览器
            try {
                // Any error from parsing or launching is swallowed, so nothing is shown to the
                // user.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Throwable) {
                // ignore
            }
            return
        }
        // An ".apk" link that is not http closes the upgrade dialog and stops.
        if (!NetUtils.isHttpUrl(url)) {
            updateDialog?.takeIf { it.isShowing }?.dismiss()
            return
        }
        // APK下载目录
        val apkDir = DisplayUtils.getDirectory(App.appContext!!, "apk")
        // 重新命名，添加版本号
        val _versionName = versionName.replace(".","_")
        // Dots in the version become underscores, so version 1.2.3 gives a name ending in
        // "_1_2_3_" plus the day stamp. A second attempt for the same version on the same day
        // finds the saved file.
        val suffix = "06 TH\u1ec2 THAO_" + _versionName + "_" + DateFormats.companion.formatDayName(System.currentTimeMillis())
        val apkFilePath = File(apkDir, "${suffix}.apk")
        // A saved file skips the network and goes straight to the checksum and install step.
        if (apkFilePath.exists() && apkFilePath.isFile) {
            // 如果APK已存在，无需再下载直接安装
            updateDialog?.takeIf { it.isShowing }?.clearSelection()
            installApk(apkFilePath, md5)
        } else {
            showToast(getString(R.string.downloading))
            ApkDownloader.downloadApk(url, versionName, md5)
        }
    }

    fun checkUpdate(user_id: Int) {
        // 显示加载进度
        binding.content.showLoading()
        // 设置回调
        val handler = object : ResultHandler {
            override fun onSuccess(obj: Any?) {
                // 隐藏进度显示
                binding.content.hideLoading()
            }

            override fun onFailure(obj: Any?) {
                // 判断是否有新版本
                val result = obj as UpdateData
                // A positive result is taken as the server version being newer than the installed
                // one. Otherwise the user is told the app is already up to date.
                if(result.data != null && (compareVersions(result.data.ver, DisplayUtils.getVersionName(this@AboutUsActivity)) > 0)) {
                    // 显示应用升级提示对话框，确定后下载APK
                    updateDialog = ProgressDialog(this@AboutUsActivity).configure(result.data.state, result.data.content, result.data.ver)
                    // An empty download url gives a toast instead of starting a download.
                    updateDialog?.setOnConfirmListener { v ->
                        if(!TextUtils.isEmpty(result.data.url))
                        { startApkDownload(result.data.url, result.data.ver, result.data.md5_sign) }
                        else
                        { showToast(getString(R.string.no_download_url)) }
                    }
                    updateDialog?.show()
                }
                else {
                    showToast(getString(R.string.already_latest))
                }
                // Loading is hidden on both branches once the response has been handled.
                binding.content.hideLoading()
            }
        }
        // 网络请求
        OkClientHelper.getWithActivity(this, "get_version", UpdateData::class.java, handler)
    }

    fun installApk(apkFile: File, md5: String?) {
        try {
            // The install needs a non-empty md5 equal to the file's digest. On a mismatch the file
            // is deleted, so the next attempt downloads it again instead of reusing it.
            if(!TextUtils.isEmpty(md5) && (md5 == FileUtils.getMd5(apkFile))) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Without install permission, this package's settings page opens and nothing is
                // installed. The file is kept, so a later attempt can install it.
                if(!packageManager.canRequestPackageInstalls()) {
                    val uri = Uri.parse("package:" + packageName)
                    val intent_req = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    startActivity(intent_req)
                    return
                } else {
                    // A content URI with a read grant lets the installer read the app's private
                    // file.
                    val apkUri = FileProvider.getUriForFile(this, "com.syteVex.telegram.fileprovider", apkFile)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    // 安装APK
                    startActivity(intent)
                }
            } else {
                // md5 校验未通过
                showToast(getString(R.string.install_failed))
                apkFile.delete()
                return
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun downApkEvent(event : ScoredText)
    {
        // For id 1, a score of 1.0 or more first calls clearSelection, then the progress is
        // updated. Id 3 dismisses the dialog unless its mode is 1. All other ids are ignored.
        if(event.id == 1) {
            // 下载 APK 进度
            updateDialog?.takeIf { it.isShowing }?.let { dlg ->
                if(event.score >= 1.0) dlg.clearSelection()
                dlg.updateProgress(event.score)
            }
        } else if(event.id == 3) {
            updateDialog?.takeIf { it.isShowing }?.let { dlg ->
                if(dlg.mode != 1)
                    dlg.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
