/*
 * Lets the user set their own remark (display name) for a group, either by saving it to the server
 * or by handing it back to the calling screen. initData reads the group id, the mode flag and any
 * current name from the launching intent and pre-fills the input. On save, the "isRequest" flag
 * picks the path: return the trimmed text as an activity result, or POST it to "remark_group". A
 * code-200 reply then updates the local group cache and remark records, broadcasts a GroupRef
 * event and closes the screen.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.View
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody
import com.daldeLia.telegram.R
import app.ui.binding.ToolbarLayoutBinding
import app.event.GroupRef
import app.network.ResultHandler

class GroupUserNameActivity : BaseAct() {
    private lateinit var _binding: ToolbarLayoutBinding
    var groupId: String? = null
    /**
     * Defaults to true when the extra is absent, so callers must pass false explicitly to get the
     * text back as an activity result instead of a server save.
     */
    private var isRequest = true
    override fun createContentView(): View {
        _binding = ToolbarLayoutBinding.inflate(
            layoutInflater
        )
        return _binding.root
    }

    override fun initData() {
        groupId = intent.getStringExtra("gid")
        isRequest = intent.getBooleanExtra("isRequest", true)
        val name = intent.getStringExtra("name")
        // If the "name" extra is missing, name!! throws and the empty catch absorbs it, leaving
        // the input blank.
        try {
            if (name!!.isNotEmpty()) {
                _binding.searchInput.setText(name)
                // Places the cursor after the pre-filled text, e.g. index 5 for "Alice", so typing
                // appends.
                _binding.searchInput.setSelection(name.length)
            }
        } catch (e: Exception) {
        }
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener { onBackClick(it) }
        _binding.firstText.setOnClickListener { onSaveClick(it) }
    }

    override fun initView() {

    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        if (!isRequest) {
            val intent = Intent()
            // The caller reads the edited text from the "name" extra; it is trimmed, so "  Bob "
            // comes back as "Bob".
            intent.putExtra("name", _binding.searchInput.text.toString().trim())
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // The loading state set here is cleared in both onSuccess and onFailure.
            _binding.transRoot.showLoading()
            saveRemark(0)
        }
    }

    private fun saveRemark(i: Int) {
        // groupId!! requires the "gid" extra; without it this throws before any request is sent.
        val body: FormBody = FormBody.Builder()
            .add("gid", groupId!!)
            .add("user_remark", _binding.searchInput.text.toString().trim())
            .build()
        OkClientHelper.postWithActivity(this, "remark_group", body,
            BaseResData::class.java, object : ResultHandler {
                // This callback only clears the loading state; it does not toast, update caches or
                // close the screen.
                override fun onSuccess(errorData: Any?) {
                    _binding.transRoot.showContent()
                }

                // The parsed BaseResData reply arrives here, and only code 200 counts as a saved
                // remark; any other code just shows the server message and keeps the screen open.
                override fun onFailure(data: Any?) {
                    val data = data as BaseResData
                    _binding.transRoot.showContent()
                    when (data.code) {
                        200 -> {
                            showToast(
                                getString(R.string.remark_toast_head) + getString(R.string.remark_toast_tail)
                            )
                            // The cached group details are only updated if a row for this group
                            // already exists; otherwise that step is skipped, while the remark
                            // update and event below still run.
                            DbDao.getOrCreate(applicationContext)?.let {
                                val gd = it.getGroupDetails(groupId!!)
                                gd?.let {
                                    gd.user_remark = _binding.searchInput.text.toString().trim()
                                    DbDao.getOrCreate(applicationContext)
                                        ?.updateGroupDetails(gd)
                                }
                            }
                            // App.uid!! requires a logged-in user id to be set.
                            DbDao.getOrCreate(applicationContext)?.updateFromNameRemarkAsync(
                                App.uid!!, groupId!!, _binding.searchInput.text.toString().trim()
                            )
                            // Subscribers receive the group id with the new trimmed remark.
                            EventBus.getDefault().post(
                                GroupRef(
                                    groupId!!,
                                    _binding.searchInput.text.toString().trim()
                                )
                            )
                            finish()
                        }
                        else -> showToast(data.msg)
                    }
                }
            }
        )
    }
}
