/*
 * Shows one live room's chat as a bottom-anchored list: history comes from get_room_msg through
 * OkClientHelper, live messages arrive as MsgEvent on EventBus, and staff can delete a message or
 * mute a sender from a row's dialog. openRoom or initData set the room fields, loadMessages fills
 * the shared messages list, and the adapter draws that same list, so changes to it are followed by
 * a notify call. Index 0 holds the newest entry and sits at the bottom because the layout manager
 * is reversed. bindView must run before initView and initData, and initData's EventBus
 * registration is undone in onDestroy.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.analysis.ColorPalette
import base.BaseFragment
import app.common.PrefsStore
import app.dialog.OptionsDialog
import app.dialog.UserConfirmDialog
import app.event.DeleteRoomHolder
import app.event.MsgEvent
import app.event.MsgSend
import app.event.NamesWithIndex
import app.event.SocketTypeEvent
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.media.MessageProcessor
import app.network.ResultHandler
import app.ui.SelectionListener
import app.ui.binding.ChatSearchBinding
import app.util.DisplayUtils
import app.voice.helper.MessageBuilder
import app.voice.helper.findFirst
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.getUserRole
import com.daldeLia.telegram.core.isGuest
import com.daldeLia.telegram.entity.AnchorData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.live.ChatRoomData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.EmojiTextView
import kotlin.random.Random
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SelectionListener so the input panel can report opening and closing; onSelected hides
 * the emoji panel on open and scrolls to the newest message on close.
 */
class ChatRoomFrag : BaseFragment(), SelectionListener {
    /**
     * Built in initData over the messages list itself, so it reads changes to that list directly
     * and only needs a notify afterwards; touching it before initData throws because it is
     * lateinit.
     */
    private lateinit var adapter: BaseListAdapter<MsgBean>
    /**
     * Bare room id. Live events are matched against "room-" plus this value, and deleteMsg sends
     * it as member_id.
     */
    private var roomId: String? = null
    private var anchorId: String? = null
    /**
     * Read from preferences in initView; while true, onRoomEvent drops incoming system-type
     * messages.
     */
    private var joinHint: Boolean = false

    /**
     * Overwritten from every history reply and passed to MessageProcessor.assignRoles for both
     * history and live messages, so live messages that arrive before the first reply are tagged
     * with null lists.
     */
    private var manage: Array<String>? = null
    private var service: Array<String>? = null
    private var assistant: Array<String>? = null
    /**
     * 1 marks the title selected and shows R.string.O; any other value shows R.string.e.
     */
    private var mode = 0

    /**
     * Used only as the member_id query of the type 2 anchor-detail request.
     */
    private var memberId: String? = null

    private lateinit var binding: ChatSearchBinding

    /**
     * Header values; when both this and avatarUrl are null, openRoom and initData fetch them with
     * loadMessages(2).
     */
    private var nickname: String? = null
    private var avatarUrl: String? = null

    /**
     * Newest first: live messages and page-1 history are inserted at index 0, which the reversed
     * layout draws at the bottom.
     */
    private val messages by lazy {
        ArrayList<MsgBean>()
    }

    /**
     * Cursor for the type 1 request: the mid of the txt/message entry that findFirst returns, so
     * system rows and other content types are never chosen; empty when the list is empty or
     * nothing matches.
     */
    val firstTextMid: String
        get() {
            if (messages.isNotEmpty()) {
                val temp: MsgBean? = messages.findFirst { it: MsgBean ->
                    it.content_type == "txt" && it.sub_type == "message"
                }
                return temp?.mid ?: ""
            }

            return ""
        }

    /**
     * Position 0 is the newest row at the bottom, and hiding countText clears the new-message
     * marker that onRoomEvent shows while the user is scrolled away.
     */
    private fun scrollToLatest() {
        binding.recyclerView.scrollToPosition(0)

        binding.countText.setVisibility(View.GONE)
    }

    //删除消息
    fun deleteMsg(b: MsgBean) {
        // Removes the row locally only after the server answers with code 200; the removal matches
        // b by equality, so the row's own bean must be passed.
        OkClientHelper.postWithActivity(
            requireActivity(), "del_room_msg",
            FormBody.Builder().add("mid", b.mid)
                .add("member_id", roomId.toString()).build(), BaseResData::class.java,
            object : ResultHandler {
                // Nothing runs here; the parsed reply is delivered to onFailure, which checks its
                // code.
                override fun onSuccess(responseData: Any?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(errorData: Any?) {
                    // The cast throws if errorData is null or not a BaseResData.
                    val data = errorData as BaseResData
                    if (data.code == 200) {
                        messages.remove(b)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    //禁言
    fun forbidSpeech(b: String) {
        // Sends the sender's uid and the room id; on code 200 every loaded message from that uid
        // disappears.
        OkClientHelper.postWithActivity(
            requireActivity(), "forbidden_speech",
            FormBody.Builder().add("uid", b)
                .add("room_id", roomId.toString()).build(), BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(responseData: Any?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onFailure(errorData: Any?) {
                    val data = errorData as BaseResData
                    if (data.code == 200) {
                        if (messages.size > 0) {
                            // Matches are collected first and removed in one removeAll, because
                            // removing from messages while iterating it would throw
                            // ConcurrentModificationException.
                            val remove = ArrayList<MsgBean>()

                            for (remove2 in messages) {
                                if (remove2.from == b) {
                                    remove.add(remove2)
                                }
                            }

                            messages.removeAll(remove)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Outside the code check, so the server message is toasted for failures as
                    // well as successes.
                    showToast(data.msg)
                }
            })
    }

    /**
     * Selects between replacing the list (1) and appending to its top end in the type 0 request;
     * openRoom resets it to 1.
     */
    private var page = 1

    /**
     * Each sender gets one random palette colour the first time it is seen and keeps it for this
     * fragment's lifetime; an empty ColorPalette.COLORS would make Random.nextInt throw.
     */
    private val nameColors = HashMap<String, String>() //名字颜色

    //type - 0 down拉取最新、1 init拉取最新、2头像名称卡片拉取
    fun loadMessages(type: Int) {
        // Guests get nothing for types 0 and 1, but type 2 runs for them too.
        when (type) {
            0 -> {
                if (isGuest()) return

                // Latest page of 20; the refresh spinner is stopped in both callbacks so it never
                // stays on.
                OkClientHelper.getWithActivity(
                    activity, "get_room_msg/$roomId?limit=20&type=down&page=${page}",
                    ChatRoomData::class.java, object : ResultHandler {
                        override fun onSuccess(responseData: Any?) {
                            binding.refreshLayout.setRefreshing(false)
                        }


                        @SuppressLint("NotifyDataSetChanged")
                        override fun onFailure(errorData: Any?) {
                            binding.refreshLayout.setRefreshing(false)
                            val data = errorData as ChatRoomData

                            // If data.data is null, reading it throws, and the catch keeps the
                            // previous role lists.
                            try {
                                manage = data.data.manage
                                service = data.data.service
                                assistant = data.data.assistant
                            } catch (e: java.lang.Exception) {
                            }

                            if (data.code == 200) {
                                if (data.data != null) {
                                    // Page 1 replaces everything. Each item is inserted at 0,
                                    // reversing the reply: [a, b, c] becomes [c, b, a], with c
                                    // drawn at the bottom.
                                    if (page == 1) {
                                        messages.clear()
                                        for (bean in data.data.data) {
                                            if (nameColors[bean.from] == null) nameColors[bean.from] =
                                                ColorPalette.COLORS[Random.nextInt(ColorPalette.COLORS.size)]

                                            bean.textColor = nameColors[bean.from]

                                            messages.add(
                                                0,
                                                MessageProcessor.assignRoles(
                                                    MessageProcessor.markAnchor(bean, anchorId),
                                                    manage, service, assistant
                                                )
                                            )
                                        }

                                        adapter.notifyDataSetChanged()
                                        binding.recyclerView.scrollToPosition(0)

                                        // Repeats the jump 200 ms later, after the new rows have
                                        // been laid out.
                                        binding.recyclerView.postDelayed({
                                            binding.recyclerView.scrollToPosition(0)
                                        }, 200)
                                    } else {
                                        // Other pages are reversed in place and appended at the
                                        // end, the top of the screen: [a, b, c] adds c, b, a after
                                        // the existing rows, then the list is scrolled to the last
                                        // index.
                                        data.data.data.reverse()

                                        for (bean in data.data.data) {
                                            if (nameColors[bean.from] == null) nameColors[bean.from] =
                                                ColorPalette.COLORS[Random.nextInt(ColorPalette.COLORS.size)]

                                            bean.textColor = nameColors[bean.from]

                                            messages.add(
                                                MessageProcessor.assignRoles(
                                                    MessageProcessor.markAnchor(bean, anchorId),
                                                    manage, service, assistant
                                                )
                                            )
                                        }

                                        binding.recyclerView.scrollToPosition(messages.size - 1)
                                        binding.recyclerView.postDelayed({
                                            binding.recyclerView.scrollToPosition(messages.size - 1)
                                        }, 200)

                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    })
            }
            1 -> {
                if (isGuest()) return

                // Up to 50 messages relative to the firstTextMid cursor; existing rows are kept
                // and each result is inserted at 0 in reply order, so the reply's last item ends
                // at the bottom and nothing checks for repeats.
                OkClientHelper.getWithActivity(
                    activity, "get_room_msg/$roomId?limit=50&mid=${if (messages.size == 0) "" else firstTextMid}&type=up",
                    ChatRoomData::class.java, object : ResultHandler {
                        override fun onSuccess(responseData: Any?) {
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onFailure(errorData: Any?) {
                            binding.refreshLayout.setRefreshing(false)
                            val data = errorData as ChatRoomData

                            try {
                                manage = data.data.manage
                                service = data.data.service
                                assistant = data.data.assistant
                            } catch (e: java.lang.Exception) {
                            }

                            if (data.code == 200) {
                                if (data.data != null) {
                                    for (bean in data.data.data) {
                                        if (nameColors[bean.from] == null) nameColors[bean.from] =
                                            ColorPalette.COLORS[Random.nextInt(ColorPalette.COLORS.size)]

                                        bean.textColor = nameColors[bean.from]

                                        messages.add(
                                            0,
                                            MessageProcessor.assignRoles(
                                                MessageProcessor.markAnchor(bean, anchorId),
                                                manage, service, assistant
                                            )
                                        )
                                    }

                                    adapter.notifyDataSetChanged()
                                    binding.recyclerView.scrollToPosition(0)
                                }
                            }
                        }
                    })
            }
            // Fills the header from the anchor's detail; leftLayout is hidden when that anchor's
            // uid is the current user's.
            2 -> OkClientHelper.getWithActivity(
                activity, "anchor/detail?member_id=$memberId",
                AnchorData::class.java, object : ResultHandler {
                    override fun onSuccess(responseData: Any?) {
                    }

                    override fun onFailure(errorData: Any?) {
                        val data = errorData as AnchorData

                        if (data.code == 200) {
                            Glide.with(this@ChatRoomFrag)
                                .load(data.data.detail.face).apply(RequestOptions.placeholderOf(R.mipmap.o))
                                .into(binding.icon)
                            binding.subtitleText.text =
                                data.data.detail.nickname
                            binding.leftLayout.setVisibility(if (data.data.detail.uid == App.uid) View.GONE else View.VISIBLE)
                        }
                    }
                })
        }
    }

    //加载锁定的房间
    @SuppressLint("SetTextI18n")
    fun openRoom(
        id: String,
        memberId: String,
        mode: Int,
        anchorId: String,
        avatarUrl: String?,
        nickname: String?
    ) {
        // Runs before or after the view exists. Without a binding it only stores the fields, which
        // initData later uses to load the room.
        this.mode = mode

        // Posted before roomId changes, so receivers get the previous room's "room-" name, not the
        // new one.
        if (roomId != null) {
            EventBus.getDefault().post(NamesWithIndex(arrayOf("room-$roomId"), 1))
        }

        this.memberId = memberId
        roomId = id
        this.anchorId = anchorId
        page = 1

        this.nickname = nickname
        this.avatarUrl = avatarUrl

        // With a view, the header is refreshed and page 1 is requested; old rows stay until that
        // reply clears them, and for guests loadMessages returns, so they stay.
        if (::binding.isInitialized) {
            binding.titleText.setSelected(this.mode == 1)
            binding.titleText.text =
                getString(if (this.mode == 1) R.string.O else R.string.e)
            binding.countText.setVisibility(View.GONE)

            page = 1
            loadMessages(0)

            Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.o))
                .into(binding.icon)
            binding.subtitleText.text = nickname

            if (anchorId == App.uid) {
                binding.leftLayout.setVisibility(View.GONE)
            } else {
                binding.leftLayout.setVisibility(View.VISIBLE)
            }

            // The type 2 request is made only when the caller supplied neither avatar nor name.
            if (avatarUrl == null && nickname == null) {
                loadMessages(2)
            }
        }
    }

    /**
     * Changes only the title's state and text; no messages are reloaded.
     */
    fun updateMode(mode: Int) {
        this.mode = mode

        if (::binding.isInitialized) {
            binding.titleText.setSelected(mode == 1)
            binding.titleText.text =
                getString(if (mode == 1) R.string.O else R.string.e)
        }
    }

    override fun onIndex(index: Int) {
    }

    /**
     * A socket "init" event triggers the type 1 request; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriendEvent(event: SocketTypeEvent) {
        when (event.type) {
            "init" -> loadMessages(1)
        }
    }

    /**
     * Any exception here is swallowed, so a call while the view is being torn down does nothing.
     */
    override fun onSelected(open: Boolean, type: Int) {
        try {
            if (::binding.isInitialized) {
                if (open) {
                    binding.emojiLayout.setVisibility(View.GONE)
                    binding.emojiLayout.setSelected(false)
                } else {
                    // The 50 ms delay lets the panel finish closing before the list jumps to the
                    // newest row.
                    binding.recyclerView.postDelayed({ this.scrollToLatest() }, 50)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun deleteMsgEvent(event: DeleteRoomHolder) {
        val roomDel = event.data.room_id == roomId

        if (!roomDel) {
            // Only the uid case needs a uid and a non-empty list; the room case scans regardless.
            if (TextUtils.isEmpty(event.data.uid) || messages.isEmpty()) return
        }

        try {
            val remove = ArrayList<MsgBean>()
            if (roomDel) {
                for (bean in messages) {
                    if (event.data.mid.contains(bean.mid)) {
                        remove.add(bean)
                    }
                }
            } else {
                for (bean in messages) {
                    if (event.data.uid == bean.from) {
                        remove.add(bean)
                    }
                }
            }

            // A failure while scanning returns before the notify, so the adapter is not refreshed.
            messages.removeAll(remove)
        } catch (ignore: java.lang.Exception) {
            return
        }

        // The adapter may not exist yet, since it is lateinit and created only in initData; the
        // catch keeps such an event from crashing.
        try {
            adapter.notifyDataSetChanged()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Stores the binding that initView, initData and the callbacks all use.
     */
    override fun bindView(v: View): ViewBinding {
        binding = ChatSearchBinding.bind(v)
        return binding
    }

    override fun getLayoutId(): Int
        = R.layout.X0

    override fun initData() {
        // Paired with the unregister in onDestroy; EventBus throws if the same object registers
        // twice.
        EventBus.getDefault().register(this)
        adapter = object : BaseListAdapter<MsgBean>(
            this@ChatRoomFrag.activity, R.layout.K1,
            messages
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder, item: MsgBean) {
                // System rows hide the badge and show their content alone in orange.
                if (item.content_type == "system") {
                    helper.getView(R.id.Fb).setVisibility(View.GONE)
                    helper.getTextView(R.id.V7).text = item.content
                    helper.getTextView(R.id.V7).setTextColor(Color.parseColor("#FFA800"))
                } else {
                    // Clears text left over from a recycled row before the new content is set.
                    helper.getTextView(R.id.V7).setText(null)
                    helper.getView(R.id.Fb).setVisibility(View.VISIBLE)

                    // Badge label by priority: anchor, then manager, customer service, assistant,
                    // else R.string.H3, which self messages also get.
                    helper.getTextView(R.id.Fb).setText(
                        if (item.isAnchor) getString(R.string.D3) else if (item.isManager) getString(
                            R.string.G3
                        ) else if (item.isCustomServer) getString(R.string.F3) else if (item.isAssistant) getString(
                            R.string.E3)
                        else getString(R.string.H3)
                    )
                    // Plain users get a rounded badge (3 dp radius) filled with their sender
                    // colour; Color.parseColor throws if textColor is null or malformed.
                    if (!item.isAnchor && !item.isManager && !item.isCustomServer && !item.isAssistant && !item.isSelf) {
                        val drawable = GradientDrawable()
                        drawable.setColor(Color.parseColor(item.textColor))
                        drawable.setCornerRadius(DisplayUtils.dpToPx(this@ChatRoomFrag.activity!!, 3f))
                        helper.getTextView(R.id.Fb).setBackgroundDrawable(drawable)
                    } else {
                        helper.getTextView(R.id.Fb).setBackgroundResource(
                            if (item.isAnchor) R.drawable.H else if (item.isManager) R.drawable.I else if (item.isCustomServer) R.drawable.G else if (item.isAssistant) R.drawable.J else if (item.isSelf) R.drawable.F else R.drawable.K
                        )
                    }

                    // Example: nickname "Ann" and content "hi" give "Ann: hi", with the colour
                    // span covering characters 0 to 5, the name and separator only.
                    val name =
                        (if (TextUtils.isEmpty(item.nickname)) item.from_name else item.nickname) + ": "
                    val ssb = SpannableString(name + item.content)
                    ssb.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(if (item.isAnchor) "#9F6EF6" else if (item.isManager) "#F06577" else if (item.isCustomServer) "#23A4FF" else if (item.isAssistant) "#cfb6fa" else if (item.isSelf) "#1FCDC9" else item.textColor)
                        ), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    (helper.getTextView(R.id.V7) as EmojiTextView).setEmojiText(ssb, 20f, null)
                    // Grey is the base colour for the message body; the span keeps the name prefix
                    // in its role or sender colour.
                    helper.getTextView(R.id.V7).setTextColor(Color.parseColor("#999999"))

                    // Role 3 may act only in the room whose anchor is the current user and never
                    // on staff or the anchor; roles 1, 2 and 5 may act on any row that is not a
                    // manager, service or assistant message, anchor rows included.
                    helper.itemView.setOnClickListener { v ->
                        if ((App.uid == anchorId && getUserRole() == 3 && !item.isManager
                                    && !item.isCustomServer && !item.isAnchor && !item.isAssistant)
                            || (getUserRole() == 1 && !item.isCustomServer && !item.isManager && !item.isAssistant)
                            || (getUserRole() == 2 && !item.isManager && !item.isCustomServer && !item.isAssistant)
                            || (getUserRole() == 5 && !item.isManager && !item.isCustomServer && !item.isAssistant)
                        ) {
                            UserConfirmDialog(requireContext())
                                .setUserName(if (TextUtils.isEmpty(item.nickname)) item.from_name else item.nickname)
                                .setOnConfirmListener { v1: View -> onMenuClick(item, v1) }
                                .show()
                        }
                    }
                }
            }

            // Dispatches on the id of the view the confirm dialog reports; other ids do nothing.
            private fun onMenuClick(item: MsgBean, v: View) {
                when (v.getId()) {
                    R.id.text_third -> deleteMsg(item)
                    // Delete acts at once. Mute asks for confirmation before forbidSpeech. The prompt
                    // names from_name first with nickname as the fallback, while the row text
                    // prefers nickname.
                    R.id.text_second -> OptionsDialog(requireContext())
                        .setTitleAndButton(
                            Html.fromHtml(
                                java.lang.String.format(
                                    resources.getString(R.string.Z0),
                                    if (item.from_name == null) item.nickname else item.from_name
                                )
                            ), getString(R.string.j0)
                        )
                        .setOnConfirmListener { v1: View -> onForbidClick(item, v1) }
                        .show()
                }
            }

            // Mutes by the row's from uid, which also removes that user's loaded messages on
            // success.
            private fun onForbidClick(item: MsgBean, v: View) {
                //禁言
                forbidSpeech(item.from)
            }
        }
        binding.titleText.setSelected(mode == 1)
        binding.titleText.text =
            getString(if (mode == 1) R.string.O else R.string.e)

        // Guests never see the title.
        binding.titleText.setVisibility(if (isGuest()) View.GONE else View.VISIBLE)

        binding.recyclerView.setAdapter(adapter)

        // roomId is set here only if openRoom ran before the view existed.
        if (!roomId.isNullOrEmpty()) {
            if (!isGuest()) loadMessages(0)

            Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.o))
                .into(binding.icon)
            binding.subtitleText.text = nickname

            if (anchorId == App.uid) {
                binding.leftLayout.setVisibility(View.GONE)
            } else {
                binding.leftLayout.setVisibility(View.VISIBLE)
            }

            //请求主播数据
            if (avatarUrl == null && nickname == null) {
                loadMessages(2)
            }
        }
    }

    override fun initView() {
        // The third argument already reverses the layout, so index 0 is drawn at the bottom;
        // stackFromEnd keeps a short list anchored to the bottom too.
        val layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL,
            true
        )
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.recyclerView.setLayoutManager(layoutManager)

        // Both preferences are keyed per user id and read once here, so later changes take effect
        // only when the view is rebuilt.
        joinHint =
            PrefsStore.getBoolean(activity, "roomChatJoinHint" + App.uid, false)
        binding.closeIcon.setSelected(joinHint)

        // With enter-to-send on, the keyboard shows a Send action and the field becomes
        // single-line text.
        if (PrefsStore.getBoolean(activity, "enterSendMsg" + App.uid, false)) {
            binding.inputText.setImeOptions(EditorInfo.IME_ACTION_SEND)
            binding.inputText.setInputType(InputType.TYPE_CLASS_TEXT)
        }
        // Every editor action reaches sendRoomMsg, which ignores anything but Send.
        binding.inputText.setOnEditorActionListener { _, actionId, _ -> sendRoomMsg(actionId) }
    }

    /**
     * The keyboard's Send action: the typed text goes to the room on the IM socket, which sends it
     * back to the room (onRoomEvent shows it). Blank text returns false and sends nothing.
     */
    private fun sendRoomMsg(actionId: Int): Boolean {
        val text = binding.inputText.text.toString().trim()
        val room = roomId
        if (actionId != EditorInfo.IME_ACTION_SEND || text.isEmpty() || room == null) return false
        // The message is tagged as a room message from the current uid before being wrapped in
        // MsgSend and posted.
        EventBus.getDefault().post(MsgSend(MessageBuilder.build(0, text, room) { it.type = "room"; it.from = App.uid }))
        binding.inputText.setText("")
        // True tells the editor the action was handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only when the fragment itself is destroyed, not when its view is.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onRoomEvent(event: MsgEvent) {
        // Guests ignore live messages, matching the guest checks in loadMessages.
        if (isGuest()) return

        if (event.msg.roomId == "room-$roomId") {
            //屏蔽入场信息，才加进去
            if (joinHint && event.msg.content_type == "system") return
            // Only non-system messages get a sender colour; system rows keep whatever textColor
            // they arrived with.
            if (event.msg.content_type != "system") {
                if (nameColors[event.msg.from] == null) nameColors[event.msg.from] =
                    ColorPalette.COLORS[Random.nextInt(ColorPalette.COLORS.size)]

                event.msg.textColor = nameColors[event.msg.from]
            }

            messages.add(
                0,
                MessageProcessor.assignRoles(
                    MessageProcessor.markAnchor(event.msg, anchorId),
                    manage, service, assistant
                )
            )
            // Example: reading older rows with position 5 first visible, another user's message is
            // inserted at 0 without moving the view and countText appears; the user's own
            // messages, lists under three rows, or a view already at the bottom refresh and jump
            // to the newest row.
            if ((binding.recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition() != 0 && messages.size >= 3 && event.msg.from != App.uid) {
                adapter.notifyItemInserted(0)
                binding.countText.setVisibility(View.VISIBLE)
            } else {
                adapter.notifyDataSetChanged()

                binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
