package com.daldeLia.telegram.module.chat

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.TimeFormatter
import app.event.ContactInfo
import app.event.ForwardInfo
import app.event.GroupName
import app.event.GroupTarget
import app.event.MsgRead
import app.event.MsgWithIndex
import app.event.OptionalPair
import app.event.SocketTypeEvent
import app.event.UserCount
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.ui.binding.ChatListBinding
import app.voice.helper.findFirst
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.mylibrary.impl.HomeTabChangeListener
import com.daldeLia.telegram.R
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.module.chat.search.SearchAllActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home "recent" tab: the recent chats stored by DbDao (getRelChats), pinned rows first (newest pin
 * first), then the rest newest first. A row opens P2PActivity (friend) or TeamChatActivity (group);
 * the bus events from the chat, detail and socket code keep the rows and the stored table in step.
 */
class RecentChatParentFrag : BaseFragment(), HomeTabChangeListener {
    private lateinit var binding: ChatListBinding
    private lateinit var adapter: BaseListAdapter<RecentChatBean>
    private val mData: ArrayList<RecentChatBean> by lazy { NewRecentChatList() }

    override fun getLayoutId() = R.layout.chat_list

    override fun bindView(view: View): ViewBinding {
        binding = ChatListBinding.bind(view)
        return binding
    }

    override fun initView() {
        binding.connecting.visibility = View.GONE
        binding.bottom.visibility = View.GONE // the message search's Back (chat_list is shared)
        binding.searchbar.getChildAt(0).visibility = View.VISIBLE // the search bar's word (the message search's footer holds none)
        binding.chatList.layoutManager = LinearLayoutManager(requireContext())
        adapter = object : BaseListAdapter<RecentChatBean>(requireContext(), R.layout.item_recent_chat, mData) {
            override fun convert(holder: ItemViewHolder, bean: RecentChatBean) {
                Glide.with(this@RecentChatParentFrag)
                    .load(MessageProcessor.echoFrom(bean.avatar))
                    .apply(RequestOptions().centerCrop().placeholder(if (bean.type == "group") R.drawable.ico_default_group else R.drawable.default_avatar))
                    .into(holder.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text = displayName(bean)
                holder.getTextView(R.id.tv_content).text =
                    if (!TextUtils.isEmpty(bean.draft)) getString(R.string.draft_prefix) + bean.draft else contentText(bean)
                holder.getTextView(R.id.tv_time).text = if (bean.timestamp > 0) TimeFormatter.formatClock(bean.timestamp) else ""
                val unread = holder.getTextView(R.id.tv_unread)
                unread.visibility = if (bean.unread_count > 0) View.VISIBLE else View.GONE
                unread.text = if (bean.unread_count > 99) "99+" else bean.unread_count.toString()
            }
        }
        binding.chatList.adapter = adapter
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        loadChats()
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, position -> openChat(mData[position]) }
        binding.searchbar.setOnClickListener { startActivity(Intent(requireContext(), SearchAllActivity::class.java)) }
        binding.refresh.setOnRefreshListener {
            loadChats()
            binding.refresh.isRefreshing = false
        }
    }

    override fun onTabChange(index: Int) {
        if (index == 0 && isResumed) loadChats()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun displayName(bean: RecentChatBean): String? = when {
        !TextUtils.isEmpty(bean.remark) -> bean.remark
        !TextUtils.isEmpty(bean.nickname) -> bean.nickname
        else -> bean.name
    }

    private fun contentText(bean: RecentChatBean): String? = when (bean.content_type) {
        "img", "image" -> getString(R.string.msg_type_image)
        "video" -> getString(R.string.msg_type_video)
        "voice" -> getString(R.string.msg_type_voice)
        "file" -> getString(R.string.msg_type_file)
        else -> bean.content
    }

    private fun openChat(bean: RecentChatBean) {
        val intent = if (bean.type == "group") {
            Intent(requireContext(), TeamChatActivity::class.java).putExtra("gid", bean.id)
        } else {
            Intent(requireContext(), P2PActivity::class.java).putExtra("uid", bean.id).putExtra("draft", bean.draft)
        }
        startActivity(intent.putExtra("name", displayName(bean)))
    }

    private fun dao() = context?.let { DbDao.getOrCreate(it.applicationContext) }

    /** Reads the stored rows again and redraws. */
    private fun loadChats() {
        if (!::adapter.isInitialized) return
        mData.clear()
        dao()?.getRelChats()?.let { mData.addAll(it) }
        sortChats()
        if (mData.isEmpty()) binding.trans.showEmpty() else binding.trans.showContent()
    }

    /** Pinned rows (is_top 1) first by topTime, then the others by timestamp, newest first. */
    private fun sortChats() {
        val others = mData.filter(IsUnpinned)
        val pinned = mData.filterNot(IsNotPinned)
        mData.clear()
        mData.addAll(pinned.sortedWith(Comparator(NewestPinFirst)))
        mData.addAll(others.sortedWith(Comparator(NewestMessageFirst)))
        adapter.notifyDataSetChanged()
    }

    /** Writes a changed row back to its stored table row (key type + id). */
    private fun saveRow(bean: RecentChatBean) {
        val dao = dao() ?: return
        dao.getRecentChatById(bean.type + bean.id)?.let {
            it.bean = bean
            dao.updateRecentChat(it)
        }
    }

    private fun removeRow(bean: RecentChatBean) {
        mData.remove(bean)
        dao()?.deleteRecentChat(bean.type + bean.id)
        adapter.notifyDataSetChanged()
    }

    private fun togglePin(bean: RecentChatBean) {
        bean.is_top = if (bean.is_top == 1) 0 else 1
        bean.topTime = System.currentTimeMillis()
        dao()?.updateChatFlags(bean.type + bean.id, bean.is_top, bean.is_disturb, bean.topTime)
        saveRow(bean)
        sortChats()
    }

    private fun setMute(bean: RecentChatBean, disturb: Int) {
        bean.is_disturb = disturb
        dao()?.updateChatFlags(bean.type + bean.id, bean.is_top, bean.is_disturb, bean.topTime)
        saveRow(bean)
        adapter.notifyDataSetChanged()
    }

    /** Shows msg as the row's last message. */
    private fun showMsg(bean: RecentChatBean, msg: MsgBean) {
        bean.mid = msg.mid
        bean.content = msg.content
        bean.content_type = msg.content_type
        bean.timestamp = msg.timestamp
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operatorEvent(event: ContactInfo) {
        when (event.status) {
            // friend deleted / group left: the row goes
            0, 1 -> mData.findFirst(RemovedContactRow(event))?.let { removeRow(it) }
            2 -> mData.findFirst(RemarkedFriendRow(event))?.let {
                it.remark = event.remark
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            3 -> mData.findFirst(PinToggledGroupRow(event))?.let { togglePin(it) }
            9 -> mData.findFirst(PinToggledFriendRow(event))?.let { togglePin(it) }
            4 -> mData.findFirst(MuteToggledGroupRow(event))?.let { setMute(it, if (it.is_disturb == 1) 0 else 1) }
            8 -> mData.findFirst(MutedFriendRow(event))?.let { setMute(it, event.score) }
            19 -> mData.findFirst(MutedGroupRow(event))?.let { setMute(it, event.score) }
            6, 11 -> loadChats()
            // the last message was deleted: the row shows the newest one left
            7 -> mData.findFirst(MsgDeletedRow(event))?.let {
                val latest = dao()?.getLatestMsg(it.type + it.id)
                if (latest != null) showMsg(it, latest) else {
                    it.content = ""
                    it.content_type = "txt"
                }
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            10 -> mData.findFirst(DraftChangedRow(event))?.let {
                it.draft = event.remark
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            12 -> mData.findFirst(UnreadClearedRow(event))?.let {
                it.unread_count = 0
                dao()?.resetUnreadCount(event.uid)
                adapter.notifyDataSetChanged()
            }
            13 -> mData.findFirst(AvatarChangedGroupRow(event))?.let {
                it.avatar = event.remark
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            14 -> mData.findFirst(OnlineChangedFriendRow(event))?.let {
                it.isOnline = if (event.remark == "online") 1 else 0
                adapter.notifyDataSetChanged()
            }
            // a voice message was heard; category carries its mid
            15 -> mData.findFirst(VoiceHeardRow(event))?.takeIf { it.mid == event.category }?.let {
                it.readAudio = false
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            17 -> mData.findFirst(LiveChangedFriendRow(event))?.let {
                it.isLive = event.level ?: 0
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriendEvent(event: SocketTypeEvent) {
        when (event.type) {
            "removeFriend" -> mData.findFirst(RemovedFriendRow(event))?.let { removeRow(it) }
            "revoke" -> mData.findFirst(RevokedMsgRow(event))?.takeIf { it.mid == event.bean?.mid }?.let {
                it.content = getString(R.string.revokedNotice)
                it.content_type = "notice"
                saveRow(it)
                adapter.notifyDataSetChanged()
            }
            "init", "addFriend", "clearMsg", "syncTask" -> loadChats()
        }
    }

    /** Chat history cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupEvent(event: GroupTarget) {
        mData.findFirst(HistoryClearedRow(event))?.let {
            it.content = ""
            it.unread_count = 0
            saveRow(it)
            adapter.notifyDataSetChanged()
        }
    }

    /** Group remark changed (a null detail is the search-visibility switch). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupInfoChange(event: OptionalPair) {
        if (event.detail == null) return
        mData.findFirst(RemarkedGroupRow(event))?.let {
            it.remark = event.detail
            saveRow(it)
            adapter.notifyDataSetChanged()
        }
    }

    /** An own message was sent: its chat shows it and moves up; a chat not listed yet is created. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoEvent(event: MsgRead) {
        val msg = event.msg
        val row = mData.findFirst(if (msg.type == "group") SentGroupMsgRow(event) else SentFriendMsgRow(event))
        if (row != null) {
            showMsg(row, msg)
            row.draft = null
            saveRow(row)
            sortChats()
            return
        }
        val bean = RecentChatBean()
        bean.id = msg.to
        bean.type = msg.type
        bean.name = msg.to_name
        bean.avatar = msg.to_avatar
        showMsg(bean, msg)
        dao()?.saveRecentChat(bean.type + bean.id, bean)
        mData.add(bean)
        sortChats()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoEvent(event: GroupName) {
        mData.findFirst(RenamedGroupRow(event))?.let {
            it.name = event.groupName
            saveRow(it)
            adapter.notifyDataSetChanged()
        }
    }

    /** A received message: content, the stored unread count, to the top; an unknown chat reloads the stored rows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgInsertEvent(event: MsgWithIndex) {
        val row = mData.findFirst(if (event.msg.type == "group") ReceivedGroupMsgRow(event) else ReceivedFriendMsgRow(event))
        if (row == null) {
            loadChats()
            return
        }
        showMsg(row, event.msg)
        dao()?.getRecentChatById(row.type + row.id)?.let { row.unread_count = it.bean.unread_count } // counted by DbDao.refreshRecentChat
        sortChats()
    }

    /** A sent message got its server mid. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgStatus(event: ForwardInfo) {
        if (event.parentId == null) return
        mData.findFirst(SentMsgRow(event))?.let { it.mid = event.parentId }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userOffline(event: UserCount) {
        mData.findFirst(OfflineFriendRow(event))?.let {
            it.isOnline = 0
            adapter.notifyDataSetChanged()
        }
    }
}
