/*
 * Shows the signed-in user's cached profile next to a QR code fetched from the server, and lets
 * the user save that QR image. initData fills the header from the stored user object, then calls
 * requestQrCode, whose response sets qrUrl and loads the image. Tapping the time view saves the
 * picture at qrUrl, first asking for storage write permission when needed, and
 * onRequestPermissionsResult resumes the save once that permission is granted.
 */
package com.daldeLia.telegram.module.user

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.SingleData
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import app.common.SharedPrefsUtil
import app.ui.binding.ProfileHeaderBinding
import app.media.MediaSaver
import app.network.ErrorMessages
import app.network.ResultHandler
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import androidx.core.app.ActivityCompat

class UserQrCodeActivity : BaseAct() {
    /**
     * Read from the "uid" intent extra and sent to the server as "gid".
     */
    private var userId: String? = null
    /**
     * Stays null until a response with code 200 arrives, and saving does nothing while it is null.
     */
    private var qrUrl: String? = null
    private lateinit var binding: ProfileHeaderBinding

    override fun createContentView(): View {
        binding = ProfileHeaderBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        userId = intent.getStringExtra("uid")

        try {
            // A missing or differently typed "userCache" entry throws here, and the catch leaves
            // the header unfilled without stopping the QR request.
            val userBean: BaseUserBean =
                SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java) as ExtUserBean
            Glide.with(this)
                .load(userBean.avatar)
                .into(binding.avatarView)

            binding.nameView.text = getString(R.string.username_label) + userBean.username
            binding.statusView.text = userBean.nickname
        } catch (e: Exception) {
        }
        requestQrCode(0)
    }

    override fun initListener() {
        binding.contentLayout.setOnClickListener {
            finish()
        }
        binding.timeView.setOnClickListener {
            // Request code 0 must match the check in onRequestPermissionsResult, or a granted
            // permission would not resume the save.
            if (isLegacyAndroid() && isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
            } else {
                saveQrCode()
            }
        }
    }

    override fun initView() {
    }

    fun saveQrCode() {
        qrUrl?.let {
            // runOnUiThread lets the result message be toasted whatever thread the callback runs
            // on.
            MediaSaver.savePicture(this, it) { message ->
                runOnUiThread { showToast(message) }
            }
        }
    }

    fun requestQrCode(index: Int) {
        // Each callback below hides this loading view again.
        binding.transLayout.showLoading()
        val body = FormBody.Builder()
        body.add("type", "1")
        // Throws if the activity was started without a "uid" extra.
        body.add("gid", userId!!)
        OkClientHelper.postWithActivity(
            this, "get_qrcode", body.build(),
            SingleData::class.java, object : ResultHandler {
                override fun onSuccess(data: Any?) {
                    binding.transLayout.hideLoading()
                    showToast(ErrorMessages.getErrorMessage(data))
                }

                override fun onFailure(data: Any?) {
                    var data = data as SingleData
                    binding.transLayout.hideLoading()
                    // Code 200 stores the URL that saveQrCode needs and shows the image, and any
                    // other code toasts the server's message.
                    if (data.code == 200) {
                        qrUrl = data.data.qr_url
                        Glide.with(this@UserQrCodeActivity)
                            .load(data.data.qr_url)
                            .apply(RequestOptions())
                            .into(binding.imageView)
                    } else {
                        showToast(data.msg)
                    }
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant of the first permission under code 0 resumes the save, while a denial or an
        // empty result does nothing.
        if (requestCode == 0
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            saveQrCode()
        }
    }
}
