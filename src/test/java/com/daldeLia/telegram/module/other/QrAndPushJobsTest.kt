package com.daldeLia.telegram.module.other

import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.content
import com.daldeLia.telegram.waitFor
import com.daldeLia.telegram.tap
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.common.PrefsStore
import app.ui.binding.ImageToolbarBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.SearchListBinding3
import app.ui.binding.ToolbarBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.chat.group.CreateGroupChatActivity
import com.daldeLia.telegram.module.chat.group.GroupDetailsActivity
import com.daldeLia.telegram.module.chat.group.ShowQRCodeActivity
import com.daldeLia.telegram.module.login.LoginActivity
import com.daldeLia.telegram.module.user.UserQrCodeActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Base64
import javax.imageio.ImageIO

/** A user's and a group's QR code; the group's is scanned and joined; a push notification opens its chat once. Against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class QrAndPushJobsTest {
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
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun signIn(name: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.firstEdit.setText(name)
        login.binding.secondEdit.setText("pw")
        tap(login.binding.textTwo)
        waitFor("sign-in") { login.isFinishing }
    }

    /** The text a scanner reads from a PNG data: URL. */
    private fun scan(dataUrl: String): String {
        val img = ImageIO.read(Base64.getDecoder().decode(dataUrl.substringAfter("base64,")).inputStream())
        val px = img.getRGB(0, 0, img.width, img.height, null, 0, img.width)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(img.width, img.height, px)))).text
    }

    @Test
    fun aGroupsQrCodeIsScannedAndJoined() {
        server.addUser("owner", "pw", "13800000021") // uid 10001
        server.addUser("friend", "pw", "13800000022") // uid 10002
        server.addUser("guest", "pw", "13800000023") // uid 10003
        server.makeFriends("10001", "10002")
        signIn("owner")
        // The user's own card: the screen shows the code the server issued for the uid.
        val card = Robolectric.buildActivity(UserQrCodeActivity::class.java, Intent().putExtra("uid", "10001")).setup().get()
        waitFor("the user's code") { ProfileHeaderBinding.bind(content(card)).imageView.drawable != null }
        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup().get()
        val c = SearchListBinding3.bind(content(create))
        waitFor("the friends") { c.secondRecyclerView.adapter!!.itemCount == 1 }
        tap(row(c.secondRecyclerView, 0))
        tap(c.titleView)
        waitFor("the new group") { create.isFinishing }
        val gid = shadowOf(create).nextStartedActivity.getStringExtra("gid")!!

        // The QR screen's save button shows the code the server issued (qr_url).
        val qr = Robolectric.buildActivity(ShowQRCodeActivity::class.java, Intent().putExtra("gid", gid)).setup().get()
        waitFor("the code") {
            tap(ImageToolbarBinding.bind(content(qr)).footerText)
            ShadowToast.getTextOfLatestToast()?.startsWith("data:image/png;base64,") == true
        }
        // The code itself shows whole on the screen at a size a phone can scan (200dp).
        val shown = Rect().also { ImageToolbarBinding.bind(content(qr)).icon.getGlobalVisibleRect(it) }
        val side = (200 * app.resources.displayMetrics.density).toInt()
        assertEquals(side to side, shown.width() to shown.height())
        val scanned = scan(ShadowToast.getTextOfLatestToast().toString())
        assertEquals(gid, scanned)

        signIn("guest")
        val join = Robolectric.buildActivity(ScanGroupDetailsActivity::class.java, Intent().putExtra("gid", scanned)).setup().get()
        val j = ToolbarBinding.bind(content(join))
        waitFor("the group card") { j.subtitleText.text.toString() == "owner、friend(2)" }
        tap(j.titleText)
        waitFor("the join") { join.isFinishing }
        assertEquals(app.getString(R.string.join_group_success), ShadowToast.getTextOfLatestToast().toString())
        val details = Robolectric.buildActivity(GroupDetailsActivity::class.java, Intent().putExtra("gid", gid)).setup().get()
        waitFor("the details, for members only") { details.groupDetails != null }
    }

    @Test
    fun aPushOpensItsChatOnce() {
        server.addUser("me", "pw", "13800000031") // uid 10001
        server.addUser("bob", "pw", "13800000032") // uid 10002
        server.makeFriends("10001", "10002")
        signIn("me")
        P2PActivity.instance?.finish() // a chat an earlier test left open
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun open(msg: JSONObject): Intent? {
            shadowOf(app).clearNextStartedActivities()
            val extra = JSONObject().put("n_extras", msg.toString()).toString()
            Robolectric.buildActivity(OpenClickActivity::class.java, Intent().putExtra("JMessageExtra", extra)).setup()
            return shadowOf(app).nextStartedActivity
        }
        val friendMsg = JSONObject().put("type", "friend").put("from", "10002").put("from_name", "bob")
            .put("to", "10001").put("timestamp", 1700000000)
        val chat = open(friendMsg)!!
        assertEquals(P2PActivity::class.java.name, chat.component!!.className)
        assertEquals("10002", chat.getStringExtra("uid"))
        val screen = Robolectric.buildActivity(P2PActivity::class.java, chat).setup()
        screen.get().finish()
        screen.pause().stop().destroy() // read and closed
        assertNull(open(friendMsg)) // the same push again

        val groupMsg = JSONObject().put("type", "group").put("from", "10002").put("to", "7").put("to_name", "Team")
            .put("timestamp", 1700000001)
        val team = open(groupMsg)!!
        assertEquals(TeamChatActivity::class.java.name, team.component!!.className)
        assertEquals("7", team.getStringExtra("gid"))
        home.pause().stop().destroy()
    }
}
