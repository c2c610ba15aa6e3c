package com.daldeLia.telegram.module.live

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.pullToRefresh
import com.daldeLia.telegram.hold
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SimpleDialog
import app.live.adapter.BaseListAdapter
import app.ui.binding.AttentionGuideBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.content
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.module.user.AttentionActivity
import org.robolectric.shadows.ShadowDialog
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.server.SocketThread
import app.network.ServerUrls
import com.daldeLia.telegram.post
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import app.ui.binding.MultipleTabsBinding
import app.ui.binding.PagerHeaderBinding
import app.ui.binding.RefreshableStatusListBinding
import com.daldeLia.telegram.entity.live.LiveListData
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import com.daldeLia.telegram.module.recommend.RecommendFrag
import com.daldeLia.telegram.widget.BallListView
import com.daldeLia.telegram.widget.searchMatch.SearchMatchView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.daldeLia.telegram.module.recommend.HotAnchorActivity
import com.daldeLia.telegram.net.OkClientHelper

/** The server has two football matches and a basketball one: the Live tab's football page lists the two; a search finds one by team name; a score change shows at once; the recommend tab's banner and hot-match strip show a live room, a card opens it. Followed anchors are pinned, silenced and unfollowed from their list. The hot-anchor ranking, empty at first, shows its top three once a pull to refresh brings anchors. */
@RunWith(RobolectricTestRunner::class)
class LiveListsJobsTest {
    private lateinit var server: ApiServer

    @Before
    fun pointAppAtServer() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()


    private fun <T : View> pageOf(pager: ViewGroup, type: Class<T>, pick: (T) -> Boolean = { true }): T {
        val page = { (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance(type).firstOrNull(pick) }
        waitFor("the page") { page() != null } // the pager adds its pages on layout
        return page()!!
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun liveTabListsMatchesAndSearchFindsOne() {
        // Tomorrow at noon: both football matches fall on one day, whatever the hour the test runs.
        val kickOff = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 12)
            set(java.util.Calendar.MINUTE, 0)
        }.timeInMillis / 1000
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", kickOff)
        server.live.addMatch("1", "西甲", "Barcelona", "Sevilla", kickOff + 600)
        server.live.addMatch("2", "NBA", "Lakers", "Celtics", kickOff)
        server.live.addAnchor("anchor1", "Ann", derby)

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val live = LiveFrag()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, live).commitNow()
        val pager = PagerHeaderBinding.bind(live.requireView()).pager
        val football = pageOf(pager, BallListView::class.java) { it.page == 1 }
        val list = football._binding.list.expandableListAdapter
        waitFor("the football list") { list.groupCount == 1 && list.getChildrenCount(0) == 2 }
        assertEquals(listOf("Arsenal", "Barcelona"), (0..1).map { (list.getChild(0, it) as LiveListData.LiveBean).home_team_zh })
        assertEquals("Ann", (list.getChild(0, 0) as LiveListData.LiveBean).anchor[0].nickname)

        val search = Robolectric.buildActivity(SearchMatchActivity::class.java).setup().get()
        val screen = MultipleTabsBinding.bind((search.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        tap(screen.search) // a typed keyword, searched with the keyboard's Search key
        val asked = EditorInfo()
        val keyboard = screen.search.onCreateInputConnection(asked)!!
        assertEquals(0, asked.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        fun searchFor(word: String) {
            screen.search.setText(word)
            keyboard.performEditorAction(asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        }
        searchFor("Zqvorth")
        waitFor("the no-result line") { screen.secondText.isShown }
        searchFor("barcelona")
        waitFor("the results' tabs") { screen.tabs.isShown }
        assertFalse(screen.secondText.isShown) // the no-result line goes with the results
        tap(screen.tabs.getTabAt(2)!!.view) // the matches page
        val matches = pageOf(screen.pager, SearchMatchView::class.java)
        waitFor("the search") { "Barcelona" in texts(matches) }
        assertFalse("Arsenal" in texts(matches))
    }

    @Test
    fun followedAnchorsListAlertsPinsAndUnfollows() {
        val ann = server.live.addAnchor("anchor1", "Ann", null)
        val bob = server.live.addAnchor("anchor2", "Bob", null)
        server.addUser("alice", "pw", "13800000001")
        val alice = server.login("alice")
        for (a in listOf(ann, bob)) server.post("follow_anchor", alice["token"].asString, "uid" to a.uid, "is_follow" to "1")
        signInApp(alice, "alice")
        fun open(): Pair<RecyclerView, BaseListAdapter<TVUser>> {
            val screen = AttentionGuideBinding.bind(content(Robolectric.buildActivity(AttentionActivity::class.java).setup().get()))
            if (screen.attentionView.isShown) tap(screen.attentionView._binding.label) // the guide, once
            @Suppress("UNCHECKED_CAST") val adapter = screen.list.adapter as BaseListAdapter<TVUser>
            waitFor("the followed anchors") { adapter.items.isNotEmpty() }
            return screen.list to adapter
        }
        val (list, adapter) = open()
        fun row(i: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        fun menu(i: Int, pick: Int) {
            hold(row(i))
            tap((ShadowDialog.getLatestDialog() as SimpleDialog).binding.root.findViewById(pick))
        }
        assertEquals(listOf("Ann", "Bob"), adapter.items.map { it.nickname })
        tap(row(1).findViewById(R.id.ll_push)) // Bob's live alert off
        waitFor("Bob's alert off") { adapter.items[1].is_push == 0 }
        menu(1, R.id.text_third) // pin Bob
        waitFor("Bob pinned") { adapter.items.map { it.nickname } == listOf("Bob", "Ann") }
        menu(1, R.id.text_second) // unfollow Ann
        waitFor("Ann unfollowed") { adapter.items.map { it.nickname } == listOf("Bob") }

        val (_, again) = open()
        assertEquals(listOf(Triple("Bob", 1, 0)), again.items.map { Triple(it.nickname, it.is_top, it.is_push) })
        val page = Robolectric.buildActivity(AttentionActivity::class.java).setup().get()
        val back = AttentionGuideBinding.bind(content(page)).header
        assertEquals(page.getString(R.string.label_back), (back.getChildAt(0) as TextView).text.toString())
        tap(back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun scoreChangeOnTheServerShowsInTheLiveTab() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        server.live.setScore(derby, 0, 0, 2) // playing
        server.addUser("alice", "pw", "13800000001")
        signInApp(server.login("alice"), "alice")
        ServerUrls.wsUrl = server.wsUrl()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(home.get().findViewById(R.id.tab_chat)) // the Live tab
        val guide = home.get().binding.guideLive
        waitFor("the one-time guide") { guide.isShown }
        tap(guide._binding.title) // Next
        val live = home.get().supportFragmentManager.fragments.filterIsInstance<LiveFrag>().single()
        val header = PagerHeaderBinding.bind(live.requireView())
        tap(header.ballFourth) // Football
        val football = pageOf(header.pager, BallListView::class.java) { it.page == 1 }
        assertEquals(1, header.pager.currentItem) // the football page (Robolectric draws nothing, so the pager's scroll to it stays put)
        val rows = { texts(football) }
        waitFor("the football list") { "0-0" in rows() }
        waitFor("the pushed score") {
            server.live.setScore(derby, 2, 1, 2) // again until the socket is open; nothing else reloads it
            "2-1" in rows()
        }
        home.pause().stop().destroy()
        SocketThread.getInstance().release()
    }

    @Test
    fun recommendTabShowsTheBannerAndAHotMatchThatOpensItsRoom() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        server.live.setScore(derby, 1, 0, 1)
        val ann = server.live.addAnchor("anchor1", "Ann", derby).apply { top = true; url = "http://127.0.0.1/live/ann" }

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recommend = RecommendFrag()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, recommend).commitNow()
        val list = RefreshableStatusListBinding.bind(recommend.requireView()).recyclerView
        var card: View? = null
        waitFor("the hot match") { card = list.findViewById<RecyclerView>(R.id.snapList)?.getChildAt(0); card?.isShown == true }
        assertTrue(list.findViewById<View>(R.id.iv_banner).isShown)

        tap(card!!)
        val room = shadowOf(home).nextStartedActivity
        assertEquals(BallInfoActivity::class.java.name, room.component!!.className)
        assertEquals(ann.memberId, room.getStringExtra("memberId"))
        assertEquals(ann.url, room.getStringExtra("url"))
    }

    @Test
    fun hotAnchorsPulledToRefreshShowTheTopThreeAfterAnEmptyList() {
        val screen = Robolectric.buildActivity(HotAnchorActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val top = screen.findViewById<TextView>(R.id.info_panel_text_four) // the first anchor's name in the head
        waitFor("the empty list") { OkClientHelper.mClient.dispatcher.runningCallsCount() == 0 && list.adapter!!.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(top.isShown)
        for ((name, nick) in listOf("anchor1" to "Ann", "anchor2" to "Bob", "anchor3" to "Cid")) server.live.addAnchor(name, nick, null)

        pullToRefresh(screen.findViewById(R.id.refreshLayout), list)
        waitFor("the top three") { top.text == "Ann" }
        assertTrue(top.isShown)
    }
}
