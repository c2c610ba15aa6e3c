/*
 * Shows TVUser anchors in a RecyclerView with an empty state, opens AnchorInfoActivity on tap, and
 * toggles follow status over the network. setData fills dataHolder, the same list the adapter
 * renders. The follow icon checks login, then toggleFollow posts a request whose FollowCallback
 * flips is_follow and num on that same object, updates push tags and posts a UserPageInfo event
 * with page "anchor". The view is registered on EventBus only while attached, and it skips events
 * whose page is "anchor", which include the ones it posts itself.
 */
package com.daldeLia.telegram.widget.searchMatch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.mob.pushsdk.MobPush
import app.event.UserPageInfo
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.binding.RecyclerScreenBinding
import com.daldeLia.telegram.R
import app.voice.helper.showToast
import app.permission.PermissionUtils
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAnchorView : BaseLayout {

    /**
     * Assigned in getLayoutId; the constructor body reads it right after super returns, so it must
     * already be set by then.
     */
    lateinit var binding: RecyclerScreenBinding
    lateinit var adapter: BaseListAdapter<TVUser>
    /**
     * The adapter receives this same instance, so setData changes it in place and then only needs
     * to notify the adapter.
     */
    private val dataHolder by lazy { ArrayList<TVUser>() }

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding.contentView.setEmptyView(R.drawable.ic_follow_anchor, context.getString(R.string.follow_nothing))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.item_anchor_empty, binding.recyclerView, false)
        // The adapter keeps this view so its rows can call toggleFollow.
        adapter = AnchorAdapter(context, emptyView, this, R.layout.item_guard, dataHolder)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            startAnchorInfo(context, this, view, position)
        }
    }

    companion object {
        /**
         * Reads dataHolder by adapter position, so the position must be within the current list;
         * the "id" extra is that row's member_id.
         */
        fun startAnchorInfo(context: Context, recommendAnchorView: SearchAnchorView, view: View, position: Int) {
            context.startActivity(
                Intent(context, AnchorInfoActivity::class.java).apply {
                    putExtra("id", recommendAnchorView.dataHolder[position].member_id)
                }
            )
        }
    }

    override fun getLayoutId(): View {
        // attachToRoot is false; the root is returned for the base layout to add.
        binding = RecyclerScreenBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun attentionEvent(e: UserPageInfo) {
        // Skips events from this view's own toggles, which FollowCallback already refreshes with
        // notifyDataSetChanged.
        if (e.page == "anchor") return
        if (dataHolder.isNotEmpty()) {
            // Only the first row with a matching uid is refreshed; it rebinds from the TVUser
            // already in the list, since the event's fields are not copied into it.
            dataHolder.find { it.uid == e.uid }?.let {
                adapter.notifyItemChanged(dataHolder.indexOf(it))
            }
        }
    }

    class AnchorAdapter(
        val ctx: Context,
        emptyView: View,
        val view: SearchAnchorView,
        layoutResId: Int,
        data: ArrayList<TVUser>
    ) : BaseListAdapter<TVUser>(ctx, layoutResId, data, null, emptyView) {

        companion object {
            /**
             * Follow is toggled only when checkLogin returns true; the clicked view v is not used.
             */
            private fun checkLoginAndFollow(context: Context, view: SearchAnchorView, anchor: TVUser, v: View) {
                if (PermissionUtils.checkLogin(context, true)) {
                    view.toggleFollow(anchor)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: ItemViewHolder, item: TVUser) {
            Glide.with(ctx).load(item.face).into(helper.getImageView(R.id.coverImageView))
            helper.getTextView(R.id.titleTextView).text = item.nickname
            helper.getTextView(R.id.roomTextView).text = item.num.toString()
            // Selected state marks the icon as followed only when is_follow is 1; any other value
            // shows as not followed.
            helper.getView(R.id.iconImageView).isSelected = item.is_follow == 1
            helper.getView(R.id.iconImageView).setOnClickListener {
                checkLoginAndFollow(ctx, view, item, it)
            }
        }

    }

    fun toggleFollow(it: TVUser) {
        // The cast needs the view to sit in an Activity context; any other context throws
        // ClassCastException.
        val activity = context as Activity
        OkClientHelper.postWithActivity(
            activity,
            "follow_anchor",
            FormBody.Builder()
                .add("uid", it.uid)
                .add("is_follow", if (it.is_follow == 0) "1" else "0")
                .build(),
            BaseResData::class.java,
            FollowCallback(it, this)
        )
    }

    class FollowCallback(
        private val it: TVUser,
        private val view: SearchAnchorView
    ) : ResultHandler {

        override fun onSuccess(error: Any?) {
            view.context.showToast(ErrorMessages.getErrorMessage(error))
        }

        /**
         * With code 200 it flips is_follow and moves num by one, e.g. is_follow 0 and num 5 become
         * 1 and 6. Any other code shows the server's msg.
         */
        override fun onFailure(data: Any?) {
            val bean = data as com.daldeLia.telegram.entity.BaseResData
            if (bean.code == 200) {
                it.is_follow = if (it.is_follow == 1) 0 else 1
                if (it.is_follow == 1) {
                    it.num += 1
                    view.context.showToast(view.context.getString(R.string.follow_success))
                    // The tag is prod_a_ plus member_id; it is added on follow and deleted on
                    // unfollow.
                    MobPush.addTags(arrayOf("prod_a_${it.member_id}"))
                } else {
                    MobPush.deleteTags(arrayOf("prod_a_${it.member_id}"))
                    it.num -= 1
                    view.context.showToast(view.context.getString(R.string.unfollow))
                }
                // Passes the new state to other subscribers; the page "anchor" makes this view's
                // own handler ignore it.
                EventBus.getDefault().post(UserPageInfo(it.uid, it.is_follow, "anchor"))
                view.adapter.notifyDataSetChanged()
            } else {
                view.context.showToast(bean.msg)
            }
        }
    }

    /**
     * A null list clears the rows and shows the empty state.
     */
    fun setData(items: List<TVUser>?) {
        dataHolder.clear()
        items?.let {
            dataHolder.addAll(it)
        }
        adapter.notifyDataSetChanged()
        if (dataHolder.isEmpty()) {
            binding.contentView.showEmpty()
        } else {
            binding.contentView.showContent()
        }
    }

}
