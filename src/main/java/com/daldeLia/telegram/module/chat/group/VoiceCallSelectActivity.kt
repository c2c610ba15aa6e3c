/*
 * Lets the user pick group members for a group voice call and then start a new call or join one
 * already running. Two adapters share the same ExtUserBean objects: topData feeds a horizontal
 * strip of picked avatars, mData feeds the member rows, and each bean's isSelected flag keeps the
 * two lists in step. request(0) loads the members into mData and memberList, and the search box
 * filters memberList back into mData. Tapping the enabled start button runs request(1), which
 * reads the group detail and then opens VoiceCallActivity for a new call, joins the running call,
 * or shows a toast.
 */
package com.daldeLia.telegram.module.chat.group

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.group.AllGroupUserData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.chat.VoiceCallActivity
import com.daldeLia.telegram.net.OkClientHelper
import app.ui.binding.SearchBarBinding2
import app.event.CounterHolder
import app.voice.helper.findFirst
import app.network.ResultHandler
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.daldeLia.telegram.R
import app.common.SharedPrefsUtil
import app.common.TimeFormatter
import app.ui.SimpleTextWatcher

class VoiceCallSelectActivity : BaseAct() {
    private lateinit var _binding: SearchBarBinding2

    /**
     * Rows currently shown; the search filter replaces its contents, so it can be a subset of
     * memberList.
     */
    private val mData: ArrayList<ExtUserBean> by lazy { ArrayList() }

    /**
     * Picked members, at most 8; the current user is not in it until the call is started, when it
     * is appended.
     */
    private val topData: ArrayList<ExtUserBean> by lazy { ArrayList() }

    private lateinit var adapter: BaseListAdapter<ExtUserBean>

    private lateinit var topAdapter: BaseListAdapter<ExtUserBean>

    private var groupId:String? = null

    /**
     * Full unfiltered member list from request(0); null until that response arrives, so typing
     * before then changes nothing.
     */
    private var memberList:List<ExtUserBean>? = null

    /**
     * The user placing the call, appended to the call's user list when a new call starts.
     */
    private var currentUser: ExtUserBean? = null

    override fun createContentView(): View {
        _binding = SearchBarBinding2.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        groupId = intent.getStringExtra("gid")
        // The strip's adapter binds only the avatar; taps on an avatar are handled in
        // initListener.
        topAdapter = object :BaseListAdapter<ExtUserBean>(this, R.layout.item_voice_call_selected,topData){
            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                Glide.with(this@VoiceCallSelectActivity)
                    .asBitmap()
                    .load(bean!!.avatar)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.avatar_placeholder_small)
                    )
                    .into(holder!!.getImageView(R.id.iv_avatar))
            }
        }
        _binding.listViewOfImages.adapter = topAdapter
        adapter = object : BaseListAdapter<ExtUserBean>(this, R.layout.item_voice_call_member,mData){
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                holder!!.getView(R.id.iv_select).visibility = View.VISIBLE
                holder.getView(R.id.iv_select).isEnabled = false
                Glide.with(this@VoiceCallSelectActivity)
                    .load(bean!!.avatar)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.avatar_placeholder)
                    )
                    .into(holder.getImageView(R.id.iv_avatar))

                // The first non-empty of name, remarks, user_remark and nickname is shown, in that
                // order.
                holder.getTextView(R.id.tv_name).text = if (!TextUtils.isEmpty(bean.name)) {
                    bean.name
                } else if (!TextUtils.isEmpty(bean.remarks)) {
                    bean.remarks
                } else if (!TextUtils.isEmpty(bean.user_remark)) {
                    bean.user_remark
                } else {
                    bean.nickname
                }
                val alpha = if (bean.isGroupMenu) {
                    holder.getView(R.id.iv_select).isSelected = true
                    0.5F
                } else {
                    holder.getView(R.id.iv_select).isSelected = bean.isSelected
                    1F
                }
                holder.getView(R.id.iv_select).alpha = alpha
                holder.getView(R.id.avatar_layout).alpha = alpha
                holder.getView(R.id.tv_name).alpha = alpha
                holder.getView(R.id.online_dot).visibility = if (bean.state == "online"){
                    View.VISIBLE
                }else {
                    View.GONE
                }
                holder.getTextView(R.id.tv_status).visibility = View.VISIBLE
                // Offline rows show the time since logout, in seconds: for example now 1000 and
                // logout_timestamp 400 pass 600 to formatAgo.
                holder.getTextView(R.id.tv_status).text = if (bean.state == "online"){
                    getString(R.string.online)
                }else {
                    TimeFormatter.formatAgo(System.currentTimeMillis() / 1000 - bean.logout_timestamp,this@VoiceCallSelectActivity)
                }
                holder.itemView.isEnabled = !bean.isGroupMenu
                holder.itemView.setOnClickListener {
                    // Up to 8 others can be picked, so 9 people with the current user, which is
                    // the number in the toast. A picked row can still be tapped to unpick it when
                    // the strip is full.
                    if (topData.size < 8 || bean.isSelected) {
                        if (!topData.contains(bean)) {
                            bean.isSelected = true
                            topData.add(bean)
                            holder.getView(R.id.iv_select).isSelected = true
                            // The new entry was appended, so it is reported as inserted at the
                            // last position.
                            topAdapter.notifyItemInserted(topAdapter.itemCount - 1)
                        } else {
                            // The bean can sit anywhere in topData, so the whole strip is
                            // refreshed instead of one position.
                            bean.isSelected = false
                            topData.remove(bean)
                            holder.getView(R.id.iv_select).isSelected = false
                            topAdapter.notifyDataSetChanged()
                        }
                        _binding.txtSearch.isSelected = topData.size != 0
                        // the count includes the current user; it is hidden while no one else is selected
                        _binding.txtSearch.text =
                            "${getString(R.string.start_call)}${
                                "(${topData.size + 1})".replace(
                                    "(1)",
                                    ""
                                )
                            }"
                    } else {
                        this@VoiceCallSelectActivity.showToast(
                            String.format(getString(R.string.max_members_format), 9)
                        )
                    }
                }
            }
        }
        _binding.listViewOfDevices.layoutManager = LinearLayoutManager(this)
        _binding.listViewOfDevices.adapter = adapter
        // The current user is first read from the cached "userCache" object; request(0) replaces
        // it with the matching list entry if one is found.
        SharedPrefsUtil.getObject(this,"userCache",ExtUserBean::class.java)?.apply {
            currentUser = this
        }
        request(0)
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        _binding.bottomLayout.setOnClickListener { finish() }
        // Tapping an avatar unpicks it: the flag is cleared and the member row is refreshed before
        // removeAt, because topData[i] must still point at the bean.
        topAdapter.setOnItemClickListener { _, i ->
            topData[i].isSelected = false
            adapter.notifyItemChanged(mData.indexOf(topData[i]))
            topData.removeAt(i)
            topAdapter.notifyItemRemoved(i)
            topAdapter.notifyDataSetChanged()
            _binding.txtSearch.isSelected = topData.size > 0
            // The count is shown as (picks + 1) only while someone is picked, giving the same text
            // as the member-row click.
            _binding.txtSearch.text =
                "${getString(R.string.start_call)}${if (topData.size > 0) "(${topData.size + 1})" else ""}"
        }
        _binding.txtSearch.setOnClickListener {
            // The button is selected only while topData is non-empty, so with no picks a tap does
            // nothing.
            if (_binding.txtSearch.isSelected){
                _binding.transLayout.showLoading()
                request(1)
            }
        }

        _binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(string: Editable?) {
                memberList?.run {
                    // Only nickname is matched, case-sensitively, though a row may show a
                    // different name. Empty text matches every member and restores the full list.
                    // Picks survive filtering because isSelected lives on the beans.
                    val list = filter {
                        it.nickname.contains(string.toString())
                    }
                    mData.clear()
                    mData.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initView() {
        _binding.listViewOfImages.visibility = View.VISIBLE
        _binding.listViewOfImages.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        _binding.listViewOfDevices.layoutManager = LinearLayoutManager(this)
        _binding.txtSearchA2.text = getString(R.string.voice_call_title)
    }

    private fun request(type:Int){
        when(type){
            0-> {
                // Member list for the group id taken from the "gid" extra.
                val url = "lists_member_group/${groupId}"
                OkClientHelper.getWithActivity(
                    this, url, AllGroupUserData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(result: Any?) {

                        }

                        @SuppressLint("SetTextI18n")
                        override fun onFailure(result: Any?) {
                            // The member list is read in the onFailure callback, and onSuccess
                            // does nothing.
                            val data = (result as AllGroupUserData).data
                            data?.run {
                                this.lists?.run {
                                    // The entry whose uid equals App.uid becomes currentUser and
                                    // is flagged isGroupMenu, so its row stays locked as selected.
                                    findFirst { it.uid == App.uid }?.apply {
                                        currentUser = this
                                        isGroupMenu = true
                                    }
                                    mData.addAll(this)
                                    // The same list object is kept as the source that the search
                                    // filter reads from.
                                    memberList = this
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                )
            }
            1->{
                val url = "detail_group/${groupId}"
                OkClientHelper.getWithActivity(
                    this, url, GroupInfoData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(result: Any?) {
                            // Both callbacks hide the loading view that the start button showed.
                            _binding.transLayout.showContent()
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onFailure(result: Any?) {
                            _binding.transLayout.showContent()
                            val data = (result as GroupInfoData).data
                            data?.run {
                                // An empty agora_user_list and an empty agoraList are taken as no
                                // call running, so a new call is started.
                                if (TextUtils.isEmpty(group.agora_user_list) && group.agoraList.isNullOrEmpty()){
                                    startActivity(
                                        Intent(this@VoiceCallSelectActivity, VoiceCallActivity::class.java)
                                            .putExtra("id", groupId)
                                            .putExtra("type","group")
                                            .putParcelableArrayListExtra("user", topData.apply {
                                                // apply adds the current user to topData itself.
                                                // This argument is evaluated before the uidList
                                                // extra, so uidList includes the current user: two
                                                // picks give three uids joined as "[a,b,c]".
                                                currentUser?.run { add(this) }
                                            })
                                            .putExtra("uidList", topData.joinToString(",", "[", "]"){it.uid})
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    )
                                    // CounterHolder(0) is posted on the default EventBus before
                                    // this screen closes.
                                    EventBus.getDefault().post(CounterHolder(0))
                                    finish()
                                    return
                                }
                                // Joining the running call needs the current uid to be in
                                // agoraList and VoiceCallActivity.agoraServer to be null;
                                // otherwise a toast is shown and nothing else happens.
                                if (!group.agoraList.contains(App.uid) || VoiceCallActivity.agoraServer != null){
                                    this@VoiceCallSelectActivity.showToast(getString(R.string.cannot_join_call))
                                    return
                                }
                                // The join passes the group's voice_list as a bracketed
                                // comma-joined string, isJoin true, callStatus 1 and the group's
                                // token.
                                startActivity(
                                    Intent(this@VoiceCallSelectActivity, VoiceCallActivity::class.java)
                                        .putExtra("type","group")
                                        .putExtra("idList", group.voice_list.joinToString(",", "[", "]"))
                                        .putExtra("isJoin",true)
                                        .putExtra("callStatus",1)
                                        .putExtra("id", groupId)
                                        .putExtra("token",group.agora_uid_token)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                )
                                finish()
                            }
                        }
                    }
                )

            }
        }
    }
}
