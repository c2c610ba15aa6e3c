/*
 * Searches stored chat messages for a term and lists the matches, one row per conversation, each
 * opening a detail screen. initData reads the "tag" extra into the field, builds the adapter over
 * mData and runs search. search queries DbDao reactively, groups the results with groupByKey and
 * replaces mData on the main thread. The adapter, the row click handler and the clear button all
 * use the same mData list. The adapter field is lateinit, so initListener only works after
 * initData has assigned it.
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
import rx.android.schedulers.AndroidSchedulers
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import app.ui.binding.ListScreenBinding
import com.bumptech.glide.request.RequestOptions
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.daldeLia.telegram.R
import app.ui.SimpleTextWatcher
import java.io.Serializable

class SearMoreChatHistoryActivity : BaseAct() {
    private lateinit var binding: ListScreenBinding
    /**
     * Each element holds one conversation's matching messages, and groupByKey never yields an
     * empty inner list, so convert can read data[0].
     */
    private val mData by lazy { ArrayList<List<MsgBean>>() }
    private lateinit var adapter: BaseListAdapter<List<MsgBean>>
    private var tag:String?=null
    override fun createContentView(): View {
        binding = ListScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        tag = intent.getStringExtra("tag")
        binding.editText.setText(tag)
        try{
            // Puts the cursor after the pre-filled text; a missing extra leaves tag null and the
            // cursor at 0.
            binding.editText.setSelection(tag?.length?:0)
        }catch (e: java.lang.Exception){

        }
        adapter = object :
            BaseListAdapter<List<MsgBean>>(this, R.layout.item_search_more_chat_history, mData) {
            @SuppressLint("SetTextI18n")
            override fun convert(
                holder: ItemViewHolder?,
                data: List<MsgBean>?
            ) {
                // Group rows show the group's to_avatar, and all other rows show the first
                // message's avatar.
                var avatar = data!![0].avatar
                if (data[0].type=="group") {
                    avatar = data[0].to_avatar
                }
                // Only type "friend" gets the friend placeholder; any other type gets the group
                // one.
                Glide.with(this@SearMoreChatHistoryActivity).asBitmap().load(avatar)
                    .apply(
                        RequestOptions().centerCrop().placeholder(
                            if (data[0].type=="friend")
                                R.drawable.ic_avatar_friend
                            else
                                R.drawable.ic_avatar_group
                        )
                    ).into(holder!!.getImageView(R.id.iv_avatar))
                // Group rows, and rows whose first message was sent by App.uid, show to_name.
                // Otherwise nickname is shown, falling back to from_name when nickname is null.
                var user= data[0].nickname
                if(data[0].type=="group" || data[0].from== App.uid){
                    user=data[0].to_name
                }else{
                    if(user==null)
                        user= data[0].from_name
                }
                holder.getTextView(R.id.tv_name).text = user
                // The count is the number of matches in this conversation, so three matching
                // messages fill the format with 3.
                holder.getTextView(R.id.tv_count).text = getString(R.string.search_chat_record_count).format(data.size)
            }
        }
        binding.recyclerView.adapter=adapter
        search(binding.editText.text.toString().trim())
    }

    override fun initListener() {
        binding.textOne.setOnClickListener { this.finish() }
        adapter.setOnItemClickListener { _, position ->
            val list=mData[position]
            val intent=Intent(this, SearchChatResultActivity::class.java)
            // Each pair goes into the intent as an extra of its own type
            for ((key, value) in arrayOf<Pair<String, Any?>>("data" to list[0], "tag" to tag)) {
                when (value) {
                    // The cast to Serializable picks a single putExtra overload for a null value.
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
                        // Object arrays are accepted only when their elements are CharSequence,
                        // String or Parcelable; any other array throws.
                        if (value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>()) {
                            intent.putExtra(key, value as Serializable)
                        } else {
                            throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                        }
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
            startActivity(intent)
        }
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if(actionId==EditorInfo.IME_ACTION_SEARCH) {
                // A search action on blank or whitespace-only input is ignored, so the current
                // results stay.
                if (!TextUtils.isEmpty(binding.editText.text.toString().trim())) {
                    hideKeyboard()
                    search(binding.editText.text.toString().trim())
                }
            }
            // Returning false does not consume the action, so the IME's default handling still
            // runs.
            false
        }
        binding.editText.addTextChangedListener(object : SimpleTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                try{
                    // The clear icon is shown only while the field holds text.
                    binding.imageTwo.visibility= if (s!!.length>0){
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                }catch (e: java.lang.Exception){

                }
            }
        })
        // This clears the field and the result list.
        binding.imageTwo.setOnClickListener {
            binding.editText.setText("")
            // Only the list is cleared here; tag keeps the last searched term.
            mData.clear()
            adapter.notifyDataSetChanged()
        }

    }



    override fun initView() {
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
        binding.textThree.visibility=View.VISIBLE
        binding.textThree.text=getString(R.string.search_chat_history)
    }



    /**
     * Groups messages by key, with groups in the order each key first appears. For example, keys
     * a, b, a give [[m1, m3], [m2]]. All null keys fall into one group.
     */
    private fun groupByKey(data: List<MsgBean>):List<List<MsgBean>>{
        val keys:MutableList<String?> = data.map { msgBean -> msgBean.key }.toMutableList()
        return keys.distinct().mapNotNull { key ->
            data.filter { it.key==key }.takeIf { it.isNotEmpty() }
        }
    }


    private fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.editText.windowToken, 0)
    }


    /**
     * Stores the term first so a later row click passes it on. If getOrCreate or the query returns
     * null, the chain stops and the list stays unchanged.
     */
    private fun search(tag : String){
        this.tag=tag
        DbDao.getOrCreate(applicationContext)?.searchTextMsgsRx(tag)?.list()
            ?.observeOn(
                AndroidSchedulers.mainThread()
            )
            ?.subscribe{
                mData.clear()
                // Each emission replaces the whole list, and a null emission throws.
                mData.addAll(groupByKey(it!!))
                adapter.notifyDataSetChanged()
            }
    }
}
