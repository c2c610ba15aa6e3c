package com.daldeLia.telegram.module.chat.group

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.hold
import android.view.View
import android.view.inputmethod.EditorInfo
import app.ui.binding.ChatListBinding
import app.ui.binding.ListSearchBinding
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.saerchResult.SearchChatListActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.daldeLia.telegram.login
import com.daldeLia.telegram.post
import android.os.Looper
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialog.CardDialog
import com.daldeLia.telegram.R
import app.dialog.ConfirmDialog
import app.ui.binding.SettingsLayoutBinding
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
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.io.File

/** The owner manages a group from its details: posts a notice, changes its avatar, hands it over; deletes a message of his for the whole group from the history search. Against the stand-in server. */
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



    /** The owner signs in and creates a group with one friend; its gid. */
    private fun ownersGroup(): String {
        server.addUser("owner", "pw", "13800000021") // uid 10001
        server.addUser("friend", "pw", "13800000022") // uid 10002
        server.makeFriends("10001", "10002")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText("owner")
        login.binding.secondEdit.setText("pw")
        tap(login.binding.textTwo)
        waitFor("sign-in") { login.isFinishing }

        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup().get()
        val c = SearchListBinding3.bind(content(create))
        waitFor("the friends") { c.secondRecyclerView.adapter!!.itemCount == 1 }
        val list: RecyclerView = c.secondRecyclerView
        shadowOf(Looper.getMainLooper()).idle()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(c.titleView)
        waitFor("the new group") { create.isFinishing }
        return shadowOf(create).nextStartedActivity.getStringExtra("gid")!!
    }

    private fun details(gid: String) = Robolectric.buildActivity(GroupDetailsActivity::class.java, Intent().putExtra("gid", gid)).setup().get()

    @Test
    fun ownerOpensAddMembersFromTheGridAndPostsANoticeThatTheDetailsShow() {
        val gid = ownersGroup()
        val details = details(gid)
        waitFor("the details") { details.groupDetails != null }
        val grid = details.binding.list
        waitFor("the grid: both members, then the add and remove tiles") { grid.adapter!!.itemCount == 4 }
        tap(grid.findViewHolderForAdapterPosition(2)!!.itemView) // the add tile, below the rows
        val add = shadowOf(details).nextStartedActivity
        assertEquals(GroupOperateMemberActivity::class.java.name, add.component!!.className)
        assertEquals(0, add.getIntExtra("type", -1))
        tap(details.binding.storageItem)
        val announce = Robolectric.buildActivity(GroupAnnounceActivity::class.java,
            shadowOf(details).nextStartedActivityForResult.intent).setup().get()
        announce._binding.input.setText("Match at eight")
        tap(announce._binding.nameText)
        waitFor("the notice") { announce.isFinishing }

        val again = details(gid)
        waitFor("the notice in the details") { again.binding.storageItem.text == "Match at eight" }
    }

    @Test
    fun ownerChangesTheAvatarFromTheAlbumAndTransfersTheGroup() {
        val gid = ownersGroup()
        val details = details(gid)
        waitFor("the owner's details") { details.binding.phoneText.text == app.getString(R.string.dismiss_group) }
        tap(details.binding.stickersSection)
        tap((ShadowDialog.getLatestDialog() as CardDialog)._binding.subtitleText)
        val album = shadowOf(details).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)
        val picture = File(app.filesDir, "team.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(details).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(details).nextStartedActivityForResult // the crop screen, as the profile's test runs it
        assertEquals(Uri.fromFile(picture), crop.intent.getParcelableExtra<Uri>("uri"))
        shadowOf(details).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra("result", picture.path))
        // The upload ends with group_portrait on the server; a details screen opened then loads the group with it
        val token = server.login("owner")["token"].asString
        waitFor("the avatar upload", 15) { server.post("detail_group/$gid", token)["data"].asJsonObject["group"].asJsonObject["avatar"].asString.isNotEmpty() }
        val reloaded = details(gid)
        waitFor("the group's new avatar") { reloaded.groupDetails != null }
        assertTrue(reloaded.groupDetails!!.avatar.isNotEmpty())

        tap(details.binding.twoStepItem)
        val manage = Robolectric.buildActivity(GroupManagerActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        tap(SettingsLayoutBinding.bind(content(manage)).groupThree)
        val transfer = Robolectric.buildActivity(GroupTransferActivity::class.java,
            shadowOf(manage).nextStartedActivityForResult.intent).setup().get()
        val rows = transfer.binding.secondaryList
        waitFor("the members") { transfer.members.size == 2 }
        rows.scrollToPosition(1) // the owner leads the list; then the friend
        waitFor("the friend's row") { rows.findViewHolderForAdapterPosition(1) != null }
        tap(rows.findViewHolderForAdapterPosition(1)!!.itemView)
        val confirm = ShadowDialog.getLatestDialog() as ConfirmDialog
        tap(confirm.binding.secondText)
        waitFor("the hand-over") { transfer.isFinishing }
        val after = details(gid)
        waitFor("the owner to be a plain member") { after.binding.phoneText.text == app.getString(R.string.leave_group) }
        assertFalse(after.binding.twoStepItem.isShown)
    }

    @Test
    fun ownerDeletesHisNewMessageForTheWholeGroupFromTheHistorySearch() {
        val gid = ownersGroup()
        val deleted = LinkedBlockingQueue<String>() // the stand-in has no group-wide delete: this endpoint records the call
        server.route("del_msg_group/", true) { r -> deleted.add(r.path + " " + r.p("mid")); ApiServer.ok(null) }
        DbDao.getOrCreate(app)!!.insertMsg("group$gid", MsgBean().apply {
            mid = "m1"; content = "see you at eight"; content_type = "txt"; type = "group"; from = App.uid; to = gid
            orientation = 1; timestamp = (System.currentTimeMillis() / 1000).toInt()
        })
        val history = Robolectric.buildActivity(SearchChatHistoryActivity::class.java, Intent().putExtra("id", "group$gid")).setup().get()
        val find = ListSearchBinding.bind(content(history))
        find.searchInput.setText("eight")
        find.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        tap(find.list.findViewHolderForAdapterPosition(0)!!.itemView)
        val around = Robolectric.buildActivity(SearchChatListActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val list = ChatListBinding.bind(content(around)).chatList
        waitFor("the owner's tag") { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_role_right)?.isShown == true }
        hold(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.emoji_text))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.extra_label))
        tap((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText)
        assertEquals("del_msg_group/$gid m1", deleted.poll(10, TimeUnit.SECONDS))
    }
}
