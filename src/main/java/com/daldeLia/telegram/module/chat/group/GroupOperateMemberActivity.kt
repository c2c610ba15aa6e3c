package com.daldeLia.telegram.module.chat.group

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.binding.ToolbarListBinding3
import app.util.DisplayUtils
import app.voice.helper.deleteGroupMembers
import app.voice.helper.postForm
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.FriendArraysData
import com.daldeLia.telegram.entity.group.AllGroupUserData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody

// 添加/移除群成员 ("type" 0 add, 1 remove; "gid"; "role"). Add lists the friends not yet in the
// group, remove lists the members; the picked uids go to the server as a JSON array.
class GroupOperateMemberActivity : BaseAct() {
    private var groupId: String? = null
    private var type = 0
    private val mData = ArrayList<ExtUserBean>()
    private val selected = ArrayList<ExtUserBean>()
    private lateinit var binding: ToolbarListBinding3
    private lateinit var adapter: BaseListAdapter<ExtUserBean>

    override fun createContentView(): View {
        binding = ToolbarListBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        groupId = intent.getStringExtra("gid")
        type = intent.getIntExtra("type", 0)
        binding.countText.text = getString(R.string.group_members)
        binding.titleText.text = getString(R.string.confirm)
        adapter = object : BaseListAdapter<ExtUserBean>(this, R.layout.item_select_contact, mData) {
            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                Glide.with(this@GroupOperateMemberActivity).asBitmap().load(MessageProcessor.echoFrom(bean!!.avatar))
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder!!.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text = if (!TextUtils.isEmpty(bean.remark)) bean.remark else bean.nickname
                holder.getView(R.id.cb_select).isSelected = selected.contains(bean)
            }
        }
        binding.secondaryList.layoutManager = LinearLayoutManager(this)
        binding.secondaryList.adapter = adapter
        loadMembers()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initListener() {
        binding.headerContainer.setOnClickListener { finish() }
        adapter.setOnItemClickListener { _, position ->
            val bean = mData[position]
            if (!selected.remove(bean)) selected.add(bean)
            adapter.notifyItemChanged(position)
            binding.titleText.isSelected = selected.isNotEmpty()
            binding.titleText.text = getString(R.string.confirm) + if (selected.isNotEmpty()) "(${selected.size})" else ""
        }
        binding.titleText.setOnClickListener {
            if (selected.isEmpty()) return@setOnClickListener
            val members = com.alibaba.fastjson.JSONArray()
            selected.forEach { members.add(it.uid) }
            binding.transLayout.showLoading()
            val done: (Int, String) -> Unit = { code, msg ->
                binding.transLayout.showContent()
                showToast(msg)
                if (code == 200) finish()
            }
            if (type == 1) {
                deleteGroupMembers(groupId!!, members.toJSONString(), done)
            } else {
                postForm("add_member_group", FormBody.Builder().add("gid", groupId!!)
                    .add("members", members.toJSONString()).build(), done)
            }
        }
    }

    // Remove: every member but oneself; a role-2 admin cannot remove managers. Add: the friends
    // who are not members yet.
    private fun loadMembers() {
        binding.transLayout.showLoading()
        OkClientHelper.getWithActivity(this, "lists_member_group/$groupId", AllGroupUserData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    if (!DisplayUtils.isActivityDestroyed(this@GroupOperateMemberActivity)) binding.transLayout.showError()
                }

                override fun onFailure(obj: Any?) {
                    val data = (obj as AllGroupUserData).data
                    val memberUids = data?.lists?.map { it.uid } ?: emptyList()
                    if (type == 1) {
                        val managerUids = if (intent.getIntExtra("role", 1) == 2) data?.manager?.map { it.uid } ?: emptyList() else emptyList()
                        data?.lists?.filter { it.uid != App.uid && !managerUids.contains(it.uid) }?.let { mData.addAll(it) }
                        showList()
                    } else {
                        loadFriends(memberUids)
                    }
                }
            })
    }

    private fun loadFriends(memberUids: List<String?>) {
        OkClientHelper.getWithActivity(this, "get_friend_list", FriendArraysData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    if (!DisplayUtils.isActivityDestroyed(this@GroupOperateMemberActivity)) binding.transLayout.showError()
                }

                override fun onFailure(obj: Any?) {
                    (obj as FriendArraysData).data?.list?.filter { !memberUids.contains(it.uid) }?.let { mData.addAll(it) }
                    showList()
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showList() {
        if (mData.isEmpty()) binding.transLayout.showEmpty() else binding.transLayout.showContent()
        adapter.notifyDataSetChanged()
    }
}
