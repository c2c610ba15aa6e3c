/*
 * Shows a one-to-one chat with one friend inside a page of LiveActivity. Messages are held newest
 * first in a single list that backs a reversed RecyclerView. The list is filled from the local
 * database through loadHistory and grows through EventBus events for incoming messages, receipts,
 * send status and friend changes. switchChat sets the friend, mode and avatar and clears the list;
 * initData builds the adapter and then resolves whatever switchChat left pending, so either call
 * may come first. sendMsg writes a new outgoing message to the database, puts it at the top of the
 * list and posts a MediaPayload carrying the file path.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.compress.ImageCompressor
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.RecentChatListTable
import com.daldeLia.telegram.db.UserTable
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.PhotoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.module.live.LiveActivity
import com.daldeLia.telegram.msgType.MsgAudio
import com.daldeLia.telegram.msgType.MsgFile
import com.daldeLia.telegram.msgType.MsgNotify
import com.daldeLia.telegram.msgType.MsgPhoto
import com.daldeLia.telegram.msgType.MsgText
import com.daldeLia.telegram.msgType.MsgVideo
import com.daldeLia.telegram.net.OkClientHelper
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import base.BaseFragment
import app.network.ResultHandler
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.common.TickHandler
import compression.CompressCallback
import app.ui.binding.ChatWindowBinding
import app.dialog.InputDialog
import app.event.ContactInfo
import app.event.ForwardInfo
import app.event.MediaPayload
import app.event.MsgWithIndex
import app.event.SocketBeanHolder
import app.event.SocketTypeEvent
import app.voice.helper.MessageBuilder
import app.voice.helper.findFirst
import app.voice.helper.getExifRotation
import app.voice.helper.markMessageRead
import app.ui.SelectionListener
import app.media.MessageProcessor
import app.common.TimeFormatter
import time.TimeUtils
import app.util.DisplayUtils

/**
 * The host reports page selection through onSelected and the tab index through onIndex, as
 * declared by SelectionListener.
 */
class ChatFrag : BaseFragment(), SelectionListener {
    private lateinit var binding: ChatWindowBinding

    /**
     * Set to true when onIndex reports index 3, and to false for any other index.
     */
    private var isVideoMode = false

    /**
     * Used only by postDelayedAction to run work 200 ms later.
     */
    private val handler = TickHandler()

    /**
     * loadHistory treats 0 as the first page: it then shows the greeting on an empty result,
     * scrolls to the newest message and sends a read mark. switchChat sets it back to 0.
     */
    private var pageOffset: Int = 0

    private lateinit var adapter: BaseListAdapter<MsgBean>

    /**
     * Index 0 holds the newest message: new messages are inserted at 0, and the layout manager is
     * reversed so index 0 is drawn at the bottom.
     */
    private val messages: ArrayList<MsgBean> by lazy { ArrayList<MsgBean>() }

    /**
     * Null until switchChat runs. Database calls use the key "friend$friendId", and buildMsgBean
     * and sendMsg force-unwrap it, so sending before a chat is chosen throws.
     */
    private var friendId: String? = null

    /**
     * 1 means an established friend chat: history is loaded and onIndex clears unread counts. Any
     * other value makes onIndex offer a friend-request dialog instead.
     */
    private var chatType: Int = 0

    /**
     * Looked up from DbDao once both a friend and the binding exist. When present, outgoing
     * messages take the recipient avatar from it.
     */
    private var friendTable: UserTable? = null

    /**
     * Read only for the greeting placeholder that loadHistory shows on an empty first page.
     */
    private var avatar: String? = null

    /**
     * Loaded in initData from the "userCache" preference. It supplies the sender uid, avatar and
     * nickname of outgoing messages, so buildMsgBean throws if it runs before initData.
     */
    private lateinit var userInfo: ExtUserBean

    /**
     * Passed to queryMsgPage as lastId to choose which page is read.
     */
    private var cursorId: Long? = null

    /**
     * Request code 1 in onActivityResult reads the captured image from this path. When it is null,
     * the camera result is ignored.
     */
    private var cameraPath: String? = null

    /**
     * The delete loop runs only while this is true and stops within one 200 ms step after it turns
     * false.
     */
    private var isDeleting = false

    // Keeps sending backspace while the input has text and deletion is held
    private var deleteRunnable = Runnable {
        // Each pass blocks the calling thread for 200 ms and posts one backspace to the input
        // view's thread. For example, five characters left means about one second of deletions.
        while (binding.inputEdit.text.toString().isNotEmpty() && isDeleting) {
            SystemClock.sleep(200)
            binding.inputEdit.post { sendBackspace() }
        }
    }

    private fun sendBackspace() {
        // The DEL key code is passed as the keyCode argument; the KeyEvent given alongside is a
        // bare down event.
        binding.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, KeyEvent(0, 0))
    }

    /**
     * Casts the host to LiveActivity; any exception, including a different host type, is
     * swallowed.
     */
    private fun backToLive(view: View) {
        try {
            (activity as LiveActivity).scrollToCurrentPage()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Storing the binding here is what makes the isInitialized checks in switchChat, onIndex and
     * onSelected pass.
     */
    override fun bindView(view: View): ViewBinding =
        ChatWindowBinding.bind(view).also { binding = it }

    override fun getLayoutId(): Int = R.layout.chat_window

    /**
     * The order matters: userInfo must exist before anything is sent, and the adapter must be
     * attached before loadHistory notifies it.
     */
    override fun initData() {
        userInfo = SharedPrefsUtil.getObject(requireContext(), "userCache", ExtUserBean::class.java)
        EventBus.getDefault().register(this)
        // mViewHolders keeps every holder this adapter has bound, so status changes can reach the
        // view showing a given message without knowing its position.
        adapter = object : BaseListAdapter<MsgBean>(activity, R.layout.item_chat_msg, messages) {
            private val mViewHolders: MutableList<ItemViewHolder> = mutableListOf()

            // The result is the screen width times a fixed factor; for a width of 1080 it is 556
            // after truncation. Both bounds are used only as the Glide preload size.
            private fun getMaxHeight(): Int = (DisplayUtils.getScreenWidth(context) * 0.515625).toInt()

            // For a screen height of 1920 this gives 456.
            private fun getMaxWidth(): Int = (DisplayUtils.getScreenHeight(context) * 0.2375).toInt()

            // Called from updateMsgStatus. It checks the first child of msg_content in each bound
            // holder and rebinds only the state indicators where that child holds this bean by
            // equals. MsgNotify children are never matched.
            override fun onItemRemoved(bean: MsgBean) {
                for (holder in mViewHolders) {
                    var isMatch = false

                    when (val messageBox = (holder.getView(R.id.msg_content) as ViewGroup).getChildAt(0)) {
                        is MsgPhoto -> {
                            if (messageBox.msgBean == bean) isMatch = true
                        }

                        is MsgText -> {
                            if (messageBox.msgBean == bean) isMatch = true
                        }

                        is MsgAudio -> {
                            if (messageBox.msgBean == bean) isMatch = true
                        }

                        is MsgVideo -> {
                            if (messageBox.msgBean == bean) isMatch = true
                        }

                        is MsgFile -> {
                            isMatch = messageBox.msgBean == bean
                        }
                    }

                    if (isMatch) {
                        bindState(holder, bean)
                    }
                }
            }

            // Sending / failed indicators and the read state of outgoing messages
            private fun bindState(holder: ItemViewHolder, bean: MsgBean) {
                holder.getView(R.id.msg_failed).setVisibility(View.GONE)
                if (bean.msgStatus == 1) {
                    holder.getView(R.id.msg_sending).setVisibility(View.VISIBLE)
                } else {
                    if (bean.msgStatus == 2) {
                        holder.getView(R.id.msg_failed).setVisibility(View.VISIBLE)
                    } else {
                        Glide.with(this@ChatFrag.activity!!).asBitmap().load(bean.content + "?imageslim")
                            .apply(RequestOptions().override(getMaxWidth(), getMaxHeight()))
                            .preload()
                    }
                    holder.getView(R.id.msg_sending).setVisibility(View.GONE)
                }
                holder.getView(R.id.msg_failed).setVisibility(View.GONE)
                holder.getTextView(R.id.tv_read_status).setVisibility(View.GONE)
                // The indicators end up as follows. Status 1 shows the spinner, except for text.
                // Status 2 shows the failure mark, except for notices. Otherwise the spinner is
                // hidden and images are preloaded at the capped size.
                if (bean.msgStatus == 1 && bean.content_type != "txt") {
                    holder.getView(R.id.msg_sending).setVisibility(View.VISIBLE)
                } else {
                    if (bean.msgStatus == 2 && bean.sub_type != "notice") {
                        holder.getView(R.id.msg_failed).setVisibility(View.VISIBLE)
                    } else if (bean.content_type == "img") {
                        Glide.with(this@ChatFrag.activity!!).asBitmap().load(bean.content)
                            .apply(RequestOptions().override(getMaxWidth(), getMaxHeight()))
                            .preload()
                    }
                    holder.getView(R.id.msg_sending).setVisibility(View.GONE)
                }
                // The read label appears only on orientation 1 messages with status 0 that are not
                // calls or notices. Its text and colour follow isRead, which onReceiptEvent sets
                // for every message.
                if (bean.orientation == 1 && bean.content_type != "call" && bean.sub_type != "notice" && bean.msgStatus == 0) {
                    holder.getTextView(R.id.tv_read_status).setVisibility(View.VISIBLE)
                    holder.getTextView(R.id.tv_read_status)
                        .setText(getString(if (bean.isRead) R.string.msg_read else R.string.msg_unread))
                    holder.getTextView(R.id.tv_read_status).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (bean.isRead) R.color.msg_read else R.color.msg_unread
                        )
                    )
                }
            }

            // The position comes from itemView.tag as an Int; a failed cast there is not caught.
            public override fun convert(helper: ItemViewHolder, item: MsgBean) {
                val position = helper.itemView.tag as Int
                try {
                    // Because the list runs newest first, position + 1 is the older neighbour. The
                    // time header is hidden when both timestamps, given in seconds and scaled to
                    // milliseconds, fall in the same window. The oldest item and any failure, such
                    // as an out-of-range index, show the time.
                    if (position != messages.size - 1) {
                        val isSameWindow = TimeUtils.isSameWindow(
                            item.timestamp * 1000L,
                            messages[position + 1].timestamp * 1000L
                        )
                        if (isSameWindow) {
                            helper.getTextView(R.id.tv_time).visibility = View.GONE
                        } else {
                            helper.getTextView(R.id.tv_time).visibility = View.VISIBLE
                            helper.getTextView(R.id.tv_time)
                                .setText(TimeFormatter.formatClock(item.timestamp))
                        }
                    } else {
                        helper.getTextView(R.id.tv_time).visibility = View.VISIBLE
                        helper.getTextView(R.id.tv_time)
                            .setText(TimeFormatter.formatClock(item.timestamp))
                    }
                } catch (e: Exception) {
                    helper.getTextView(R.id.tv_time).visibility = View.VISIBLE
                    helper.getTextView(R.id.tv_time)
                        .setText(TimeFormatter.formatClock(item.timestamp))
                }

                val msgBox = helper.getView(R.id.msg_box)
                val params = msgBox.layoutParams as FrameLayout.LayoutParams
                // Notices are centred with no avatar. Other messages load a circular avatar on the
                // left for orientation 0, which msgEvent and the greeting use for the friend's
                // messages, and on the right otherwise.
                if (item.sub_type == "notice") {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    helper.getImageView(R.id.iv_avatar_left).visibility = View.GONE
                    helper.getImageView(R.id.iv_avatar_right).visibility = View.GONE
                } else {
                    Glide.with(this@ChatFrag.activity!!).asBitmap().load(item.avatar)
                        .apply(RequestOptions().circleCrop()).into(
                            helper.getImageView(if (item.orientation == 0) R.id.iv_avatar_left else R.id.iv_avatar_right)
                        )
                    if (item.orientation != 0) {
                        helper.getImageView(R.id.iv_avatar_left).visibility = View.GONE
                        helper.getImageView(R.id.iv_avatar_right).visibility = View.VISIBLE
                        params.gravity = Gravity.END
                    } else {
                        params.gravity = Gravity.START
                        helper.getImageView(R.id.iv_avatar_left).visibility = View.VISIBLE
                        helper.getImageView(R.id.iv_avatar_right).visibility = View.GONE
                    }
                }

                bindState(helper, item)
                val llContent = helper.getView(R.id.msg_content) as FrameLayout
                // Holders are reused, so the previous content view is dropped and a new one is
                // built on every bind. Content types not listed, such as voice, get an empty View.
                llContent.removeAllViews()
                val child: View
                // indexOf finds the first equal bean, so only the bean at index 0, the newest,
                // counts as first.
                val isFirst = messages.indexOf(item) == 0
                child = when (item.content_type) {
                    "notice" -> MsgNotify(requireContext(), item)
                    "img" -> MsgPhoto(requireContext(), item, false, isFirst, null, null)
                    "txt" -> MsgText(requireContext(), item)
                    "file" -> MsgFile(requireContext(), item)
                    else -> View(requireContext())
                }
                llContent.addView(child)

                // Each holder is registered once so that onItemRemoved can scan it later.
                if (!mViewHolders.contains(helper)) {
                    mViewHolders.add(helper)
                }
            }
        }
        binding.messageList.adapter = adapter
        // If switchChat ran before the view existed, it only stored the fields; the friend record
        // and history are resolved here.
        if (friendId != null && friendTable == null) {
            friendTable = DbDao.getOrCreate(activity)?.getUserInfo(friendId!!)
        }
        if (chatType == 1) {
            loadHistory()
        }
    }

    /**
     * MessageBuilder.build receives the type, content and friend id, and its callback fills in the
     * sender from userInfo. When the friend record is known, it also sets the recipient avatar and
     * takes the recipient name from the name text shown on screen.
     */
    private fun buildMsgBean(type: Int, content: String): MsgBean =
        MessageBuilder.build(type, content, friendId!!) { msg ->
            msg.from = userInfo.uid
            msg.avatar = userInfo.avatar
            msg.nickname = userInfo.nickname
            friendTable?.let {
                msg.to_avatar = it.avatar
                msg.to_name = binding.nameText.text.toString().trim()
            }
        }

    override fun initView() {
        binding.appBarLayout.visibility = View.GONE

        binding.attachImage.visibility = View.GONE
        binding.fileItem.visibility = View.GONE
        // With a reversed layout, index 0 sits at the bottom, so scrollToPosition(0) brings the
        // newest message into view.
        with(LinearLayoutManager(activity, RecyclerView.VERTICAL, true)) {
            stackFromEnd = true
            reverseLayout = true

            binding.messageList.setLayoutManager(this)
        }
        // When the per-user flag "enterSendMsg" plus uid is set, the keyboard action becomes Send
        // and the input is a plain text field.
        if (PrefsStore.getBoolean(activity, "enterSendMsg" + App.uid, false)) {
            binding.inputEdit.imeOptions = EditorInfo.IME_ACTION_SEND
            binding.inputEdit.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun msgEvent(payload: MsgWithIndex) {
        val msg = payload.msg
        // Only friend messages sent by the open friend are handled. One that is also addressed to
        // that friend stops after its avatar is copied.
        if ("friend" == msg.type && msg.from == friendId) {
            msg.avatar = msg.from_avatar
            if (msg.to == friendId) {
                return
            }
            DbDao.getOrCreate(activity)?.resetUnreadCount("friend$friendId")
            msg.orientation = 0
            // Only these four content types are added to the list, and receiving one also marks
            // the chat as a friend chat. The read mark below is still sent for the other types.
            if (payload.msg.content_type == "file" || payload.msg.content_type == "txt" || payload.msg.content_type == "notice" || payload.msg.content_type == "img") {
                chatType = 1
                messages.add(0, MessageProcessor.prepareMessage(msg))
                adapter.notifyDataSetChanged()
                binding.messageList.scrollToPosition(0)
            }
            markMessageRead(requireContext(), friendId, msg.mid)
        }
    }

    /**
     * Both arguments are ignored; the guard covers calls made before the view exists.
     */
    override fun onSelected(selected: Boolean, index: Int) {
        if (this::binding.isInitialized) {
            binding.messageList.scrollToPosition(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadHistory() {
        // If DbDao or the query returns null, nothing runs, and the refresh spinner is not stopped
        // either.
        DbDao.getOrCreate(activity)
            ?.queryMsgPage("friend$friendId", lastId = cursorId)?.let {
                // Calls, voice and video messages are not shown here
                val result = it.filterNot { msg ->
                    msg.content_type == "voice" || msg.content_type == "call" ||
                            msg.content_type == "video"
                }
                binding.swipeRefresh.isRefreshing = false
                // An empty first page adds a single greeting item with the current time in seconds
                // and id 0, then returns early.
                if (result.isEmpty() && pageOffset == 0) {
                    // Placeholder message for an empty conversation
                    messages.add(MsgBean().apply {
                        content = getString(R.string.chat_greeting)
                        content_type = "txt"
                        type = "friend"
                        timestamp = (System.currentTimeMillis() / 1000).toInt()
                        to = friendId
                        orientation = 0
                        id = 0

                        avatar = this@ChatFrag.avatar

                    })
                    adapter.notifyDataSetChanged()
                    return
                }
                // markOwnMessage is applied to every row before it is appended at the end, which
                // is the older side of the list.
                messages += result.map { MessageProcessor.markOwnMessage(it) }

                adapter.notifyDataSetChanged()
                if (pageOffset == 0) {
                    binding.messageList.scrollToPosition(0)
                    // The read mark uses the mid of the newest message not sent by App.uid. When
                    // every message is the user's own, indexing [0] throws, the exception is
                    // swallowed and no mark is sent.
                    try {
                        markMessageRead(
                            requireContext(),
                            friendId,
                            messages.filter { message -> message.from != App.uid }[0].mid
                        )
                    } catch (ignored: Exception) {
                    }
                }
            }
    }

    private fun sendFriendRequest(message: String) {
        // Posts the typed text as the form field msg to apply_friend/$friendId, with the result
        // parsed as BaseResData.
        OkClientHelper.postWithActivity(
            activity,
            "apply_friend/$friendId",
            FormBody.Builder().add("msg", message).build(),
            BaseResData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(failure: Any?) {
                    val response = failure as BaseResData
                    if (response.code == 200) {
                        showToast(getString(R.string.friend_request_sent))
                    } else {
                        showToast(response.msg)
                    }
                }
            })
    }

    /**
     * The message is stored, put at index 0 and announced with notifyItemInserted. After 200 ms
     * the list scrolls to the newest message, and a MediaPayload is posted for other subscribers.
     */
    private fun sendMsg(type: Int, content: String, remark: String? = null, compressPath: String? = null) {
        val message = buildMsgBean(type, content)
        DbDao.getOrCreate(activity)?.insertMsg("friend$friendId", message)
        if (!TextUtils.isEmpty(compressPath)) {
            message.compressPath = compressPath
        }
        message.remark = remark
        messages.add(0, message)
        adapter.notifyItemInserted(0)
        postDelayedAction { binding.messageList.smoothScrollToPosition(0) }
        // Type codes map as follows: 1 is img, 2 is voice, 4 is file, and any other code is video.
        val typeStr = when (type) {
            1 -> "img"
            2 -> "voice"
            4 -> "file"
            else -> "video"
        };
        // The payload carries compressPath when one was given, otherwise the original content
        // path. For example, a compressed camera photo sends the compressed file's path. If both
        // are null, the unwrap throws.
        EventBus.getDefault()
            .post(
                MediaPayload(
                    "1",
                    typeStr,
                    (if (TextUtils.isEmpty(message.compressPath)) message.content
                    else message.compressPath)!!,
                    message.mid,
                    friendId!!,
                    remark,
                    message.sendId
                )
            )
    }

    /**
     * Clears the list without notifying the adapter. When the view exists, it reloads the friend
     * record and, for friend chats, the history; otherwise initData does this later.
     */
    fun switchChat(id: String, mode: Int, avatar: String?) {
        pageOffset = 0
        friendId = id
        chatType = mode
        this.avatar = avatar
        messages.clear()
        if (this::binding.isInitialized) {
            friendTable = DbDao.getOrCreate(activity)?.getUserInfo(friendId!!)
            if (chatType == 1) {
                loadHistory()
            }
        }
    }

    /**
     * For a chat that is not a friend chat, the dialog's text listener sends a friend request and
     * its other listener returns to the live page. For a friend chat, a positive unread count is
     * cleared and saved, a ContactInfo event with code 12 is posted, and badge 3 on the host is
     * set to 0.
     */
    override fun onIndex(index: Int) {
        isVideoMode = index == 3
        if (!this::binding.isInitialized) return
        if (chatType != 1) {
            InputDialog(requireContext()).setConfirmListener(object : InputDialog.TextConfirmListener {
                override fun onConfirm(content: String) {
                    sendFriendRequest(content)
                }
            }).setOnConfirmListener {
                backToLive(it)
            }.show()
        } else {
            if (TextUtils.isEmpty(friendId)) return
            val chat: RecentChatListTable = DbDao.getOrCreate(activity)?.getRecentChatById("friend$friendId") ?: return
            if (chat.bean != null && chat.bean.unread_count > 0) {
                chat.bean.unread_count = 0
                DbDao.getOrCreate(activity)?.updateRecentChat(chat)
                EventBus.getDefault()
                    .post(ContactInfo(12, "friend$friendId", null))
            }
            (activity as LiveActivity).setUnreadBadge(3, 0)
        }
    }

    /**
     * addFriend only changes chatType and does not load history. removeFriend also empties the
     * list on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun addFriendEvent(data: SocketTypeEvent) {
        when (data.type) {
            "addFriend" -> if (data.bean?.uid == friendId) {
                chatType = 1
            }

            "removeFriend" -> if (data.bean?.uid == friendId) {
                chatType = 0
                messages.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Request code 5 sends a file, taking its path from the path extra and its remark from the
     * json extra. Code 1 sends the camera image from cameraPath, and code 0 sends the image picked
     * from the returned URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            5 -> if (data != null) {
                val filePath = data.getStringExtra("path")
                val remark = data.getStringExtra("json")
                if (filePath != null) {
                    sendMsg(4, filePath, remark)
                }
            }

            1 -> cameraPath?.let { path ->
                try {
                    // Width and height start at 0 and are filled by the getImageInfo callback,
                    // which also returns the remark. Any exception in this block is swallowed, so
                    // the photo is then silently not sent.
                    val photo = PhotoData().apply {
                        this.path = path
                        type = "image/jpeg"
                        width = 0
                        height = 0
                        orientation = path.getExifRotation()
                    }
                    val remark = DisplayUtils.getImageInfo(path) { width, height ->
                        photo.width = width
                        photo.height = height
                    }
                    compressAndSend(photo, remark)
                } catch (ignored: Exception) {
                }
            }

            0 -> if (data != null) {
                val path = DisplayUtils.getPathFromUri(data.data!!, requireActivity())
                try {
                    val photo = PhotoData().apply {
                        this.path = path
                        type = "image/jpeg"
                        width = 0
                        height = 0
                        orientation = path!!.getExifRotation()
                    }
                    val remark = DisplayUtils.getImageInfo(path) { width, height ->
                        photo.width = width
                        photo.height = height
                    }
                    compressAndSend(photo, remark)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Compresses at quality 100 into the external cache directory. On success, the first result is
     * sent with its compressed path, or its own path when it has none; a null list sends nothing.
     * On error, the original path is sent without a compressed copy.
     */
    private fun compressAndSend(photo: PhotoData, remark: String?) {
        ImageCompressor.of(requireContext())
            .load(mutableListOf(photo))
            .quality(100)
            .setOutputDir(requireContext().externalCacheDir?.getAbsolutePath())
            .setCompressCallback(object : CompressCallback {
                override fun onSuccess(photos: List<PhotoData>?) {
                    photos?.let {
                        sendMsg(1, it[0].path, remark, it[0].compressPath ?: it[0].path)
                    }
                }

                override fun onStart() = Unit

                override fun onError(error: Throwable) {
                    sendMsg(1, photo.path!!, remark)
                }
            })
            .start()
    }

    private fun postDelayedAction(action: () -> Unit) {
        handler.postDelayed({
            action()
        }, 200)
    }

    /**
     * Balances the register call in initData, so events stop once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onReceiptEvent(payload: SocketBeanHolder) {
        // A receipt from the open friend sets isRead on every message. Only outgoing messages show
        // the label, so incoming ones are unaffected on screen.
        if (payload.bean.from == friendId) {
            // The chat is marked read in the database and in the list, then the list is rebound.
            DbDao.getOrCreate(activity)?.markAsRead("friend$friendId", payload.bean.mid)
            messages.forEach { it.isRead = true }
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgStatus(info: ForwardInfo) {
        // The first message whose mid matches either originMid or parentId is updated. A non-empty
        // parentId replaces its mid so that later events still match, and info.count becomes its
        // status. For example, originMid "a", parentId "b" and count 0 turn message "a" into "b"
        // with status 0, which hides its spinner.
        if (info.uid == friendId) {
            messages.findFirst { message: MsgBean ->
                message.mid == info.originMid || message.mid == info.parentId
            }?.let {
                if (!TextUtils.isEmpty(info.parentId)) {
                    it.mid = info.parentId
                }
                it.msgStatus = info.count
                adapter.onItemRemoved(it)
            }
        }
    }
}
