package com.daldeLia.telegram.module.user

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.content
import app.common.PrefsStore
import app.dialog.ActionDialog
import app.ui.binding.MultiToolbarBinding
import com.daldeLia.telegram.module.other.WebActivity
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.msgType.MsgAudio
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
import org.robolectric.shadows.ShadowToast

/** Chat settings: "enter sends" makes the chat input send on Enter, earpiece mode routes voice messages; feedback, from the settings screen, reaches the server; that screen's other rows act. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()


    /** Signs [name] in as the login screen leaves it; returns the uid. */
    private fun signIn(name: String): String = signInApp(server.login(name), name)

    @Test
    fun enterSendsInChatAndEarpieceModeRoutesVoice() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bUid = signIn("bob")
        val aUid = signIn("alice")
        // Two voice messages alice sent bob earlier, stored as the chat keeps them.
        for ((i, file) in listOf("voice", "other").withIndex()) DbDao.getOrCreate(app)!!.insertMsg("friend$bUid", MsgBean().apply {
            mid = "v$i"; orientation = 1; content = "/nowhere/$file.aac"; content_type = "voice"; type = "friend"; from = aUid; to = bUid; timestamp = 1_700_000_000 + 60 * i
        })

        val settings = Robolectric.buildActivity(ChatSettingActivity::class.java).setup().get()
        tap(settings.binding.secondToggle)
        tap(settings.binding.firstToggle)
        assertTrue(settings.binding.secondToggle.isSelected && settings.binding.firstToggle.isSelected)

        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        val input = chat.findViewById<EditText>(R.id.input_edit)
        input.setText("hi by enter")
        // The keyboard's Enter key: the action the input asks for, which the keyboard performs.
        val asked = EditorInfo()
        val keyboard = input.onCreateInputConnection(asked)!!
        assertEquals(0, asked.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals(EditorInfo.IME_ACTION_SEND, asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        keyboard.performEditorAction(asked.imeOptions and EditorInfo.IME_MASK_ACTION)
        waitFor("the message sent") { DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.any { it.content == "hi by enter" } }
        assertEquals("", input.text.toString())

        // A voice message tapped now plays through the earpiece; with the setting off, the speaker.
        fun voice(mid: String): View = chat.findViewById<RecyclerView>(R.id.recycler_view).let { list ->
            (0 until list.childCount).mapNotNull { audio(list.getChildAt(it)) }.single { it.msgBean.mid == mid }.findViewById(R.id.voiceContent)
        }
        tap(voice("v0"))
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.mode)
        assertFalse(audio.isSpeakerphoneOn)
        tap(settings.binding.firstToggle)
        tap(voice("v1"))
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertTrue(audio.isSpeakerphoneOn)
    }

    private fun audio(v: View): MsgAudio? = when (v) {
        is MsgAudio -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { audio(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun feedbackReachesTheServerAndEmptyTextIsRefused() {
        server.addUser("alice", "pw", "13800000001")
        val uid = signIn("alice")
        val settings = Robolectric.buildActivity(OtherSetActivity::class.java).setup().get()
        tap(MultiToolbarBinding.bind(content(settings)).viewMoreThird)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val text = screen.findViewById<EditText>(R.id.search_input)
        val contact = screen.findViewById<EditText>(R.id.filter_input)
        val send = screen.findViewById<TextView>(R.id.empty_text)
        // search_list is shared with the friend search, whose search field and Cancel don't show here.
        assertEquals(listOf(true, true, false, false), listOf(text, contact, screen.findViewById(R.id.searchInput), screen.findViewById<View>(R.id.title)).map { it.isShown })

        text.setText("   ")
        tap(send)
        assertEquals(app.getString(R.string.K0), ShadowToast.getTextOfLatestToast())
        assertTrue(server.profile.feedbacks().isEmpty())

        text.setText("voice messages cut off")
        contact.setText("alice@example.com")
        tap(send)
        waitFor("the feedback sent") { screen.isFinishing }
        assertEquals(app.getString(R.string.o3), ShadowToast.getTextOfLatestToast())
        val got = server.profile.feedbacks().single()
        assertEquals(listOf(uid, "voice messages cut off", "alice@example.com", ""),
            listOf(got["uid"], got["content"], got["contact"], got["imgs"]))
        val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        tap(again.findViewById(R.id.content)) // Back
        assertTrue(again.isFinishing)
    }

    @Test
    fun settingsRowsToggleTheFloatingWindowClearTheCacheAndOpenTheAgreement() {
        val settings = Robolectric.buildActivity(OtherSetActivity::class.java).setup().get()
        val rows = MultiToolbarBinding.bind(content(settings))
        tap(rows.toggleLayout)
        assertFalse(PrefsStore.getBoolean(app, "floatingEnable", true))
        assertFalse(rows.toggleLayout.isSelected)
        tap(rows.viewMoreSecond)
        tap((ShadowDialog.getLatestDialog() as ActionDialog).binding.secondText)
        waitFor("the cache cleared") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cache_cleared) }
        tap(rows.viewMoreFourth)
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.agreement_title), page.getStringExtra("title"))
    }
}
