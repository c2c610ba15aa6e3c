/*
 * Lets the user pick one or more recent chats and forward a message, or a batch of messages, to
 * them. The messages come from the launching Intent, and the chat rows come from the local
 * database. A tap opens a confirm dialog, and its confirm listener starts a worker thread that
 * builds a copy of each message for each chosen chat, stores it and announces it over EventBus.
 * `mData`, `selectedList` and each row's `isSelected` flag are shared by both lists and the search
 * box, so every change to them is followed by a notify on the affected adapter.
 */
package com.daldeLia.telegram.module.chat

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.NetUtils
import app.ui.binding.ComposeScreenBinding
import app.ui.binding.TitleRowBinding
import app.dialog.MessageDialog
import app.event.MsgBatch
import app.event.MsgRead
import app.event.MsgSend
import app.media.MessageProcessor
import org.greenrobot.eventbus.EventBus
import app.common.SharedPrefsUtil
import app.ui.SimpleTextWatcher
import app.util.DisplayUtils

/**
 * The screen has two modes switched by `multiSelect`: while it is true, a tap forwards straight to
 * that one chat; while it is false, taps toggle rows into `selectedList` and `leftText` becomes
 * the send button.
 */
class ForwardActivity : BaseAct() {

    private lateinit var _binding: ComposeScreenBinding
    /**
     * Rows currently shown, which is either the whole of `originalRes` or a search result taken
     * from it.
     */
    private val mData = ArrayList<RecentChatBean>()
    /**
     * Messages to forward. It is filled once in `initData` and read by the dialog and the send
     * loop.
     */
    private val shareList = ArrayList<MsgBean>()
    private lateinit var adapter: BaseListAdapter<RecentChatBean>
    private lateinit var selectedAdapter: BaseListAdapter<RecentChatBean>
    private lateinit var headView: TitleRowBinding
    private var dialog: Dialog? = null
    private var multiSelect = true
    /**
     * The chosen chats, shared as the backing list of `selectedAdapter` and checked by the main
     * list's click handler.
     */
    private val selectedList = ArrayList<RecentChatBean>()
    /**
     * The full ordered chat list from `getLocalFriends`, kept so that search can filter it and
     * clearing the search can restore it.
     */
    private val originalRes = ArrayList<RecentChatBean>()

    override fun createContentView(): View {
        _binding = ComposeScreenBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Needs `headView` to be inflated already, which `initView` does, because the main adapter is
     * built with `headView.root` as its header.
     */
    override fun initData() {
        instance = this
        val shareMsg = intent.getParcelableExtra<MsgBean>("data")
        if (shareMsg != null) {
            shareList.add(shareMsg)
        } else {
            // Taken only when no single "data" message was passed. The "forwards" extra is then
            // cast to a message list.
            val share = intent.getSerializableExtra("forwards") as ArrayList<MsgBean>
            shareList.addAll(share)
            // The received batch is reversed, so the messages are built and sent in the opposite
            // order to the list that was passed in.
            shareList.reverse()
        }
        adapter =
            object : BaseListAdapter<RecentChatBean>(this, R.layout.item_forward_chat, mData, headView.root) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: ItemViewHolder?, item: RecentChatBean?) {
                    // The check mark shows only in the toggle mode, when `multiSelect` is false.
                    helper!!.getView(R.id.iv_select).visibility = if (multiSelect) View.GONE else View.VISIBLE
                    // Disabled so that it only reflects the row state, while the row itself
                    // handles taps.
                    helper.getView(R.id.iv_select).isEnabled = false

                    Glide.with(this@ForwardActivity)
                        .asBitmap()
                        .load(MessageProcessor.echoFrom(item!!.avatar))
                        .apply(
                            RequestOptions().centerCrop().placeholder(
                                if (item.type == "friend") R.drawable.ic_avatar_placeholder_friend else R.drawable.ic_avatar_placeholder_group
                            )
                        )
                        .into(helper.getImageView(R.id.iv_avatar))

                    helper.getTextView(R.id.tv_name).text = item.name

                    helper.getView(R.id.iv_select).isSelected = item.isSelected

                    helper.itemView.setOnClickListener {
                        // In toggle mode a tap adds or removes the chat; otherwise `selectedList`
                        // is reset to just this chat and the dialog opens at once.
                        if (!multiSelect) {
                            if (selectedList.contains(item)) {
                                selectedList.remove(item)
                            } else {
                                // With 20 chats already chosen, a 21st tap shows the limit toast
                                // and leaves the row unchanged.
                                if (selectedList.size >= 20) {
                                    showToast(
                                        String.format(
                                            getString(R.string.max_select_count), 20
                                        )
                                    )
                                    return@setOnClickListener
                                }
                                selectedList.add(item)
                                // Scrolls the horizontal strip of chosen avatars to the newest
                                // entry, which is the last index.
                                _binding.messageList.smoothScrollToPosition(selectedList.size - 1)
                            }
                            item.isSelected = !item.isSelected
                            helper.getView(R.id.iv_select).isSelected = item.isSelected
                            // For example, three chosen chats make the button read the send text
                            // followed by "(3)". With none chosen it falls back to the cancel
                            // text.
                            _binding.leftText.text =
                                if (selectedList.isNotEmpty()) getString(R.string.send) + "(${selectedList.size})" else getString(
                                    R.string.cancel
                                )
                            selectedAdapter.notifyDataSetChanged()
                        } else {
                            selectedList.clear()
                            if (shareList.isNotEmpty()) {
                                selectedList.add(item)
                                showForwardDialog()
                            } else {
                                showToast(getString(R.string.no_forward_content))
                            }
                        }
                    }
                }
            }
        _binding.memberList.adapter = adapter

        // Backing list is `selectedList` itself, so any change to it needs `notifyDataSetChanged`
        // here.
        selectedAdapter =
            object : BaseListAdapter<RecentChatBean>(this, R.layout.item_forward_selected, selectedList) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: ItemViewHolder?, item: RecentChatBean?) {
                    Glide.with(this@ForwardActivity)
                        .load(MessageProcessor.echoFrom(item!!.avatar))
                        .apply(
                            RequestOptions().centerCrop().placeholder(
                                if (item.type == "friend") R.drawable.ic_avatar_placeholder_friend else R.drawable.ic_avatar_placeholder_group
                            )
                        )
                        .into(helper!!.getImageView(R.id.iv_avatar))

                    // Tapping a chosen avatar clears its flag and removes it, then refreshes both
                    // lists so the main row loses its check mark too.
                    helper.itemView.setOnClickListener {
                        item.isSelected = false
                        selectedList.remove(item)
                        selectedAdapter.notifyDataSetChanged()
                        adapter.notifyDataSetChanged()
                        _binding.leftText.text =
                            if (selectedList.isNotEmpty()) getString(R.string.send) + "(${selectedList.size})" else getString(
                                R.string.cancel
                            )
                    }
                }
            }
        _binding.messageList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        _binding.messageList.adapter = selectedAdapter
        getLocalFriends()
    }

    /**
     * Wires the close, new-chat, mode/send and search controls; all of them read or reset the
     * selection state set up in `initData`.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initListener() {
        _binding.headerLayout.setOnClickListener {
            finish()
        }
        _binding.topLayout.visibility = View.VISIBLE // the new-chat row, this screen's alone
        // Leaves toggle mode and drops every selection before handing `shareList` to the new-chat
        // screen.
        _binding.topLayout.setOnClickListener {
            multiSelect = true
            _binding.leftText.text = getString(R.string.multi_select)
            mData.forEach {
                it.isSelected = false
            }
            selectedList.clear()
            selectedAdapter.notifyDataSetChanged()
            _binding.messageList.visibility = View.GONE
            adapter.notifyDataSetChanged()
            val intent = Intent(this, ForwardNewChatActivity::class.java)
            intent.putExtra("data", shareList)
            startActivity(intent)
        }
        _binding.leftText.setOnClickListener {
            // In toggle mode, pressing with nothing chosen returns to tap mode, and pressing with
            // chats chosen opens the confirm dialog. In tap mode, pressing enters toggle mode and
            // shows an empty selection strip.
            if (!multiSelect) {
                if (selectedList.isEmpty()) {
                    mData.forEach {
                        it.isSelected = false
                    }
                    multiSelect = true
                    _binding.leftText.text = getString(R.string.multi_select)
                    _binding.messageList.visibility = View.GONE
                } else if (shareList.isNotEmpty()) {
                    showForwardDialog()
                } else {
                    showToast(getString(R.string.no_forward_content))
                }
            } else {
                _binding.messageList.visibility = View.VISIBLE
                selectedList.clear()
                selectedAdapter.notifyDataSetChanged()
                _binding.leftText.text = getString(R.string.cancel)
                multiSelect = !multiSelect
            }
            adapter.notifyDataSetChanged()
        }
        _binding.inputEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Filters only on the keyboard search action with non-empty input; typing alone
                // never filters.
                if (!DisplayUtils.isInputEmpty(_binding.inputEdit, 0)) {
                    val query = _binding.inputEdit.text.toString().trim()
                    filterChats(query)
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        _binding.inputEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                try {
                    _binding.leftImage.visibility =
                        if (s!!.isEmpty()) View.GONE else View.VISIBLE

                    // Clearing the text by any means restores the full list and hides the
                    // no-result text. Any exception in this handler is swallowed.
                    if (s.isEmpty()) {
                        mData.clear()
                        mData.addAll(originalRes)
                        _binding.centerText.visibility = View.GONE
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
            }
        })
        // Same restore as the watcher, triggered from the clear icon.
        _binding.leftImage.setOnClickListener {
            _binding.inputEdit.setText("")
            mData.clear()
            mData.addAll(originalRes)
            _binding.centerText.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        _binding.memberList.layoutManager = LinearLayoutManager(this)
        // Inflated with `memberList` as parent but not attached, because the adapter attaches it
        // as its header.
        headView = TitleRowBinding.inflate(layoutInflater, _binding.memberList, false)
    }

    /**
     * Runs on the worker thread started by the dialog. For each chosen chat it maps every shared
     * message to a new one and finishes the screen afterwards.
     */
    private fun sendForwardMessages() {
        // The id of each copy joins the target id, the current time and the original `mid`, so
        // copies of one message to different chats get different ids.
        selectedList.forEach { selectedItem ->
            val forwardedList = shareList.map { originalMsg ->
                val uniqueId = selectedItem.id + System.currentTimeMillis() + ":" + originalMsg.mid
                val forwardedMsg = buildForwardMessage(uniqueId, originalMsg)
                forwardedMsg.to = selectedItem.id
                forwardedMsg.from_anchor = selectedItem.from_anchor
                forwardedMsg.to_name = selectedItem.name
                forwardedMsg.to_avatar = selectedItem.avatar
                forwardedMsg.type = selectedItem.type

                val db = DbDao.getOrCreate(applicationContext)
                // Messages are stored under a key made of the chat type followed by the chat id.
                db?.insertMsg("${selectedItem.type}${selectedItem.id}", forwardedMsg)

                // An open one-to-one or group screen showing this target gets each copy at once
                // through `MsgSend`.
                if (selectedItem.id == P2PActivity.currentUid) {
                    EventBus.getDefault().post(MsgSend(forwardedMsg))
                }
                if (selectedItem.id == TeamChatActivity.groupId) {
                    EventBus.getDefault().post(MsgSend(forwardedMsg))
                }

                forwardedMsg
            }
            // A batch event is posted per target chat, then `MsgRead` for its last copy. The list
            // is not empty because the dialog only opens when `shareList` has items.
            EventBus.getDefault().post(MsgBatch(forwardedList, selectedItem.id, selectedItem.type))
            EventBus.getDefault().post(MsgRead(forwardedList[forwardedList.size - 1]))
        }
        // Dialogs must be dismissed on the UI thread, while this method runs on a worker thread.
        runOnUiThread {
            dismissDialog()
        }
        finish()
    }

    private fun dismissDialog() {
        if (dialog != null) {
            dialog?.dismiss()
        }
    }

    /**
     * Builds the outgoing copy as sent by the cached current user, keeping only the original's
     * content, type and remark. The caller fills in the target fields.
     */
    private fun buildForwardMessage(msgId: String, original: MsgBean): MsgBean {
        val baseUserBean =
            SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java)
        return MsgBean().apply {
            mid = msgId
            from = baseUserBean.uid
            avatar = baseUserBean.avatar
            nickname = baseUserBean.nickname
            // A recorded audio file that still exists on disk is forwarded by its local path;
            // otherwise the original content is reused.
            content =
                if (!TextUtils.isEmpty(original.localAudioPath) && NetUtils.fileExists(original.localAudioPath)) original.localAudioPath else original.content
            // Seconds, not milliseconds: 5,000,500 ms becomes 5000.
            timestamp = (System.currentTimeMillis() / 1000).toInt()
            // Non-text messages start with status 1 and text messages with status 0. The remark is
            // kept only for non-text messages.
            msgStatus = if (original.content_type != "txt") 1 else 0
            orientation = 1
            content_type = original.content_type
            remark = if (original.content_type != "txt") original.remark else ""
            sendId = "verify:${System.currentTimeMillis()}:${original.mid}"
            setIsRead(true)
        }
    }

    /**
     * Loads chats synchronously between showing the loader and showing the content. If the
     * database is unavailable, the list stays empty.
     */
    private fun getLocalFriends() {
        _binding.contentLayout.showLoading()
        val rawRes = DbDao.getOrCreate(applicationContext)?.getRelChats()
        if (rawRes != null) {
            val filteredRes = rawRes
                .filter { it.id != App.uid }
            mData.addAll(
                filteredRes.filter { it.is_top == 0 }
            )
            val topChats = filteredRes.filter { it.is_top != 0 }
            // Pinned chats are ordered by `topTime` descending, so topTime 30 comes before topTime
            // 10, and they all end up ahead of the unpinned ones.
            val sortedTopChats = topChats.sortedWith(Comparator { o1, o2 -> o2.topTime.compareTo(o1.topTime) })
            mData.addAll(0, sortedTopChats) // 把置顶数据插入前面
            mData.forEach {
                it.isSelected = false
            }
            // Flags are cleared before the snapshot, so search results and restores start
            // unselected.
            originalRes.addAll(mData)
        }
        _binding.contentLayout.showContent()
    }

    /**
     * Case-insensitive substring match on the name over the full list. A row whose name match
     * throws is simply excluded.
     */
    private fun filterChats(query: String) {
        val filtered = originalRes.filter {
            try {
                it.name.contains(query, ignoreCase = true)
            } catch (e: Exception) {
                false
            }
        }
        mData.clear()
        mData.addAll(filtered)
        adapter.notifyDataSetChanged()
        // The empty-result text embeds the query HTML-escaped before `Html.fromHtml` parses it.
        if (mData.isEmpty()) {
            _binding.centerText.visibility = View.VISIBLE
            _binding.centerText.text =
                Html.fromHtml(String.format(resources.getString(R.string.search_no_result), TextUtils.htmlEncode(query)))
        } else {
            _binding.centerText.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Set in `initData` and cleared in `onDestroy`, so `getInstance` returns null once the
         * screen is gone.
         */
        private var instance: ForwardActivity? = null

        fun getInstance(): ForwardActivity? {
            return instance
        }
    }

    /**
     * Shows a single-message preview only when exactly one message is shared, along with every
     * chosen avatar and the first chosen chat's name. Callers make sure `selectedList` is not
     * empty.
     */
    private fun showForwardDialog() {
        dialog =
            MessageDialog(this@ForwardActivity)
                .setContent(
                    if (shareList.size == 1) shareList[0] else null,
                    selectedList.map { it.avatar }.toTypedArray(),
                    selectedList[0].name,
                    shareList.size,
                    selectedList.map {
                        if (it.type == "friend") R.drawable.ic_avatar_placeholder_friend else R.drawable.ic_avatar_placeholder_group
                    },
                    null
                )
                .setOnConfirmListener {
                    try {
                        // Sending is moved off the UI thread because it writes to the database for
                        // every copy.
                        Thread {
                            sendForwardMessages()
                        }.start()
                    } catch (e: Exception) {
                    }
                }
        dialog?.show()
    }

    /**
     * Releases the static reference so the destroyed screen is not kept alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }
}
