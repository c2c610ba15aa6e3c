package common

import android.content.Context
import android.net.Uri
import app.util.DisplayUtils
import app.voice.helper.getFileInfo
import java.io.File

/**
 * A file picked with ACTION_GET_CONTENT, as a local path (content is copied to the cache by
 * DisplayUtils.getPathFromUri): its size in bytes, MIME type, local path and the remark json its message kind needs.
 */
class FileBean(val size: Long, val type: String, val path: String, val json: String?)

object FileUtil {
    @JvmStatic
    fun getFileBean(context: Context, uri: Uri?): FileBean? {
        if (uri == null) return null
        return try {
            val type = context.contentResolver.getType(uri) ?: ""
            val path = DisplayUtils.getPathFromUri(uri, context) ?: return null
            // Same remarks as a shared file: image size info, a video frame for the cover, file info.
            val json = when {
                type.contains("image") -> DisplayUtils.getImageInfo(path)
                type.contains("video") -> "?vframe/jpg/offset/0"
                type.contains("audio") -> null
                else -> getFileInfo(path)
            }
            FileBean(File(path).length(), type, path, json)
        } catch (e: Exception) {
            null
        }
    }
}
