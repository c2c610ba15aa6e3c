/*
 * Lets the user pick contacts from their friend list and create a group chat from them. On start
 * the friend list is fetched and shown in a vertical list with sticky letter headers. Tapping a
 * row toggles the contact into a horizontal strip of picked avatars; both lists hold the same bean
 * objects and share their isSelected flags. Search narrows the vertical list against an unfiltered
 * copy, and clearing the search restores it. The confirm title posts the picked uids as JSON, and
 * on code 200 it broadcasts a bind event, opens the team chat and closes this screen.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.BindGroupEvent
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ErrorMessages
import app.network.ResultHandler
import app.common.PrefsStore
import app.common.TimeFormatter
import app.ui.SimpleTextWatcher
import app.ui.StickyHeaderDecoration
import app.ui.binding.SearchListBinding3
import app.util.DisplayUtils
import com.daldeLia.telegram.R
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.CreateGroupData
import com.daldeLia.telegram.entity.FriendArraysData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody

class CreateGroupChatActivity : BaseAct() {


    /**
     * Rows currently shown in the vertical list. After a search this is a filtered subset of
     * originalRes.
     */
    private val mData: MutableList<ExtUserBean> by lazy {
        ArrayList()
    }
    /**
     * Contacts picked so far, in the order they were tapped. This list backs the horizontal strip
     * and the member list sent on create.
     */
    private val topData: MutableList<ExtUserBean> by lazy {
        ArrayList()
    }

    /**
     * Full friend list as fetched. It is the source that filtering and clearing the search rebuild
     * mData from.
     */
    private val originalRes = java.util.ArrayList<ExtUserBean>()

    /**
     * Assigned in initData and used by the listeners in initListener, so initData has to run
     * before initListener.
     */
    lateinit var adapter: BaseListAdapter<ExtUserBean>
    lateinit var topAdapter: BaseListAdapter<ExtUserBean>

    private lateinit var binding: SearchListBinding3


    override fun createContentView(): View {
        binding = SearchListBinding3.inflate(layoutInflater)
        return  binding.root
    }


    override fun initData() {

        topAdapter = object : BaseListAdapter<ExtUserBean>(
            this,
            R.layout.item_selected_member,
            topData
        ) {
            override fun convert(holder: ItemViewHolder, bean: ExtUserBean) {
                Glide.with(this@CreateGroupChatActivity)
                    .load(MessageProcessor.echoFrom(bean.avatar))
                    .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder.getImageView(R.id.iv_avatar))
            }
        }

        // The horizontal recycler shows only the picked contacts.
        binding.recyclerView.adapter = topAdapter

        adapter = object : BaseListAdapter<ExtUserBean>(
            this,
            R.layout.item_select_contact,
            mData
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder, bean: ExtUserBean) {

                holder.getView(R.id.cb_select).visibility = View.VISIBLE
                // The checkbox is display-only. Selection is toggled by the row click below and
                // mirrored onto the checkbox.
                holder.getView(R.id.cb_select).isEnabled = false


                Glide.with(this@CreateGroupChatActivity)
                    .asBitmap()
                    .load(bean.avatar)
                    .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.default_avatar))
                    .into(holder.getImageView(R.id.iv_avatar))



                // A non-empty remark becomes the main name, and the nickname moves to a labelled
                // second line. Without a remark the nickname alone is shown.
                var isShowRemark = !TextUtils.isEmpty(bean.remark)


                if (isShowRemark) {
                    holder.getTextView(R.id.tv_name).text = bean.remark

                    holder.getTextView(R.id.tv_nickname).text =
                        getString(R.string.nickname) + ": " + bean.nickname
                    holder.getTextView(R.id.tv_nickname).visibility = View.VISIBLE
                } else {
                    holder.getTextView(R.id.tv_nickname).visibility = View.GONE
                    holder.getTextView(R.id.tv_name).text = bean.nickname
                }


                // The state is read from the bean on every bind, so recycled rows never keep a
                // stale checkmark.
                if (bean.isSelected) holder.getView(R.id.cb_select).isSelected = true
                else holder.getView(R.id.cb_select).isSelected = false

                holder.getView(R.id.iv_online).visibility =
                    if (bean.state == "online") View.VISIBLE else View.GONE


                holder.getTextView(R.id.tv_state).visibility = View.VISIBLE
                // logout_timestamp is compared in seconds. For example, current time 1000 s and
                // logout 940 s pass 60 to formatAgo.
                holder.getTextView(R.id.tv_state).text =
                    if (bean.state == "online") getString(R.string.online) else TimeFormatter.formatAgo(
                        (System.currentTimeMillis() / 1000 - bean.logout_timestamp),
                        this@CreateGroupChatActivity
                    )



                holder.itemView.setOnClickListener { v ->

                    val isContain = topData.contains(bean)
                    if (!isContain) {

                        // The number of picks is capped at one less than the stored limit, which
                        // defaults to 999. With the default, the tap that would add a 999th
                        // contact is refused, because size is already 998.
                        if (topData.size >= PrefsStore.getInt(
                                applicationContext,
                                "group_member_limit",
                                999
                            ) - 1
                        ) {
                            this@CreateGroupChatActivity.showToast(
                                getString(R.string.group_member_limit_reached)
                            )
                            return@setOnClickListener
                        }

                        topData.add(bean)
                        bean.isSelected = true
                        holder.getView(R.id.cb_select).isSelected = true
                        // The new contact was appended, so it is reported as an insertion at the
                        // last position of the strip.
                        topAdapter.notifyItemInserted(topAdapter.itemCount - 1)
                    } else {
                        holder.getView(R.id.cb_select).isSelected = false
                        topData.remove(bean)
                        bean.isSelected = false
                        // The removed item's index is not tracked here, so the whole strip is
                        // rebound.
                        topAdapter.notifyDataSetChanged()
                    }

                    // The title's selected state and its "(n)" suffix track the pick count. For
                    // example, with 3 picks the suffix is "(3)", and with none the suffix is
                    // dropped.
                    binding.titleView.isSelected = topData.size > 0
                    binding.titleView.text = getString(R.string.create_group_confirm) +
                            if (topData.size > 0) "(${topData.size})" else ""
                }
            }
        }
        binding.secondRecyclerView.adapter = adapter
        val stickyDecoration = object : StickyHeaderDecoration(this) {
            override fun getHeaderText(position: Int): String {
                // Headers are read from mData, so after filtering they follow the filtered rows.
                return mData[position].letter
            }
        }
        // 设置标题的背景颜色
        stickyDecoration.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.sticky_header_bg))
        binding.secondRecyclerView.addItemDecoration(stickyDecoration)
        handleAction(1)

    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        // Tapping the content layout closes the screen without creating anything.
        binding.contentLayout.setOnClickListener {
            finish()
        }

        // Tapping an avatar in the strip unpicks that contact. Its row in the vertical list is
        // refreshed before removeAt, because the index lookup reads topData[pos].
        topAdapter.setOnItemClickListener { _, pos ->
            topData[pos].isSelected = false
            adapter.notifyItemChanged(mData.indexOf(topData[pos]))
            topData.removeAt(pos)
            topAdapter.notifyItemRemoved(pos)
            topAdapter.notifyDataSetChanged()

            binding.titleView.isSelected = topData.size > 0
            binding.titleView.text = getString(R.string.create_group_confirm) +
                    if (topData.size > 0) "(${topData.size})" else ""
        }

        binding.titleView.setOnClickListener {
            // The button is disabled to block repeated create requests. Both create callbacks
            // enable it again.
            binding.titleView.isEnabled = false
            synchronized(this@CreateGroupChatActivity) {
                binding.transLayout.showLoading()
                handleAction(0)
            }
        }
        // Retry reloads the friend list through the same load path used on start.
        binding.transLayout.findViewById<View>(R.id.tv_retry).setOnClickListener {
            handleAction(1)
        }


        binding.searchEdit.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Filtering runs only when the helper reports input. Returning true consumes the
                // search action, while false leaves it to the default handling.
                if (!DisplayUtils.isInputEmpty(
                        binding.searchEdit, 0
                    )
                ) {
                    filterContacts(binding.searchEdit.text.toString().trim())
                    return@OnEditorActionListener true
                }
            }
            return@OnEditorActionListener false
        })

        binding.searchEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Any exception here is swallowed, including the one thrown when editable is null.
                // Emptying the field restores the full list and hides the no-result message.
                try {
                    binding.imageView.visibility =
                        if (editable!!.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                    if (editable.isEmpty()) {
                        mData.clear()
                        mData.addAll(originalRes)
                        adapter.notifyDataSetChanged()
                        binding.subtitleView.visibility = View.GONE

                    }
                } catch (e: Exception) {
                }
            }
        })
        binding.imageView.setOnClickListener {
            // Setting empty text also fires the watcher above, which performs the same reset.
            binding.searchEdit.setText("")
            mData.clear()
            mData.addAll(originalRes)
            adapter.notifyDataSetChanged()
            binding.subtitleView.visibility = View.GONE
        }


    }

    override fun initView() {

        binding.secondRecyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this@CreateGroupChatActivity)
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                this@CreateGroupChatActivity, LinearLayoutManager.HORIZONTAL, false
            )

    }

    /**
     * Serialises the uid of every picked contact into a JSON array. For example, two picks give a
     * two-element array string.
     */
    private fun getMemberUidsJson(): String {
        val members = com.alibaba.fastjson.JSONArray()
        for (member in topData) {
            members.add(member.uid)
        }
        return members.toJSONString()
    }

    private fun filterContacts(query: String) {
        // Matching is a case-insensitive substring test on nickname or remark, and a null field
        // never matches. For example, the query "an" matches the nickname "Dan".
        val filteredList = originalRes.filter {
            try {
                it.nickname?.contains(query, ignoreCase = true) == true ||
                        it.remark?.contains(query, ignoreCase = true) == true

            } catch (e: Exception) {
                false
            }
        }


        mData.clear()
        mData.addAll(filteredList)
        adapter.notifyDataSetChanged()
        if (mData.isEmpty()) {
            binding.subtitleView.visibility = View.VISIBLE
            // The query is HTML-escaped before it goes into the format string, so markup
            // characters typed by the user show literally after Html.fromHtml.
            binding.subtitleView.text =
                Html.fromHtml(String.format(resources.getString(R.string.search_no_result), TextUtils.htmlEncode(query)))
        } else {
            binding.subtitleView.visibility = View.GONE
        }
    }

    /**
     * A type of 0 creates the group from topData, and 1 loads the friend list. Any other value
     * does nothing.
     */
    private fun handleAction(type: Int) {

        if (type == 0) {
            binding.transLayout.showLoading()


            OkClientHelper.postWithActivity(
                this@CreateGroupChatActivity,
                "create_group",
                FormBody.Builder().add("members", getMemberUidsJson()).build(),
                CreateGroupData::class.java,
                (object : ResultHandler {
                    // This callback only shows a message derived from result and restores the
                    // content view. It does not navigate.
                    override fun onSuccess(result: Any?) {
                        this@CreateGroupChatActivity.showToast(
                            ErrorMessages.getErrorMessage(result)
                        )
                        binding.transLayout.showContent()
                        binding.titleView.isEnabled = true
                    }

                    override fun onFailure(result: Any?) {
                        // This callback expects a CreateGroupData. Code 200 counts as success, and
                        // any other code shows the server's msg.
                        result as CreateGroupData
                        if (result.code == 200) {
                            this@CreateGroupChatActivity.showToast(
                                getString(R.string.create_group_success)
                            )

                            // Other components learn of the new group through an event whose id is
                            // "group-" followed by the gid.
                            EventBus.getDefault()
                                .post(BindGroupEvent("group-" + result.data.gid))

                            startActivity(
                                Intent(
                                    this@CreateGroupChatActivity,
                                    TeamChatActivity::class.java
                                )
                                    .putExtra(
                                        "gid",
                                        result.data.gid,
                                    )
                                    .putExtra(
                                        "name", result.data.groupname
                                    )
                            )
                            // The picker is finished so that Back from the chat does not return
                            // here.
                            this@CreateGroupChatActivity.finish()
                        }else{
                            this@CreateGroupChatActivity.showToast(
                                result.msg
                            )
                        }
                        // Both branches re-enable the button and leave the loading state.
                        binding.titleView.isEnabled = true
                        binding.transLayout.showContent()
                    }

                })
            )

        } else if (type == 1) {
            OkClientHelper.getWithActivity(
                this,
                "get_friend_list",
                FriendArraysData::class.java,
                (object : ResultHandler {
                    override fun onSuccess(result: Any?) {

                         // The error view, with its retry button, is shown only while the activity
                         // is still alive.
                         if (!DisplayUtils.isActivityDestroyed(this@CreateGroupChatActivity)) binding.transLayout.showError()
                    }

                    override fun onFailure(result: Any?) {
                        result as FriendArraysData
                        if (result.data != null) {

                            // mData and originalRes are filled with the same bean instances, so a
                            // selection made in a filtered list is still set when the full list is
                            // restored.
                            mData.addAll(result.data!!.list)
                            adapter.notifyDataSetChanged()
                            originalRes.addAll(result.data!!.list)
                            // Opened from a friend's chat details ("uid"): that friend starts picked.
                            mData.find { it.uid == intent.getStringExtra("uid") }?.let {
                                it.isSelected = true
                                topData.add(it)
                                topAdapter.notifyDataSetChanged()
                                adapter.notifyDataSetChanged()
                                binding.titleView.isSelected = true
                                // Exactly one contact is preselected here, so the suffix reads
                                // "(1)" unless earlier picks exist.
                                binding.titleView.text = getString(R.string.create_group_confirm) + "(${topData.size})"
                            }
                        }

                        // An empty result, or missing data with no earlier rows, shows the empty
                        // state instead of the list.
                        if (mData.isEmpty()) {
                            binding.transLayout.showEmpty()
                        } else {
                            binding.transLayout.showContent()
                        }
                    }

                })
            )
        }
    }


}
