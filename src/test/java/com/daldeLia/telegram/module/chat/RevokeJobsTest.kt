package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.hold
import com.daldeLia.telegram.waitFor
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A sends "hi" to B from the one-to-one chat and recalls it from the message menu; B's socket gets the revoke, A's row becomes the notice. */
@RunWith(RobolectricTestRunner::class)
class RevokeJobsTest {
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
        SocketThread.getInstance().release()
        EventBus.getDefault().unregister(this)
        server.stop()
    }



    @Test
    fun recallReachesTheFriend() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bob = server.login("bob")
        val alice = server.login("alice")
        val aUid = alice["uid"].asString
        val bUid = bob["uid"].asString
        server.makeFriends(aUid, bUid)
        val frames = LinkedBlockingQueue<JsonObject>()
        val bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", frames)
        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket") { socketOpen }

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        chat.findViewById<EditText>(R.id.input_edit).setText("hi")
        tap(chat.findViewById(R.id.label_five))
        val next = { event: String -> frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == event } }
        var got: JsonObject? = null
        waitFor("B to get the message") { got = got ?: next("msg"); got != null }
        val mid = got!!["data"].asJsonObject["mid"].asString
        val rows: RecyclerView = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("the server mid on A's row") { adapter.getItem(0)?.mid == mid }

        // Long press on the text, then the recall row of the message menu.
        shadowOf(Looper.getMainLooper()).idle()
        hold(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.emoji_text))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.extra_label))

        got = null
        waitFor("B to get the revoke") { got = got ?: next("revoke"); got != null }
        assertEquals(mid, got!!["data"].asJsonObject["mid"].asString)
        assertEquals("friend", got!!["data"].asJsonObject["type"].asString)
        waitFor("A's row to show the recall") { adapter.getItem(0)?.content_type == "notice" }
        assertEquals(chat.getString(R.string.revokedNotice), adapter.getItem(0)!!.content)
        assertEquals("notice", adapter.getItem(0)!!.sub_type)
        bSocket.close(1000, null)
    }
}
