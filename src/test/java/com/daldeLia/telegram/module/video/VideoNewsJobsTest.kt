package com.daldeLia.telegram.module.video

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.R
import com.daldeLia.telegram.module.replay.ReplayActivity
import com.daldeLia.telegram.module.recommend.MoreHotLiveActivity
import com.daldeLia.telegram.module.recommend.RecommendFrag
import app.ui.binding.RefreshableStatusListBinding
import com.daldeLia.telegram.utils.cast_screen.MyUpnpService
import android.content.ComponentName
import android.view.View
import app.cast.CastController
import app.live.adapter.DataListAdapter
import org.elrevo.player.StablePlayer
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import com.daldeLia.telegram.net.OkClientHelper
import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.ui.binding.RecyclerToolbarBinding
import app.ui.binding.TabRefreshBinding
import com.daldeLia.telegram.entity.RecordVideoBean
import com.daldeLia.telegram.entity.NewsBean
import com.daldeLia.telegram.module.chat.ShowVideoActivity
import com.daldeLia.telegram.module.other.WebActivity
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import app.live.adapter.BaseListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Video tab lists a category's videos and a tap plays the match's replay; in the stand-in's video mode the Recommend tab and the more-lives screen open a replay, which casts to a TV (another replay tapped meanwhile plays there) and stops; the News tab lists news and a tap opens its page. */
@RunWith(RobolectricTestRunner::class)
class VideoNewsJobsTest {
    private lateinit var server: ApiServer

    @Before
    fun pointAppAtServer() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()


    /** Taps the row of item index i (rows carry their item index as tag), scrolling down to it as a user does. */
    private fun tapRow(list: RecyclerView, i: Int) {
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.tag == i } }
        waitFor("row $i") { row() != null || run { list.scrollBy(0, list.height / 2); false } }
        tap(row()!!)
    }

    private fun startedBy(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /** Waits for [done] with no request of the app's running, then hands the last replies to the screen. */
    private fun answered(what: String, done: () -> Boolean) {
        waitFor(what) { done() && OkClientHelper.mClient.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tabOf(home: FragmentActivity, tab: Fragment): TabRefreshBinding {
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return TabRefreshBinding.bind(tab.requireView())
    }

    @Test
    fun videoTabPlaysTheTappedMatchsReplay() {
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000)
        server.live.addVideo("zq", "足球", derby, "Arsenal VS Chelsea")
        val final = server.live.addMatch("2", "NBA", "Lakers", "Celtics", System.currentTimeMillis() / 1000)
        server.live.addVideo("lq", "篮球", final, "Lakers VS Celtics").url = "http://cdn.test/final.mp4"

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = tabOf(home, VideoFragment())
        @Suppress("UNCHECKED_CAST") val adapter = tab.recyclerView.adapter as BaseListAdapter<RecordVideoBean>
        // The tab's first requests (categories, the "qb" page, the first tab's page) must all have
        // answered before a tab is picked, or a late one could replace the picked category's list.
        answered("the categories and first pages") { tab.tabLayout.tabCount == 2 }
        tap(tab.tabLayout.getTabAt(1)!!.view)
        waitFor("the basketball videos") { adapter.items.map { it.home_team_name } == listOf("Lakers") }
        tapRow(tab.recyclerView, 0)

        val open = startedBy(home)
        assertEquals(RecordDetailsActivity::class.java.name, open.component!!.className)
        val details = Robolectric.buildActivity(RecordDetailsActivity::class.java, open).setup().get()
        val records = RecyclerToolbarBinding.bind(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).recyclerView
        waitFor("the replays") { records.adapter!!.itemCount > 1 }
        tapRow(records, 0)

        val intent = startedBy(details)
        assertEquals(ShowVideoActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(ShowVideoActivity::class.java, intent).setup().get().binding.player
        val url = GSYBaseVideoPlayer::class.java.getDeclaredField("mUrl").apply { isAccessible = true } // the url the player was set up with
        assertEquals("http://cdn.test/final.mp4", url.get(player))
    }

    @Test
    fun aReplayCastsToTheTvAndStops() {
        // Robolectric runs no bindService: it hands over the service's binder, as Android does for a declared service.
        val app = RuntimeEnvironment.getApplication()
        val upnp = ComponentName(app, MyUpnpService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(upnp, Robolectric.setupService(MyUpnpService::class.java).onBind(null))
        // In video mode the Recommend tab and the more-lives screen list the stand-in's videos as replays.
        server.live.videoMode = true
        val final = server.live.addMatch("2", "NBA", "Lakers", "Celtics", System.currentTimeMillis() / 1000)
        server.live.addVideo("lq", "篮球", final, "Lakers VS Celtics").url = "http://cdn.test/final.mp4"
        server.live.addVideo("lq", "篮球", final, "Lakers VS Celtics, game 2").url = "http://cdn.test/game2.mp4"
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recommend = RecommendFrag()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, recommend).commitNow()
        val grid = RefreshableStatusListBinding.bind(recommend.requireView()).recyclerView
        waitFor("the replay") { grid.findViewWithTag<View>(0) != null }
        tap(grid.findViewById(R.id.headerLayout)) // more lives
        val more = Robolectric.buildActivity(MoreHotLiveActivity::class.java, startedBy(home)).setup().get()
        tapRow(more.findViewById(R.id.recycler_view), 0)
        assertEquals("http://cdn.test/final.mp4", startedBy(more).getStringExtra("url"))
        tapRow(grid, 0)
        val replay = Robolectric.buildActivity(ReplayActivity::class.java, startedBy(home)).setup()
        val player = replay.get().findViewById<StablePlayer>(R.id.player)
        tap(player.findViewById(R.id.playButton)) // Cast

        val devices = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_device)
        waitFor("the TV the search finds") { devices.adapter!!.itemCount == 1 }
        val tv = (devices.adapter as DataListAdapter).getItem(0).device.findService(CastController.AV_TRANSPORT)
        tap(devices.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("http://cdn.test/final.mp4", tv.state["AVTransportURI"])
        assertEquals("PLAYING", tv.state["TransportState"])
        tapRow(replay.get().findViewById(R.id.recycler_view), 1) // another replay, while casting: it plays on the TV
        assertEquals("http://cdn.test/game2.mp4", tv.state["AVTransportURI"])
        assertEquals("PLAYING", tv.state["TransportState"])
        tap(player.findViewById(R.id.controlPause)) // Stop casting, on the overlay the cast shows
        assertEquals("STOPPED", tv.state["TransportState"])
        assertFalse(player.findViewById<View>(R.id.controlButton).isShown)
        tap(player.findViewById(R.id.playButton)) // a second cast shows the overlay again
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_device).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(player.findViewById(R.id.controlPause))
        assertEquals("STOPPED", tv.state["TransportState"])
        replay.pause().stop().destroy()
    }

    @Test
    fun newsTabOpensTheTappedNewsPage() {
        val now = System.currentTimeMillis() / 1000
        server.live.addNews("1", "头条", "Old news", "http://news.test/1", now - 60)
        server.live.addNews("1", "头条", "Transfer done", "http://news.test/2", now)

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = tabOf(home, NewsFragment())
        val list = tab.recyclerView
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseListAdapter<NewsBean>
        // The categories arriving select their first tab, which loads the list again: a tap during that reload is lost.
        answered("the categories and the list they reload") { tab.tabLayout.getTabAt(0)?.text == "头条" }
        waitFor("the news list") { adapter.items.size == 2 }
        assertEquals(listOf("Transfer done", "Old news"), adapter.items.map { it.title })
        tapRow(list, 0)

        val intent = startedBy(home)
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("http://news.test/2", page.binding.webView.url)
    }
}
