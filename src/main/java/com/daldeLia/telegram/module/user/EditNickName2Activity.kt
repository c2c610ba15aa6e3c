/*
 * Lets the user edit a nickname prefilled from the "name" extra and posts it to "update_user".
 * Saving rejects empty input with a toast and otherwise sends the trimmed text as the "nickname"
 * form field. The response handler either shows a message or returns the trimmed nickname under
 * "content" with RESULT_OK and finishes. Tapping contentLayout closes the screen without a result.
 */
package com.daldeLia.telegram.module.user

import android.app.Activity
import android.content.Intent
import android.view.View
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.binding.EditToolbarBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.net.OkClientHelper
import app.util.DisplayUtils
import okhttp3.FormBody

class EditNickName2Activity : BaseAct() {

    private lateinit var _binding: EditToolbarBinding

    override fun createContentView(): View {
        _binding = EditToolbarBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        val name = intent.getStringExtra("name")
        try {
            if (!name.isNullOrEmpty()) {
                _binding.input.setText(name)
                // Puts the cursor after the prefilled text, so typing appends to it.
                _binding.input.setSelection(name.length)
            }
        } catch (e: Exception) {
        }
    }

    override fun initListener() {
        _binding.labelSecondary.setOnClickListener {
            onSaveClick(it)
        }
        _binding.contentLayout.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun initView() {

    }

    private fun onSaveClick(view: View) {
        if (DisplayUtils.isInputEmpty(_binding.input, 0)){
            // The toast joins two string resources into one prompt, and no request is sent.
            showToast(getString(R.string.please_enter)+getString(R.string.nickname))
            return
        }
        val body = FormBody.Builder()
            .add("nickname", _binding.input.text.toString().trim())
            .build()
        submitNickname(body, true)

    }

    private fun onCancelClick(view: View) {
        finish()
    }

    fun submitNickname(
        requestBody: FormBody,
        showProgress: Boolean
    ) {
        OkClientHelper.postWithActivity(
            this,
            "update_user",
            requestBody,
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(error: Any?) {
                    // The error is shown as a toast through ErrorMessages, and the screen stays
                    // open so the user can retry.
                    showToast(ErrorMessages.getErrorMessage(error))
                }

                override fun onFailure(result: Any?) {
                    // The result is cast straight to BaseResData; code 200 counts as success, and
                    // any other code shows the server's msg.
                    val data = result as BaseResData
                    if (data.code != 200) {
                        showToast(data.msg)
                    } else {
                        // The same trimmed text that was submitted is handed back, so the caller
                        // receives exactly the value sent.
                        setResult(Activity.RESULT_OK, Intent().putExtra("content", _binding.input.text.toString().trim()))
                        finish()
                    }
                }

            })
    }
}
