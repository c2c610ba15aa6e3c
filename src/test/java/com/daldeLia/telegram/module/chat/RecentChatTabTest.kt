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

/** The recent tab lists the stored chats newest first, and a pin (ContactInfo 3) moves a group to the top. */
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
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Ann", "Team"), names())
        EventBus.getDefault().post(ContactInfo(3, "7"))
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Team", "Ann"), names())
        assertEquals(1, dao.getRecentChatById("group7")!!.bean.is_top)
    }
}
