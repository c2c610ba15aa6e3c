/*
 * Shows the image and video messages of one chat in a four-column grid, grouped under sticky day
 * headers, and opens a full preview when one is tapped. initData reads the chat key from the
 * intent, builds an adapter that loads each thumbnail with Glide, and adds a header decoration
 * that reads each item's groupname. loadMessages then fills the list from DbDao and stamps every
 * message with its day label. The list mData is shared by the adapter, the header decoration and
 * the preview index, so every position means the same item to all three.
 */
package com.daldeLia.telegram.module.chat.chatHistory

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.other.MediaShowPicActivity
import app.ui.binding.ToolbarRecyclerBinding
import app.media.MessageProcessor
import com.daldeLia.telegram.R
import app.common.DateFormats
import app.ui.StickyHeaderDecoration

class SearchImageActivity : BaseAct() {

    lateinit var _binding: ToolbarRecyclerBinding
    /**
     * Backing list for the grid. It is filled only by loadMessages, which appends to it and never
     * clears it.
     */
    private val mData by lazy { ArrayList<MsgBean>() }
    lateinit var adapter: BaseListAdapter<MsgBean>
    /**
     * Chat id taken from the "key" extra. When it is null nothing is loaded and the empty state is
     * shown.
     */
    var chatKey: String ?=null
    override fun createContentView(): View {
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        _binding.titleView.text=getString(R.string.search_image_title)
        chatKey=intent.getStringExtra("key")
        adapter= object :BaseListAdapter<MsgBean>(this, R.layout.item_search_image,mData)
        {
            // For videos the thumbnail source is remark rather than content, passed through
            // MessageProcessor.echoFrom. Each bitmap is downscaled to 120 px and center-cropped.
            override fun convert(helper: ItemViewHolder, item: MsgBean) {
                Glide.with(this@SearchImageActivity)
                        .applyDefaultRequestOptions( com.bumptech.glide.request.RequestOptions().override(120)
                                .centerCrop())
                        .asBitmap()
                        .load(MessageProcessor.echoFrom(
                                if (item.content_type == "video") item.remark else item.content
                        ))
                        .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                        .into(helper.getImageView(R.id.iv_image))
                // Both branches set the flag, so a holder recycled from a video item does not keep
                // the badge on an image item.
                if (item.content_type=="video") helper.getView(R.id.iv_video_flag).visibility=View.VISIBLE else helper.getView(R.id.iv_video_flag).visibility=View.GONE
            }
        }
        _binding.recyclerView.adapter=adapter
        val h  = object : StickyHeaderDecoration(this){
            override fun getHeaderText(pos: Int): String? {
                // Returns the day label that loadMessages stored in groupname. A position outside
                // the list yields null instead of throwing.
                return try { mData[pos].groupname } catch (e:java.lang.Exception){null}
            }
        }
        h.setTextColor(ContextCompat.getColor(this,R.color.header_text))
        h.setBackgroundColor(ContextCompat.getColor(this,R.color.header_background))
        _binding.recyclerView.addItemDecoration(h)
        loadMessages(0)
    }

    override fun initListener() {
        adapter.setOnItemClickListener { view, position -> openMediaPreview(view,position) }
        _binding.contentLayout.setOnClickListener { onCloseClick(it) }
    }

    override fun initView() {
        _binding.refreshLayout.isEnabled=false
        _binding.recyclerView.layoutManager=GridLayoutManager(this,4)
    }

    fun loadMessages(page: Int){
        chatKey?.let { key ->
            DbDao.getOrCreate(this)?.let { db ->
                db.getImageMsgs(key)?.let {
                    val mutableIt=it
                    it.forEachIndexed { index, msg ->
                        msg.groupname = DateFormats.dayFormat.format(java.util.Date(msg.timestamp * 1000L))
                    }
                    mData.addAll(mutableIt)
                    adapter.notifyDataSetChanged()
                    _binding.recyclerView.scrollToPosition(mutableIt.size-1)
                }
            }
        }
        // This also runs when the key or the database is null, because mData then stays empty.
        if (mData.isEmpty()) _binding.transLayout.showEmpty()
    }

    private fun openMediaPreview(view: View, position: Int) {
        startActivity(
            Intent(this, MediaShowPicActivity::class.java)
                .putExtra("key", chatKey)
                .putExtra("index", mData.size - position - 1)
        )
        // The preview slides in with its own enter animation, and 0 gives this screen no exit
        // animation.
        overridePendingTransition(R.anim.preview_enter, 0)
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
