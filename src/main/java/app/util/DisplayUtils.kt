package app.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.EditText
import app.format.CountFormatter
import java.io.File

/**
 * Screen sizes, input checks, file names and directories used across the app.
 */
class DisplayUtils {
    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

        @JvmStatic
        fun density(context: Context): Float = context.resources.displayMetrics.density

        @JvmStatic
        fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        @JvmStatic
        fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int = dimenByName(context, "status_bar_height")

        @JvmStatic
        fun getNavBarHeight(context: Context): Int = dimenByName(context, "navigation_bar_height")

        private fun dimenByName(context: Context, name: String): Int {
            val id = context.resources.getIdentifier(name, "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /** True when the trimmed text has no more than [minLength] characters. */
        @JvmStatic
        fun isInputEmpty(editText: EditText?, minLength: Int): Boolean =
            editText == null || editText.text.toString().trim().length <= minLength

        /** True when the cursor sits at [position] with nothing selected. */
        @JvmStatic
        fun isCursorAt(editText: EditText, position: Int): Boolean =
            editText.selectionStart == position && editText.selectionEnd == position

        /** Viewer counts: 10,000 and more in units of "w" (CountFormatter); non-numbers unchanged. */
        @JvmStatic
        fun formatCount(count: String?): String {
            val n = count?.trim()?.toIntOrNull() ?: return count ?: ""
            return CountFormatter.formatCount(n)
        }

        @JvmStatic
        fun getVersionName(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        @JvmStatic
        fun isActivityDestroyed(activity: Activity?): Boolean =
            activity == null || activity.isFinishing || activity.isDestroyed

        @Suppress("DEPRECATION")
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnected == true
        }

        /** Last path segment of a URL or path, without any query. */
        @JvmStatic
        fun getFileName(path: String?): String {
            if (path == null) return ""
            return path.substringBefore('?').substringAfterLast('/')
        }

        /** The app's external files folder [name] (internal files folder when no external storage). */
        @JvmStatic
        fun getDirectory(context: Context, name: String): File {
            val dir = context.getExternalFilesDir(name) ?: File(context.filesDir, name)
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

        /** The app's cache sub-folder [name]. */
        @JvmStatic
        fun cacheSubDir(context: Context, name: String): File {
            val dir = File(context.cacheDir, name)
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }
}
