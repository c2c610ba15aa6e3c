/*
 * Shows a paged list of followed live-room hosts and lets the user toggle push alerts per row, pin
 * or unpin a host through a long-press dialog, and unfollow. initView sets the layout manager and
 * the one-time guide overlay, initData builds the adapter and requests the first page, and
 * initListener wires the handlers. initListener reads the lateinit adapter, so it needs initData
 * to have run first. All network callbacks change the shared items list and page counter, which
 * the adapter renders.
 */
package com.daldeLia.telegram.module.user

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.UserAttentionData
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPush
import app.ui.binding.AttentionGuideBinding
import app.dialog.SimpleDialog
import app.network.ErrorMessages
import app.network.ResultHandler as OkCallback
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.daldeLia.telegram.R
import app.common.PrefsStore

/**
 * 用户的直播间关注列表页面(消息通知)
 */
class AttentionActivity : BaseAct() {

    /**
     * This is the adapter's own backing list, so every change made here is followed by
     * notifyDataSetChanged to keep the rows aligned.
     */
    private val items: ArrayList<TVUser> by lazy { arrayListOf() }
    private lateinit var adapter: BaseListAdapter<TVUser>
    /**
     * This is a 1-based page counter. onLoadMore increments it and onRefresh resets it, and
     * loadPage reads it both for the URL and to decide whether to clear items.
     */
    private var page = 1
    private lateinit var binding: AttentionGuideBinding

    override fun createContentView(): View {
        binding = AttentionGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        adapter = object : BaseListAdapter<TVUser>(this, R.layout.item_attention, items) {
            override fun convert(helper: ItemViewHolder, item: TVUser) {
                Glide.with(this@AttentionActivity).asBitmap().apply(RequestOptions().centerCrop()).load(item.face)
                    .apply(RequestOptions().placeholder(R.drawable.ic_avatar_default)).into(helper.getImageView(R.id.iv_avatar))
                helper.getTextView(R.id.tv_nickname).text = item.nickname
                helper.getTextView(R.id.tv_num).text = item.num.toString()
                helper.getView(R.id.iv_living).visibility = if (item.is_live == 1) View.VISIBLE else View.GONE
                // A selected item view marks a pinned row (is_top == 1); the other flags also use
                // 1 for on.
                helper.itemView.isSelected = item.is_top == 1
                helper.getView(R.id.ll_push).isSelected = item.is_push == 1
                // The label names the action a tap will take, so is_push 0 shows the enable text.
                helper.getTextView(R.id.tv_push).text =
                    getString(if (item.is_push == 0) R.string.enable_push else R.string.disable_push)
                // is_push is read at click time, so the action alternates. With is_push 0 the
                // click sends "push"; after success the flag becomes 1 and the next click sends
                // "not_push".
                helper.getView(R.id.ll_push).setOnClickListener {
                    // 设置直播间的提醒
                    updateUserSetting(if (item.is_push == 0) "push" else "not_push", item)
                }
            }
        }
        binding.list.adapter = adapter
        // The footer is inflated against the list for layout params but not attached, leaving
        // attachment to the adapter.
        adapter.attachLoadMore(binding.list, binding.list.layoutManager,
            LayoutInflater.from(this).inflate(R.layout.layout_load_more, binding.list, false))
        // Load-more starts disabled and is only switched to READY by a response whose next is 1.
        adapter.setLoadState(ELoadState.EMPTY)
        loadPage(0)
        binding.transLayout.setEmptyView(R.drawable.ic_empty, getString(R.string.no_attention))
    }

    override fun initListener() {
        binding.header.setOnClickListener(::onCloseClick)
        adapter.setOnItemClickListener(::onItemClick)
        adapter.setOnItemLongClickListener(::onItemLongClick)
        adapter.setOnLoadMoreListener(::onLoadMore)
        binding.refresh.setOnRefreshListener(::onRefresh)
        binding.attentionView.setOnClickListener(::onGuideDismiss)
    }

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(this)
        if (!PrefsStore.getBoolean(this, "guideAttention1", false)) {
            binding.attentionView.visibility = View.VISIBLE
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onItemClick(view: View, position: Int) {
        // position indexes items directly, so this depends on items and the adapter positions
        // staying in step.
        startActivity(Intent(this, AnchorInfoActivity::class.java)
            .putExtra("id", items[position].member_id))
    }

    private fun onItemLongClick(view: View, position: Int) {
        // The dialog gets the row's current is_top value. Its confirm callback passes back the
        // clicked view, whose id picks the action.
        SimpleDialog(this)
            .setMode(items[position].is_top)
            .setOnConfirmListener { onPopupMenuClick(position, it) }
            .show()
    }

    private fun onPopupMenuClick(position: Int, view: View) {
        when (view.id) {
            // This sends "topping" to pin an unpinned row and "cancel" otherwise. Ids other than
            // these two are ignored.
            R.id.text_third -> updateTopState(if (items[position].is_top == 0) "topping" else "cancel", items[position])
            R.id.text_second -> unfollowAnchor(items[position])
        }
    }

    private fun onLoadMore() {
        // The page advances before the request, so going from 1 to 2 requests
        // follow_anchor_list?page=2.
        ++page
        loadPage(0)
    }

    private fun onRefresh() {
        // Resetting to 1 makes the response clear the old items before adding new ones.
        page = 1
        loadPage(0)
    }

    private fun onGuideDismiss(view: View) {
        binding.attentionView.visibility = View.GONE
        PrefsStore.putBoolean(this, "guideAttention1", true)
    }

    private fun unfollowAnchor(b: TVUser) {
        // Posts is_follow 0 to follow_anchor for this host's uid.
        OkClientHelper.postWithActivity(
            this, "follow_anchor",
            FormBody.Builder().add("uid", b.uid).add("is_follow", "0").build(),
            BaseResData::class.java,
            object : OkCallback {
                override fun onSuccess(t: Any?) {
                    showToast(ErrorMessages.getErrorMessage(t))
                    binding.transLayout.showContent()
                }

                override fun onFailure(t: Any?) {
                    binding.transLayout.showContent()
                    (t as BaseResData).run {
                        if (code == 200) {
                            items.remove(b)
                            adapter.notifyDataSetChanged()
                            showToast(getString(R.string.unfollow_success))
                            // Deletes the same prod_a_ tag built from member_id that
                            // updateUserSetting adds when push is enabled.
                            MobPush.deleteTags(arrayOf("prod_a_" + b.member_id))
                            if (items.isEmpty()) binding.transLayout.showEmpty()
                        } else {
                            // 显示提示
                            showToast(msg)
                        }
                    }
                }
            })
    }

    private fun loadPage(mode: Int) {
        OkClientHelper.getWithActivity(this, "follow_anchor_list?page=$page",
            UserAttentionData::class.java,
            object : OkCallback {
                override fun onSuccess(t: Any?) {
                    // This path only stops the refresh spinner, disables load-more, and shows the
                    // empty view if nothing has been loaded.
                    if (items.isEmpty()) binding.transLayout.showEmpty()
                    binding.refresh.isRefreshing = false
                    adapter.setLoadState(ELoadState.EMPTY)
                }

                override fun onFailure(t: Any?) {
                    binding.refresh.isRefreshing = false
                    adapter.setLoadState(ELoadState.EMPTY)
                    (t as UserAttentionData).run {
                        // Page 1 replaces the list, and later pages append to it. A null list adds
                        // nothing.
                        if (page == 1) items.clear()
                        data.list?.let {
                            items.addAll(it)
                            adapter.notifyDataSetChanged()
                        }
                        if (items.isEmpty()) binding.transLayout.showEmpty()
                        else binding.transLayout.showContent()
                        // Only next == 1 re-enables load-more. Otherwise the EMPTY state set above
                        // stays and no further page is requested.
                        if (data.next == 1) {
                            adapter.setLoadState(ELoadState.READY)
                        }
                    }
                }
            })
    }

    private fun updateUserSetting(action: String, b: TVUser) {
        // The loading view is shown here, and both callbacks switch back to content.
        binding.transLayout.showLoading()
        OkClientHelper.postWithActivity(this, action,
            FormBody.Builder().add("uid", b.uid).build(),
            BaseResData::class.java,
            object : OkCallback {
                override fun onSuccess(t: Any?) {
                    binding.transLayout.showContent()
                    showToast(ErrorMessages.getErrorMessage(t))
                }

                override fun onFailure(t: Any?) {
                    binding.transLayout.showContent()
                    (t as BaseResData).run {
                        if (code == 200) {
                            // The local flag is flipped only after code 200, so the row follows
                            // the server's state.
                            b.is_push = if (b.is_push == 0) 1 else 0
                            showToast(getString(if (b.is_push == 1) R.string.push_enabled else R.string.push_disabled))
                            if (b.is_push == 1) {
                                // The push tag follows the new flag: it is added when push becomes
                                // 1 and deleted when it becomes 0.
                                MobPush.addTags(arrayOf("prod_a_" + b.member_id))
                            } else {
                                MobPush.deleteTags(arrayOf("prod_a_" + b.member_id))
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // 显示提示
                            showToast(msg)
                        }
                    }
                }
            })
    }

    /**
     * 置顶或取消[operation], [object]置顶或取消
     */
    private fun updateTopState(operation: String, `object`: TVUser) {
        // Unlike updateUserSetting, this shows no loading view while the request runs.
        OkClientHelper.postWithActivity(this, operation,
            FormBody.Builder().add("uid", `object`.uid).build(),
            BaseResData::class.java,
            object : OkCallback {
                override fun onSuccess(t: Any?) {
                    showToast(ErrorMessages.getErrorMessage(t))
                }

                override fun onFailure(t: Any?) {
                    (t as BaseResData).run {
                        if (code == 200) {
                            // After the flip, a pinned row moves to the front and an unpinned row
                            // moves to the end. For example, pinning C in [A,B,C] gives [C,A,B],
                            // and unpinning C then gives [A,B,C].
                            `object`.is_top = if (`object`.is_top == 1) 0 else 1

                            if (`object`.is_top == 1) {
                                // Removing the row before inserting it keeps it from appearing
                                // twice in the list.
                                items.remove(`object`)
                                items.add(0, `object`)
                            } else {
                                items.remove(`object`)
                                items.add(`object`)
                            }
                            adapter.notifyDataSetChanged()
                            showToast(
                                if (`object`.is_top == 1) getString(R.string.top_success)
                                else getString(R.string.cancel) + getString(R.string.top_suffix))
                        } else {
                            // 显示提示
                            showToast(msg)
                        }
                    }
                }
            })
    }
}
