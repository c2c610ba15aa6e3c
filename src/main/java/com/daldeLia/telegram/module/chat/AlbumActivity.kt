package com.daldeLia.telegram.module.chat

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PhotoCache
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.PhotoData

/**
 * Photo and video picker of the chat input (request 0): the device's images and videos newest
 * first, put in PhotoCache for AlbumPreActivity. A tap opens the preview at that item with the
 * paths picked so far; the preview's send result ("data", ArrayList<PhotoData>) is passed back
 * as this screen's result, a cancel only brings back its picks ("selected").
 */
class AlbumActivity : BaseEmptyActivity() {

    private val photos = ArrayList<PhotoData>()
    private var selectedPaths = ArrayList<String>()
    private lateinit var grid: RecyclerView

    override fun createContentView(): View {
        grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 4)
        return grid
    }

    override fun initData() {
        val permissions = if (Build.VERSION.SDK_INT >= 33)
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            loadMedia()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) loadMedia() else finish()
    }

    private fun loadMedia() {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE
        )
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)"
        val args = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
        photos.clear()
        contentResolver.query(uri, projection, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                val path = c.getString(2) ?: continue
                photos += PhotoData(
                    c.getString(1), ContentUris.withAppendedId(uri, c.getLong(0)), path, c.getLong(3),
                    c.getInt(4), c.getInt(5), c.getLong(6), c.getLong(7), c.getString(8) ?: ""
                )
            }
        }
        PhotoCache.getInstance().setPhotos(photos)
        grid.adapter = GridAdapter()
    }

    private fun openPreview(index: Int) {
        startActivityForResult(
            Intent(this, AlbumPreActivity::class.java).putExtra("index", index).putExtra("selected", selectedPaths), 0
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 0 || data == null) return
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            (data.getSerializableExtra("selected") as? ArrayList<String>)?.let { selectedPaths = it }
        }
    }

    private inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val side = parent.measuredWidth / 4
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (side > 0) side else 240)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(this@AlbumActivity).load(photos[position].uri).into(holder.itemView as ImageView)
            holder.itemView.setOnClickListener { openPreview(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = photos.size
    }
}
