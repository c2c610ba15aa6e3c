/*
 * Lets the user search groups by keyword and open the chat of a chosen group. The first keyword
 * comes from the launching intent; it is shown in the edit field and searched at once, and later
 * searches start from the keyboard's search key. requestGroups saves each trimmed keyword in the
 * keyword field and posts it as a form field under the "search_group" tag. The adapter renders the
 * shared mData list and highlights the saved keyword in each row. A row tap opens TeamChatActivity
 * with that group's gid.
 */
package com.daldeLia.telegram.module.chat.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.group.GroupListData
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SpanTextView
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler as OkCallback
import app.ui.SimpleTextWatcher
import app.ui.binding.ListScreenBinding
import okhttp3.FormBody
import com.daldeLia.telegram.R

class SearchMoreGroupActivity : BaseAct() {
    
    /**
     * Passed by reference to the adapter, so each change here is followed by notifyDataSetChanged
     * to keep the rows in step.
     */
    private val mData: ArrayList<GroupDetailsBean> by lazy { ArrayList() }
    
    private lateinit var binding: ListScreenBinding
    /**
     * Set to the term of the latest request, not to whatever is typed, so highlighting follows the
     * last search sent.
     */
    private var keyword: String? = null
    private lateinit var adapter: BaseListAdapter<GroupDetailsBean>

    override fun createContentView(): View {
        binding = ListScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // If the "tag" extra is absent this stays null, and the first search sends an empty
        // string.
        keyword = intent.getStringExtra("tag")
        binding.editText.setText(keyword)
        try {
            // Puts the caret after the preset text, for example index 3 for "cat"; a null keyword
            // gives 0.
            binding.editText.setSelection(keyword?.length ?: 0)
        } catch (e: Exception) {
        }
        // The adapter is created here as a lateinit field, so initListener depends on initData
        // having run first.
        adapter = object : BaseListAdapter<GroupDetailsBean>(this, R.layout.item_list_chat_group, mData) {
            override fun convert(holder: ItemViewHolder, bean: GroupDetailsBean) {
                Glide.with(this@SearchMoreGroupActivity).load(bean.avatar).apply(RequestOptions().centerCrop()).apply(RequestOptions().placeholder(R.drawable.ico_default_group)).into(holder.getImageView(R.id.img_pic))
                val view = holder.getView(R.id.txt_title) as SpanTextView
                val title = bean.groupname
                // A null keyword becomes an empty string before it is passed as the highlight
                // term.
                view.appendHighlightedText(title,keyword?:"")
                holder.getTextView(R.id.txt_content)
                    .visibility = if (TextUtils.isEmpty(bean.name)) View.GONE else View.VISIBLE
                val txt_content = holder.getView(R.id.txt_content) as SpanTextView
                // Built as the label, a full-width colon and the name; it stays empty when there
                // is no name, and the hidden view at the line above covers that row.
                var adminName = if (TextUtils.isEmpty(bean.name)) "" else getString(R.string.name_label) + "：" + bean.name
                txt_content.appendHighlightedText(adminName,keyword?:"")
            }
        }
        binding.recyclerView.adapter = adapter
        // The text is trimmed first, so " cat " is searched as "cat".
        search(binding.editText.text.toString().trim())
    }

    override fun initListener() {
        binding.textOne.setOnClickListener { finish() }
        // position indexes mData directly, so it must match the list the adapter currently shows.
        adapter.setOnItemClickListener { v, position ->
            val intent = Intent(this, TeamChatActivity::class.java)
            intent.putExtra("gid", mData[position].gid)
            startActivity(intent)
        }
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // With blank or whitespace-only text the search key does nothing, and returning
                // false leaves the action to default handling.
                if (!TextUtils.isEmpty(binding.editText.text.toString().trim())) {
                    hideKeyboard()
                    search(binding.editText.text.toString().trim())
                }
            }
            false
        }
        binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(p0: Editable) {
                try {
                    // The clear icon is visible only while the field holds text.
                    binding.imageTwo.visibility = if (p0.isNotEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                }
            }
        })
        // The field and the result list are emptied; the stored keyword stays as it is.
        binding.imageTwo.setOnClickListener {
            binding.editText.setText("")
            mData.clear()
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.textThree.visibility = View.VISIBLE
        binding.textThree.text = getString(R.string.page_title)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }

    private fun search(keyword: String) {
        requestGroups(keyword)
    }

    private fun requestGroups(keyword: String) {
        // Uses the same tag as the post below, so each new search first cancels by that tag.
        OkClientHelper.cancelByTag("search_group")
        // Saved before the request is sent, so the adapter highlights this term on the next
        // redraw.
        this.keyword = keyword
        val form = FormBody.Builder()
            .add("keyword", keyword)
            .build()
        OkClientHelper.postWithActivity(this, "search_group", form, GroupListData::class.java, object : OkCallback {
            override fun onSuccess(obj: Any?) {}
            override fun onFailure(obj: Any?) {
                mData.clear()
                (obj as GroupListData).data?.let { mData.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        })
    }
}
