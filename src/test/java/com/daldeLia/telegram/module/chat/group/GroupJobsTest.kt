package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.common.PrefsStore
import app.ui.binding.SearchListBinding3
import app.ui.binding.ToolbarLayoutBinding
import app.ui.binding.ToolbarRecyclerBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.contact.GroupListsActivity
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

/** Create a group, find it in the group list, give it a remark in its details: against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GroupJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        server = startServer()
        PrefsStore.putBoolean(app, "alert_permission", true)
    }

    @After
    fun stop() = server.stop()


    private fun row(list: RecyclerView, i: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun createListAndRemarkAGroup() {
        server.addUser("owner", "pw", "13800000011") // uid 10001
        server.addUser("friend", "pw", "13800000012") // uid 10002
        server.makeFriends("10001", "10002")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText("owner")
        login.binding.secondEdit.setText("pw")
        login.binding.textTwo.performClick()
        waitFor("sign-in") { login.isFinishing }

        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup().get()
        val c = SearchListBinding3.bind(content(create))
        waitFor("the friends") { c.secondRecyclerView.adapter!!.itemCount == 1 }
        row(c.secondRecyclerView, 0).performClick()
        c.titleView.performClick()
        waitFor("the new group") { create.isFinishing }
        val chat = shadowOf(create).nextStartedActivity
        assertEquals(TeamChatActivity::class.java.name, chat.component!!.className)
        val gid = chat.getStringExtra("gid")!!

        fun listedName(): String {
            val lists = Robolectric.buildActivity(GroupListsActivity::class.java).setup().get()
            val l = ToolbarRecyclerBinding.bind(content(lists)).recyclerView
            waitFor("the group list") { l.adapter!!.itemCount > 1 } // the load-more footer is a row too
            return row(l, 0).findViewById<TextView>(R.id.tv_name).text.toString()
        }
        assertEquals("owner、friend", listedName())

        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java, Intent().putExtra("gid", gid)).setup().get()
        waitFor("the details") { details.groupDetails != null }
        details.binding.sessionsItem.performClick()
        val ask = shadowOf(details).nextStartedActivityForResult
        val naming = Robolectric.buildActivity(GroupUserNameActivity::class.java, ask.intent).setup().get()
        ToolbarLayoutBinding.bind(content(naming)).searchInput.setText("Team")
        ToolbarLayoutBinding.bind(content(naming)).firstText.performClick()
        shadowOf(details).receiveResult(ask.intent, shadowOf(naming).resultCode, shadowOf(naming).resultIntent)
        waitFor("the remark") { listedName() == "Team" }
    }
}
