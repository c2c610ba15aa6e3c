package com.daldeLia.telegram.module.ballInfo

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import android.content.Intent
import apiserver.ApiServer
import app.network.ServerUrls
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.HostMainData
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ball-info screen of a basketball match shows a new score the server pushes on the match socket. */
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


    @Test
    fun scoreChangeReachesTheMatchTab() {
        val game = server.live.addMatch("2", "NBA", "Lakers", "Celtics", System.currentTimeMillis() / 1000)
        server.live.setScore(game, 0, 0, 1)
        val ann = server.live.addAnchor("anchor1", "Ann", game)
        val intent = Intent(RuntimeEnvironment.getApplication(), BallInfoActivity::class.java)
            .putExtra("type", "2").putExtra("id", game.id).putExtra("memberId", ann.memberId)
        val screen = Robolectric.buildActivity(BallInfoActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabs)
        waitFor("the match details") { tabs.isShown } // a loading view covers the screen until they answer
        tap(tabs.getTabAt(1)!!.view) // match data
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<MatchBasketStatusFrag>().single()
        val total = { tab.headView.partScoreSix.binding.let { it.secondLabel.text.toString() + "-" + it.firstLabel.text } }
        waitFor("the match data") { tab.footData != null }
        waitFor("the pushed score") {
            server.live.setScore(game, 88, 80, 4) // again until the socket is open; nothing else reloads it
            total() == "88-80"
        }
    }
}
