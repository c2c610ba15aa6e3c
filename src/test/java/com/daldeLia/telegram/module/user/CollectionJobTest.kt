package com.daldeLia.telegram.module.user

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.view.View
import app.dialog.ConfirmDialog
import app.dialog.MediaTypeDialog
import app.ui.binding.CardTextBinding2
import com.daldeLia.telegram.module.chat.ForwardActivity
import com.daldeLia.telegram.module.user.collection.CollectionDetailsActivity
import com.daldeLia.telegram.module.user.collection.EditCollectionTxtActivity
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Favourites: a collected message is listed, handed back to the chat that asked, and dropped when deleted; its details' menu acts. */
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
        waitFor("the favourite") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, list.adapter!!.itemCount - 1) // the load-more footer is the extra row
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("hello", shadowOf(activity).resultIntent.getParcelableExtra<MsgBean>("data")!!.content)

        EventBus.getDefault().post(MidRecord(0, "m1", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount - 1)
    }

    /** Opens [msg] from the favourites list, as a user does. */
    private fun details(msg: MsgBean): CollectionDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsUtil.putObject(app, "userCache", ExtUserBean().apply { uid = "7" })
        DbDao.release()
        App.uid = "7"
        DbDao.getOrCreate(app)!!.addToCollection(msg)
        val list = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the favourite") { rows.findViewHolderForAdapterPosition(0) != null }
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        return Robolectric.buildActivity(CollectionDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    /** The details' more button, then one row of its menu. */
    private fun pick(details: CollectionDetailsActivity, row: (CardTextBinding2) -> View) {
        tap(details.binding.thumbnail)
        tap(row((ShadowDialog.getLatestDialog() as MediaTypeDialog)._binding))
    }

    @Test
    fun detailsMenuCopiesForwardsEditsSharesAndDeletesAText() {
        val app = RuntimeEnvironment.getApplication()
        val details = details(MsgBean().apply { mid = "m2"; key = "friend8"; content_type = "txt"; content = "see you"; nickname = "Ann" })
        fun started() = shadowOf(details).nextStartedActivity.component!!.className
        assertNotNull(details.binding.thumbnail.drawable) // the more button shows its mark
        pick(details) { it.secondText }
        assertEquals("see you", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        pick(details) { it.thirdText }
        assertEquals(ForwardActivity::class.java.name, started())
        pick(details) { it.fourthText }
        assertEquals(EditCollectionTxtActivity::class.java.name, started())
        pick(details) { it.fifthText }
        assertEquals(ForwardActivity::class.java.name, started())
        pick(details) { it.seventhText }
        tap((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText)
        assertEquals(true, details.isFinishing)
        assertNull(DbDao.getOrCreate(app)!!.getCollectionByKey("m2"))
    }

    @Test
    fun detailsShowAPictureAndTheMenuSavesIt() {
        val picture = byteArrayOf(7, 8, 9)
        val web = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/beach.png") { it.sendResponseHeaders(200, picture.size.toLong()); it.responseBody.use { b -> b.write(picture) } }
            start()
        }
        val url = "http://127.0.0.1:${web.address.port}/beach.png"
        val details = details(MsgBean().apply { mid = "m3"; key = "friend8"; content_type = "img"; content = url; nickname = "Ann" })
        waitFor("the picture shown") { details.binding.rectView.isShown && details.binding.avatar.drawable != null }
        val saved = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/beach.png")
        saved.parentFile!!.mkdirs() // a phone's Download folder
        pick(details) { it.sixthText }
        waitFor("the saved picture") { saved.exists() && saved.length() == 3L }
        assertNull(shadowOf(details).lastRequestedPermission) // Android 10 and later need no storage permission to save
        web.stop(0)
    }
}
