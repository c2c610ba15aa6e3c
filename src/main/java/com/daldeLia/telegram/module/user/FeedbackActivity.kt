/*
 * Collects a feedback text, a contact string and up to three picked images, then posts them as a
 * form to "feedback". mData holds the image paths, with an empty string as the trailing "add"
 * slot, and the adapter draws them in a horizontal list. Album results either insert a path before
 * that slot or overwrite the entry chosen in selectedPosition. On submit, if any path is present,
 * an OSS token is requested and the files go to UploadQueue. The uploaded names are gathered into
 * a JSON array that submitFeedback sends; with no images it sends an empty imgs string.
 */
package com.daldeLia.telegram.module.user

import androidx.core.content.ContextCompat
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.OssToken
import com.daldeLia.telegram.net.OkClientHelper
import app.voice.helper.requestOssToken
import app.util.DisplayUtils
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.SearchListBinding4
import app.network.ResultHandler
import app.network.UploadCallback
import app.network.UploadQueue
import androidx.core.app.ActivityCompat

class FeedbackActivity : BaseAct() {

    /**
     * Image paths in display order; an empty string marks the tile that opens the album to add a
     * new image.
     */
    private val mData by lazy { ArrayList<String>() }
    /**
     * Index that a request-code 1 album result overwrites; -1 means no tile has been chosen yet.
     */
    private var selectedPosition = -1
    private lateinit var _binding: SearchListBinding4
    private lateinit var adapter: BaseListAdapter<String>


    companion object {
    }

    override fun createContentView(): View {
        _binding = SearchListBinding4.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // The permission request is not waited on; the adapter setup below runs whether or not it
        // is granted.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 4081
            )

        }

        // Seeds the list with only the add tile, so an empty form shows one tappable slot.
        mData.add("")
        adapter = object : BaseListAdapter<String>(this, R.layout.p1, mData) {
            // Square tile size: the screen width minus 70dp, split five ways and rounded by +0.5.
            // With 1080px and 70dp = 210px this gives (1080 - 210) / 5 + 0.5 = 174.5, so 174.
            val itemWidth = ((DisplayUtils.getScreenWidth(this@FeedbackActivity) - DisplayUtils.dpToPx(this@FeedbackActivity, 70f)) / 5 + 0.5f).toInt()
            override fun convert(holder: ItemViewHolder?, item: String?) {
                val posi = holder!!.itemView.tag as Int
                val feedLayoutParams = RelativeLayout.LayoutParams(itemWidth, itemWidth)
                // Left margins are 15dp at index 0 and 10dp elsewhere, and index 4 adds 15dp on
                // the right, which totals the 70dp reserved above.
                when (posi) {
                    0 -> {
                        feedLayoutParams.setMargins(DisplayUtils.dpToPx(this@FeedbackActivity, 15f).toInt(), 0, 0, 0)
                    }

                    4 -> {
                        feedLayoutParams.setMargins(DisplayUtils.dpToPx(this@FeedbackActivity, 10f).toInt(), 0, DisplayUtils.dpToPx(this@FeedbackActivity, 15f).toInt(), 0)

                    }

                    else -> {
                        feedLayoutParams.setMargins(DisplayUtils.dpToPx(this@FeedbackActivity, 10f).toInt(), 0, 0, 0)

                    }
                }
                // The yc view is hidden for the empty add tile and shown for real images.
                holder.getView(R.id.yc).visibility = if (item.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.getView(R.id.V1).layoutParams = feedLayoutParams
                Glide.with(this@FeedbackActivity).load(item!!).apply(RequestOptions().centerCrop().placeholder(R.drawable.p)).into(holder.getImageView(R.id.V1))
            }
        }

        _binding.list.adapter = adapter
    }

    override fun initListener() {
        _binding.content.setOnClickListener { finish() }
        // Tapping an empty entry asks the album for a new image (code 0); tapping a filled one
        // records its index and asks for a replacement (code 1).
        adapter.setOnItemClickListener { _, position ->

            if (TextUtils.isEmpty(mData[position])) {
                DisplayUtils.openAlbum(this, 0)
            } else {
                selectedPosition = position
                DisplayUtils.openAlbum(this, 1)
            }
        }
        _binding.emptyText.setOnClickListener {
            // Submission needs non-empty feedback text; otherwise a toast is shown and nothing is
            // sent.
            if (DisplayUtils.isInputEmpty(_binding.searchInput, 0)) {
                showToast(getString(R.string.K0))
                return@setOnClickListener
            }
            // In the image branch, uploadImages shows the loading overlay itself.
            if (mData.any { it.isNotEmpty() }) {
                uploadImages()
            } else {
                _binding.overlay.showLoading()
                submitFeedback("")
            }
        }
    }

    override fun initView() {
        _binding.list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // search_list is shared with the friend search: Back, the text fields and Submit start hidden and show here only.
        _binding.content.visibility = View.VISIBLE
        _binding.searchInput.visibility = View.VISIBLE
        _binding.filterInput.visibility = View.VISIBLE
        _binding.emptyText.visibility = View.VISIBLE

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Inside run, a bare return leaves onActivityResult entirely, so the list refresh at the
        // end is skipped on those paths.
        if (resultCode == RESULT_OK) run {
            when (requestCode) {
                0 -> {
                    val path = DisplayUtils.getPathFromUri(data?.data!!, this) ?: return
                    // Inserts before the trailing add tile. Starting from [""], three picks give
                    // [a,b,c,""] with size 4, so the tile is dropped and the list caps at three
                    // images.
                    mData.add(mData.size - 1, path)
                    if (mData.size == 4) {
                        mData.removeAt(mData.size - 1)
                    }
                }

                1 -> {
                    val path = DisplayUtils.getPathFromUri(data?.data!!, this) ?: return
                    // Without a prior tap on a filled tile there is no index to replace, so the
                    // result is ignored.
                    if (selectedPosition == -1) {
                        return
                    }
                    mData[selectedPosition] = path
                }

                else -> return
            }
            adapter.notifyDataSetChanged()
        }
    }


    private fun submitFeedback(imgs: String) {
        val body = FormBody.Builder().add("content", _binding.searchInput.text.toString().trim()).add("contact", _binding.filterInput.text.toString().trim()).add("imgs", imgs).build()
        // The response body is read in onFailure. Code 200 clears both inputs, resets the list to
        // only the add tile, toasts and closes the screen. Any other code toasts the server
        // message. onSuccess only hides the loading overlay.
        OkClientHelper.postWithActivity(this, "feedback", body, BaseResData::class.java, object : ResultHandler {
            @SuppressLint("NotifyDataSetChanged")
            override fun onFailure(data: Any?) {
                val IResponse = data as BaseResData

                _binding.overlay.hideLoading()
                if (IResponse.code == 200) {
                    _binding.filterInput.setText("")
                    _binding.searchInput.setText("")
                    mData.clear()
                    mData.add("")
                    adapter.notifyDataSetChanged()
                    showToast(getString(R.string.o3))
                    finish()
                } else {
                    showToast(IResponse.msg)
                }
            }

            override fun onSuccess(data: Any?) {
                _binding.overlay.hideLoading()
            }
        })
    }

    private fun uploadImages() {


        _binding.overlay.showLoading()
        // Filled by onFileUploaded in the order the callbacks arrive, then serialized once in
        // onComplete.
        val imgs = JSONArray()


        requestOssToken { token: OssToken? ->
            if (null == token) {
                _binding.overlay.hideLoading()
                return@requestOssToken
            }
            val activity = this@FeedbackActivity
            val ossEndPoint = token.endpoint
            val bucketName = token.bucketName
            val uploadDir = "feedback"

            val callback = object : UploadCallback {
                override fun onError() {
                    // Hiding the overlay touches views, so it is posted to the UI thread.
                    activity.runOnUiThread {

                        _binding.overlay.hideLoading()


                    }
                }


                override fun onComplete() {

                    val imgToStr = imgs.toJSONString()
                    submitFeedback(imgToStr)


                }

                override fun onFileUploaded(fileName: String, current: Int) {

                    imgs.add(fileName)

                }
            }
            // Only real paths are uploaded; the empty add-tile entry is skipped.
            val imageFiles = arrayListOf<String>()
            for (v in mData) {
                if (v.isNotEmpty()) {
                    imageFiles.add(v)
                }
            }
            UploadQueue(activity, ossEndPoint, bucketName, uploadDir, token, callback, imageFiles)

        }


    }


}
