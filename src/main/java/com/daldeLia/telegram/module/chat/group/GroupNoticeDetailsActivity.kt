/*
 * Shows one group notice message, then labels its sender's role in the group. initData reads a
 * MsgBean from the "data" intent extra, fills the avatar, nickname, content and time views, and
 * keeps the message's `to` value as groupId. loadGroupDetail then requests "detail_group/" +
 * groupId. Its handler's onFailure callback compares the sender with the group's owner_uid and
 * supervise_uid to set textTwo. Tapping panel closes the screen without an exit animation.
 */
package com.daldeLia.telegram.module.chat.group

import android.view.View
import com.daldeLia.telegram.R
import app.network.ResultHandler
import app.ui.binding.ProfileHeaderBinding2
import app.common.TimeFormatter
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.net.OkClientHelper
import com.bumptech.glide.request.RequestOptions

class GroupNoticeDetailsActivity : BaseEmptyActivity() {
    override fun createContentView(): View {
        binding = ProfileHeaderBinding2.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Assigned in createContentView, which has to run before initData or initListener touches the
     * views.
     */
    private lateinit var binding: ProfileHeaderBinding2
    override fun initView() {
    }

    override fun initData() {
        message = intent.getParcelableExtra("data")
        message?.let {
            // Any exception while filling the views is swallowed and skips the remaining steps, so
            // groupId can stay null.
            try {
                Glide.with(this).asBitmap().load(it.avatar)
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_avatar))
                    .into(binding.avatar)
                binding.textFive.text = it.nickname
                binding.textOne.text = it.content
                // A timestamp of 0 falls back to time, e.g. timestamp 0 and time 1700 formats
                // 1700.
                binding.textThree.text =
                    TimeFormatter.formatClock(if (it.timestamp == 0) it.time else it.timestamp)
                groupId = it.to
            } catch (ignore: Exception) {
            }
        }
        // Runs after groupId is set; if it is still null, Kotlin concatenation builds
        // "detail_group/null".
        loadGroupDetail(0)

    }

    override fun initListener() {
        binding.panel.setOnClickListener { finish() }
    }

    private var groupId: String? = null
    fun loadGroupDetail(type: Int) {
        OkClientHelper.getWithActivity(
            this, "detail_group/" + groupId,
            GroupInfoData::class.java,
            object : ResultHandler {
                override fun onSuccess(data: Any?) {
                }

                override fun onFailure(data: Any?) {
                    // Returns without changing textTwo when the payload has no data.
                    val groupInfo = (data as GroupInfoData).data ?: return
                    groupInfo.group?.let {
                        // The sender's role in the group: owner, admin or member
                        val isOwner: Boolean =
                            it.owner_uid == message?.from || it.owner_uid == message?.uid
                        val isSubOwner: Boolean =
                            !groupInfo.supervise_uid.isNullOrEmpty() && (groupInfo.supervise_uid.contains(
                                message?.from
                            ) || groupInfo.supervise_uid.contains(message?.uid))
                        // Owner takes precedence over admin; anyone matching neither is shown as a
                        // member.
                        binding.textTwo.text =
                            getString(if (isOwner) R.string.group_owner else if (isSubOwner) R.string.group_admin else R.string.group_member)
                    }
                }
            })
    }

    private var message: MsgBean? = null
    override fun finish() {
        super.finish()
        // Zero resource ids turn off the exit transition; this runs after super.finish().
        overridePendingTransition(0, 0)
    }
}
