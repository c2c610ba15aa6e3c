package common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.util.DisplayUtils
import app.voice.helper.getFileInfo
import java.io.File

/**
 * A file picked with ACTION_GET_CONTENT, copied into the app's cache so it can be uploaded from a
 * path: its size in bytes, MIME type, local path and the remark json its message kind needs.
 */
class FileBean(val size: Long, val type: String, val path: String, val json: String?)

object FileUtil {
    @JvmStatic
    fun getFileBean(context: Context, uri: Uri?): FileBean? {
        if (uri == null) return null
        return try {
            val resolver = context.contentResolver
            val type = resolver.getType(uri) ?: ""
            var name = uri.lastPathSegment?.substringAfterLast('/') ?: "file"
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
            }
            val dir = File(context.cacheDir, "picked").apply { mkdirs() }
            val file = File(dir, name)
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            val path = file.absolutePath
            // Same remarks as a shared file: image size info, a video frame for the cover, file info.
            val json = when {
                type.contains("image") -> DisplayUtils.getImageInfo(path)
                type.contains("video") -> "?vframe/jpg/offset/0"
                type.contains("audio") -> null
                else -> getFileInfo(path)
            }
            FileBean(file.length(), type, path, json)
        } catch (e: Exception) {
            null
        }
    }
}
