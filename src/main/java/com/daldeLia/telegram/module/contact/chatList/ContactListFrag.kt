package com.daldeLia.telegram.module.contact.chatList

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.LetterComparator
import app.common.PrefsStore
import app.event.ContactInfo
import app.event.SocketTypeEvent
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.binding.ContactTypeBinding
import app.ui.binding.ListWithSideBarBinding
import app.voice.helper.findFirst
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.mylibrary.impl.HomeTabChangeListener
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.FriendArraysData
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.module.contact.GroupListsActivity
import com.daldeLia.telegram.module.contact.NewNotifyActivity
import com.daldeLia.telegram.module.contact.SearchFriendActivity
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SideBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home "friends" tab: the friends (stored base users, refreshed from get_friend_list) sorted by
 * letter with a side bar; header rows open the friend requests (badge "applyFriendCount" + uid)
 * and the group list; a friend opens UserDetailsActivity.
 */
class ContactListFrag : BaseFragment(), HomeTabChangeListener {
    private lateinit var binding: ListWithSideBarBinding
    private lateinit var header: ContactTypeBinding
    private lateinit var adapter: BaseListAdapter<BaseUserBean>
    private val mData: ArrayList<BaseUserBean> by lazy { ArrayList<BaseUserBean>() }

    override fun getLayoutId() = R.layout.list_with_side_bar

    override fun bindView(view: View): ViewBinding {
        binding = ListWithSideBarBinding.bind(view)
        return binding
    }

    override fun initView() {
        binding.title.text = getString(R.string.search_title_first)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        header = ContactTypeBinding.inflate(layoutInflater, binding.recyclerView, false)
        adapter = object : BaseListAdapter<BaseUserBean>(requireContext(), R.layout.item_forward_friend, mData, header.root) {
            override fun convert(holder: ItemViewHolder, bean: BaseUserBean) {
                holder.getView(R.id.iv_select).visibility = View.GONE
                Glide.with(this@ContactListFrag)
                    .load(MessageProcessor.echoFrom(bean.avatar))
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text = if (TextUtils.isEmpty(bean.remark)) bean.nickname else bean.remark
                // A letter header opens each letter group (the tag is the row's index in mData).
                val position = holder.itemView.tag as Int
                val letterView = holder.getTextView(R.id.letter_header)
                letterView.text = bean.letter
                letterView.visibility =
                    if (position == 0 || mData[position - 1].letter != bean.letter) View.VISIBLE else View.GONE
            }
        }
        binding.recyclerView.adapter = adapter
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        showUsers(DbDao.getOrCreate(requireContext().applicationContext)?.getAllBaseUsers())
        loadFriends()
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, position ->
            startActivity(Intent(requireContext(), UserDetailsActivity::class.java).putExtra("uid", mData[position].uid))
        }
        header.firstType.setOnClickListener { startActivity(Intent(requireContext(), NewNotifyActivity::class.java)) }
        header.secondType.setOnClickListener { startActivity(Intent(requireContext(), GroupListsActivity::class.java)) }
        binding.contentLayout.setOnClickListener { startActivity(Intent(requireContext(), SearchFriendActivity::class.java)) }
        binding.sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
            override fun onLetterSelected(letter: String?) {
                val user = mData.findFirst { it.letter == letter } ?: return
                (binding.recyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(mData.indexOf(user) + adapter.headerCount, 0)
            }

            override fun onLetterReleased(letter: String?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        showApplyCount()
    }

    override fun onTabChange(index: Int) {
        if (index == 1 && isResumed) showApplyCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun showApplyCount() {
        header.firstType.setHintFlag(PrefsStore.getInt(requireContext(), "applyFriendCount" + App.uid, 0))
    }

    private fun showUsers(users: List<BaseUserBean>?) {
        mData.clear()
        users?.let { mData.addAll(it.sortedWith(LetterComparator())) }
        adapter.notifyDataSetChanged()
        binding.footerText.text = mData.size.toString()
        binding.transLayout.showContent()
    }

    /** Fetches the friend list, stores it (as MainPresenter.getFriends does) and shows it. */
    private fun loadFriends() {
        val appContext = context?.applicationContext ?: return
        // Replies come on the UI thread; the list is stored on a worker thread.
        OkClientHelper.getWithActivity(activity, "get_friend_list", FriendArraysData::class.java, object : ResultHandler {
            override fun onSuccess(obj: Any?) {
            }

            override fun onFailure(obj: Any?) {
                val list = (obj as FriendArraysData).data?.list ?: return
                Thread {
                    DbDao.getOrCreate(appContext)?.let {
                        it.deleteAllBaseUsers()
                        it.saveBaseUsers(list)
                        it.saveBaseUsersQuietly(list)
                    }
                }.start()
                if (isAdded) showUsers(list)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operatorEvent(event: ContactInfo) {
        when (event.status) {
            1 -> if (event.category == "friend") mData.findFirst { it.uid == event.uid }?.let {
                mData.remove(it)
                DbDao.getOrCreate(requireContext().applicationContext)?.userFriendDelete(event.uid)
                showUsers(ArrayList(mData))
            }
            2 -> mData.findFirst { it.uid == event.uid }?.let {
                it.remark = event.remark
                adapter.notifyDataSetChanged()
            }
            6 -> loadFriends()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriendEvent(event: SocketTypeEvent) {
        when (event.type) {
            "init", "addFriend", "removeFriend" -> loadFriends()
            "clearApplyCount" -> showApplyCount()
        }
    }
}
