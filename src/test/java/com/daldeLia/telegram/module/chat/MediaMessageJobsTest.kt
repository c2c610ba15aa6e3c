package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.waitFor
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import apiserver.ApiServer
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.PhotoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.other.MediaShowPicActivity
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** A picks a picture in the one-to-one chat: it is uploaded to the object store with A's temporary credentials and B gets its URL. */
@RunWith(RobolectricTestRunner::class)
class MediaMessageJobsTest {
    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()
    @Volatile private var socketOpen = false

    @Subscribe
    fun onSocket(event: SocketTypeEvent) {
        if (event.type == "init") socketOpen = true
    }

    @Before
    fun setUp() {
        server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        SocketThread.getInstance().release()
        EventBus.getDefault().unregister(this)
        server.stop()
    }



    @Test
    fun pictureIsUploadedAndDelivered() {
        server.addUser("alice", "pw", "13800000001")
        server.addUser("bob", "pw", "13800000002")
        val bob = server.login("bob")
        val alice = server.login("alice")
        val aUid = alice["uid"].asString
        val bUid = bob["uid"].asString
        server.makeFriends(aUid, bUid)

        val frames = LinkedBlockingQueue<JsonObject>()
        val bSocket = server.socketClient(bob["token"].asString, "presence-$bUid", frames)

        signInApp(alice, "alice")
        SocketThread.getInstance().connect()
        waitFor("A's socket", 15) { socketOpen }

        val picture = File(app.filesDir, "beach.png")
        ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture)
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        // The more button, its panel's album row, then the album's answer: the chosen pictures.
        val input = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertNotNull(input.moreImage.drawable) // it shows its mark
        tap(input.moreImage)
        tap(input.locationItem)
        val album = shadowOf(chat).nextStartedActivityForResult
        assertEquals(AlbumActivity::class.java.name, album.intent.component!!.className)
        // The panel's file row asks for a document: a picker of text files answers it.
        val picker = ComponentName("files.app", "files.app.Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("text/plain") })
        tap(input.fileItem)
        val files = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(listOf("files.app.Pick"), app.packageManager.queryIntentActivities(files, 0).map { it.activityInfo.name })
        val photo = PhotoData("beach.png", null, picture.path, 0, 4, 3, picture.length(), 0, "image/png")
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(photo)))

        var got: JsonObject? = null
        waitFor("B to get the picture", 15) {
            got = got ?: frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "msg" }
            got != null
        }
        val inbound = got!!["data"].asJsonObject
        val url = inbound["content"].asString
        assertEquals("img", inbound["content_type"].asString)
        assertTrue(url, url.startsWith(server.baseUrl()))
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertArrayEquals(picture.readBytes(), stored)
        @Suppress("UNCHECKED_CAST")
        val rows = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).messageList.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("A's message to show sent", 15) { rows.getItem(0)?.let { it.mid == inbound["mid"].asString && it.msgStatus == 0 } == true }
        val mine = DbDao.getOrCreate(app)!!.queryMsgPage("friend$bUid")!!.single()
        assertEquals(url, mine.content)
        assertEquals(0, mine.msgStatus)

        // A taps the picture: the chat's media pager opens, a tap there opens the viewer, which shows it and hides its progress bar.
        tap(input.moreImage) // the more button again closes its panel
        tap(input.messageList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.thumb_image))
        val media = Robolectric.buildActivity(MediaShowPicActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        tap((content(media) as ViewGroup).getChildAt(0))
        val viewer = Robolectric.buildActivity(ShowPicActivity::class.java, shadowOf(media).nextStartedActivity).setup().get()
        val image = viewer.findViewById<ImageView>(R.id.image)
        waitFor("the picture in the viewer", 15) { (image.drawable as? BitmapDrawable)?.bitmap?.width == 4 }
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.progress_bar).visibility)
        bSocket.close(1000, null)
        shadowOf(Looper.getMainLooper()).idle() // EventBus's main-thread poster ends its turn, or the next test's events stall
    }
}
