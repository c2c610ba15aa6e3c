/*
 * Searches for friends by keyword as the user types and shows the matches in a list. Each
 * non-empty edit in edSearch posts the trimmed text to "search_friend". The response handler drops
 * replies whose keyword no longer matches the field; otherwise it refills mData, the same list the
 * adapter reads through getData(). Rows show the remark or nickname, an online mark and the
 * last-seen time, and a tap opens UserDetailsActivity with the row's uid. createContentView must
 * run before the other init methods because they use _binding, and initData must run before
 * initListener because that method uses the lateinit adapter.
 */
package com.daldeLia.telegram.module.contact

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.FriendsRequestData
import com.daldeLia.telegram.net.OkClientHelper
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.SearchListBinding
import app.network.ErrorMessages
import app.network.ResultHandler as OkCallback
import app.common.TimeFormatter
import okhttp3.FormBody

class SearchFriendActivity : BaseAct() {
    /**
     * The adapter is given this one instance through getData(), so results are cleared and added
     * in place rather than by assigning a new list.
     */
    private val mData: ArrayList<BaseUserBean> by lazy { ArrayList<BaseUserBean>() }
    private lateinit var adapter: BaseListAdapter<BaseUserBean>
    private lateinit var _binding: SearchListBinding
    override fun createContentView(): View {

        _binding = SearchListBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {

        _binding!!.listSearch.setLayoutManager(LinearLayoutManager(this))
        adapter = object :
            BaseListAdapter<BaseUserBean>(this, R.layout.item_search_friend, getData()) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: BaseUserBean?) {
                Glide.with(this@SearchFriendActivity)
                    .asBitmap()
                    .load(bean!!.avatar)
                    .apply(RequestOptions().placeholder(R.drawable.default_avatar))
                    .into(holder!!.getImageView(R.id.avatar))
                // Both branches set the nickname view's visibility, so a recycled row never keeps
                // the other branch's state.
                if (!TextUtils.isEmpty(bean.remark)) {
                    holder.getTextView(R.id.name).text = bean.remark
                    holder.getTextView(R.id.nickname).setText(
                        getString(R.string.nickname_prefix).toString() + bean.nickname
                    )
                    holder.getTextView(R.id.nickname).setVisibility(View.VISIBLE)
                } else {
                    holder.getTextView(R.id.nickname).setVisibility(View.GONE)
                    holder.getTextView(R.id.name).text = bean.nickname
                }
                // Only the exact, case-sensitive value "online" counts as online here and in the
                // last-seen text.
                holder.getView(R.id.online_indicator).visibility =
                    if ((bean.state == "online")) View.VISIBLE else View.GONE
                holder.getTextView(R.id.last_seen).visibility = View.VISIBLE
                // logout_timestamp is taken as seconds. For example, with now at 1000000 s and a
                // logout at 999400 s, formatAgo gets 600.
                holder.getTextView(R.id.last_seen).text = if ((bean.state == "online")) getString(R.string.online).toString() else TimeFormatter.formatAgo(
                    System.currentTimeMillis() / 1000 - bean.logout_timestamp,
                    this@SearchFriendActivity
                )
            }
        }
        _binding.listSearch.setAdapter(adapter)
    }

    override fun initListener() {

        _binding!!.imgBack.setOnClickListener(this::onBackClick)
        _binding!!.txt1.setOnClickListener(this::onCancelClick)
        _binding!!.edSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    try {
                        // Every non-empty edit sends a request, and each response for the current
                        // keyword replaces the whole list. An empty field sends nothing and keeps
                        // the old results.
                        if (editable!!.length > 0) {
                            searchFriends(0)
                        }
                        // txt2 is the clear control, since its click calls onClearClick, and it is
                        // shown only while the field has text.
                        _binding!!.txt2.visibility =
                            if ((editable.length > 0)) View.VISIBLE else View.GONE
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
        )
        adapter.setOnItemClickListener({ view: View?, position: Int ->
            val uid = getData()[position].uid
            startActivity(
                Intent(this, UserDetailsActivity::class.java).putExtra(
                    "uid",
                    uid
                )
            )
        })
        _binding!!.listSearch.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                // The keyboard is hidden only on ACTION_DOWN. Returning false lets the list still
                // scroll and lets rows get their clicks.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    //收起软键盘的代码
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        _binding!!.edSearch.windowToken,
                        0
                    )
                }
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
        })
        _binding!!.txt2.setOnClickListener(this::onClearClick)
    }

    override fun initView() {

        ViewCompat.setTransitionName(_binding!!.linearPosition, "anima")
        // search_list is shared with the feedback screen: the search field, Back and Cancel start hidden and show here only.
        _binding.edSearch.visibility = View.VISIBLE
        _binding.imgBack.visibility = View.VISIBLE
        _binding.txt1.visibility = View.VISIBLE
    }

    private fun onBackClick(v: View) {

        finish()
    }

    private fun onCancelClick(v: View) {

        finish()
    }

    private fun onClearClick(v: View?) {

        // Setting empty text fires afterTextChanged, which sends no request and hides txt2. The
        // list is then cleared here, because an empty field alone keeps the old results.
        _binding!!.edSearch.setText("")
        getData().clear()
        adapter.notifyDataSetChanged()
    }

    fun getData(): ArrayList<BaseUserBean> {
        return mData
    }

    fun searchFriends(page: Int) {
        // The keyword is captured when the request is sent so the reply can be checked against the
        // field later.
        val sentKeyword = _binding!!.edSearch.text.toString().trim()
        val requestBody = FormBody.Builder()
            .add("keyword", sentKeyword)
            .build()
        // Only onFailure casts the response to FriendsRequestData and updates the list. onSuccess
        // only shows a toast built by ErrorMessages.
        OkClientHelper.postWithActivity(this, "search_friend", requestBody, FriendsRequestData::class.java, object: OkCallback{
            override fun onSuccess(response: Any?) {

                showToast(ErrorMessages.getErrorMessage(response))
            }

            @SuppressLint("SetTextI18n")
            override fun onFailure(response: Any?) {

                // Replies that no longer match the field are dropped. For example, if the user
                // types "ab" and then "abc", a late reply for "ab" arrives while the field reads
                // "abc", so it is ignored and cannot overwrite newer results.
                if (sentKeyword != _binding!!.edSearch.text.toString().trim()) {
                    return
                }
                val baseBean = response as FriendsRequestData
                // Only code 200 clears the list. Any other code leaves mData as it was, so the
                // empty view appears only if mData was already empty.
                if (baseBean.code == 200) {
                    mData.clear()
                    val list: List<ExtUserBean>? = baseBean.data
                    // A null data list leaves mData empty, so control falls through to the
                    // empty-state branch below.
                    if (list != null) {
                        _binding!!.trans.showContent()
                        mData.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }
                if (mData.size == 0) {
                    _binding!!.trans.showEmpty()
                    val errorText = _binding!!.trans.findViewById<TextView>(R.id.empty_text)
                    val formattedString = resources.getString(R.string.search_no_result) // 从 string.xml 加载格式化字符串
                    // After the stale check above, this equals sentKeyword.
                    val keyword = _binding!!.edSearch.text.toString().trim()
                    // The keyword is HTML-escaped before being inserted into the HTML text
                    val finalString = String.format(formattedString, TextUtils.htmlEncode(keyword)) // 用实际输入替换占位符

                    errorText.setText(Html.fromHtml(finalString))
                }
            }
        })
    }



}
