/*
 * Shows an image from a file path or a content Uri and, on confirm, returns a JPEG snapshot of the
 * myRect view as the activity result. initData picks the source: a "path" extra is decoded and
 * rotated off the main thread, and a "uri" extra is first copied into a cache file through Glide.
 * save2Cache draws myRect on the main thread, compresses it on IO and finishes with the saved
 * path. The Uri copy is tracked in cropFile and removed in onDestroy.
 */
package com.daldeLia.telegram.module.user

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.MediaSaver
import app.ui.binding.TransLayoutBinding
import app.voice.helper.getExifRotation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.BaseAct
import app.util.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class CropActivity : BaseAct() {

    private lateinit var _binding: TransLayoutBinding

    /**
     * Holds only the temporary copy made by uri2File and stays null when the image came from a
     * path. The saved crop is never stored here, so it outlives this activity.
     */
    private var cropFile : File ?= null

    override fun createContentView(): View {
        _binding = TransLayoutBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        val imagePath = intent.getStringExtra("path")
        val uri = intent.getParcelableExtra<Uri>("uri")
        // When both extras are present, the path extra wins.
        if(imagePath != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                var bitmap = BitmapFactory.decodeFile(imagePath)
                val orientation = imagePath.getExifRotation()
                // The rotation is in degrees; for example, 90 turns the decoded bitmap a quarter
                // turn, and 0 skips the extra bitmap copy.
                if (orientation != 0) {
                    val matrix = Matrix()
                    matrix.postRotate(orientation.toFloat())
                    bitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                }

                // Views may only be touched on the main thread, so the bitmap is handed back
                // there.
                launch(Dispatchers.Main) {
                    _binding.touchImage.setImageBitmap(bitmap)
                }
            }
        } else if (uri != null) {
            uri2File(uri)
        }
    }

    override fun initListener() {
        _binding.txtMessage1.setOnClickListener { onCancelClick(it) }
        _binding.txtMessage2.setOnClickListener { onConfirmClick(it) }
    }

    override fun initView() {
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        saveAndFinish()
    }

    fun saveAndFinish() {

        save2Cache()
    }

    @SuppressLint("StaticFieldLeak")
    fun save2Cache() {

        _binding.trans.showContent()

        // This coroutine starts on the main thread, where the view can be drawn; only compression
        // and the file write move to IO.
        lifecycleScope.launch {
            // 创建 Bitmap 对象
            val bitmap = Bitmap.createBitmap(_binding.myRect.width, _binding.myRect.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            _binding.myRect.draw(canvas)

            val saved = withContext(Dispatchers.IO) {
                val file = DisplayUtils.createImageFile(applicationContext)
                // 保存裁剪后的图片到本地的缓存路径中
                try {
                    // Quality is 70 out of 100, and use closes the stream even when compress
                    // throws.
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }
                    bitmap.recycle()
                    file
                } catch (e: Exception) {
                    bitmap.recycle()
                    file.delete()
                    // A failed write deletes the partial file and yields null, so finish runs
                    // without setResult and the caller gets the default cancelled result.
                    null
                }
            }

            if (saved != null) {
                setResult(RESULT_OK, Intent().putExtra("result", saved.absolutePath))
            }
            finish()
        }
    }


    fun uri2File(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
             val file = DisplayUtils.createImageFile(applicationContext)
             cropFile = file
            try {
                MediaSaver.copyFile(
                    Glide.with(this@CropActivity)
                        .applyDefaultRequestOptions(
                            RequestOptions()
                        )
                        .downloadOnly()
                        .load(uri)
                        .submit()
                        .get(),
                    file
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // This runs whether or not the copy succeeded; decodeFile returns null for a file it
            // cannot decode.
            this.launch(Dispatchers.Main) {
                _binding.touchImage.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes only the Uri copy; the saved crop handed back to the caller is a different file
        // and is not deleted.
        cropFile?.delete()
    }

}
