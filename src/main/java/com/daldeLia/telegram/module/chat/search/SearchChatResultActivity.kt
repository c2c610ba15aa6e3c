/*
 * Searches the stored text messages of one conversation for a keyword and lists the matches with
 * the keyword highlighted. initData reads the keyword and the conversation's message from the
 * launching intent, fills the header, builds the adapter over mData and runs the first search.
 * adapter is lateinit and set only in initData, so initListener must run after it. performSearch
 * replaces the contents of the shared mData list in place, and tapping a row opens the private or
 * group chat screen for that message.
 */
package com.daldeLia.telegram.module.chat.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.widget.SpanTextView
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.SimpleTextWatcher
import app.ui.binding.ListScreenBinding
import app.util.DisplayUtils
import app.common.TimeFormatter
import java.io.Serializable

class SearchChatResultActivity : BaseAct() {
    private lateinit var _binding: ListScreenBinding
    private lateinit var adapter : BaseListAdapter<MsgBean>

    /**
     * The adapter holds this same list, so performSearch and the clear button change it in place
     * and then notify; assigning a new list would leave the adapter showing stale rows.
     */
    private val mData: ArrayList<MsgBean> by lazy { arrayListOf() }
    /**
     * Conversation key copied from the passed message; performSearch asserts it is non-null before
     * querying.
     */
    private var msgKey: String? = null
    /**
     * Rewritten by every performSearch call; the adapter reads it when binding, so rebound rows
     * highlight the latest search term.
     */
    private var keyword: String? = null

    override fun createContentView(): View {
        _binding = ListScreenBinding.inflate(layoutInflater)
        return _binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        keyword = intent.getStringExtra("tag")
        val msg = intent.getParcelableExtra<MsgBean>("data")
        // Exceptions while filling the header are swallowed, so the rest of the setup still runs.
        try {
            msgKey = msg?.key
            // Groups use to_avatar and everything else uses avatar. The placeholder is the friend
            // one only for type "friend", so any other type gets the group placeholder.
            Glide.with(this)
                .load(if (msg?.type == "group") msg?.to_avatar else msg?.avatar)
                .apply(RequestOptions().placeholder(if (msg?.type == "friend") R.drawable.ic_default_avatar else R.drawable.ic_default_group_avatar))
                .into(_binding.imageOne)
            // For a non-group message from someone else, the header shows nickname, falling back
            // to from_name. Otherwise it shows to_name; for example, a friend message sent by the
            // current user shows the partner's to_name.
            val name = if (msg?.type != "group" && msg?.from != App.uid) (msg?.nickname ?: msg?.from_name) else msg?.to_name
            _binding.textTwo.text = "\"$name\"${getString(R.string.related_chat_records)}"
        } catch (e: Exception) {
        }
        _binding.editText.setText(keyword)
        try {
            // Puts the cursor after the keyword, or at 0 when no keyword was passed.
            _binding.editText.setSelection(keyword?.length ?: 0)
        } catch (e: Exception) {
        }

        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.item_search_chat_result, mData) {
            override fun convert(holder: ItemViewHolder?, bean: MsgBean?) {
                // Both holder and bean are asserted non-null for every bound row.
                Glide.with(this@SearchChatResultActivity).asBitmap().load(bean!!.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.ic_default_avatar)).into(holder!!.getImageView(R.id.iv_avatar))
                // An empty or null nickname falls back to from_name.
                holder.getTextView(R.id.tv_name).text = if (!TextUtils.isEmpty(bean.nickname)) bean.nickname else bean.from_name
                (holder.getView(R.id.tv_content) as SpanTextView).apply {
                    appendHighlightedText(bean.content, keyword)
                }
                holder.getView(R.id.tv_time).visibility = View.VISIBLE
                holder.getTextView(R.id.tv_time).text = TimeFormatter.formatClock(bean.timestamp)
            }
        }
        _binding.recyclerView.adapter = adapter
        // The first search uses the trimmed field text, so " hi " searches for "hi".
        performSearch(_binding.editText.text.toString().trim())
    }

    override fun initListener() {
        _binding.textOne.setOnClickListener { finish() }

        adapter.setOnItemClickListener { _, position ->
            val chatIntent: Intent
            // Only type "friend" opens P2PActivity; any other type is treated as a group. The key
            // text is stripped with replace, so "friend123" gives uid "123", and every occurrence
            // is removed, not just a prefix.
            if (mData[position].type == "friend") {
                val params = arrayOf<Pair<String, Any?>>(
                    "uid" to mData[position].key.replace("friend", ""),
                    "geId" to mData[position].id,
                    "name" to mData[position].to_name
                )
                chatIntent = Intent(this, P2PActivity::class.java)
                fillIntentArguments(chatIntent, params)
            } else {
                val params = arrayOf<Pair<String, Any?>>(
                    "gid" to mData[position].key.replace("group", ""),
                    "geId" to mData[position].id,
                    "name" to mData[position].to_name
                )
                chatIntent = Intent(this, TeamChatActivity::class.java)
                fillIntentArguments(chatIntent, params)
            }
            startActivity(chatIntent)
        }
        // Returning true consumes the search action. Any other action, or input that
        // DisplayUtils.isInputEmpty reports as empty, returns false and runs no search.
        _binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH &&
                !DisplayUtils.isInputEmpty(_binding.editText, 0)) {
                performSearch(_binding.editText.text.toString().trim())
                hideKeyboard()
                true
            } else false
        }
        _binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                try {
                    // Keeps the clear icon visible only while the field has text.
                    _binding.imageTwo.visibility = if (text!!.isNotEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                }
            }
        })
        _binding.imageTwo.setOnClickListener {
            // The result list and the text field are both emptied here.
            _binding.editText.setText("")
            mData.clear()
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.linearLayout.visibility = View.VISIBLE
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(_binding.editText.windowToken, 0)
    }

    private fun performSearch(keyword: String) {
        this.keyword = keyword
        // If DbDao or the query returns null, mData is left untouched and the previous results
        // stay on screen.
        DbDao.getOrCreate(applicationContext)?.searchTextMessages(msgKey!!, keyword)?.let { messages ->
            mData.clear()
            mData.addAll(messages)
            adapter.notifyDataSetChanged()
        }
    }

    // Puts every pair into the intent as an extra of the value's own type
    private fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
        for (param in params) {
            val value = param.second
            when (value) {
                // The cast to Serializable? picks a single putExtra overload, so the key is stored
                // with a null value.
                null -> intent.putExtra(param.first, null as Serializable?)
                is Int -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is CharSequence -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Short -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Serializable -> intent.putExtra(param.first, value)
                is Bundle -> intent.putExtra(param.first, value)
                is Parcelable -> intent.putExtra(param.first, value)
                is Array<*> -> {
                    // Object arrays are accepted only when their element type is CharSequence,
                    // String or Parcelable; any other element type throws.
                    if (value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>()) {
                        intent.putExtra(param.first, value as Serializable)
                    } else {
                        throw Exception("Intent extra ${param.first} has wrong type ${value.javaClass.name}")
                    }
                }
                is IntArray -> intent.putExtra(param.first, value)
                is LongArray -> intent.putExtra(param.first, value)
                is FloatArray -> intent.putExtra(param.first, value)
                is DoubleArray -> intent.putExtra(param.first, value)
                is CharArray -> intent.putExtra(param.first, value)
                is ShortArray -> intent.putExtra(param.first, value)
                is BooleanArray -> intent.putExtra(param.first, value)
                else -> throw Exception("Intent extra ${param.first} has wrong type ${value.javaClass.name}")
            }
        }
    }

}
