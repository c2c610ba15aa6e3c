package app.startup

import android.content.Context
import com.tencent.smtt.sdk.QbSdk

/**
 * Late start-up work MainActivity runs after its first requests: prepares the Tencent X5 web core
 * that WebActivity's X5 WebView uses (nothing else initialises it). The system WebView stays in
 * use until, or if, the core is ready.
 */
object AppInitializer {
    fun setup(context: Context) {
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {}

            override fun onViewInitFinished(isX5: Boolean) {}
        })
    }
}
