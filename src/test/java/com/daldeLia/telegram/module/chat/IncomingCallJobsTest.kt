package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import android.content.Intent
import android.view.ViewGroup
import apiserver.ApiServer
import app.event.SocketTypeEvent
import app.network.ServerUrls
import app.ui.binding.CallContainerBinding
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** B (a plain client) calls A while A's app is in the foreground: the call screen opens as the callee, A accepts, B is told; A hangs up. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    @Volatile private var socketOpen = false

    @Subscribe
    fun onSocket(event: SocketTypeEvent) {
        if (event.type == "init") socketOpen = true
    }

    @Before
    fun setUp() {
        server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        VoiceCallActivity.agoraServer?.release()
        SocketThread.getInstance().release()
        EventBus.getDefault().unregister(this)
        server.stop()
    }



    @Test
    fun callFromAFriendOpensTheCallScreenAndAcceptingJoins() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bob = server.login("bob")
        val alice = server.login("alice")
        val aUid = alice["uid"].asString
        val bUid = bob["uid"].asString
        server.makeFriends(aUid, bUid)

        val frames = LinkedBlockingQueue<JsonObject>()
        val bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", frames)

        // A: signed in, socket connected, her chat with B in the foreground.
        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket") { socketOpen }
        val screen = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()

        // B places the call on the channel A's call screen will use.
        val body = FormBody.Builder().add("channel_name", "gqj_friend_${aUid}_$bUid").add("type", "1")
            .add("to_uid", aUid).add("user_list", "[$bUid]").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "set_agora_token")
            .header("Authorization", bob["token"].asString).post(body).build()).execute().close()

        var started: Intent? = null
        waitFor("the call screen to open") {
            started = started ?: shadowOf(screen).nextStartedActivity
                ?.takeIf { it.component?.className == VoiceCallActivity::class.java.name }
            started != null
        }
        assertEquals(1, started!!.getIntExtra("callStatus", 0))
        val call = Robolectric.buildActivity(VoiceCallActivity::class.java, started).setup().get()
        val callScreen = CallContainerBinding.bind(call.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        tap(callScreen.callViewSeven)

        val placed = server.calls.call("gqj_friend_${aUid}_$bUid")!!
        waitFor("the server to record A's join") { aUid in placed.joined }
        var join: JsonObject? = null
        waitFor("B to get the join event") {
            join = join ?: frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "join_voice" }
            join != null
        }
        assertEquals(aUid, join!!["data"].asJsonObject["uid"].asString)

        // The engine hears B in the channel: the call is connected, and A's hang-up ends it for B and writes its duration.
        waitFor("A's engine to hear B") { VoiceCallActivity.agoraServer?.isConnectedState() == true }
        tap(callScreen.imageFive)
        waitFor("the call to end on the server") { placed.ended.isNotEmpty() }
        assertEquals("user_leave_voice", placed.ended)
        waitFor("B to be told") { frames.poll(10, TimeUnit.MILLISECONDS)?.get("event")?.asString == "user_leave_voice" }
        val record = DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.single()
        assertTrue(record.content, record.content.startsWith(app.getString(R.string.voice_call_duration)))
        bSocket.close(1000, null)
    }
}
