package com.daldeLia.telegram.module.ballInfo

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.content
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.settle
import com.daldeLia.telegram.post
import com.daldeLia.telegram.core.setUserRole
import app.dialog.OptionsDialog
import app.dialog.UserConfirmDialog
import app.dialog.FloatingWindowDialog
import app.common.PrefsStore
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import app.dialog.TitleDialog2
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.android.controller.ActivityController
import app.floatwindow.CallManager
import com.daldeLia.telegram.widget.FloatPlayerView
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import app.network.ServerUrls
import app.ui.binding.StatusItemBinding2
import com.daldeLia.telegram.entity.HostMainData
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import android.content.ComponentName
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastController
import app.live.adapter.DataListAdapter
import com.daldeLia.telegram.utils.cast_screen.MyUpnpService
import org.robolectric.Shadows.shadowOf
import com.daldeLia.telegram.socketClient
import app.ui.binding.ChatSearchBinding
import com.daldeLia.telegram.server.SocketThread
import com.daldeLia.telegram.widget.DanmakuVideoPlayer
import com.google.gson.JsonObject
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import apiserver.LiveRoutes
import app.ui.binding.ProfileCollapsingBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity
import com.daldeLia.telegram.widget.LayoutAnchorInfoDateView
import com.daldeLia.telegram.widget.LayoutAnchorInfoLiveView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The anchor page opens for an anchor live on a match: it shows the anchor and lists its live room; its empty schedule offers the way home; leaving it unfollowed asks to follow; a match's data tab lists its text live newest first, its anchor tab follows its anchor. A match's room chat and danmaku show the room's messages and send the user's, a moderator deletes one and mutes a sender; the match casts to a TV, changes TV or stops casting from the overlay, and leaving it asks about the floating window; left playing with overlays allowed, it floats until the anchor page's way home closes it. */
@RunWith(RobolectricTestRunner::class)
class MatchDetailJobsTest {
    private lateinit var server: ApiServer

    @Before
    fun pointAppAtServer() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()


    @Test
    fun anchorPageListsTheAnchorsLiveRoom() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        derby.state = 2
        val ann = server.live.addAnchor("anchor1", "Ann", derby)

        val intent = Intent(RuntimeEnvironment.getApplication(), AnchorInfoActivity::class.java).putExtra("id", ann.memberId)
        val page = Robolectric.buildActivity(AnchorInfoActivity::class.java, intent).setup().get()
        val screen = ProfileCollapsingBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        waitFor("the anchor") { screen.detailText.text.toString() == "Ann" }
        val pager = screen.pager
        waitFor("the anchor's pages") { (0 until pager.childCount).any { pager.getChildAt(it) is LayoutAnchorInfoLiveView } }
        val live = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<LayoutAnchorInfoLiveView>().first()
        assertEquals(listOf("Chelsea"), live.adapter.items.map { it.away_team_zh })
        val schedule = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<LayoutAnchorInfoDateView>().first()
        assertEquals(View.VISIBLE, schedule.findViewById<View>(R.id.back_home).let { (it.parent as View).visibility })
    }

    @Test
    fun leavingTheAnchorPageUnfollowedAsksToFollow() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        server.addUser("alice", "pw", "13800000001")
        signInApp(server.login("alice"), "alice")
        fun page(): Pair<AnchorInfoActivity, ProfileCollapsingBinding> {
            val intent = Intent(RuntimeEnvironment.getApplication(), AnchorInfoActivity::class.java).putExtra("id", ann.memberId)
            val page = Robolectric.buildActivity(AnchorInfoActivity::class.java, intent).setup().get()
            val screen = ProfileCollapsingBinding.bind(content(page))
            waitFor("the anchor") { screen.detailText.text.toString() == "Ann" }
            return page to screen
        }
        val (first, a) = page()
        tap(a.headerLayout)
        tap((ShadowDialog.getLatestDialog() as TitleDialog2)._binding.subtitleText) // Cancel
        assertTrue(first.isFinishing)

        val (second, b) = page()
        second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        tap((ShadowDialog.getLatestDialog() as TitleDialog2)._binding.titleText) // OK
        waitFor("the follow") { b.statusText.isSelected }
        assertEquals("Following", b.statusText.text.toString())
        assertEquals(false, second.isFinishing)
        tap(b.headerLayout)
        assertTrue(second.isFinishing)
    }

    @Test
    fun matchAnchorTabFollowsTheAnchor() {
        ServerUrls.wsBackupUrl = Gson().fromJson(server.hostJson(), HostMainData::class.java).android_match_ws
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        for (said in listOf("Kick-off", "Corner")) server.live.addLiveEvent(derby, LiveRoutes.LiveEvent().apply { time = "1'"; text = said })
        server.addUser("alice", "pw", "13800000001")
        signInApp(server.login("alice"), "alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "1").putExtra("id", derby.id).putExtra("memberId", ann.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        waitFor("the match details") { tabs.isShown } // a loading view covers the screen until they answer
        tap(tabs.getTabAt(1)!!.view) // match data: the text live newest first, as pushed events go on top
        val events = screen.supportFragmentManager.fragments.filterIsInstance<MatchFootStatusFrag>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the text live") { events.adapter!!.itemCount == 3 } // its header, then the events
        events.scrollToPosition(2) // below the statistics
        settle(events.rootView)
        assertEquals(listOf("1' Corner", "1' Kick-off"), (1..2).map { texts(events.findViewHolderForAdapterPosition(it)!!.itemView).first() })
        tap(tabs.getTabAt(4)!!.view) // chat room, match data, odds, analysis, anchor, lives
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<AnchorInfoFrag>().single()
        waitFor("the anchor's header") { tab.requireView().findViewById<View>(R.id.status_text) != null }
        val head = StatusItemBinding2.bind(tab.requireView().findViewById<View>(R.id.status_text).parent as View)
        waitFor("the anchor") { head.subtitleText.text.toString() == "Ann" }
        tap(head.statusText)
        waitFor("the follow") { head.statusText.isSelected }
        assertEquals("Following", head.statusText.text.toString())
    }

    @Test
    fun roomChatAndDanmakuShowTheRoomsMessages() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val frames = LinkedBlockingQueue<JsonObject>()
        val bob = server.socketClient(server.login("bob")["token"].asString, "room-${ann.roomId}", frames)
        fun say(text: String) {
            bob.send("""{"event":"send_msg","data":{"to":"${ann.roomId}","type":"room","content":"$text","verify":"$text"}}""")
            waitFor("the room to take it") { frames.poll(10, TimeUnit.MILLISECONDS)?.get("event")?.asString == "msg_ack" }
        }
        say("kick-off soon")
        val login = server.login("alice")
        val alice = signInApp(login, "alice")
        ServerUrls.wsUrl = server.wsUrl()
        SocketThread.getInstance().connect()

        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "1").putExtra("id", derby.id).putExtra("memberId", ann.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup()
        val room = screen.get().supportFragmentManager.fragments.filterIsInstance<ChatRoomFrag>().single()
        val lines = ChatSearchBinding.bind(room.requireView()).recyclerView
        val shown = { texts(lines) }
        waitFor("the room's earlier message") { "bob: kick-off soon" in shown() }

        waitFor("alice in the room channel") { server.subscribed(alice, "room-${ann.roomId}") }
        say("goal!")
        waitFor("the new message in the room chat") { "bob: goal!" in shown() }
        val danmaku = screen.get().findViewById<DanmakuVideoPlayer>(R.id.video_player).danmakuView as DanmakuView
        assertEquals(1, danmaku.currentVisibleDanmakus.size())

        // alice sends with the keyboard's Send action, which the room input offers with the Enter-sends setting
        // off: the room sends it back to her room chat; blank text sends nothing.
        val input = ChatSearchBinding.bind(room.requireView()).inputText
        tap(input)
        val asked = EditorInfo()
        val keyboard = input.onCreateInputConnection(asked)!!
        assertEquals(0, asked.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals(EditorInfo.IME_ACTION_SEND, asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        for (text in listOf("  ", "come on")) {
            input.setText(text)
            keyboard.performEditorAction(asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        }
        waitFor("alice's message in the room chat") { "alice: come on" in shown() }
        assertEquals("", input.text.toString())
        val kept = server.post("get_room_msg/${ann.roomId}", login["token"].asString)["data"].asJsonObject["data"].asJsonArray
        assertEquals(listOf("kick-off soon", "goal!", "come on"), kept.map { it.asJsonObject["content"].asString })
        bob.close(1000, null)
        screen.pause().stop().destroy()
        SocketThread.getInstance().release()
    }

    @Test
    fun roomModeratorDeletesAMessageAndMutesItsSender() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        for ((i, name) in listOf("alice", "bob", "carol").withIndex()) server.addUser(name, "pw", "1380000000$i")
        val bob = server.login("bob")["token"].asString
        val carol = server.login("carol")["token"].asString
        fun say(token: String, text: String) = server.post("send_msg", token, "to" to ann.roomId, "type" to "room", "content" to text)
        say(bob, "buy followers")
        say(carol, "nice pass")
        val alice = server.login("alice")
        signInApp(alice, "alice")
        setUserRole(1) // a moderator, as the start's get_user leaves it for the stand-in's users

        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "1").putExtra("id", derby.id).putExtra("memberId", ann.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup()
        val room = screen.get().supportFragmentManager.fragments.filterIsInstance<ChatRoomFrag>().single()
        val lines = ChatSearchBinding.bind(room.requireView()).recyclerView
        val shown = { texts(lines).filter { ": " in it } } // newest first
        fun line(text: String) = (0 until lines.childCount).map { lines.getChildAt(it) }.first { text in texts(it) }
        waitFor("the room's messages") { shown() == listOf("carol: nice pass", "bob: buy followers") }

        tap(line("carol: nice pass"))
        tap((ShadowDialog.getLatestDialog() as UserConfirmDialog)._binding.textThird) // Delete
        waitFor("the deleted message gone") { shown() == listOf("bob: buy followers") }
        tap(line("bob: buy followers"))
        tap((ShadowDialog.getLatestDialog() as UserConfirmDialog)._binding.textSecond) // Mute
        tap((ShadowDialog.getLatestDialog() as OptionsDialog)._binding.timeText) // its confirm
        waitFor("the muted sender's messages gone") { shown().isEmpty() }

        val kept = server.post("get_room_msg/${ann.roomId}", alice["token"].asString)["data"].asJsonObject["data"].asJsonArray
        assertEquals(0, kept.size())
        assertEquals(200, say(carol, "still here")["code"].asInt)
        assertFalse(say(bob, "buy more")["code"].asInt == 200)
        screen.pause().stop().destroy()
    }

    @Test
    fun castingTheMatchPlaysItOnTheRendererTheSearchFindsAndStops() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        derby.state = 2
        val ann = server.live.addAnchor("anchor1", "Ann", derby).apply { url = "http://127.0.0.1:1/live/ann.m3u8" }
        // Robolectric runs no bindService: it hands over the service's binder, as Android does for a declared service.
        val app = RuntimeEnvironment.getApplication()
        val upnp = ComponentName(app, MyUpnpService::class.java)
        app.packageManager.getServiceInfo(upnp, 0)
        shadowOf(app).setComponentNameAndServiceForBindService(upnp, Robolectric.setupService(MyUpnpService::class.java).onBind(null))

        val screen = playingMatch(derby, ann)
        val player = screen.get().findViewById<DanmakuVideoPlayer>(R.id.video_player) // playing, it offers casting
        tap(player.findViewById(R.id.devices_hint))

        val devices = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_device)
        waitFor("the renderer the search finds") { devices.adapter!!.itemCount == 1 }
        assertEquals(listOf("Media Renderer"), texts(devices))
        val tv = (devices.adapter as DataListAdapter).getItem(0).device.findService(CastController.AV_TRANSPORT)
        tap(devices.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(ann.url, tv.state["AVTransportURI"])
        assertEquals("PLAYING", tv.state["TransportState"])
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.control_layout).visibility) // the cast overlay
        tap(player.findViewById(R.id.control_primary)) // Change TV: the TV list again
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        shadowOf(app).latestPopupWindow.dismiss()
        tap(player.findViewById(R.id.control_secondary)) // Stop casting
        assertEquals("STOPPED", tv.state["TransportState"])
        assertFalse(player.findViewById<View>(R.id.control_layout).isShown)
        // A second cast shows the overlay again.
        tap(player.findViewById(R.id.devices_hint))
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_device).findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("PLAYING", tv.state["TransportState"])
        tap(player.findViewById(R.id.control_secondary))
        assertEquals("STOPPED", tv.state["TransportState"])

        // Leaving while the stream plays, with no overlay permission, asks once; "don't ask again" is kept.
        screen.get().onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as FloatingWindowDialog
        tap(ask._binding.itemLayout)
        assertTrue(ask._binding.checkImage.isSelected)
        tap(ask._binding.titleText) // OK
        assertTrue(PrefsStore.getBoolean(app, "floatingWindowPermission", false))
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun aMatchLeftPlayingFloatsUntilTheAnchorPageGoesHome() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        derby.state = 2
        val ann = server.live.addAnchor("anchor1", "Ann", derby).apply { url = "http://127.0.0.1:1/live/ann.m3u8" }
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(AnchorInfoActivity::class.java, Intent(app, AnchorInfoActivity::class.java).putExtra("id", ann.memberId)).setup().get()
        val pager = ProfileCollapsingBinding.bind(content(page)).pager
        waitFor("the anchor's pages") { (0 until pager.childCount).any { pager.getChildAt(it) is LayoutAnchorInfoDateView } }
        pager.setCurrentItem(1, false) // its schedule, with the way home
        val screen = playingMatch(derby, ann)
        ShadowSettings.setCanDrawOverlays(true)
        screen.get().onBackPressed()
        val float = CallManager.getView("float_window_video") as FloatPlayerView
        screen.pause().stop().destroy()

        // Back on the anchor page, the user goes home within the window's first second: it closes and does not start.
        tap((0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<LayoutAnchorInfoDateView>().first().findViewById(R.id.back_home))
        assertFalse(CallManager.hasWindow("float_window_video"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(float._binding.video.isInPlayingState)
    }

    /** The match screen opened on [ann]'s stream of [derby], once its live room shows her, with the stream playing. */
    private fun playingMatch(derby: LiveRoutes.Match, ann: LiveRoutes.Anchor): ActivityController<BallInfoActivity> {
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "1").putExtra("id", derby.id).putExtra("memberId", ann.memberId)).setup()
        val room = ChatSearchBinding.bind(screen.get().supportFragmentManager.fragments.filterIsInstance<ChatRoomFrag>().single().requireView())
        waitFor("the match's live room") { room.subtitleText.text.toString() == "Ann" }
        screen.get().findViewById<DanmakuVideoPlayer>(R.id.video_player).onPrepared() // the stream plays
        return screen
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
}
