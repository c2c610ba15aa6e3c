package com.daldeLia.telegram.module.login

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import apiserver.ApiServer
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.event.LoginSuccessEvent
import app.network.ResultHandler
import app.network.ServerUrls
import app.ui.binding.EditorFormBinding
import app.ui.binding.FormInputBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in jobs, each from its own screen, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<LoginSuccessEvent>()

    class Recorder(private val into: MutableList<LoginSuccessEvent>) {
        @Subscribe
        fun on(event: LoginSuccessEvent) {
            into += event
        }
    }

    private val recorder = Recorder(events)

    @Before
    fun pointAppAtServer() {
        server = startServer()
        ServerUrls.wsUrl = server.baseUrl().replace("http", "ws")
        ServerUrls.wsBackupUrl = ServerUrls.wsUrl
        PrefsStore.putBoolean(app, "alert_permission", true)
        EventBus.getDefault().register(recorder)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(recorder)
        server.stop()
    }


    private fun token() = PrefsStore.getString(app, "token", "")!!
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun passwordSignInSavesTheSessionAndTellsTheApp() {
        server.addUser("alice", "secret1", "13800000001")
        val screen = login()
        screen.binding.firstEdit.setText("alice")
        screen.binding.secondEdit.setText("secret1")
        tap(screen.binding.textTwo)
        waitFor("sign-in") { screen.isFinishing }

        assertTrue(token().isNotEmpty())
        val cached = SharedPrefsUtil.getObject(app, "userCache", ExtUserBean::class.java)
        assertEquals(cached.uid, App.uid)
        assertEquals("alice", PrefsStore.getString(app, "cacheAccount", null))
        assertTrue(events.single().isLogin)
    }

    @Test
    fun passwordSignInRefusesEmptyFieldsAndWrongPasswords() {
        server.addUser("alice", "secret1", "13800000001")
        val screen = login()
        tap(screen.binding.textTwo)
        assertEquals(app.getString(R.string.account_empty), toast())
        screen.binding.firstEdit.setText("alice")
        tap(screen.binding.textTwo)
        assertEquals(app.getString(R.string.password_empty), toast())

        screen.binding.secondEdit.setText("wrong")
        tap(screen.binding.textTwo)
        waitFor("the refusal") { toast() != app.getString(R.string.password_empty) }
        assertFalse(screen.isFinishing)
        assertEquals("", token())
    }

    @Test
    fun smsSignInSendsACodeAndSignsInWithIt() {
        server.addUser("bob", "pw", "13800000002")
        val screen = login()
        tap(screen.binding.textFive) // code mode
        screen.binding.firstEdit.setText("1380000")
        tap(screen.binding.textEight)
        assertEquals(app.getString(R.string.phone_invalid), toast())
        assertNull(server.lastSmsCode())

        screen.binding.firstEdit.setText("13800000002")
        tap(screen.binding.textEight)
        waitFor("the code") { !screen.binding.textEight.isEnabled }
        screen.binding.thirdEdit.setText(server.lastSmsCode())
        tap(screen.binding.textTwo)
        waitFor("sign-in") { screen.isFinishing }
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun registerShowsTheCaptchaAndOpensTheDoneScreen() {
        val login = login()
        tap(login.binding.textSeven) // Sign up
        val screen = Robolectric.buildActivity(SignActivity::class.java, nextStarted(login)).setup().get()
        val b = EditorFormBinding.bind(content(screen))
        tap(b.labelB)
        assertEquals(app.getString(R.string.enter_phone), toast())

        b.phoneEdit.setText("13800000003")
        tap(b.imageB)
        waitFor("the captcha") { b.imageB.drawable is BitmapDrawable }
        tap(b.labelA)
        waitFor("the code, and the form back from loading") { server.lastSmsCode() != null && b.labelB.isShown }
        b.emailEdit.setText("pw1234")
        b.addressEdit.setText("pw12345")
        b.noteEdit.setText(server.lastSmsCode())
        tap(b.labelB)
        assertEquals(app.getString(R.string.password_not_match), toast())

        b.addressEdit.setText("pw1234")
        tap(b.labelB)
        waitFor("registration") { screen.isFinishing }
        val next = nextStarted(screen)!!
        assertEquals(LoginStatusCallActivity::class.java.name, next.component!!.className)
        assertEquals("Account created. Sign in with your phone number and password.", donePage(next))
    }

    /** What the page shown after registering or a reset says. */
    private fun donePage(intent: Intent): String =
        Robolectric.buildActivity(LoginStatusCallActivity::class.java, intent).setup().get().binding.titleText.text.toString()

    @Test
    fun resetPasswordTakesTheCodeAndOpensTheDoneScreen() {
        server.addUser("carol", "old", "13800000004")
        val login = login()
        tap(login.binding.textOne) // Forgot password
        val screen = Robolectric.buildActivity(ResetPwdActivity::class.java, nextStarted(login)).setup().get()
        val b = FormInputBinding.bind(content(screen))
        b.inputFirst.setText("13800000004")
        tap(b.actionText)
        waitFor("the code") { server.lastSmsCode() != null }
        b.inputSecond.setText("new1")
        b.inputThird.setText("new1")
        b.inputFourth.setText(server.lastSmsCode())
        tap(b.captionText)
        waitFor("the reset") { screen.isFinishing }
        assertEquals("Password changed. Sign in with your new password.", donePage(nextStarted(screen)!!))

        val again = login()
        again.binding.firstEdit.setText("carol")
        again.binding.secondEdit.setText("new1")
        tap(again.binding.textTwo)
        waitFor("sign-in with the new password") { again.isFinishing }
    }

    @Test
    fun agreementOpensInTheWebPageAndConfigSetsTheGroupLimit() {
        server.groupMemberLimit = 321
        val screen = login()
        waitFor("the config") { PrefsStore.getInt(app, "group_member_limit", 0) == 321 }

        tap(screen.binding.textNine)
        val intent = nextStarted(screen)!!
        assertEquals(ServerUrls.agreementUrl, intent.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.user_agreement), page.binding.titleText.text.toString())
        assertEquals(ServerUrls.agreementUrl, page.binding.webView.url)
    }

    @Test
    fun a401ReplySignsOutAndReturnsToTheMainScreen() {
        PrefsStore.putString(app, "token", "expired")
        App.uid = "7"
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        var delivered: Any? = null
        OkClientHelper.getWithActivity(screen, "get_user", UserInfoData::class.java, object : ResultHandler {
            override fun onSuccess(result: Any?) { delivered = result }
            override fun onFailure(result: Any?) { delivered = result }
        })
        waitFor("the reply") { delivered != null }

        assertEquals("", token())
        assertNull(App.uid)
        assertFalse(events.single().isLogin)
        assertEquals(MainActivity::class.java.name, nextStarted(screen)!!.component!!.className)
    }
}
