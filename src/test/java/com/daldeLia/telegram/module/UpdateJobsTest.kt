package com.daldeLia.telegram.module

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.content
import app.ui.binding.ConstraintToolbarBinding
import app.ui.binding.MultiToolbarBinding
import com.daldeLia.telegram.module.user.AboutUsActivity
import com.daldeLia.telegram.module.user.OtherSetActivity
import android.content.Intent
import apiserver.ApiServer
import app.common.DateFormats
import app.common.PrefsStore
import app.dialog.ProgressDialog
import app.network.ServerUrls
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.enabled
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The home screen offers a newer release, downloads its APK and installs it, and so does the About page's check; it clears chats older than the user's clear time. */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        PrefsStore.putBoolean(app, "alert_permission", true)
    }

    @After
    fun stop() {
        server.stop()
        enabled = true
    }


    @Test
    fun newerReleaseIsDownloadedAndInstalled() {
        val apk = ByteArray(5000) { (it * 7).toByte() }
        server.profile.publish("99.0.1", 1, "fixes", "app-99.0.1.apk", apk)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is ProgressDialog }
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("99.0.1", dialog.binding.statusText.text.toString())

        tap(dialog.binding.titleText)
        var install: Intent? = null
        waitFor("the install") { install = shadowOf(home).nextStartedActivity; install != null }
        val file = File(app.getExternalFilesDir("apk"), "AppUpdate_99_0_1_" + DateFormats.companion.formatFull(System.currentTimeMillis()) + ".apk")
        assertArrayEquals(apk, file.readBytes())
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.syteVex.telegram.fileprovider", install!!.data!!.authority)
    }

    @Test
    fun releaseWithATwoDigitPartIsOfferedAtStart() {
        server.profile.publish("1.0.10", 1, "fixes", "app-1.0.10.apk", ByteArray(10)) // newer than the installed 1.0.2
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the update dialog") { ShadowDialog.getLatestDialog() is ProgressDialog }
        assertEquals("1.0.10", (ShadowDialog.getLatestDialog() as ProgressDialog).binding.statusText.text.toString())
    }

    @Test
    fun aboutPageFromTheSettingsChecksForANewerRelease() {
        server.profile.publish("99.0.1", 1, "fixes", "app-99.0.1.apk", ByteArray(10))
        val settings = Robolectric.buildActivity(OtherSetActivity::class.java).setup().get()
        tap(MultiToolbarBinding.bind(content(settings)).viewMoreFirst)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        tap(ConstraintToolbarBinding.bind(content(about)).toolbarTitle)
        waitFor("the update dialog") { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == true }
        assertEquals("99.0.1", (ShadowDialog.getLatestDialog() as ProgressDialog).binding.statusText.text.toString())
    }

    @Test
    fun messagesOlderThanTheClearTimeAreRemoved() {
        server.addUser("alice", "pw", "13800000001")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText("alice")
        login.binding.secondEdit.setText("pw")
        tap(login.binding.textTwo)
        waitFor("sign-in") { login.isFinishing }
        DbDao.release()
        val dao = DbDao.getOrCreate(app)!!
        val now = (System.currentTimeMillis() / 1000).toInt()
        fun msg(mid: String, at: Int) = MsgBean().apply { this.mid = mid; content = mid; content_type = "txt"; type = "friend"; timestamp = at }
        dao.insertMsg("friend10002", msg("old", now - 3 * 86400))
        dao.insertMsg("friend10002", msg("new", now - 60))
        PrefsStore.putString(app, "releaseautoCleanArrays" + App.uid, ",friend10002") // auto-clean on for that chat
        server.profile.setClearTime(App.uid, 86400)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the clear time") { PrefsStore.getLong(app, "clearChatDuration", 0) == 86400L }
        home.pause().resume()
        assertEquals(listOf("new"), dao.queryMsgPage("friend10002")!!.map { it.mid })
    }
}
