package com.daldeLia.telegram.module.ballInfo

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.content
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import android.view.KeyEvent
import app.dialog.TitleDialog2
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import app.network.ServerUrls
import app.ui.binding.StatusItemBinding2
import com.daldeLia.telegram.entity.HostMainData
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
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

/** The anchor page opens for an anchor live on a match: it shows the anchor and lists its live room; its empty schedule offers the way home; leaving it unfollowed asks to follow; a match's anchor tab follows its anchor. */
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
        val pager = screen.pager.also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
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
        server.addUser("alice", "pw", "13800000001")
        signInApp(server.login("alice"), "alice")
        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "1").putExtra("id", derby.id).putExtra("memberId", ann.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        tap(tabs.getTabAt(4)!!.view) // chat room, match data, odds, analysis, anchor, lives
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<AnchorInfoFrag>().single()
        waitFor("the anchor's header") { tab.requireView().findViewById<View>(R.id.status_text) != null }
        val head = StatusItemBinding2.bind(tab.requireView().findViewById<View>(R.id.status_text).parent as View)
        waitFor("the anchor") { head.subtitleText.text.toString() == "Ann" }
        tap(head.statusText)
        waitFor("the follow") { head.statusText.isSelected }
        assertEquals("Following", head.statusText.text.toString())
    }
}
