/*
 * Runs the sign-in screen. On entry it clears any previous session, then lets the user log in with
 * account and password or with phone and SMS code, and on a 200 response it stores the session and
 * closes. Click handlers check the fields and call performRequest with a numeric type: 0 for
 * password login, 1 to send a code, 2 for code login and 3 to fetch config. Those responses lead
 * to onLoginSuccess or to the countdown timer. Screen state is read from view visibility:
 * frameLayout GONE means the form panel is open, and linearThree VISIBLE means password mode.
 */
package com.daldeLia.telegram.module.login

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.core.setUserRole
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.ConfigData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.server.SocketThread
import com.mob.pushsdk.MobPush
import app.common.DeviceInfo
import app.common.LogUtil
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.ui.binding.EditFormBinding
import app.dialog.PermissionAlertDialog
import app.event.LoginSuccessEvent
import app.util.DisplayUtils
import app.network.ErrorMessages
import app.network.ResultHandler
import app.network.ServerUrls
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import com.daldeLia.telegram.R
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.random.Random

class LoginActivity : BaseEmptyActivity() {

    /**
     * Assigned in createContentView; every other member reads it, so none of them may run before
     * that call.
     */
    lateinit var binding: EditFormBinding

    /**
     * Created on the first successful SMS send and reused for later sends; cancelled and cleared
     * in onDestroy.
     */
    var timer: CodeCountDownTimer? = null
    /**
     * Set to true once a send_sms response returns code 200.
     */
    var smsSent = false


    override fun createContentView(): View {
        binding = EditFormBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Resets local session state before the form is used: the register marker, offline time, push
     * alias and tags, stored token and App.uid are all cleared, so a new login is needed.
     */
    override fun initData() {
        PrefsStore.putString(this,"remove_register_cached","")
        PrefsStore.putLong(this@LoginActivity,"offline_time",0)
        App.startTime = 0

        MobPush.deleteAlias()
        MobPush.cleanTags()

        // A registration id is requested only when none is held yet; the callback fills
        // App.deviceToken, which later becomes part of the push alias and the reg_id form field.
        if (TextUtils.isEmpty(App.deviceToken)) {
            MobPush.getRegistrationId{
                saveRegistrationId(it)
            }
        }

        PrefsStore.putString(this, "token", "")
        App.uid = null

        // Prefills the account saved by the last successful login and places the cursor after it.
        val account = PrefsStore.getString(this@LoginActivity, "cacheAccount", null)
        if (account != null) {
            binding.firstEdit.setText(account)
            binding.firstEdit.setSelection(binding.firstEdit.text.toString().trim().length)
        }

        DbDao.release()
        // The permission dialog is shown only while the stored alert_permission flag is false or
        // absent.
        if (!PrefsStore.getBoolean(this, "alert_permission", false)) {
            PermissionAlertDialog(this)
                    .setConfirmListener {
                        onPermissionButtonClick(it)
                    }
                    .show()
        }

        // Fetches server config in the background; only group_member_limit is kept from it.
        performRequest(3)
    }

    /**
     * Connects each clickable view to its handler; the password field starts masked.
     */
    override fun initListener() {
        //密码闭眼
        DisplayUtils.hidePassword(binding.secondEdit)
        binding.textSeven.setOnClickListener {
            onRegisterClick(it)
         }
        binding.textOne.setOnClickListener {
            onResetPasswordClick(it)
        }
        binding.textTwo.setOnClickListener {
            onLoginClick(it)
        }
        binding.imageFour.setOnClickListener {
            onTogglePasswordVisibility(it)
        }
        binding.textNine.setOnClickListener {
            onUserAgreementClick(it)
        }
        binding.textSix.setOnClickListener {
            onPrivacyPolicyClick(it)
        }
        binding.textFour.setOnClickListener {
            onShowPanelClick(it)
        }
        binding.imageOne.setOnClickListener {
            onCloseClick(it)
        }
        binding.textFive.setOnClickListener {
            onToggleLoginMode(it)
        }
        binding.textEight.setOnClickListener {
            onSendCodeClick(it)
        }
        binding.relativeLayout.setOnClickListener {
            onHideKeyboardClick(it)
         }
    }

    override fun initView() {
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Each of the two images picks one of the two drawables on its own, with even odds.
        binding.imageTwo.setImageResource(if (Random.nextInt(2) == 0) R.drawable.login_image_one else R.drawable.login_image_two)
        binding.imageThree.setImageResource(if (Random.nextInt(2) == 0) R.drawable.login_image_one else R.drawable.login_image_two)
        // Publishes this activity through the companion field until onDestroy clears it.
        instance = this
    }

    /**
     * Radius for a circular reveal centred on the top-left corner. It is the screen diagonal, so
     * the circle reaches the far corner; a 1080 by 1920 screen gives sqrt(1080² + 1920²), about
     * 2203 px.
     */
    private fun getRevealRadius(): Float {
        return sqrt(DisplayUtils.getScreenWidth(this).toDouble().pow(2.0) + DisplayUtils.getScreenHeight(this).toDouble().pow(2.0))
            .toFloat()
    }

    /** 判断权限是否未授予 */
    override fun isPermissionDenied(permission: String): Boolean {
        return PackageManager.PERMISSION_GRANTED !=
                ContextCompat.checkSelfPermission(this, permission)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 256 belongs to the phone-state request from onPermissionButtonClick.
        // Whether that was granted or not, storage is asked for next under code 257 if it is still
        // missing, so the two prompts come one after the other.
        if (requestCode == 256) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                if (isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        256 + 1
                    )
                }
            } else {
                if (isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        256 + 1
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Static reference to the running login screen; it is null before initView and after
         * onDestroy.
         */
        var instance: LoginActivity? = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the countdown so its ticks stop updating the binding once the activity is gone.
        timer?.cancel()
        timer = null

        try {
            instance = null
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        // Back first closes an open form panel (frameLayout GONE); only when the panel is shut
        // does back leave the screen.
        if (binding.frameLayout.visibility == View.GONE) {
            hidePanel()
        } else {
            super.onBackPressed()
        }
    }

    private fun saveRegistrationId(result: String?) {
        LogUtil.log("Mozator", "注册id  $result")
        // Blank or null ids are ignored, so an existing App.deviceToken is never overwritten with
        // an empty value.
        if (!TextUtils.isEmpty(result)) {
            App.deviceToken = result
        }
    }

    /** 点击权限弹框的ok */
    private fun onPermissionButtonClick(view: View) {
        // Phone state is asked for first, with code 256. Storage is requested here directly (code
        // 257) only when phone state is already granted; otherwise it follows from
        // onRequestPermissionsResult.
        if (isPermissionDenied(Manifest.permission.READ_PHONE_STATE)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                256
            )
        } else if (isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                256 + 1
            )
        }
    }

    /** 退出 */
    private fun onCloseClick(view: View) {
        // Same rule as onBackPressed: close the open panel, or finish when it is already shut.
        if (binding.frameLayout.visibility == View.GONE) {
            hidePanel()
        } else {
            finish()
        }
    }

    /** 切换密码／验证码登录 */
    private fun onToggleLoginMode(view: View) {
        // linearThree VISIBLE means password mode. This branch switches to code mode, showing
        // linearFour and a phone hint, or back again. onLoginClick reads the same visibility to
        // choose its request.
        if (binding.linearThree.visibility == View.VISIBLE) {
            binding.textFive.setText(getString(R.string.switch_to_password_login))
            binding.linearFour.visibility = View.VISIBLE
            binding.linearThree.visibility = View.GONE
            binding.textThree.setText(getString(R.string.code_login))
            binding.firstEdit.hint = getString(R.string.hint_phone)
        } else {
            binding.firstEdit.hint = getString(R.string.hint_account)
            binding.textThree.setText(getString(R.string.password_login))
            binding.textFive.setText(getString(R.string.switch_to_code_login))
            binding.linearFour.visibility = View.GONE
            binding.linearThree.visibility = View.VISIBLE
        }
    }

    /** 发送验证码 */
    private fun onSendCodeClick(view: View) {
        // The send request runs only when DisplayUtils.isInputEmpty, called with 10 for the phone
        // field, reports false; otherwise the invalid-phone toast is shown.
        if (!DisplayUtils.isInputEmpty(binding.firstEdit, 10)) {
            performRequest(1)
        } else {
            showToast(
                getString(R.string.phone_invalid)
            )
        }
    }

    /** 点击页面上空白区域，关闭键盘 */
    private fun onHideKeyboardClick(view: View) {
        hideKeyboard()
    }

    /** 关闭键盘 */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of firstEdit to close the keyboard for the whole window.
        imm.hideSoftInputFromWindow(binding.firstEdit.windowToken, 0)
    }

    /** 注册 */
    private fun onRegisterClick(view: View) {
        val intent = Intent(this, SignActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    /** 重置密码 */
    private fun onResetPasswordClick(view: View) {
        val intent = Intent(this, ResetPwdActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    /** 登陆 */
    private fun onLoginClick(view: View) {
        // The account field is checked first in both modes. Then the field for the current mode,
        // password or code, decides between request types 0 and 2.
        if (DisplayUtils.isInputEmpty(binding.firstEdit, 0)) {
            showToast(
                getString(R.string.account_empty)
            )
            return
        }
        if (binding.linearThree.visibility == View.VISIBLE) {
            if (DisplayUtils.isInputEmpty(binding.secondEdit, 0)) {
                showToast(
                    getString(R.string.password_empty)
                )
                return
            }
            performRequest(0)
        } else {
            if (DisplayUtils.isInputEmpty(binding.thirdEdit, 0)) {
                showToast(
                    getString(R.string.code_empty)
                )
                return
            }
            performRequest(2)
        }
    }

    /** 眼睛 */
    private fun onTogglePasswordVisibility(view: View) {
        // The view's selected state tracks whether the password is shown: selected means visible,
        // so a click masks it again, and the flag is flipped at the end.
        val isSelected = view.isSelected
        if (isSelected) {
            DisplayUtils.hidePassword(binding.secondEdit)
        } else {
            binding.secondEdit.transformationMethod = HideReturnsTransformationMethod
                .getInstance()
        }
        try {
            // Keeps the cursor at the end of the text after the switch; any exception here is
            // ignored.
            binding.secondEdit.setSelection(binding.secondEdit.text.toString().length)
        } catch (e: Exception) {
        }
        view.setSelected(!view.isSelected)
    }

    /** 用户协议 */
    private fun onUserAgreementClick(it: View) {
        // Opens the shared web screen with title and url extras; onPrivacyPolicyClick does the
        // same with the privacy url.
        startActivity(
            Intent(
                this@LoginActivity,
                WebActivity::class.java
            ).
            putExtra("title", getString(R.string.user_agreement)).
            putExtra("url", ServerUrls.agreementUrl)
        )
    }

    /** 隐私政策 */
    private fun onPrivacyPolicyClick(it: View) {
        startActivity(
            Intent(
                this@LoginActivity,
                WebActivity::class.java
            ).putExtra("title", getString(R.string.privacy_policy)).
            putExtra("url", ServerUrls.privacyUrl)
        )
    }

    /** 展示手机号／密码 */
    private fun onShowPanelClick(view: View) {
        // Shows the form (relativeLayout), then shrinks frameLayout from the full diagonal to zero
        // around the top-left corner over 520 ms. frameLayout becomes GONE only when the animation
        // ends, and that is the state onBackPressed and onCloseClick test.
        binding.relativeLayout.visibility = View.VISIBLE
        var anim = ViewAnimationUtils.createCircularReveal(
            binding.frameLayout,
            0,
            0,
            getRevealRadius(),
            0f
        )
        anim.duration = 520
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.frameLayout.visibility = View.GONE
            }
        })
        anim.start()
    }

    /** 退出 */
    private fun hidePanel() {
        // Reverse of onShowPanelClick: frameLayout becomes visible and grows from radius 0 to the
        // diagonal, and the form is hidden only when the animation ends.
        binding.frameLayout.visibility = View.VISIBLE
        val anim = ViewAnimationUtils.createCircularReveal(
            binding.frameLayout,
            0,
            0,
            0f,
            getRevealRadius()
        )
        anim.duration = 520
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.relativeLayout.visibility = View.GONE
            }
        })
        anim.start()
    }

    /**
     *  [登入成功] //////////////////////////////////////////////////////////////////////////////////
     */
    private fun onLoginSuccess(data: ExtUserBean) {
        // Stores the new session and leaves the screen. The uid, token and user cache are written
        // before LoginSuccessEvent is posted and the socket connects.
        PrefsStore.putLong(
            this@LoginActivity,
            "offline_error_cache_time",
            0
        )
        // The push alias is the token, an underscore and the uid, so token abc with uid 42 gives
        // abc_42; this is skipped while no token is known.
        if (App.deviceToken != null) {
            MobPush.setAlias(App.deviceToken + "_" + data.uid)
        }

        try {
            DbDao.release()
            // Role 2 with a non-zero is_assistant is stored as role 5: role 2 with is_assistant 1
            // becomes 5, and role 2 with is_assistant 0 stays 2. An exception from releasing the
            // database or setting the role is swallowed, so login still completes.
            var userRole = data.role
            if (userRole == 2 && data.is_assistant != 0) {
                userRole = 5
            }
            setUserRole(userRole)
        } catch (ignored: Exception) {
        }

        PrefsStore.putString(
            this@LoginActivity,
            "cache_offline_cache",
            ""
        )
        // Saved trimmed; initData reads it back to prefill the account field.
        PrefsStore.putString(
            this,
            "cacheAccount",
            binding.firstEdit.text.toString().trim()
        )
        App.uid = data.uid
        // The auto-lock start time is stored per user, under autoLockTime followed by the uid.
        App.startTime =
            PrefsStore.getLong(this.applicationContext, "autoLockTime" + App.uid, 0)
        PrefsStore.putString(this, "userId", data.uid)
        PrefsStore.putString(this, "token", data.token)

        SharedPrefsUtil.putObject(this@LoginActivity, "userCache", data)

        PrefsStore.putBoolean(this@LoginActivity, "syncRecent", true)

        EventBus.getDefault().post(LoginSuccessEvent(true))
        SocketThread.getInstance().connect()

        finish()
    }

    /**
     * Builds and sends one request chosen by type: 0 password login, 1 send SMS code, 2 code
     * login, 3 config; any other value does nothing. In each handler, onSuccess only restores the
     * content and shows a text from ErrorMessages. onFailure casts the result to the expected type
     * and treats code 200 as success.
     */
    private fun performRequest(type: Int) {
        when (type) {
            0 -> {
                binding.contentLayout.showLoading()
                // Above API 28 (P) the device id comes from the cacheUid preference. At 28 or
                // below, DeviceInfo.getDeviceId is used, with an empty string when it returns
                // null.
                val body: FormBody = FormBody.Builder()
                    .add("username", binding.firstEdit.text.toString().trim())
                    .add("password", binding.secondEdit.text.toString().trim())
                    .add("reg_id", App.deviceToken.toString())
                    .add(
                        "device_id",
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            PrefsStore.getString(this, "cacheUid", "")!!
                        else
                            DeviceInfo.getDeviceId(this) ?: ""
                    )
                    .add("device_info", Build.BRAND + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE)
                    .build()
                OkClientHelper.postWithActivity(this@LoginActivity, "login", body, UserInfoData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                        showToast(ErrorMessages.getErrorMessage(result))
                        binding.contentLayout.showContent()
                    }

                    override fun onFailure(result: Any?) {
                        binding.contentLayout.showContent()
                        val data: UserInfoData = result as UserInfoData
                        if (data.code != 200) {
                            showToast(data.msg, true)
                        } else {
                            onLoginSuccess(data.data)
                        }
                    }
                })
            }
            1 -> {
                //发送验证码
                val body: FormBody = FormBody.Builder()
                    .add("phone", binding.firstEdit.text.toString().trim())
                    .build()
                OkClientHelper.postWithActivity(this@LoginActivity, "send_sms", body, BaseResData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                        binding.contentLayout.showContent()
                        showToast(ErrorMessages.getErrorMessage(result))
                    }

                    override fun onFailure(result: Any?) {
                        binding.contentLayout.showContent()
                        val data = result as BaseResData
                        if (data.code == 200) {
                            smsSent = true

                            // The timer is built once, for 60 s ticking every second, and started
                            // again on later sends; the send button stays disabled while it runs.
                            if (timer == null)
                                timer = CodeCountDownTimer(
                                    60 * 1000L, 1000L
                                )
                            timer?.start()

                            showToast(getString(R.string.send_success) + getString(R.string.send_success_tip))
                        } else {
                            showToast(data.msg, true)
                        }
                    }
                })
            }
            2 -> {
                //验证码登录
                binding.contentLayout.showLoading()
                val body: FormBody = FormBody.Builder()
                    .add("phone", binding.firstEdit.text.toString().trim())
                    .add("code", binding.thirdEdit.text.toString().trim())
                    .build()
                OkClientHelper.postWithActivity(this@LoginActivity, "check_code", body, UserInfoData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                        showToast(ErrorMessages.getErrorMessage(result))
                        binding.contentLayout.showContent()
                    }

                    override fun onFailure(result: Any?) {
                        binding.contentLayout.showContent()
                        val data = result as UserInfoData
                        if (data.code != 200) {
                            showToast(data.msg, true)
                        } else {
                            onLoginSuccess(data.data)
                        }
                    }
                })
            }
            3 -> {
                OkClientHelper.getWithActivity(this, "config", ConfigData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                    }

                    override fun onFailure(result: Any?) {
                        val response = result as ConfigData
                        if (response.code == 200) {
                            // Only a 200 response is saved; any other code leaves the earlier
                            // limit in place.
                            PrefsStore.putInt(applicationContext, "group_member_limit", response.data.group_member_limit)
                        }
                    }
                })
            }
        }
    }

    // 验证码
    inner class CodeCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        /**
         * Disables the send button and shows the remaining whole seconds through the
         * resend_countdown format. 42,700 ms left gives (42s), because integer division drops the
         * fraction.
         */
        override fun onTick(pMillisUntilFinished: Long) {
            binding.textEight.isEnabled = false
            binding.textEight.setText(
                Html.fromHtml(
                    String.format(getString(R.string.resend_countdown), "(" + pMillisUntilFinished / 1000 + "s)")
                )
            )
        }

        /**
         * Re-enables the button with its plain label so another code can be requested.
         */
        override fun onFinish() {
            binding.textEight.isEnabled = true
            binding.textEight.setText(getString(R.string.get_code))
        }
    }
}
