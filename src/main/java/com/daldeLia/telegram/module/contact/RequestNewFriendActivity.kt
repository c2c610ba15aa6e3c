/*
 * Sends a friend request with a short optional message to the uid passed in the intent, and closes
 * once the server accepts it. initData reads the uid and fills the hint with a limit of 20, and a
 * click on emptyText runs sendRequest.
 */
package com.daldeLia.telegram.module.contact

import android.view.View
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.SearchBarBinding
import app.network.ErrorMessages
import app.network.ResultHandler
import okhttp3.FormBody
import com.daldeLia.telegram.R

class RequestNewFriendActivity : BaseAct() {
    private lateinit var _binding: SearchBarBinding

    var friendUid: String? = null

    override fun createContentView(): View {
        _binding = SearchBarBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        friendUid = this.intent.getStringExtra("uid")
        _binding.searchInput.hint = String.format(getString(R.string.request_msg_hint), 20)
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener {
           finish()
        }

        _binding.emptyText.setOnClickListener { view->
            sendRequest(0)
        }
    }

    override fun initView() {
    }

    fun sendRequest(type: Int) {
        _binding.contentView.showLoading()
        // POSTs the trimmed input as the form field msg to apply_friend/ followed by the uid.
        val url = "apply_friend/" + this.friendUid
        val formBuilder = FormBody.Builder()
        OkClientHelper.postWithActivity(
            this@RequestNewFriendActivity, url,
            formBuilder.add("msg", _binding.searchInput.text.toString().trim()).build(),
            BaseResData::class.java, object : ResultHandler {
                // Restores the content view and toasts the message taken from the result.
                override fun onSuccess(`object`: Any?) {
                    _binding.contentView.showContent()
                    showToast(ErrorMessages.getErrorMessage(`object`))
                }

                override fun onFailure(`object`: Any?) {
                    `object` as BaseResData
                    // Code 200 confirms the request and closes the screen. Any other code shows
                    // the server's msg and leaves the screen open.
                    if (`object`.code == 200) {
                        showToast(
                            getString(R.string.request_sent)
                        )
                        finish()
                    } else {
                        showToast(
                            `object`.msg
                        )
                    }
                    _binding.contentView.showContent()
                }
            })
    }
}
