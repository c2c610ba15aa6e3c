package com.daldeLia.telegram.module.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.common.SharedPrefsUtil
import app.event.MidRecord
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Favourites: a collected message is listed, handed back to the chat that asked, and dropped when deleted. */
@RunWith(RobolectricTestRunner::class)
class CollectionJobTest {
    @Test
    fun collectedMessageIsSentFromTheListAndLeavesItWhenDeleted() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsUtil.putObject(app, "userCache", ExtUserBean().apply { uid = "7" })
        DbDao.release()
        App.uid = "7"
        val msg = MsgBean().apply { mid = "m1"; key = "friend8"; content_type = "txt"; content = "hello"; nickname = "Ann" }
        DbDao.getOrCreate(app)!!.addToCollection(msg)

        val intent = Intent(app, CollectionActivity::class.java).putExtra("isSend", true)
        val activity = Robolectric.buildActivity(CollectionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount - 1) // the load-more footer is the extra row
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("hello", shadowOf(activity).resultIntent.getParcelableExtra<MsgBean>("data")!!.content)

        EventBus.getDefault().post(MidRecord(0, "m1", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount - 1)
    }
}
