/*
 * Downloads voice files into the app's "audio" directory, starting one background thread per URL.
 * A single shared instance guards two lists with its own monitor. pendingUrls keeps a URL from
 * being fetched twice while a thread for it is running. areaReverseUrls records URLs whose first
 * attempt returned 404, so that an alternate address from MessageProcessor.echoUrl is fetched; a
 * second 404 for the same URL drops the record. Every task removes its URL from pendingUrls when
 * it ends, whatever the outcome.
 */
package com.daldeLia.telegram.net.download

import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.net.OkClientHelper
import app.util.DisplayUtils
import okhttp3.Request
import app.network.ServerUrls
import app.media.MessageProcessor
import app.common.NoopTracker
import java.io.File
import java.io.FileOutputStream

class DownVoiceProxy private constructor() {
    companion object {
        /**
         * Built on the first getInstance call; Kotlin's default lazy is synchronized, so
         * concurrent first calls still get one instance.
         */
        private val downProxy:DownVoiceProxy by lazy {
            DownVoiceProxy()
        }
        fun getInstance() = downProxy
    }

    /**
     * URLs with a running download thread; read and changed only while holding the instance
     * monitor.
     */
    private val pendingUrls: ArrayList<String> by lazy { ArrayList() }
    /**
     * URLs that already got a 404 once, so a repeated 404 ends the retry chain instead of starting
     * another.
     */
    private val areaReverseUrls: ArrayList<String> by lazy { ArrayList() }

    /**
     * The lock makes the contains-then-add check atomic, so a duplicate call for a pending URL
     * does nothing. The 404 branch calls this while already holding the same monitor, which works
     * because JVM monitors are reentrant.
     */
    @Synchronized
    fun download(url: String?) {
        if (url == null) return
        if (!pendingUrls.contains(url)) {
            pendingUrls.add(url)
            Thread(DownloadTask(url)).start()
        }
    }

    inner class DownloadTask(private val url: String) : Runnable {
        override fun run() {
            val request = Request.Builder().url(url)
                .addHeader("referer", ServerUrls.REFERER).build()

            val call = OkClientHelper.downClient.newCall(request)
            try {
                val response = call.execute()
                if (response.code == 200) {
                    val bytes = response.body!!.bytes()
                    val dir = DisplayUtils.getDirectory(App.appContext!!, "audio")
                    if (!dir.exists()) dir.mkdirs()
                    // Passing false overwrites any existing file of the same name, so a URL that
                    // is downloaded again replaces the earlier copy.
                    val fos = FileOutputStream(
                        File(dir, DisplayUtils.getFileName(url)),
                        false
                    )
                    try {
                        fos.write(bytes)
                    } finally {
                        fos.close()
                    }
                    // A success clears any 404 record for this URL.
                    synchronized(this@DownVoiceProxy) {
                        if (areaReverseUrls.contains(url)) {
                            areaReverseUrls.remove(url)
                        }
                    }
                } else if (404 == response.code) {
                    // 首次 404 时改用备用地址重新下载
                    synchronized(this@DownVoiceProxy) {
                        if (!areaReverseUrls.contains(url)) {
                            areaReverseUrls.add(url)
                            download(MessageProcessor.echoUrl(url))
                        } else if (areaReverseUrls.contains(url)) {
                            areaReverseUrls.remove(url)
                        }
                    }
                } else {
                    synchronized(this@DownVoiceProxy) {
                        if (areaReverseUrls.contains(url)) {
                            areaReverseUrls.remove(url)
                        }
                    }
                }
                response.close()
                // Dropping the URL from pendingUrls lets a later download call fetch it again.
                synchronized(this@DownVoiceProxy) {
                    pendingUrls.remove(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NoopTracker.track("DownVoiceProxy : $e : ${e.message}", System.currentTimeMillis())
                synchronized(this@DownVoiceProxy) {
                    pendingUrls.remove(url)
                    if (areaReverseUrls.contains(url)) {
                        areaReverseUrls.remove(url)
                    }
                }
            }

        }

    }
}
