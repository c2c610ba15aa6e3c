package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.post
import com.daldeLia.telegram.settle
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import app.dialog.TitleDialog
import app.event.SocketBeanHolder
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.module.MainActivity
import androidx.recyclerview.widget.RecyclerView
import com.daldeLia.telegram.server.SocketThread
import com.daldeLia.telegram.widget.CustomEditText
import com.google.gson.JsonObject
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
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
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A sends "hi" from the one-to-one chat screen, B (a plain websocket client) gets it and replies, A's screen shows the reply;
 * A clears the chat from its details; what B sends while A has no socket reaches A's recent chats and open chat when A connects.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    @Volatile private var socketOpen = false
    @Volatile private var receiptMid: String? = null
    private lateinit var alice: JsonObject
    private lateinit var bob: JsonObject
    private lateinit var aUid: String
    private lateinit var bUid: String
    private val frames = LinkedBlockingQueue<JsonObject>()
    private lateinit var bSocket: WebSocket

    @Subscribe
    fun onSocket(event: SocketTypeEvent) {
        if (event.type == "init") socketOpen = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1) // after the open chat's own handler
    fun onReceipt(event: SocketBeanHolder) {
        receiptMid = event.bean.mid
    }

    @Before
    fun setUp() {
        server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        EventBus.getDefault().register(this)
        // alice and bob, friends; B: a plain websocket client on its presence channel.
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        bob = server.login("bob")
        alice = server.login("alice")
        aUid = alice["uid"].asString
        bUid = bob["uid"].asString
        server.makeFriends(aUid, bUid)
        bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", frames)
    }

    @After
    fun tearDown() {
        SocketThread.getInstance().release()
        EventBus.getDefault().unregister(this)
        server.stop()
        shadowOf(Looper.getMainLooper()).idle() // EventBus's main-thread poster ends its turn, or the next test's events stall
    }

    @Test
    fun textGoesBothWays() {
        // A: signed in in the app, as the login screen leaves it.
        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket") { socketOpen }

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        chat.findViewById<EditText>(R.id.input_edit).setText("hi")
        tap(chat.findViewById(R.id.label_five))

        var got: JsonObject? = null
        waitFor("B to get the message") {
            got = got ?: frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "msg" }
            got != null
        }
        val inbound = got!!["data"].asJsonObject
        assertEquals("hi", inbound["content"].asString)
        assertEquals(aUid, inbound["from"].asString)
        val serverMid = inbound["mid"].asString
        val stored = { DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!! }
        waitFor("the server mid on A's message") { stored().any { it.mid == serverMid && it.msgStatus == 0 } }

        bSocket.send("""{"event":"send_msg","data":{"to":"$aUid","type":"friend","content_type":"txt","content":"hey alice","verify":"b1"}}""")
        val rows = ChatWindowBinding.bind((chat.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)).messageList
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("A's screen to show the reply") { adapter.getItem(0)?.content == "hey alice" }
        assertEquals(serverMid, adapter.getItem(1)!!.mid)
        server.post("read_msg", bob["token"].asString, "uid" to aUid, "mid" to serverMid) // bob has read it
        waitFor("the read receipt") { receiptMid == serverMid }
        assertEquals("Read", rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvRead).text.toString())
        chat.findViewById<EditText>(R.id.input_edit).setText("   ")
        tap(chat.findViewById(R.id.label_five))
        assertEquals(2, stored().size)
        bSocket.close(1000, null)
        val emoji = chat.findViewById<ImageView>(R.id.camera_image) // the emoji button shows its mark and opens the emoji panel
        assertNotNull(emoji.drawable)
        tap(emoji)
        assertTrue(chat.findViewById<View>(R.id.emoji_layout).isShown)

        // The friend's avatar at the top opens the details, whose clear-history dialog clears on OK.
        tap(chat.findViewById(R.id.start_view))
        val details = Robolectric.buildActivity(P2PDetailsActivity::class.java, shadowOf(chat).nextStartedActivityForResult.intent).setup().get()
        tap(details.findViewById(R.id.toggleThird)) // the pin row, now shown, turns on
        assertTrue(details.findViewById<View>(R.id.toggleThird).isSelected)
        tap(details.findViewById(R.id.viewMoreSecond))
        val dialog = (ShadowDialog.getLatestDialog() as TitleDialog).binding
        assertEquals(listOf("OK", "Cancel", "Clear all chat history?"), listOf(dialog.titleText, dialog.subtitleText, dialog.footerText).map { it.text.toString() })
        tap(dialog.titleText)
        assertEquals(0, stored().size)
    }

    @Test
    fun aChatOpensWithItsStoredMessagesNewestAtTheBottom() {
        signInApp(alice, "alice")
        val dao = DbDao.getOrCreate(app)!!
        for ((i, text) in listOf("first", "second", "third").withIndex()) dao.insertMsg("friend$bUid", MsgBean().apply {
            mid = "m$i"; content = text; content_type = "txt"; type = "friend"; from = bUid; to = aUid; timestamp = 1_700_000_000 + 60 * i
        })
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup()
        @Suppress("UNCHECKED_CAST")
        val shown = ChatWindowBinding.bind(chat.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("the stored messages") { shown.getItem(2) != null }
        assertEquals(listOf("third", "second", "first"), (0..2).map { shown.getItem(it)!!.content }) // index 0 is the bottom row
        chat.pause().stop().destroy()
    }

    @Test
    fun messagesSentWhileOfflineArriveWhenTheAppConnects() {
        fun bobSends(text: String) {
            bSocket.send("""{"event":"send_msg","data":{"to":"$aUid","type":"friend","content_type":"txt","content":"$text","verify":"$text"}}""")
            waitFor("the server to take \"$text\"") { frames.poll(10, TimeUnit.MILLISECONDS)?.get("event")?.asString == "msg_ack" }
        }
        signInApp(alice, "alice")
        bobSends("while you were out")

        // A's app starts: the home screen connects and imports what was kept.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val recent = home.get().supportFragmentManager.fragments.filterIsInstance<RecentChatParentFrag>().single()
        @Suppress("UNCHECKED_CAST")
        val rows = recent.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as LoadMoreAdapter<RecentChatBean, *>
        waitFor("bob's row in the recent chats") { rows.getItem(0)?.content == "while you were out" }

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup()
        @Suppress("UNCHECKED_CAST")
        val shown = ChatWindowBinding.bind(chat.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("the chat to show it") { shown.getItem(0)?.content == "while you were out" }
        // A's socket drops while the chat is open; bob writes again; A reconnects.
        SocketThread.getInstance().stopSocket()
        waitFor("A's socket to close") { !server.subscribed(aUid, "presence-$aUid") }
        bobSends("back soon?")
        SocketThread.getInstance().reconnect(true)
        waitFor("the open chat to show it") { shown.getItem(0)?.content == "back soon?" }
        assertEquals(listOf("back soon?", "while you were out"), DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.map { it.content })
        bSocket.close(1000, null)
        chat.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun pasteWithNoTextOnTheClipboardLeavesTheInputAsItIs() {
        signInApp(alice, "alice")
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        val input = chat.findViewById<CustomEditText>(R.id.input_edit)
        input.setText("hi")
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).clearPrimaryClip() // nothing to read as text
        assertTrue(input.onTextContextMenuItem(android.R.id.paste))
        assertEquals("hi", input.text.toString())
        bSocket.close(1000, null)
    }
}
