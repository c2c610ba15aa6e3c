package com.daldeLia.telegram.module.chat.group

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.binding.ToolbarListBinding3
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.group.AllGroupUserData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.net.OkClientHelper

// 群全部成员 ("gid", "isAllowAdd"): managers, then supervisors, then the other members; a tap
// opens the member's details.
class GroupAllUserActivity : BaseAct() {
    private var groupId: String? = null
    private val members = ArrayList<ExtUserBean>()
    private lateinit var binding: ToolbarListBinding3
    private lateinit var adapter: BaseListAdapter<ExtUserBean>

    override fun createContentView(): View {
        binding = ToolbarListBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        groupId = intent.getStringExtra("gid")
        binding.titleText.text = getString(R.string.label_all_members)
        adapter = object : BaseListAdapter<ExtUserBean>(this, R.layout.item_group_member, members) {
            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                Glide.with(this@GroupAllUserActivity).asBitmap().load(MessageProcessor.echoFrom(bean!!.avatar))
                    .apply(RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder!!.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text =
                    if (!TextUtils.isEmpty(bean.user_remark)) bean.user_remark else bean.nickname
                holder.getView(R.id.view_online).visibility = if (bean.state == "online") View.VISIBLE else View.GONE
                holder.getTextView(R.id.tv_identity).text = when (bean.identity) {
                    1 -> getString(R.string.manager)
                    2 -> getString(R.string.supervise)
                    else -> ""
                }
            }
        }
        binding.secondaryList.layoutManager = LinearLayoutManager(this)
        binding.secondaryList.adapter = adapter
        loadMembers()
    }

    override fun initListener() {
        binding.headerContainer.setOnClickListener { finish() }
        adapter.setOnItemClickListener { _, position ->
            startActivity(
                Intent(this, UserDetailsActivity::class.java)
                    .putExtra("uid", members[position].uid)
                    .putExtra("isAllowAdd", intent.getBooleanExtra("isAllowAdd", true))
            )
        }
    }

    private fun loadMembers() {
        binding.transLayout.showLoading()
        OkClientHelper.getWithActivity(this, "lists_member_group/$groupId", AllGroupUserData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    if (!DisplayUtils.isActivityDestroyed(this@GroupAllUserActivity)) binding.transLayout.showError()
                }

                @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
                override fun onFailure(obj: Any?) {
                    binding.transLayout.showContent()
                    val data = (obj as AllGroupUserData).data ?: return
                    data.manager?.forEach { it.identity = 1; members.add(it) }
                    data.supervise?.forEach { it.identity = 2; members.add(it) }
                    val privileged = members.map { it.uid }
                    data.lists?.forEach { if (!privileged.contains(it.uid)) members.add(it) }
                    binding.countText.text = getString(R.string.group_members) + "(" + data.total + ")"
                    adapter.notifyDataSetChanged()
                }
            })
    }
}
