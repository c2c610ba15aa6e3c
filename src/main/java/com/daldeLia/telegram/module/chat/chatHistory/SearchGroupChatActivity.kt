/*
 * Shows the members of one group in a searchable list with sticky letter headers and a side index
 * bar, and opens a member's chat search when a row is tapped. initView builds the adapter and
 * decoration, then calls request, whose result handler saves the fetched members to the local
 * database and replaces mData. Typing in the search box runs searchByTag, which reloads mData from
 * a local database query and stores the keyword used to highlight names. mData is the single list
 * shared by the adapter, the header decoration, the index bar and the click handler, so each of
 * them reads positions from it.
 */
package com.daldeLia.telegram.module.chat.chatHistory

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupUserTable
import com.daldeLia.telegram.entity.group.GroupUserTableData
import com.daldeLia.telegram.module.chat.GroupAtActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SideBar
import com.daldeLia.telegram.widget.SpanTextView
import app.common.TimeFormatter
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.SimpleTextWatcher
import app.ui.StickyHeaderDecoration
import app.ui.binding.ContactSearchBinding
import app.voice.helper.findFirst
import app.util.DisplayUtils
import java.util.Collections

class SearchGroupChatActivity : BaseAct() {

    private var groupId: String? = null
    /**
     * Backing list for the adapter; it is cleared and refilled in place, so the adapter keeps the
     * same reference and only needs notifyDataSetChanged.
     */
    val mData: ArrayList<GroupUserTable> by lazy { ArrayList<GroupUserTable>() }
    private lateinit var adapter: BaseListAdapter<GroupUserTable>
    /**
     * Text highlighted in each name; searchByTag sets it before redrawing the rows.
     */
    private var keyword: String = ""

    private lateinit var _binding: ContactSearchBinding

    override fun createContentView(): View {
        _binding = ContactSearchBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initView() {
        groupId = intent.getStringExtra("gid")

        adapter = object : BaseListAdapter<GroupUserTable>(this, R.layout.item_group_member, mData) {
            @SuppressLint("SetTextI18n")
            override fun convert(viewHolder: ItemViewHolder?, bean: GroupUserTable?) {

                // Avatar
                Glide.with(this@SearchGroupChatActivity).asBitmap()
                    .load(MessageProcessor.echoFrom(bean!!.avatar))
                    .apply(RequestOptions().circleCrop()
                        .placeholder(R.mipmap.default_avatar))
                    .into(viewHolder!!.getImageView(R.id.iv_avatar))

                // Any exception while highlighting is swallowed, so that row is left without a
                // name update.
                try {
                    (viewHolder.getTextView(R.id.tv_name) as SpanTextView).appendHighlightedText(
                        when {
                            // Order of preference is remarks, then user_remark, then nickname;
                            // TextUtils.isEmpty treats both null and "" as missing.
                            !TextUtils.isEmpty(bean.remarks) -> bean.remarks
                            !TextUtils.isEmpty(bean.user_remark) -> bean.user_remark
                            else -> bean.nickname
                        }, keyword
                    )
                } catch (e: Exception) {
                }
                /// Status
                viewHolder.getTextView(R.id.tv_status).text =
                    if (bean.state == "online")
                        // Otherwise the seconds since logout go to formatAgo; the timestamp is
                        // read as seconds, e.g. now 1000 s and logout 400 s gives 600.
                        getString(R.string.online)
                    else
                        TimeFormatter.formatAgo(
                            System.currentTimeMillis() / 1000 - bean.logout_timestamp,
                            this@SearchGroupChatActivity
                        )
                viewHolder.getView(R.id.view_online).visibility =
                    if (bean.state == "online") View.VISIBLE else View.GONE

                // letter header
                try {
                    // The item view's tag is read as the row position. A missing or non-Int tag
                    // throws and reaches the catch, which hides the header.
                    if (viewHolder.itemView.tag as Int == 0) {
                        viewHolder.getView(R.id.tv_letter).visibility = View.VISIBLE
                    } else if (mData[viewHolder.itemView.tag as Int - 1].letter != bean.letter) {
                        viewHolder.getView(R.id.tv_letter).visibility = View.VISIBLE
                    } else {
                        viewHolder.getView(R.id.tv_letter).visibility = View.GONE
                    }
                } catch (e: java.lang.Exception) {
                    viewHolder.getView(R.id.tv_letter).visibility = View.GONE
                }
            }
        }

        _binding.contactList.layoutManager = LinearLayoutManager(this)
        _binding.contactList.adapter = adapter
        val decoration = object : StickyHeaderDecoration(this) {
            // Header text comes from the same mData position, so the list must already be sorted
            // by letter for the sticky headers to group correctly.
            override fun getHeaderText(position: Int) = mData[position].letter
        }
        decoration.setHeaderHeight(DisplayUtils.dpToPx(this, 29F).toInt())
        decoration.setBackgroundColor(ContextCompat.getColor(this, R.color.letter_header_bg))
        _binding.contactList.addItemDecoration(decoration)

        request(0)
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener(this::onBackClicked)

        // Index bar
        _binding.indexBar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onLetterSelected(s: String) {
                // Scrolls to the first member with the touched letter. If no member has it,
                // nothing happens.
                mData.findFirst { it.letter == s }?.let {
                    _binding.contactList.smoothScrollToPosition(mData.indexOf(it))
                }
            }

            override fun onLetterReleased(s: String) {
            }
        })

        // search members
        _binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit, including clearing the box, reruns the local search with the full
                // current text.
                editable?.let { searchByTag(it.toString()) }
            }
        })

        // onItemClick
        adapter.setOnItemClickListener(this::onItemClicked)
    }

    override fun initData() {
        _binding.indexBar.visibility = View.VISIBLE
        _binding.emptyLayout.visibility = View.GONE
        _binding.indexBar.setTextView(_binding.titleText)
        _binding.footerText.text = getString(R.string.title_search_member)
    }

    /** Event */
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onItemClicked(view: View, position: Int) {

        // Passes the conversation key as "group" followed by the group id, e.g. id 42 gives
        // "group42", and the tapped member's uid.
        startActivity(Intent(this, SearchChatByMemberActivity::class.java).apply {
            putExtra("key", "group$groupId")
            putExtra("uid", mData[position].uid)
        })

    }

    /** Api */
    fun request(page: Int) {
        OkClientHelper.getWithActivity(this, "lists_member_group/$groupId", GroupUserTableData::class.java, object : ResultHandler {
            override fun onSuccess(result: Any?) {
                _binding.transLayout.finishLoading()
            }

            @SuppressLint("SetTextI18n")
            override fun onFailure(o: Any?) {
                // The cast assumes the handler receives a GroupUserTableData, and a null data
                // field leaves the list untouched. Members are saved to the database first, so
                // searchByTag later queries the same set.
                val result = o as GroupUserTableData
                // Check Null
                result.data?.let {
                    DbDao.getOrCreate(applicationContext)?.saveGroupUsers(groupId!!, it.lists)
                    mData.clear()
                    mData.addAll(it.lists)
                    // Members whose letter is "@" go to the top and those with "#" go to the
                    // bottom. All others follow the ordinary string order of their letter. The @
                    // picker sorts its members with the same comparator.
                    Collections.sort(mData, GroupAtActivity.LetterComparator())
                    adapter.notifyDataSetChanged()
                }
                // Loading finishes whether or not data was present.
                _binding.transLayout.finishLoading()
            }

        })
    }

    fun searchByTag(key: String) {
        keyword = key
        // Searches the locally saved members, not the server. Rows for the current user and rows
        // with a null or blank uid are dropped. If the DAO or the query returns null, mData and
        // the display stay as they were.
        DbDao.getOrCreate(applicationContext)?.searchGroupUsers(groupId!!, keyword)
            ?.filter { it.uid != App.uid && !it.uid.isNullOrBlank() }
            ?.let {
                mData.clear()
                mData.addAll(it)
                // Results are sorted with the same letter comparator as the fetched list, so the
                // index bar and headers stay consistent.
                Collections.sort(mData, GroupAtActivity.LetterComparator())
                adapter.notifyDataSetChanged()
            }
    }

}
