/*
 * Shows a ranked list of hot anchors: the top three go into a header view and the rest into a
 * RecyclerView below it, with follow buttons in both places. initView must run first because it
 * inflates the header that initData hands to the adapter, and initListener relies on the adapter
 * that initData builds. Follow taps from either the header or a row go through toggleFollow, which
 * posts the new state and then reloads the whole list through loadData. Scrolling fades the title
 * bar from transparent to an opaque colour over a fixed distance.
 */
package com.daldeLia.telegram.module.recommend

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ResultHandler
import app.network.ErrorMessages
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.HotAnchorData
import com.daldeLia.telegram.entity.live.TVUser
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.HotAnchorHeadView
import com.mob.pushsdk.MobPush
import app.ui.binding.AnchorHeadBinding
import app.ui.binding.ListWithToolbarBinding
import app.format.CountFormatter
import okhttp3.FormBody
import com.daldeLia.telegram.R
import app.util.DisplayUtils

class HotAnchorActivity : BaseEmptyActivity() {
    private lateinit var binding: ListWithToolbarBinding
    /**
     * Holds only the anchors after the first three and is the list the adapter draws, so it is
     * changed in place and never replaced.
     */
    private val mData: ArrayList<TVUser> by lazy { ArrayList() }
    /**
     * Running total of vertical scroll in pixels, built up from each dy in onScrolled; nothing
     * resets it on refresh.
     */
    private var scrollY = 0f
    private lateinit var adapter: BaseListAdapter<TVUser>
    private lateinit var headBinding: AnchorHeadBinding

    override fun createContentView(): View {
        binding = ListWithToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        val list = mData

        val head = headBinding.root
        adapter = object : BaseListAdapter<TVUser>(
            this,
            R.layout.item_hot_anchor,
            list,
            head,
        ) {
            // Fills one list row. The rank text adds 4 to the Int in the row's tag, so a tag of 0
            // reads "4" and a tag of 5 reads "9".
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder, item: TVUser) {
                // The first three anchors are shown in the header, so list ranks start after them
                helper.getTextView(R.id.tv_rank).text =
                    (helper.itemView.tag as Int + 4).toString()
                Glide.with(this@HotAnchorActivity)
                    .load(item.face).apply(
                        RequestOptions().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)
                    )
                    .into(helper.getImageView(R.id.iv_avatar))

                helper.getTextView(R.id.tv_nickname).text = item.nickname
                helper.getTextView(R.id.tv_num).text = CountFormatter.formatCount(item.num)
                // The button is selected only when is_follow is exactly 1; any other value shows
                // it unselected.
                helper.getView(R.id.btn_follow).isSelected = item.is_follow == 1

                // Hides the follow button on the current user's own row. The else branch must set
                // VISIBLE again because a recycled row view keeps the visibility of the row it
                // showed before.
                if (item.uid == App.uid) {
                    helper.getView(R.id.btn_follow).visibility = View.GONE
                } else {
                    helper.getView(R.id.btn_follow).visibility = View.VISIBLE
                }
                helper.getView(R.id.btn_follow).run {
                    setOnClickListener {
                        toggleFollow(item)
                    }
                }
            }
        }
        binding.recycler.adapter = adapter
        // Starts the first load only after the adapter is attached, so the response has an adapter
        // to notify.
        loadData(0)
    }

    override fun initListener() {
        binding.back.setOnClickListener { finish() }
        adapter.setOnItemClickListener { _, position ->
            val intent = Intent(this, AnchorInfoActivity::class.java)
            intent.putExtra("id", mData[position].member_id)
            startActivity(intent)
        }
        headBinding.headView.setOnItemAttentionListener(object : HotAnchorHeadView.OnItemAttentionListener {
            override fun onItemClick(position: Int, user: TVUser) {
                toggleFollow(user)
            }
        })
        // Scroll distance over which the title bar fades in: 44dp bar plus the status bar
        val mMax = 44 * resources.displayMetrics.density
        // For example, at density 3 the bar spans 132 px; with a 72 px status bar mSum is 204, so
        // 102 px of scroll gives alpha 0.5 and an alpha byte of 127.
        val mSum: Float = DisplayUtils.getStatusBarHeight(this) + mMax
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is negative when scrolling up, so scrollY falls back and the bar fades out
                // again; past mSum the alpha is held at 1.
                scrollY += dy
                val alpha = if (scrollY > mSum) 1f else scrollY / mSum
                binding.appBar.setBackgroundColor(Color.argb((255 * alpha).toInt(), 237, 75, 101))
            }
        })
        // Pull to refresh reloads from the start; loadData turns the spinner off in both of its
        // callbacks.
        binding.refresh.setOnRefreshListener { loadData(0) }
    }

    override fun initView() {

        binding.recycler.layoutManager = LinearLayoutManager(this)
        // Inflated against the RecyclerView without attaching it, so the adapter can place it as
        // its header; this must happen before initData reads headBinding.
        headBinding = AnchorHeadBinding.inflate(layoutInflater, binding.recycler, false)
        binding.refresh.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.refresh_color_start),
            ContextCompat.getColor(this, R.color.refresh_color_center),
            ContextCompat.getColor(this, R.color.refresh_color_end)
        )
    }

    /**
     * Sends the opposite of the current is_follow (0 becomes "1", any other value "0"). On code
     * 200 it flips the local flag, moves the follower count by one and adds or removes the push
     * tag built from member_id.
     */
    private fun toggleFollow(user: TVUser) {
        binding.trans.showLoading()
        OkClientHelper.postWithActivity(
            this, "follow_anchor", FormBody.Builder()
                .add("uid", user.uid)
                .add("is_follow", if (user.is_follow == 0) "1" else "0")
                .build(), BaseResData::class.java,
            object : ResultHandler {
                // This callback only shows a message and clears the loading overlay; the parsed
                // BaseResData with its code is handled in onFailure below.
                override fun onSuccess(o: Any?) {
                    showToast(ErrorMessages.getErrorMessage(o))
                    binding.trans.showContent()
                }

                override fun onFailure(any: Any?) {
                    binding.trans.showContent()
                    // The payload is cast to BaseResData, so this path expects the parsed response
                    // object rather than null.
                    val msg = any as BaseResData
                    if (msg.code == 200) {
                        user.is_follow = if (user.is_follow == 1) 0 else 1
                        if (user.is_follow == 1) {
                            user.num++
                            showToast(getString(R.string.follow_success))
                            MobPush.addTags(arrayOf("prod_a_${user.member_id}"))
                        } else {
                            user.num--
                            showToast(getString(R.string.unfollow_success))
                            MobPush.deleteTags(arrayOf("prod_a_${user.member_id}"))
                        }
                        // The reload refills the header and mData from the server, so the local
                        // count change above only stands until that response arrives.
                        loadData(0)
                    } else {
                        showToast(msg.msg)
                    }
                }
            })
    }

    /**
     * Fetches anchor_lists and splits the result: the whole list goes to the header, and items
     * from index 3 on replace mData. With a list of 5, the header gets all 5 and mData holds items
     * 3 and 4.
     */
    fun loadData(page: Int) {
        binding.trans.showLoading()
        OkClientHelper.getWithActivity(
            this, "anchor_lists",
            HotAnchorData::class.java,
            object : ResultHandler {
                override fun onSuccess(o: Any?) {
                    // This callback shows the error view; the parsed HotAnchorData is handled in
                    // onFailure.
                    binding.trans.showError()
                    binding.refresh.isRefreshing = false
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(any: Any?) {
                    binding.refresh.isRefreshing = false
                    val data = any as HotAnchorData
                    if (data.code == 200) {
                        val list = data.data
                        // A null list leaves both header and rows unchanged; a list of three or
                        // fewer updates only the header and keeps the earlier rows in mData.
                        list?.let {
                            headBinding.headView.setData(it)
                            // The header shows the first three, the list shows the rest
                            if (it.size > 3) {
                                mData.clear()
                                mData
                                    .addAll(it.subList(3, it.size))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // Content is shown whatever the code, so a non-200 response leaves the old
                    // data on screen without a message.
                    binding.trans.showContent()
                }
            })
    }
}
