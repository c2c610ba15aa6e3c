/*
 * Copies media into the public Downloads folder and broadcasts a media-scanner request for the
 * copy, reporting each outcome as a string through action. Pictures are first fetched into Glide's
 * cache. Other files are read from the app's downFile folder, and saveOrDownload fetches them
 * through OkClientHelper when they are missing. Copying runs on a new thread, so action is called
 * off the calling thread in those paths.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import app.ui.PlaybackListener
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.net.OkClientHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import com.bumptech.glide.request.RequestOptions

/**
 * 媒体文件保存工具，用于将文件保存到系统 Downloads 目录并通知媒体库扫描
 */
object MediaSaver {

    /**
     * Expects the file to be in the downFile folder already, named by DisplayUtils.getFileName(s).
     */
    fun saveFile(activity: Activity, s: String, action: (String) -> Unit) {
        saveInBackground(activity, s, action)
    }

    /**
     * 复制文件
     * @param src 源文件
     * @param dst 目标文件
     */
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        FileInputStream(src).use { fileInputStream ->
            FileOutputStream(dst).use { fileOutputStream ->
                val bytes = ByteArray(1024)
                // Copies in 1 KB chunks until read returns -1 at the end of the stream. The use
                // blocks close both streams even if a read or write throws.
                while (true) {
                    val len = fileInputStream.read(bytes)
                    if (len > 0) {
                        fileOutputStream.write(bytes, 0, len)
                        fileOutputStream.flush()
                    } else
                        break
                }
            }
        }
    }

    /**
     * 保存指定链接的图片到下载目录下
     * @param activity 调用当前方法的activity
     * @param link 图片链接
     * @param action 操作执行后打印结果
     */
    fun savePicture(activity: Activity, link: String?, action: (String) -> Unit) {
        if (link == null) {
            action(activity.getString(R.string.z0) + activity.getString(R.string.M0))
            return
        }

        var fileName = if (link.contains("?")) {
            val tempLink = link.substring(0, link.indexOf("?"))
            tempLink.substring(tempLink.lastIndexOf("/") + 1)
        } else
            link.substring(link.lastIndexOf("/") + 1)

        // Appends .jpg when none of .jpg, .png or .gif appears anywhere in the name. So photo
        // becomes photo.jpg, while photo.png.bak is left unchanged.
        if (!fileName.contains(".jpg") && !fileName.contains(".png") && !fileName.contains(".gif"))
            fileName += ".jpg"

        val tempName = fileName
        Thread {
            try {
                // get() blocks until Glide has the file, which is why this runs on its own thread.
                val file = Glide.with(activity.applicationContext)
                        .applyDefaultRequestOptions(RequestOptions())
                        .downloadOnly()
                        .load(link)
                        .submit().get()
                val destFileFolder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
                val destFile = File(destFileFolder, tempName)
                copyFile(file, destFile)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val filePath = File(destFileFolder, tempName)
                val uri = Uri.fromFile(filePath)
                intent.data = uri
                activity.sendBroadcast(intent)
                action(activity.getString(R.string.K3))

            } catch (exception: Exception) {
                // Any failure in the download, the copy or the broadcast reports the L3 message.
                action(activity.getString(R.string.L3))
            }
        }.start()
    }

    /**
     * 保存或下载媒体文件
     * 如果已经下载，则直接保存；否则先下载再保存
     * 
     * @param activity 调用 Activity
     * @param url 媒体文件URL
     * @param action 结果回调
     */
    fun saveOrDownload(activity: Activity, url: String, action: (String) -> Unit) {
        // The file is looked up under DisplayUtils.getFileName(url), the same name
        // saveInBackground reads, so a file that is already present is saved straight away.
        if (File(activity.getExternalFilesDir("downFile"), DisplayUtils.getFileName(url)).exists())
            saveInBackground(activity, url, action)
        else
            OkClientHelper.downloadFile(url, object : PlaybackListener {
                override fun onStart() {
                    // The download start reports the same z0 plus M0 text that a failed save
                    // reports.
                    action(activity.getString(R.string.z0) + activity.getString(R.string.M0))
                }

                override fun onUpdate(progress: Float, filepath: String) {
                    // 下载进度，暂不处理
                }

                override fun onEnd() {
                    saveFile(activity, url, action)
                }
            })
    }

    private fun saveInBackground(activity: Activity, s: String, action: (String) -> Unit) {
        Thread {
            runCatching {
                val destFileFolder = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
                val destFile = File(destFileFolder, DisplayUtils.getFileName(s))
                // If the source file is missing, FileInputStream throws and onFailure reports z0
                // plus M0.
                copyFile(File(activity.getExternalFilesDir("downFile"), DisplayUtils.getFileName(s)), destFile)
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(destFile)
                intent.data = uri
                activity.sendBroadcast(intent)
            }.onSuccess {
                action(activity.getString(R.string.z0) + activity.getString(R.string.d4))
            }.onFailure {
                it.printStackTrace()
                action(activity.getString(R.string.z0) + activity.getString(R.string.M0))
            }
        }.start()
    }
}
