package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.post
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.R
import android.view.View
import android.content.Intent
import android.view.ViewGroup
import apiserver.ApiServer
import app.event.AgoraEvent
import app.ui.binding.CallContainerBinding
import app.ui.binding.ChatWindowBinding
import com.daldeLia.telegram.db.DbDao
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A calls friend B from their chat: the server places the call and hands out a token, the engine joins; B accepts and hangs up. */
@RunWith(RobolectricTestRunner::class)
class VoiceCallJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val engineEvents = mutableListOf<Int>()

    class Recorder(private val into: MutableList<Int>) {
        @Subscribe
        fun on(event: AgoraEvent) {
            into += event.type
        }
    }

    private val recorder = Recorder(engineEvents)

    @Before
    fun setUp() {
        server = startServer()
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() {
        VoiceCallActivity.agoraServer?.release()
        EventBus.getDefault().unregister(recorder)
        server.stop()
    }


    @Test
    fun callFromTheChatTalksOnceAcceptedAndEndsWhenTheOtherSideHangsUp() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bobLogin = server.login("bob")
        val bob = bobLogin["uid"].asString
        val alice = signInApp(server.login("alice"), "alice")
        server.makeFriends(alice, bob)

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bob).putExtra("name", "bob")).setup().get()
        tap(ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).emojiImage)
        val call = Robolectric.buildActivity(VoiceCallActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val screen = CallContainerBinding.bind(call.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        waitFor("the engine to join") { 0 in engineEvents }
        val placed = server.calls.call("gqj_friend_${bob}_$alice")!!
        assertEquals(alice, placed.caller)
        assertEquals(bob, placed.peer)
        assertNotNull(placed.tokenOf(alice))
        assertNotNull(placed.tokenOf(bob))
        assertEquals("", placed.ended)
        assertEquals(View.VISIBLE, screen.callViewSix.visibility) // ringing: only cancel

        // Bob accepts on his phone: the engine hears him join, and alice's screen turns to talking.
        server.post("push_voice_event", bobLogin["token"].asString, "id" to alice, "event" to "join_voice", "type" to "1")
        waitFor("alice's screen to turn to talking") { screen.linearTwo.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.callViewSix.visibility)

        // Bob hangs up: alice's call ends and writes its duration.
        server.post("push_voice_event", bobLogin["token"].asString, "id" to alice, "event" to "user_leave_voice", "type" to "1")
        waitFor("alice's call to end") { call.isFinishing }
        val record = DbDao.getOrCreate(app)!!.queryMsgPage("friend$bob")!!.single()
        assertEquals("call", record.content_type)
        assertEquals(alice, record.from)
        assertTrue(record.content, record.content.startsWith(app.getString(R.string.voice_call_duration)))
        assertEquals(null, VoiceCallActivity.agoraServer)
    }
}
