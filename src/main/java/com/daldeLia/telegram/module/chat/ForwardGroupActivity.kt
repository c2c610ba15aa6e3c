/*
 * Lets the user pick one or more groups and forward the message list passed in the "data" extra to
 * each of them. Groups load once into mData, which the list shows, and into originalRes, which
 * search filters from and restores from. The selectMode flag switches between two modes: in one,
 * tapping a row forwards to that group at once; in the other, tapped groups go into selectedList,
 * shown in a horizontal avatar strip and capped at 20. Both paths end in showForwardDialog, whose
 * confirm handler builds, stores and announces a copy of every message for every chosen group on a
 * background thread. initData uses _binding, so createContentView must run first.
 */
package com.daldeLia.telegram.module.chat

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.app.Dialog
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.group.GroupListData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import app.util.DisplayUtils
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.ComposeScreenBinding
import app.dialog.MessageDialog
import app.event.MsgBatch
import app.event.MsgRead
import app.event.MsgSend
import app.network.ResultHandler
import app.media.MessageProcessor
import app.ui.SimpleTextWatcher
import app.common.SharedPrefsUtil

class ForwardGroupActivity: BaseAct() {

    lateinit var _binding: ComposeScreenBinding
    lateinit var adapter: BaseListAdapter<GroupDetailsBean>
    private lateinit var selectedAdapter: BaseListAdapter<GroupDetailsBean>
    /**
     * Filled from the intent in initData; showForwardDialog dereferences it with !!.
     */
    private var messages: ArrayList<MsgBean>?=null
    private var dialog: Dialog?=null
    /**
     * Rows the main list currently shows: either the whole of originalRes or the latest search
     * result.
     */
    private val mData: ArrayList<GroupDetailsBean> by lazy { ArrayList() }
    // true: tapping a group forwards to it directly; false: groups are collected for a multi-forward
    private var selectMode = true
    /**
     * Groups chosen for forwarding. In direct mode it holds only the tapped group. It also backs
     * selectedAdapter, so each change is followed by a notifyDataSetChanged.
     */
    private val selectedList: ArrayList<GroupDetailsBean> by lazy { ArrayList() }
    /**
     * Full group list as loaded. Search never changes it.
     */
    private val originalRes: ArrayList<GroupDetailsBean> by lazy { ArrayList() }

    override fun createContentView(): View {
        _binding = ComposeScreenBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // The cast is to a non-null type, so the extra must be present.
        messages= intent.getSerializableExtra("data") as ArrayList<MsgBean>
        adapter = object : BaseListAdapter<GroupDetailsBean>(this, R.layout.item_forward_group, mData) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: GroupDetailsBean?) {
                // The checkmark shows only in multi-select mode. It is disabled so taps fall
                // through to the row's click listener.
                holder!!.getView(R.id.iv_select).visibility = if(selectMode) View.GONE else View.VISIBLE
                holder.getView(R.id.iv_select).isEnabled = false
                Glide.with(this@ForwardGroupActivity).asBitmap().load(MessageProcessor.echoFrom(bean!!.avatar)).apply(RequestOptions().placeholder(R.mipmap.default_avatar)).into(holder.getImageView(R.id.iv_avatar))
                holder.getTextView(R.id.tv_name).text = "${bean.groupname} (${bean.total})"
                holder.getView(R.id.iv_select).isSelected = bean.isSelected
                holder.itemView.setOnClickListener {
                    if (!selectMode) {
                        if (selectedList.contains(bean)) {
                            selectedList.remove(bean)
                        } else {
                            // With 20 groups already chosen, a 21st tap only shows the toast. The
                            // return comes before the isSelected flip, so the row stays
                            // unselected.
                            if (selectedList.size >= 20) {
                                val message = String.format(getString(R.string.select_max_count), 20)
                                showToast(message)
                                return@setOnClickListener
                            }
                            selectedList.add(bean)
                            // The strip scrolls to the group just appended at the last index.
                            _binding.messageList.smoothScrollToPosition(selectedList.size - 1)
                        }
                        // The flag flips after the list change, so isSelected always mirrors
                        // membership in selectedList.
                        bean.isSelected = !bean.isSelected
                        holder.getView(R.id.iv_select).isSelected = bean.isSelected
                        // The label shows the send text with the count, such as three groups
                        // giving "(3)" after it. With nothing chosen it shows the single_select
                        // text, and tapping it then returns to direct mode.
                        _binding.leftText.text = if (selectedList.isNotEmpty())
                            "${getString(R.string.send)}(${selectedList.size})" else getString(R.string.single_select)
                        selectedAdapter.notifyDataSetChanged()
                    } else {
                        // Direct mode: only the tapped group is kept, because showForwardDialog
                        // takes the dialog title from selectedList[0].
                        selectedList.clear()
                        if (!messages.isNullOrEmpty()) {
                            selectedList.add(bean)
                            showForwardDialog()
                        } else {
                            showToast(getString(R.string.forward_data_empty))
                        }
                    }
                }
            }
        }

        _binding.memberList.adapter = adapter

        // The strip adapter shares selectedList with the main adapter's click logic.
        selectedAdapter = object : BaseListAdapter<GroupDetailsBean>(this, R.layout.item_forward_avatar, selectedList) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: GroupDetailsBean?) {
                Glide.with(this@ForwardGroupActivity).load(MessageProcessor.echoFrom(bean!!.avatar)).apply(RequestOptions().centerCrop().placeholder(R.mipmap.default_avatar)).into(holder!!.getImageView(R.id.iv_avatar))
                // Tapping an avatar in the strip removes that group. Both lists are refreshed so
                // the main row's checkmark clears too.
                holder.itemView.setOnClickListener {
                    bean.isSelected = false
                    selectedList.remove(bean)
                    selectedAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    _binding.leftText.text = if (selectedList.isNotEmpty())
                        "${getString(R.string.send)}(${selectedList.size})" else getString(R.string.single_select)
                }
            }
        }
        _binding.messageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        _binding.messageList.adapter = selectedAdapter
        loadGroups(0)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initListener() {
        _binding.headerLayout.setOnClickListener {
            finish()
        }
        // Multi mode with nothing chosen goes back to direct mode. Multi mode with choices
        // forwards. Direct mode switches to multi mode.
        _binding.leftText.setOnClickListener {
            if (!selectMode) {
                // Flags are cleared so no stale checkmarks remain when the list is next switched
                // to multi mode.
                if (selectedList.isEmpty()) {
                    mData.forEach { it.isSelected = false }
                    selectMode = true
                    _binding.leftText.text = getString(R.string.multi_select)
                    _binding.messageList.visibility = View.GONE
                } else {
                    if (messages.isNullOrEmpty()) {
                        showToast(getString(R.string.forward_message_empty))
                        return@setOnClickListener
                    }
                    showForwardDialog()
                }
            } else {
                // Entering multi mode shows the strip and starts with an empty selection.
                _binding.messageList.visibility = View.VISIBLE
                selectedList.clear()
                _binding.leftText.text = getString(R.string.single_select)
                selectedAdapter.notifyDataSetChanged()
                selectMode = !selectMode
            }
            // This runs in every branch so the checkmark visibility in each row follows the new
            // selectMode.
            adapter.notifyDataSetChanged()
        }
        // Returning true consumes the search action only when a non-empty query was filtered.
        _binding.inputEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!DisplayUtils.isInputEmpty(_binding.inputEdit, 0)) {
                    filterGroups(_binding.inputEdit.text.toString().trim())
                    true
                } else false
            } else false
        }
        _binding.inputEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                try {
                    // The clear button shows only while there is text. Emptying the field restores
                    // the full list and hides the no-result text.
                    _binding.leftImage.visibility = if (editable!!.isEmpty()) View.GONE else View.VISIBLE
                    if (editable.isEmpty()) {
                        mData.clear()
                        mData.addAll(originalRes)
                        _binding.centerText.visibility = View.GONE
                        adapter.notifyDataSetChanged()
                    }
                } catch (_: Exception) {}
            }
        })
        _binding.leftImage.setOnClickListener {
            // setText("") also fires afterTextChanged, which does the same restore, so the list is
            // restored twice.
            _binding.inputEdit.setText("")
            mData.clear()
            mData.addAll(originalRes)
            _binding.centerText.visibility = View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        _binding.memberList.layoutManager = LinearLayoutManager(this)
        _binding.hintText.text = getString(R.string.select_group)
        _binding.hintText.visibility = View.VISIBLE
        _binding.bottomBar.visibility = View.GONE
    }

    private fun loadGroups(offset: Int) {
        // Both callbacks append to mData and originalRes without clearing them. On success the
        // rows come from the local database rather than from the response object. On failure they
        // come from the response entity's data.
        OkClientHelper.getWithActivity(this, "lists_group" ,GroupListData::class.java,
            object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    try {
                        val dbDao = DbDao.getOrCreate(applicationContext)
                        if(dbDao != null){
                            val data = dbDao.getAllGroups()
                            if(data != null){
                                mData.addAll(data)
                                originalRes.addAll(data)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                @SuppressLint("SetTextI18n")
                override fun onFailure(obj: Any?) {
                    val entity = obj as GroupListData
                    val data = entity.data
                    if (data != null) {
                            mData.addAll(data)
                            // Copies all of mData. On the first load that equals the rows just
                            // received.
                            originalRes.addAll(mData)
                            adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun filterGroups(query: String) {
        // A row matches if its groupname contains the query in any case. A row whose check throws
        // is treated as a non-match.
        val filtered = originalRes.filter {
            try {
                it.groupname.contains(query, ignoreCase = true)
            } catch (_: Exception) {
                false
            }
        }
        mData.clear()
        mData.addAll(filtered)
        adapter.notifyDataSetChanged()

        if (mData.isEmpty()) {
            _binding.centerText.visibility = View.VISIBLE
            // The query is HTML-encoded before it goes into the HTML message, so characters such
            // as < show literally.
            _binding.centerText.text = Html.fromHtml(String.format(resources.getString(R.string.search_no_result), TextUtils.htmlEncode(query)))
        } else {
            _binding.centerText.visibility = View.GONE
        }
    }

    /**
     * Builds an outgoing copy from the user cached under "userCache". The caller fills in the
     * recipient fields. Content prefers the local audio path when that file exists.
     */
    private fun buildForwardMsg(midValue: String, messageBean: MsgBean): MsgBean {
        val user = SharedPrefsUtil.getObject(this, "userCache", ExtUserBean::class.java)
        val forwardedMessageBean = MsgBean()
        forwardedMessageBean.mid = midValue
        forwardedMessageBean.from = user.uid
        forwardedMessageBean.avatar = user.avatar
        forwardedMessageBean.nickname = user.nickname
        forwardedMessageBean.content = if (!TextUtils.isEmpty(messageBean.localAudioPath) && NetUtils.fileExists(messageBean.localAudioPath)) messageBean.localAudioPath else messageBean.content
        // The timestamp is in seconds, so 5,999 ms becomes 5.
        forwardedMessageBean.timestamp = (System.currentTimeMillis() / 1000).toInt()
        // Non-"txt" messages get status 1 and keep their remark. Text messages get status 0 and an
        // empty remark.
        forwardedMessageBean.msgStatus = if (messageBean.content_type != "txt") 1 else 0
        forwardedMessageBean.orientation = 1
        forwardedMessageBean.content_type = messageBean.content_type
        forwardedMessageBean.remark = if (messageBean.content_type != "txt") messageBean.remark else ""
        forwardedMessageBean.sendId = "verify:${System.currentTimeMillis()}:${messageBean.mid}"
        forwardedMessageBean.isRead = true
        return forwardedMessageBean
    }

    private fun showForwardDialog() {
        // The dialog previews the message only when exactly one is forwarded. Otherwise it gets
        // null plus the count.
        val messageBean = if (messages!!.size == 1) messages!![0] else null
        // selectedList is non-empty here because both callers ensure it before calling, and the
        // title reads index 0.
        val avatars = selectedList.map { it.avatar }.toTypedArray()
        dialog = MessageDialog(this).setContent(
            messageBean, avatars,
            selectedList[0].groupname, messages!!.size, null, "group"
        ).setOnConfirmListener {
            mData.forEach { it.isSelected = false }
            try {
                // Database inserts and event posts run off the UI thread.
                Thread {
                    for (group in selectedList) {
                        val sortedList = ArrayList<MsgBean>()
                        for (msg in messages!!) {
                            // The new mid joins gid, current millis and the original mid: gid 42,
                            // millis 1000 and mid m7 give "421000:m7".
                            val msgBean = buildForwardMsg(
                                "${group.gid}${System.currentTimeMillis()}:${msg.mid}", msg
                            ).also {
                                it.to = group.gid
                                // The group's remark is preferred over its name as the recipient
                                // name.
                                it.to_name = if (!TextUtils.isEmpty(group.remark)) group.remark else group.groupname
                                it.to_avatar = group.avatar
                                it.type = "group"
                                sortedList.add(it)
                                DbDao.getOrCreate(applicationContext)?.insertMsg("group${group.gid}", it)
                                // If this group is the one currently shown by TeamChatActivity,
                                // MsgSend is posted for each copy.
                                if (group.gid == TeamChatActivity.groupId) {
                                    EventBus.getDefault().post(MsgSend(it))
                                }
                            }
                        }
                        // Per group, one MsgBatch carries all its copies and MsgRead carries the
                        // last one. This list is non-empty because every caller checks that
                        // messages is not empty before opening the dialog.
                        EventBus.getDefault().post(MsgBatch(sortedList, group.gid, "group"))
                        EventBus.getDefault().post(MsgRead(sortedList[sortedList.size - 1]))
                    }
                    // Only the dismiss is posted to the UI thread. The finish calls below run on
                    // this background thread.
                    runOnUiThread { dialog?.dismiss() }
                    // Closes the other forward screens too, when they exist.
                    ForwardActivity.getInstance()?.finish()
                    ForwardNewChatActivity.instance?.finish()
                    finish()
                }.start()
            } catch (_: Exception) {}
        }
        dialog?.show()
    }
}
