/*
 * Shows the records for one match as a list under a header with both teams' avatars, names, title,
 * time and score, and opens a record's video when it is tapped. initView inflates the header,
 * initData builds the adapter around that header and starts the request, and initListener attaches
 * handlers to that adapter, so this order is required. The request callback fills the shared mData
 * list and the header views, and item clicks read back from the same list.
 */
package com.daldeLia.telegram.module.video

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import app.ui.binding.AvatarDetailBinding
import app.ui.binding.RecyclerToolbarBinding
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.RecordBean
import com.daldeLia.telegram.entity.RecordListEntity
import com.daldeLia.telegram.module.chat.ShowVideoActivity
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper

class RecordDetailsActivity : BaseAct() {
    /**
     * Comes from the "id" extra and is 0 when that extra is missing.
     */
    private var matchId = 0
    private var type: String? = null
    private lateinit var _binding: RecyclerToolbarBinding
    private lateinit var adapter: BaseListAdapter<RecordBean>
    /**
     * The adapter is given this list, so entries added to it appear after notifyDataSetChanged.
     */
    private val mData by lazy {
        ArrayList<RecordBean>()
    }
    private lateinit var _headBinding: AvatarDetailBinding

    override fun createContentView(): View {
        _binding = RecyclerToolbarBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        matchId = intent.getIntExtra("id", 0)
        type = intent.getStringExtra("type");
        // Uses _headBinding, which is lateinit, so initView must already have run or this throws
        // UninitializedPropertyAccessException.
        adapter = object : BaseListAdapter<RecordBean>(this, R.layout.item_record, mData, _headBinding.root) {
            override fun convert(holder: ItemViewHolder?, item: RecordBean?) {
                holder!!.getTextView(R.id.tv_title).text = item!!.title
            }
        }
        _binding.recyclerView.adapter = adapter
        fetchDetails(0)
    }

    override fun initListener() {
        _binding.relativeLayout.setOnClickListener {
            onBackClick(it)
        }
        // Needs adapter, so this must run after initData.
        adapter.setOnItemClickListener { view, pos ->
            onItemClick(view, pos)
        }
    }

    override fun initView() {
        // Inflated without attaching to the RecyclerView; the adapter receives its root as the
        // header view.
        _headBinding = AvatarDetailBinding.inflate(layoutInflater, _binding.recyclerView, false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemClick(view: View, pos: Int) {
        // For example "clip.MP4" matches because the check ignores case and opens the video
        // player, while a null video opens WebActivity with a null url.
        val url = mData[pos].video
        // mp4 links open in the video player, anything else as a web page
        val intent = if (url != null && url.endsWith("mp4", true)) {
            Intent(this@RecordDetailsActivity, ShowVideoActivity::class.java).apply {
                putExtra("video", url)
            }
        } else {
            Intent(this@RecordDetailsActivity, WebActivity::class.java).apply {
                putExtra("title", mData[pos].title)
                putExtra("url", mData[pos].video)
            }
        }
        startActivity(intent)
    }

    fun fetchDetails(pos: Int) {
        // With type "football" and matchId 12 the path is "videos/football/12"; a missing "type"
        // extra puts "null" into the path.
        OkClientHelper.getWithActivity(
            this,
            "videos/$type/$matchId",
            RecordListEntity::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {

                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(obj: Any?) {
                    // The cast throws ClassCastException if obj is not a RecordListEntity,
                    // including when it is null.
                    val entity = obj as RecordListEntity
                    if (entity.code != 200) {
                        return
                    }
                    entity.data?.record?.apply {
                        // Appends rather than replaces, so each response adds its records to those
                        // already in the list.
                        mData.addAll(this)
                        adapter.notifyDataSetChanged()
                    }
                    entity.data?.detail?.apply {
                        // The home avatar goes into secondaryAvatarView and the away avatar into
                        // avatarView, each showing the default team logo until it loads.
                        Glide.with(this@RecordDetailsActivity).load(home_avatar)
                            .apply(RequestOptions().placeholder(R.mipmap.ic_team_logo_default))
                            .into(_headBinding.secondaryAvatarView)
                        Glide.with(this@RecordDetailsActivity).load(away_avatar)
                            .apply(RequestOptions().placeholder(R.mipmap.ic_team_logo_default))
                            .into(_headBinding.avatarView)
                        _headBinding.statusView.text = home_team_name
                        _headBinding.nameView.text = away_team_name
                        _headBinding.extraView.text = match_title
                        _headBinding.countView.text = match_time
                        _headBinding.timeView.text = score
                    }
                }

            })
    }
}
