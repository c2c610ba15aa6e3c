/*
 * Searches one chat's text messages in the local database and lists the matches with the search
 * keyword highlighted. initData reads the chat id from the "id" extra and builds the adapter that
 * initListener later wires up, so initData has to run first. Pressing the search key refills the
 * shared messages list in place. The adapter, the tap handler and the copy dialog all read that
 * same list by position. Other buttons open file, image or group searches for the same chat, and
 * every launch goes through intentOf.
 */
package com.daldeLia.telegram.module.chat.group

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.chatHistory.SearchFilesActivity
import com.daldeLia.telegram.module.chat.chatHistory.SearchGroupChatActivity
import com.daldeLia.telegram.module.chat.chatHistory.SearchImageActivity
import com.daldeLia.telegram.module.chat.saerchResult.SearchChatListActivity
import com.daldeLia.telegram.widget.SpanTextView
import app.ui.binding.ListSearchBinding
import app.dialog.MessageDialog2
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable
import com.daldeLia.telegram.R
import app.ui.SimpleTextWatcher
import app.common.TimeFormatter
import app.util.DisplayUtils

class SearchChatHistoryActivity : BaseAct() {

    private lateinit var _binding: ListSearchBinding

    private var chatId: String? = null

    /**
     * Backing list handed to the adapter once. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same instance.
     */
    private val messages: ArrayList<MsgBean> by lazy { ArrayList() }

    private lateinit var adapter: BaseListAdapter<MsgBean>

    /**
     * Trimmed text of the last submitted search. Every row binding reads it for highlighting, and
     * rows only exist after a search has set it.
     */
    private var keyword: String? = null

    override fun createContentView(): View {
        _binding = ListSearchBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // If the extra is absent or empty, the screen closes before the adapter is created.
        chatId = intent.getStringExtra("id")

        if (chatId.isNullOrEmpty()) {
            finish()
            return
        }

        // A chat id containing "group" marks a group chat, and only then is the group search entry
        // shown. onGroupClick strips that marker later.
        if (chatId?.contains("group") == true) {
            // 群聊记录
            _binding.textFour.visibility = View.VISIBLE
        }

        // Each row shows the avatar (with a default placeholder), the nickname, the content with
        // the keyword highlighted, and the clock time of the message.
        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.item_compl1, messages) {
            override fun convert(holder: ItemViewHolder?, item: MsgBean?) {
                Glide.with(this@SearchChatHistoryActivity)
                    .asBitmap()
                    .load(item!!.avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_default_avatar))
                    .into(holder!!.getImageView(R.id.iv_avatar))

                holder.getTextView(R.id.tv_nickname).text = item.nickname
                // The text is emptied before the highlighted content is added, so a reused row
                // starts blank.
                holder.getTextView(R.id.tv_tv2).text = ""

                (holder.getView(R.id.tv_tv2) as SpanTextView).appendHighlightedText(item.content, keyword!!)

                holder.getTextView(R.id.tv_time).text = TimeFormatter.formatClock(item.timestamp)
            }
        }
        _binding.list.adapter = adapter
    }

    override fun initListener() {
        _binding.textOne.setOnClickListener {
            onBackClick(it)
        }
        _binding.searchInput.setOnEditorActionListener(::onEditorAction)
        adapter.setOnItemClickListener(::onItemClick)

        _binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                try {
                    // The clear icon shows only while the input has text. An exception, such as a
                    // null editable, is swallowed and leaves the icon as it was.
                    _binding.iconOne.visibility = if (editable!!.isNotEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                }
            }
        })
        _binding.iconOne.setOnClickListener(::onClearClick)
        _binding.textThree.setOnClickListener(::onFilesClick)

        _binding.textFive.setOnClickListener(::onImagesClick)
        adapter.setOnItemLongClickListener(::onItemLongClick)
        _binding.textFour.setOnClickListener(::onGroupClick)
    }

    override fun initView() {
        _binding.list.layoutManager = LinearLayoutManager(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only the search action is handled, and empty input consumes the event without searching.
     * Otherwise the list is emptied, the chat is queried and the results are shown. The method
     * returns false afterwards, so the event is not marked as consumed.
     */
    private fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (DisplayUtils.isInputEmpty(_binding.searchInput, 0)) {
                return true
            }

            messages.clear()
            adapter.notifyDataSetChanged()

            keyword = _binding.searchInput.text.toString().trim()

            // The query uses the same trimmed text as keyword. If the database or the result is
            // null, the list stays empty and the no-result text is not updated.
            val queryResult = DbDao.getOrCreate(applicationContext)?.searchTextMessages(chatId!!, _binding.searchInput.text.toString().trim())

            queryResult?.let {
                this.messages.addAll(it)
                adapter.notifyDataSetChanged()

                if (messages.isEmpty()) {
                    _binding.textTwo.visibility = View.VISIBLE
                    // The keyword is HTML-encoded before it goes into the format string that
                    // Html.fromHtml parses. A search such as "<b>" is therefore shown as typed
                    // rather than read as markup.
                    _binding.textTwo.text = Html.fromHtml(String.format(getString(R.string.search_no_result), TextUtils.htmlEncode(keyword.toString())))
                } else {
                    _binding.textTwo.visibility = View.GONE
                }

                // The content panel stays hidden after any returned result; onClearClick shows it
                // again.
                _binding.content.visibility = View.GONE// 隐藏
            }
        }

        return false
    }

    private fun onItemClick(view: View, i: Int) {
        // Passes the chat id as "key" and the tapped message as "data". The message goes through
        // intentOf, which throws unless it is Serializable or Parcelable.
        startActivity(intentOf(SearchChatListActivity::class.java, "key" to chatId, "data" to this.messages[i]))
    }

    /**
     * Undoes a search: empties the input and the list, restores the content panel and hides the
     * no-result text.
     */
    private fun onClearClick(view: View) {
        _binding.searchInput.setText("")
        messages.clear()
        adapter.notifyDataSetChanged()

        _binding.content.visibility = View.VISIBLE
        _binding.textTwo.visibility = View.GONE
    }

    private fun onFilesClick(view: View) {
        startActivity(intentOf(SearchFilesActivity::class.java, "key" to chatId))
    }

    private fun onImagesClick(view: View) {
        startActivity(intentOf(SearchImageActivity::class.java, "key" to chatId))
    }

    private fun onItemLongClick(view: View, i: Int) {
        // Copying happens only after confirmation, using the position captured at the long press.
        MessageDialog2(this).setTitle(getString(R.string.confirm_copy))
            .setOnConfirmListener { v -> copyMessage(i, v) }
            .show()
    }

    private fun copyMessage(position: Int, v: View) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", messages[position].content))
        showToast(getString(R.string.copy_success))
    }

    private fun onGroupClick(view: View) {
        // The "gid" extra is the chat id with every "group" removed, so "group42" becomes "42".
        startActivity(intentOf(SearchGroupChatActivity::class.java, "gid" to chatId!!.replace("group", "")))
    }

    // Builds an intent to the target activity, putting each pair as an extra by its runtime type
    private fun intentOf(target: Class<*>, vararg params: Pair<String, Any?>): Intent {
        val intent = Intent(this, target)
        for ((key, value) in params) {
            // Branches are checked top to bottom, so a value that is both Serializable and
            // Parcelable is stored as Serializable.
            when (value) {
                // A null value is stored as a null Serializable, so the key is still present in
                // the extras.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> when {
                    value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>() ->
                        intent.putExtra(key, value as Serializable)
                    else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }

}
