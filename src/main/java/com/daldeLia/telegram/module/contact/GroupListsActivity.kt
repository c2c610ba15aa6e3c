/*
 * Shows the user's groups in a list with avatars and names, and opens a group chat when a row is
 * tapped. initView sets up the layout manager and footer, initData builds the adapter over the
 * shared groups list, and then initListener wires the clicks. loadGroups fetches the list from the
 * network, appends it to groups and refreshes the adapter and the footer count. It also copies
 * each group into the local database on a background thread, prunes recent group chats and posts
 * the group indexes on EventBus. While the activity is registered, EventBus events rename a row or
 * remove a group from that same list.
 */
package com.daldeLia.telegram.module.contact

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ContactInfo
import app.event.GroupName
import app.event.NamesWithIndex
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ResultHandler
import app.ui.binding.ProgressItemBinding as FootViewBinding
import app.ui.binding.ToolbarRecyclerBinding as GroupListBinding
import app.voice.helper.findFirst
import app.media.MessageProcessor as PhotoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.group.GroupListData
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.chat.search.SearchMoreGroupActivity as SearchGroupActivity
import com.daldeLia.telegram.net.OkClientHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupListsActivity : BaseAct() {

    private lateinit var binding: GroupListBinding
    private lateinit var adapter: BaseListAdapter<GroupDetailsBean>
    private lateinit var footView: FootViewBinding

    /**
     * Backing list for the screen; the adapter, the click handler, the load callback and both
     * event subscribers all read or change this one instance through groups.
     */
    private val mData by lazy { ArrayList<GroupDetailsBean>() }

    override fun createContentView(): View {
        binding = GroupListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The adapter is given the same list object, so changing groups and then calling a notify
        // method is enough to redraw the rows.
        adapter = object : BaseListAdapter<GroupDetailsBean>(this, R.layout.item_group_list, groups) {
            override fun convert(holder: ItemViewHolder?, bean: GroupDetailsBean?) {
                Glide.with(this@GroupListsActivity)
                    .load(PhotoUtil.echoFrom(bean!!.avatar))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.default_avatar)
                            .error(R.drawable.default_avatar)
                    )
                    .into(holder!!.getImageView(R.id.iv_avatar))
                // A non-empty remark wins; with remark "" or null the row shows groupname instead.
                holder.getTextView(R.id.tv_name).text = if (TextUtils.isEmpty(bean.remark)) bean.groupname else bean.remark
            }
        }
        binding.recyclerView.adapter = adapter
        // Reads footView and the layout manager, which are lateinit or set in initView, so initView must have
        // run before this.
        adapter.attachLoadMore(binding.recyclerView, binding.recyclerView.layoutManager,
            footView.root
        )
        adapter.setLoadState(ELoadState.NULLDATA)
        loadGroups(0)
    }

    override fun initListener() {
        binding.contentLayout.setOnClickListener { onBackClick(it) }
        adapter.setOnItemClickListener { view, position -> onItemClick(view, position) }
        binding.transLayout.findViewById<View>(R.id.btn_retry).setOnClickListener { onRefreshClick(it) }
        binding.imageView.setOnClickListener { onSearchClick(it) }
    }

    override fun initView() {
        binding.transLayout.showContent()
        binding.refreshLayout.setEnabled(false)
        binding.titleView.text = getString(R.string.my_groups)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.imageView.visibility = View.VISIBLE
        footView = FootViewBinding.inflate(layoutInflater, binding.recyclerView, false)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onItemClick(view: View, position: Int) {
        val intent = Intent(this, TeamChatActivity::class.java)
        // The position indexes groups directly, which is valid because the adapter displays that
        // same list.
        intent.putExtra("gid", groups[position].gid)
        intent.putExtra("name", groups[position].groupname)
        startActivity(intent)
    }

    private fun onRefreshClick(view: View) {
        loadGroups(0)
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(this, SearchGroupActivity::class.java))
    }

    // Deletes recent group chats whose group is no longer in the list.
    private fun cleanRecentGroups() {
        try {
            val db: DbDao? = DbDao.getOrCreate(applicationContext)
            val recentChats: Iterable<RecentChatBean?>? = db?.getRelChats()
            if (null != recentChats) {
                // First collects the recent chats of type "group", then deletes each one whose id
                // matches no gid in groups, checking every group for every recent chat. The
                // deletion key is type plus id, for example "group" + "42" gives "group42". Any
                // exception ends the pass silently, so some deletions may already have happened.
                val temps = ArrayList<RecentChatBean?>()
                for (recent: RecentChatBean? in recentChats) {
                    if (recent!!.type == "group") {
                        temps.add(recent)
                    }
                }
                for (recent: RecentChatBean? in temps) {
                    val lists = ArrayList<GroupDetailsBean?>()
                    for (group: GroupDetailsBean? in groups) {
                        if (recent!!.id == group!!.gid) {
                            lists.add(group)
                        }
                    }
                    if (lists.isEmpty()) {
                        val db: DbDao? = DbDao.getOrCreate(
                            applicationContext
                        )
                        db?.deleteRecentChat(recent!!.type + recent!!.id)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

/**
 * Returns mData itself rather than a copy, so additions and removals through groups change the
 * adapter's data.
 */
private val groups: ArrayList<GroupDetailsBean>
get() {
    return mData
}

    private fun loadGroups(page: Int) {
        OkClientHelper.getWithActivity(this,"lists_group",GroupListData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    binding.transLayout.showError()
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(obj: Any?) {
                    // The result is cast to GroupListData. A null data field skips the append, the
                    // database sync and the pruning, but the empty or content state and the
                    // EventBus post still run.
                    val data = (obj as GroupListData).data
                    if (null != data) {
                        // New entries are appended after whatever groups already holds.
                        groups.addAll(data)
                        adapter.notifyDataSetChanged()
                        // The footer shows the count followed by a unit string, for example 3
                        // groups gives "3" followed by group_count_unit.
                        footView.subtitle.text = groups.size.toString() + getString(R.string.group_count_unit)
                        // Stores the fetched groups in the local database.
                        Thread {
                            // Each fetched group is looked up by gid. A missing row is saved as
                            // is, and an existing row gets the remote avatar, name and remark
                            // copied onto it before it is updated. This runs on its own thread, so
                            // cleanRecentGroups below does not wait for the saves to finish.
                            for (remote: GroupDetailsBean? in data) {
                                val local: GroupDetailsBean? = DbDao.getOrCreate(applicationContext
                                )?.getGroupDetails(remote!!.gid)
                                if (null == local) {
                                    DbDao.getOrCreate(applicationContext
                                    )?.saveGroupDetails(remote!!)
                                    continue
                                }
                                local.avatar = remote!!.avatar
                                local.groupname = remote!!.groupname
                                local.remark = remote!!.remark
                                DbDao.getOrCreate(applicationContext
                                )?.updateGroupDetails(local)
                            }

                        }.start()
                        cleanRecentGroups()
                    }
                    // The empty state depends on the whole list after the append, not only on this
                    // response.
                    if (groups.isEmpty()) {
                        binding.transLayout.showEmpty()
                    } else {
                        binding.transLayout.showContent()
                    }
                    // Builds one "group-<gid>" key per group, for example gid 7 gives "group-7".
                    // The array is posted with the constant 2 in NamesWithIndex.
                    val indexes = java.util.ArrayList<String>()
                    for (group in groups) {
                        indexes.add("group-" + group.gid)
                    }
                    val names = indexes.toTypedArray()
                    EventBus.getDefault().post(NamesWithIndex(names, 2))
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupEvent(name: GroupName) {
        // Only the first group whose gid equals the event's groupId is renamed. Its index is then
        // used to refresh just that row.
        val group: GroupDetailsBean? = groups.findFirst { element: GroupDetailsBean -> name.groupId == element!!.gid }
        if (group == null) {
            return
        }
        group?.groupname = name.groupName
        adapter.notifyItemChanged(groups.indexOf(group))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun leaveGroupEvent(info: ContactInfo) {
        // Only events with status 1 and category "group" are handled; any other contact event is
        // ignored.
        if (info.status != 1 || info.category != "group") {
            return
        }
        // The event's uid is compared with the group gid.
        val group: GroupDetailsBean? = groups.findFirst { element: GroupDetailsBean -> info.uid == element!!.gid }
        if (group == null) {
            return
        }
        // Removing a row shifts positions, so the whole list is refreshed and the footer count is
        // rewritten.
        groups.remove(group)
        adapter.notifyDataSetChanged()
        footView.subtitle.text = groups.size.toString() + getString(R.string.group_count_unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
