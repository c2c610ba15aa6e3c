/*
 * Shows a group announcement. The group owner can edit it up to 200 characters; anyone else sees
 * it read-only. Saving posts the trimmed text to the "send_notice" endpoint through
 * OkClientHelper. When the reply arrives in onFailure with code 200, the handler builds a
 * group_notice MsgBean from the reply, inserts it locally under "group" plus the group id, and
 * records its mid as the group's nearbyNoticeMid. It then posts a MsgEvent and finishes with the
 * new text as the result. The gid extra must be present before saving, because sendNotice asserts
 * it non-null.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.SingleMsgData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.ProfileEditBinding
import okhttp3.FormBody
import com.daldeLia.telegram.R
import app.util.DisplayUtils
import app.common.SharedPrefsUtil
import app.event.MsgEvent
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.SimpleTextWatcher

class GroupAnnounceActivity : BaseAct() {
    override fun createContentView(): View {
        _binding = ProfileEditBinding.inflate(layoutInflater)
        return _binding.root
    }

    lateinit var _binding: ProfileEditBinding
    /**
     * The announcement passed in as "content". Saving compares the trimmed input against it so
     * that an unchanged text is not sent.
     */
    var originalContent: String? = null
    /**
     * Group id from the "gid" extra. If it is missing, the assertion in sendNotice throws when the
     * user saves.
     */
    var groupId: String? = null
    /**
     * Sender remark copied into from_name_remark of the locally stored notice message.
     */
    var userRemark: String? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        groupId = intent.getStringExtra("gid")
        originalContent = intent.getStringExtra("content")
        userRemark = intent.getStringExtra("userRemark")
        val isOwner = intent.getBooleanExtra("isOwner", false)
        // Non-owners get a disabled, unfocusable input. The text is shown in valueText inside
        // scrollView, and the edit container is hidden.
        if (!isOwner) {
            _binding.nameText.setVisibility(View.VISIBLE)
            _binding.input.isEnabled = false
            _binding.input.clearFocus()
            _binding.input.isFocusableInTouchMode = false
            _binding.nameText.setVisibility(View.GONE)
            _binding.timeText.visibility = View.GONE
            _binding.scrollView.visibility = View.VISIBLE
            _binding.container.visibility = View.GONE
            _binding.descText.setTextColor(ContextCompat.getColor(this, R.color.announce_readonly_text))
            _binding.valueText.text = originalContent
        } else {
            _binding.titleText.visibility = View.VISIBLE
        }
        // Prefills the input and the counter. A 35-character announcement shows "35/200".
        if (!TextUtils.isEmpty(originalContent)) {
            _binding.input.setText(originalContent)
            _binding.titleText.text = originalContent!!.length.toString() + "/200"
        }
    }

    override fun initListener() {
        _binding.header.setOnClickListener { onCloseClick(it) }
        _binding.nameText.setOnClickListener { onSaveClick(it) }
        _binding.input.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // The counter follows every edit. A null editable would produce "null/200".
                _binding.titleText.setText(editable?.length.toString() + "/" + 200)
            }
        })
    }

    override fun initView() {
        _binding.timeText.setText(String.format(getString(R.string.content_length_limit), 200))
    }

    private fun onSaveClick(view: View) {
        // An empty input is refused before the unchanged check runs.
        if (DisplayUtils.isInputEmpty(_binding.input, 0)) {
            showToast(getString(R.string.content_empty_tip))
            return
        }
        // Only the input is trimmed. If the original text has no surrounding spaces, adding spaces
        // alone still counts as unchanged.
        if (originalContent != _binding.input.text.toString().trim()) {
            sendNotice(0)
        } else {
            showToast(getString(R.string.content_unchanged_tip))
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    fun sendNotice(type: Int) {
        // The overlay stays in its loading state until one of the two callbacks restores the
        // content.
        _binding.overlay.showLoading()
        OkClientHelper.postWithActivity(this, "send_notice", FormBody.Builder()
                .add("gid", groupId!!)
                .add("content", _binding.input.text.toString().trim().replace("\n\n\n\n", ""))
                .build(), SingleMsgData::class.java, object : ResultHandler {
            override fun onSuccess(result: Any?) {
                // This path only shows the text from ErrorMessages.getErrorMessage. It stores
                // nothing and keeps the screen open.
                showToast(ErrorMessages.getErrorMessage(result))
                _binding.overlay.showContent()
            }

            override fun onFailure(obj: Any?) {
                _binding.overlay.showContent()
                val data = obj as SingleMsgData
                // Code 200 in the reply selects the local store and close path. Any other code
                // shows the reply's msg.
                if (data.code == 200) {
                    // Sender uid, avatar and nickname come from the cached "userCache" user.
                    val bean = SharedPrefsUtil.getObject(this@GroupAnnounceActivity, "userCache", ExtUserBean::class.java)
                    val msgBean = MsgBean()
                    msgBean.to = groupId
                    msgBean.to_avatar = ""
                    msgBean.to_name = ""
                    msgBean.type = "group"
                    msgBean.mid = data.data.mid
                    msgBean.from = bean.uid
                    msgBean.avatar = bean.avatar
                    msgBean.nickname = bean.nickname
                    msgBean.sub_type = "message"
                    msgBean.content_type = "group_notice"
                    msgBean.content = data.data.content
                    msgBean.timestamp = data.data.timestamp
                    msgBean.from_name_remark = userRemark
                    msgBean.orientation = 1
                    // The conversation key is "group" plus the id, so gid 42 is stored under
                    // "group42".
                    DbDao.getOrCreate(this@GroupAnnounceActivity.applicationContext)?.insertMsg("group$groupId", msgBean)

                    DbDao.getOrCreate(this@GroupAnnounceActivity.applicationContext)?.let {
                        // The group details record takes the new notice's mid as nearbyNoticeMid
                        // and is saved back. Nothing happens if no details exist.
                        val groupDetails = it.getGroupDetails(groupId!!)
                        groupDetails?.let { details ->
                            details.nearbyNoticeMid= data.data.mid
                            DbDao.getOrCreate(applicationContext)?.updateGroupDetails(details)
                        }
                    }

                    // Posted on the default EventBus, so subscribers receive the stored message.
                    EventBus.getDefault().post(MsgEvent(msgBean))
                    val intent = Intent()
                    // The caller receives the trimmed input as "content" with RESULT_OK.
                    setResult(RESULT_OK, intent.putExtra("content", _binding.input.text.toString().trim()))
                    finish()
                } else {
                    // On a non-200 code the screen stays open so the user can edit and retry.
                    showToast(data.msg)
                }
            }
        })
    }
}
