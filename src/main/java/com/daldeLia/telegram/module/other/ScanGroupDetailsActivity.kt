/*
 * Shows a group's avatar, name and member count, fetched with the id from the launching intent,
 * and lets the user join that group. requestGroupAction handles both steps: action 0 loads the
 * details into groupDetails, and action 1 posts the join request, which onJoinClick only sends
 * once those details are stored. A join answered with code 200 posts a BindGroupEvent and a
 * MsgWithIndex on the default EventBus, adds a push tag, stores a notice message through DbDao and
 * closes the screen. binding is set in createContentView and is read by every listener and
 * callback.
 */
package com.daldeLia.telegram.module.other

import android.annotation.SuppressLint
import android.view.View
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.CreateGroupData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPush
import app.ui.binding.ToolbarBinding
import app.event.BindGroupEvent
import app.event.MsgWithIndex
import app.network.ErrorMessages
import app.network.ResultHandler
import okhttp3.FormBody
import com.daldeLia.telegram.R
import app.common.SharedPrefsUtil

class ScanGroupDetailsActivity : BaseAct() {
    private lateinit var binding: ToolbarBinding
    /**
     * Read from the "gid" extra; if the extra is absent this stays null and the request paths
     * contain the text "null".
     */
    private var groupId: String? = null
    /**
     * Stays null until the details request returns code 200 with data, so join clicks do nothing
     * before then; its name and avatar also fill both join messages.
     */
    private var groupDetails: GroupDetailsBean? = null

    override fun createContentView(): View {
        binding = ToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        groupId = intent.getStringExtra("gid")
        // Details are requested as soon as data initialisation runs.
        requestGroupAction(0)
    }

    override fun initListener() {
        // The header closes the screen and the title text starts the join.
        binding.header.setOnClickListener { onCloseClick(it) }
        binding.titleText.setOnClickListener { onJoinClick(it) }
    }

    override fun initView() {
    }

    fun onCloseClick(view: View?) {
        finish()
    }

    fun onJoinClick(view: View?) {
        if (groupDetails != null) {
            requestGroupAction(1)
        }
    }

    /**
     * An action of 0 fetches details and 1 joins; any other value does nothing.
     */
    private fun requestGroupAction(action: Int) {
        if (action == 0) {
            // 获取群组信息
            OkClientHelper.getWithActivity(
                this,
                "get_group/$groupId",
                CreateGroupData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                       showToast(ErrorMessages.getErrorMessage(result))
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onFailure(result: Any?) {
                      // The parsed response is read in this callback, so only code 200 with
                      // non-null data updates the screen, and any other code shows the server's
                      // msg.
                      val data = result as CreateGroupData
                        when(data.code){
                           200 -> {
                               val groupData = data.data
                               groupData?.let {
                                   groupDetails = it
                                   Glide.with(this@ScanGroupDetailsActivity).load(it.avatar).into(binding.avatar)
                                   // For example, groupname "Cats" with num 12 displays
                                   // "Cats(12)".
                                   binding.subtitleText.text = "${it.groupname}(${it.num})"
                               }
                           }
                            else -> showToast(data.msg)
                        }
                    }
                }
            )
        } else if (action == 1) {
            // Loading shows before the post, and both callbacks restore the content.
            binding.contentLayout.showLoading()
            // 加入群组
            OkClientHelper.postWithActivity(
                this, "join_group/$groupId", FormBody.Builder().build(),
                BaseResData::class.java, object : ResultHandler {
                    override fun onSuccess(result: Any?) {
                       showToast(ErrorMessages.getErrorMessage(result))
                        binding.contentLayout.showContent()
                    }

                    override fun onFailure(result: Any?) {
                        binding.contentLayout.showContent()
                        val data = result as BaseResData
                        when (data.code) {
                            200 -> {
                                showToast(getString(R.string.join_group_success))
                                // This event id joins "group-" and the id with a hyphen, unlike
                                // the "group" prefix of the database key below.
                                EventBus.getDefault().post(BindGroupEvent("group-$groupId"))
                                // The cached user stored under "userCache" supplies the nickname
                                // that starts both notice texts.
                                val userInfo = SharedPrefsUtil.getObject(
                                    this@ScanGroupDetailsActivity,
                                    "userCache", ExtUserBean::class.java
                                )
                                // Tags this device for pushes under "prod_g_" plus the group id.
                                MobPush.addTags(arrayOf("prod_g_$groupId"))
                                // 发布群加入消息事件
                                val eb: EventBus = EventBus.getDefault()
                                val msgBean = MsgBean().apply {
                                    type = "group"
                                    // Seconds since the epoch, truncated to Int.
                                    timestamp = System.currentTimeMillis().div(1000).toInt()
                                    to = groupId
                                    to_name = groupDetails?.groupname
                                    to_avatar = groupDetails?.avatar
                                    content = userInfo.nickname + getString(R.string.join_group_notice_suffix)
                                    content_type = "txt"
                                    sub_type = "txt"
                                    unread_count = 0
                                }
                                // This copy, with txt types, is posted at once; the stored copy
                                // below differs in using notice types and in setting mid, avatar
                                // and name.
                                eb.post(MsgWithIndex(msgBean, 0, null))
                                // 入库
                                val dbDao = DbDao.getOrCreate(applicationContext)
                                if (dbDao != null) {
                                    val gid = "group$groupId"
                                    val msg = MsgBean().apply {
                                        type = "group"
                                        timestamp = System.currentTimeMillis().div(1000).toInt()
                                        to = groupId
                                        to_name = groupDetails?.groupname
                                        to_avatar = groupDetails?.avatar ?: null
                                        content = userInfo.nickname + getString(R.string.join_group_notice_suffix)
                                        content_type = "notice"
                                        sub_type = "notice"
                                        // The id is the key plus current milliseconds, so group 42
                                        // at 5000 ms gives "group425000".
                                        mid = gid + System.currentTimeMillis()
                                        unread_count = 0
                                        avatar = ""
                                        name = ""
                                    }
                                    // The notice is stored only when DbDao.getOrCreate returns
                                    // non-null; otherwise the join still finishes without it.
                                    dbDao.insertMsg(gid, msg)
                                }
                                // The screen closes only on code 200; code 201 and any other code
                                // leave it open and show a toast.
                                finish()
                            }
                            201 -> showToast(getString(R.string.join_group_status_201))
                            else -> showToast(data.msg)
                        }
                    }
                }
            )
        }
    }
}
