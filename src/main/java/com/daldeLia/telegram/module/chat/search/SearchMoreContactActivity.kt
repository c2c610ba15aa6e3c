/*
 * Shows a searchable list of users from the local database. The search starts from the "tag"
 * intent extra and runs again when the keyboard's search action fires. initData must run before
 * initListener, because the listeners use the adapter that initData creates. search stores the
 * keyword, which the row binder reads to pick a name and highlight the match. Tapping a row opens
 * P2PActivity with that user's uid and display name, and the clear button empties both the field
 * and the results.
 */
package com.daldeLia.telegram.module.chat.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.widget.SpanTextView
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.SimpleTextWatcher
import app.ui.binding.ListScreenBinding
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R

class SearchMoreContactActivity : BaseAct() {
    /**
     * The adapter holds this same list, so search refills it in place instead of replacing it.
     */
    val mData: ArrayList<BaseUserBean> by lazy { ArrayList() }
    private lateinit var _binding: ListScreenBinding
    private var keyword:String?=null
    private lateinit var adapter: BaseListAdapter<BaseUserBean>
    override fun createContentView(): View {
        _binding = ListScreenBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        keyword = intent.getStringExtra("tag")
        _binding.editText.setText(keyword)
        try {
            // Puts the cursor after the prefilled keyword.
            this.keyword?.let { _binding.editText.setSelection(it.length) }
        }catch (e:Exception){}
        adapter = object : BaseListAdapter<BaseUserBean>(this,R.layout.item_search_contact,mData){
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: BaseUserBean?) {
                Glide.with(this@SearchMoreContactActivity)
                    .asBitmap()  // 指定加载的资源类型为 Bitmap
                    .load(bean!!.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.default_avatar))
                    .into(holder!!.getImageView(R.id.iv_avatar))
                val name = holder.getTextView(R.id.tv_name) as SpanTextView //备注
                // The remark is shown only when it is non-empty and contains the keyword, ignoring
                // case. For example, remark "Bob Work" with keyword "bob" shows the remark, while
                // keyword "ann" falls back to the nickname.
                val text =  if (!TextUtils.isEmpty(bean.remark)){
                    if (bean.remark!!.contains(keyword!!, true)){
                        bean.remark!!
                    }else
                        bean.nickname!!
                }else
                    bean.nickname!!
                // keyword is set before any row binds, because initData calls search right after
                // attaching the adapter.
                name.appendHighlightedText(text, keyword!!)
                val tid = holder.getTextView(R.id.tv_username)
                tid.text = getString(R.string.username_label)+bean.username
            }
        }
        _binding.recyclerView.adapter = adapter
        search(_binding.editText.text.toString().trim())
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, pos ->
            val bean = mData[pos]
            val intent = Intent(this, P2PActivity::class.java)
            intent.putExtra("uid", bean.uid)
            // The remark is used whenever it is non-null, even if empty; otherwise the nickname is
            // used.
            intent.putExtra("name", bean.remark?:bean.nickname)
            startActivity(intent)
        }
        _binding.textOne.setOnClickListener { finish() }
        _binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Blank or whitespace-only input runs no search, so the current results stay.
                if (!TextUtils.isEmpty(_binding.editText.text.toString().trim())){
                    hideKeyboard()
                    search(_binding.editText.text.toString().trim())
                }
            }
            // Returning false does not consume the action, so default editor handling still runs.
            return@setOnEditorActionListener false
        }
        _binding.editText.addTextChangedListener(object:SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                try {
                    // The clear button shows only while the field has text.
                    _binding.imageTwo.visibility = if(s!!.isNotEmpty()) View.VISIBLE else View.GONE
                }catch (e:Exception){}
            }
        })
        _binding.imageTwo.setOnClickListener {
            // Empties the field and the result list.
            _binding.editText.setText("")
            mData.clear()
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)

        _binding.textThree.visibility = View.VISIBLE
    }
    //隐藏键盘
    fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(_binding.editText.windowToken, 0)
    }
    /**
     * Sets the keyword first, so rows rebound after this call highlight the new term.
     */
    fun search(keyword: String){
        this.keyword = keyword
        val userList = DbDao.getOrCreate(applicationContext)?.searchUsers(keyword)
        // A null result keeps the previous results on screen, while a non-null empty list clears
        // them.
        if (null!=userList){
            mData.clear()
            mData.addAll(userList)
            adapter.notifyDataSetChanged()
        }
    }
}
