package com.daldeLia.telegram.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.daldeLia.telegram.entity.PhotoData
import compression.CompressCallback
import java.io.File
import java.io.FileOutputStream

/**
 * Re-encodes photos as JPEG at the given quality into the output directory (the cache directory
 * when none is set) on a worker thread, stores each result in PhotoData.compressPath and reports
 * to the callback on the main thread.
 */
class ImageCompressor private constructor(private val context: Context) {
    private var photos: List<PhotoData> = emptyList()
    private var quality = 80
    private var outputDir: String? = null
    private var callback: CompressCallback? = null

    fun load(photos: List<PhotoData>) = apply { this.photos = photos }

    fun quality(quality: Int) = apply { this.quality = quality }

    fun setOutputDir(dir: String?) = apply { outputDir = dir }

    fun setCompressCallback(callback: CompressCallback) = apply { this.callback = callback }

    fun start() {
        val main = Handler(Looper.getMainLooper())
        callback?.onStart()
        Thread {
            try {
                val dir = File(outputDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
                for (photo in photos) {
                    val bitmap = BitmapFactory.decodeFile(photo.path)
                        ?: throw IllegalArgumentException("not an image: ${photo.path}")
                    val out = File(dir, "compress_${System.currentTimeMillis()}_${File(photo.path).nameWithoutExtension}.jpg")
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                    bitmap.recycle()
                    photo.compressPath = out.absolutePath
                }
                main.post { callback?.onSuccess(photos) }
            } catch (e: Throwable) {
                main.post { callback?.onError(e) }
            }
        }.start()
    }

    companion object {
        @JvmStatic
        fun of(context: Context) = ImageCompressor(context)
    }
}
