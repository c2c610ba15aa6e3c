/*
 * Lets the user search other users by keyword and shows the matches in a list; tapping a match
 * opens that user's details. Each edit of the search field updates a hint line and calls
 * searchUsers, which posts the trimmed keyword. The reply replaces the contents of mData, the list
 * the adapter was built on, and then the adapter is told to redraw. The adapter is a lateinit
 * field, so initData must create it before initListener registers its click handler. Otherwise
 * that access throws.
 */
package com.daldeLia.telegram.module.chat.newFriends

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.FriendsRequestData
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.net.OkClientHelper
import app.util.DisplayUtils
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.AppBarRecyclerBinding
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.SimpleTextWatcher
import java.io.Serializable

/**添加好友 搜索用户*/
class NewFriendsActivity : BaseAct() {
    private lateinit var binding: AppBarRecyclerBinding
    private lateinit var adapter: BaseListAdapter<BaseUserBean>
    /**
     * The adapter holds this same list instance, so results are changed in place and then
     * notifyDataSetChanged is called, not passed as a new list.
     */
    private val mData by lazy { ArrayList<BaseUserBean>() }

    override fun createContentView(): View {
        binding = AppBarRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        adapter =
            object : BaseListAdapter<BaseUserBean>(this, R.layout.broken_list_item, mData) {
                override fun convert(holder: ItemViewHolder?, item: BaseUserBean?) {
                    Glide.with(this@NewFriendsActivity).asBitmap().load(item!!.avatar)
                        .apply(RequestOptions().placeholder(R.drawable.picture)).into(
                            holder!!.getImageView(
                                R.id.img_avatar
                            )
                        )
                    holder.getTextView(R.id.tv_nickname).text = item.nickname
                    // The item view's tag is cast to Int, so a tag that is not an Int throws here.
                    val position = holder.itemView.tag as Int
                    // Only the row whose tag equals 0 shows the status dot; every other row hides
                    // it with GONE, so it takes no space.
                    holder.getView(R.id.dot_status).visibility =
                        if (position == 0) View.VISIBLE else View.GONE
                }
            }
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.headerLayout.setOnClickListener { finish() }
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // If isInputEmpty returns false, the search action is consumed by returning
                    // true; in every other case false is returned.
                    if (!DisplayUtils.isInputEmpty(binding.searchInput, 0)) {
                        return@setOnEditorActionListener true
                    }
                }
            }
            return@setOnEditorActionListener false
        }

        // pos indexes mData directly, so it has to match the adapter's current list.
        adapter.setOnItemClickListener { _, pos ->
            val pairs = arrayOf<Pair<String, Any?>>(
                "type" to 1,
                "uid" to mData[pos].uid
            )
            val intent = Intent(this, UserDetailsActivity::class.java)
            // Copy each pair into the intent by the value's runtime type
            for ((key, value) in pairs) {
                when (value) {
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
                    is Array<*> -> {
                        // Only arrays of CharSequence, String or Parcelable are accepted, and they
                        // are stored as Serializable; any other array type throws.
                        if (!value.isArrayOf<CharSequence>() && !value.isArrayOf<String>()
                            && !value.isArrayOf<Parcelable>()
                        ) {
                            throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                        }
                        intent.putExtra(key, value as Serializable)
                    }
                    is IntArray -> intent.putExtra(key, value)
                    is LongArray -> intent.putExtra(key, value)
                    is FloatArray -> intent.putExtra(key, value)
                    is DoubleArray -> intent.putExtra(key, value)
                    is CharArray -> intent.putExtra(key, value)
                    is ShortArray -> intent.putExtra(key, value)
                    is BooleanArray -> intent.putExtra(key, value)
                    else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                }
            }
            startActivity(intent)
        }
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                try {
                    s?.let {
                        // Non-empty text fills the trans_tips hint from the DontSeeResult format
                        // string with the typed text, renders it as HTML and starts a search.
                        // Empty text only switches the layout back to its content state.
                        if (it.isNotEmpty()) {
                            val textView = binding.root.findViewById<TextView>(R.id.trans_tips)
                            val string = String.format(resources.getString(R.string.DontSeeResult), s)
                            textView.text = Html.fromHtml(string)
                            searchUsers(0)
                        } else {
                            binding.transLayout.showContent()
                        }
                        // The clear icon is shown only while there is text to clear.
                        binding.searchIcon.visibility =
                            if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                } catch (e: Exception) {

                }
            }
        })
        binding.searchIcon.setOnClickListener {
            // Setting empty text fires afterTextChanged, which shows the content state and hides
            // the icon. The list is then emptied so old results do not stay on screen.
            binding.searchInput.setText("")
            mData.clear()
            adapter.notifyDataSetChanged()
        }
    }


    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    fun searchUsers(offset: Int) {
        // The keyword is captured here so the reply can be checked against the field's text when
        // it arrives.
        val sentKeyword = binding.searchInput.text.toString().trim()
        val body = FormBody.Builder()
        OkClientHelper.postWithActivity(
            this@NewFriendsActivity,
            "search",
            body.add("keyword", sentKeyword).build(),
            FriendsRequestData::class.java,
            object : ResultHandler {
                override fun onSuccess(bean: Any?) {
                    // This callback always shows the empty state and shows a toast with the
                    // message from ErrorMessages.getErrorMessage for the bean.
                    binding.transLayout.showEmpty()
                    this@NewFriendsActivity.showToast(ErrorMessages.getErrorMessage(bean))
                }

                override fun onFailure(success: Any?) {
                    // Replies for an older keyword are dropped. For example, typing "a" then "ab"
                    // sends two requests, and if the "a" reply arrives after the field reads "ab",
                    // it changes nothing.
                    if (sentKeyword != binding.searchInput.text.toString().trim()) return
                    val result = success as FriendsRequestData
                    if (result.code == 200) {
                        val data = result.data
                        data?.let {
                            binding.transLayout.showContent()
                            mData.clear()
                            mData.addAll(it)
                            adapter.notifyDataSetChanged()
                        }
                        // A non-empty list stops here with the content showing. A code of 200 with
                        // an empty list has already cleared mData, but the empty state replaces
                        // the content. A null list or any other code falls through to the empty
                        // state and leaves mData untouched.
                        if (data != null && data.isNotEmpty()) return
                    }
                    binding.transLayout.showEmpty()
                }
            })
    }

}
