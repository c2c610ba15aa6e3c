package com.daldeLia.telegram.module.user

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import android.Manifest
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerUrls
import com.daldeLia.telegram.R
import com.daldeLia.telegram.post
import android.content.Intent
import android.net.Uri
import app.dialog.CardDialog
import app.ui.binding.TransLayoutBinding
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import app.common.PrefsStore
import app.dialog.ConfirmDialog
import app.profile.UserProfileFragment
import app.ui.binding.EditToolbarBinding
import app.ui.binding.FragmentUserProfileBinding
import app.ui.binding.MultiToolbarBinding
import com.daldeLia.telegram.module.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The Me tab: a nickname changed from the profile screen shows on the tab (a blank one is refused); signing out returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        server = startServer()
        PrefsStore.putBoolean(app, "alert_permission", true)
    }

    @After
    fun stop() = server.stop()


    @Test
    fun avatarFromTheAlbumIsCroppedUploadedAndSavedAndTakePhotoAsksForTheCamera() {
        server.addUser("alice", "pw", "13800000001")
        signInApp(server.login("alice"), "alice")
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The screen shows a loading view over its rows until its get_user refresh answers.
        waitFor("the profile refresh") { info._binding.headerLayout.isShown }
        tap(info._binding.headerLayout)
        tap((ShadowDialog.getLatestDialog() as CardDialog)._binding.titleText)
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).lastRequestedPermission.requestedPermissions.single())

        tap(info._binding.headerLayout)
        tap((ShadowDialog.getLatestDialog() as CardDialog)._binding.subtitleText)
        val album = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)
        val picture = File(app.filesDir, "face.png")
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture)
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val asked = shadowOf(info).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropActivity::class.java, asked.intent).setup().get()
        val cropView = TransLayoutBinding.bind(content(crop))
        waitFor("the picture to crop") { cropView.touchImage.drawable != null }
        tap(cropView.txtMessage2)
        waitFor("the crop") { crop.isFinishing }
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        waitFor("the new avatar saved", 15) { server.login("alice")["avatar"].asString.isNotEmpty() }
        assertEquals(server.login("alice")["avatar"].asString, info.userInfo.avatar)
    }

    @Test
    fun nicknameEditShowsOnTheMeTabAndSignOutEndsTheSession() {
        server.addUser("alice", "pw", "13800000001")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText("alice")
        login.binding.secondEdit.setText("pw")
        tap(login.binding.textTwo)
        waitFor("sign-in") { login.isFinishing }

        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = UserProfileFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        val tab = FragmentUserProfileBinding.bind(me.requireView())
        me.onTabChange(4)
        waitFor("the Me tab") { tab.nicknameText.text == "alice" }

        tap(tab.userInfoLayout)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor("the profile refresh") { info._binding.txtContrast.isShown } // a loading view covers the rows until then
        tap(info._binding.txtContrast)
        val asked = shadowOf(info).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditNickName2Activity::class.java, asked.intent).setup().get()
        EditToolbarBinding.bind(content(edit)).apply {
            input.setText("")
            tap(labelSecondary)
            assertEquals("Please enter your Nickname", ShadowToast.getTextOfLatestToast())
            input.setText("Alice W")
            tap(labelSecondary)
        }
        waitFor("the new nickname saved") { edit.isFinishing }
        shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        waitFor("the Me tab to show it") { tab.nicknameText.text == "Alice W" }

        tap(tab.otherSettingsButton)
        val settings = Robolectric.buildActivity(OtherSetActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        tap(MultiToolbarBinding.bind(content(settings)).subtitleText)
        tap((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText)
        waitFor("sign-out") { settings.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        tap(tab.userInfoLayout) // signed out, the profile asks for sign-in again
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun reservationsRetriedAfterBeingOfflineShowTheReservedMatch() {
        server.addUser("alice", "pw", "13800000001")
        val user = server.login("alice")
        signInApp(user, "alice")
        val derby = server.live.addMatch("1", "英超", "Arsenal", "Chelsea", System.currentTimeMillis() / 1000 + 3600)
        server.post("appointment", user["token"].asString, "opt_type" to "1", "tournament_id" to derby.id, "tournament_type" to "1")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null) // offline: no network, the server out of reach
        ServerUrls.apiUrl = "http://127.0.0.1:1/"
        val reserve = Robolectric.buildActivity(UserReserveActivity::class.java).setup().get()
        val retry = reserve.findViewById<View>(R.id.tvRetry)
        waitFor("the offline view") { retry.isShown }

        shadowOf(connectivity).setActiveNetworkInfo(online)
        ServerUrls.apiUrl = server.baseUrl()
        tap(retry)
        val list = reserve.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the reserved match") { list.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        assertEquals("Arsenal", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvHomeName).text.toString())
        assertEquals(false, retry.isShown) // the offline view makes way for the list
    }
}
