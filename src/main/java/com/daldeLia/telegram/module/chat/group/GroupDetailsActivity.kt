/*
 * Screen for one group chat, picked by the "gid" intent extra, that shows the group's members,
 * settings and profile and lets the user change them. initData reads local state from DbDao and
 * PrefsStore and builds the member grid. onResume then calls performAction(1), which fetches the
 * group from the server, stores it in DbDao and fills groupDetails, isManager, members and the
 * bindings. Most clicks either start a child screen whose reply comes back through
 * onActivityResult, or call performAction, remarkGroup or updateGroupName, which post to the
 * server and broadcast the change on EventBus. Clicks that read groupDetails do little until the
 * first fetch has returned.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.module.user.CropActivity
import com.daldeLia.telegram.module.user.EditNameActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPush
import app.ui.binding.ProfileBinding
import app.dialog.CardDialog
import app.dialog.NumberPickerDialog
import app.dialog.TitleDialog
import app.event.ContactInfo
import app.event.GroupName
import app.event.GroupRef
import app.event.GroupTarget
import app.event.NamesWithIndex
import app.event.OptionalPair
import app.voice.helper.requestOssToken
import app.media.MessageProcessor
import app.network.ErrorMessages
import app.network.ResultHandler
import app.network.UploadCallback
import app.network.UploadQueue
import okhttp3.FormBody
import org.greenrobot.eventbus.ThreadMode
import app.util.DisplayUtils
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder

/**
 * Registered on EventBus from initData until onDestroy, so it receives GroupRef events while
 * alive; groupRemarkEvent is its only subscriber method.
 */
class GroupDetailsActivity :
    BaseAct() {
    /**
     * Grid contents: real members, followed for managers by two menu tiles flagged isGroupMenu
     * with state "add" or "delete". This is the list given to the adapter, so performAction(1)
     * clears and refills it and then calls notifyDataSetChanged.
     */
    private val members: ArrayList<ExtUserBean> by lazy {  ArrayList<ExtUserBean>() }

    private lateinit var adapter: BaseListAdapter<ExtUserBean>
    /**
     * Set on every fetch by performAction(1): true when the server reports isIs_owner or the group
     * role is 2. It gates name and avatar editing, the delete option and the extras passed to
     * member screens.
     */
    private var isManager = false
    private var groupId: String? = null
    /**
     * Group as last returned by the server. It stays null until the first fetch in
     * performAction(1) succeeds, so handlers that read it do nothing before then.
     */
    var groupDetails: GroupDetailsBean? = null
    /**
     * True unless the server's add_friend field is "on"; passed on to the member details and
     * all-members screens.
     */
    private var isAllowAdd = false


    /**
     * Message from the last fetch's noticeBean, forwarded to GroupAnnounceActivity as a
     * Parcelable.
     */
    private var notice: MsgBean? = null
    /**
     * Total member count from the server, which can be larger than the number of grid tiles; the
     * add tile compares it with the group_member_limit preference.
     */
    private var memberCount = 0

    /**
     * Rebuilt on each fetch from data.manager_uid followed by every supervise_uid entry.
     */
    private val managerUids = ArrayList<String>()

    lateinit var binding: ProfileBinding
    /**
     * Absolute path of the file the camera writes to. It is set in launchCamera and read when
     * request 2 returns, so the photo can be handed to CropActivity.
     */
    private var cameraFilePath: String? = null

    override fun createContentView(): View {
        binding = ProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // Paired with unregister in onDestroy; groupRemarkEvent receives GroupRef events for the
        // life of the screen.
        EventBus.getDefault().register(this)
        groupId = intent.getStringExtra("gid")
        // The preference is a comma-joined list of chat keys per user, such as "group7,group9";
        // the switch is on when this group's key is in it, and any error while reading it leaves
        // the switch off.
        binding.notificationItem.isSelected = try {
            PrefsStore.getString(
                this,
                "releaseautoCleanArrays" + App.uid,
                ""
            ).split(",").contains("group$groupId")
        } catch (e: Exception) {
            false
        }
        // The current user's own name, shown in passcodeItem when there is no per-group
        // user_remark.
        val username = DbDao.getOrCreate(applicationContext)?.getUserInfo(App.uid!!)
        val group = DbDao.getOrCreate(applicationContext)?.getGroupDetails(groupId!!)
        // The isTop and isDisturb flags come from the local chat relation keyed "group<gid>",
        // where 1 means on; a missing relation leaves both switches as they are.
        DbDao.getOrCreate(applicationContext)?.run {
            getChatRelation("group$groupId")?.run {
                binding.languageItem.isSelected = isTop == 1
            }
        }

        DbDao.getOrCreate(applicationContext)?.run {
            getChatRelation("group$groupId")?.run {
                binding.securityItem.isSelected =
                    isDisturb == 1
            }
        }


        if (group != null) {
            binding.passcodeItem.setMsgCount(
                if (!TextUtils.isEmpty(group.user_remark)) group.user_remark else
                    username?.name
            )
        }

         adapter = object : BaseListAdapter<ExtUserBean>(
            this@GroupDetailsActivity,
            R.layout.chat_read_item,
            members
        ) {
            // Menu tiles load their drawable resource and hide the role badge. Real members load
            // their avatar through MessageProcessor.echoFrom, circle-cropped with the default
            // avatar as placeholder.
            override fun convert(holder: ItemViewHolder, bean: ExtUserBean) {
                com.bumptech.glide.Glide.with(this@GroupDetailsActivity).asBitmap()
                    .load(if (bean.isGroupMenu) bean.resource else MessageProcessor.echoFrom(bean.avatar))
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()).placeholder(R.drawable.default_avatar))
                    .into(holder.getImageView(R.id.imgAvatar))
                holder.getView(R.id.imgRole).visibility = if (bean.isGroupMenu) View.GONE else View.VISIBLE
                // Name order: remark first, which a fetch fills from the local contact name, then
                // user_remark, then nickname.
                holder.getTextView(R.id.tvName).text =
                    bean.remark ?: if (TextUtils.isEmpty(bean.user_remark)) bean.nickname else bean.user_remark
            }
        }
        binding.list.adapter = adapter
    }

    override fun initListener() {
        binding.header.setOnClickListener { onBackClick(it) }

        adapter.setOnItemClickListener { view, i ->
            onMemberClick(view, i)
        }

        binding.nameText.setOnClickListener { openAllMembers(it) }

        binding.storageItem.setOnClickListener { openAnnouncement(it) }

        binding.footer.setOnClickListener { openQrCode(it) }

        binding.securityItem.setOnClickListener{ onDisturbClick(it)}

        binding.languageItem.setOnClickListener{ toggleTopChat(it)}

        binding.phoneText.setOnClickListener { showGroupActionDialog(it) }

        binding.appearanceItem.setOnClickListener { showClearHistoryDialog(it) }

        binding.folderItem.setOnClickListener { onEditNameClick(it) }

        binding.dataItem.setOnClickListener { onSearchHistoryClick(it) }

        binding.passcodeItem.setOnClickListener { openGroupUserName(it) }

        binding.notificationItem.setOnClickListener { toggleAutoCleanArray(it) }

        binding.stickersSection.setOnClickListener { onAvatarClick(it) }

        binding.avatar.setOnClickListener { openAvatarPreview(it) }

        binding.twoStepItem.setOnClickListener { openGroupManager(it) }

        binding.lastItem.setOnClickListener { showInviteDialog(it) }

        binding.privacyItem.setOnClickListener { toggleShowInSearch(it)}

        binding.sessionsItem.setOnClickListener { onRemarkClick(it)}

    }

    override fun initView() {
        // Five columns, so the at most ten tiles that performAction(1) puts in members fill two
        // rows.
        binding.list.layoutManager = GridLayoutManager(this, 5)
    }


    private fun toggleTopChat(view: View) {
        // Nothing happens until the group details have loaded. The pin request goes to the
        // server, and listeners are told through a type-3 event once it is accepted.
        if (groupDetails != null) {
            performAction(3)
        }
    }

    /**
     * Deleting is offered only when isManager is set and role is 1. Everyone else, including role
     * 2 managers, gets the leave confirmation.
     */
    private fun showGroupActionDialog(view: View) {
        val group = groupDetails
        if (isManager && group != null && group.role == 1) {
            TitleDialog(this).setTitle(getString(R.string.confirm_delete_group))
                .setOnConfirmListener(View.OnClickListener { performDelete(view) }).show()
        } else {
            TitleDialog(this).setTitle(getString(R.string.confirm_leave_group))
                .setOnConfirmListener(View.OnClickListener { performLeave(view) }).show()
        }
    }

    /**
     * Code 0 asks the server to delete the whole group.
     */
    private fun performDelete(view: View) {
        performAction(0)
    }

    /**
     * Code 2 asks the server to remove the current user from the group.
     */
    private fun performLeave(view: View) {
        performAction(2)
    }

    /**
     * The dialog gets no title here, only the confirm action.
     */
    private fun showClearHistoryDialog(view: View) {
        TitleDialog(this).setOnConfirmListener(View.OnClickListener { clearChatHistory(view) }).show()
    }

    /**
     * Only local messages stored under "group<gid>" are removed, and nothing is sent to the
     * server. The GroupTarget event with type 1 lets other screens drop their copies.
     */
    private fun clearChatHistory(view: View) {
        DbDao.getOrCreate(applicationContext)?.deleteMsgsByKey("group$groupId")
        EventBus.getDefault().post(
            GroupTarget(
                1,
                groupId,
                "group"
            )
        )
        showToast(getString(R.string.chat_history_cleared))
    }

    /**
     * Request 5 returns the new name as "content"; onActivityResult then shows it and sends it
     * with updateGroupName. Non-managers get a toast instead.
     */
    private fun onEditNameClick(view: View) {
        if (isManager) {
            startActivityForResult(
                Intent(
                    this,
                    EditNameActivity::class.java
                ).putExtra("type", 2)
                    .putExtra("name", groupDetails?.groupname), 5
            )
        } else {
            showToast(getString(R.string.only_manager_can_edit))
        }
    }

    /**
     * Request 1: when the search screen returns OK, its result is passed up to this screen's
     * caller and this screen closes.
     */
    private fun onSearchHistoryClick(view: View) {
        startActivityForResult(
            Intent(
                this,
                SearchChatHistoryActivity::class.java
            ).putExtra("id", "group$groupId"), 1
        )
    }

    /**
     * passcodeItem holds the user's name in this group, as set from initData or groupRemarkEvent.
     */
    private fun openGroupUserName(view: View) {
        startActivity(
            Intent(
                this,
                GroupUserNameActivity::class.java
            )
                .putExtra("gid", groupId)
                .putExtra("name", binding.passcodeItem.text)
        )
    }

    /**
     * view is notificationItem, so after the flip view.isSelected is the new state. Worked example
     * for group3: turning on, stored "group1" becomes "group1,group3", and stored "" becomes
     * ",group3", which still matches in initData because the split yields an empty entry and
     * "group3". Turning off, ",group3" splits into "" and "group3", the filter keeps "", and "" is
     * stored.
     */
    private fun toggleAutoCleanArray(view: View) {
        binding.notificationItem.isSelected = !view.isSelected
        PrefsStore.putString(
            this, "releaseautoCleanArrays" + App.uid,
            if (view.isSelected) PrefsStore.getString(
                this,
                "releaseautoCleanArrays" + App.uid,
                ""
            ) + ",group$groupId" else PrefsStore.getString(
                this,
                "releaseautoCleanArrays" + App.uid,
                ""
            ).split(",").filter { it != "group$groupId" }.joinToString(",")
        )
    }

    /**
     * Managers choose between camera and album in CardDialog. Others can only view the current
     * avatar full screen, once groupDetails has loaded.
     */
    private fun onAvatarClick(view: View) {
        if (isManager) {
            CardDialog(this).setOnConfirmListener(View.OnClickListener { onAvatarSourceSelected(it) }).show()
        } else {
            groupDetails?.run {
                startActivity(Intent(this@GroupDetailsActivity, ShowPicActivity::class.java).putExtra("path", avatar))
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * card_title starts the camera path (request 2, after the permission check) and card_subtitle
     * the album (request 3); both end in CropActivity with request 7.
     */
    private fun onAvatarSourceSelected(view: View) {
        when (view.id) {
            R.id.card_title -> checkCameraPermission()
            R.id.card_subtitle -> DisplayUtils.openAlbum(this, 3)
            else -> {}
        }
    }

    /**
     * Opens the same full-screen viewer that non-managers get from onAvatarClick, with no
     * transition animation.
     */
    private fun openAvatarPreview(view: View) {
        groupDetails?.run {
            startActivity(
                Intent(
                    this@GroupDetailsActivity,
                    ShowPicActivity::class.java
                ).putExtra("path", avatar)
            )
            overridePendingTransition(0, 0)
        }
    }

    private fun openGroupManager(view: View) {
        startActivity(Intent(this, GroupManagerActivity::class.java).putExtra("gid", groupId))
    }

    private fun showInviteDialog(view: View) {
        NumberPickerDialog(this).show()
    }

    /**
     * The body sends the opposite of the current switch, and flag carries the new state. The
     * switch flips at once, before the server replies. Example: with the switch on, it sends
     * is_show=0 and flag=false and leaves the switch off. Type 0 makes remarkGroup put flag into
     * its event.
     */
    private fun toggleShowInSearch(view: View) {
        remarkGroup(
            FormBody.Builder()
                .add("gid", groupId.toString())
                .add("is_show", if (binding.privacyItem.isSelected) "0" else "1")
                .build(), 0, flag = !binding.privacyItem.isSelected
        )
        binding.privacyItem.isSelected = !binding.privacyItem.isSelected
    }

    /**
     * Request 8 returns the new remark as "name", which onActivityResult sends through remarkGroup
     * with type 1.
     */
    private fun onRemarkClick(view: View) {
        groupDetails?.run {
            startActivityForResult(
                Intent(
                    this@GroupDetailsActivity,
                    GroupUserNameActivity::class.java
                ).putExtra("isRequest", false).putExtra("name", remark), 8
            )
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Menu tiles open GroupOperateMemberActivity with type 0 for "add" and 1 for "delete". Adding
     * is refused once memberCount reaches the group_member_limit preference, default 1000, so a
     * group of 1000 shows the toast. Role falls back to 1 when groupDetails is null. Real members
     * open their details screen. Any exception, such as an index past the list, is swallowed.
     */
    private fun onMemberClick(view: View, i: Int) {
        try {
            val member = members[i]
            if (member.isGroupMenu) {
                if (member.state == "add" && memberCount >= PrefsStore.getInt(
                        applicationContext,
                        "group_member_limit",
                        1000
                    )
                ) {
                    showToast(getString(R.string.group_member_limit_reached))
                    return
                }
                val intent = Intent(this, GroupOperateMemberActivity::class.java)
                    .putExtra("type", if (member.state == "add") 0 else 1)
                    .putExtra("gid", groupId)
                    .putExtra("role", groupDetails?.role ?: 1)
                startActivity(intent)
            } else {
                startActivity(
                    Intent(this, UserDetailsActivity::class.java)
                        .putExtra("uid", member.uid)
                        .putExtra("isManager", isManager)
                        .putExtra("isAllowAdd", isAllowAdd)
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The file is created before the camera starts so that its path can be kept for request 2.
     */
    private fun launchCamera() {
        val file = DisplayUtils.createImageFile(this)
        cameraFilePath = file.absolutePath
        DisplayUtils.openCamera(this, 2, file)
    }

    private fun openAllMembers(view: View) {
        startActivity(
            Intent(this, GroupAllUserActivity::class.java)
                .putExtra("gid", groupId)
                .putExtra("isAllowAdd", isAllowAdd)
        )
    }

    /**
     * Request 0 returns the edited announcement as "content", which is written into groupDetails
     * and shown without a new fetch.
     */
    private fun openAnnouncement(view: View) {
        startActivityForResult(
            Intent(
                this,
                GroupAnnounceActivity::class.java
            ).putExtra("content", groupDetails?.groupnotice)
                .putExtra("gid", groupId)
                .putExtra("isOwner", isManager)
                .putExtra("userRemark", groupDetails?.user_remark)
                .putExtra("notice", notice as android.os.Parcelable?), 0
        )
    }

    /**
     * Passes both the internal gid and the group's gaccount.
     */
    private fun openQrCode(view: View) {
        startActivity(
            Intent(this, ShowQRCodeActivity::class.java)
                .putExtra("gid", groupId)
                .putExtra("groupId", groupDetails?.gaccount)
        )
    }

    /**
     * A global "isSilent" preference blocks the mute toggle with a tip; otherwise performAction(4)
     * asks the server.
     */
    private fun onDisturbClick(view: View) {
        if (PrefsStore.getBoolean(this, "isSilent", false)) {
            showToast(getString(R.string.silent_mode_tip))
        } else {
            performAction(4)
        }
    }


    /**
     * Without CAMERA permission it requests it with code 6 and stops. The camera opens here only
     * when the permission is already granted.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 6)
        } else {
            launchCamera()
        }
    }

    /**
     * Runs one server call chosen by code: 0 delete, 1 fetch details, 2 leave, 3 pin, 4 mute; any
     * other code does nothing. In each, the handler's onFailure receives the parsed body and acts
     * only on code 200, while onSuccess at most hides the loading view.
     */
    fun performAction(action: Int) {

        when (action) {
            0 -> {
                binding.contentLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this@GroupDetailsActivity,
                    "delete_group/$groupId",
                    FormBody.Builder().build(),
                    BaseResData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(o: Any?) {
                            binding.contentLayout.hideLoading()
                        }

                        override fun onFailure(o: Any?) {
                            binding.contentLayout.hideLoading()
                            // On code 200 the group is removed everywhere this screen reaches: a
                            // ContactInfo type 0 event, local messages, the open TeamChatActivity,
                            // local details and the MobPush tag "prod_g_<gid>"; then this screen
                            // closes. Any other code shows the server's msg.
                            o.let {
                                it as BaseResData
                                if (it.code == 200) {
                                    EventBus.getDefault().post(
                                        ContactInfo(0,
                                            groupId!!,
                                            null,
                                            "group")
                                    )
                                    DbDao.getOrCreate(applicationContext)
                                        ?.deleteMsgsByKey("group$groupId")
                                    TeamChatActivity.instance?.finish()
                                    DbDao.getOrCreate(applicationContext)
                                        ?.deleteGroupDetails(groupId!!)

                                    MobPush.deleteTags(arrayOf("prod_g_$groupId"))
                                    finish()
                                } else {
                                    showToast(it.msg)
                                }
                            }
                        }
                    })
            }

            // The fetch shows no loading view. It runs from onResume and after updateGroupName, so
            // each return to this screen refreshes everything set below.
            1 -> OkClientHelper.getWithActivity(
                this@GroupDetailsActivity, "detail_group/${groupId}",
                GroupInfoData::class.java, object : ResultHandler {
                    override fun onSuccess(o: Any?) {
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onFailure(o: Any?) {
                        o.let {
                            it as GroupInfoData
                            val data = it.data
                            if (data != null) {
                                // members is emptied before being rebuilt from this reply,
                                // together with notice and memberCount.
                                members.clear()
                                notice = data.noticeBean
                                memberCount = data.total
                                val detailsBean = data.group
                                if (detailsBean != null) {
                                    // is_show 1 turns privacyItem on; toggleShowInSearch later
                                    // sends the opposite of that switch back.
                                    binding.privacyItem.isSelected = detailsBean.is_show == 1
                                    val w = com.bumptech.glide.Glide.with(this@GroupDetailsActivity)
                                    val load = w
                                        .load(detailsBean.avatar)
                                        .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.default_group_avatar))
                                    load.into(binding.avatar)

                                    // The first time a group is seen, its details are saved with
                                    // the owner flag and the joined manager ids. Later fetches
                                    // change only the avatar, name, manager ids, is_show and
                                    // remark on the stored bean and keep its other fields.
                                    val bean = DbDao.getOrCreate(applicationContext)
                                        ?.getGroupDetails(detailsBean.gid)
                                    // supervise_uid joined by commas, for example ["4","9"]
                                    // becomes "4,9"; null becomes an empty string.
                                    val manageIds = data.supervise_uid?.joinToString(",") ?: ""

                                    if (bean == null) {
                                        DbDao.getOrCreate(applicationContext)?.saveGroupDetails(
                                            detailsBean.run {
                                                isIs_owner = data.isIs_owner
                                                managerId = manageIds
                                                this
                                            }
                                        )
                                    } else {
                                        if (!TextUtils.isEmpty(bean.nearbyNoticeMid)) {
                                            bean.nearbyNoticeMid = bean.nearbyNoticeMid
                                        }
                                        bean.run {
                                            avatar = detailsBean.avatar
                                            groupname = detailsBean.groupname
                                            managerId = manageIds
                                            is_show = detailsBean.is_show
                                            remark = detailsBean.remark


                                            DbDao.getOrCreate(applicationContext)
                                                ?.updateGroupDetails(bean)

                                        }
                                    }
                                    with(binding) {
                                        with(securityItem) {
                                            // A mute flag already on from the local chat relation
                                            // is kept; here the server value can only turn the
                                            // switch on.
                                            if (!securityItem.isSelected) {
                                                securityItem.isSelected = detailsBean.is_disturb == 1
                                            }
                                        }
                                        groupDetails = detailsBean
                                        isAllowAdd = detailsBean.add_friend != "on"
                                        stickersItem.setMsgCount(detailsBean.gaccount)
                                        storageItem.setMsgCount(detailsBean.groupnotice)
                                        folderItem.setMsgCount(detailsBean.groupname)
                                        sessionsItem.setMsgCount(detailsBean.remark)

                                        // With a remark set, sessionsItem shows the remark and
                                        // usernameText shows the real group name; without a remark
                                        // that line is hidden.
                                        if (!TextUtils.isEmpty(detailsBean.remark)) {
                                            usernameText.visibility = View.VISIBLE
                                            usernameText.text = detailsBean.groupname
                                        } else {
                                            usernameText.visibility = View.GONE
                                        }
                                        managerUids.clear()
                                        managerUids.add(data.manager_uid)
                                        data.supervise_uid?.run { managerUids.addAll(this) }

                                        // Role 1 relabels the action button as dismiss, matching
                                        // the delete branch of showGroupActionDialog.
                                        groupDetails?.run {
                                            if (role == 1) {
                                                binding.phoneText.text =
                                                    getString(R.string.dismiss_group)
                                            }
                                        }
                                    }
                                }

                                with(binding.bioText) {
                                    text = "${getString(R.string.group_members)}(${data.total})"
                                }

                                // isIs_owner or role 2 grants manager rights and shows
                                // twoStepItem; role 2 still gets the leave label.
                                if (data.isIs_owner || groupDetails?.role == 2) {
                                    binding.twoStepItem.visibility = View.VISIBLE
                                    isManager = true
                                    if (groupDetails?.role == 2) {
                                        binding.phoneText.text =
                                            getString(R.string.leave_group)
                                    }
                                } else {
                                    isManager = false
                                    binding.twoStepItem.visibility = View.GONE
                                    binding.phoneText.text =
                                        getString(R.string.leave_group)
                                }

                                var m = data.members
                                if (m != null) {
                                    members.run {
                                        // Managers get 8 members plus the add and delete tiles,
                                        // others get 10 members, so there are at most ten tiles.
                                        // Example: a manager in a 15-member group sees 8 members,
                                        // then add, then delete.
                                        if ((isManager || groupDetails!!.role == 2) && m.size > 8) {
                                            m = m.subList(0, 8)
                                        } else if (!isManager && groupDetails!!.role != 2 && m.size > 10) {
                                            m = m.subList(0, 10)
                                        }

                                        addAll(m)
                                        // 群主/群管理员显示添加和删除成员按钮
                                        if (isManager || groupDetails!!.role == 2) {
                                            members.add(
                                                ExtUserBean().apply {
                                                    nickname = ""
                                                    isGroupMenu = true
                                                    resource =
                                                        R.drawable.ic_group_add
                                                    state = "add"
                                                })
                                            members.add(
                                                ExtUserBean().apply {
                                                    nickname = ""
                                                    isGroupMenu = true
                                                    state = ("delete")
                                                    resource = R.drawable.ic_group_remove
                                                })
                                        }
                                    }

                                    // Only real members, whose state is empty, are checked. When
                                    // the local name for the uid differs from the nickname, it is
                                    // stored as remark, which the adapter shows first.
                                    val tpl = ArrayList<ExtUserBean>()
                                    for (memberBean in members) {
                                        if (TextUtils.isEmpty(memberBean.state)) {
                                            tpl.add(memberBean)
                                        }
                                    }

                                    for (memberBean in tpl) {
                                        DbDao.getOrCreate(applicationContext)?.let { dao ->
                                            val userName = dao.getNameFromUid(memberBean.uid)
                                            if (userName != null) {
                                                if (memberBean.nickname != userName) {
                                                    memberBean.remark = (userName)
                                                }
                                            }
                                        }
                                    }

                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                })

            // Leaving does the same cleanup as deleting, but the local data goes first, and a
            // NamesWithIndex event with "group-<gid>" and 1 is also posted.
            2 -> {
                binding.contentLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this@GroupDetailsActivity,
                    "leave_group/$groupId",
                    FormBody.Builder().build(),
                    BaseResData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(o: Any?) {
                            binding.contentLayout.hideLoading()
                        }

                        override fun onFailure(o: Any?) {
                            binding.contentLayout.hideLoading()
                            o.let {
                                it as BaseResData
                                if (it.code == 200) {
                                    DbDao.getOrCreate(applicationContext)
                                        ?.deleteMsgsByKey("group$groupId")
                                    DbDao.getOrCreate(applicationContext)
                                        ?.deleteGroupDetails(groupId!!)//删除群


                                    TeamChatActivity.instance?.finish()
                                    EventBus.getDefault().post(
                                        ContactInfo(
                                            0,
                                            groupId!!,
                                            null,
                                            "group"
                                        )
                                    )
                                    EventBus.getDefault().post(
                                        NamesWithIndex(
                                            arrayOf("group-$groupId"),
                                            1
                                        )
                                    )
                                    arrayOf("prod_g_$groupId").let {
                                        MobPush.deleteTags(it)
                                    }

                                    finish()
                                } else {
                                    showToast(it.msg)
                                }
                            }
                        }

                    })
            }

            // Pin and mute both send type 2 with the gid. On code 200 the switch flips and a
            // ContactInfo event with the same code, 3 or 4, is posted.
            3 -> {
                binding.contentLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this@GroupDetailsActivity,
                    "top_chat",
                    FormBody.Builder().add("type", "2").add("id", groupId.toString())
                        .build(),
                    BaseResData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(o: Any?) {
                            binding.contentLayout.hideLoading()
                        }

                        override fun onFailure(o: Any?) {
                            binding.contentLayout.hideLoading()
                            o.let {
                                it as BaseResData
                                if (it.code == 200) {
                                    binding.languageItem.isSelected =
                                        !binding.languageItem.isSelected
                                    EventBus.getDefault().post(
                                        ContactInfo(
                                            3,
                                            groupId!!
                                        )
                                    )
                                } else {
                                    showToast(it.msg)
                                }
                            }
                        }

                    })
            }
            4 -> {
                binding.contentLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this@GroupDetailsActivity,
                    "disturb_chat",
                    FormBody.Builder().add("type", "2").add("id", groupId.toString()).build(),
                    BaseResData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(o: Any?) {
                            binding.contentLayout.hideLoading()
                        }

                        override fun onFailure(o: Any?) {
                            binding.contentLayout.hideLoading()
                            o.let {
                                it as BaseResData
                                if (it.code == 200) {
                                    binding.securityItem.isSelected = !binding.securityItem.isSelected
                                    EventBus.getDefault().post(
                                        ContactInfo(
                                            4,
                                            groupId!!
                                        )
                                    )
                                } else {
                                    showToast(it.msg)
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Shows the loading view and uploads the local file b under "avatar" with an OSS token;
     * AvatarUpdateCallback receives the upload's result. With no token the loading view is hidden
     * and nothing else happens.
     */
    fun updateAvatar(b: String) {
        binding.contentLayout.showLoading()

        this@GroupDetailsActivity.requestOssToken { token->
            if (token!= null) {
                UploadQueue(
                    this@GroupDetailsActivity,
                    token.endpoint, token.bucketName, "avatar", token,
                    AvatarUpdateCallback(this@GroupDetailsActivity), arrayListOf(b)
                )
            } else {
                binding.contentLayout.hideLoading()
            }
        }
    }

    /**
     * Sends avatar string b for this group. It hides the loading view but never shows it. On code
     * 200 a ContactInfo type 13 event carries b.
     */
    fun updateGroupPortrait(b: String) {
        OkClientHelper.postWithActivity(
            this@GroupDetailsActivity,
            "group_portrait",
            FormBody.Builder().add("gid", groupId!!).add("avatar", b).build(),
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(o: Any?) {
                    binding.contentLayout.hideLoading()
                }

                override fun onFailure(o: Any?) {
                    val data = o as BaseResData
                    binding.contentLayout.hideLoading()
                    if (data.code == 200) {
                        EventBus.getDefault().post(
                            ContactInfo(
                                13,
                                groupId!!,
                                b
                            )
                        )
                    } else {
                        showToast(data.msg)
                    }
                }
            })
    }


    /**
     * On code 200 the GroupName event carries the remark when one is set, otherwise the new name.
     * Whatever the code, performAction(1) then fetches the group again.
     */
    fun  updateGroupName(body: FormBody, name: String?) {
        binding.contentLayout.showLoading()
        OkClientHelper.postWithActivity(
            this@GroupDetailsActivity,
            "update_group",
            body,
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(o: Any?) {
                    binding.contentLayout.hideLoading()
                }

                override fun onFailure(o: Any?) {
                    o.let {
                        it as BaseResData
                        if (it.code == 200) {
                            EventBus.getDefault().post(
                                GroupName(
                                    groupId!!,
                                    if (!TextUtils.isEmpty(groupDetails?.remark)) groupDetails!!.remark!! else name!!
                                )
                            )
                        } else {
                            showToast(it.msg)
                        }
                    }
                    performAction(1)
                    binding.contentLayout.hideLoading()
                }

            })
    }

    /**
     * Type 0 posts OptionalPair(gid, null, flag) for the is_show switch. Any other type posts the
     * name, falling back to the group's name when the new remark is empty. onSuccess shows the
     * text that ErrorMessages gives for the body.
     */
    fun remarkGroup(body: FormBody, type: Int, name: String? = null, flag: Boolean? = null) {
        binding.contentLayout.showLoading()
        OkClientHelper.postWithActivity(
            this@GroupDetailsActivity,
            "remark_group",
            body,
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(o: Any?) {
                    binding.contentLayout.hideLoading()
                    showToast(ErrorMessages.getErrorMessage(o))
                }

                override fun onFailure(resultBody: Any?) {
                    binding.contentLayout.hideLoading()
                    val data = resultBody as BaseResData
                    if (data.code == 200) {
                        if (type == 0) {
                            EventBus.getDefault().post(OptionalPair(
                                groupId, null, flag
                            ))
                        } else {
                            EventBus.getDefault().post(
                                OptionalPair(groupId,
                                    name.let {
                                        if (TextUtils.isEmpty(it)) groupDetails!!.groupname else name
                                    }, null
                                ))
                        }
                    } else {
                        showToast(data.msg)
                    }
                }

            })
    }


    /**
     * Android delivers results before onResume, so the fetch there picks up changes made here. Any
     * result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            0 -> if (data != null) {
                groupDetails?.groupnotice = data.getStringExtra("content")
                binding.storageItem.setMsgCount(data.getStringExtra("content"))
            }

            1 -> if (data != null) {
                setResult(RESULT_OK, data)
                finish()
            }

            // The camera result carries no data; the photo is in the file at cameraFilePath.
            2 -> startActivityForResult(
                Intent(
                    this,
                    CropActivity::class.java
                ).putExtra("path", cameraFilePath), 7
            )

            // The album result passes the picked uri to CropActivity instead of a path.
            3 -> if (data != null) {
                startActivityForResult(
                    Intent(
                        this,
                        CropActivity::class.java
                    ).putExtra("uri", data.data), 7
                )
            }

            // The new name is shown before the server accepts it.
            5 -> if (data != null) {
                data.getStringExtra("content")?.run {
                    binding.folderItem.setMsgCount(this)
                    updateGroupName(
                        FormBody.Builder().add("gid", groupId!!).add(
                            "groupname",
                            this
                        ).build(), this
                    )
                }
            }

            // CropActivity's "result" is the local file that updateAvatar uploads.
            7 -> if (data != null) {
                data.getStringExtra("result")?.run {
                    updateAvatar(this)
                }
            }

            8 -> if (data != null) {
                val name = data.getStringExtra("name")
                remarkGroup(
                    FormBody.Builder()
                        .add("gid", groupId.toString()).add(
                            "remark",
                            name.toString()
                        ).build(), 1, name
                )
                // The row updates at once. An empty remark also hides usernameText, and the fetch
                // in onResume sets both again.
                binding.sessionsItem.setMsgCount(name)
                if (TextUtils.isEmpty(name)) {
                    binding.usernameText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only events for this group apply. With an empty label, the nickname cached under "userCache"
     * is shown and stored in user_remark instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupRemarkEvent(event: GroupRef) {
        if (event.groupId != groupId) return
        val name: String? = if (!TextUtils.isEmpty(event.label)) {
            event.label.also {
                binding.passcodeItem.setMsgCount(it)
            }
        } else {
            val bean = SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java)
            binding.passcodeItem.setMsgCount(bean.nickname)
            bean.nickname
        }
        groupDetails?.user_remark = (name)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fetches the group on every resume, including the first, because initData reads only local
     * data.
     */
    override fun onResume() {
        super.onResume()
        performAction(1)
    }

    companion object
}
