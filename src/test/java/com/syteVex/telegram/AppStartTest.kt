package com.syteVex.telegram

import com.daldeLia.telegram.startServer
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import app.network.ServerUrls
import com.daldeLia.telegram.core.enabled
import com.daldeLia.telegram.module.MainActivity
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

/** The app starts from its launcher entry: the splash asks the server for the chat status and opens the home screen. */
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

    @Test
    fun launcherOpensTheHomeScreenWithTheServersChatStatus() {
        server.chatroomStatus = 1
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertFalse(enabled)

        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertFalse(home.isFinishing)
    }
}
