package com.daldeLia.telegram

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ApiServer
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.network.ServerUrls
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.util.concurrent.BlockingQueue
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What the job tests share: waiting on the main looper, and signing users in against the API stand-in.

/**
 * Starts the API stand-in on a free port and points the app's API at it. The app caches its
 * preferences in a static, so each test starts from fresh ones. So it does with EventBus's default
 * bus: its main-thread poster waits on a message in the main looper, which Robolectric empties
 * between tests, so an event a socket or HTTP thread posted after the last test's final idle would
 * leave the poster waiting for good and no later test would get such an event on the main thread;
 * and the screens earlier tests left open stay subscribed to the old bus, not this test's. The app's
 * FileProvider keeps the folders it first resolved, while each test has new ones: it resolves them anew.
 */
fun startServer(): ApiServer {
    PrefsStore.prefs = null
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    val server = ApiServer.start(0)
    ServerUrls.apiUrl = server.baseUrl()
    return server
}

/** Runs the main looper until [done] holds; fails after [seconds]. */
fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A real tap: [view] is brought on the screen as a user scrolls to it, then touched at its centre through its window. */
fun tap(view: View) = touch(view, 40)

/** A real hold (long-press), as [tap] but held past the long-press timeout. */
fun hold(view: View) = touch(view, ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100L)

/**
 * Touches [view] at the centre of its visible rectangle: whatever lies on top there gets the touch, as for a user.
 * The finger stays down [heldMs] on the main looper's clock, and while [whileHeld] runs.
 */
fun touch(view: View, heldMs: Long, whileHeld: () -> Unit = {}) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("$view")
    check(view.isShown && view.width > 0 && view.height > 0) { "$name is not shown" }
    val root = view.rootView
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    settle(root)
    val rect = Rect()
    check(view.getGlobalVisibleRect(rect) && !rect.isEmpty) { "$name lies off the window" }
    fun send(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    val x = rect.exactCenterX()
    val y = rect.exactCenterY()
    send(MotionEvent.ACTION_DOWN, x, y)
    looper.idleFor(Duration.ofMillis(heldMs))
    whileHeld()
    send(MotionEvent.ACTION_UP, x, y)
    looper.idle()
    settle(root)
}

/** Whether [view] lies whole on its window as laid out now: a user sees it without scrolling. */
fun onScreen(view: View): Boolean = Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }

/** Lets scrolls, flings and page changes settle: the clock advances in frame steps while the window is drawn. */
fun settle(root: View) {
    if (root.width <= 0 || root.height <= 0) return
    val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
    repeat(25) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        root.draw(canvas)
    }
}

/**
 * Pulls [list] down to refresh, as a finger drawn down it, then runs the refresh. The spinner settles in an
 * animation whose end only a frame the window draws reports, and Robolectric draws none: that end is
 * reported here, as such a frame would.
 */
fun pullToRefresh(refresh: SwipeRefreshLayout, list: View) {
    val at = Rect().also { list.getGlobalVisibleRect(it) }
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, dy: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.exactCenterX(), at.exactCenterY() + dy, 0)
        .let { list.rootView.dispatchTouchEvent(it); it.recycle() }
    send(MotionEvent.ACTION_DOWN, 0)
    for (dy in 20..200 step 20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); send(MotionEvent.ACTION_MOVE, dy) }
    send(MotionEvent.ACTION_UP, 200)
    settle(list.rootView)
    assertTrue(refresh.isRefreshing)
    val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !== list }
    View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
}

/** The view a screen's createContentView returned. */
fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** Signs [name] in on the server (POST login) and returns the reply's data: uid, token ... */
fun ApiServer.login(name: String, password: String = "pw"): JsonObject {
    val body = FormBody.Builder().add("username", name).add("password", password).build()
    val reply = OkHttpClient().newCall(Request.Builder().url(baseUrl() + "login").post(body).build()).execute()
    return JsonParser.parseString(reply.body!!.string()).asJsonObject["data"].asJsonObject
}

/** Leaves the app signed in as [user] the way the login screen does: token, userCache, the user's database. */
fun signInApp(user: JsonObject, nickname: String): String {
    val uid = user["uid"].asString
    val app = RuntimeEnvironment.getApplication()
    PrefsStore.putString(app, "token", user["token"].asString)
    SharedPrefsUtil.putObject(app, "userCache", ExtUserBean().apply { this.uid = uid; this.nickname = nickname })
    DbDao.release()
    App.uid = uid
    return uid
}

/** Another user as a plain client of the IM socket, joined to [channel]; every frame it gets goes into [frames]. */
fun ApiServer.socketClient(token: String, channel: String, frames: BlockingQueue<JsonObject>): WebSocket {
    val socket = OkHttpClient().newWebSocket(
        Request.Builder().url(wsUrl()).header("Authorization", token).build(),
        object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames += JsonParser.parseString(text).asJsonObject
            }
        })
    socket.send("""{"event":"pusher:subscribe","data":{"channel":"$channel"}}""")
    return socket
}

/** Posts a form to the API stand-in as the user whose [token] it is; the reply's JSON. */
fun ApiServer.post(path: String, token: String, vararg form: Pair<String, String>): JsonObject {
    val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
    val reply = OkHttpClient().newCall(Request.Builder().url(baseUrl() + path).header("Authorization", token).post(body).build()).execute()
    return JsonParser.parseString(reply.body!!.string()).asJsonObject
}
