package com.daldeLia.telegram.server

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.ActivityTracker
import app.common.PrefsStore
import app.event.BindGroupEvent
import app.event.ForwardInfo
import app.event.MediaPayload
import app.event.MsgBatch
import app.event.MsgEvent
import app.event.MsgSend
import app.event.MsgWithIndex
import app.event.NamesWithIndex
import app.event.SocketBeanHolder
import app.event.SocketInfo
import app.event.SocketTypeEvent
import app.event.TypeId
import app.event.VoiceEvent
import app.network.ResultHandler
import app.network.ServerUrls
import app.util.JsonUtils
import app.voice.helper.fetchOssToken
import app.voice.helper.pushVoiceEvent
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.OssToken
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.OffLineData
import com.daldeLia.telegram.entity.msg.SingleMsgData
import com.daldeLia.telegram.entity.socket.SocketData
import com.daldeLia.telegram.entity.socket.SocketEventBean
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.chat.VoiceCallActivity
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File

/**
 * IM websocket: one connection to ServerUrls.wsUrl with the login token. It joins "presence-<uid>"
 * and the bound "group-<gid>" / "room-<id>" channels, turns inbound frames
 * {event, channel, data} into SocketTypeEvent / VoiceEvent, keeps the last call invitation for
 * ActivityTracker, and uploads and sends the media messages posted as MediaPayload. Chat messages
 * (MsgSend, MsgBatch) go out as "send_msg" frames; the server's "msg_ack" answers with ForwardInfo,
 * an inbound "msg" is stored and posted as MsgWithIndex, and a read receipt "read_msg" is posted as
 * SocketBeanHolder; a live room's "msg" is posted as MsgEvent, and a match list's "score" changes as SocketInfo.
 */
class SocketThread internal constructor() {

    companion object {
        @JvmStatic
        val shared: SocketThread by lazy(SocketThreadFactory)

        @JvmStatic
        fun getInstance(): SocketThread = shared
    }

    val context: Context?
        get() = App.appContext

    private val client = OkHttpClient()
    private var socket: WebSocket? = null
    @Volatile
    private var open = false

    // Bound group and room channels, joined again on every connect.
    private val channels: HashSet<String> by lazy(BindListFactory)

    private var pendingVoiceData: SocketData? = null

    // Messages sent and not acknowledged yet: verify (sendId) -> (local mid, chat id).
    private val sending = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()

    /** Connects; with force false an open socket is kept. */
    @JvmOverloads
    fun start(force: Boolean = true) = reconnect(force)

    fun reconnect(force: Boolean) {
        if (force || !open) connect()
    }

    /**
     * Registers for the channel and upload events and opens a new connection with the current URL
     * and token, closing the old one.
     */
    @Synchronized
    fun connect() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        stopSocket()
        val token = PrefsStore.getString(context, "token", "")
        if (token.isNullOrEmpty()) return
        val request = Request.Builder().url(ServerUrls.wsUrl).header("Authorization", token).build()
        socket = client.newWebSocket(request, listener)
    }

    /** Closes the connection; the bound channels are kept for the next connect. */
    @Synchronized
    fun stopSocket() {
        socket?.close(1000, null)
        socket = null
        open = false
        sending.clear()
    }

    /** Logout: closes the connection and forgets channels, the pending call and the registration. */
    fun release() {
        stopSocket()
        channels.clear()
        pendingVoiceData = null
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** The last call invitation, handed out once. */
    @Synchronized
    fun getPendingVoiceData(): SocketData? = pendingVoiceData.also { pendingVoiceData = null }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!isCurrent(webSocket)) return
            open = true
            App.uid?.let { subscribe("presence-$it") }
            synchronized(channels) { channels.toList() }.forEach { subscribe(it) }
            EventBus.getDefault().post(SocketTypeEvent("init", null, false))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (isCurrent(webSocket)) dispatch(text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (isCurrent(webSocket)) { open = false; sending.clear() }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (isCurrent(webSocket)) { open = false; sending.clear() }
        }
    }

    // Waits for a running connect() to store its socket before comparing.
    private fun isCurrent(webSocket: WebSocket) = synchronized(this) { webSocket == socket }

    private fun send(event: String, channel: String) {
        socket?.send(JSONObject().put("event", event).put("data", JSONObject().put("channel", channel)).toString())
    }

    private fun subscribe(channel: String) = send("pusher:subscribe", channel)

    private fun unsubscribe(channel: String) = send("pusher:unsubscribe", channel)

    /** Turns one inbound frame into the event its subscribers expect. */
    private fun dispatch(text: String) {
        try {
            val frame = JSONObject(text)
            val event = frame.optString("event")
            val channel = frame.optString("channel")
            val data = frame.opt("data")?.toString() ?: ""
            if (event.startsWith("pusher")) return
            val json = if (data.startsWith("{")) JSONObject(data) else JSONObject()
            val group = channel.contains("group")
            when {
                event == "msg_ack" -> onSent(json)
                event == "msg" && channel.startsWith("room-") ->
                    EventBus.getDefault().post(MsgEvent(JsonUtils.fromJson(data, MsgBean::class.java).apply { roomId = channel }))
                event == "msg" -> onMessage(JsonUtils.fromJson(data, MsgBean::class.java))
                event == "score" -> EventBus.getDefault().post(SocketInfo(data))
                event == "offline_msg" -> onOffline("{\"data\":$data}")
                event == "read_msg" -> EventBus.getDefault().post(SocketBeanHolder(JsonUtils.fromJson(data, SocketEventBean::class.java)))
                // A call invitation: kept for ActivityTracker, and offered at once when the app is in
                // the foreground; a friend calling during a call is told the line is busy.
                json.has("uid_token") -> {
                    val callData = SocketData().apply { this.channel = channel; this.data = data }
                    if (VoiceCallActivity.agoraServer != null) {
                        if (!group) context?.pushVoiceEvent(channel.replace("presence-", ""), "busy_voice", 1, ParseEventNoop)
                    } else synchronized(this) { pendingVoiceData = callData }
                    if (ActivityTracker.wasForeground) Handler(Looper.getMainLooper()).post {
                        ActivityTracker.getTopActivity()?.let { ActivityTracker.offerPendingCall(it) }
                    }
                }
                event.endsWith("_voice") -> {
                    if (event == "cancel_voice" || event == "time_out_voice") synchronized(this) {
                        if (pendingVoiceData?.channel == channel) pendingVoiceData = null
                    }
                    EventBus.getDefault().post(VoiceEvent(event, if (group) "group" else "friend",
                        json.optString("uid"), if (group) channel.replace("group-", "") else json.optString("uid")))
                }
                else -> EventBus.getDefault().post(SocketTypeEvent(event, JsonUtils.fromJson(data, SocketEventBean::class.java), false))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A chat message to send (text, or media already uploaded). */
    @Subscribe
    fun onMsgSend(event: MsgSend) = sendChat(event.msg)

    /** Forwarded or collected messages for one chat; one also posted as MsgSend goes out once. */
    @Subscribe
    fun onMsgBatch(event: MsgBatch) = event.msgs.forEach { sendChat(it) }

    private fun sendChat(msg: MsgBean) {
        val mid = msg.mid ?: return
        val verify = msg.sendId ?: mid
        if (sending.putIfAbsent(verify, mid to msg.to) != null) return
        // A forwarded or shared file still on this device is uploaded first, as the chat does.
        if (msg.content_type != "txt" && File(msg.content ?: "").isFile) return onMediaPayload(
            MediaPayload(if (msg.type == "group") "2" else "1", msg.content_type, msg.content, mid, msg.to, msg.remark, msg.sendId))
        val data = JSONObject().put("to", msg.to).put("type", msg.type).put("content_type", msg.content_type)
            .put("content", msg.content).put("remark", msg.remark).put("verify", verify)
        if (socket?.send(JSONObject().put("event", "send_msg").put("data", data).toString()) != true) {
            sending.remove(verify)
            EventBus.getDefault().post(ForwardInfo(null, mid, 2, msg.to, null))
            sendFailedMessage(mid, 2)
        }
    }

    /** The server's answer to send_msg: the server mid replaces the local one (sent, 0), or failed (2). */
    private fun onSent(ack: JSONObject) {
        val (mid, to) = sending.remove(ack.optString("verify")) ?: return
        if (ack.optInt("code") != 200) {
            EventBus.getDefault().post(ForwardInfo(null, mid, 2, to, null))
            return sendFailedMessage(mid, 2)
        }
        val serverMid = ack.optString("mid")
        DbDao.getOrCreate(context)?.findMsgByMid(mid)?.let {
            it.mid = serverMid
            it.msgStatus = 0
            it.timestamp = ack.optInt("timestamp", it.timestamp)
            DbDao.getOrCreate(context)?.updateMsg(it)
        }
        EventBus.getDefault().post(ForwardInfo(serverMid, mid, 0, to, null))
    }

    /** An inbound chat message: stored under "friend<from>" / "group<gid>", its chat row updated, then posted. */
    private fun onMessage(msg: MsgBean) {
        val key = msg.type + if (msg.type == "friend") msg.from else msg.to
        msg.orientation = 0
        msg.avatar = msg.from_avatar
        val dao = DbDao.getOrCreate(context) ?: return
        msg.nickname = dao.getNameFromUid(msg.from) ?: msg.from_name
        if (dao.insertMsg(key, msg, true) == null) return
        dao.refreshRecentChat(key, msg.timestamp, null, true, msg)
        EventBus.getDefault().post(MsgWithIndex(msg, 0, null))
    }

    /**
     * Messages the server kept while this user had no socket ({msg, revoke}): stored where
     * MainActivity's import reads them (cache_offline_cache, and their chats in recent_cached) and
     * imported (without a home screen, its start does it), then each chat is told (TypeId) so an
     * open chat shows them.
     */
    private fun onOffline(cache: String) {
        val chats = JsonUtils.fromJson(cache, OffLineData::class.java).data?.msg.orEmpty()
            .map { it.type to if (it.type == "friend") it.from else it.to }.distinct()
        val home = MainActivity.getInstance()
        synchronized(home?.importLock ?: this) { // the import at the home screen's start waits
            PrefsStore.putString(context, "cache_offline_cache", cache)
            PrefsStore.putString(context, "recent_cached", chats.joinToString(",") { it.first + it.second })
            home?.importOffline() ?: return
        }
        chats.forEach { EventBus.getDefault().post(TypeId(it.first, it.second)) }
    }

    /** NamesWithIndex: 0 joins the channels, 1 leaves them (null: every group), 2 binds the group list. */
    @Subscribe
    fun onChannels(event: NamesWithIndex) {
        val names = event.names?.filterNotNull()
        val leave = synchronized(channels) {
            val gone = when (event.index) {
                1 -> names ?: channels.filter { it.startsWith("group-") }
                2 -> channels.filter { it.startsWith("group-") && it !in names.orEmpty() }
                else -> emptyList()
            }
            channels.removeAll(gone.toSet())
            if (event.index != 1) names?.let { channels.addAll(it) }
            gone
        }
        leave.forEach { unsubscribe(it) }
        if (event.index != 1) names?.forEach { subscribe(it) }
    }

    @Subscribe
    fun onBindGroup(event: BindGroupEvent) {
        synchronized(channels) { channels.add(event.channel) }
        subscribe(event.channel)
    }

    /** A media message: token, upload, then sendMessageFrom (SendMsgTokenHandler). */
    @Subscribe
    fun onMediaPayload(payload: MediaPayload) {
        context?.fetchOssToken(payload.uid, payload.mid, payload.contentType, payload.type, payload.tag, payload.extra,
            SendMsgTokenHandler(payload, this))
    }

    /**
     * Sends an uploaded media message. The reply's mid replaces the local one; the message is
     * marked sent (0) with the uploaded URL, or failed (2).
     */
    fun sendMessageFrom(body: FormBody, token: OssToken) {
        OkClientHelper.postWithContext(context, "send_msg", body, SingleMsgData::class.java, object : ResultHandler {
            override fun onSuccess(result: Any?) {
                EventBus.getDefault().post(ForwardInfo(null, token.mid, 2, token.uid, null))
                sendFailedMessage(token.mid, 2)
            }

            override fun onFailure(result: Any?) {
                val reply = result as SingleMsgData
                if (reply.code != 200) return onSuccess(result)
                val mid = reply.data?.mid ?: token.mid
                DbDao.getOrCreate(context)?.findMsgByMid(token.mid)?.let {
                    it.mid = mid
                    it.msgStatus = 0
                    token.resourceUrl?.let { url -> it.content = url }
                    if (it.content_type == "video") it.remark = token.remark
                    DbDao.getOrCreate(context)?.updateMsg(it)
                }
                EventBus.getDefault().post(ForwardInfo(mid, token.mid, 0, token.uid, token.remark))
            }
        })
    }

    /** Stores the send status (2 = failed) on the local message. */
    fun sendFailedMessage(mid: String, status: Int) {
        val dao = DbDao.getOrCreate(context) ?: return
        dao.findMsgByMid(mid)?.let {
            it.msgStatus = status
            dao.updateMsg(it)
        }
    }
}
