/*
 * Lists the messages one member sent that match a keyword, reading them from the local database
 * one page at a time, and opens the full search results when a message is tapped. initData reads
 * the "key" and "uid" extras, builds an adapter over messageList, adds a load-more footer and
 * loads the first page. Each load appends its rows to messageList. Before the next query, the
 * load-more listener moves page forward and sets lastId.
 */
package com.daldeLia.telegram.module.chat.chatHistory

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.ui.binding.ToolbarRecyclerBinding
import rx.android.schedulers.AndroidSchedulers
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.saerchResult.SearchChatListActivity
import com.daldeLia.telegram.widget.SpanTextView
import app.common.TimeFormatter
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable

class SearchChatByMemberActivity : BaseAct() {
    lateinit var adapter: BaseListAdapter<MsgBean>
    var page: Int = 0
    /**
     * Id of the last message loaded so far, sent to the query together with page; it is null until
     * the first load-more.
     */
    var lastId: Long? = null
    lateinit var _binding: ToolbarRecyclerBinding
    /**
     * Backing list shared with the adapter: each load appends to it, and item clicks look up the
     * tapped row by position.
     */
    val messageList: ArrayList<MsgBean> by lazy {
        arrayListOf()
    }
    var keyword: String = ""
    var uid: String = ""

    override fun createContentView(): View {
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        keyword = intent.getStringExtra("key") ?: ""
        uid = intent.getStringExtra("uid") ?: ""
        // If either extra is missing or empty, the activity closes before the adapter is built.
        if (keyword.isEmpty() || uid.isEmpty()) {
            finish()
            return
        }
        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.item_member_message, messageList) {
            override fun convert(holder: ItemViewHolder, bean: MsgBean) {
                Glide.with(this@SearchChatByMemberActivity)
                    .asBitmap()
                    .load(MessageProcessor.echoFrom(bean.avatar))
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar))
                    .into(holder.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_nickname).text = bean.nickname
                val tv = holder.getTextView(R.id.tv_content) as SpanTextView
                // Cleared before the new content is appended, because holders are reused across
                // rows.
                tv.text = ""
                // Non-text messages are shown as a bracketed type label
                val b = when (bean.content_type) {
                    "voice" -> {
                        "[" + this@SearchChatByMemberActivity.getString(R.string.msg_type_voice) + "]"
                    }

                    "file" -> {
                        "[" + this@SearchChatByMemberActivity.getString(R.string.msg_type_file) + "]"
                    }

                    "img" -> {
                        "[" + this@SearchChatByMemberActivity.getString(R.string.msg_type_image) + "]"
                    }

                    "video" -> {
                        "[" + this@SearchChatByMemberActivity.getString(R.string.msg_type_video) + "]"
                    }

                    else -> {
                        bean.content
                    }
                }
                // b is a bracketed type label for voice, file, image and video messages, and the
                // raw content for any other type; the !! throws if such a message has null
                // content.
                tv.appendHighlightedText(b!!, "")
                holder.getTextView(R.id.tv_time).text =
                    TimeFormatter.formatClock(bean.timestamp)
            }
        }
        _binding.recyclerView.adapter = adapter
        adapter.attachLoadMore(
            _binding.recyclerView,
            _binding.recyclerView.layoutManager,
            LayoutInflater.from(this@SearchChatByMemberActivity)
                .inflate(R.layout.layout_load_footer, _binding.recyclerView, false)
        )
        // loadPage changes this to READY only after a full page arrives.
        adapter.loadState = ELoadState.EMPTY
        loadPage(0)
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener {
            finish()
        }
        // Sends the search keyword and the tapped message, which is passed as Serializable, to
        // SearchChatListActivity.
        adapter.setOnItemClickListener { v, pos ->
            startActivity(Intent(this, SearchChatListActivity::class.java).apply {
                putExtra("key", keyword)
                putExtra("data", messageList[pos] as Serializable)
            })
        }
        // Moves to the next page and takes the id of the last loaded message as lastId for the
        // next query.
        adapter.setOnLoadMoreListener {
            page++
            lastId = messageList.last().id
            loadPage(0)
        }
    }

    override fun initView() {
        _binding.titleView.text = getString(R.string.search_by_member_title)
        // Pull-to-refresh is turned off, so more rows arrive only through the load-more footer.
        _binding.refreshLayout.isEnabled = false
        _binding.recyclerView.layoutManager =
            LinearLayoutManager(this@SearchChatByMemberActivity)
    }

    fun loadPage(type: Int) {
        // If the Dao or the query result is null, nothing is loaded and the list stays as it was.
        val list = DbDao.getOrCreate(this)?.queryUserMsgPageRx(keyword, uid, page, lastId)?.list()
        list?.observeOn(AndroidSchedulers.mainThread())?.subscribe { list ->
            messageList.addAll(list)
            adapter.notifyDataSetChanged()
            // Fewer than a full page means there is nothing more to load
            adapter.loadState = if (list.size < 20) {
                ELoadState.EMPTY
            } else {
                ELoadState.READY
            }
            // The empty view appears only when no rows have been loaded in total, not merely when
            // the latest page is empty.
            if (messageList.isEmpty()) {
                _binding.transLayout.showEmpty()
            }
        }
    }
}
