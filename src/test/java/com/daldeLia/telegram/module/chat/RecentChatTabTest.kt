package com.daldeLia.telegram.module.chat

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.ContactInfo
import com.daldeLia.telegram.R
import app.common.SharedPrefsUtil
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import app.network.ServerUrls
import com.daldeLia.telegram.login
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.server.SocketThread
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import java.util.concurrent.LinkedBlockingQueue

/**
 * The recent tab lists the stored chats newest first, and a pin (ContactInfo 3) moves a group to the top;
 * a friend's messages raise the row's badge by one each, and reading the chat clears it.
 */
@RunWith(RobolectricTestRunner::class)
class RecentChatTabTest {
    private fun chat(type: String, id: String, name: String, time: Int) = RecentChatBean().apply {
        this.type = type; this.id = id; this.nickname = name; this.content = "hi"; this.content_type = "txt"; this.timestamp = time
    }

    @Test
    fun listsChatsAndPinsAGroup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DbDao.release() // a signed-in user's database, as the app opens it
        SharedPrefsUtil.putObject(activity, "userCache", ExtUserBean().apply { uid = "7" })
        App.uid = "7"
        val dao = DbDao.getOrCreate(activity.applicationContext)!!
        dao.saveRecentChat("group7", chat("group", "7", "Team", 100))
        dao.saveRecentChat("friend42", chat("friend", "42", "Ann", 200))
        val frag = RecentChatParentFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = frag.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_name).text.toString()
        }
        assertEquals(listOf("Ann", "Team"), names())
        EventBus.getDefault().post(ContactInfo(3, "7"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Team", "Ann"), names())
        assertEquals(1, dao.getRecentChatById("group7")!!.bean.is_top)
    }

    @Test
    fun badgeCountsEachMessageOnceAndGoesWhenTheChatIsRead() {
        val server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        try {
            server.addUser("bob", "pw", "13800000002")
            server.addUser("alice", "pw", "13800000001")
            val bob = server.login("bob")
            val bUid = bob["uid"].asString
            val alice = server.login("alice")
            val aUid = alice["uid"].asString
            server.makeFriends(aUid, bUid)
            val bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", LinkedBlockingQueue())
            signInApp(alice, "alice")
            // The home screen's recent tab
            val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitFor("A's socket") { server.subscribed(aUid, "presence-$aUid") }
            val list = home.supportFragmentManager.fragments.filterIsInstance<RecentChatParentFrag>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            fun badge() = list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_unread)
                ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString() ?: ""
            for (n in 1..3) {
                bSocket.send("""{"event":"send_msg","data":{"to":"$aUid","type":"friend","content_type":"txt","content":"hi $n","verify":"b$n"}}""")
                waitFor("the badge at $n") { badge() == "$n" }
            }
            tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
            val open = shadowOf(home).nextStartedActivity
            assertEquals(P2PActivity::class.java.name, open.component!!.className)
            val chat = Robolectric.buildActivity(P2PActivity::class.java, open).setup()
            waitFor("the badge to go") { badge() == "" }
            assertEquals(0, DbDao.getOrCreate(home)!!.getRecentChatById("friend$bUid")!!.bean.unread_count)
            chat.pause().stop().destroy()
            bSocket.close(1000, null)
        } finally {
            SocketThread.getInstance().release()
            server.stop()
            shadowOf(Looper.getMainLooper()).idle() // EventBus's main-thread poster ends its turn
        }
    }
}
