package com.daldeLia.telegram.module.chat

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.login
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.socketClient
import com.daldeLia.telegram.tap
import com.daldeLia.telegram.touch
import com.daldeLia.telegram.waitFor
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import apiserver.ApiServer
import app.common.AudioPlayer
import app.event.SocketTypeEvent
import app.live.adapter.LoadMoreAdapter
import app.network.ServerUrls
import app.ui.binding.ChatWindowBinding
import app.ui.binding.VoiceMessageBinding
import app.voice.VoiceRecorder
import app.voice.helper.getVoiceCachePath
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.msgType.MsgAudio
import com.daldeLia.telegram.server.SocketThread
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A turns on voice input, holds the talk button and lets go: the recording is uploaded and B gets its URL; B's voice message plays when A taps it. */
@RunWith(RobolectricTestRunner::class)
class VoiceMessageJobsTest {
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



    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    private fun findAudio(v: android.view.View): MsgAudio? = when (v) {
        is MsgAudio -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findAudio(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun voiceIsRecordedSentAndPlayed() {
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

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val chat = Robolectric.buildActivity(P2PActivity::class.java,
            Intent(app, P2PActivity::class.java).putExtra("uid", bUid).putExtra("name", "bob")).setup().get()
        val screen = ChatWindowBinding.bind(chat.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        tap(screen.attachImage) // the voice toggle swaps the input field for the hold-to-talk button
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.labelThree.isShown && screen.labelThree.width > 0)
        assertEquals(app.getString(R.string.record_hold_talk), screen.labelThree.text.toString())
        val sound = "#!AMR\n".toByteArray() + ByteArray(320) { it.toByte() }
        touch(screen.labelThree, 40) {
            // The shadowed MediaRecorder writes nothing: the test is the microphone and fills the file the recorder set as output.
            val recorder = field(field(chat, "inputPanel")!!, "recorder") as VoiceRecorder
            File(recorder.filePath).writeBytes(sound)
            Thread.sleep(1_100) // the recorder counts whole seconds of wall time; under one is "too short"
        }

        var got: JsonObject? = null
        waitFor("B to get the voice message", 15) {
            got = got ?: frames.poll(10, TimeUnit.MILLISECONDS)?.takeIf { it["event"].asString == "msg" }
            got != null
        }
        val outbound = got!!["data"].asJsonObject
        val url = outbound["content"].asString
        assertEquals("voice", outbound["content_type"].asString)
        assertTrue(url, url.startsWith(server.baseUrl()))
        assertArrayEquals(sound, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())

        bSocket.send("""{"event":"send_msg","data":{"to":"$aUid","type":"friend","content_type":"voice","content":"$url","remark":"2","verify":"b1"}}""")
        @Suppress("UNCHECKED_CAST")
        val rows = screen.messageList.adapter as LoadMoreAdapter<MsgBean, *>
        waitFor("B's voice message on A's screen", 15) { rows.getItem(0)?.let { it.content_type == "voice" && it.from == bUid } == true }
        val heard = rows.getItem(0)!!
        // The shadowed MediaPlayer plays what it is told exists: two seconds at the voice cache path the row plays from.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getVoiceCachePath(url)), ShadowMediaPlayer.MediaInfo(2_000, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val row = (0 until screen.messageList.childCount).map { screen.messageList.getChildAt(it) }
            .mapNotNull { findAudio(it) }.single { it.msgBean == heard }
        tap(VoiceMessageBinding.bind(row.getChildAt(0)).content)
        val player = (field(chat, "audioPlay\$delegate") as Lazy<*>).value as AudioPlayer
        assertEquals(heard.mid, player.playingMsg?.mid)
        assertTrue(player.isPlaying())
        assertTrue(heard.isPlay)

        // Leaving the chat while the talk button is held frees the microphone.
        touch(screen.labelThree, 40) {
            val microphone = (field(field(chat, "inputPanel")!!, "recorder") as VoiceRecorder).recorder
            chat.finish()
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).state)
        }
        bSocket.close(1000, null)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
