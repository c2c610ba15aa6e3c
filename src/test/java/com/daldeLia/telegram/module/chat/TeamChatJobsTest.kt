package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.login
import com.daldeLia.telegram.tap
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import apiserver.ApiServer
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.event.MsgSend
import app.network.ServerUrls
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.group.GroupDetailsActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The group chat screen: a typed text goes out as a "group" message stored under "group<gid>"; the top control opens the group details. */
@RunWith(RobolectricTestRunner::class)
class TeamChatJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val sent = mutableListOf<MsgSend>()

    class Recorder(private val into: MutableList<MsgSend>) {
        @Subscribe
        fun on(event: MsgSend) {
            into += event
        }
    }

    private val recorder = Recorder(sent)

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        ServerUrls.apiUrl = server.baseUrl()
        server.addUser("me", "pw", "13800000007") // detail_group answers a signed-in session only
        PrefsStore.putString(app, "token", server.login("me")["token"].asString)
        val me = ExtUserBean()
        me.uid = "7"
        me.nickname = "me"
        SharedPrefsUtil.putObject(app, "userCache", me)
        DbDao.release()
        App.uid = "7"
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(recorder)
        server.stop()
    }

    @Test
    fun sendingTextStoresAGroupMessageAndHandsItToTheSocket() {
        val screen = Robolectric.buildActivity(
            TeamChatActivity::class.java,
            Intent(app, TeamChatActivity::class.java).putExtra("gid", "42").putExtra("name", "Team")
        ).setup().get()
        assertSame(screen, TeamChatActivity.instance)
        assertEquals("42", TeamChatActivity.groupId)

        screen.findViewById<EditText>(R.id.input_edit).setText("hello all")
        tap(screen.findViewById(R.id.label_five))
        shadowOf(Looper.getMainLooper()).idle()

        val msg = sent.single().msg
        assertEquals("group", msg.type)
        assertEquals("42", msg.to)
        assertEquals("7", msg.from)
        assertEquals("hello all", msg.content)
        assertEquals("hello all", DbDao.getOrCreate(app)!!.queryMsgPage("group42")!!.single().content)
        tap(screen.findViewById(R.id.start_view))
        assertEquals(GroupDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)

        screen.finish()
        assertNull(TeamChatActivity.groupId)
    }
}
