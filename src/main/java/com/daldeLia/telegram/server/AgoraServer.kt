/*
 * Runs one voice call at a time over an RtcEngine, for one-to-one ("friend") calls and group
 * calls. Callers set the target with setCallTarget, call init to register on the EventBus and
 * create the engine, then call joinChannel. After that, the engine callbacks in eventHandler track
 * who joined, start the 500 ms timer and post CallEvent codes for the call screen. For friend
 * calls, hangup, cancelCall, refuseCall, remote voice events and the peer going offline write a
 * status message into chat history through sendStatusMessage. Group calls instead keep joinList,
 * userList and currentMemberIds in step and push end_voice through endVoiceOnce. finish and
 * release tear everything down and clear the singleton.
 */
package com.daldeLia.telegram.server

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import app.floatwindow.CallManager
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import app.common.ActivityTracker
import com.daldeLia.telegram.core.onCallConnected
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.UserTable
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.VoiceCallActivity
import com.daldeLia.telegram.widget.FloatCallView
import app.voice.helper.MessageBuilder
import app.voice.helper.addVoiceGroupMember
import app.voice.helper.findFirst
import app.voice.helper.removeVoiceGroupMember
import app.voice.helper.pushVoiceEvent
import app.event.AgoraEvent as CallEvent
import app.event.ContactInfo
import app.event.CounterHolder
import app.event.MsgUpdate
import app.event.VoiceEvent
import app.common.CacheManager
import app.common.LogUtil
import app.common.SharedPrefsUtil
import app.common.TickHandler
import app.common.TimeFormatter
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Only built through getInstance; because release sets mInstance to null, the next call gets a new
 * object with joined, hasCancelled and endPushed back at false.
 */
class AgoraServer private constructor() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var mInstance: AgoraServer? = null

        /**
         * Argument values for sendStatusMessage; each selects the text of the status message, and
         * only STATE_DONE records the call duration and sets hasCancelled.
         */
        private const val STATE_DONE = 0
        private const val STATE_CANCEL = 1
        private const val STATE_REFUSED = 2
        private const val STATE_TIME_OUT = 3
        private const val STATE_LINE_LOW = 4

        fun getInstance(): AgoraServer {
            if (mInstance == null) {
                mInstance = AgoraServer()
            }
            return mInstance!!
        }
    }

    /**
     * Null until init and null again after release; every use goes through ?., so engine calls
     * before init or after release do nothing.
     */
    private var mRtcEngine: RtcEngine? = null // 声网服务类
    /**
     * Set by init; sendStatusMessage dereferences it with !!, so status messages require init to
     * have run.
     */
    private var context: Context? = null
    /**
     * Holds the peer's uid for friend calls and the group id for group calls (voiceEvent compares
     * it with event.groupId); many paths use peerId!!, so setCallTarget must run first.
     */
    var peerId: String? = null // 通话人id

    /**
     * Stays false until the first onUserJoined; it gates the one-time connect setup and makes
     * hangup choose STATE_CANCEL over STATE_DONE.
     */
    private var joined = false // 是否已连通
    var startTime: Long = 0 // 开始时间
    /**
     * Group member ids as strings; while it is null, onUserJoined's checks see neither true nor
     * false, so nobody is appended and no userList entry is created.
     */
    var currentMemberIds: List<String>? = null

    var mode: Int = 0 // 0主动 1被动
    var chatType: String = "friend"

    /**
     * Engine uids of remote group members now in the channel, guarded by synchronized on this
     * instance; when it drops to zero in onUserOffline the group call ends.
     */
    val joinList: ArrayList<Int> by lazy { // 房间成员列表
        ArrayList()
    }
    val userList: ArrayList<ExtUserBean> by lazy { // 房间成员列表
        ArrayList()
    }


    /**
     * Set when the duration message is written; later STATE_DONE calls return early, so a peer
     * going offline followed by hangup yields one duration message, while other states are not
     * blocked.
     */
    private var hasCancelled: Boolean = false

    var muted: Boolean = false
        private set


    /**
     * Each handled tick posts the elapsed whole seconds, e.g. startTime 10000 ms and now 75500 ms
     * give 65; started by start3 on the first join and stopped in finish and release.
     */
    private val timer: TickHandler = object : TickHandler(500) {
        override fun handleMessage(msg: Message) {
            // 计算呼叫时长
            val totalTime = (System.currentTimeMillis() - startTime) / 1000
            EventBus.getDefault().post(CallEvent(4, 0, totalTime))
        }
    }

    /**
     * 通话超时
     */
    private val timeoutTask = Runnable {
        // Only writes the cancel message for friend calls; it does not end the call itself.
        if ("friend" == chatType) {
            sendStatusMessage(STATE_CANCEL)
        }
    }

    /**
     * 声网事件回调
     */
    private val eventHandler = object : IRtcEngineEventHandler() {
        override fun onConnectionLost() {
            // Ends the call without writing any status message.
            finish()
        }

        override fun onError(err: Int) {
            LogUtil.log("Mozator", "错误 $err")
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            LogUtil.log("Mozator", "onJoinChannelSuccess:$channel $uid")

            EventBus.getDefault().post(CallEvent(0, 0, 0))

        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            LogUtil.log("Mozator", "用户加入房间: $uid $elapsed")

            // One-time connect setup on the first remote join: stop a pending timeout, default to
            // the earpiece, start the tick timer, register the call, stamp startTime and sync the
            // floating window.
            if (!joined) {
                timer.removeCallbacks(timeoutTask)
                mRtcEngine?.setEnableSpeakerphone(false)
                timer.start3()

                context?.addVoiceGroupMember(peerId!!)
                startTime = System.currentTimeMillis()

                onCallConnected()

                try {
                    // A failing floating-window lookup is printed and swallowed so it cannot abort
                    // the join callback.
                    val float = CallManager.getView("float_window_call") as FloatCallView?
                    float?.updateTime(startTime)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Set after the block so later joins skip the setup.
            joined = true

            CacheManager.release()


            // Uses the same lock as addUsers, voiceEvent, hangup, release and endVoiceOnce, all of
            // which touch joinList or userList.
            if ("friend" != chatType) synchronized(this@AgoraServer) { //群聊
                joinList.add(uid)


                // A comparison with false leaves a null list untouched and only appends ids that
                // are not already present.
                if (currentMemberIds?.contains(uid.toString()) == false) {
                    currentMemberIds = currentMemberIds?.plus(uid.toString())
                }

                // An existing entry just has its group menu enabled; a missing uid gets a new
                // entry only if it belongs to currentMemberIds, so non-members are counted in
                // joinList but not shown.
                val extUserBean = userList.findFirst { it.uid == uid.toString() }
                extUserBean?.setGroupMenu(true)
                if (extUserBean == null) {
                    if (currentMemberIds?.contains(uid.toString()) == true) {
                        val dbDao = DbDao.getOrCreate(context)
                        val userTable = dbDao?.getUserInfo(uid.toString())
                        val bean = if (userTable != null) {
                            val extUserBean = ExtUserBean()
                            extUserBean.uid = userTable.uid
                            extUserBean.avatar = userTable.avatar
                            extUserBean.setGroupMenu(true)

                            userList.add(extUserBean)
                            userTable
                        } else {
                            null
                        }

                        if (bean == null) {
                            val extUserBean1 = ExtUserBean()
                            extUserBean1.uid = uid.toString()
                            userList.add(extUserBean1)
                        }
                    }
                }
            }

            //有用户加入
            EventBus.getDefault().post(
                CallEvent(
                    2,
                    uid,
                    0
                )
            )
        }

        //用户退出房间
        override fun onUserOffline(uid: Int, reason: Int) {
            LogUtil.log("Mozator", "onUserOffline: $uid $reason")

            // In a friend call the peer leaving ends the call, writing the duration message first.
            if ("friend" == chatType) {
                sendStatusMessage(STATE_DONE)
                finish()
            } else synchronized(this@AgoraServer) {
                // Removes the uid from all three group lists and from the stored group membership.
                joinList.remove(uid)
                currentMemberIds = currentMemberIds?.minus(uid.toString())
                val findFirst = userList.findFirst { it.uid == uid.toString() }
                findFirst?.let { userList.remove(it) }

                //用户离开
                context?.removeVoiceGroupMember(peerId!!, uid.toString())

                // When the last remote member leaves, pushes end_voice (once per instance), drops
                // the group record and finishes.
                if (0 == joinList.size) {
                    //peerId 群聊id end_voice 通话结束
                    endVoiceOnce()
                    context?.removeVoiceGroupMember(peerId!!)
                    finish()
                }
            }

            //用户远程退出回调
            EventBus.getDefault().post(
                CallEvent(
                    1,
                    uid,
                    0
                )
            )
        }
    }

    /**
     * 发送通话状态消息
     *
     * @param state [STATE_DONE]               通话正常结束
     *              [STATE_CANCEL]             拨号方主动取消呼叫
     *              [STATE_REFUSED]            接听方被动取消呼叫
     *              [STATE_TIME_OUT]           呼叫超时没有处理呼叫
     *              [STATE_LINE_LOW]           对方线路忙
     */
    fun sendStatusMessage(state: Int) {
        // Blocks a second duration message; see hasCancelled.
        if (hasCancelled && state == STATE_DONE) {
            return
        }
        val content: String?
        when (state) {
            STATE_DONE -> {
                hasCancelled = true
                // Elapsed whole seconds since startTime, e.g. 125, formatted by TimeFormatter and
                // appended after the duration label.
                val totalTime = (System.currentTimeMillis() - startTime) / 1000
                val msg = context!!.getString(R.string.voice_call_duration) + "  " + TimeFormatter.formatDuration(totalTime.toInt())
                content = (msg) // 通话时长
            }

            STATE_CANCEL -> content =
                context!!.getString(if (mode == 0) R.string.voice_cancel_outgoing else R.string.voice_cancel_incoming) // 对方已取消
            STATE_REFUSED -> content =
                context!!.getString(if (mode == 0) R.string.voice_refuse_outgoing else R.string.voice_refuse_incoming) // 对方已拒绝
            STATE_TIME_OUT -> content =
                context!!.getString(if (mode == 0) R.string.voice_timeout_outgoing else R.string.voice_timeout_incoming) // 未应答
            STATE_LINE_LOW -> content = context!!.getString(R.string.voice_line_busy) // 对方线路忙
            else -> content = ""
        }
        val type = 5
        // Fills the sender fields: for outgoing calls (mode 0) from the user object cached under
        // "userCache", which must exist for the cast to succeed; for incoming calls from the
        // peer's database row, with empty-string fallbacks, and orientation set to 0.
        val extraOp = { bean: MsgBean ->
            if (mode == 1) {
                bean.orientation = 0
            }

            val extUserBean = SharedPrefsUtil.getObject(context, "userCache", ExtUserBean::class.java) as ExtUserBean
            val dbDao = DbDao.getOrCreate(context)
            val userTable: UserTable? = dbDao?.getUserInfo(peerId!!)
            bean.setMsgStatus(0)
            bean.setFrom(if (mode == 0) extUserBean.uid else peerId) // 呼叫方id
            bean.setAvatar(if (mode == 0) extUserBean.avatar else userTable?.avatar ?: "") // 呼叫方头像
            bean.setNickname(if (mode == 0) extUserBean.nickname else userTable?.name ?: "") // 呼叫方昵称

        }

        // 构造状态消息
        val bean = MessageBuilder.build(type, content, peerId!!, extraOp)

        // 将消息加入数据库
        val dbDao = DbDao.getOrCreate(context)
        // Messages are stored under "friend" plus the peer id, e.g. peerId "42" gives "friend42",
        // the same key used for the recent-chat lookups below.
        dbDao?.insertMsg("friend" + peerId, bean)

        // 通知聊天界面更新消息
        EventBus.getDefault().post(MsgUpdate(bean))

        // 通知最近联系人更新消息
        val dbDao2 = DbDao.getOrCreate(context)
        val recentChatById = dbDao2?.getRecentChatById("friend" + peerId)
        // An existing recent-chat row only gets its preview text, type and timestamp refreshed;
        // otherwise a new row is built with unread_count 1, the do-not-disturb and pin settings
        // copied from the chat relation, and a name that prefers the remark over the user name.
        if (recentChatById != null) {
            val bean2 = recentChatById.bean
            bean2.content = ("[" + context!!.getString(R.string.voice_call) + "]")
            recentChatById.bean.content_type = ("txt")
            recentChatById.bean.timestamp = ((System.currentTimeMillis() / 1000).toInt())
            val dbDao2 = DbDao.getOrCreate(context)
            dbDao2?.updateRecentChat(recentChatById)
        } else {
            val recentChatBean = RecentChatBean()
            recentChatBean.content = ("[" + context!!.getString(R.string.voice_call) + "]")
            recentChatBean.timestamp = (System.currentTimeMillis() / 1000).toInt()
            recentChatBean.unread_count = 1
            recentChatBean.id = peerId
            recentChatBean.type = "friend"
            val dbDao3 = DbDao.getOrCreate(context)
            val chatRelation = dbDao3?.getChatRelation("friend" + peerId)
            if (chatRelation != null) {
                recentChatBean.is_disturb = (chatRelation.isDisturb)
                recentChatBean.is_top = (chatRelation.isTop)
                recentChatBean.topTime = (chatRelation.topTime)
            }
            recentChatBean.content_type = ("txt")
            recentChatBean.mid = (bean.mid)
            val dbDao4 = DbDao.getOrCreate(context)
            val userInfo = dbDao4?.getUserInfo(peerId!!)
            if (userInfo != null) {
                recentChatBean.avatar = (userInfo.avatar)
                recentChatBean.name =
                    (if (!TextUtils.isEmpty(userInfo.remark)) userInfo.remark else userInfo.name)
                recentChatBean.nickname = (userInfo.name)
            }
            val dbDao5 = DbDao.getOrCreate(context)
            dbDao5?.saveRecentChat("friend" + peerId, recentChatBean)
        }

        EventBus.getDefault().post(ContactInfo(11, "friend" + peerId, null))
    }


    /**
     * 获取通话状态 true为通话中
     */
    fun isConnectedState(): Boolean {
        return joined
    }

    fun setSpeakerphone(speakerphone: Boolean) {
        mRtcEngine?.setEnableSpeakerphone(speakerphone)

    }

    fun isSpeakerphoneOn(): Boolean {
        return mRtcEngine?.isSpeakerphoneEnabled ?: false

    }

    fun init(context: Context) {
        // Registers this instance for voiceEvent; release unregisters it, so init must run again
        // on each new instance.
        EventBus.getDefault().register(this)
        this.context = context

        // 初始化服务引擎
        mRtcEngine = RtcEngine.create(
            context, context.getString(R.string.agora_app_id),
            eventHandler
        )

        // 关闭视频功能
        mRtcEngine?.disableVideo()
    }

    fun joinChannel(key: String?, channelName: String) {
        // Joins with the local App.uid as the engine uid, or 0 when it is missing or null.
        mRtcEngine?.joinChannel(key, channelName, "", App.uid?.toInt() ?: 0)
    }


    /**
     * Mutes by dropping the recording volume to 0 and restores it at 100; the muted flag only
     * mirrors the last call.
     */
    fun setMuted(muted: Boolean) {

        if (muted) {
            mRtcEngine?.adjustRecordingSignalVolume(0)
        } else {
            mRtcEngine?.adjustRecordingSignalVolume(100)
        }
        this.muted = muted
    }


    fun release() {
        EventBus.getDefault().unregister(this)

        timer.stop()
        // Clearing all pending messages also drops a delayed finish from the busy path and any
        // queued timeoutTask.
        timer.removeCallbacksAndMessages(null)


        synchronized(this) {
            joinList.clear()
            userList.clear()
        }
        App.debugMode = false
        currentMemberIds = null

        mRtcEngine?.leaveChannel()
        mRtcEngine = null
        // Dropping the singleton here means callers must call getInstance again instead of reusing
        // a held reference.
        mInstance = null
        context?.stopService(Intent(context, TalkingServer::class.java))
        try {
            // Failures while cancelling the notification or removing the floating window are
            // swallowed so the rest of the teardown still runs.
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(111)
        } catch (e: Exception) {

        }
        CoroutineScope(Dispatchers.IO).launch {
            // Engine destruction runs on the IO dispatcher, off the calling thread.
            RtcEngine.destroy()
        }


        try {
            CallManager.removeWindow("float_window_call")
        } catch (e: Exception) {
        }
        // 清除通话界面引用
        VoiceCallActivity.agoraServer = null

        LogUtil.log("Mozator", "Agora   :  onDestroy")
    }

    /**
     * Local hangup: writes the friend status message or updates the group bookkeeping, pushes
     * user_leave_voice, then calls release directly, so unlike finish it posts no CallEvent(10).
     */
    fun hangup() {


        // 发送通话状态消息
        if ("friend" == chatType) {
            sendStatusMessage(if (!joined) STATE_CANCEL else STATE_DONE)
        } else synchronized(this) {
            // If exactly one remote member is still in the channel, the group empties when the
            // local user leaves, so that member is removed and end_voice is pushed.
            if (joinList.size == 1) {
                context?.removeVoiceGroupMember(peerId!!, joinList[0].toString())
                //peerId 群聊id end_voice 通话结束
                endVoiceOnce()
            }
            EventBus.getDefault().post(CounterHolder(1))

            context?.removeVoiceGroupMember(peerId!!)

        }

        context?.let {
            it.pushVoiceEvent(peerId!!, 
                "user_leave_voice"
               ,
                if ("friend" == chatType) 1 else 2
            ) { _, _ -> }
        }

        // 主动挂断，停止通话
        release()
    }

    /**
     * 拨号状态下主动取消呼叫
     */
    fun cancelCall() {


        // 发送通话状态消息
        if ("friend" == chatType) {
            sendStatusMessage(STATE_CANCEL)
        }

        context?.let {
            it.pushVoiceEvent(peerId!!, 
                "cancel_voice"
               ,
                if ("friend" == chatType) 1 else 2
            ) { _, _ ->
                finish()
            }
        }


        if (context != null) {
            context!!.removeVoiceGroupMember(peerId!!)
        }
    }

    /**
     * 接听状态下主动拒接接听
     */
    fun refuseCall() {

        // 拒绝接听时也发送一条通话拒接消息
        if ("friend" == chatType) {
            // As with cancelling, the call is finished only once the refuse_voice push reports
            // back.
            sendStatusMessage(STATE_REFUSED)
        }


        val context1 = context
        if (context1 != null && context1 != null) {
            context1.pushVoiceEvent(peerId!!, 
                "refuse_voice"
               ,
                if ("friend" == chatType) 1 else 2
            ) { _, _ ->
                finish()
            }
        }
    }


    @Synchronized
    fun addUsers(list: List<ExtUserBean>) {
        userList.addAll(list)

    }

    /**
     * Must be called before init and joinChannel because the callbacks and status messages read
     * these fields.
     */
    fun setCallTarget(id: String, type: String, mode: Int) {
        peerId = id
        chatType = type
        this.mode = mode
    }

    /**
     * Runs on the main thread; matching events fall through to finish at the end, unknown ones
     * return without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun voiceEvent(event: VoiceEvent) {
        if ("friend" == event.type) {
            val state = when (event.event) {
                "cancel_voice" -> STATE_CANCEL
                "busy_voice" -> {
                    sendStatusMessage(STATE_LINE_LOW)
                    timer.postDelayed({ finish() }, 1500)
                    return
                }
                "refuse_voice" -> STATE_REFUSED
                "time_out_voice" -> STATE_TIME_OUT
                else -> return
            }

            sendStatusMessage(state)

        } else {

            // Ignores events for any group other than the current call's.
            if (event.groupId != peerId) {
                return
            }

            when (event.event) {

                "user_leave_voice" -> {
                    //用户退出界面
                    synchronized(this) {
                        val findFirst = userList.findFirst { s -> s.uid == event.uid }
                        findFirst?.let { userList.remove(it) }
                    }
                    return
                }

                "cancel_voice", "time_out_voice" -> {

                }

                "end_voice" -> {

                }

                else -> return
            }
        }
        finish()
    }

    /**
     * Ensures end_voice is pushed once per instance, whether it comes from onUserOffline or
     * hangup.
     */
    private var endPushed: Boolean = false

    @Synchronized
    fun endVoiceOnce() {
        if (!endPushed) {
            endPushed = true
            context?.let {
                it.pushVoiceEvent(peerId!!, "end_voice", if ("friend" != chatType) 2 else 1) { _, _ -> }
            }
        }

    }


    /**
     * Stops the timer, tells the call screen to close with CallEvent(10), then runs the full
     * release.
     */
    fun finish() {
        timer.stop()

        // 发送停止call界面的消息
        EventBus.getDefault().post(CallEvent(10, 0, 0))

        LogUtil.log("Mozator", "调用finish 接口")

        // 结束通信
        release()
    }
}
