/*
 * Shows the friend requests the current user has received as a paged list and opens a request's
 * details when a row is tapped. Refresh, load-more and retry all go through loadPage, which
 * fetches 20 rows for the shared page counter and then replaces or extends mData. The page counter
 * is rolled back when a load reports an error. ContactInfo events update a row's status in place,
 * and the companion holds the live instance until onDestroy clears it.
 */
package com.daldeLia.telegram.module.contact

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.FriendsRequestData
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.ToolbarRecyclerBinding
import app.util.DisplayUtils
import app.event.ContactInfo
import app.media.MessageProcessor
import app.network.ErrorMessages
import app.network.ResultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.PrefsStore
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.daldeLia.telegram.R
import app.common.TimeFormatter
import app.voice.helper.findFirst

class NewNotifyActivity : BaseAct() {
    /**
     * The adapter's backing list, changed only in place, so each change shows after a notify call.
     */
    private val mData by lazy { ArrayList<ExtUserBean>() }
    private lateinit var adapter: BaseListAdapter<ExtUserBean?>
    /**
     * One-based page number sent to the server: refresh resets it to 1, load-more advances it, and
     * an error on a later page steps it back.
     */
    private var page: Int = 1
    private lateinit var _binding: ToolbarRecyclerBinding

    override fun createContentView(): View {
        _binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // Registered here and unregistered in onDestroy, so operatorEvent only runs while this
        // screen exists.
        EventBus.getDefault().register(this)
        instance = this
        adapter = object : BaseListAdapter<ExtUserBean?>(
            this@NewNotifyActivity,
            R.layout.item_new_notify, mData
        ) {
            override fun convert(helper: ItemViewHolder, item: ExtUserBean?) {
                Glide.with(this@NewNotifyActivity).asBitmap().load(MessageProcessor.echoFrom(item!!.avatar))
                    .apply(RequestOptions().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar))
                    .into(helper.getImageView(R.id.iv_avatar))
                helper.getTextView(R.id.tv_nickname).text = item.nickname
                val tv_des = helper.getTextView(R.id.tv_time)
                tv_des.text = TimeFormatter.formatClock(item.timestamp.toInt())

                helper.getTextView(R.id.tv_msg).text = item.msg

                val tv_status = helper.getTextView(R.id.tv_status)
                // "agree" and "refuse" each get their own colour and text, and any other value,
                // null included, shows as pending.
                if (item.operation == "agree") {
                    tv_status.setTextColor(
                        ContextCompat.getColor(this@NewNotifyActivity, R.color.status_agree)
                    )
                    tv_status.text = getString(R.string.agreed)
                } else if (item.operation == "refuse") {
                    tv_status.setTextColor(
                        ContextCompat.getColor(this@NewNotifyActivity, R.color.status_refuse)
                    )
                    tv_status.text = getString(R.string.refused)
                } else {
                    tv_status.setTextColor(
                        ContextCompat.getColor(this@NewNotifyActivity, R.color.status_pending)
                    )
                    tv_status.text = getString(R.string.pending)
                }
            }
        }
        _binding.recyclerView.adapter = adapter
        // The load state is set to EMPTY just below, and only a response of 20 or more rows sets
        // it to READY.
        loadPage(0)
        adapter.attachLoadMore(
            _binding.recyclerView, _binding.recyclerView.layoutManager, LayoutInflater.from(this)
                .inflate(R.layout.layout_load_more, _binding.recyclerView, false)
        )
        adapter?.setLoadState(
            ELoadState.EMPTY
        )
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener {
           finish()
        }
        // Opens UserDetailsActivity with type 2 and the request's uid and message.
        adapter.setOnItemClickListener { view, position ->
            val item = this.mData[position]
            val intent = Intent(this, UserDetailsActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("uid", item.uid)
            // Only a request that is still pending is passed on with its id
            intent.putExtra(
                "nid",
                if (item.operation != "agree" && item.operation != "refuse") item.nid else ""
            )
            intent.putExtra("msg", item.msg)

            startActivity(intent)
        }

        _binding.transLayout.findViewById<View>(R.id.btn_retry).setOnClickListener { view->
            loadPage(0)
        }

        // Restarting at page 1 makes the next successful load clear mData before adding rows.
        _binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadPage(0)
        }

        // If this load reports an error, page is decremented again, so the next scroll asks for
        // the same page.
        adapter.setOnLoadMoreListener {
            page++
            loadPage(0)
        }
    }

    override fun initView() {
        _binding.titleView.text = getString(R.string.new_friends)
        _binding.recyclerView.layoutManager = LinearLayoutManager(this)
        _binding.transLayout.showContent()
    }

    /**
     * Only type 0 sends a request, and any other value does nothing.
     */
    fun loadPage(type: Int) {
        if (type == 0) OkClientHelper.getWithActivity(
            this@NewNotifyActivity,
            "apply_friend_lists?limit=20&page=$page",
            FriendsRequestData::class.java, object : ResultHandler {
                // Stops the spinner and toasts the result's message. It shows the error view only
                // when there is no network. After page 1 it also undoes the increment and sets
                // READY, so a failed page 3 leaves page at 2.
                override fun onSuccess(`object`: Any?) {
                    _binding.refreshLayout.isRefreshing = false
                    showToast(ErrorMessages.getErrorMessage(`object`))
                    if (!DisplayUtils.isNetworkAvailable(this@NewNotifyActivity)) {
                        _binding.transLayout.showError()
                    }
                    // Step back to the page that could not be loaded
                    if (page > 1) {
                        page--
                        adapter.setLoadState(
                            ELoadState.READY
                        )
                    }
                }

                // A null data list adds no rows and sets the load state to EMPTY.
                override fun onFailure(`object`: Any?) {
                    _binding.refreshLayout.isRefreshing = false
                    if ((`object` as FriendsRequestData).data != null) {
                        // The first page replaces the list and resets the stored applyFriendCount
                        // for the current uid to 0.
                        if (page == 1) {
                            mData.clear()
                            PrefsStore.putInt(
                                this@NewNotifyActivity, "applyFriendCount"+
                                        (App.uid), 0
                            )
                        }
                        mData.addAll(`object`.data!!)

                        adapter.notifyDataSetChanged()

                        // A full page suggests more rows: 20 rows gives READY and 7 gives EMPTY.
                        adapter.setLoadState(
                            if (`object`.data!!.size >= 20) ELoadState.READY else ELoadState.EMPTY
                        );
                    }

                    if (`object`.data == null) adapter.setLoadState(
                        ELoadState.EMPTY
                    )

                    // The check looks at the whole list, so an empty later page keeps the content
                    // view shown.
                    if (mData.isEmpty()) _binding.transLayout.showEmpty() else _binding.transLayout.showContent()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operatorEvent(contactInfo: ContactInfo) {
        // Status 5 marks the first row with that uid as refused and 6 marks it as agreed, also
        // clearing its nid. Other statuses are ignored.
        if (contactInfo.status == 5 || contactInfo.status == 6) {
            mData.findFirst { contactInfo.uid == it.uid }?.let {
                it.nid = null
                it.operation = if (contactInfo.status == 5) "refuse" else "agree"
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: NewNotifyActivity? = null

        /**
         * Returns the activity from initData until onDestroy, and null otherwise.
         */
        fun getInstance(): NewNotifyActivity? {
            return instance
        }
    }
}
