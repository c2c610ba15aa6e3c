/*
 * Shows a group's members so the user can pick one to take over the group. loadMembers fetches the
 * member lists and marks managers as identity 1 and supervisors as identity 2. It places them
 * first, then adds the regular members whose uids are not already listed, and copies the result
 * into originalMembers. privilegedCount marks where the leading managers and supervisors end; the
 * adapter's separator views and the sticky headers both read it. Searching filters originalMembers
 * into members, and clearing the search restores it. Confirming a member posts a transfer request,
 * and a response code of 200 broadcasts GroupTransferEvent and closes the screen with RESULT_OK.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ToolbarListBinding3
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.group.AllGroupUserData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import app.common.TimeFormatter
import app.dialog.ConfirmDialog
import event.GroupTransferEvent
import app.media.MessageProcessor
import app.network.ResultHandler
import okhttp3.FormBody
import com.daldeLia.telegram.R
import app.ui.SimpleTextWatcher
import app.ui.StickyHeaderDecoration
import app.util.DisplayUtils

class GroupTransferActivity : BaseAct() {

    /**
     * Read from the "gid" extra and used in the member-list path and the transfer form;
     * transferOwnership applies !! to it, so a missing extra throws there.
     */
    var groupId: String? = null
    /**
     * The adapter is built on this same instance, so every change empties and refills it in place
     * and then calls notifyDataSetChanged.
     */
    val members: ArrayList<ExtUserBean> by lazy { ArrayList() }
    /**
     * Number of leading rows that are managers or supervisors; with two managers and one
     * supervisor it is 3, so positions 0 to 2 fall under the admins header and position 3 onward
     * under the members header.
     */
    var privilegedCount = 0
    /**
     * The full loaded list; search results and the cleared-search state are both copied from it.
     */
    val originalMembers: ArrayList<ExtUserBean> by lazy { ArrayList() }
    lateinit var binding: ToolbarListBinding3

    lateinit var adapter: BaseListAdapter<ExtUserBean>

    override fun createContentView(): View {
        binding = ToolbarListBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initTitle()
        groupId = intent.getStringExtra("gid")
        adapter = object : BaseListAdapter<ExtUserBean>(
            this,
            R.layout.item_group_member,
            members
        ) {
            @SuppressLint("SetTextI18n")

            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                // The avatar URL passes through MessageProcessor.echoFrom and is center-cropped,
                // with default_avatar shown until it loads.
                Glide
                    .with(this@GroupTransferActivity)
                    .asBitmap()
                    .load(MessageProcessor.echoFrom(bean!!.avatar))
                    .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder!!.getImageView(R.id.iv_avatar))
                // The first non-empty of name, remarks, user_remark and nickname is shown;
                // nickname is used even when it is empty.
                holder
                    .getTextView(R.id.tv_name)
                    .text = if (!TextUtils.isEmpty(bean.name)) {
                    bean.name
                } else if (!TextUtils.isEmpty(bean.remarks)) {
                    bean.remarks
                } else if (!TextUtils.isEmpty(bean.user_remark)) {
                    bean.user_remark
                } else {
                    bean.nickname
                }
                holder
                    .getView(R.id.view_online)
                    .visibility = if (bean.state == "online") View.VISIBLE else View.GONE
                holder
                    .getTextView(R.id.tv_online_state)
                    .visibility = View.VISIBLE
                holder
                    .getTextView(R.id.tv_online_state)
                    .text = if (bean.state == "online") {
                    getString(R.string.online)
                } else {
                    // logout_timestamp is treated as seconds: at 1,000,100 s now and a logout at
                    // 1,000,000, formatAgo gets 100.
                    val i = System.currentTimeMillis() / 1000 - bean.logout_timestamp
                    TimeFormatter.formatAgo(i, this@GroupTransferActivity)
                }
                try {
                    // If the tag is missing or not an Int, the cast throws and the catch leaves
                    // both separators as this recycled view last had them.
                    val position = holder.itemView.tag as Int
                    // The top separator opens each section, at position 0 and at the first regular
                    // member; with privilegedCount 3 it shows at 0 and 3.
                    if (position == 0) {
                        holder.getView(R.id.view_section_top)
                            .visibility = View.VISIBLE
                    } else if (privilegedCount != position) {
                        holder.getView(R.id.view_section_top)
                            .visibility = View.GONE
                    } else {
                        holder.getView(R.id.view_section_top)
                            .visibility = View.VISIBLE
                    }
                    // The bottom separator closes the privileged section only, at position 2 when
                    // privilegedCount is 3; with a count of 0 no position equals -1.
                    if (position == privilegedCount - 1) {
                        holder.getView(R.id.view_section_bottom)
                            .visibility = View.VISIBLE
                    } else {
                        holder.getView(R.id.view_section_bottom)
                            .visibility = View.GONE
                    }
                } catch (ex: Exception) {
                }

                // 设置身份标识（只显示非普通成员的身份：1-管理员 2-监督员）
                holder.getTextView(R.id.tv_identity).text = when (bean.identity) {
                    1 -> getString(R.string.manager)           // 管理员
                    2 -> getString(R.string.supervise)     // 监督员
                    else -> ""
                }
            }
        }
        binding.secondaryList.layoutManager =
            LinearLayoutManager(this)

        // Each header label depends only on whether the position falls before privilegedCount; a
        // failing getString yields null instead.
        val decoration: StickyHeaderDecoration =
            object : StickyHeaderDecoration(this) {
                override fun getHeaderText(position: Int): String? {
                    try {
                        return if (position < privilegedCount) {
                            getString(R.string.group_admins)
                        } else {
                            getString(R.string.group_members)
                        }
                    } catch (_: Exception) {
                        return null
                    }
                }
            }
        decoration.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(this, R.color.header_background)
        )
        decoration.setTextColor(
            androidx.core.content.ContextCompat.getColor(this, R.color.header_text)
        )
        binding.secondaryList.adapter = adapter
        binding.secondaryList.addItemDecoration(decoration)
        // The first load; the list stays empty until the request returns.
        loadMembers(0)
    }

    override fun initListener() {
        // Rows with identity 1 (managers) ignore clicks; the uid is read from members[position]
        // only when the dialog is confirmed.
        adapter.setOnItemClickListener { view, position ->
            if (members[position].identity != 1) {
                val name = members[position].name
                ConfirmDialog(this)
                    .setLightTitle(name)
                    .setOnConfirmListener {
                        val uid = members[position].uid
                        transferOwnership(uid)
                    }
                    .show()
            }
        }
        binding.headerContainer.setOnClickListener { finish() }
        // The error view's retry button requests the member list again.
        binding.transLayout
            .findViewById<View>(R.id.btn_retry)
            .setOnClickListener { loadMembers(0) }
        // The search key filters only when the input is non-empty, consuming the event; any other
        // action returns false so default handling continues.
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!DisplayUtils.isInputEmpty(binding.searchInput, 0)) {
                    val query =
                        binding.searchInput.text.toString().trim()
                    filterMembers(query)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            // An empty field hides the clear icon and restores the full list and its privileged
            // count; a null Editable throws on s!! and is swallowed.
            override fun afterTextChanged(s: Editable?) {
                try {
                    binding.leftIcon.visibility =
                        if (s!!.isEmpty()) View.GONE else View.VISIBLE
                    if (s.isEmpty()) {
                        members.clear()
                        members.addAll(originalMembers)
                        privilegedCount = countPrivileged(originalMembers)
                        adapter.notifyDataSetChanged()
                    }
                } catch (_: Exception) {
                }
            }
        })
        // Setting empty text already fires the watcher above, which restores the list; this
        // handler restores it again and also hides the no-result subtitle.
        binding.leftIcon.setOnClickListener {
            binding.searchInput.setText("")
            binding.subtitleText.visibility = View.GONE
            members.clear()
            members.addAll(originalMembers)
            privilegedCount = countPrivileged(originalMembers)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initTitle() {
        binding.titleText.visibility = View.GONE
    }

    /** Managers (identity 1) and supervisors (identity 2) in [list], which lead the list. */
    private fun countPrivileged(list: List<ExtUserBean>) = list.count { it.identity == 1 || it.identity == 2 }

    /**
     * Matches case-insensitive substrings of nickname, remarks and user_remark, but not name; for
     * example "an" matches nickname "Anna". originalMembers order is kept, so managers and
     * supervisors still lead and countPrivileged gives the right boundary.
     */
    fun filterMembers(query: String) {
        val matched = ArrayList<ExtUserBean>()
        for (member in originalMembers) {
            try {
                if ((member.nickname != null &&
                            member.nickname!!
                                .contains(query, ignoreCase = true)) ||
                    (member.remarks != null &&
                            member.remarks!!
                                .contains(query, ignoreCase = true)) ||
                    (member.user_remark != null &&
                            member.user_remark!!
                                .contains(query, ignoreCase = true))
                ) {
                    matched.add(member)
                }
            } catch (_: Exception) {
            }
        }
        members.clear()
        members.addAll(matched)
        privilegedCount = countPrivileged(matched)
        adapter.notifyDataSetChanged()
        // With no match, search_no_result is formatted with the query and rendered as HTML in the
        // subtitle.
        if (members.isEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            val template = resources
                .getString(R.string.search_no_result)
            val msg = String.format(template, query)
            binding.subtitleText.text = Html.fromHtml(msg)
        } else {
            binding.subtitleText.visibility = View.GONE
        }
    }

    fun loadMembers(page: Int) {
        OkClientHelper.getWithActivity(
            this,
            "lists_member_group/$groupId",
            AllGroupUserData::class.java,
            object : ResultHandler {
                // The onSuccess path only switches the layout to its error state, and does so only
                // while the activity is still alive.
                override fun onSuccess(obj: Any?) {
                    if (!DisplayUtils
                            .isActivityDestroyed(this@GroupTransferActivity)
                    ) {
                        binding.transLayout.showError()
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(obj: Any?) {
                    // The parsed AllGroupUserData arrives through onFailure, and this is where the
                    // list is filled.
                    val response = obj as AllGroupUserData
                    binding.transLayout.showContent()
                    val data = response.data
                    if (data != null) {
                        try {
                            val managerList = data.manager
                            if (managerList != null) {
                                for (manager in managerList) {
                                    manager.identity = 1
                                }
                                members.addAll(managerList)
                                // Set to the whole list size after each append, which counts the
                                // managers appended so far.
                                privilegedCount = members.size
                            }
                            val superviseList = data.supervise
                            if (superviseList != null) {
                                for (supervisor in superviseList) {
                                    supervisor.identity = 2
                                }
                                members.addAll(superviseList)
                                // After supervisors are appended, the count covers managers plus
                                // supervisors.
                                privilegedCount = members.size
                            }
                            // Shows the members label followed by the server's total, e.g.
                            // "Members(42)".
                            binding.countText.text =
                                getString(R.string.group_members) + "(" + data.total + ")"
                            val allMembers = data.lists
                            if (allMembers != null) {
                                // Collects the uids of managers and supervisors so they can be
                                // dropped from data.lists and appear only once.
                                val managerAndSuperviseUids: List<String?> =
                                    (data.manager.orEmpty() + data.supervise.orEmpty()).map { it.uid }
                                // With lists [A, B, C] and manager A, only B and C are appended,
                                // so A is not shown twice.
                                if (managerAndSuperviseUids.isNotEmpty()) {
                                    val filteredMembers = ArrayList<ExtUserBean>()
                                    for (member in allMembers) {
                                        if (!managerAndSuperviseUids.contains(member.uid)) {
                                            filteredMembers.add(member)
                                        }
                                    }
                                    members.addAll(filteredMembers)
                                } else {
                                    members.addAll(allMembers)
                                }
                            }
                        } catch (_: Exception) {
                        }
                        // This runs even when the try block stopped early, so originalMembers
                        // receives whatever part of the list was built.
                        originalMembers.addAll(members)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
    }

    fun transferOwnership(uid: String) {
        // The loading state covers the list until either callback restores the content.
        binding.transLayout.showLoading()
        val body = FormBody.Builder()
            .add("gid", groupId!!)
            .add("uid", uid)
            .build()
        OkClientHelper.postWithActivity(
            this,
            "transfer",
            body,
            BaseResData::class.java,
            object : ResultHandler {
                // The onSuccess path only restores the content view.
                override fun onSuccess(obj: Any?) {
                    binding.transLayout.showContent()
                }

                override fun onFailure(obj: Any?) {
                    binding.transLayout.showContent()
                    // The response is cast to BaseResData, and its code decides between success
                    // and showing the server message.
                    val response = obj as BaseResData
                    if (response.code == 200) {
                        showToast(getString(R.string.transfer_success))
                        // Listeners are notified through EventBus, and the caller gets RESULT_OK
                        // before this screen closes.
                        EventBus.getDefault().post(GroupTransferEvent())
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        // Any code other than 200 shows the server's msg and keeps the user on
                        // this screen.
                        showToast(response.msg)
                    }
                }
            }
        )
    }
}
