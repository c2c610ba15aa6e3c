package com.daldeLia.telegram.net

import android.content.Context
import app.common.DateFormats
import app.ui.PlaybackListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Writes to the external "apk" directory as "AppUpdate_<version>_<month>.apk", with dots replaced
 * by underscores: the name ApkDownloader hands on and MainActivity looks for.
 */
internal class ApkDownloadCallback(
    private val listener: PlaybackListener,
    private val context: Context,
    private val version: String,
    private val url: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        listener.onStart()
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.code == 200) {
                val apkFile = context.getExternalFilesDir("apk")
                if (apkFile != null) {
                    if (!apkFile.exists()) {
                        apkFile.mkdirs()
                    }
                }
                // If external storage is unavailable, apkFile is null and File(null, name)
                // resolves the name against the working directory.
                val apkTarget =
                    File(
                        apkFile,
                        "AppUpdate_" + version.replace(".", "_") + "_" + DateFormats.companion.formatFull(
                            System.currentTimeMillis()
                        ) + ".apk"
                    )
                val fileOutputStream = FileOutputStream(apkTarget)
                val inputStream = response.body!!.byteStream()
                var len: Int
                val buffer = ByteArray(1024)
                val totalSize = response.body!!.contentLength()
                response.body!!.contentLength()
                var tt = 0
                try {
                    while (inputStream.read(buffer).also { len = it } > 0) {
                        fileOutputStream.write(buffer, 0, len)
                        tt += len
                        fileOutputStream.flush()
                        // totalSize is -1 when no length is sent, which makes these values negative.
                        listener.onUpdate(tt * 1.0f / totalSize, url)
                    }
                    listener.onUpdate(1.0f, url)
                } finally {
                    fileOutputStream.close()
                }
                listener.onEnd()
            } else {
                listener.onStart()
            }
        } catch (e: Exception) {
            // Failures, non-200 codes and write errors all end in onStart.
            listener.onStart()
        } finally {
            response.close()
        }
    }
}
