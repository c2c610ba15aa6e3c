/*
 * Runs one-to-one ("friend") and group voice calls on top of one static AgoraServer that outlives
 * the screen. initView either creates and starts that server, or sees that it already exists and
 * marks the screen as re-entered; initData then fills its state from intent extras or from the
 * server. With callStatus 0 the screen is the calling side: it requests a token, joins the channel
 * and runs a 30-second no-answer timer; other values show the incoming-call controls. AgoraEvent
 * and VoiceEvent posts from EventBus then drive joins, leaves, the end of the call and the
 * duration text. Friend-call outcomes are stored as local chat messages, and tapping the frame
 * shrinks the screen into a floating window.
 */
package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.common.CacheManager
import app.common.SharedPrefsUtil
import app.common.TimeFormatter
import app.util.DisplayUtils
import app.event.AgoraEvent
import app.event.CallTimeoutEvent
import app.event.ContactInfo
import app.event.MsgUpdate
import app.event.VoiceEvent
import app.util.JsonUtils
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ErrorMessages
import app.network.ResultHandler
import app.permission.PermissionUtils
import com.daldeLia.telegram.R
import app.ui.TickTimer
import app.ui.binding.CallContainerBinding
import app.voice.helper.MessageBuilder
import app.voice.helper.findFirst
import app.voice.helper.pushVoiceEvent
import app.voice.helper.removeVoiceGroupMember
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.db.RecentChatListTable
import com.daldeLia.telegram.db.UserTable
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.group.AllGroupUserData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.msg.AgoreTokenData
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.server.AgoraServer
import com.daldeLia.telegram.server.TalkingServer
import com.daldeLia.telegram.widget.CircleLayoutImage
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceCallActivity : BaseEmptyActivity() {
    /**
     * A static server shared by every instance; if it is already non-null when initView runs, a
     * call is in progress.
     */
    companion object {
        @JvmField
        @SuppressLint("StaticFieldLeak")
        var agoraServer: AgoraServer? = null
    }

    /**
     * Built from "gqj_", the type and ids; every participant must compute the same string to meet
     * in one channel.
     */
    private var channelName: String = ""
    /**
     * Either "friend" or "group"; it falls back to "friend" when the extra or the server value is
     * missing.
     */
    internal var type: String = "friend"
    private var targetId: String? = null

    private lateinit var binding: CallContainerBinding
    private lateinit var adapter: BaseListAdapter<ExtUserBean>
    private val userList: MutableList<ExtUserBean> by lazy { mutableListOf() }
    private val joinList: MutableList<Int> by lazy { mutableListOf() }

    private val handler = CallDelayHandler()
    private var idList: List<String>? = null

    /**
     * 0 selects the calling side, for which sendCallStatusMessage picks the caller strings; other
     * values follow the incoming path.
     */
    private var callStatus = 0
    /**
     * initView clears this when agoraServer already exists, and initData branches on it between
     * restoring and starting fresh.
     */
    private var isFresh = true
    private var token: String? = null
    /**
     * Sent as user_list in the token request; a friend caller sets it to its own uid in brackets.
     */
    private var uidList: String? = null
    internal var avatarUrl: String? = null
    /**
     * Milliseconds when the first join event arrived, or the value restored from the server; call
     * durations are measured from it.
     */
    internal var startTime: Long = 0
    /**
     * Set by a busy_voice event; it blocks cancelling through callViewSix and minimizing through
     * the reveal.
     */
    private var busy = false

    /**
     * Becomes true on the first join event, or is restored from the server; it stops the no-answer
     * timer from acting and gates the floating window.
     */
    @Volatile
    private var joined = false
    /**
     * Makes refreshMemberViews request the group member list at most once per activity.
     */
    private var membersRequested = false
    /**
     * Keeps the duration message (t == 0) from being written twice.
     */
    private var durationShown = false

    /**
     * Started only after a successful token join in loadData(0). If nobody has joined after 30 s,
     * it records a no-answer message (friend) or removes the group voice entry (group), then
     * pushes time_out_voice and releases the server and finishes in that call's callback.
     */
    private val autoTimer: TickTimer = object : TickTimer(30 * 1000, 1000) {
        override fun onFinish() {
            if (joined) return
            if (type == "friend") {
                sendCallStatusMessage(3)
            } else {
                this@VoiceCallActivity.removeVoiceGroupMember(targetId!!)
            }
            showToast(getString(R.string.call_no_answer_callee))
            // The last argument codes the chat kind as 1 for friend and 2 for group, matching the
            // "type" field of the token request.
            this@VoiceCallActivity.pushVoiceEvent(targetId!!, "time_out_voice", if (type == "friend") 1 else 2) { _, _ ->
                agoraServer?.release()
                finish()
            }
        }
    }

    override fun createContentView(): View {
        binding = CallContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs in two phases: restore state (from the server on re-entry, or from extras on a fresh
     * start), then build the friend or group display. Only a fresh outgoing call asks for a token
     * at the end.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        EventBus.getDefault().register(this)
        // Re-entry: the running server is the source of truth for the target, type, mode, join
        // state and start time.
        if (!isFresh) {
            targetId = agoraServer?.peerId
            type = agoraServer?.chatType ?: "friend"
            callStatus = agoraServer?.mode ?: 0
            joined = agoraServer?.isConnectedState() ?: false
            startTime = agoraServer?.startTime ?: 0L
        } else {
            callStatus = intent.getIntExtra("callStatus", 0)
            targetId = intent.getStringExtra("id")
            // Any exception while reading the extra, or a missing extra, leaves type as "friend".
            type = try { intent.getStringExtra("type") } catch (e: Exception) { null }
                ?: "friend"
        }

        if (!isFresh) {
            binding.textOne.text = ""
            if ("friend" == type) {
                binding.linearTwo.visibility = View.VISIBLE
                binding.callViewSix.visibility = View.GONE
                binding.linearThree.visibility = View.GONE
            } else {
                binding.linearTwo.visibility = View.VISIBLE
                binding.callViewSix.visibility = View.GONE
                binding.linearThree.visibility = View.GONE
                // 重进：从 AgoraServer 取回成员列表与成员 id
                agoraServer?.let { s -> synchronized(s) { userList.addAll(s.userList); joinList.addAll(s.joinList) } }
                agoraServer?.currentMemberIds?.let { idList = it }
            }
            // Toggle icons are restored from the server; the mic icon's selected state means
            // muted.
            binding.imageOne.isSelected = agoraServer?.muted ?: false
            binding.imageTwo.isSelected = agoraServer?.isSpeakerphoneOn() ?: false
        } else {
            uidList = intent.getStringExtra("uidList")
            val isJoin = intent.getBooleanExtra("isJoin", false)
            val user = intent.getParcelableArrayListExtra<ExtUserBean>("user")
            if (user != null) userList.addAll(user)
            val listJson = intent.getStringExtra("idList")
            if (!TextUtils.isEmpty(listJson)) {
                // All double quotes are stripped before parsing, so ["12","34"] is parsed as
                // [12,34].
                val json = listJson!!.replace("\"", "")
                idList = JsonUtils.parseList(json, String::class.java)
            }
            // Paired with CacheManager.release, which runs in finish, on the first join event and
            // on accept.
            if (!isJoin) {
                CacheManager.acquire(this)
            }
            // Without an idList extra, the ids come from the passed user objects.
            if (idList == null && userList.isNotEmpty()) {
                idList = userList.map { it.uid }
            }
            // Stored on the server so that a later re-entry can read the ids back.
            agoraServer?.currentMemberIds = idList

            if ("group" == type) {
                // Every group member derives the same name, for example "gqj_group_55" for group
                // 55.
                channelName = "gqj_" + type + "_" + targetId
            }

            if (callStatus == 0) {
                App.debugMode = true
                App.accessKey = "$type-$targetId"
                binding.callViewSix.visibility = View.VISIBLE
                if ("friend" == type) {
                    // The caller puts the target first and itself last; a caller with uid 7
                    // calling 9 gives "gqj_friend_9_7".
                    channelName = "gqj_" + type + "_" + targetId + "_" + App.uid
                    uidList = "[" + App.uid + "]"
                }
            } else {
                token = intent.getStringExtra("token")
                binding.recyclerView.visibility = View.GONE
                binding.linearThree.visibility = View.VISIBLE
                if ("friend" == type) {
                    targetId = idList?.get(0)
                    // The callee puts itself first and the caller (idList[0]) last, so callee 9
                    // called by 7 also gives "gqj_friend_9_7".
                    channelName = "gqj_" + type + "_" + App.uid + "_" + targetId
                    binding.textOne.text = getString(R.string.invite_voice_call)
                } else {
                    binding.linearFour.visibility = View.VISIBLE
                    refreshMemberViews()
                    binding.textOne.text = getString(R.string.invite_group_voice_call)
                }
                // The extra is in seconds: 20 posts timeoutTask after 20000 ms, and 0 or a missing
                // value posts nothing.
                val time = intent.getLongExtra("time", 0)
                if (time > 0) {
                    handler.postDelayed(timeoutTask, time * 1000)
                }
            }

            // Requires targetId to be non-null here; "!!" throws when the "id" extra was missing.
            agoraServer?.setCallTarget(targetId!!, type, callStatus)

            // Joins an existing call at once with the token from the intent, instead of waiting
            // for accept.
            if (isJoin) {
                token = intent.getStringExtra("token")
                loadData(3)
            }
        }
        if ("friend" == type) {
            binding.callViewFive.visibility = View.VISIBLE
            val dao = DbDao.getOrCreate(applicationContext)
            if (dao != null) {
                val userInfo: UserTable? = dao.getUserInfo(targetId!!)
                if (userInfo != null) {
                    // A non-empty remark is shown in preference to the user's name.
                    binding.textTwo.text = if (userInfo.remark.isEmpty()) userInfo.name else userInfo.remark
                    loadPeerAvatar(userInfo.avatar)
                }
            }
        } else {
            // Only a fresh start pushes users to the server; on re-entry userList was copied from
            // it.
            if (isFresh) {
                agoraServer?.addUsers(userList)
            }
            // The waiting marker is hidden for the local user and for any member whose isGroupMenu
            // is true, which marks a member who has joined.
            adapter = object : BaseListAdapter<ExtUserBean>(this@VoiceCallActivity, R.layout.item_voice_member, userList) {
                override fun convert(holder: ItemViewHolder?, item: ExtUserBean?) {
                    Glide.with(this@VoiceCallActivity)
                        .asBitmap()
                        .load(item!!.avatar)
                        .apply(RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_avatar)).into(holder!!.getImageView(R.id.iv_avatar))
                    val born: View = holder.getView(R.id.view_waiting)
                    if (App.uid == item.uid) {
                        born.visibility = View.GONE
                        return
                    }
                    born.visibility = if (item.isGroupMenu) View.GONE else View.VISIBLE
                }
            }
            binding.recyclerView.adapter = adapter
            val dao = DbDao.getOrCreate(applicationContext)
            // Details come from the local database; when they are missing, loadData(4) fetches
            // only the group avatar from the network.
            val details: GroupDetailsBean? = dao?.getGroupDetails(targetId!!)
            if (details != null) {
                // The group name is written only when callStatus is exactly 1.
                if (callStatus == 1) {
                    binding.textTwo.text = details.groupname
                    if (isFresh) {
                        binding.callViewFive.visibility = View.VISIBLE
                    }
                }
                loadPeerAvatar(details.avatar)
            } else {
                loadData(4)
            }
        }
        if (callStatus == 0) {
            if (isFresh) {
                loadData(0)
            }
        }
    }

    /**
     * Also records the URL in avatarUrl, which the floating window and the callee-side call
     * messages reuse.
     */
    private fun loadPeerAvatar(url: String?) {
        avatarUrl = url
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(RequestOptions()
                .placeholder(if ("friend" == type) R.mipmap.default_avatar else R.mipmap.default_group_avatar)).into(binding.imageFour)
    }

    /**
     * Each call to finish releases CacheManager and cancels the pending timeout;
     * overridePendingTransition(0, 0) removes the exit animation.
     */
    override fun finish() {
        super.finish()
        CacheManager.release()
        handler.removeCallbacks(timeoutTask)
        overridePendingTransition(0, 0)
    }

    /**
     * Shared by the incoming ring timeout and the 10-second guard after accept; the first join
     * event cancels it.
     */
    private val timeoutTask = Runnable {
        endCallAfterDelay()
    }

    /**
     * Only friend calls record a timeout message (t = 1) before the server is released.
     */
    private fun endCallAfterDelay() {
        if ("friend" == type) {
            sendCallStatusMessage(1)
        }
        agoraServer?.release()
        finish()
    }

    override fun initListener() {
        binding.imageFive.setOnClickListener { onHangupClicked(it) }
        binding.imageOne.setOnClickListener { onMicrophoneToggle(it) }
        binding.imageTwo.setOnClickListener { onSpeakerToggle(it) }
        binding.callViewSix.setOnClickListener { onInviteClicked(it) }
        binding.cardView.setOnClickListener { onSwitchClicked(it) }
        binding.callViewSeven.setOnClickListener { onAcceptClicked(it) }
        binding.frameLayout.setOnClickListener { onDismissWithReveal(it) }
    }

    // 禁用通话中系统返回
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {}

    /**
     * The first screen of a call creates and initializes the server; finding one already means
     * re-entry. The member grid has 3 columns.
     */
    override fun initView() {
        if (agoraServer == null) {
            agoraServer = AgoraServer.getInstance()
            agoraServer?.init(applicationContext)
        } else {
            isFresh = false
        }
        EventBus.getDefault().post(CallTimeoutEvent())
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        Glide.with(this).load(R.drawable.bg_voice_call)
            .apply(RequestOptions().centerCrop()).into(binding.imageBackground)
    }

    /**
     * Clears the handler and timer but leaves agoraServer as it is; releasing it happens only on
     * the explicit end paths.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
        autoTimer.cancel()
    }

    /**
     * Cancels notification id 111 each time the screen resumes, and swallows any exception.
     */
    override fun onResume() {
        super.onResume()
        try {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(111)
        } catch (e: Exception) {
        }
    }

    /**
     * A friend busy event sets busy; a group leave event removes the member only when its groupId
     * matches this call's target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun voiceEvent(event: VoiceEvent) {
        if (event.type == "friend") {
            if (event.event == "busy_voice") {
                busy = true
                showToast(getString(R.string.call_busy))
            }
        } else {
            if (event.groupId == targetId) {
                if (event.event == "user_leave_voice") {
                    val item = userList.findFirst { it.uid == event.uid }
                    if (item != null) {
                        userList.remove(item)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds userList and the avatar row from idList using cached users; an id with no cached
     * user is skipped. The first such id starts loadData(1), whose callback calls this method
     * again, and membersRequested stops that loop after one round.
     */
    private fun refreshMemberViews() {
        userList.clear()
        binding.linearFive.removeAllViews()
        idList?.forEach { uid ->
            val dao = DbDao.getOrCreate(applicationContext)
            val userInfo: UserTable? = dao?.getUserInfo(uid)
            if (userInfo != null) {
                userList.add(ExtUserBean().apply {
                    this.uid = uid
                    this.avatar = userInfo.avatar
                    // A member counts as joined if it is the local user or its uid appears in
                    // joinList.
                    this.isGroupMenu = userInfo.uid == App.uid || joinList.any { it.toString() == uid }
                })
                // The avatar row leaves out the local user; each avatar is 42 dp square with a 12
                // dp start margin.
                if (userInfo.uid != App.uid) {
                    val image = CircleLayoutImage(this)
                    image.loadAvatar(userInfo.avatar, userInfo.uid)
                    val params = LinearLayout.LayoutParams(
                        DisplayUtils.dpToPx(this, 42f).toInt(),
                        DisplayUtils.dpToPx(this, 42f).toInt()
                    )
                    params.marginStart = DisplayUtils.dpToPx(this, 12f).toInt()
                    binding.linearFive.addView(image, params)
                }
            }
            if (userInfo == null && !membersRequested) {   // 首次见未缓存 uid 即补一次
                membersRequested = true
                loadData(1)
            }
        }
        // initData can call this before the adapter is created, so the check is needed.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    /**
     * Event types: 2 is a user joined, 1 a user left, 0 a switch to the member grid, 3 or 10 end
     * the screen, and 4 a duration update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAgoraEvent(event: AgoraEvent) {
        when (event.type) {
            2 -> {
                // Only the first join cancels the timeouts, notifies group_voice_in, stamps
                // startTime and stops the no-answer timer.
                if (!joined) {
                    handler.removeCallbacks(timeoutTask)
                    handler.stop()
                    loadData(2)
                    startTime = System.currentTimeMillis()
                    autoTimer.cancel()
                }
                joined = true
                CacheManager.release()
                if ("friend" != type) {
                    joinList.add(event.uid)
                    binding.linearTwo.visibility = View.VISIBLE
                    binding.callViewSix.visibility = View.GONE
                    binding.linearThree.visibility = View.GONE
                    // When idList is null it stays null, so the else-if below fails and an unknown
                    // joiner is not added.
                    if (idList?.contains(event.uid.toString()) != true) {
                        idList = idList?.plus(event.uid.toString())
                    }
                    // A known member is only marked as joined; an unknown one is added from the
                    // cache, or as a bare uid followed by a member fetch.
                    val item = userList.findFirst { event.uid.toString() == it.uid }
                    if (item != null) {
                        item.isGroupMenu = true
                        adapter.notifyDataSetChanged()
                    } else if (idList?.contains(event.uid.toString()) == true) {
                        val dao = DbDao.getOrCreate(applicationContext)
                        val userInfo: UserTable? = dao?.getUserInfo(event.uid.toString())
                        if (userInfo != null) {
                            userList.add(ExtUserBean().apply {
                                this.uid = userInfo.uid
                                this.avatar = userInfo.avatar
                                this.isGroupMenu = true
                            })
                            adapter.notifyDataSetChanged()
                        } else {
                            userList.add(ExtUserBean().apply {
                                this.uid = event.uid.toString()
                            })
                            loadData(1)
                        }
                    }
                } else {
                    binding.linearTwo.visibility = View.VISIBLE
                    binding.callViewSix.visibility = View.GONE
                    binding.linearThree.visibility = View.GONE
                }
            }
            // In a group, the leaver is removed everywhere, and the call ends for this side only
            // once joinList is empty. A friend call finishes at once.
            1 -> {
                if ("friend" != type) {
                    joinList.remove(event.uid)
                    idList = idList?.minus(event.uid.toString())
                    val item = userList.findFirst { event.uid.toString() == it.uid }
                    if (item != null) {
                        userList.remove(item)
                        adapter.notifyDataSetChanged()
                    }
                    applicationContext.removeVoiceGroupMember(targetId!!, event.uid.toString())
                    if (joinList.size != 0) {
                        return
                    }
                    // This sits inside the non-friend branch, so the argument always evaluates to
                    // 2.
                    pushVoiceEvent(targetId!!, "end_voice", if ("friend" != type) 2 else 1) { _, _ -> }
                    applicationContext.removeVoiceGroupMember(targetId!!)
                }
                finish()
            }
            0 -> {
                if ("group" == type) {
                    if (callStatus == 1) {
                        binding.callViewFive.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        adapter.notifyDataSetChanged()
                    }
                }
                binding.linearFour.visibility = View.GONE
            }
            3, 10 -> finish()
            // The event's duration is taken as seconds; 75 passes formatDuration(75).
            4 -> {
                binding.textOne.text = TimeFormatter.formatDuration(event.duration.toInt())
            }
        }
    }

    /**
     * Codes for t are 0 duration, 1 timeout, 2 declined, 3 no answer and 4 busy; any other value
     * gives empty text. The message is stored in conversation "friend" + targetId, announced with
     * MsgUpdate, reflected in the recent-chat list and followed by ContactInfo 11.
     */
    private fun sendCallStatusMessage(t: Int) {
        if (durationShown && t == 0) return
        val msg = MessageBuilder.build(
            5,
            when (t) {
                0  -> {
                    // For example, a startTime of 1000000 ms and a current time of 1125000 ms give
                    // 125 seconds.
                    durationShown = true
                    "${getString(R.string.call_duration)}  ${TimeFormatter.formatDuration(((System.currentTimeMillis() - startTime) / 1000).toInt())}"
                }
                1  -> if (callStatus == 0) getString(R.string.call_timeout_caller) else getString(R.string.call_timeout_callee)
                2  -> if (callStatus == 0) getString(R.string.call_declined_caller) else getString(R.string.call_declined_callee)
                3  -> if (callStatus == 0) getString(R.string.call_no_answer_caller) else getString(R.string.call_no_answer_callee)
                4  -> getString(R.string.call_busy)
                else -> ""
            },
            targetId!!,
            {
                // On the calling side the message comes from the cached own profile; on the callee
                // side it is attributed to the peer, with avatarUrl and the displayed name.
                if (callStatus == 1) it.orientation = 0
                val extUserBean = SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java)
                it.msgStatus = 0
                it.from = if (callStatus == 0) extUserBean.uid else targetId
                it.avatar = if (callStatus == 0) extUserBean.avatar else avatarUrl
                it.nickname = if (callStatus == 0) extUserBean.nickname else binding.textTwo.text.toString().trim()
            }
        )
        DbDao.getOrCreate(applicationContext)?.insertMsg(
            "friend" + targetId,
            msg
        )
        EventBus.getDefault().post(MsgUpdate(msg))
        // 写最近会话：有则更新，无则新建
        val dao = DbDao.getOrCreate(applicationContext)
        // An existing recent chat gets the "[voice call]" text, type txt and a timestamp in
        // seconds, and its unread count is left as it was.
        val target: RecentChatListTable? = dao?.getRecentChatById("friend" + targetId)
        val recentChat = if (target != null) {
            target.bean.content = "[" + getString(R.string.voice_call) + "]"
            target.bean.content_type = "txt"
            target.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
            DbDao.getOrCreate(applicationContext)?.updateRecentChat(target)
            target
        } else null
        // A new recent chat starts with unread 1, copies do-not-disturb and pin settings from the
        // chat relation, and links to the message through mid.
        if (recentChat == null) {
            val newChat = RecentChatBean()
            newChat.content = "[" + getString(R.string.voice_call) + "]"
            newChat.timestamp = (System.currentTimeMillis() / 1000).toInt()
            newChat.unread_count = 1
            newChat.id = targetId
            newChat.type = "friend"
            val chatRelation = DbDao.getOrCreate(applicationContext)?.getChatRelation("friend" + targetId)
            if (chatRelation != null) {
                newChat.is_disturb = chatRelation.isDisturb
                newChat.is_top = chatRelation.isTop
                newChat.topTime = chatRelation.topTime
            }
            newChat.content_type = "txt"
            newChat.mid = msg.mid
            val userInfo = DbDao.getOrCreate(applicationContext)
                ?.getUserInfo(targetId!!)
            if (userInfo != null) {
                newChat.avatar = userInfo.avatar
                newChat.name = if (TextUtils.isEmpty(userInfo.remark)) userInfo.name else userInfo.remark
                newChat.nickname = userInfo.name
            }
            DbDao.getOrCreate(applicationContext)?.saveRecentChat("friend" + targetId, newChat)
        }
        EventBus.getDefault().post(
            ContactInfo(
                11,
                "friend" + targetId,
                null
            )
        )
    }

    /**
     * Steps: 0 requests a token and joins, 1 refreshes group members, 2 reports group_voice_in, 3
     * joins with a token already held, and 4 loads the group avatar.
     */
    private fun loadData(step: Int) {
        when(step) {
            0 -> {
                OkClientHelper.postWithActivity(
                    this,
                    "set_agora_token",
                    FormBody.Builder()
                        .add("channel_name", channelName)
                        .add("type", if ("friend" == type) "1" else "2")
                        .add("to_uid", targetId!!)
                        .apply { if (!TextUtils.isEmpty(uidList)) add("user_list", uidList!!) }
                        .build(), AgoreTokenData::class.java,
                    object : ResultHandler {
                        // Here onSuccess is handled as an error: it releases the server, shows a
                        // message from ErrorMessages and finishes.
                        override fun onSuccess(result: Any) {
                            agoraServer?.release()
                            showToast(ErrorMessages.getErrorMessage(result))
                            finish()
                        }

                        // The parsed AgoreTokenData arrives here. Code 200 with data joins the
                        // channel and starts the no-answer timer; null data returns silently; any
                        // other code ends the call with the server's message.
                        override fun onFailure(result: Any) {
                            result as AgoreTokenData
                            if (result.code == 200) {
                                val dataBean = result.data
                                if (dataBean == null) return
                                val activity = this@VoiceCallActivity
                                try {
                                    // A screen destroyed while the request was in flight skips the
                                    // join; an exception during the join releases the server and
                                    // finishes.
                                    if (!activity.isDestroyed) {
                                        activity.token = dataBean.uid_token
                                        agoraServer?.joinChannel(activity.token, activity.channelName)
                                        CacheManager.acquire(activity)
                                        activity.autoTimer.start()
                                    }
                                } catch (e: Exception) {
                                    agoraServer?.release()
                                    activity.finish()
                                }
                            } else {
                                agoraServer?.release()
                                showToast(result.msg)
                                finish()
                            }
                        }
                    })
            }
            // Caches each member's nickname and avatar, then rebuilds the member views; null data
            // stops without a rebuild.
            1 -> {
                OkClientHelper.getWithActivity(
                    this,
                    "lists_member_group/${targetId}",
                    AllGroupUserData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(result: Any) {}

                        override fun onFailure(result: Any) {
                            result as AllGroupUserData
                            val data = result.data ?: return
                            data.lists?.forEach {
                                val dao = DbDao.getOrCreate(applicationContext)
                                dao?.updateAllUser(it.uid, name = it.nickname, avatar = it.avatar)
                            }
                            refreshMemberViews()
                        }

                    })
            }
            // The reply is ignored through EmptyCallback; it runs for friend and group calls
            // alike, with targetId as gid.
            2 -> {
                OkClientHelper.postWithActivity(
                    this,
                    "group_voice_in",
                    FormBody.Builder()
                        .add("gid", targetId!!)
                        .add("type", "add")
                        .build(), BaseResData::class.java,
                    EmptyCallback())
            }
            3 -> {
                agoraServer?.joinChannel(token, channelName)
                // A null idList also counts as not containing the local user, so the local user is
                // added as a joined member.
                if (idList?.contains(App.uid) != true) {
                    val dao = DbDao.getOrCreate(applicationContext)
                    val userInfo: UserTable? = dao?.getUserInfo(App.uid!!)
                    if (userInfo != null) {
                        userList.add(ExtUserBean().apply {
                            this.uid = userInfo.uid
                            this.avatar = userInfo.avatar
                            this.isGroupMenu = true
                        })
                        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
                    }
                }
                App.debugMode = true
                App.accessKey = "$type-$targetId"
            }
            // Only the avatar is used, and only when code is 200 and both data and group are
            // present.
            4 -> {
                OkClientHelper.getWithActivity(
                    this,
                    "detail_group/${targetId}",
                    GroupInfoData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(result: Any) {
                        }

                        override fun onFailure(result: Any) {
                            result as GroupInfoData
                            if (result.code == 200) {
                                val data = result.data
                                if (data == null) return
                                val group = data.group
                                if (group == null) return
                                loadPeerAvatar(group.avatar)
                            }
                        }

                    })
            }
        }
    }

    /**
     * Hangs up through the server and closes the screen; any cleanup beyond hangup is left to the
     * server.
     */
    fun onHangupClicked(view: View) {
        agoraServer?.hangup()
        finish()
    }

    /**
     * The server receives the new state (the opposite of the current icon) before the icon flips.
     */
    fun onMicrophoneToggle(view: View) {
        agoraServer?.setMuted(!binding.imageOne.isSelected)
        binding.imageOne.isSelected = !binding.imageOne.isSelected
    }

    /**
     * Reads the real speaker state rather than the icon; agoraServer must be non-null here.
     */
    fun onSpeakerToggle(view: View) {
        binding.imageTwo.isSelected = !agoraServer?.isSpeakerphoneOn()!!
        agoraServer?.setSpeakerphone(binding.imageTwo.isSelected)
    }

    /**
     * callViewSix, shown on the calling side, cancels the outgoing call unless the peer reported
     * busy.
     */
    fun onInviteClicked(view: View) {
        if (busy) return
        agoraServer?.cancelCall()
    }

    fun onSwitchClicked(view: View) {
        agoraServer?.refuseCall()
    }

    /**
     * Re-arms timeoutTask for 10 s, so the call ends unless a join event arrives first; the
     * server's joinChannel receives token and channelName as computed in initData.
     */
    fun onAcceptClicked(view: View) {
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, 10 * 1000)
        CacheManager.release()
        agoraServer?.joinChannel(token, channelName)
        binding.linearThree.visibility = View.GONE
        binding.linearTwo.visibility = View.VISIBLE
        pushVoiceEvent(targetId!!, "join_voice", if ("friend" == type) 1 else 2) { _, _ -> }
        // The VoiceEvent is posted with type "group" for friend calls too.
        EventBus.getDefault()
            .post(VoiceEvent("accept_voice", "group", "0", targetId))
        startService(Intent(this, TalkingServer::class.java))
    }

    /**
     * Works only after joining and when the peer is not busy; without overlay permission it opens
     * settings instead.
     */
    fun onDismissWithReveal(view: View) {
        if (busy || !joined) return
        if (!PermissionUtils.hasOverlayPermission(this)) {
            requestOverlayPermission()      // 未授权时先跳设置授权悬浮窗
            return
        }
        val rootLayout = window.decorView
        val centerX = rootLayout.measuredWidth / 2
        val centerY = rootLayout.measuredHeight / 2
        // The radius shrinks from the half-diagonal to 0; a 1080x1920 window gives sqrt(540² +
        // 960²) ≈ 1101.5.
        val finalRadius = Math.sqrt(
            Math.pow(rootLayout.measuredWidth / 2.0, 2.0) + Math.pow(rootLayout.measuredHeight / 2.0, 2.0)
        ).toFloat()
        // Circular reveal animation
        val animator = ViewAnimationUtils.createCircularReveal(
            rootLayout,
            centerX,
            centerY,
            finalRadius,
            0f
        )
        // Disabled so that repeated taps cannot start a second animation and listener.
        binding.frameLayout.isEnabled = false
        animator.addListener(RevealEndListener(this,rootLayout))
        animator.duration = 500
        animator.start()
    }

    /**
     * Opens the system overlay-permission screen for this package.
     */
    private fun requestOverlayPermission() {
        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }
}
