package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.content
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.post
import com.daldeLia.telegram.R
import app.ui.binding.CallContainerBinding
import app.live.adapter.LoadMoreAdapter
import app.ui.StickyHeaderDecoration
import com.daldeLia.telegram.entity.user.ExtUserBean
import android.os.Looper
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.event.AgoraEvent
import app.event.NamesWithIndex
import app.event.SocketTypeEvent
import app.format.UpdateListener
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import app.ui.binding.SearchBarBinding2
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.module.MainPresenter
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.chat.GroupAtActivity
import com.daldeLia.telegram.module.chat.chatHistory.SearchGroupChatActivity
import app.ui.binding.ContactSearchBinding
import android.app.Activity
import android.widget.TextView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertFalse
import com.daldeLia.telegram.module.chat.VoiceCallActivity
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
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

/** Alice in the app, bob a plain websocket client, both in bob's group: a group message in, a group call out. */
@RunWith(RobolectricTestRunner::class)
class GroupChatJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    @Volatile private var socketOpen = false
    @Volatile private var groupsBound = false
    private val engineEvents = mutableListOf<Int>()

    @Subscribe
    fun onSocket(event: SocketTypeEvent) {
        if (event.type == "init") socketOpen = true
    }

    @Subscribe
    fun onChannels(event: NamesWithIndex) {
        if (event.index == 2) groupsBound = true
    }

    @Subscribe
    fun onEngine(event: AgoraEvent) {
        engineEvents += event.type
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


    private fun call(path: String, token: String, form: FormBody? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).header("Authorization", token)
        val reply = OkHttpClient().newCall((if (form == null) request else request.post(form)).build()).execute()
        return JsonParser.parseString(reply.body!!.string()).asJsonObject
    }


    private lateinit var bob: JsonObject
    private lateinit var aUid: String
    private lateinit var gid: String
    private val frames = LinkedBlockingQueue<JsonObject>()
    private lateinit var bSocket: WebSocket

    /** Bob makes a group with alice and listens on its channel; alice signs in in the app with the group open. */
    private fun openGroupChat(): TeamChatActivity {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        bob = server.login("bob")
        val alice = server.login("alice")
        aUid = alice["uid"].asString
        gid = call("create_group", bob["token"].asString,
            FormBody.Builder().add("members", """["$aUid"]""").build())["data"].asJsonObject["gid"].asString
        bSocket = server.socketClient(bob["token"].asString, "group-$gid", frames)

        signInApp(alice, "alice")
        return Robolectric.buildActivity(TeamChatActivity::class.java,
            Intent(app, TeamChatActivity::class.java).putExtra("gid", gid).putExtra("name", "Team")).setup().get()
    }

    private fun frame(event: String): JsonObject {
        var got: JsonObject? = null
        waitFor("bob to get $event") {
            got = got ?: frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == event }
            got != null
        }
        return got!!
    }

    @Test
    fun aMemberSMessageShowsInTheOpenGroupChat() {
        val screen = openGroupChat()
        SocketThread.getInstance().connect()
        waitFor("alice's socket") { socketOpen }
        MainPresenter(screen, UpdateListener { }).getGroupListPlus() // binds the group channels, as on the home screen
        waitFor("alice's group channels") { groupsBound && server.subscribed(aUid, "group-$gid") }

        bSocket.send("""{"event":"send_msg","data":{"to":"$gid","type":"group","content_type":"txt","content":"hi team","verify":"b1"}}""")
        waitFor("alice's screen to show it") { screen.adapter.getItem(0)?.content == "hi team" }
        val stored = DbDao.getOrCreate(app)!!.queryMsgPage("group$gid")!!.single()
        assertEquals(bob["uid"].asString, stored.from)
        assertEquals("hi team", stored.content)
        bSocket.close(1000, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun typingAtOpensThePickerWhereATouchOnAMemberPutsTheirNameInTheInput() {
        val chat = openGroupChat()
        server.addUser("dorota+", "pw", "13800000004")
        call("add_member_group", bob["token"].asString, FormBody.Builder().add("gid", gid)
            .add("members", """["${server.login("dorota+")["uid"].asString}"]""").build())
        val input = ChatWindowBinding.bind(content(chat)).inputEdit
        input.text!!.insert(input.selectionStart, "@")
        var started: Intent? = null
        waitFor("the @ picker") { started = started ?: shadowOf(chat).nextStartedActivity; started != null }
        val picker = Robolectric.buildActivity(GroupAtActivity::class.java, started).setup().get()
        val at = ContactSearchBinding.bind(content(picker))
        assertFalse(at.hintText.isShown) // no keyword, no "no results"
        val first = { at.contactList.findViewHolderForAdapterPosition(0)?.itemView }
        waitFor("bob listed") { first()?.findViewById<TextView>(R.id.name)?.text?.toString() == "bob" } // by letter: bob, dorota
        assertEquals(2, at.contactList.adapter!!.itemCount)
        val letters = at.contactList.getItemDecorationAt(0) as StickyHeaderDecoration // alice manages nothing: no head row
        assertEquals(listOf("B", "D"), (0..1).map { letters.getHeaderText(it) }) // each letter above its first member
        tap(first()!!)
        shadowOf(chat).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("@bob ", input.text.toString())

        // The group-member search saves the members again; a search lists each member once all the same.
        waitFor("the picker's members saved") { DbDao.getOrCreate(app)!!.searchGroupUsers(gid, "")!!.size == 3 }
        val search = ContactSearchBinding.bind(content(Robolectric.buildActivity(SearchGroupChatActivity::class.java,
            Intent(app, SearchGroupChatActivity::class.java).putExtra("gid", gid)).setup().get()))
        waitFor("the members") { search.contactList.adapter!!.itemCount == 3 }
        search.searchInput.setText("dor")
        assertEquals(1, search.contactList.adapter!!.itemCount)
        search.searchInput.setText("a+") // typed as plain text: the whole match is marked
        shadowOf(Looper.getMainLooper()).idle()
        val name = search.contactList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text as Spanned
        assertEquals(listOf("a+"), name.getSpans(0, name.length, ForegroundColorSpan::class.java).map { name.substring(name.getSpanStart(it), name.getSpanEnd(it)) })
        search.searchInput.setText("zz") // no member matches: none listed
        assertEquals(0, search.contactList.adapter!!.itemCount)
    }

    /** Picks the other member in the call picker and starts: the call screen it opens. */
    private fun pick(select: VoiceCallSelectActivity): Intent {
        val s = SearchBarBinding2.bind((select.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        val list: RecyclerView = s.listViewOfDevices
        waitFor("the members") { list.adapter!!.itemCount == 2 } // alice and bob
        assertTrue(s.txtSearch.isShown && s.txtSearch.text.toString() == app.getString(R.string.start_call)) // before a pick
        shadowOf(Looper.getMainLooper()).idle()
        val other = (0 until 2).first { list.findViewHolderForAdapterPosition(it)!!.itemView.isEnabled }
        tap(list.findViewHolderForAdapterPosition(other)!!.itemView)
        tap(s.txtSearch)
        var started: Intent? = null
        waitFor("the call screen") { started = started ?: shadowOf(select).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun aGroupCallFromTheChatInvitesThePickedMemberWhoCanJoinIt() {
        val chat = openGroupChat()
        val leave = Robolectric.buildActivity(VoiceCallSelectActivity::class.java, Intent(app, VoiceCallSelectActivity::class.java).putExtra("gid", gid)).setup().get()
        tap(SearchBarBinding2.bind(content(leave)).bottomLayout) // the picker's back row
        assertTrue(leave.isFinishing)
        val bUid = bob["uid"].asString
        tap(ChatWindowBinding.bind((chat.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).emojiImage)
        val started = pick(Robolectric.buildActivity(VoiceCallSelectActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get())
        assertEquals("group", started.getStringExtra("type"))
        val aliceCall = Robolectric.buildActivity(VoiceCallActivity::class.java, started).setup()

        waitFor("the engine to join") { 0 in engineEvents }
        val placed = server.calls.call("gqj_group_$gid")!!
        assertEquals(aUid, placed.caller)
        assertEquals(setOf(aUid, bUid), placed.members)
        val invite = frame("call")["data"].asJsonObject
        assertEquals(placed.tokenOf(bUid), invite["uid_token"].asString)

        // Bob's tile in alice's grid waits until he joins (on his phone); the engine hears him and clears it.
        val grid = CallContainerBinding.bind(content(aliceCall.get())).recyclerView
        fun bobWaits(): Int {
            shadowOf(Looper.getMainLooper()).idle()
            val members = grid.adapter as LoadMoreAdapter<*, *>
            val at = (0 until members.itemCount).single { (members.getItem(it) as ExtUserBean).uid == bUid }
            return grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.view_waiting).visibility
        }
        assertEquals(View.VISIBLE, bobWaits())
        server.post("push_voice_event", bob["token"].asString, "id" to gid, "event" to "join_voice", "type" to "2")
        waitFor("bob's tile to show him joined") { bobWaits() == View.GONE }

        // Bob leaves on his phone and, on this device now, joins the running call again from the picker
        // (detail_group carries the call): the engine hears alice in it, and bob is recorded as in.
        aliceCall.pause().stop().destroy()
        VoiceCallActivity.agoraServer!!.release()
        server.post("push_voice_event", bob["token"].asString, "id" to gid, "event" to "user_leave_voice", "type" to "2")
        signInApp(bob, "bob")
        val join = pick(Robolectric.buildActivity(VoiceCallSelectActivity::class.java,
            Intent(app, VoiceCallSelectActivity::class.java).putExtra("gid", gid)).setup().get())
        assertTrue(join.getBooleanExtra("isJoin", false))
        assertEquals(placed.tokenOf(bUid), join.getStringExtra("token"))
        engineEvents.clear()
        Robolectric.buildActivity(VoiceCallActivity::class.java, join).setup()
        waitFor("bob's engine to join") { 0 in engineEvents }
        waitFor("bob to be recorded in the call") { bUid in placed.joined }
        bSocket.close(1000, null)
    }
}
