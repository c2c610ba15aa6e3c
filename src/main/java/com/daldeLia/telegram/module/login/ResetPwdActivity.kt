/*
 * Drives a password reset screen: the user enters a phone number, a new password twice and an SMS
 * code. The action text asks the server for a code, and the caption text checks the form and
 * submits the reset. Both requests go through sendRequest, which builds the form body and a
 * ResultHandler for the given type and posts it through OkClientHelper. A 60-second
 * SmsCountDownTimer blocks another code request after one is sent, and a successful reset opens
 * LoginStatusCallActivity and closes this screen.
 */
package com.daldeLia.telegram.module.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.FormInputBinding
import app.util.DisplayUtils
import app.network.ErrorMessages
import app.network.ResultHandler
import okhttp3.FormBody
import kotlin.random.Random

class ResetPwdActivity : BaseEmptyActivity() {
    /**
     * Created in initData, started only after a code request returns code 200, and cancelled in
     * onDestroy.
     */
    private lateinit var timer: SmsCountDownTimer

    /**
     * 验证码是否发送成功
     */
    private var codeSent = false
    private lateinit var binding: FormInputBinding

    override fun createContentView(): View {
        binding = FormInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // 60000 ms total with 1000 ms ticks, so the label counts down one second at a time, from
        // about 59s to 0s.
        timer = SmsCountDownTimer(60000, 1000)
    }

    override fun onDestroy() {
        // The lateinit check avoids an exception if the activity is destroyed before initData has
        // assigned the timer.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

    override fun initListener() {
        binding.backIcon.setOnClickListener { finish() }
        binding.captionText.setOnClickListener {
            if (DisplayUtils.isInputEmpty(binding.inputFirst, 0)) {
                showToast(getString(R.string.tip_input_phone))
                return@setOnClickListener
            }
            //请输入您的密码
            if (DisplayUtils.isInputEmpty(binding.inputSecond, 0)) {
                showToast(getString(R.string.tip_input_password))
                return@setOnClickListener
            }
            //确认新密码
            if (DisplayUtils.isInputEmpty(binding.inputThird, 0)) {
                showToast(getString(R.string.tip_confirm_password))
                return@setOnClickListener
            }
            //请输入验证码
            if (DisplayUtils.isInputEmpty(binding.inputFourth, 0)) {
                showToast(getString(R.string.tip_input_verify_code))
                return@setOnClickListener
            }

            // Both fields are trimmed before comparing, so "abc " and "abc" count as a match.
            val confirmPassword = binding.inputThird.text.toString().trim()
            val newPassword = binding.inputSecond.text.toString().trim()

            if (confirmPassword != newPassword) {
                //两次密码不匹配
                showToast(getString(R.string.tip_password_mismatch))
                return@setOnClickListener
            }

            // Runs only after all four fields are filled and the two passwords match.
            sendRequest(1)

        }
        binding.iconOne.setOnClickListener {
            // The icon's selected state means the password is visible: the current state decides
            // the change, then it is flipped for the next click.
            togglePasswordVisibility(binding.inputSecond, it.isSelected)
            it.isSelected = !it.isSelected
        }
        binding.iconTwo.setOnClickListener {
            togglePasswordVisibility(binding.inputThird, it.isSelected)
            it.isSelected = !it.isSelected
        }
        binding.actionText.setOnClickListener {
            // Requesting a code needs only the phone field, and an empty field returns without a
            // toast.
            if (DisplayUtils.isInputEmpty(binding.inputFirst, 0)) return@setOnClickListener
            sendRequest(0)
        }
        // Both password fields start masked, which matches the icons starting unselected.
        DisplayUtils.hidePassword(binding.inputSecond)
        DisplayUtils.hidePassword(binding.inputThird)
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // nextInt(2) returns 0 or 1, which picks one of the two background images at random.
        val isOne = Random.nextInt(2)
        binding.iconThree.setImageResource(if (isOne == 0) R.drawable.reset_bg_one else R.drawable.reset_bg_two)
    }

    /**
     * Type 0 requests an SMS code and type 1 submits the reset; any other value returns before
     * anything is posted. Both types show the loading view first, and each callback hides it
     * again.
     */
    private fun sendRequest(type: Int) {
        val url: String
        val body: FormBody
        val handler: ResultHandler
        when (type) {
            0 -> {
                binding.contentLayout.showLoading()
                url = "send_sms"
                body = FormBody.Builder()
                    .add("img_code", "")
                    .add("key", "")
                    .add("phone", binding.inputFirst.text.toString())
                    .build()
                handler = object : ResultHandler {
                    override fun onSuccess(response: Any?) {
                        binding.contentLayout.hideLoading()
                        showToast(ErrorMessages.getErrorMessage(response))
                    }

                    override fun onFailure(response: Any?) {
                        // The cast matches the BaseResData class passed to postWithActivity; the
                        // handler branches on the response's code field.
                        val result = response as BaseResData
                        when (result.code) {
                            200 -> {
                                //验证码已发送到
                                showToast(getString(R.string.tip_code_sent) + getString(R.string.tip_code_sent_suffix))
                                codeSent = true
                                // Starting the timer disables the action text until onFinish runs.
                                timer.start()
                            }

                            else -> {
                                showToast(result.msg, true)
                            }
                        }
                        binding.contentLayout.hideLoading()
                    }
                }
            }

            1 -> {
                binding.contentLayout.showLoading()
                url = "reset_password"
                body = FormBody.Builder()
                    .add("phone", binding.inputFirst.text.toString().trim())
                    .add("code", binding.inputFourth.text.toString().trim())
                    .add("password", binding.inputSecond.text.toString().trim())
                    .build()
                handler = object : ResultHandler {
                    override fun onSuccess(response: Any?) {
                        binding.contentLayout.hideLoading()
                        showToast(ErrorMessages.getErrorMessage(response))
                    }

                    override fun onFailure(response: Any?) {
                        binding.contentLayout.hideLoading()
                        val result = response as BaseResData
                        when (result.code) {
                            200 -> {
                                // Code 200 opens LoginStatusCallActivity with the extra "type" set
                                // to 2, then finishes this screen.
                                startActivity(
                                    Intent(
                                        this@ResetPwdActivity,
                                        LoginStatusCallActivity::class.java
                                    ).putExtra("type", 2)
                                )
                                finish()
                            }

                            else -> {
                                showToast(result.msg, true)
                            }
                        }
                    }
                }
            }

            else -> return
        }
        // Both branches reach this point only after url, body and handler have all been assigned.
        OkClientHelper.postWithActivity(
            this@ResetPwdActivity,
            url,
            body,
            BaseResData::class.java,
            handler
        )
    }

    /**
     * A true isSelected means the text is currently shown, so it is masked again; otherwise
     * HideReturnsTransformationMethod displays the plain text.
     */
    private fun togglePasswordVisibility(editText: EditText, isSelected: Boolean) {
        if (isSelected) {
            DisplayUtils.hidePassword(editText)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        try {
            // Puts the cursor back at the end of the text after the transformation changes.
            editText.setSelection(editText.text.toString().length)
        } catch (e: Exception) {
            // moving the cursor is best effort only
        }
    }

    /**
     * An inner class, so that its callbacks can reach the activity's binding and string resources.
     */
    private inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder: 59400 ms left gives 59, which is formatted
            // into the resend_countdown string as "(59s)".
            binding.actionText.text = Html.fromHtml(
                String.format(
                    getString(R.string.resend_countdown),
                    "(" + millisUntilFinished / 1000 + "s)"
                )
            )
            // The background is removed and the view disabled so no second code can be requested
            // during the countdown.
            binding.actionText.setBackgroundResource(0)
            binding.actionText.isEnabled = false
        }

        /**
         * Re-enables the action text and restores its original text and background.
         */
        override fun onFinish() {
            binding.actionText.isEnabled = true
            binding.actionText.text = getString(R.string.get_verify_code)
            binding.actionText.setBackgroundResource(R.drawable.bg_send_code)
        }
    }
}
