/*
 * Lets the user pick friends to forward a list of chat messages to, then copies each message once
 * per friend, stores the copies locally and posts EventBus events about them. Friends come from a
 * network request whose success handler reads every user from the local database, sorts them by
 * letter on a background thread and appends them to mData on the UI thread, mirroring them into
 * originalRes. Search filters originalRes into mData, and an empty query restores the full list.
 * With selectMode true, tapping a friend opens the confirm dialog for that friend alone; otherwise
 * taps toggle up to 20 friends, shown in a horizontal strip. Confirming starts a background thread
 * that builds and sends the copies and then finishes the screen. initView must run before
 * initData, because the adapter built in initData reads headView.
 */
package com.daldeLia.telegram.module.chat

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.FriendArraysData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SideBar
import app.ui.binding.ComposeScreenBinding
import app.ui.binding.TitleRowBinding
import app.dialog.MessageDialog
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.event.MsgBatch
import app.event.MsgRead
import app.event.MsgSend
import app.network.ResultHandler
import app.util.DisplayUtils
import app.voice.helper.findFirst
import app.common.LetterComparator
import app.common.SharedPrefsUtil
import app.common.SnapLayoutManager
import app.media.MessageProcessor
import com.daldeLia.telegram.R
import app.ui.SimpleTextWatcher
import com.bumptech.glide.request.RequestOptions
import java.util.Collections

// 发送给朋友 私聊
class ForwardNewChatActivity : BaseAct() {
    /**
     * Rows the friend list shows right now: either the full sorted list or the current search
     * result.
     */
    private val mData by lazy { arrayListOf<BaseUserBean>() }
    /**
     * Every loaded friend, kept in mData's order; search filters from here and clearing the search
     * copies it back into mData.
     */
    private val originalRes by lazy { arrayListOf<BaseUserBean>() } // 存储原始数据
    /**
     * Chosen recipients, shared by the tap handlers, the strip adapter and sendToUsers. It holds
     * one friend in single-tap mode and up to 20 in multi-select.
     */
    private val selectedList by lazy { arrayListOf<BaseUserBean>() }
    private lateinit var adapter: BaseListAdapter<BaseUserBean>
    private var msgList: ArrayList<MsgBean>? = null
    private lateinit var headView: TitleRowBinding
    /**
     * True means a tap forwards to that friend at once and the checkboxes are hidden. False means
     * multi-select, where taps toggle checkboxes.
     */
    private var selectMode = true
    private lateinit var selectedAdapter: BaseListAdapter<BaseUserBean>
    /**
     * Runs on the main looper so the delayed side-bar scroll touches the RecyclerView on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var _binding: ComposeScreenBinding
    /**
     * Holds the confirm dialog so sendToUsers can dismiss it once sending is done.
     */
    private var loadingDialog: Dialog? = null

    override fun createContentView(): View {
        _binding = ComposeScreenBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // Published through the companion object and cleared again in onDestroy.
        instance = this
        // 从Intent中获取传递的参数
        msgList = intent.getSerializableExtra("data") as ArrayList<MsgBean>
        // The main list adapter gets headView.root along with mData, so row positions in the
        // RecyclerView sit one past the matching mData index.
        adapter = object :
            BaseListAdapter<BaseUserBean>(
                this,
                R.layout.item_forward_friend,
                mData,
                headView.root
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, t: BaseUserBean?) {
                // Checkboxes show only in multi-select mode, when selectMode is false.
                holder!!.getView(R.id.iv_select).visibility =
                    if (!selectMode)
                        View.VISIBLE
                    else
                        View.GONE
                holder.getView(R.id.iv_select).isEnabled = false
                holder.getView(R.id.iv_select).isEnabled = false
                Glide
                    .with(this@ForwardNewChatActivity)
                    .asBitmap()
                    .load(MessageProcessor.echoFrom(t!!.avatar))
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.default_avatar)
                    )
                    .into(holder.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text =
                    if (TextUtils.isEmpty(t.remark)) t.nickname else t.remark
                // The checkbox state follows the bean's isChecked flag, so it stays right when
                // rows are recycled.
                holder.getView(R.id.iv_select).isSelected = t.isChecked
                try {
                    // The item tag is read as an index into mData. A letter header shows on the
                    // first item and wherever the letter changes: with letters A, A, B, index 1
                    // hides its header and index 2 shows it. If the tag is missing or the index is
                    // out of range, the header is hidden.
                    val position = holder.itemView.tag as Int
                    if (position == 0) {
                        holder.getView(R.id.letter_header).visibility = View.VISIBLE
                    } else {
                        if (mData[position - 1].letter == t.letter) {
                            holder.getView(R.id.letter_header).visibility = View.GONE
                        } else {
                            holder.getView(R.id.letter_header).visibility = View.VISIBLE
                        }
                    }
                } catch (_: Exception) {
                    holder.getView(R.id.letter_header).visibility = View.GONE
                }
                // 处理每个item的点击事件
                holder
                    .itemView
                    .setOnClickListener {
                        // Single-tap mode: the tapped friend becomes the only recipient, and the
                        // dialog opens only if there are messages to forward.
                        if (selectMode) {
                            selectedList.clear()
                            if (!msgList.isNullOrEmpty()) {
                                selectedList.add(t)
                                showForwardDialog()
                            } else {
                                showToast(getString(R.string.forward_message_empty))
                            }
                            return@setOnClickListener
                        }
                        // 检查是否已经选中
                        if (selectedList.contains(t)) {
                            // 已经选中则取消选中
                            selectedList.remove(t)
                        } else {
                            // With 20 friends already chosen, a 21st tap shows the limit toast and
                            // changes nothing. Tapping a chosen friend still deselects it.
                            if (selectedList.size >= 20) {
                                showToast(
                                    String.format(
                                        getString(R.string.forward_max_select),
                                        20
                                    )
                                )
                                return@setOnClickListener
                            }
                            // 未选中则添加
                            selectedList.add(t)
                            // Scrolls the selected-avatar strip to the friend just added, which is
                            // the last item.
                            _binding.messageList.smoothScrollToPosition(selectedList.size - 1)
                        }
                        // Flipped after the list change, so it is true after an add and false
                        // after a removal.
                        t.isChecked = !t.isChecked
                        holder.getView(R.id.iv_select).isSelected = t.isChecked
                        // 更新选中顶部数量显示
                        _binding.leftText.text =
                            if (selectedList.isNotEmpty())
                                "${getString(R.string.multi_select_send)}(${selectedList.size})"
                            else
                                getString(R.string.multi_select_cancel)
                        // 刷新 selectedAdapter 数据
                        selectedAdapter.notifyDataSetChanged()
                    }
            }
        }
        _binding.memberList.adapter = adapter
        // 使用自定义适配器
        selectedAdapter =
            object :
                BaseListAdapter<BaseUserBean>(
                    this,
                    R.layout.item_forward_selected,
                    selectedList
                ) {
                // Each avatar in the strip is a deselect button for that friend.
                override fun convert(holder: ItemViewHolder?, t: BaseUserBean?) {
                    Glide
                        .with(this@ForwardNewChatActivity)
                        .load(MessageProcessor.echoFrom(t!!.avatar))
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.default_avatar)
                        )
                        .into(holder!!.getImageView(R.id.iv_avatar))
                    holder
                        .itemView
                        .setOnClickListener {
                            // Clears the flag before refreshing both adapters, so the friend's
                            // checkbox in the main list also clears.
                            t.isChecked = false
                            selectedList.remove(t)
                            // 刷新 selectedAdapter 数据
                            selectedAdapter.notifyDataSetChanged()
                            adapter.notifyDataSetChanged()
                            // 更新选中顶部数量显示
                            _binding.leftText.text =
                                if (selectedList.isNotEmpty()) "${getString(R.string.multi_select_send)}(${selectedList.size})" else getString(
                                    R.string.multi_select_cancel
                                )
                        }
                }
            }
        // The selected-friends strip scrolls sideways. It stays hidden until multi-select is
        // turned on.
        _binding.messageList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        _binding.messageList.adapter = selectedAdapter
        // Starts the load that fills mData and originalRes.
        loadFriendList(0)
    }

    /**
     * Binds the header, bottom bar, mode button, search box and side bar to their handlers.
     */
    override fun initListener() { // 设置点击事件，使用 listener 来处理点击事件
        _binding.headerLayout.setOnClickListener { onBackClick(this) }
        _binding.bottomBar.setOnClickListener { onForwardClick(this) }
        _binding.leftText.setOnClickListener { onSelectToggleClick(this) }
        _binding
            .inputEdit
            .setOnEditorActionListener { view, i, keyEvent -> onSearchEditorAction(this, view, i, keyEvent) }
        _binding
            .inputEdit
            .addTextChangedListener(
                object : SimpleTextWatcher() {
                    // The clear icon shows only while the box has text. When the text becomes
                    // empty, the full list is restored without needing a search action.
                    override fun afterTextChanged(editable: Editable?) {
                        try {
                            _binding
                                .leftImage
                                .visibility =
                                if (editable!!.length == 0) View.GONE else View.VISIBLE
                            if (editable.isEmpty()) {
                                mData.clear()
                                mData.addAll(originalRes)
                                _binding.centerText.visibility =
                                    View.GONE
                                adapter.notifyDataSetChanged()
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            )
        _binding.leftImage.setOnClickListener { onClearSearchClick(this) }
        _binding.sideBar.setOnTouchingLetterChangedListener(
            object : SideBar.OnTouchingLetterChangedListener {
                override fun onLetterReleased(letter: String?) {
                    // On release, the jump waits 100 ms and then smooth-scrolls with a snapping
                    // scroller. During the drag, onLetterSelected jumps instantly instead.
                    handler.postDelayed(
                        {
                            try {
                                if (mData.isNotEmpty()) {
                                    // The first friend with the letter marks the start of that
                                    // section. This relies on mData keeping the letter order set
                                    // in loadSortedUsers, and filterUsers keeps that order.
                                    val user = mData.findFirst { it.letter == letter }
                                    if (user != null) {
                                        val index = mData.indexOf(user)
                                        val smoothScroller = SnapLayoutManager(this@ForwardNewChatActivity)
                                        // Adds one to the index to skip the header row. For
                                        // example, the first 'B' at mData index 4 targets position
                                        // 5.
                                        smoothScroller.targetPosition = index + 1
                                        _binding.memberList.layoutManager?.startSmoothScroll(smoothScroller)
                                    }
                                }
                            } catch (_: java.lang.Exception) {
                            }
                        },
                        100
                    )
                }

                // Fires while the finger moves over the side bar. It jumps with no animation,
                // using the same index + 1 offset as onLetterReleased.
                override fun onLetterSelected(letter: String?) {
                    try {
                        if (mData.isNotEmpty()) {
                            val user = mData.findFirst { it.letter == letter }
                            if (user != null) {
                                val index = mData.indexOf(user)
                                _binding.memberList.layoutManager?.scrollToPosition(index + 1)
                            }
                        }
                    } catch (_: java.lang.Exception) {
                    }
                }
            }
        )
    }

    override fun initView() {
        _binding.memberList.layoutManager = LinearLayoutManager(this)
        // Inflated against memberList without attaching it. It becomes the adapter's header row,
        // with its own title hidden.
        headView = TitleRowBinding.inflate(layoutInflater, _binding.memberList, false)
        headView.titleText.visibility = View.GONE
        _binding.titleText.text = getString(R.string.forward_title)
        _binding.titleText.visibility = View.VISIBLE
        _binding.hintText.text = getString(R.string.forward_subtitle)
        _binding.hintText.visibility = View.VISIBLE
        _binding.bottomBar.visibility = View.VISIBLE
        _binding.sideBar.setTextView(_binding.rightText)
        _binding.sideBar.visibility = View.VISIBLE
    }

    // 关闭当前界面,返回上一页面
    private fun onBackClick(activity: ForwardNewChatActivity) {
        activity.finish()
    }

    // 转发到群聊
    private fun onForwardClick(activity: ForwardNewChatActivity) {
        // Resets to single-tap mode and clears every selection before opening the group forward
        // screen with the same messages.
        activity.selectMode = true
        _binding.leftText.text = activity.getString(R.string.multi_select)
        activity.mData.forEach { u -> u.isChecked = false }
        activity.selectedList.clear()
        activity.selectedAdapter.notifyDataSetChanged()
        _binding.messageList.visibility = View.GONE
        activity.adapter.notifyDataSetChanged()
        startActivity(
            Intent(activity, ForwardGroupActivity::class.java)
                .putExtra("data", activity.msgList)
        )
    }

    // 多选
    private fun onSelectToggleClick(activity: ForwardNewChatActivity) {
        // 切换选择模式并更新UI
        if (!activity.selectMode) {
            // In multi-select with nothing chosen, this button cancels back to single-tap mode.
            // With friends chosen, it opens the confirm dialog, but only if there are messages.
            if (activity.selectedList.isEmpty()) {
                activity.mData.forEach { u -> u.isChecked = false }
                activity.selectMode = true
                _binding.leftText.text = activity.getString(R.string.multi_select)
                _binding.messageList.visibility = View.GONE
            } else {
                if (activity.msgList == null || activity.msgList!!.isEmpty()) {
                    activity.showToast(activity.getString(R.string.forward_no_message))
                    return
                }
                showForwardDialog()
            }
        } else {
            // Entering multi-select shows the strip, starts from an empty selection and relabels
            // the button as cancel.
            _binding.messageList.visibility = View.VISIBLE
            activity.selectedList.clear()
            selectedAdapter.notifyDataSetChanged()
            _binding.leftText.text =
                activity.getString(R.string.multi_select_cancel)
            activity.selectMode =
                !activity.selectMode
        }
        // Redraws the rows so the checkboxes appear or disappear with the new mode.
        adapter.notifyDataSetChanged()
    }

    // 搜索
    private fun onSearchEditorAction(
        activity: ForwardNewChatActivity,
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Consumes the action only for a search with non-empty input. Returning false lets the
        // system handle any other action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!DisplayUtils.isInputEmpty(_binding.inputEdit, 0)) {
                activity.filterUsers(_binding.inputEdit.text.toString().trim())
                return true
            }
        }
        return false
    }

    // 取消搜索
    private fun onClearSearchClick(activity: ForwardNewChatActivity) {
        // Setting empty text also fires the text watcher, which restores the list the same way.
        _binding.inputEdit.setText(
            ""
        )
        activity.mData.clear()
        activity.mData.addAll(activity.originalRes)
        _binding.centerText.visibility = View.GONE
        activity.adapter.notifyDataSetChanged()
    }

    // 转发窗口
    private fun onConfirmClick(sure: View) {
        // Unchecks every row before sending starts. selectedList itself is left for sendToUsers to
        // read.
        mData.forEach { u -> u.isChecked = false }
        // Sending runs off the main thread because it writes each copy to the database. UI work is
        // posted back with runOnUiThread.
        val thread = Thread { sendToUsers() }
        try {
            thread.start()
        } catch (_: Exception) {
        }
    }

    // 点击发送
    private fun sendToUsers() {
        selectedList.forEach {
            // Needs a non-null, non-empty msgList. Both paths that open the dialog check this
            // before it is shown.
            val sentList = msgList!!.map { send ->
                val sentMsg = buildForwardMsg("${it.uid}${System.currentTimeMillis()}:${send.mid}", send)
                sentMsg.to = it.uid
                sentMsg.to_name =
                    if (TextUtils.isEmpty(it.remark)) it.nickname else it.remark
                sentMsg.from_anchor =
                    if (it.role != 3) 0 else 1
                sentMsg.to_avatar = it.avatar
                sentMsg.type = "friend"
                // Stored under the conversation key type + uid, for example "friendu7".
                DbDao
                    .getOrCreate(applicationContext)
                    ?.insertMsg("${sentMsg.type}${sentMsg.to}", sentMsg)
                // A live event is posted when the recipient's uid equals P2PActivity.currentUid,
                // or TeamChatActivity.groupId, or both. In the last case it is posted twice.
                if (it.uid == P2PActivity.currentUid) {
                    EventBus.getDefault().post(MsgSend(sentMsg))
                }
                if (it.uid == TeamChatActivity.groupId) {
                    EventBus.getDefault().post(MsgSend(sentMsg))
                }
                sentMsg
            }
            // After all of a recipient's copies are built, one batch event goes out for that
            // recipient.
            EventBus
                .getDefault()
                .post(MsgBatch(sentList, it.uid, "friend"))
            // The last copy in message order is posted as read for that conversation.
            val lastMsg = sentList[sentList.size - 1]
            EventBus.getDefault().post(MsgRead(lastMsg))
            runOnUiThread { dismissLoadingDialog() }
            ForwardActivity.getInstance()?.finish()
            // 关闭当前界面
            finish()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    // 以当前登录用户为发送者复制一条消息
    private fun buildForwardMsg(mid: String, msg: MsgBean): MsgBean {
        // The sender fields come from the logged-in user cached in shared preferences under
        // "userCache".
        val user: BaseUserBean =
            SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java) as ExtUserBean
        val forwardMsg = MsgBean()
        forwardMsg.mid = mid
        forwardMsg.from = user.uid
        forwardMsg.avatar = user.avatar
        forwardMsg.nickname = user.nickname
        forwardMsg.content =
            if (!TextUtils.isEmpty(msg.localAudioPath) && NetUtils.fileExists(msg.localAudioPath))
                msg.localAudioPath
            else
                msg.content
        // The timestamp is in seconds: 12345678 ms gives 12345.
        forwardMsg.timestamp = (System.currentTimeMillis() / 1000).toInt()
        // Non-text copies start with msgStatus 1 and text copies with 0. Likewise, remark is kept
        // only for non-text messages.
        forwardMsg.msgStatus = if (msg.content_type != "txt") 1 else 0
        forwardMsg.orientation = 1
        forwardMsg.content_type = msg.content_type
        forwardMsg.remark = if (msg.content_type != "txt") msg.remark else ""
        forwardMsg.sendId = "verify:${System.currentTimeMillis()}:${msg.mid}"
        forwardMsg.setIsRead(true)
        return forwardMsg
    }

    // 发送
    private fun showForwardDialog() {
        // Needs at least one friend in selectedList. The dialog previews the message itself only
        // when exactly one is being forwarded; otherwise it shows just the count.
        loadingDialog = MessageDialog(this)
            .setContent(
                if (msgList!!.size == 1) msgList!![0] else null,
                selectedList.map { it.avatar }.toTypedArray(),
                selectedList[0].nickname,
                msgList!!.size,
                null,
                "friend"
            )
            .setOnConfirmListener { sure: View -> onConfirmClick(sure) }
        loadingDialog?.show()
    }

    // 加载本地用户信息
    private fun loadLocalUsers() {
        try {
            // Every user from the local database is unchecked before being handed to setUsers. The
            // content view is shown even if this read throws.
            DbDao.getOrCreate(this@ForwardNewChatActivity)
                ?.getAllBaseUsers()
                ?.let { userList ->
                    for (u: BaseUserBean in userList) {
                        u.isChecked = false
                    }
                    setUsers(userList)
                }
        } catch (_: java.lang.Exception) {}
        _binding
         .contentLayout
         .showContent()
    }

    // 排序
    private fun loadSortedUsers(userList: MutableList<BaseUserBean>) {
        try {
            // Sorts on the caller's background thread. mData is only changed inside runOnUiThread,
            // so the adapter never sees a half-sorted list.
            Collections.sort(userList, LetterComparator())
            runOnUiThread { mData.addAll(userList); refreshUsers() }
        } catch (_: java.lang.Exception) {}
    }

    // 刷新适配器数据
    private fun refreshUsers() {
        // Skipped once the activity is destroyed. originalRes is appended to, not replaced, so it
        // mirrors the rows just added.
        if (!this@ForwardNewChatActivity.isDestroyed) {
            originalRes.addAll(mData)
            adapter.notifyDataSetChanged()
        }
    }

    // 搜索功能,过滤用户列表
    private fun filterUsers(s: String) {
        // Matches the query against nickname or remark without case. A null field simply doesn't
        // match.
        val filteredList = originalRes.filter { user: BaseUserBean ->
            try {
                (user.nickname?.contains(
                    s, ignoreCase = true
                ) == true || user.remark?.contains(s, ignoreCase = true) == true)
            } catch (_: java.lang.Exception) {
                false
            }
        }
        mData.apply {
            clear()
            addAll(filteredList)
        }
        adapter.notifyDataSetChanged()
        if (mData.isEmpty()) {
            _binding.centerText.visibility = View.VISIBLE
            // The query is HTML-encoded before going into the Html-formatted message, so any
            // markup in it shows as plain text.
            _binding.centerText.text = Html.fromHtml(
                String.format(
                    resources.getString(R.string.search_no_result),
                    TextUtils.htmlEncode(s)
                )
            )
        } else {
            _binding.centerText.visibility = View.GONE
        }
    }

    // 获取好友列表
    fun loadFriendList(page: Int) {
        OkClientHelper
            .getWithActivity(
                this,
                "get_friend_list",
                FriendArraysData::class.java,
                object :
                    ResultHandler {
                    @SuppressLint("SetTextI18n")
                    override fun onFailure(bean: Any?) {
                        // Casts the response to FriendArraysData and appends its list to both
                        // mData and originalRes.
                        val list = (bean as FriendArraysData).data
                        if (list != null) {
                            mData.addAll(list.list)
                            originalRes.addAll(mData)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onSuccess(bean: Any?) {
                        // Fills the list from the local database rather than from the response
                        // body.
                        loadLocalUsers()
                    }
                }
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    @Synchronized
    fun setUsers(users: List<BaseUserBean>) { // 清空列表
        // mData is cleared here; the users are sorted on a background thread, then appended and
        // the adapter refreshed on the UI thread.
        mData.clear()
        // Sorts a copy of the list, so the caller's list is not reordered.
        Thread { this.loadSortedUsers(users.toMutableList()) }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so the destroyed activity is no longer reachable through it.
        instance = null
    }

    companion object {
        /**
         * Other screens can reach the open instance through this field. Only this class can set
         * it.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: ForwardNewChatActivity? = null
            private set
    }
}
