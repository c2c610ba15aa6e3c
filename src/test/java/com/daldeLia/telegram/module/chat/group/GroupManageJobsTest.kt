package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.common.PrefsStore
import app.ui.binding.SearchListBinding3
import com.daldeLia.telegram.module.login.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The owner posts a group notice from the group's details; the details then show it. Against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupManageJobsTest {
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
    fun ownerPostsANoticeThatTheDetailsShow() {
        server.addUser("owner", "pw", "13800000021") // uid 10001
        server.addUser("friend", "pw", "13800000022") // uid 10002
        server.makeFriends("10001", "10002")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText("owner")
        login.binding.secondEdit.setText("pw")
        login.binding.textTwo.performClick()
        waitFor("sign-in") { login.isFinishing }

        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup().get()
        val c = SearchListBinding3.bind(content(create))
        waitFor("the friends") { c.secondRecyclerView.adapter!!.itemCount == 1 }
        val list: RecyclerView = c.secondRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        c.titleView.performClick()
        waitFor("the new group") { create.isFinishing }
        val gid = shadowOf(create).nextStartedActivity.getStringExtra("gid")!!

        fun details() = Robolectric.buildActivity(GroupDetailsActivity::class.java, Intent().putExtra("gid", gid)).setup().get()
        val details = details()
        waitFor("the details") { details.groupDetails != null }
        details.binding.storageItem.performClick()
        val announce = Robolectric.buildActivity(GroupAnnounceActivity::class.java,
            shadowOf(details).nextStartedActivityForResult.intent).setup().get()
        announce._binding.input.setText("Match at eight")
        announce._binding.nameText.performClick()
        waitFor("the notice") { announce.isFinishing }

        val again = details()
        waitFor("the notice in the details") { again.binding.storageItem.text == "Match at eight" }
    }
}
