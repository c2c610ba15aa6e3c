/*
 * Builds Handlers that can post asynchronous messages, choosing how to create them by API level.
 * It also exposes a coroutine context over the main looper, which is null if creating it throws.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext

object MainHandlers {
    val mainContext = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    } catch (e: Throwable) {
        null
    }

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean) =
            if (!async) {
                Handler(looper)
            } else if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so reflection invokes it with a null receiver.
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method(null, looper) as Handler
            } else {
                try {
                    // Below API 28 the (Looper, Callback, Boolean) constructor is tried with async
                    // true. If that constructor does not exist, an ordinary Handler is returned.
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }

            }
}
