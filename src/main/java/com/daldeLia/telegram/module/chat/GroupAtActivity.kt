/*
 * Lets the user pick one member of a group and hands the chosen uid and display name back to the
 * caller through setResult, then closes. Members come first from a local database search in
 * reloadUsers and then from a network request in loadMembers, which also saves them on a
 * background thread; both paths drop the current user and blank uids and sort with
 * LetterComparator. userList is shared by the adapter, the sticky letter decoration and the side
 * index bar, so each rebuild of it ends with notifyDataSetChanged. Users listed as manager or
 * supervise also see a header row that returns an anonymous pick.
 */
package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupUserTable
import com.daldeLia.telegram.entity.group.GroupUserTableData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SideBar
import com.daldeLia.telegram.widget.SpanTextView
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import androidx.core.content.ContextCompat
import app.ui.binding.ContactSearchBinding
import app.ui.binding.IconLabelBinding2
import app.common.TimeFormatter
import com.bumptech.glide.request.RequestOptions
import app.util.DisplayUtils
import app.ui.SimpleTextWatcher
import app.ui.StickyHeaderDecoration
import app.voice.helper.findFirst
import java.util.Collections
import java.util.Comparator

class GroupAtActivity : BaseAct() {

    private lateinit var binding: ContactSearchBinding
    private lateinit var headView: IconLabelBinding2
    /**
     * The adapter is built over userList itself, so clearing and refilling that list plus a notify
     * is how every reload reaches the screen.
     */
    private lateinit var adapter: BaseListAdapter<GroupUserTable>
    private var groupId: String? = null
    private val userList by lazy { arrayListOf<GroupUserTable>() }
    private var keyword = ""
    /**
     * True only when the current user's uid is in the manager or supervise lists from the last
     * network load; it decides whether the anonymous header row is shown.
     */
    private var manager = false

    override fun createContentView(): View {
        binding = ContactSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        groupId = intent.getStringExtra("gid")
        // headView is passed in as the header row, so it must already be inflated by initView
        // before this runs.
        adapter = object : BaseListAdapter<GroupUserTable>(this, R.layout.itemLayout, userList, headView.root) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder?, item: GroupUserTable?) {
                Glide.with(this@GroupAtActivity)
                    .asBitmap()
                    .load(item!!.avatar)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.avatarPlaceholder)
                    )
                    .into(helper!!.getImageView(R.id.avatar))

                (helper.getTextView(R.id.name) as SpanTextView).appendHighlightedText(
                    when {
                        !TextUtils.isEmpty(item.name) -> {
                            item.name
                        }
                        !TextUtils.isEmpty(item.remarks) -> {
                            item.remarks
                        }
                        !TextUtils.isEmpty(item.user_remark) -> {
                            item.user_remark
                        }
                        else -> {
                            item.nickname
                        }
                    }, keyword
                )

                helper.getTextView(R.id.timeText).text = if (item.state == "online") {  // 在线
                    getString(R.string.statusOnline)
                } else { // 离线
                    // For an offline member the label is the elapsed seconds since logout. For
                    // example, a current time of 1000 and a logout_timestamp of 400 passes 600 to
                    // formatAgo.
                    TimeFormatter.formatAgo(
                        System.currentTimeMillis() / 1000 - item.logout_timestamp,
                        this@GroupAtActivity
                    )
                }

                helper.getView(R.id.onlineDot).setVisibility(
                    if (item.state == "online") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )

                // The row tag is read as the item's index in userList. Index 0 always shows the
                // letter header, and later rows show it only when their letter differs from the
                // previous entry. With letters A, A, B, the header shows on rows 0 and 2. A tag
                // that is not an Int hides the header.
                try {
                    when ((helper.itemView.tag as Int)) {
                        0 -> {
                            helper.getView(R.id.letterHeader).visibility = View.VISIBLE
                        }
                        else -> {
                            if (userList[((helper.itemView.tag as Int) - 1)].letter == item.letter) {
                                helper.getView(R.id.letterHeader).visibility = View.GONE
                            } else {
                                helper.getView(R.id.letterHeader).visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    helper.getView(R.id.letterHeader).visibility = View.GONE
                }
            }
        }
        binding.contactList.adapter = adapter
        // Fills the list from the local database with an empty keyword before the network load
        // below replaces it.
        reloadUsers("")

        // 创建分割线对象并为列表添加
        val headerDecoration = object : StickyHeaderDecoration(this) {
            override fun getHeaderText(position: Int): String? {
                return try {
                    // Header rows get no sticky letter. Any out-of-range lookup also returns null,
                    // so no letter is drawn for that position.
                    if (adapter.headerCount > 0 && adapter.isHeader(position)) {
                        null
                    } else {
                        // For a manager, position 0 is taken by the anonymous header row, so list
                        // entries are offset by headerCount.
                        userList[(position - adapter.headerCount)].letter
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
        headerDecoration.setHeaderHeight(DisplayUtils.dpToPx(this, 29f).toInt())
        headerDecoration.setBackgroundColor(ContextCompat.getColor(this, R.color.divider)) // 设置分割线painter颜色
        binding.contactList.addItemDecoration(headerDecoration) // 添加分割线

        loadMembers(0)
    }

    override fun initListener() {
        binding.contentLayout.setOnClickListener { finish() }
        adapter.setOnItemClickListener { v, position -> onItemClick(v, position) }
        binding.indexBar.setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onLetterSelected(letter: String?) {
                // The jump target is the first member with the touched letter. The position is
                // shifted by headerCount because the header row sits before the members.
                val item = userList.findFirst { it.letter == letter }
                if (item != null) {
                    binding.contactList.smoothScrollToPosition(userList.indexOf(item) + adapter.headerCount)
                }
            }

            override fun onLetterReleased(letter: String?) {
            }
        })

        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the search hides the no-result hint. Every text change, including
                // clearing it, reruns the database search with the new keyword.
                if (s == null || s.isEmpty()) {
                    binding.hintText.setVisibility(View.GONE)
                }
                reloadUsers(s!!.toString())
            }
        })

        headView.root.setOnClickListener { onHeadClick(it) }
    }

    override fun initView() {
        binding.footerText.text = getString(R.string.title)
        binding.indexBar.setVisibility(View.VISIBLE)
        binding.indexBar.setTextView(binding.titleText)
        binding.contactList.layoutManager = LinearLayoutManager(this)

        headView = IconLabelBinding2.inflate(layoutInflater, binding.contactList, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reloadUsers(_keyword: String) {
        keyword = _keyword
        // If the database or the search result is unavailable, the method returns early and leaves
        // the current list and hint untouched.
        val dbDao = DbDao.getOrCreate(applicationContext) ?: return
        val users = dbDao.searchGroupUsers(groupId!!, keyword) ?: return

        userList.clear()
        // Excludes the current user and entries without a uid, the same filter the network load
        // applies.
        val realList = users.filter {
            it.uid != App.uid && !it.uid.isNullOrBlank()
        }
        userList.addAll(realList) // 过滤群自己

        Collections.sort(userList, LetterComparator())
        adapter.notifyDataSetChanged()
        // With no matches, the hint becomes visible only when a keyword was typed. Its text is
        // always refreshed, with the keyword HTML-escaped before it is inserted into the
        // noResultHint markup.
        if (userList.isEmpty()) {
            if (keyword.isNotEmpty()) {
                binding.hintText.setVisibility(View.VISIBLE)
            }
            binding.hintText.text = Html.fromHtml(String.format(resources.getString(R.string.noResultHint), TextUtils.htmlEncode(keyword)))
        } else {
            binding.hintText.setVisibility(View.GONE)
        }
    }

    fun loadMembers(offset: Int) {
        binding.transLayout.showLoading()
        OkClientHelper.getWithActivity(
            this,
            "lists_member_group/$groupId",
            GroupUserTableData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    binding.transLayout.showContent()
                }

                @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                override fun onFailure(obj: Any?) {
                    // The response is cast to GroupUserTableData. The database save runs on a
                    // separate thread, while userList is rebuilt directly from the same lists.
                    val resp = obj as GroupUserTableData
                    val data = resp.data
                    if (data != null) {
                        Thread {
                            val dbDao = DbDao.getOrCreate(applicationContext)
                            dbDao?.saveGroupUsers(groupId!!, data.lists)
                        }.start()
                        userList.clear()
                        userList.addAll(data.lists.filter { it.uid != App.uid && !it.uid.isNullOrBlank() })
                        // Joins the uids from the manager and supervise lists, treating null lists
                        // as empty, and checks for the current user. Any exception during this
                        // counts as not a manager.
                        manager = try {
                            (data.manager.orEmpty().map { it.uid } + data.supervise.orEmpty().map { it.uid })
                                .contains(App.uid)
                        } catch (e: Exception) {
                            false
                        }
                        // Managers get the header row made visible. Everyone else has it removed
                        // through refreshHeader(false), which changes headerCount for the
                        // decoration and index bar.
                        if (manager) {
                            headView.root.setVisibility(View.VISIBLE)
                        } else {
                            adapter.refreshHeader(false)
                        }
                        Collections.sort(userList, LetterComparator())
                        adapter.notifyDataSetChanged()
                    }
                    binding.transLayout.showContent()
                }
            })
    }

    private fun onItemClick(v: View?, position: Int) {
        // The returned name prefers user_remark and otherwise uses nickname. This differs from the
        // fuller fallback used for the row label.
        val data = userList[position]
        setResult(
            RESULT_OK, Intent()
                .putExtra("uid", data.uid)
                .putExtra("name", if (TextUtils.isEmpty(data.user_remark)) data.nickname else data.user_remark)
        )
        finish()
    }

    /**
     * 排序
     */
    class LetterComparator : Comparator<GroupUserTable> {
        /**
         * Orders members by letter with "@" first and "#" last, and all other letters in natural
         * string order. For example, "@" against "B" gives -1, "#" against "A" gives 1, and "A"
         * against "C" is negative. Equal letters are checked first, so two "#" entries compare as
         * 0. A null entry triggers an exception, which yields 0.
         */
        override fun compare(o1: GroupUserTable?, o2: GroupUserTable?): Int {
            return try {

                when {
                    o1!!.letter == o2!!.letter -> 0
                    o1!!.letter == "@" || o2!!.letter == "#" -> {
                        -1
                    }
                    o1.letter == "#" || o2.letter == "@" -> {
                        1
                    }
                    else -> {
                        o1.letter.compareTo(o2.letter)
                    }
                }
            } catch (e: Exception) {
                0
            }
        }
    }

    /**
     * Returns the fixed uid "0" with the anonymousName string instead of a real member. This path
     * is only reachable from the header row.
     */
    private fun onHeadClick(v: View) { // 匿名
        setResult(
            RESULT_OK, Intent()
                .putExtra("uid", "0")
                .putExtra("name", getString(R.string.anonymousName))
        )
        finish()
    }
}
