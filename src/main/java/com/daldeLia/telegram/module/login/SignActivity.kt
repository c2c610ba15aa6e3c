/*
 * Runs a phone sign-up screen where the user enters a phone number, password, confirmation and SMS
 * code, and can also load a captcha image and open the user agreement. Click listeners check the
 * fields, then call performStep with 1, 3 or 4. Each step sends a request through OkClientHelper
 * and handles the reply in an OkCallback object. In each callback here, onFailure receives the
 * parsed response and branches on code 200, while onSuccess shows a message from ErrorMessages,
 * and both return transLayout to its content state. An accepted SMS request starts a 60-second
 * CountdownTimer that locks the send label, and an accepted registration opens
 * LoginStatusCallActivity and closes this screen.
 */
package com.daldeLia.telegram.module.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.Base64ResultData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.EditorFormBinding
import app.util.DisplayUtils
import app.network.ErrorMessages
import app.network.ResultHandler as OkCallback
import app.network.ServerUrls
import okhttp3.FormBody
import com.daldeLia.telegram.R
import java.io.Serializable
import kotlin.random.Random

class SignActivity : BaseEmptyActivity() {
    private lateinit var binding: EditorFormBinding

    /**
     * Created in initData and started only after the server accepts an SMS request, so onDestroy
     * must check that it exists before cancelling it.
     */
    private lateinit var timer: CountdownTimer
    private var codeSent = false

    /**
     * Inflates the binding and returns its root, so every later binding access depends on this
     * having run first.
     */
    override fun createContentView(): View {
        binding = EditorFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // nextInt(2) returns 0 or 1, so each launch shows one of the two backgrounds with equal
        // odds.
        val randomIcon =
            if (Random.nextInt(2) == 0) R.drawable.sign_bg_first else R.drawable.sign_bg_second
        binding.imageA.setImageResource(randomIcon)
    }

    override fun initData() {
        // Counts down 60 000 ms in 1 000 ms ticks, so the label shows about sixty one-second
        // updates before onFinish restores it.
        timer = CountdownTimer(60 * 1000L, 1000L)
    }

    override fun onDestroy() {
        // Cancelling stops further onTick calls from writing to the binding of a destroyed screen,
        // and the isInitialized check avoids an exception if initData never ran.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

    override fun initListener() {
        binding.icon.setOnClickListener {
            finish()
        }

        // Requests an SMS code, but only once a phone number is typed, and gives no message when
        // the field is empty; the countdown disables this label until it finishes.
        binding.labelA.setOnClickListener {
            if (!DisplayUtils.isInputEmpty(binding.phoneEdit, 0)) {
                performStep(4)
            }
        }

        // Tapping the captcha image reloads it through step 1, so a new image is fetched for the
        // same phone field each time.
        binding.imageB.setOnClickListener {
            if (!DisplayUtils.isInputEmpty(binding.phoneEdit, 0)) {
                performStep(1)
            } else {
                showToast(getString(R.string.enter_phone_first))
            }
        }

        // Checks phone, password (emailEdit), confirmation (addressEdit) and code (noteEdit) in
        // that order and stops at the first empty one with its own toast. Only then does it
        // compare the trimmed passwords, so a mismatch is reported only when all four are filled.
        binding.labelB.setOnClickListener {
            if (DisplayUtils.isInputEmpty(binding.phoneEdit, 0)) {
                showToast(getString(R.string.enter_phone))
                return@setOnClickListener
            }
            if (DisplayUtils.isInputEmpty(binding.emailEdit, 0)) {
                showToast(getString(R.string.enter_password))
                return@setOnClickListener
            }
            if (DisplayUtils.isInputEmpty(binding.addressEdit, 0)) {
                showToast(getString(R.string.enter_confirm_password))
                return@setOnClickListener
            }

            if (DisplayUtils.isInputEmpty(binding.noteEdit, 0)) {
                showToast(getString(R.string.enter_verify_code))
                return@setOnClickListener
            }
            val password = binding.emailEdit.text.toString().trim()
            val confirm = binding.addressEdit.text.toString().trim()
            if (password != confirm) {
                showToast(getString(R.string.password_not_match))
                return@setOnClickListener
            }


            performStep(3)
        }

        binding.imageC.setOnClickListener {
            // The view's current isSelected state is passed in before it is flipped, so a selected
            // icon means the text is currently shown and the next tap hides it.
            setPasswordVisible(binding.emailEdit, it.isSelected)
            it.isSelected = !it.isSelected
        }
        binding.imageD.setOnClickListener {
            setPasswordVisible(binding.addressEdit, it.isSelected)
            it.isSelected = !it.isSelected
        }
        // Only toggles the checkbox's selected state; nothing in this file reads that state before
        // registering.
        binding.checkImage.setOnClickListener { it.isSelected = !it.isSelected }

        // Opens WebActivity with the agreement title and URL as string extras.
        binding.labelC.setOnClickListener {
            val pairs = arrayOf<Pair<String, Any?>>(
                "title" to getString(R.string.user_agreement),
                "url" to ServerUrls.agreementUrl,
            )
            val intent = Intent(this, WebActivity::class.java)
            // Puts every pair into the intent with the extra type matching its value
            for ((key, value) in pairs) {
                // The cast picks the Serializable overload of putExtra, so the key is still
                // stored, with a null value.
                if (value == null) {
                    intent.putExtra(key, null as Serializable?)
                } else when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is CharSequence -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Short -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Serializable -> intent.putExtra(key, value)
                    is Bundle -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                    is Array<*> -> when {
                        // Arrays of these element types are stored through the Serializable
                        // overload, and any other array type ends in the exception below.
                        value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>() ->
                            intent.putExtra(key, value as Serializable)
                        else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                    }
                    is IntArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                }
            }
            startActivity(intent)
        }
        // Both password fields start hidden, which matches the unselected state of the eye icons,
        // so the first tap on either icon shows the text.
        DisplayUtils.hidePassword(binding.emailEdit)
        DisplayUtils.hidePassword(binding.addressEdit)
    }

    // 1: load captcha, 3: register, 4: send SMS code
    fun performStep(step: Int) {

        // Step 1 loads the captcha, step 3 registers and step 4 sends the SMS code; any other
        // number falls through the when and sends nothing.
        when (step) {
            1 -> {
                // Unlike steps 3 and 4, this branch does not call showLoading, yet both callbacks
                // still call showContent.
                OkClientHelper.getWithActivity(
                    activity = this@SignActivity,
                    uri = "get_captcha",
                    clazz = Base64ResultData::class.java,
                    okResponse = object : OkCallback {
                        override fun onFailure(response: Any?) {
                            val result = response as Base64ResultData
                            binding.transLayout.showContent()
                            // On code 200 the image string in result.data.img is decoded and shown
                            // in imageB; otherwise the server's msg is shown.
                            if (result.code == 200) {
                                binding.imageB.setImageBitmap(
                                    decodeBase64Image(result.data.img)
                                )
                            } else {
                                showToast(result.msg)
                            }
                        }

                        override fun onSuccess(response: Any?) {
                            showToast(ErrorMessages.getErrorMessage(response))
                            binding.transLayout.showContent()
                        }
                    }

                )
            }

            // The confirmation field is only compared on the device and is not sent, so the form
            // carries phone, password and code.
            3 -> {
                binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    activity = this@SignActivity,
                    uri = "register",
                    body = FormBody.Builder()
                        .add("phone", binding.phoneEdit.text.toString().trim())
                        .add("password", binding.emailEdit.text.toString().trim())
                        .add("code", binding.noteEdit.text.toString().trim())
                        .build(),
                    clazz = UserInfoData::class.java,
                    okResponse = object : OkCallback {
                        override fun onFailure(response: Any?) {
                            // Typing the result as BaseResData works because UserInfoData is used
                            // here as a subtype, so only code and msg are read.
                            val result: BaseResData = response as UserInfoData
                            if (result.code == 200) {
                                val context: Context = this@SignActivity
                                // Passes type = 1 as an Int extra to LoginStatusCallActivity.
                                val pairs = arrayOf<Pair<String, Any?>>("type" to 1)
                                val intent = Intent(context, LoginStatusCallActivity::class.java)
                                // Puts every pair into the intent with the extra type matching its value
                                for ((key, value) in pairs) {
                                    if (value == null) {
                                        intent.putExtra(key, null as Serializable?)
                                    } else when (value) {
                                        is Int -> intent.putExtra(key, value)
                                        is Long -> intent.putExtra(key, value)
                                        is CharSequence -> intent.putExtra(key, value)
                                        is String -> intent.putExtra(key, value)
                                        is Float -> intent.putExtra(key, value)
                                        is Double -> intent.putExtra(key, value)
                                        is Char -> intent.putExtra(key, value)
                                        is Short -> intent.putExtra(key, value)
                                        is Boolean -> intent.putExtra(key, value)
                                        is Serializable -> intent.putExtra(key, value)
                                        is Bundle -> intent.putExtra(key, value)
                                        is Parcelable -> intent.putExtra(key, value)
                                        is Array<*> -> when {
                                            value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>() ->
                                                intent.putExtra(key, value as Serializable)
                                            else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                                        }
                                        is IntArray -> intent.putExtra(key, value)
                                        is LongArray -> intent.putExtra(key, value)
                                        is FloatArray -> intent.putExtra(key, value)
                                        is DoubleArray -> intent.putExtra(key, value)
                                        is CharArray -> intent.putExtra(key, value)
                                        is ShortArray -> intent.putExtra(key, value)
                                        is BooleanArray -> intent.putExtra(key, value)
                                        else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                                    }
                                }
                                context.startActivity(intent)
                                // Finishing removes the sign-up screen from the back stack once
                                // the next screen has started.
                                finish()
                            } else {
                                showToast(result.msg, true)
                            }
                            binding.transLayout.showContent()
                        }

                        override fun onSuccess(response: Any?) {
                            showToast(ErrorMessages.getErrorMessage(response))
                            binding.transLayout.showContent()
                        }
                    }
                )
            }

            // Sends only the phone number, and a code-200 reply starts the timer, which then keeps
            // labelA disabled until the countdown ends.
            4 -> {
                binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    activity = this@SignActivity,
                    uri = "send_sms",
                    body = FormBody.Builder()
                        .add("phone", binding.phoneEdit.text.toString().trim())
                        .build(),
                    clazz = BaseResData::class.java,
                    okResponse = object : OkCallback {
                        override fun onFailure(response: Any?) {
                            val result = response as BaseResData
                            if (result.code == 200) {
                                codeSent = true
                                timer.start()
                                showToast(
                                    getString(R.string.code_sent) + getString(R.string.code_sent_suffix)
                                )
                            } else {
                                showToast(result.msg, true)
                            }
                            binding.transLayout.showContent()
                        }

                        override fun onSuccess(response: Any?) {
                            showToast(ErrorMessages.getErrorMessage(response))
                            binding.transLayout.showContent()
                        }
                    }
                )
            }
        }
    }

    fun decodeBase64Image(base64Data: String): Bitmap? {
        // Expects a prefixed string such as "data:image/png;base64,AAAA" and keeps the part after
        // the first comma. A string without a comma makes index 1 throw, and any text after a
        // second comma is dropped.
        val pureBase64 = base64Data.split(",")[1]
        val imageBytes = Base64.decode(pureBase64, Base64.DEFAULT)
        // BitmapFactory returns null when the bytes are not a decodable image, which is why the
        // return type is nullable.
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }


    /**
     * When selected is true, DisplayUtils.hidePassword masks the text. Otherwise
     * HideReturnsTransformationMethod shows it in plain form.
     */
    fun setPasswordVisible(editText: EditText, selected: Boolean) {
        if (selected) {
            DisplayUtils.hidePassword(editText)
        } else {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Puts the caret after the last character so it stays at the end of the text after the
        // transformation changes. Any exception from setSelection is ignored and the field stays
        // as it is.
        try {
            val index = editText.text.toString().length
            editText.setSelection(index)
        } catch (_: Exception) {
        }
    }

    /**
     * Inner class, so its callbacks can reach the activity's binding and getString directly.
     */
    private inner class CountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            val text = getString(R.string.resend_countdown)
            binding.labelA.text =
                Html.fromHtml(text.format("(${millisUntilFinished / 1000}s)"))
            // Removing the background and disabling the label lets the user see that sending is
            // locked until onFinish runs.
            binding.labelA.setBackgroundResource(0)
            binding.labelA.isEnabled = false
        }

        override fun onFinish() {
            // Re-enables the label, resets its text and restores the bg_send_code background that
            // onTick removed, so a new code can be requested.
            binding.labelA.isEnabled = true
            binding.labelA.text = getString(R.string.get_verify_code)
            binding.labelA.setBackgroundResource(R.drawable.bg_send_code)
        }
    }

}
