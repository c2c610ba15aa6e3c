package com.syteVex.telegram

import android.content.Intent
import android.view.View
import apiserver.ApiServer
import app.common.PrefsStore
import app.network.ServerUrls
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.enabled
import com.daldeLia.telegram.core.getUserRole
import com.daldeLia.telegram.core.setUserRole
import com.daldeLia.telegram.login
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.chat.RecentChatParentFrag
import com.daldeLia.telegram.module.recommend.RecommendFrag
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts from its launcher entry: the splash asks the server for the chat status and opens the home screen; a signed-in user gets recent chats above the tab bar and the own profile synced. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: ApiServer

    @Before
    fun pointAppAtServer() {
        server = startServer()
        ServerUrls.wsUrl = server.baseUrl().replace("http", "ws")
    }

    @After
    fun stop() {
        server.stop()
        enabled = true // a static the next tests start from
    }

    /** Opens the app from its launcher entry as Android does and returns the home screen the splash opened. */
    private fun launchHome(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        waitFor("the home screen") { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun launcherOpensTheHomeScreenWithTheServersChatStatus() {
        server.chatroomStatus = 1
        val home = launchHome()
        assertFalse(enabled)
        assertFalse(home.isFinishing)
    }

    @Test
    fun signedInStartShowsRecentChatsAboveTheTabBarAndSyncsTheProfile() {
        server.addUser("alice", "pw", "13800000001")
        val uid = signInApp(server.login("alice"), "alice")
        setUserRole(0) // what the app knew before; the server has role 1
        val home = launchHome()
        waitFor("the own profile") { getUserRole() == 1 && PrefsStore.getString(home, "userId", "") == uid }

        val screen = home.binding
        waitFor("the layout") { screen.root.height > 0 }
        assertEquals(0, screen.leftContainer.top)
        assertEquals(screen.actionBar.top, screen.leftContainer.bottom)
        assertEquals(screen.root.height, screen.actionBar.bottom)
        assertFalse(screen.guideHome.isShown || screen.guideFriends.isShown || screen.guideLive.isShown || screen.guideUser.isShown)
        val recommendTab = home.findViewById<View>(R.id.tab_chat_home)
        assertTrue(home.findViewById<View>(R.id.tab_home).isSelected)
        assertFalse(recommendTab.isSelected)
        assertTrue(home.supportFragmentManager.fragments.single { it.isVisible } is RecentChatParentFrag)

        tap(recommendTab)
        assertTrue(home.supportFragmentManager.fragments.single { it.isVisible } is RecommendFrag)
        tap(home.findViewById(R.id.tab_chat)) // Live: its one-time guide lies over the whole screen
        waitFor("the guide's layout") { screen.guideLive.height > 0 }
        assertEquals(screen.root.height, screen.guideLive.height)
        tap(screen.guideLive._binding.title) // Next
        tap(home.findViewById(R.id.tab_home)) // Chats: its one-time guide, passed by its Next
        waitFor("the Chats guide") { screen.guideHome.isShown }
        tap(screen.guideHome.findViewById(R.id.title_text))
        assertFalse(screen.guideHome.isShown)
    }
}
