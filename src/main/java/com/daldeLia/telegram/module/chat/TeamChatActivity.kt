package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AudioPlayer
import app.common.SharedPrefsUtil
import app.common.TickHandler
import app.dialog.ConfirmDialog
import app.event.ContactInfo
import app.event.ForwardInfo
import app.event.GroupName
import app.event.GroupTarget
import app.event.MsgBatch
import app.event.MsgRead
import app.event.MsgSend
import app.event.MsgUpdate
import app.event.MsgWithIndex
import app.event.SocketTypeEvent
import app.event.TypeId
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.MessageListener
import app.ui.PlaybackEvents
import app.ui.binding.ChatWindowBinding
import app.util.DisplayUtils
import app.voice.helper.MessageBuilder
import app.voice.helper.cancelSuperAdmin
import app.voice.helper.findFirst
import app.voice.helper.postForm
import app.voice.helper.setSuperAdmin
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseSensorActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.db.RecentChatListTable
import com.daldeLia.telegram.entity.AdminBean
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.PhotoData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.group.GroupDetailsActivity
import com.daldeLia.telegram.module.chat.group.VoiceCallSelectActivity
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.module.other.MediaShowPicActivity
import com.daldeLia.telegram.msgType.MsgAudio
import com.daldeLia.telegram.msgType.MsgCall
import com.daldeLia.telegram.msgType.MsgFile
import com.daldeLia.telegram.msgType.MsgGroupNotice
import com.daldeLia.telegram.msgType.MsgNotify
import com.daldeLia.telegram.msgType.MsgPhoto
import com.daldeLia.telegram.msgType.MsgText
import com.daldeLia.telegram.msgType.MsgVideo
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.TimeFormatter
import time.TimeUtils

/**
 * Chat screen for one group, the group counterpart of P2PActivity. mData holds messages
 * newest-first (index 0 at the bottom of the reversed list). Every database and recent-chat lookup
 * uses the key "group" + gid, and outgoing messages carry type "group" and to = gid.
 */
class TeamChatActivity : BaseSensorActivity(), PlaybackEvents, MessageListener {
    private var inputPanel: InputPanel? = null

    /** 群id */
    private var gid: String? = null

    private lateinit var _binding: ChatWindowBinding
    private val mData: ArrayList<MsgBean> by lazy(MsgListFactory)
    lateinit var adapter: BaseListAdapter<MsgBean>

    /** Admin uids of the group (supervise_uid from detail_group). */
    val memberIds: MutableList<String> = ArrayList()

    /** True when the current user owns the group. */
    private var isOwner = false

    private var groupDetails: GroupDetailsBean? = null
    private var pageIndex = 0
    private lateinit var userInfo: ExtUserBean
    private var draft: String? = null
    private var selectMode = false
    private var checkedCount = 0
    private val handler = TickHandler()
    private var lastMsgId: Long? = null
    private var recentChat: RecentChatListTable? = null
    private var geId: Long = -1
    private var pendingScrollIndex = -1

    private val audioPlay by lazy { AudioPlayer(this) }

    override fun createContentView(): View {
        _binding = ChatWindowBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        _binding.messageList.layoutManager = layoutManager
    }

    override fun initData() {
        gid = intent.getStringExtra("gid")
        geId = intent.getLongExtra("geId", -1)
        if (gid == null) {
            finish()
            return
        }
        // The panel opens the "@" picker (request 7) only when it knows the group id.
        inputPanel = InputPanel(_binding, this, this, gid)
        val name = intent.getStringExtra("name")
        draft = intent.getStringExtra("draft")
        recentChat = DbDao.getOrCreate(applicationContext)?.getRecentChatById("group" + gid)
        if (!draft.isNullOrEmpty()) {
            _binding.inputEdit.setText(draft)
        }
        groupDetails = DbDao.getOrCreate(applicationContext)?.getGroupDetails(gid!!)
        _binding.expandTitle.text = if (!name.isNullOrEmpty()) name else groupDetails?.groupname
        //检测并关闭单聊页面
        P2PActivity.instance?.finish()
        instance = this
        groupId = gid
        EventBus.getDefault().register(this)
        val user = SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java)
        if (user == null) {
            finish()
            return
        }
        userInfo = user

        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.itemChatMsg, mData) {
            val holders: MutableList<ItemViewHolder> = ArrayList()

            override fun onItemRemoved(item: MsgBean) {
                for (holder in holders) {
                    val child = (holder.getView(R.id.flMsg) as FrameLayout).getChildAt(0)
                    val bean = when (child) {
                        is MsgPhoto -> child.msgBean
                        is MsgText -> child.msgBean
                        is MsgAudio -> child.msgBean
                        is MsgVideo -> child.msgBean
                        is MsgFile -> child.msgBean
                        else -> null
                    }
                    if (bean == item) bindStatus(holder, item)
                }
            }

            override fun setSelectable(selectable: Boolean) {
                for (holder in holders) {
                    val child = (holder.getView(R.id.flMsg) as FrameLayout).getChildAt(0)
                    if (child is MsgAudio) child.refreshPlayState()
                }
            }

            @SuppressLint("RtlHardcoded")
            override fun convert(helper: ItemViewHolder, item: MsgBean) {
                val position = helper.itemView.tag as Int
                val time = helper.getTextView(R.id.tvTime)
                if (position == mData.size - 1 || !TimeUtils.isCloseTime(item.timestamp * 1000L, mData[position + 1].timestamp * 1000L)) {
                    time.visibility = View.VISIBLE
                    time.text = TimeFormatter.formatClock(item.timestamp)
                } else {
                    time.visibility = View.GONE
                }
                val layoutParams = helper.getView(R.id.llContent).layoutParams as FrameLayout.LayoutParams
                val notice = item.sub_type == "notice" || item.content_type == "group_notice"
                if (notice) {
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    helper.getImageView(R.id.ivAvatarLeft).visibility = View.GONE
                    helper.getImageView(R.id.ivAvatarRight).visibility = View.GONE
                } else {
                    Glide.with(applicationContext).asBitmap().load(MessageProcessor.echoFrom(item.avatar))
                        .apply(RequestOptions().centerCrop().placeholder(R.drawable.defaultAvatar).error(R.drawable.defaultAvatar))
                        .into(helper.getImageView(if (item.orientation == 0) R.id.ivAvatarLeft else R.id.ivAvatarRight))
                    layoutParams.gravity = if (item.orientation == 0) Gravity.LEFT else Gravity.RIGHT
                    helper.getImageView(R.id.ivAvatarLeft).visibility = if (item.orientation == 0) View.VISIBLE else View.GONE
                    helper.getImageView(R.id.ivAvatarRight).visibility = if (item.orientation == 0) View.GONE else View.VISIBLE
                }
                bindStatus(helper, item)

                // The owner and the admins may manage other members' messages.
                val adminBean = AdminBean()
                adminBean.setAdmin(isOwner || memberIds.contains(App.uid))
                val self = item.orientation == 1
                val frameLayout = helper.getView(R.id.flMsg) as FrameLayout
                frameLayout.removeAllViews()
                frameLayout.addView(
                    when (item.content_type) {
                        "notice" -> MsgNotify(this@TeamChatActivity, item)
                        "group_notice" -> MsgGroupNotice(this@TeamChatActivity, item)
                        "txt" -> MsgText(this@TeamChatActivity, item, self, null, adminBean)
                        "img" -> MsgPhoto(this@TeamChatActivity, item, self, mData.indexOf(item) == 0, false, adminBean)
                        "video" -> MsgVideo(this@TeamChatActivity, item, self, adminBean)
                        "call" -> MsgCall(this@TeamChatActivity, item, gid)
                        "voice" -> MsgAudio(this@TeamChatActivity, item, audioPlay, true, adminBean)
                        "file" -> MsgFile(this@TeamChatActivity, item, self, null, adminBean)
                        else -> View(this@TeamChatActivity)
                    }
                )

                val selectable = item.content_type in arrayOf("file", "txt", "img", "voice", "video")
                helper.getView(R.id.ivCheck).visibility = if (selectable && selectMode) View.VISIBLE else View.GONE
                helper.getView(R.id.viewSelect).visibility = if (selectMode) View.VISIBLE else View.GONE
                helper.getView(R.id.ivCheck).isSelected = item.isChecked
                helper.getView(R.id.ivAvatarRight).setOnClickListener {
                    startActivity(Intent(this@TeamChatActivity, UserDetailsActivity::class.java).putExtra("uid", item.from))
                }
                helper.getView(R.id.ivAvatarLeft).setOnClickListener {
                    startActivity(Intent(this@TeamChatActivity, UserDetailsActivity::class.java).putExtra("uid", item.from))
                }
                // The owner long-presses a member's avatar to grant or take back admin rights.
                helper.getView(R.id.ivAvatarLeft).setOnLongClickListener {
                    if (!isOwner) return@setOnLongClickListener false
                    onAdminToggle(item)
                    true
                }
                helper.getView(R.id.ivResend).setOnClickListener {
                    if (!item.isReSending) {
                        item.isReSending = true
                        dispatchMsg(item)
                    }
                }
                helper.getView(R.id.viewSelect).setOnClickListener {
                    if (!selectable) return@setOnClickListener
                    if (checkedCount >= 20 && !item.isChecked) {
                        showToast(String.format(getString(R.string.maxSelectTip), 20))
                        return@setOnClickListener
                    }
                    item.isChecked = !item.isChecked
                    checkedCount = if (item.isChecked) checkedCount + 1 else checkedCount - 1
                    helper.getView(R.id.ivCheck).isSelected = item.isChecked
                    _binding.labelFour.text = if (checkedCount == 0) "" else Html.fromHtml(String.format(getString(R.string.selectedCount), checkedCount))
                    val alpha = if (checkedCount == 0) 0.2F else 1F
                    _binding.proportionLayout.alpha = alpha
                    _binding.labelSix.alpha = alpha
                }
                if (!holders.contains(helper)) holders.add(helper)
            }

            private fun bindStatus(helper: ItemViewHolder, item: MsgBean) {
                helper.getView(R.id.ivResend).visibility = View.GONE
                // Group messages have no per-reader receipt, so the read label stays hidden.
                helper.getTextView(R.id.tvRead).visibility = View.GONE
                if (item.msgStatus == 1 && item.content_type != "txt") {
                    helper.getView(R.id.progressSending).visibility = View.VISIBLE
                } else {
                    if (item.msgStatus == 2 && item.sub_type != "notice") {
                        helper.getView(R.id.ivResend).visibility = View.VISIBLE
                    }
                    helper.getView(R.id.progressSending).visibility = View.GONE
                }
                if (item.content_type == "video") {
                    val child = (helper.getView(R.id.flMsg) as FrameLayout).getChildAt(0)
                    if (child is MsgVideo) child.refreshThumbnail()
                }
            }
        }
        _binding.messageList.setHasFixedSize(true)
        _binding.messageList.overScrollMode = View.OVER_SCROLL_NEVER
        _binding.messageList.adapter = adapter
        getLocal()
        loadGroupInfo()
    }

    override fun initListener() {
        _binding.swipeRefresh.setOnRefreshListener {
            if (mData.isNotEmpty()) lastMsgId = mData[mData.size - 1].id
            pageIndex++
            getLocal()
        }
        _binding.topBar.setOnClickListener { finish() }
        _binding.backImage.setOnClickListener {
            startActivityForResult(Intent(this, GroupDetailsActivity::class.java).putExtra("gid", gid), 6)
        }
        _binding.labelFive.setOnClickListener { clickSendMsg() }
        _binding.emojiImage.setOnClickListener {
            startActivity(Intent(this, VoiceCallSelectActivity::class.java).putExtra("gid", gid))
        }
        _binding.labelSix.setOnClickListener { onForwardClick() }
        _binding.proportionLayout.setOnClickListener { onDeleteClick() }
        _binding.messageList.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
            if (hasFocus && pendingScrollIndex != -1) {
                _binding.messageList.scrollToPosition(pendingScrollIndex)
                pendingScrollIndex = -1
            }
        }
    }

    /** Loads one page of stored messages; the page grows with the unread count (20..99). */
    private fun getLocal() {
        val unread = recentChat?.bean?.unread_count ?: 0
        // A screen opened from a search result ("geId") loads from that message on, once.
        DbDao.getOrCreate(applicationContext)?.queryMsgPageRx(
            "group" + gid, null, lastMsgId, if (unread > 20) minOf(unread, 99) else 20,
            if (geId == -1L) null else geId
        )?.list()?.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())?.subscribe { page ->
            onLocalMessages(page)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLocalMessages(page: List<MsgBean>) {
        _binding.swipeRefresh.isRefreshing = false
        for (datum in page) {
            datum.isChecked = false
            mData.add(MessageProcessor.prepareMessage(MessageProcessor.markOwnMessage(datum)))
        }
        if (pageIndex == 0) {
            adapter.notifyDataSetChanged()
            if (geId == -1L) _binding.messageList.scrollToPosition(0)
            geId = -1
            DbDao.getOrCreate(applicationContext)?.markAsRead("group" + gid)
            markRead()
        } else {
            adapter.notifyItemRangeInserted(mData.size - page.size, page.size)
        }
    }

    /** The chat is read: its recent row's unread count goes. */
    private fun markRead() {
        DbDao.getOrCreate(applicationContext)?.resetUnreadCount("group" + gid)
        EventBus.getDefault().post(ContactInfo(12, "group" + gid, null))
    }

    /** detail_group: title, member count, notice bar and the admin list. */
    private fun loadGroupInfo() {
        OkClientHelper.getWithActivity(this, "detail_group/$gid", GroupInfoData::class.java, object : ResultHandler {
            override fun onSuccess(o: Any?) {}

            @SuppressLint("NotifyDataSetChanged")
            override fun onFailure(o: Any?) {
                val info = (o as GroupInfoData).data
                if (o.code != 200 || info == null) return
                isOwner = info.isIs_owner
                memberIds.clear()
                info.supervise_uid?.let { memberIds.addAll(it) }
                info.group?.let {
                    groupDetails = it
                    DbDao.getOrCreate(applicationContext)?.saveGroupDetails(it)
                    _binding.expandTitle.text = if (it.remark.isNullOrEmpty()) it.groupname else it.remark
                }
                _binding.labelOne.text = info.total.toString()
                val notice = info.noticeBean
                if (notice != null) {
                    _binding.noticeCard.visibility = View.VISIBLE
                    _binding.groupNotice.showNotice(notice)
                } else {
                    _binding.noticeCard.visibility = View.GONE
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun onAdminToggle(bean: MsgBean) {
        val uid = bean.from ?: return
        ConfirmDialog(this).setTexts(getString(R.string.group_admin), getString(R.string.member_action))
            .setOnConfirmListener {
                if (memberIds.contains(uid)) cancelSuperAdmin(uid, gid!!, RemoveMemberResultCallback(this, bean))
                else setSuperAdmin(uid, gid!!, AddMemberResultCallback(this, bean))
            }.show()
    }

    fun generateBean(type: Int, content: String): MsgBean {
        return MessageBuilder.build(type, content, gid!!) { msg ->
            msg.type = "group"
            msg.from = userInfo.uid
            msg.avatar = userInfo.avatar
            msg.nickname = userInfo.nickname
            msg.to = gid
            msg.to_name = _binding.expandTitle.text.toString().trim()
            msg.to_avatar = groupDetails?.avatar
        }
    }

    /** Text, or content already uploaded, is sent at once; other media is uploaded first. */
    private fun dispatchMsg(bean: MsgBean) {
        if ("txt" == bean.content_type || NetUtils.isHttpUrl(bean.content)) {
            EventBus.getDefault().post(MsgSend(bean))
            return
        }
        bean.msgStatus = 1
        adapter.onItemRemoved(bean)
        EventBus.getDefault().post(MsgUpdate(bean))
    }

    /** type: 1 img, 2 voice, 3 video, 4 file (as in P2PActivity.sendMsg). */
    fun sendMsg(type: Int, p: String, json: String? = null, cPath: String? = null) {
        val bean = generateBean(type, p)
        if (cPath != null) bean.compressPath = cPath
        bean.remark = json
        DbDao.getOrCreate(applicationContext)?.insertMsg("group" + gid, bean)
        mData.add(0, bean)
        adapter.notifyItemInserted(0)
        handler.postDelayed({
            inputPanel?.setInputEnabled(true)
            _binding.messageList.smoothScrollToPosition(0)
        }, 200)
        EventBus.getDefault().post(MsgUpdate(bean))
        EventBus.getDefault().post(MsgRead(bean))
    }

    fun clickSendMsg() {
        val text = _binding.inputEdit.text.toString().trim()
        if (text.isEmpty()) return
        val bean = generateBean(0, text)
        DbDao.getOrCreate(applicationContext)?.insertMsg("group" + gid, bean)
        mData.add(0, bean)
        adapter.notifyItemInserted(0)
        handler.postDelayed({ _binding.messageList.smoothScrollToPosition(0) }, 201)
        _binding.inputEdit.setText("")
        EventBus.getDefault().post(MsgSend(bean))
        EventBus.getDefault().post(MsgRead(bean))
        if (!draft.isNullOrEmpty()) {
            val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("group" + gid)
            if (table != null) {
                table.bean.draft = ""
                table.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
                DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
            }
            EventBus.getDefault().post(ContactInfo(10, "group" + gid, null))
            draft = null
        }
    }

    private fun onForwardClick() {
        if (_binding.labelSix.alpha != 1F) return
        val forwards = ArrayList(mData.filter { it.isChecked })
        startActivity(Intent(this, ForwardActivity::class.java).putExtra("forwards", forwards))
        exitSelectMode()
    }

    private fun onDeleteClick() {
        if (_binding.proportionLayout.alpha != 1F) return
        ConfirmDialog(this).setTexts(getString(R.string.deleteTitle), getString(R.string.onlineText))
            .setOnConfirmListener {
                val selected = mData.filter { it.isChecked }
                mData.removeAll(selected.toSet())
                DbDao.getOrCreate(applicationContext)?.deleteMessages(selected)
                exitSelectMode()
                EventBus.getDefault().post(ContactInfo(7, gid!!, null, "group"))
            }.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectMode() {
        mData.forEach { it.isChecked = false }
        selectMode = false
        adapter.notifyDataSetChanged()
        _binding.emojiImage.visibility = View.VISIBLE
        _binding.selectionBar.visibility = View.GONE
        _binding.footerPanel.visibility = View.VISIBLE
    }

    /* ---------- MessageListener (bubble menu) ---------- */

    override fun onNotice(text: String?) {
        showToast(text)
    }

    /** Opens the group's pictures and videos at the tapped one. */
    override fun onMessageSent(msg: MsgBean, fromExact: Int) {
        val photos = mData.filter { it.content_type == "img" || it.content_type == "video" }
        startActivity(
            Intent(this, MediaShowPicActivity::class.java).putExtra("key", "group" + gid)
                .putExtra("index", photos.indexOf(msg))
        )
        overridePendingTransition(R.anim.enterAnim, 0)
    }

    override fun onMessageRead(msg: MsgBean) {
        startActivity(Intent(this, ForwardActivity::class.java).putExtra("data", msg as android.os.Parcelable))
    }

    /** Collect. */
    override fun onMessageDeleted(msg: MsgBean) {
        val re = DbDao.getOrCreate(applicationContext)?.addToCollection(msg, msg.nickname)
        showToast(
            getString(
                if (re == null) R.string.collectFailed else if (re == -1L) R.string.collectExists else R.string.collectSuccess
            )
        )
    }

    /** An admin removes another member's message for everyone. */
    override fun onMessageRevoked(msg: MsgBean) {
        val mid = msg.mid ?: return
        postForm("del_msg_group/$gid", FormBody.Builder().add("mid", mid).build(), AdminPutUserCallback(this))
    }

    /** Local delete. */
    @SuppressLint("NotifyDataSetChanged")
    override fun onMessageReceived(msg: MsgBean) {
        val mid = msg.mid
        if (mid != null) {
            DbDao.getOrCreate(applicationContext)?.deleteMsgByMid(mid)
            if (mData.indexOf(msg) == 0) EventBus.getDefault().post(ContactInfo(7, gid!!, null, "group"))
        }
        mData.remove(msg)
        adapter.notifyDataSetChanged()
    }

    /** Revokes an own message on the server (type 2 = group); NoticeCallback turns it into a notice. */
    override fun onMessageUpdated(msg: MsgBean) {
        if (msg.mid.isNullOrEmpty()) return
        OkClientHelper.postWithActivity(
            this, "revoke",
            FormBody.Builder().add("to", gid!!).add("type", "2").add("mid", msg.mid).build(),
            BaseResData::class.java, NoticeCallback(msg, this)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClear() {
        checkedCount = 1
        selectMode = true
        adapter.notifyDataSetChanged()
        _binding.emojiImage.visibility = View.GONE
        _binding.footerPanel.visibility = View.GONE
        _binding.selectionBar.visibility = View.VISIBLE
        _binding.proportionLayout.alpha = 1F
        _binding.labelSix.alpha = 1F
        _binding.labelFour.text = Html.fromHtml(String.format(getString(R.string.selectedCount), checkedCount))
    }

    /* ---------- PlaybackEvents (input panel) ---------- */

    override fun onPause2() {
        clickSendMsg()
    }

    override fun onResume2() {
        audioPlay.stop()
    }

    /** A finished voice recording. */
    override fun onBuffer(text: String?, buffer: Int) {
        if (text != null) sendMsg(2, text, buffer.toString())
    }

    override fun onEarStateChanged(state: Int) {
        if (!audioPlay.isPlaying()) return
        audioPlay.stop()
        audioPlay.setStreamType(if (state == 1) 3 else 0)
    }

    /* ---------- events ---------- */

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgEvent(event: MsgWithIndex) {
        if (isFinishing) return
        val msg = event.msg
        if (msg.type != "group" || msg.to != gid || msg.from == App.uid) return
        if (mData.any { it.mid == msg.mid }) return
        msg.orientation = 0
        mData.add(0, MessageProcessor.prepareMessage(msg))
        DbDao.getOrCreate(applicationContext)?.markAsRead("group" + gid)
        if ((_binding.messageList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 || mData.size < 3) {
            adapter.notifyDataSetChanged()
            _binding.messageList.scrollToPosition(0)
        } else {
            adapter.notifyItemInserted(0)
        }
        val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("group" + gid)
        if (table != null && table.bean.unread_count > 0) {
            table.bean.unread_count = 0
            table.bean.readMid = msg.mid
            DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
            EventBus.getDefault().post(ContactInfo(12, "group" + gid, null))
        }
    }

    /** Offline messages for this group were stored: show the new ones. */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun offLineLoadEvent(o: TypeId) {
        if (o.type != "group" || o.id != gid || isDestroyed) return
        val count = minOf(recentChat?.bean?.unread_count ?: 0, 99)
        val newMsgs = DbDao.getOrCreate(applicationContext)
            ?.queryMsgPage("group" + gid, null, null, if (count == 0) 20 else count) ?: return
        newMsgs.reversed().forEach { newMsg ->
            if (mData.findFirst(OffLineLoadEventFilter(newMsg)) == null) {
                mData.add(0, MessageProcessor.prepareMessage(MessageProcessor.markOwnMessage(newMsg)))
            }
        }
        adapter.notifyDataSetChanged()
        _binding.messageList.scrollToPosition(0)
        DbDao.getOrCreate(applicationContext)?.markAsRead("group" + gid)
        markRead()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun revokeEvent(message: SocketTypeEvent) {
        if (message.type == "revoke" && message.bean?.type == "group") {
            val item = mData.findFirst(RevokeEventFilter(message)) ?: return
            item.content = getString(R.string.revokedNotice)
            item.content_type = "notice"
            item.sub_type = "notice"
            adapter.notifyDataSetChanged()
        } else if (message.type == "init") {
            loadGroupInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgStatus(event: ForwardInfo) {
        if (event.uid != gid) return
        val item = mData.findFirst(UpdateMsgStatusFilter(event)) ?: return
        if (!event.parentId.isNullOrEmpty()) item.mid = event.parentId
        item.msgStatus = event.count
        if (item.content_type == "video" && !event.extra.isNullOrEmpty()) item.remark = event.extra
        adapter.onItemRemoved(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupChangeEvent(bean: GroupTarget) {
        // History cleared from the details screen.
        if (bean.type == "group" && bean.targetId == gid) {
            mData.clear()
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupNameEvent(bean: GroupName) {
        if (bean.groupId == gid) _binding.expandTitle.text = bean.groupName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // Media picked in the preview.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val photos = data.getSerializableExtra("data") as ArrayList<PhotoData>
                for (photo in photos) {
                    if (photo.type.contains("video", true)) sendMsg(3, photo.path, "?vframe/jpg/offset/0")
                    else sendMsg(1, photo.path, DisplayUtils.getImageInfo(photo.compressPath ?: photo.path), photo.compressPath)
                }
            }
            // Camera capture.
            1 -> {
                val path = data.getStringExtra("path") ?: return
                val type = data.getIntExtra("type", 1)
                sendMsg(if (type == 1) 1 else 3, path, if (type == 1) DisplayUtils.getImageInfo(path) else "?vframe/jpg/offset/0")
            }
            // A collected message sent to this group.
            3 -> {
                val msgBean = data.getParcelableExtra<MsgBean>("data") ?: return
                val type = when (msgBean.content_type) {
                    "img" -> 1
                    "voice" -> 2
                    "video" -> 3
                    "file" -> 4
                    else -> 0
                }
                val bean = generateBean(type, msgBean.content ?: return)
                bean.remark = msgBean.remark
                if (msgBean.content_type == "txt") bean.msgStatus = 0
                mData.add(0, bean)
                adapter.notifyItemInserted(0)
                DbDao.getOrCreate(applicationContext)?.insertMsg("group" + gid, bean)
                EventBus.getDefault().post(MsgBatch(arrayListOf(bean), gid!!, "group"))
                EventBus.getDefault().post(MsgRead(bean))
            }
            // A searched message from the details screen: scroll to it once focus returns.
            6 -> {
                val msgBean = data.getParcelableExtra<MsgBean>("data") ?: return
                if (msgBean.key == "group" + gid) {
                    val item = mData.findFirst(OnActivityResultMidFilter(msgBean)) ?: return
                    pendingScrollIndex = mData.indexOf(item)
                }
            }
            // "@" picker: insert the chosen member's name after the typed "@".
            7 -> {
                val name = data.getStringExtra("name") ?: return
                _binding.inputEdit.text?.insert(_binding.inputEdit.selectionStart, "$name ")
            }
        }
    }

    /** A non-blank input is kept as the group's draft (ContactInfo 10, or 11 for a new row). */
    override fun finish() {
        val text = if (::_binding.isInitialized) _binding.inputEdit.text.toString().trim() else ""
        if (text.isNotEmpty() && gid != null) {
            val dao = DbDao.getOrCreate(applicationContext)
            val table = dao?.getRecentChatById("group" + gid)
            if (table != null) {
                if (table.bean.draft != text) {
                    table.bean.draft = text
                    table.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
                    dao.updateRecentChat(table)
                    EventBus.getDefault().post(ContactInfo(10, "group" + gid, text))
                }
            } else if (dao != null) {
                val info = RecentChatBean()
                info.timestamp = (System.currentTimeMillis() / 1000).toInt()
                info.type = "group"
                info.name = _binding.expandTitle.text.toString()
                info.avatar = groupDetails?.avatar
                info.content_type = "txt"
                info.content = ""
                info.id = gid
                info.draft = text
                dao.saveRecentChat("group" + gid, info)
                EventBus.getDefault().post(ContactInfo(11, "group" + gid))
            }
        }
        super.finish()
        inputPanel?.release()
        groupId = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && selectMode) {
            exitSelectMode()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (audioPlay.isPlaying()) audioPlay.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (instance == this) instance = null
    }

    /** instance is the open group chat (cleared in onDestroy); groupId its gid until finish. */
    companion object {
        var instance: TeamChatActivity? = null
            private set
        var groupId: String? = null
    }
}
