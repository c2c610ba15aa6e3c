/*
 * Shows a group's QR code image with the group number as the subtitle. initData reads the ids from
 * the intent and posts a "get_qrcode" request. When that request returns a SingleData with code
 * 200, the result handler stores qr_url in qrUrl and loads it into the icon with Glide. Tapping
 * the footer asks for storage permission when needed and then calls downloadQrCode, which only has
 * a URL once that request has come back.
 */
package com.daldeLia.telegram.module.chat.group

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.SingleData
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.ImageToolbarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ErrorMessages
import app.network.ResultHandler
import okhttp3.FormBody

class ShowQRCodeActivity : BaseAct() {
    private var groupId: String? = null
    private lateinit var binding: ImageToolbarBinding

    /**
     * Stays null until a SingleData with code 200 arrives, and downloadQrCode shows the
     * unavailable message while it is null.
     */
    private var qrUrl: String? = null

    override fun createContentView(): View {
        binding = ImageToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // "gid" is the value sent in the request body, while the "groupId" extra is only shown as
        // text.
        groupId = this.intent.getStringExtra("gid")

        val groupNumber = this.intent.getStringExtra("groupId")

        // The subtitle prefers the "groupId" extra; if that is null or empty it shows gid, which
        // prints as "null" when both extras are missing.
        if (!TextUtils.isEmpty(groupNumber)) {
            binding.subtitleText.text = "${groupNumber}"
        } else {
            binding.subtitleText.text = "${groupId}"
        }

        // This must run after groupId is assigned, because the request body reads it.
        loadQrCode(0)
    }

    override fun initListener() {
        binding.content.setOnClickListener {
            finish()
        }
        binding.footerText.setOnClickListener {
            // 检查权限
            if (isLegacyAndroid() && isPermissionDenied(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
                )
            } else {
                downloadQrCode()
            }
        }
    }

    override fun initView() {
    }

    fun downloadQrCode() {
        val url = qrUrl
        if (url != null) {
            // The check avoids launching a coroutine for a destroyed activity.
            if (this@ShowQRCodeActivity.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                this@ShowQRCodeActivity.lifecycleScope.launch(Dispatchers.Main) {
                    showToast(url)
                }
            }
        } else {
            showToast(getString(R.string.qr_code_unavailable))
        }
    }

    fun loadQrCode(type: Int) {
        // If the "gid" extra was absent, toString sends the text "null" as gid.
        val formBody = FormBody.Builder().add("type", "2").add("gid", groupId.toString()).build()

        OkClientHelper.postWithActivity(
            this,
            "get_qrcode",
            formBody,
            SingleData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                    this@ShowQRCodeActivity.showToast(ErrorMessages.getErrorMessage(result))
                }

                override fun onFailure(result: Any?) {
                    // The cast throws if the handler is given anything other than a SingleData.
                    result as SingleData
                    if (result.code == 200) {
                        // qrUrl is set before the image load, so the footer action has a URL even
                        // if Glide fails.
                        qrUrl = result.data.qr_url

                        Glide.with(this@ShowQRCodeActivity).load(result.data.qr_url)
                            .apply(RequestOptions().centerCrop()).into(binding.icon)
                    }
                }
            })
    }

    // 处理权限请求的结果
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 0) { // 对应检查权限中的 0
            // An empty grantResults, as when the request is cancelled, does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户批准了权限
                downloadQrCode()
            }
        }
    }
}
