package com.daldeLia.telegram.module.ballInfo

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.pullToRefresh
import com.daldeLia.telegram.onScreen
import android.content.Intent
import app.live.adapter.BaseListAdapter
import com.daldeLia.telegram.entity.BallOddSData
import android.os.Looper
import apiserver.ApiServer
import apiserver.LiveRoutes
import app.network.ServerUrls
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.HostMainData
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldeLia.telegram.widget.LinearTabItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ball-info screen of a basketball match shows a new score the server pushes on the match socket; a match's odds tab lists the companies' lines and shows the win-draw-win range on that tab only; pulled to refresh there, it lists that tab's companies again. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesJobsTest {
    private lateinit var server: ApiServer

    @Before
    fun pointAppAtServer() {
        server = startServer()
        ServerUrls.wsBackupUrl = Gson().fromJson(server.hostJson(), HostMainData::class.java).android_match_ws
    }

    @After
    fun stop() = server.stop()


    /** Opens [match]'s screen and, once its details have loaded, taps its tab [index]. */
    private fun openMatchTab(match: LiveRoutes.Match, anchor: LiveRoutes.Anchor, index: Int): BallInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", match.type).putExtra("id", match.id).putExtra("memberId", anchor.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        waitFor("the match details") { tabs.isShown } // a loading view covers the screen until they answer
        tap(tabs.getTabAt(index)!!.view)
        return screen
    }

    @Test
    fun scoreChangeReachesTheMatchTab() {
        val game = server.live.addMatch("2", "NBA", "Lakers", "Celtics", System.currentTimeMillis() / 1000)
        server.live.setScore(game, 0, 0, 1)
        val ann = server.live.addAnchor("anchor1", "Ann", game)
        val screen = openMatchTab(game, ann, 1) // match data
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<MatchBasketStatusFrag>().single()
        val total = { tab.headView.partScoreSix.binding.let { it.secondLabel.text.toString() + "-" + it.firstLabel.text } }
        waitFor("the match data") { tab.footData != null }
        waitFor("the pushed score") {
            server.live.setScore(game, 88, 80, 4) // again until the socket is open; nothing else reloads it
            total() == "88-80"
        }
    }

    @Test
    fun oddsTabListsTheCompaniesAndTheWinDrawWinRange() {
        val derby = server.live.addMatch("1", "EPL", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        server.live.addOdds(derby, 1, 7, "Bet7", "0.9", "0.5", "1.0")
        server.live.addOdds(derby, 2, 7, "Bet7", "2.1", "3.2", "3.5")
        server.live.addOdds(derby, 2, 8, "Bet8", "2.3", "3.0", "3.1")
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        val screen = openMatchTab(derby, ann, 2) // odds
        val odds = screen.supportFragmentManager.fragments.filterIsInstance<OddsFrag>().single().requireView()
        val bar = odds.findViewById<LinearTabItemView>(R.id.tabs) // Handicap, Win-draw-win, Over-under, dividers between
        val list = odds.findViewById<RecyclerView>(R.id.list)
        waitFor("the handicap rows") { list.adapter!!.itemCount == 2 } // the head, then Bet7
        fun shown(id: Int) = odds.findViewById<View>(id).isShown
        fun firstRow() = list.findViewHolderForAdapterPosition(1)?.itemView
        assertFalse(shown(R.id.headOne) || shown(R.id.headThree))
        fun spot(id: Int, v: View = odds) = IntArray(2).also { v.findViewById<View>(id).getLocationOnScreen(it) }
        fun left(id: Int, v: View = odds) = spot(id, v)[0]
        fun text(id: Int, v: View = odds) = v.findViewById<TextView>(id).text.toString()
        val row = firstRow()!!
        assertTrue(onScreen(row)) // Bet7's row lies whole under the head, with no scrolling
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.odds_head_first), text(R.id.oddTextFour)) // the Handicap titles from the start
        assertEquals(left(R.id.oddTextFive), left(R.id.tv_current_first, row)) // each value under its title: the line under Handicap
        tap(row)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(OddsDetailsActivity::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(OddsDetailsActivity::class.java, started).setup().get().window.decorView
        val lines = history.findViewById<RecyclerView>(R.id.recyclerList)
        waitFor("Bet7's history") { lines.findViewHolderForAdapterPosition(0) != null }
        val line = lines.findViewHolderForAdapterPosition(0)!!.itemView
        for ((head, value) in listOf(R.id.firstItemText to R.id.tv_odds_b, R.id.secondItemText to R.id.tv_odds_a, R.id.titleText to R.id.tv_odds_c))
            assertEquals(left(value, line), left(head, history)) // the Handicap heads, each over its column
        assertEquals(text(R.id.oddTextTwo), text(R.id.secondItemText, history))
        tap(bar.getChildAt(2))
        waitFor("the win-draw-win rows") { list.adapter!!.itemCount == 3 }
        assertTrue(shown(R.id.headOne) && shown(R.id.headTwo) && shown(R.id.headThree)) // average, max, min
        assertTrue(spot(R.id.oddTextOne)[1] < spot(R.id.headOne)[1]) // the titles above them
        val average = odds.findViewById<View>(R.id.headOne)
        assertEquals("2.2", text(R.id.fifth_text, average)) // the companies' a values (the draw), averaged in their column
        assertEquals(left(R.id.tv_initial_first, firstRow()!!), left(R.id.fifth_text, average))
        assertNotNull(firstRow()) // its row starts on the first screen, under the average, max and min
        tap(bar.getChildAt(4))
        assertFalse(shown(R.id.headOne) || shown(R.id.headThree))
    }

    @Test
    fun winDrawWinOddsPulledToRefreshKeepTheirTab() {
        val derby = server.live.addMatch("1", "EPL", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        server.live.addOdds(derby, 1, 7, "Bet7", "0.9", "0.5", "1.0")
        server.live.addOdds(derby, 2, 8, "Bet8", "2.1", "3.2", "3.5")
        server.live.addOdds(derby, 2, 9, "Bet9", "封", "3.0", "3.1") // closed
        val ann = server.live.addAnchor("anchor1", "Ann", derby)
        val screen = openMatchTab(derby, ann, 2) // odds
        val odds = screen.supportFragmentManager.fragments.filterIsInstance<OddsFrag>().single().requireView()
        val list = odds.findViewById<RecyclerView>(R.id.list)
        waitFor("the handicap rows") { list.adapter!!.itemCount == 2 }
        tap(odds.findViewById<LinearTabItemView>(R.id.tabs).getChildAt(2)) // Win-draw-win
        waitFor("the win-draw-win rows") { list.adapter!!.itemCount == 3 }
        assertEquals("2.1", odds.findViewById<View>(R.id.headOne).findViewById<TextView>(R.id.fifth_text).text.toString()) // the closed line is left out of the average

        server.live.addOdds(derby, 2, 10, "Bet10", "2.3", "3.0", "3.1") // a new company, which the reload brings

        pullToRefresh(odds.findViewById(R.id.swipe_refresh), list)
        waitFor("the reload") { list.adapter!!.itemCount != 3 }
        @Suppress("UNCHECKED_CAST") val rows = (list.adapter as BaseListAdapter<BallOddSData>).items
        assertEquals(listOf("Bet8", "Bet9", "Bet10"), rows.map { it.company_name })
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(OddsDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(8L, started.getLongExtra("id", 0))
        assertEquals(2, started.getIntExtra("oddsType", 0))
    }
}
