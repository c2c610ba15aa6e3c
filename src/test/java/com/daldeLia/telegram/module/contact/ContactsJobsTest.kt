package com.daldeLia.telegram.module.contact

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.login
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.settle
import com.daldeLia.telegram.signInApp
import app.live.adapter.LoadMoreAdapter
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.common.PrefsStore
import app.dialog.OptionsDialog
import app.ui.binding.MoreInfoBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.SearchListBinding
import app.ui.binding.ToolbarRecyclerBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.module.contact.chatList.ContactListFrag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A searches B and sends a request, B accepts it from the new-requests screen, A's friend tab lists B. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        server = startServer()
    }

    @After
    fun stop() = server.stop()


    /** Signs in on the server and stores the session as the login screen does. */
    private fun signInAs(name: String): String {
        val data = server.login(name)
        PrefsStore.putString(app, "token", data["token"].asString)
        PrefsStore.putString(app, "userId", data["uid"].asString)
        App.uid = data["uid"].asString
        return data["uid"].asString
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }
    private fun details(intent: Intent) = Robolectric.buildActivity(UserDetailsActivity::class.java, intent).setup().get()

    @Test
    fun requestAcceptedMakesFriends() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bobUid = signInAs("bob")
        signInAs("alice")

        val search = Robolectric.buildActivity(SearchFriendActivity::class.java).setup().get()
        val found = SearchListBinding.bind(content(search))
        // search_list is shared with the feedback screen, whose text fields don't show here.
        assertEquals(listOf(true, false, false), listOf(R.id.searchInput, R.id.search_input, R.id.filter_input).map { search.findViewById<android.view.View>(it).isShown })
        found.edSearch.setText("13800000002")
        waitFor("the search") { found.listSearch.adapter!!.itemCount == 1 }
        clickRow(found.listSearch, 0)
        val profile = details(shadowOf(search).nextStartedActivity)
        tap(found.txt1) // Cancel
        assertTrue(search.isFinishing)
        val profileView = MoreInfoBinding.bind(content(profile))
        waitFor("bob's profile") { profileView.bioText.text == "bob" }
        tap(profileView.idText) // add friend
        val request = Robolectric.buildActivity(RequestNewFriendActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        SearchBarBinding.bind(content(request)).apply {
            searchInput.setText("hi bob")
            tap(emptyText)
        }
        waitFor("the request") { request.isFinishing }

        signInAs("bob")
        val notify = Robolectric.buildActivity(NewNotifyActivity::class.java).setup().get()
        val rows = ToolbarRecyclerBinding.bind(content(notify)).recyclerView
        waitFor("the request list") { (rows.adapter as LoadMoreAdapter<*, *>).items.isNotEmpty() } // the load-more footer is a row too
        clickRow(rows, 0)
        val asked = details(shadowOf(notify).nextStartedActivity)
        val askedView = MoreInfoBinding.bind(content(asked))
        assertEquals("hi bob", askedView.subtitleText.text.toString())
        waitFor("alice's profile") { askedView.bioText.text == "alice" }
        tap(askedView.idText) // agree
        waitFor("the agreement") { asked.isFinishing }
        assertEquals("alice", shadowOf(asked).nextStartedActivity.getStringExtra("name")) // the chat it opens is titled with her name

        signInAs("alice")
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ContactListFrag()).commitNow()
        val friends = home.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("alice's friend list") { friends.adapter!!.itemCount == 2 } // the header row and bob
        friends.scrollToPosition(1) // the user scrolls past the new-friends and groups rows
        waitFor("bob's row") { friends.findViewHolderForAdapterPosition(1)?.itemView?.isShown == true }
        assertEquals("bob", friends.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun deletedFriendLeavesTheContactList() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bobUid = server.login("bob")["uid"].asString
        server.makeFriends(signInApp(server.login("alice"), "alice"), bobUid) // signed in with her database, as the login screen leaves it
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, ContactListFrag()).commitNow()
        val friends = home.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("alice's friend list") { friends.adapter!!.itemCount == 2 } // the header row and bob
        friends.scrollToPosition(1)
        clickRow(friends, 1)
        val profile = details(shadowOf(home).nextStartedActivity)
        val profileView = MoreInfoBinding.bind(content(profile))
        waitFor("bob's profile") { profileView.lastSeenText.text == "Delete friend" }
        tap(profileView.lastSeenText)
        tap((ShadowDialog.getLatestDialog() as OptionsDialog)._binding.timeText) // confirm
        waitFor("the deletion") { profile.isFinishing }
        settle(friends.rootView)
        val names = (0 until friends.childCount).mapNotNull { friends.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.takeIf { v -> v.isShown }?.text?.toString() }
        assertEquals(emptyList<String>(), names)
    }
}
