/*
 * Shows the join requests for one group and lets the user agree to or refuse each one. initData
 * reads the group id, binds an adapter to the shared mData list and fetches the requests from
 * "apply_list_group/<gid>". Each row shows agree/refuse buttons while its operation is
 * "not_operated" and a status label otherwise. Agree and refuse POST to an endpoint keyed by the
 * request's nid. On a code-200 reply they post GroupApplyChange, rewrite that bean's operation in
 * place and refresh the list, so the row switches from buttons to status. Tapping a row opens
 * UserDetailsActivity for that requester.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.FriendsRequestData
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.ToolbarListBinding
import app.event.GroupApplyChange
import app.network.ErrorMessages
import app.network.ResultHandler

class JoinGroupAgreeActivity : BaseAct() {
    private lateinit var _binding: ToolbarListBinding
    private lateinit var adapter: BaseListAdapter<ExtUserBean>
    /**
     * The one list behind both the adapter and the item-click lookup; loading only appends to it,
     * so positions from the adapter index straight into it.
     */
    private val mData by lazy { ArrayList<ExtUserBean>() }
    private var groupId: String? = null
    override fun createContentView(): View {
        _binding = ToolbarListBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        groupId = intent.getStringExtra("gid")
        // The adapter receives the same list instance returned by getUserList, so adding to mData
        // and calling notifyDataSetChanged is enough to show new rows.
        adapter = object :
            BaseListAdapter<ExtUserBean>(this, R.layout.item_join_request, getUserList()) {
            override fun convert(helper: ItemViewHolder, data: ExtUserBean?) {
                Glide.with(this@JoinGroupAgreeActivity)
                    .asBitmap()
                    .load(data!!.avatar)
                    .apply(RequestOptions.placeholderOf(R.drawable.default_avatar))
                    .into(helper.getImageView(R.id.avatar))
                helper.getTextView(R.id.nickname).text = data.nickname
                val root = helper.getView(R.id.action_layout)
                // Action buttons are only shown while the request is still pending
                if (data.operation == "not_operated") {
                    helper.getTextView(R.id.status_text).visibility = View.GONE
                    root.visibility = View.VISIBLE
                } else {
                    helper.getTextView(R.id.status_text).visibility = View.VISIBLE
                    root.visibility = View.GONE
                }
                // Any value other than "agree" or "refuse", including "not_operated", maps to
                // status_other, but for "not_operated" that label is hidden above. For example,
                // "refuse" shows status_refused.
                val strRes = when (data.operation) {
                    "agree" -> R.string.status_agreed
                    "refuse" -> R.string.status_refused
                    else -> R.string.status_other
                }
                helper.getTextView(R.id.status_text).text =
                    this@JoinGroupAgreeActivity.getString(strRes)
                // Listeners are reassigned on every bind so a recycled row always acts on the bean
                // it currently displays.
                helper.getView(R.id.refuse_button)
                    .setOnClickListener { onRefuseClick(data) }
                helper.getView(R.id.agree_button)
                    .setOnClickListener { onAgreeClick(data) }
            }
        }
        _binding.chatList.adapter = adapter
        // adapter is lateinit and initListener calls setOnItemClickListener on it, so initData
        // must run before initListener.
        loadRequests(0)
    }

    override fun initListener() {
        _binding.appBarLayout.setOnClickListener { onBackClick(it) }
        adapter.setOnItemClickListener { _, position ->
            val intent = Intent(this, UserDetailsActivity::class.java)
            // position indexes mData directly, matching the adapter's order.
            intent.putExtra("uid", getUserList()[position].uid)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    override fun initView() {
        _binding.chatList.layoutManager = LinearLayoutManager(this)
    }

    private fun getUserList(): ArrayList<ExtUserBean> {
        return mData
    }

    private fun loadRequests(i: Int) {
        OkClientHelper.getWithActivity(this@JoinGroupAgreeActivity,
            "apply_list_group/$groupId",
            FriendsRequestData::class.java,
            object : ResultHandler {
                override fun onSuccess(errorData: Any?) {

                }

                // The parsed FriendsRequestData reply arrives here. A null data list leaves the
                // list unchanged, and the empty view is shown only if the list is still empty
                // afterwards.
                override fun onFailure(data: Any?) {
                    val data = data as FriendsRequestData
                    data.data?.let {
                        getUserList().addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                    if (getUserList().size == 0) {
                        _binding.content.showEmpty()
                    }
                }
            }
        )
    }

    private fun onRefuseClick(bean: ExtUserBean) {
        refuseRequest(bean)
    }

    private fun onAgreeClick(bean: ExtUserBean) {
        agreeRequest(bean)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun agreeRequest(bean: ExtUserBean) {
        _binding.content.showLoading()
        // The request is identified only by bean.nid in the path, and the POST sends an empty form
        // body.
        OkClientHelper.postWithActivity(this@JoinGroupAgreeActivity,
            "apply_agree_group/" + bean.nid, FormBody.Builder().build(),
            BaseResData::class.java, object : ResultHandler {
                // Shows the message ErrorMessages derives from the payload and clears loading, but
                // leaves the row's state untouched, so its buttons stay visible.
                override fun onSuccess(errorData: Any?) {
                    showToast(
                        ErrorMessages.getErrorMessage(
                            errorData
                        )
                    )
                    _binding.content.showContent()
                }

                // Loading is cleared before the code check, so it is dismissed whether or not the
                // server accepted the action.
                override fun onFailure(data: Any?) {
                    _binding.content.showContent()
                    val data = data as BaseResData
                    when (data.code) {
                        200 -> {
                            EventBus.getDefault().post(GroupApplyChange())
                            // The bean is the same object held in mData, so changing operation
                            // here and rebinding hides the buttons and shows the agreed label.
                            bean.operation = "agree"
                            adapter.notifyDataSetChanged()
                        }
                        else -> showToast(data.msg)
                    }
                }
            }
        )
    }

    private fun refuseRequest(bean: ExtUserBean) {
        _binding.content.showLoading()
        // Same flow as agreeRequest against the refuse endpoint, with the row ending as "refuse"
        // on a code-200 reply.
        OkClientHelper.postWithActivity(this@JoinGroupAgreeActivity,
            "apply_refuse_group/" + bean.nid, FormBody.Builder().build(),
            BaseResData::class.java, object : ResultHandler {
                override fun onSuccess(errorData: Any?) {
                    showToast(
                        ErrorMessages.getErrorMessage(
                            errorData
                        )
                    )
                    _binding.content.showContent()
                }

                override fun onFailure(data: Any?) {
                    _binding.content.showContent()
                    val data = data as BaseResData
                    when (data.code) {
                        200 -> {
                            EventBus.getDefault().post(GroupApplyChange())
                            bean.operation = "refuse"
                            adapter.notifyDataSetChanged()
                        }
                        else -> showToast(data.msg)
                    }
                }
            }
        )
    }
}
