package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.core.content.FileProvider
import app.format.CountFormatter
import org.json.JSONObject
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

        /** A call's user string as the "[a,b]" id list VoiceCallActivity reads; a bare "a,b" is wrapped, as NotifyVoiceData does. */
        @JvmStatic
        fun toIdList(users: String?): String = users.orEmpty().let { if (it.contains("[")) it else "[$it]" }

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

        /** Masks the text of a password field. */
        @JvmStatic
        fun hidePassword(editText: EditText) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        /** Image remark: {"width","height"} of the image at [path], also handed to [onSize]. */
        @JvmStatic
        @JvmOverloads
        fun getImageInfo(path: String?, onSize: ((Int, Int) -> Unit)? = null): String {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, options)
            val width = maxOf(options.outWidth, 0)
            val height = maxOf(options.outHeight, 0)
            onSize?.invoke(width, height)
            return JSONObject().put("width", width).put("height", height).toString()
        }

        /**
         * File path of a picked or shared [uri]; content without a file path is copied to the external
         * cache, outside the app's data (a share of a path inside it is refused).
         */
        @JvmStatic
        fun getPathFromUri(uri: Uri, context: Context): String? {
            if ("file" == uri.scheme) return uri.path
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (data >= 0 && !cursor.isNull(data)) {
                        val path = cursor.getString(data)
                        val appData = File(context.applicationInfo.dataDir).canonicalPath + File.separator
                        if (File(path).canonicalPath.startsWith(appData)) return null
                        if (File(path).canRead()) return path
                    }
                    val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    val name = if (nameIndex >= 0) cursor.getString(nameIndex)?.let { File(it).name }
                        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } else null
                    val dir = context.externalCacheDir?.let { File(it, "share").apply { mkdirs() } } ?: cacheSubDir(context, "share")
                    val file = File(dir, name ?: "share_" + System.currentTimeMillis())
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    } ?: return null
                    return file.absolutePath
                }
            }
            return null
        }

        /** A new, empty jpg file in the app's pictures folder. */
        @JvmStatic
        fun createImageFile(context: Context): File =
            File(getDirectory(context, "Pictures"), "IMG_" + System.currentTimeMillis() + ".jpg")

        /** Opens the gallery to pick one image; the result comes back with [requestCode]. */
        @JvmStatic
        fun openAlbum(activity: Activity, requestCode: Int) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/*"
            activity.startActivityForResult(intent, requestCode)
        }

        /** Opens the camera to take a photo into [file]; the result comes back with [requestCode]. */
        @JvmStatic
        fun openCamera(activity: Activity, requestCode: Int, file: File) {
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
