package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.hold
import com.daldeLia.telegram.waitFor
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.dialog.ConfirmDialog
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.server.SocketThread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.daldeLia.telegram.post
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** In the one-to-one chat the message menu's copy row puts the text on the clipboard and its delete row drops the message from the list and the DB, as does deleting a selection; it offers Recall on an own fresh message, not on a received one. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuJobsTest {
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
    fun copyAndDeleteFromTheMenu() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bob = server.login("bob")
        val bUid = bob["uid"].asString
        val alice = server.login("alice")
        val aUid = alice["uid"].asString
        server.makeFriends(aUid, bUid)
        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket") { socketOpen }

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        val screen = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val rows: RecyclerView = screen.messageList
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as LoadMoreAdapter<MsgBean, *>
        for (text in listOf("keep me", "drop me")) {
            chat.findViewById<EditText>(R.id.input_edit).setText(text)
            tap(chat.findViewById(R.id.label_five))
            waitFor("the server mid on \"$text\"") { adapter.getItem(0)?.let { it.content == text && it.mid != null } == true }
        }
        val dropped = adapter.getItem(0)!!
        val stored = { DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.map { it.content } }
        waitFor("both messages in the DB") { stored().containsAll(listOf("keep me", "drop me")) }

        val menuOn = { position: Int ->
            shadowOf(Looper.getMainLooper()).idle()
            hold(rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.emoji_text))
            ShadowDialog.getLatestDialog()
        }
        val menu = menuOn(1)
        val unhandled = listOf(R.id.name_label, R.id.email_label, R.id.nickname_label, R.id.bio_label, R.id.tag_label, R.id.height_label, R.id.weight_label)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Int>(), unhandled.filter { menu.findViewById<View>(it).isShown })
        assertTrue(menu.findViewById<View>(R.id.extra_label).isShown) // Recall: an own message under 180 s
        tap(menu.findViewById(R.id.birthday_label))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("keep me", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap(menuOn(0).findViewById(R.id.start_view))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("keep me"), (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.content })
        assertNull(DbDao.getOrCreate(app)!!.findMsgByMid(dropped.mid))
        assertEquals(listOf("keep me"), stored())

        // The menu's select row, then the selection bar's delete: its confirm button reads Delete.
        tap(menuOn(0).findViewById(R.id.address_label))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // In select mode a touch anywhere on a message unticks it, and another ticks it again.
        val ticked = { rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivCheck).isSelected }
        assertTrue(ticked())
        for (tick in listOf(false, true)) {
            tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.emoji_text))
            assertEquals(tick, ticked())
        }
        tap(screen.proportionLayout)
        val confirm = (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText
        assertEquals("Delete", confirm.text.toString())
        tap(confirm)
        assertEquals(emptyList<String>(), (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.content })
        assertEquals(emptyList<String>(), stored())

        // A received message's menu offers no Recall.
        server.post("send_msg", bob["token"].asString, "to" to aUid, "type" to "friend", "content" to "hi")
        waitFor("bob's message") { adapter.getItem(0)?.content == "hi" }
        assertFalse(menuOn(0).findViewById<View>(R.id.extra_label).isShown)

        // A received file's menu offers Save file.
        ShadowDialog.getLatestDialog().dismiss()
        server.post("send_msg", bob["token"].asString, "to" to aUid, "type" to "friend", "content_type" to "file",
            "content" to server.baseUrl() + "files/notes.pdf", "remark" to """{"fileName":"notes.pdf","fileSize":"1 KB","fileType":"pdf"}""")
        waitFor("bob's file") { adapter.getItem(0)?.content_type == "file" }
        shadowOf(Looper.getMainLooper()).idle()
        hold(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.sector_text_first))
        val save = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.birthday_label)
        assertTrue(save.isShown)
        assertEquals("Save file", save.text.toString())
    }
}
