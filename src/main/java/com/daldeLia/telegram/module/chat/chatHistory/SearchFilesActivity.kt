/*
 * Shows the file messages found for a keyword passed in the launching intent, grouped under sticky
 * date headers, and opens a tapped file in the file browser. The adapter and the header decoration
 * both read the shared items list, which loadFiles fills once from the database query. initView
 * sets up the list and shows the loading view, and initData builds the adapter and decoration and
 * then starts the load. initListener reads the lateinit adapter, so it must run after initData or
 * it throws.
 */
package com.daldeLia.telegram.module.chat.chatHistory

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.FileBrowserActivity
import com.daldeLia.telegram.net.NetUtils
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.ui.StickyHeaderDecoration
import app.ui.binding.ToolbarRecyclerBinding
import app.common.DateFormats
import app.common.TimeFormatter
import app.util.JsonUtils
import androidx.core.content.ContextCompat
import com.daldeLia.telegram.R
import rx.android.schedulers.AndroidSchedulers

class SearchFilesActivity : BaseAct() {

    lateinit var _binding: ToolbarRecyclerBinding

    /**
     * Filled only by loadFiles. Row positions in the adapter and header indexes in the decoration
     * both index into this same list.
     */
    val items by lazy { ArrayList<MsgBean>() }
    lateinit var adapter: BaseListAdapter<MsgBean>

    /**
     * Null when the intent has no "key" extra; loadFiles then does nothing and the loading view
     * stays up.
     */
    var keyword: String? = null

    override fun createContentView(): View {
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        _binding.titleView.text = getString(R.string.search_files_title)
        keyword = intent.getStringExtra("key")
        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.item_search_file, items) {
            override fun convert(
                helper: ItemViewHolder,
                item: MsgBean,
            ) {
                // The sender's avatar from_avatar is used when present, otherwise the message's
                // avatar. The default avatar shows while it loads.
                Glide.with(this@SearchFilesActivity).asBitmap().load(MessageProcessor.echoFrom(if (item.from_avatar != null) item.from_avatar else item.avatar))
                    .apply(RequestOptions().placeholder(R.drawable.default_avatar))
                    .into(helper.getImageView(R.id.iv_avatar))
                // Non-group messages always show from_name. Group messages prefer a non-empty
                // nickname over from_name.
                helper.getTextView(R.id.tv_nickname).text = when (item.type) {
                    "group" -> {
                        when {
                            // For example, nickname "A", from_name "B" and orientation 0 shows
                            // "A". With orientation 1, a non-empty from_name_remark wins over
                            // both.
                            item.nickname != item.from_name -> {
                                when (item.orientation) {
                                    1 -> if (TextUtils.isEmpty(item.from_name_remark)) (if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.from_name) else item.from_name_remark
                                    else -> if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.from_name
                                }
                            }

                            else -> {
                                // When nickname equals from_name, a non-empty from_name_remark is
                                // preferred whatever the orientation.
                                if (TextUtils.isEmpty(item.from_name_remark)) (if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.from_name) else item.from_name_remark
                            }
                        }
                    }

                    else -> item.from_name
                }
                helper.getTextView(R.id.tv_time).text = TimeFormatter.formatClock(item.timestamp)

                try {
                    // The remark is expected to be a JSON object with fileName, fileSize and
                    // fileType. Any exception while parsing or binding falls through to the catch
                    // branch.
                    val obj = JsonUtils.parseObject(item.remark)
                    helper.getTextView(R.id.tv_file_name).text = obj["fileName"].toString()
                    helper.getTextView(R.id.tv_file_size).text = obj["fileSize"].toString()
                    val type = obj["fileType"]
                    // Only the six listed fileType strings get their own icon. Any other value,
                    // including a missing one, gets the generic icon.
                    helper.getImageView(R.id.iv_file_type).setImageResource(
                        when (type) {
                            "word" -> R.drawable.ic_file_word
                            "excel" -> R.drawable.ic_file_excel
                            "ppt" -> R.drawable.ic_file_ppt
                            "pdf" -> R.drawable.ic_file_pdf
                            "zip" -> R.drawable.ic_file_zip
                            "txt" -> R.drawable.ic_file_txt
                            else -> R.drawable.ic_file_other
                        }
                    )
                } catch (e: Exception) {
                    // The remark is not file JSON: show it as the name with a generic icon
                    helper.getImageView(R.id.iv_file_type).setImageResource(R.drawable.ic_file_other)
                    helper.getTextView(R.id.tv_file_name).text = item.remark
                    helper.getTextView(R.id.tv_file_size).text = getString(R.string.file_size_unavailable)
                }
            }
        }
        _binding.recyclerView.adapter = adapter
        val headersDecor = object : StickyHeaderDecoration(this) {
            // Returns the date label that loadFiles stored in groupname. An index outside items
            // gives null instead of crashing the drawing pass.
            override fun getHeaderText(index: Int): String? {
                return try {
                    items[index].groupname
                } catch (e: Exception) {
                    null
                }
            }
        }
        headersDecor.setBackgroundColor(
            ContextCompat.getColor(this, R.color.header_background)
        )
        headersDecor.setTextColor(ContextCompat.getColor(this, R.color.header_text))
        _binding.recyclerView.addItemDecoration(headersDecor)
        loadFiles(0)
    }

    override fun initListener() {
        adapter.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
        _binding.contentLayout.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    override fun initView() {
        _binding.refreshLayout.isEnabled = false
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.transLayout.showLoading()
    }

    private fun onItemClick(view: View, position: Int) {
        // For orientation 1, a local copy at localAudioPath is opened when NetUtils reports that
        // it exists. Otherwise, and for every other orientation, content is used as the path.
        val path = when (items[position].orientation) {
            1 -> if (items[position].orientation == 0 || !NetUtils.fileExists(items[position].localAudioPath)) {
                items[position].content
            } else {
                items[position].localAudioPath
            }

            else -> items[position].content
        }
        // The chosen path goes to FileBrowserActivity under the "path" extra.
        startActivity(
            Intent(
                this,
                FileBrowserActivity::class.java
            ).putExtra("path", path)
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun loadFiles(page: Int) {
        keyword?.run {
            // Any null along this chain (no DAO, no observable) silently skips the load. The
            // results are delivered on the main thread because the callback changes items, the
            // adapter and the views.
            DbDao.getOrCreate(this@SearchFilesActivity)?.getFileMsgsRx(this)?.list()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { list ->
                    list.map {
                        // timestamp is multiplied by 1000 before formatting, so it is treated as
                        // seconds. For example, 1,700,000,000 becomes 1,700,000,000,000 ms, and
                        // every row from the same date shares one sticky header.
                        it.groupname = DateFormats.companion.formatFull(
                            it.timestamp * 1000L
                        )
                    }
                    // Results are appended, not replacing earlier ones, so calling this a second
                    // time would duplicate rows.
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                    // An empty result shows the empty view in place of the loading view.
                    if (items.isNotEmpty()) {
                        _binding.transLayout.hideLoading()
                    } else {
                        _binding.transLayout.showEmpty()
                    }
                }
        }
    }

}
