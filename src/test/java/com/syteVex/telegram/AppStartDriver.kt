package com.syteVex.telegram

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import app.network.ServerUrls
import com.daldeLia.telegram.login
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.signInApp
import com.daldeLia.telegram.startServer
import com.daldeLia.telegram.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (surefire runs it only by name): starts the API stand-in, opens the
 * app from its launcher entry as Android does, runs the main looper until MainActivity shows, saves a picture
 * of the screen and prints the activity shown and where the picture went. -Duser=NAME first signs in a new
 * user NAME; -Dopen=CLASS -Dextras=key=value,... then opens that activity with those string extras.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartDriver {
    @Test
    fun start() {
        val server = startServer()
        ServerUrls.wsUrl = server.wsUrl()
        System.getProperty("user")?.let { server.addUser(it, "pw", "13800000001"); signInApp(server.login(it), it) }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var next: Intent? = null
        waitFor("MainActivity") { next = shadowOf(splash).nextStartedActivity; next != null }
        var shown: Activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        System.getProperty("open")?.let { name ->
            val intent = Intent(app, Class.forName(name))
            System.getProperty("extras", "").split(",").filter { "=" in it }
                .forEach { intent.putExtra(it.substringBefore("="), it.substringAfter("=")) }
            @Suppress("UNCHECKED_CAST")
            shown = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        }
        val settled = System.currentTimeMillis() + 3000 // the screen's first server replies
        waitFor("the first replies") { System.currentTimeMillis() > settled }
        val screen = shown.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/screen.png").absoluteFile
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Shown: ${shown.javaClass.name}\nPicture: $file")
        server.stop()
    }
}
