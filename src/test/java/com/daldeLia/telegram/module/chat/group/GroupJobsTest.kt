package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.post
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.tap
import app.network.ServerUrls
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.MainPresenter
import com.daldeLia.telegram.db.DbDao
import app.format.UpdateListener
import com.daldeLia.telegram.module.chat.RecentChatParentFrag
import com.daldeLia.telegram.server.SocketThread
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import android.os.Looper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.common.PrefsStore
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.live.adapter.LoadMoreAdapter
import app.ui.binding.ListScreenBinding
import app.ui.binding.SearchBarBinding3
import app.ui.binding.SearchListBinding3
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.module.chat.search.SearchAllActivity
import com.daldeLia.telegram.module.chat.search.SearchMoreGroupActivity
import com.daldeLia.telegram.widget.SearchContentItem
import app.ui.binding.ToolbarLayoutBinding
import app.ui.binding.ToolbarRecyclerBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.contact.GroupListsActivity
import com.daldeLia.telegram.module.login.LoginActivity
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

/** Create a group, find it in the group list and by a search for its name, give it a remark in its details: against the stand-in server. */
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
        shadowOf(Looper.getMainLooper()).idle()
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
        tap(login.binding.textTwo)
        waitFor("sign-in") { login.isFinishing }

        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup().get()
        val c = SearchListBinding3.bind(content(create))
        waitFor("the friends") { c.secondRecyclerView.adapter!!.itemCount == 1 }
        tap(row(c.secondRecyclerView, 0))
        tap(c.titleView)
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

        // The home search, from the Chats tab's search bar, finds it by a word of its name and opens it.
        ServerUrls.wsUrl = server.wsUrl()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(home.get().supportFragmentManager.fragments.filterIsInstance<RecentChatParentFrag>().single().requireView().findViewById(R.id.toolbar))
        val opened = shadowOf(home.get()).nextStartedActivity
        assertEquals(SearchAllActivity::class.java.name, opened.component!!.className)
        val search = Robolectric.buildActivity(SearchAllActivity::class.java, opened).setup().get()
        val bar = SearchBarBinding3.bind(content(search))
        bar.searchInput.setText("friend")
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        fun item(v: View): View? = v as? SearchContentItem ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { item(g.getChildAt(it)) } }
        waitFor("the group among the results") { item(bar.resultThree) != null }
        tap(item(bar.resultThree)!!)
        assertEquals(gid, shadowOf(search).nextStartedActivity.getStringExtra("gid"))
        home.pause().stop().destroy()
        SocketThread.getInstance().release()
        // The group list's search: all groups at first, then those whose name holds the word.
        val lists = Robolectric.buildActivity(GroupListsActivity::class.java).setup().get()
        tap(ToolbarRecyclerBinding.bind(content(lists)).imageView)
        val more = ListScreenBinding.bind(content(Robolectric.buildActivity(SearchMoreGroupActivity::class.java, shadowOf(lists).nextStartedActivity).setup().get()))
        @Suppress("UNCHECKED_CAST")
        val found = more.recyclerView.adapter as LoadMoreAdapter<GroupDetailsBean, *>
        for ((word, gids) in listOf("" to listOf(gid), "nobody" to listOf(), "friend" to listOf(gid))) {
            if (word.isNotEmpty()) more.editText.setText(word)
            more.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("groups named like \"$word\"") { (0 until found.itemCount).mapNotNull { found.getItem(it)?.gid } == gids }
        }

        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java, Intent().putExtra("gid", gid)).setup().get()
        waitFor("the details") { details.groupDetails != null }
        tap(details.binding.sessionsItem)
        val ask = shadowOf(details).nextStartedActivityForResult
        val naming = Robolectric.buildActivity(GroupUserNameActivity::class.java, ask.intent).setup().get()
        ToolbarLayoutBinding.bind(content(naming)).searchInput.setText("Team")
        tap(ToolbarLayoutBinding.bind(content(naming)).firstText)
        shadowOf(details).receiveResult(ask.intent, shadowOf(naming).resultCode, shadowOf(naming).resultIntent)
        waitFor("the remark") { listedName() == "Team" }
    }

    @Test
    fun homeSearchShowsItsSectionsWithResultsAndMoreGroupsFromThreeHits() {
        server.addUser("owner", "pw", "13800000011")
        server.addUser("friend", "pw", "13800000012")
        server.makeFriends("10001", "10002")
        val owner = server.login("owner")
        repeat(3) { server.post("create_group", owner["token"].asString, "members" to "[\"10002\"]") }
        signInApp(owner, "owner")
        val search = Robolectric.buildActivity(SearchAllActivity::class.java).setup().get()
        val bar = SearchBarBinding3.bind(content(search))
        assertFalse(bar.resultOne.isShown || bar.resultTwo.isShown || bar.resultThree.isShown)
        // Friends are saved at start and again on the socket's init (MainPresenter.getFriends); the second time brings friend2.
        val presenter = MainPresenter(search, UpdateListener {})
        val db = DbDao.getOrCreate(app)!!
        presenter.getFriends()
        waitFor("the friend saved") { db.getAllBaseUsers()!!.isNotEmpty() }
        server.addUser("friend2", "pw", "13800000013")
        server.makeFriends("10001", "10003")
        // Asked again until the presenter takes the call: it drops one while the last is still running.
        waitFor("the friends saved again") { presenter.getFriends(); db.getAllBaseUsers()!!.any { it.uid == "10003" } }
        bar.searchInput.setText("friend")
        bar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the groups") { bar.resultThree._binding.headerLayout.childCount == 3 }
        assertEquals(2, bar.resultTwo._binding.headerLayout.childCount) // Contacts: friend and friend2, each once
        assertFalse(bar.resultOne.isShown)
        tap(bar.resultThree._binding.contentLayout) // More groups, below the three hits
        val more = shadowOf(search).nextStartedActivity
        assertEquals(SearchMoreGroupActivity::class.java.name, more.component!!.className)
        assertEquals("friend", more.getStringExtra("tag"))
    }
}
