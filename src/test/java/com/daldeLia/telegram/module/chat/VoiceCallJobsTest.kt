package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.waitFor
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A calls friend B from their chat: the server places the call and hands out a token, the engine joins, hanging up ends it. */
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
        EventBus.getDefault().unregister(recorder)
        server.stop()
    }


    /** Signs in on the server and stores the session as the login screen does. */
    private fun signInAs(name: String): String = signInApp(server.login(name), name)

    @Test
    fun callFromTheChatIsPlacedJoinedAndEndedByHangingUp() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bob = signInAs("bob")
        val alice = signInAs("alice")
        server.makeFriends(alice, bob)

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bob).putExtra("name", "bob")).setup().get()
        ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).emojiImage.performClick()
        val call = Robolectric.buildActivity(VoiceCallActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        waitFor("the engine to join") { 0 in engineEvents }
        val placed = server.calls.call("gqj_friend_${bob}_$alice")!!
        assertEquals(alice, placed.caller)
        assertEquals(bob, placed.peer)
        assertNotNull(placed.tokenOf(alice))
        assertNotNull(placed.tokenOf(bob))
        assertEquals("", placed.ended)

        CallContainerBinding.bind(call.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).imageFive.performClick()
        waitFor("the call to end on the server") { placed.ended.isNotEmpty() }
        assertEquals("user_leave_voice", placed.ended)
        val record = DbDao.getOrCreate(app)!!.queryMsgPage("friend$bob")!!.single()
        assertEquals("call", record.content_type)
        assertEquals(alice, record.from)
        assertEquals(null, VoiceCallActivity.agoraServer)
    }
}
