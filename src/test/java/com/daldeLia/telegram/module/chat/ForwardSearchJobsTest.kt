package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.onScreen
import com.daldeLia.telegram.hold
import com.daldeLia.telegram.waitFor
import android.content.Intent
import androidx.core.content.FileProvider
import app.common.PrefsStore
import com.daldeLia.telegram.module.MainActivity
import com.syteVex.telegram.SplashActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import app.ui.binding.ToolbarRecyclerBinding
import com.daldeLia.telegram.module.chat.chatHistory.SearchFilesActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import app.ui.binding.ComposeScreenBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.ListSearchBinding
import app.ui.binding.ChatListBinding
import app.dialog.ConfirmDialog
import com.daldeLia.telegram.module.chat.group.SearchChatHistoryActivity
import com.daldeLia.telegram.module.chat.saerchResult.SearchChatListActivity
import app.ui.binding.SearchBarBinding3
import android.view.inputmethod.EditorInfo
import com.daldeLia.telegram.module.chat.search.SearchAllActivity
import com.daldeLia.telegram.module.chat.search.SearchChatResultActivity
import com.daldeLia.telegram.widget.SearchContentItem
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import okhttp3.WebSocket
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Forwarding a message from the one-to-one chat's menu to another chat (the forward screen names the chats alice
 * started and received, its confirm reads Send), sharing a picture into the app, the forward
 * screen's group list, finding a stored message by a word, and forwarding or deleting a selection from the chat's
 * history search.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardSearchJobsTest {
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
        shadowOf(Looper.getMainLooper()).idle() // EventBus's main-thread poster ends its turn, or the next test's events stall
    }



    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The row of [list] whose name (tv_name) reads [name]. */
    private fun rowNamed(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name }

    /** alice, bob and carol; alice signed in in the app with bob and carol as friends; bob on a plain websocket. */
    private fun signIn(bobFrames: LinkedBlockingQueue<JsonObject>): Triple<String, String, WebSocket> {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        server.addUser("carol", "pw", "13800000003")
        val bob = server.login("bob")
        val bUid = bob["uid"].asString
        val cUid = server.login("carol")["uid"].asString
        val alice = server.login("alice")
        val aUid = alice["uid"].asString
        server.makeFriends(aUid, bUid)
        server.makeFriends(aUid, cUid)
        val bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", bobFrames)
        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket") { socketOpen }
        return Triple(bUid, cUid, bSocket)
    }

    @Test
    fun forwardToARecentChat() {
        val bobFrames = LinkedBlockingQueue<JsonObject>()
        val (bUid, cUid, bSocket) = signIn(bobFrames)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup() // its Chats tab keeps the chat alice starts with carol
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", cUid).putExtra("name", "carol")).setup().get()
        val rows: RecyclerView = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as LoadMoreAdapter<MsgBean, *>
        chat.findViewById<EditText>(R.id.input_edit).setText("pass this on")
        tap(chat.findViewById(R.id.label_five))
        waitFor("the server mid on the message to carol") { adapter.getItem(0)?.let { it.content == "pass this on" && it.mid != null && it.msgStatus == 0 } == true }
        // bob writes (after A's first ack, so A's channel is joined), so alice has a recent chat row for him.
        bSocket.send("""{"event":"send_msg","data":{"to":"${App.uid}","type":"friend","content_type":"txt","content":"hey alice","verify":"b1"}}""")
        val stored = { key: String -> DbDao.getOrCreate(app)!!.queryMsgPage(key)!!.map { it.content } }
        waitFor("bob's message in A's DB") { stored("friend$bUid").contains("hey alice") }
        while (bobFrames.poll() != null) Unit

        idle()
        hold(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.emoji_text))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.age_label))
        val next = shadowOf(chat).nextStartedActivity
        assertEquals(ForwardActivity::class.java.name, next.component!!.className)

        val forward = Robolectric.buildActivity(ForwardActivity::class.java, next).setup().get()
        val chats = ComposeScreenBinding.bind(forward.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).memberList
        idle()
        val named = (0 until chats.childCount).map { chats.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        assertEquals(setOf(null, "bob", "carol"), named.keys) // the header and the two chats
        tap(named["bob"]!!)
        val send = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.countText)
        assertEquals("Send", send.text.toString())
        tap(send)

        var got: JsonObject? = null
        waitFor("bob to get the forwarded message") {
            got = got ?: bobFrames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "msg" }
            got != null
        }
        assertEquals("pass this on", got!!["data"].asJsonObject["content"].asString)
        assertEquals(App.uid, got!!["data"].asJsonObject["from"].asString)
        waitFor("the forwarded message in bob's chat, sent") {
            DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.any { it.content == "pass this on" && it.mid == got!!["data"].asJsonObject["mid"].asString }
        }
        assertEquals(listOf("pass this on"), stored("friend$cUid"))
        shadowOf(Looper.getMainLooper()).idle()
        home.pause().stop().destroy()
        bSocket.close(1000, null)
    }

    @Test
    fun aSharedPictureIsUploadedAndSent() {
        val bobFrames = LinkedBlockingQueue<JsonObject>()
        val (bUid, _, bSocket) = signIn(bobFrames)
        bSocket.send("""{"event":"send_msg","data":{"to":"${App.uid}","type":"friend","content_type":"txt","content":"send me that picture","verify":"b1"}}""")
        waitFor("bob's row in A's recent chats") { DbDao.getOrCreate(app)!!.getRecentChatById("friend$bUid") != null }
        while (bobFrames.poll() != null) Unit

        // A gallery shares a picture as a content link (here one of the app's file provider, which gives no
        // file path): Android starts the activity whose filter takes it.
        val picture = File(app.getExternalFilesDir("Pictures"), "beach.png")
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture)
        val link = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", picture)
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, link)
        share.setClassName(app, app.packageManager.queryIntentActivities(share.setPackage(app.packageName), 0).single().activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, share).setup().get()
        var main: Intent? = null
        waitFor("the home screen") { shadowOf(splash).nextStartedActivity?.also { main = it } != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val next = shadowOf(home.get()).nextStartedActivity
        assertEquals(ForwardActivity::class.java.name, next.component!!.className)

        val forward = Robolectric.buildActivity(ForwardActivity::class.java, next).setup().get()
        val chats = ComposeScreenBinding.bind(forward.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).memberList
        idle()
        tap(rowNamed(chats, "bob"))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.countText))

        var got: JsonObject? = null
        waitFor("bob to get the picture", 15) {
            got = got ?: bobFrames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "msg" }
            got != null
        }
        val url = got!!["data"].asJsonObject["content"].asString
        assertTrue(url, url.startsWith(server.baseUrl()))
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        waitFor("A's copy to show it sent") { DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.any { it.content == url && it.msgStatus == 0 } }
        home.pause().stop().destroy()
        bSocket.close(1000, null)
    }

    @Test
    fun theGroupListShowsEachGroupsMembers() {
        val (bUid, cUid, bSocket) = signIn(LinkedBlockingQueue())
        val form = FormBody.Builder().add("members", """["$bUid","$cUid"]""").build()
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "create_group")
            .header("Authorization", PrefsStore.getString(app, "token", "")).post(form).build()).execute().close()
        // The forward screen (as a message's Forward opens it): New chat, then Select a group
        val forward = Robolectric.buildActivity(ForwardActivity::class.java,
            Intent(app, ForwardActivity::class.java).putExtra("forwards", arrayListOf(MsgBean().apply { content = "hi"; content_type = "txt" }))).setup().get()
        tap(ComposeScreenBinding.bind(content(forward)).topLayout)
        val newChat = Robolectric.buildActivity(ForwardNewChatActivity::class.java, shadowOf(forward).nextStartedActivity).setup().get()
        assertFalse(ComposeScreenBinding.bind(content(newChat)).topLayout.isShown) // New chat is the forward screen's alone
        val friends = ComposeScreenBinding.bind(content(newChat)).memberList
        waitFor("the friends") { friends.adapter!!.itemCount == 3 } // the head, bob and carol
        idle()
        tap(rowNamed(friends, "bob"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // forward to bob?
        ShadowDialog.getLatestDialog().dismiss()
        tap(ComposeScreenBinding.bind(content(newChat)).bottomBar)
        val groups = Robolectric.buildActivity(ForwardGroupActivity::class.java, shadowOf(newChat).nextStartedActivity).setup().get()
        val list = ComposeScreenBinding.bind(content(groups)).memberList
        waitFor("the groups") { list.adapter!!.itemCount > 0 }
        idle()
        assertEquals("alice、bob、carol (3)", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        bSocket.close(1000, null)
    }

    private fun items(view: View): List<SearchContentItem> = when (view) {
        is SearchContentItem -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { items(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchFindsAMessageAndOpensTheChatThere() {
        val bobFrames = LinkedBlockingQueue<JsonObject>()
        val (bUid, _, bSocket) = signIn(bobFrames)
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        chat.findViewById<EditText>(R.id.input_edit).setText("hello bob")
        tap(chat.findViewById(R.id.label_five))
        val stored = { DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!! }
        waitFor("the ack on A's message") { stored().any { it.content == "hello bob" && it.msgStatus == 0 } }
        for ((n, text) in listOf("first note", "an apple pie", "last word").withIndex()) {
            bSocket.send("""{"event":"send_msg","data":{"to":"${App.uid}","type":"friend","content_type":"txt","content":"$text","verify":"b$n"}}""")
        }
        waitFor("bob's messages in A's DB") { stored().size == 4 }
        chat.finish()
        shadowOf(Looper.getMainLooper()).idle()

        val search = Robolectric.buildActivity(SearchAllActivity::class.java).setup().get()
        val bar = SearchBarBinding3.bind(search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        bar.searchInput.setText("apple")
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the chat history result") { items(bar.resultOne).isNotEmpty() }
        tap(items(bar.resultOne).single())
        val resultIntent = shadowOf(search).nextStartedActivity
        assertEquals(SearchChatResultActivity::class.java.name, resultIntent.component!!.className)

        val result = Robolectric.buildActivity(SearchChatResultActivity::class.java, resultIntent).setup().get()
        val list = ListScreenBinding.bind(result.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).recyclerView
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val chatIntent = shadowOf(result).nextStartedActivity
        assertEquals(P2PActivity::class.java.name, chatIntent.component!!.className)

        val opened = Robolectric.buildActivity(P2PActivity::class.java, chatIntent).setup().get()
        val rows = ChatWindowBinding.bind(opened.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("the chat from the found message on") { adapter.itemCount > 0 }
        assertEquals(listOf("last word", "an apple pie"), (0 until adapter.itemCount).mapNotNull { adapter.getItem(it)?.content })

        // The chat's own history search (opened from its details) shows the messages from a hit on; a selection there is forwarded, cancelled or deleted.
        val history = Robolectric.buildActivity(SearchChatHistoryActivity::class.java, Intent(app, SearchChatHistoryActivity::class.java).putExtra("id", "friend$bUid")).setup().get()
        val find = ListSearchBinding.bind(content(history))
        assertFalse(find.textFour.isShown) // no Members row in a friend's chat
        tap(find.textThree) // Files: none were sent, so the page stops loading and shows it empty
        val files = ToolbarRecyclerBinding.bind(content(Robolectric.buildActivity(SearchFilesActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()))
        waitFor("the empty file list") { (0 until files.transLayout.childCount).none { files.transLayout.getChildAt(it).let { v -> v is ProgressBar && v.isShown } } }
        find.searchInput.setText("a")
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertTrue(find.list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tv_tv2)?.let(::onScreen) == true) // the second result, "last word", reads on the screen too
        tap(find.list.findViewHolderForAdapterPosition(0)!!.itemView)
        val around = Robolectric.buildActivity(SearchChatListActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val page = ChatListBinding.bind(content(around))
        val selectNewest = {
            idle()
            hold(page.chatList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.emoji_text))
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.address_label)) // Select
        }
        selectNewest()
        tap(page.vectorToken4) // Forward
        val forwards = shadowOf(around).nextStartedActivity
        assertEquals(ForwardActivity::class.java.name, forwards.component!!.className)
        assertEquals(listOf("last word"), forwards.getParcelableArrayListExtra<MsgBean>("forwards")!!.map { it.content })
        selectNewest()
        tap(page.vectorToken1) // Cancel
        assertFalse(page.vector.isShown)
        selectNewest()
        tap(page.vector) // Delete
        tap((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText)
        assertEquals(listOf("an apple pie", "first note", "hello bob"), stored().map { it.content }.sorted())
        tap(page.bottom) // Back
        assertTrue(around.isFinishing)
        bSocket.close(1000, null)
    }

    @Test
    fun aHitWhoseMessageIsNoLongerStoredOpensAnEmptyPage() {
        val (bUid, _, bSocket) = signIn(LinkedBlockingQueue())
        DbDao.getOrCreate(app)!!.insertMsg("friend$bUid", MsgBean().apply {
            mid = "m1"; content = "an apple pie"; content_type = "txt"; type = "friend"; from = bUid; to = App.uid; timestamp = 1_700_000_000
        })
        val history = Robolectric.buildActivity(SearchChatHistoryActivity::class.java, Intent(app, SearchChatHistoryActivity::class.java).putExtra("id", "friend$bUid")).setup().get()
        val find = ListSearchBinding.bind(content(history))
        find.searchInput.setText("apple")
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        DbDao.getOrCreate(app)!!.deleteMsgsByKey("friend$bUid") // meanwhile the chat's history is cleared, as its details' Clear does
        tap(find.list.findViewHolderForAdapterPosition(0)!!.itemView)
        val around = Robolectric.buildActivity(SearchChatListActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertEquals(0, ChatListBinding.bind(content(around)).chatList.adapter!!.itemCount)
        bSocket.close(1000, null)
    }
}
