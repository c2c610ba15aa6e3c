/*
 * Shows and edits the current user's profile. It first binds the cached ExtUserBean stored under
 * "userCache", then refreshes it from "get_user". Taps open the camera, album, nickname editor,
 * sign editor or QR screen. Results come back through onActivityResult by request code: camera (0)
 * and album (1) lead to CropActivity (3), and the crop result leads to uploadAvatar. uploadAvatar
 * gets an OSS token and queues the upload with AvatarUploadCallback, which calls back into
 * updateUser and userInfo. The activity's callbacks and AvatarUploadCallback both read and change
 * userInfo.
 */
package com.daldeLia.telegram.module.user

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.ui.binding.MultipleLayoutBinding
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.setUserRole
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.net.OkClientHelper
import androidx.core.content.ContextCompat
import app.dialog.CardDialog
import event.UserInfoChangedEvent
import app.voice.helper.requestOssToken
import app.util.DisplayUtils
import app.media.MessageProcessor
import app.network.ErrorMessages
import app.network.ResultHandler
import app.network.UploadQueue
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import androidx.core.app.ActivityCompat
import com.daldeLia.telegram.R
import app.common.PrefsStore
import app.common.SharedPrefsUtil

class UserInfoActivity : BaseAct() {

    /**
     * Public so that AvatarUploadCallback can reach the image view and loading layout.
     */
    lateinit var _binding: MultipleLayoutBinding
    /**
     * Set by launchCamera before the camera opens, and read when request code 0 returns so the
     * photo can be passed to the crop screen.
     */
    var photoPath: String? = null
    /**
     * Assigned in initData, and the activity finishes if that fails. The refresh replaces it, and
     * the edit results change its fields.
     */
    lateinit var userInfo: ExtUserBean


    override fun createContentView(): View {
        _binding = MultipleLayoutBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * If reading the cache or binding it throws, the activity closes and returns before the
     * network refresh starts.
     */
    override fun initData() {
        try {
            userInfo = SharedPrefsUtil.getObject(
                this,
                "userCache",
                ExtUserBean::class.java
            )
            bindUserInfo(userInfo)
        } catch (e: Exception) {
            finish()
            return
        }
        loadUserInfo(1)
    }

    override fun initListener() {
        _binding.bottomLayout.setOnClickListener {
            finish()
        }

        // In the dialog, card_title goes through the camera permission check and card_subtitle
        // opens the album with request code 1.
        _binding.headerLayout.setOnClickListener {
            CardDialog(this)
                .setOnConfirmListener { it2 ->
                    when (it2.id) {
                        R.id.card_title -> {
                            checkCameraPermission()
                        }

                        R.id.card_subtitle -> {
                            DisplayUtils.openAlbum(this, 1)

                        }
                    }
                }
                .show()
        }

        // Request code 5. The current nickname is passed to the editor, and the edited value comes
        // back as "content".
        _binding.txtContrast.setOnClickListener {
            startActivityForResult(
                Intent(this, EditNickName2Activity::class.java)
                    .putExtra("type", 0)
                    .putExtra("name", userInfo.nickname), 5
            )
        }

        // The uid comes from PrefsStore "userId" and is empty when that key is absent.
        _binding.txtEnhancement.setOnClickListener {
            startActivity(
                Intent(this@UserInfoActivity, UserQrCodeActivity::class.java)
                    .putExtra(
                        "uid",
                        PrefsStore.getString(this@UserInfoActivity, "userId", "")
                    )
            )
        }

        // Request code 4. The sign comes back as "content".
        _binding.txtWarmth.setOnClickListener {
            startActivityForResult(
                Intent(this, EditSignActivity::class.java)
                    .putExtra("sign", userInfo.sign),
                4
            )
        }
    }

    override fun initView() { }

    /** 动态申请相机权限 */
    fun checkCameraPermission() {
        // Request code 2 matches the check in onRequestPermissionsResult. When permission is
        // already granted, the camera starts at once.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        } else {
            // 已有权限，直接启动相机
            launchCamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. If the user denies, nothing happens.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        }
    }

    /** 启动相机拍照 */
    fun launchCamera() {
        // The image file is created first so its path is saved before the camera starts with
        // request code 0.
        DisplayUtils.createImageFile(this).apply {
            photoPath = absolutePath
            DisplayUtils.openCamera(this@UserInfoActivity, 0, this)
        }
    }

    /**
     * 刷新数据
     */
    fun loadUserInfo(
        type: Int
    ) {
        // Only type 1 sends a request. The loading view is hidden only inside the handler below.
        _binding.multipleLayout.showLoading()
        if (type == 1) {
            OkClientHelper.getWithActivity(
                this@UserInfoActivity,
                "get_user",
                UserInfoData::class.java,
                object :
                    ResultHandler {
                    // This branch only hides loading.
                    override fun onSuccess(result: Any) {
                        _binding.multipleLayout.hideLoading()
                    }

                    // The result is cast to UserInfoData. With code 200, the cache and userInfo
                    // are replaced and the views are bound again. Any other code only hides
                    // loading.
                    override fun onFailure(result: Any) {
                        val response = result as UserInfoData
                        _binding.multipleLayout.hideLoading()
                        if (response.code == 200) {
                            SharedPrefsUtil.putObject(
                                this@UserInfoActivity,
                                "userCache",
                                response.data
                            )
                            userInfo = response.data
                            bindUserInfo(response.data)
                            try {
                                // The role becomes 5 only for role 2 with a nonzero is_assistant.
                                // For example, role 2 with is_assistant 1 gives 5, and role 2 with
                                // is_assistant 0 gives 2. An exception from setUserRole is
                                // ignored.
                                setUserRole(if (response.data.role == 2 && response.data.is_assistant != 0){
                                    5
                                } else response.data.role)
                            } catch (e: Exception) {
                            }
                        }
                    }
                })
        }
    }

    fun bindUserInfo(
        data: ExtUserBean
    ) {
        // The avatar value is passed through MessageProcessor.echoFrom before loading, and
        // default_avatar is shown meanwhile.
        Glide.with(this)
            .load(MessageProcessor.echoFrom(data.avatar))
            .apply(RequestOptions().placeholder(R.drawable.default_avatar))
           .into(_binding.btnCamera)

        // setMsgCount is the call used here to set each row's displayed text.
        _binding.txtContrast.setMsgCount(data.nickname)
        _binding.txtSaturation.setMsgCount(data.phone)
        _binding.txtBrightness.setMsgCount(data.username)
        _binding.txtWarmth.setMsgCount(data.sign)
    }

    fun uploadAvatar(path: String?) {
        // A null or empty path returns before loading is shown.
        if (path == null || path.isEmpty()) return

        _binding.multipleLayout.showLoading()
        // With no token, loading is hidden here. Otherwise the single path is queued under
        // "avatar", and loading is hidden later by AvatarUploadCallback or updateUser.
        this@UserInfoActivity.requestOssToken { token ->
            if (token != null) {
                UploadQueue(
                    this@UserInfoActivity,
                    token.endpoint,
                    token.bucketName,
                    "avatar",
                    token,
                    AvatarUploadCallback(this@UserInfoActivity),
                    listOf(path)
                )
            } else {
                _binding.multipleLayout.hideLoading()
            }
        }
    }

    /**
     * 上传用户信息
     */
    fun updateUser(
        body: FormBody,
        needEvent: Boolean = true,
        needUpdateProfile: Boolean = false
    ) {
        // Sends the form to "update_user". Loading is hidden in both callbacks.
        OkClientHelper.postWithActivity(
            this,
            "update_user",
            body,
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any) {
                    // onSuccess shows the message that ErrorMessages derives from the result.
                    showToast(ErrorMessages.getErrorMessage(result))
                    _binding.multipleLayout.hideLoading()
                }

                override fun onFailure(result: Any) {
                    val response = result as BaseResData
                    // Code 200 posts UserInfoChangedEvent only when needEvent is true. Any other
                    // code shows the server's msg.
                    when (response.code) {
                        200 -> {
                            if (needEvent) {
                                EventBus.getDefault()
                                    .post(UserInfoChangedEvent())

                                // This block is nested, so it runs only when needEvent is also
                                // true. It then writes userInfo's current avatar and nickname to
                                // the database.
                                if (needUpdateProfile) {
                                    showToast(getString(R.string.modify_success))
                                    DbDao.getOrCreate(applicationContext)?.updateAllUser(
                                        userInfo.uid,
                                        avatar = userInfo.avatar,
                                        name = userInfo.nickname
                                    )
                                }
                            }
                        }

                        else -> {
                            showToast(response.msg)
                        }

                    }
                    _binding.multipleLayout.hideLoading()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancel, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                // The camera result is read from photoPath, not from the intent, and sent to crop
                // with request code 3.
                0 -> {
                    startActivityForResult(
                        Intent(this, CropActivity::class.java)
                            .putExtra(
                                "path",
                                photoPath
                            ), 3
                    )
                }

                // The crop screen returns the cropped file path as "result".
                3 -> {
                    if (data != null) {
                        uploadAvatar(data.getStringExtra("result"))
                    }
                }
                // The album returns a content URI, which is sent to crop as "uri".
                1 -> {
                    data ?: return
                    startActivityForResult(
                        Intent(this, CropActivity::class.java).putExtra(
                            "uri",
                            data.data
                        ), 3
                    )
                }

                // The view and userInfo are updated before the request, so the new sign stays on
                // screen even if the server rejects it.
                4 -> {
                    data ?: return
                    val sign = data.getStringExtra("content") ?: return
                    _binding.txtWarmth.setMsgCount(sign)
                    userInfo.sign = sign
                    updateUser(
                        FormBody.Builder()
                            .add("sign", sign)
                            .build()
                    )

                }

                // needUpdateProfile is true here, so on code 200 the new nickname and the current
                // avatar are also saved to the database.
                5 -> {
                    data ?: return

                    val name = data.getStringExtra("content") ?: return
                    _binding.txtContrast.setMsgCount(name)
                    userInfo.nickname = name
                    updateUser(
                        body = FormBody.Builder()
                            .add("nickname", name).build(),
                        needEvent = true,
                        needUpdateProfile = true
                    )
                }
            }
        }
    }


}
