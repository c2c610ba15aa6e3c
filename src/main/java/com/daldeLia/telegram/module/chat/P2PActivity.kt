/*
 * Runs the one-to-one chat screen for a single friend. Messages live in mData newest first, so
 * index 0 is the latest message, and a reversed LinearLayoutManager draws index 0 at the bottom.
 * Local pages come from DbDao through getLocal and onLocalMessages, and each row is drawn by an
 * anonymous BaseListAdapter that builds a view for the row's content_type. Outgoing text and media
 * go out as EventBus posts (MsgSend, MediaPayload, MsgRead, MsgBatch). Incoming messages,
 * receipts, status changes, revokes and presence arrive through @Subscribe handlers on the main
 * thread and are merged into mData. On finish, any typed text is saved as a draft on the
 * recent-chat row.
 */
package com.daldeLia.telegram.module.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.text.Editable
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.ui.MessageListener
import app.ui.PlaybackEvents
import app.ui.SimplePlaybackListener
import app.ui.SimpleTextWatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.maxFileSize
import com.daldeLia.telegram.core.BaseSensorActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.RecentChatListTable
import com.daldeLia.telegram.db.UserTable
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.PhotoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.module.other.MediaShowPicActivity
import com.daldeLia.telegram.msgType.MsgAudio
import com.daldeLia.telegram.msgType.MsgCall
import com.daldeLia.telegram.msgType.MsgFile
import com.daldeLia.telegram.msgType.MsgNotify
import com.daldeLia.telegram.msgType.MsgPhoto
import com.daldeLia.telegram.msgType.MsgText
import com.daldeLia.telegram.msgType.MsgVideo
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import app.common.AudioPlayer
import common.FileUtil
import app.common.NoopTracker
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.common.TickHandler
import app.common.TimeFormatter
import app.ui.binding.ChatWindowBinding
import app.dialog.ConfirmDialog
import app.dialog.TitleButtonDialog
import app.util.DisplayUtils
import app.event.ContactInfo
import app.event.ForwardInfo
import app.event.GroupTarget
import app.event.MsgBatch
import event.MsgInsertEvent
import app.event.MsgRead
import app.event.MsgSend
import app.event.MsgUpdate
import app.event.MsgWithIndex
import event.ScrollBottomEvent
import app.event.SocketBeanHolder
import app.event.SocketTypeEvent
import event.TypeEvent
import app.event.TypeId
import app.event.UserCount
import android.os.Parcelable
import app.media.MessageProcessor
import app.event.MediaPayload
import kotlinx.coroutines.launch
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.voice.helper.findFirst
import app.voice.helper.MessageBuilder
import app.voice.helper.getVoiceCachePath
import app.voice.helper.markMessageRead
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.daldeLia.telegram.R
import time.TimeUtils
import app.network.ResultHandler
import java.io.File

class P2PActivity : BaseSensorActivity(), PlaybackEvents, MessageListener {
    /**
     * Created in initView with the binding and this activity as both listeners. Calls made before
     * that are skipped by the safe call, but sendMsg, msgEvent, scrollBottom and the forward
     * branch of onActivityResult use !! and need it set.
     */
    private var inputPanel: InputPanel? = null

    /**
     * 好友id
     */
    private var friendUid: String? = null

    /** 是否为好友 */
    private var isFriend = true

    /**
     * Inflated in createContentView, so it must run before any view access.
     */
    private lateinit var _binding: ChatWindowBinding
    /**
     * Kept newest first. Fresh messages are inserted at index 0, and older pages from
     * pull-to-refresh are appended at the end.
     */
    private val mData by lazy { ArrayList<MsgBean>() }
    /**
     * Built inside initData after the user cache has loaded, so anything that touches the adapter
     * needs initData to have got that far.
     */
    private lateinit var adapter: BaseListAdapter<MsgBean>

    /**
     * 当前已经加载的消息分页(下拉加载)
     */
    private var pageIndex = 0

    /**
     * 当前用户信息
     */
    private lateinit var userInfo: ExtUserBean

    /**
     * 当前的好友信息
     */
    private var friendInfo: BaseUserBean? = null

    /**
     * 消息草稿
     */
    private var draft: String? = null

    /**
     * The friend's cached user row. It supplies the header avatar and, through generateBean, the
     * to_avatar of outgoing messages; when it is null those fields are not set.
     */
    private var userTable: UserTable? = null

    /**
     * 是否进入多选
     */
    private var selectMode: Boolean = false

    /**
     * Runs the delayed scrolls and the delayed actions queued through postDelayedAction.
     */
    private val handler = TickHandler()

    /**
     * 最后一条消息的id
     */
    private var lastMsgId: Long? = null

    /**
     * 最近聊天列表的数据对象
     */
    private var recentChat: RecentChatListTable? = null
    /**
     * A snapshot of the recent row's unread count, taken in initData.
     */
    private var unreadCount = 0
    /**
     * Comes from the "geId" extra and defaults to -1. When it is not -1, the first page query is
     * given the id, and the screen does not jump to the newest message. onLocalMessages resets it
     * to -1 after the first page, so later pages query without it.
     */
    private var groupId: Long = -1

    /**
     * Created lazily on first use. It is shared by every voice row and by the auto-play chain in
     * initListener, and it is stopped in onPause, onResume2 and onDestroy.
     */
    private val audioPlay by lazy { AudioPlayer(this) }

    override fun createContentView(): View {
        _binding = ChatWindowBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Reads the intent, restores the draft, loads cached friend data and registers for events. It
     * then builds the adapter and requests the first page of local messages and the server's
     * friend info. If the uid or the cached user is missing, it returns early through finish.
     */
    override fun initData() {
        friendUid = intent.getStringExtra("uid")
        groupId = intent.getLongExtra("geId", -1)
        // Without a uid none of the "friend" + uid keys can be formed, so the screen closes before
        // any lookup runs.
        if (friendUid == null) {
            finish()
            return
        }
        // This only reaches the panel if initView has already created it; otherwise the safe call
        // does nothing.
        inputPanel?.setTargetUid(friendUid!!)
        val name = intent.getStringExtra("name")
        draft = intent.getStringExtra("draft")

        // Recent-chat rows are keyed as "friend" + uid; a null row leaves unreadCount at 0.
        recentChat = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
        if (recentChat != null && recentChat!!.bean != null) {
            unreadCount = recentChat!!.bean.unread_count
        }
        // A non-empty draft from the intent is put back into the input. The text watcher clears
        // the stored draft once the field is emptied.
        if (!draft.isNullOrEmpty()) {
            _binding.inputEdit.setText(draft)
        }
        if (!name.isNullOrEmpty()) {
            _binding.expandTitle.text = name
        }
        //检测并关闭群聊聊天页面
        TeamChatActivity.instance?.finish()
        // The static handle other screens read. onDestroy clears it.
        instance = this@P2PActivity
        //检测麦克风权限
        if (ContextCompat.checkSelfPermission(
                this@P2PActivity, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 未有麦克风访问权限
            ActivityCompat.requestPermissions(
                this@P2PActivity, arrayOf(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                ), 0
            )
        }

        //当前好友头像
        userTable = DbDao.getOrCreate(applicationContext)?.getUserInfo(friendUid!!)
        // May be null when the friend has no cached base row. generateBean retries this lookup,
        // and loadFriendInfo refreshes state and logout time on it.
        friendInfo = DbDao.getOrCreate(applicationContext)?.getBaseUser(friendUid!!)
        // Only a cached row gives an early header avatar. loadFriendInfo replaces it when the
        // server answers.
        if (userTable != null) {
            Glide.with(this)
                .asBitmap()
                .load(MessageProcessor.echoFrom(userTable!!.avatar))
                .into(_binding.backImage)
        }
        //注册事件监听
        EventBus.getDefault().register(this@P2PActivity)

        //在缓存中获取到当前的用户信息
        try {
            // The signed-in user's profile stored under "userCache". generateBean reads it for
            // every outgoing message, so if it cannot be read the screen finishes rather than
            // continue without a sender.
            userInfo = SharedPrefsUtil.getObject(
                this@P2PActivity, "userCache", ExtUserBean::class.java
            )
        } catch (e: Exception) {
            finish()
            return
        }

        // Set here and cleared in finish, so it holds this uid only while the screen is open.
        currentUid = friendUid

        // Each row shows a time divider, sender alignment and avatar, a status area (spinner,
        // resend, read label), one content view chosen by content_type, and a select overlay.
        adapter = object :
            BaseListAdapter<MsgBean>(this@P2PActivity, R.layout.itemChatMsg, mData) {

            // Every holder this adapter has bound, each added once in convert. Status and
            // read-label refreshes walk this list instead of notifying the adapter.
            val holders: MutableList<ItemViewHolder> = ArrayList()

            // Redraws only the status area of bound rows whose content view holds the given bean,
            // so a send-progress change does not rebind the whole list. Matching uses ==, so it
            // follows MsgBean equality.
            override fun onItemRemoved(msgBean: MsgBean) {
                //避免频繁刷新消息 指定修改当前的item
                for (holder in holders) {
                    val frameLayout = holder.getView(R.id.flMsg) as ViewGroup
                    val child = frameLayout.getChildAt(0)
                    // Only photo, text, audio, video and file views are checked. Rows showing
                    // MsgNotify, MsgCall or an empty View never match.
                    val containChild = if (child is MsgPhoto) {
                        child.msgBean == msgBean
                    } else if (child is MsgText) {
                        child.msgBean == msgBean
                    } else if (child is MsgAudio) {
                        child.msgBean == msgBean
                    } else if (child is MsgVideo) {
                        child.msgBean == msgBean
                    } else if (child is MsgFile) {
                        child.msgBean == msgBean
                    } else {
                        false
                    }
                    if (containChild) {
                        bindStatus(holder, msgBean)
                    }
                }

            }

            // Sets every bound holder's read label to the read text and color. It does not change
            // visibility, so the label shows only where bindStatus already made it visible.
            override fun onDataChanged() {
                for (holder in holders) {
                    bindNotice(holder)
                }
            }

            @SuppressLint("RtlHardcoded")
            override fun convert(helper: ItemViewHolder, item: MsgBean) {
                // The row position is read from the item view's tag as an Int. A missing or
                // non-Int tag throws here, before the try block below.
                val position = helper.itemView.tag as Int

                //设置时间线
                try {
                    // The last index is the oldest loaded message and has no older neighbour, so
                    // it always shows its time.
                    if (position == mData.size - 1) {
                        helper.getTextView(R.id.tvTime).visibility = View.VISIBLE
                        helper.getTextView(R.id.tvTime)
                            .text = TimeFormatter.formatClock(item.timestamp)
                    } else {
                        // The neighbour at position + 1 is the next older message. For example,
                        // row 3 compares with row 4 and hides its time when the two stamps are
                        // close.
                        val last = mData[position + 1]
                        // Timestamps are stored in seconds and multiplied by 1000 for
                        // TimeUtils.isCloseTime.
                        if (TimeUtils.isCloseTime(item.timestamp * 1000L, last.timestamp * 1000L)) {
                            helper.getTextView(R.id.tvTime).visibility = View.GONE
                        } else {
                            helper.getTextView(R.id.tvTime).visibility = View.VISIBLE
                            helper.getTextView(R.id.tvTime)
                                .text = TimeFormatter.formatClock(item.timestamp)
                        }
                    }
                } catch (e: Exception) {
                    // If the comparison fails, for example when the tag points past the end of
                    // mData, the time is shown rather than left in a recycled state.
                    helper.getTextView(R.id.tvTime).visibility =
                        View.VISIBLE
                    helper.getTextView(R.id.tvTime)
                        .text = TimeFormatter.formatClock(item.timestamp)
                }

                val linearLayout =
                    helper.getView(R.id.llContent)

                // The cast requires llContent to sit directly inside a FrameLayout; the row's side
                // is set through its gravity.
                val layoutParams = linearLayout.layoutParams as FrameLayout.LayoutParams
                // Notice rows, such as revoked messages, are centered and show neither avatar nor
                // read label.
                if (item.sub_type == "notice") {
                    //居中一些提示
                    helper.getView(R.id.tvRead).visibility =
                        View.GONE
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    helper.getImageView(R.id.ivAvatarLeft).visibility =
                        View.GONE
                    helper.getImageView(R.id.ivAvatarRight).visibility =
                        View.GONE
                } else {
                    //加载头像
                    Glide.with(this@P2PActivity.applicationContext).asBitmap().load(
                        MessageProcessor.echoFrom(item.avatar)
                    ).apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.defaultAvatar)
                            .error(R.drawable.defaultAvatar)
                    )
                        .into(
                            helper.getImageView(
                                if (item.orientation == 0) R.id.ivAvatarLeft else R.id.ivAvatarRight
                            )
                        )

                    // Orientation 0 is an incoming message, drawn on the left with the friend's
                    // avatar; any other value is drawn on the right.
                    if (item.orientation == 0) {
                        helper.getView(R.id.tvRead).visibility =
                            View.GONE
                        layoutParams.gravity = Gravity.LEFT
                        //左侧消息
                        helper.getImageView(R.id.ivAvatarLeft).visibility =
                            View.VISIBLE
                        helper.getImageView(R.id.ivAvatarRight).visibility =
                            View.GONE
                    } else {
                        //右侧消息
                        helper.getImageView(R.id.ivAvatarLeft).visibility =
                            View.GONE
                        helper.getImageView(R.id.ivAvatarRight).visibility =
                            View.VISIBLE
                        layoutParams.gravity = Gravity.RIGHT
                    }
                }


                //设置视图
                this.bindStatus(helper, item)

                //设置内容
                val frameLayout =
                    helper.getView(R.id.flMsg) as FrameLayout
                // Each bind builds a new content view, so the container is emptied first to keep
                // exactly one child at index 0. The status and selection code relies on that
                // single child.
                frameLayout.removeAllViews()


                // Any content_type not listed falls back to a bare View, which leaves the bubble
                // empty.
                val type: View = when (item.content_type) {
                    "notice" -> {
                        MsgNotify(this@P2PActivity, item)
                    }

                    "txt" -> {
                        MsgText(this@P2PActivity, item)
                    }

                    "img" -> {
                        // The fourth argument is true only for the newest message, the one at
                        // index 0.
                        MsgPhoto(
                            this@P2PActivity, item, false, mData.indexOf(item) == 0, null, null
                        )
                    }

                    "video" -> {
                        MsgVideo(
                            this@P2PActivity, item, false, null
                        )
                    }

                    "call" -> {
                        MsgCall(
                            this@P2PActivity, item, friendUid
                        )
                    }

                    "voice" -> {
                        MsgAudio(
                            this@P2PActivity, item, audioPlay, true, null
                        )
                    }

                    "file" -> {
                        MsgFile(
                            this@P2PActivity, item
                        )
                    }
                    else -> {
                        View(
                            this@P2PActivity
                        )
                    }
                }

                frameLayout.addView(type)

                //设置选择视图
                helper.getView(R.id.ivCheck).visibility =
                    if ((item.content_type == "file" || item.content_type == "txt" || item.content_type == "img" || item.content_type == "voice" || item.content_type == "video") && selectMode) View.VISIBLE else View.GONE

                // In select mode every row gets the overlay, but only file, text, image, voice and
                // video rows show a check mark and react to taps.
                helper.getView(R.id.viewSelect).visibility =
                    if (selectMode) View.VISIBLE else View.GONE

                helper.getView(R.id.ivCheck).isSelected =
                    item.isChecked

                // The right avatar opens the sender's details using item.from; the left one always
                // opens the friend's details.
                helper.getView(R.id.ivAvatarRight).setOnClickListener { v: View? ->
                    this@P2PActivity.startActivity(
                        Intent(
                            this@P2PActivity, UserDetailsActivity::class.java
                        ).putExtra("uid", item.from)
                    )
                }

                helper
                    .getView(R.id.ivAvatarLeft)
                    .setOnClickListener { v: View? ->
                        this@P2PActivity.startActivity(
                            Intent(
                                this@P2PActivity,
                                UserDetailsActivity::class.java
                            ).putExtra("uid", friendUid)
                        )
                    }

                // Resending sets isReSending before dispatching, so further taps while the flag is
                // set do nothing.
                helper.getView(R.id.ivResend)
                    .setOnClickListener { v: View? ->
                        val isNotSending = !item.isReSending
                        //重新发送消息逻辑
                        if (isNotSending) {
                            item.isReSending = true
                            dispatchMsg(item)
                        }
                    }

                //消息选择的点击事件
                helper.getView(R.id.viewSelect)
                    .setOnClickListener { v: View? ->
                        if (item.content_type == "file" || item.content_type == "txt" || item.content_type == "img" || item.content_type == "voice" || item.content_type == "video") {
                            // The cap is 20 checked messages. At 20, tapping an unchecked row only
                            // shows the limit dialog, while unchecking is always allowed.
                            if (checkedCount >= 20 && !item.isChecked) {
                                val dialog = TitleButtonDialog(
                                    this@P2PActivity
                                )
                                val content = String.format(
                                    this@P2PActivity.getString(R.string.maxSelectTip),
                                    20
                                )
                                dialog.setTitles(
                                    content,
                                    this@P2PActivity.getString(R.string.confirmText)
                                ).show()
                            } else {
                                item.isChecked = !item.isChecked

                                // The count follows each toggle, so it stays equal to the number
                                // of checked rows as long as nothing else changes isChecked.
                                checkedCount =
                                    if (item.isChecked) checkedCount + 1 else checkedCount - 1

                                helper.getView(R.id.ivCheck).isSelected =
                                    item.isChecked

                                // The label is cleared at zero. Otherwise the selectedCount string
                                // is formatted with the count and rendered as HTML.
                                _binding.labelFour.text =
                                    if (checkedCount == 0) "" else (Html.fromHtml(
                                        String.format(
                                            resources
                                                .getString(R.string.selectedCount),
                                            checkedCount
                                        )
                                    ))

                                // With nothing checked, both buttons are dimmed to 0.2.
                                // onForwardClick and onDeleteClick act only at alpha 1, so dimmed
                                // buttons do nothing.
                                var alpha = 1F
                                if (checkedCount == 0) {
                                    alpha = 0.2F
                                    _binding.proportionLayout.alpha =
                                        alpha
                                } else {
                                    _binding.proportionLayout.alpha =
                                        alpha
                                }
                                _binding.labelSix.alpha =
                                    alpha

                            }
                        }
                    }

                // Holders are recycled, so contains() keeps each one in the list only once.
                if (!holders.contains(helper)) {
                    holders.add(helper)
                }
            }


            private fun bindNotice(helper: ItemViewHolder) {
                run {
                    helper.getTextView(R.id.tvRead).text =
                        this@P2PActivity.getString(R.string.read)
                    helper.getTextView(R.id.tvRead).setTextColor(
                        ContextCompat.getColor(
                            this@P2PActivity,
                            R.color.readColor
                        )
                    )
                }
            }

            // The resend button and read label are hidden first, so a recycled holder never keeps
            // the previous row's state.
            private fun bindStatus(helper: ItemViewHolder, item: MsgBean) {
                /*---------- 设置视图状态 ----------*/
                helper.getView(R.id.ivResend)
                    .visibility = View.GONE
                helper.getTextView(R.id.tvRead)
                    .visibility = View.GONE
                // Status 1 shows the progress spinner, except for text, which never shows one.
                if (item.msgStatus == 1 && item.content_type != "txt") {
                    helper.getView(R.id.progressSending)
                        .visibility = View.VISIBLE
                } else {
                    // Status 2 shows the resend button unless the row is a notice. Other states
                    // hide the spinner.
                    if (item.msgStatus == 2 && item.sub_type != "notice") /*发送失败 显示重新发送按钮 */ {
                        helper.getView(R.id.ivResend)
                            .visibility = View.VISIBLE
                    } else if (item.content_type == "img" && NetUtils.isHttpUrl(
                            item.content
                        )
                    ) /*加载图片本地缓存 */ {
                        // An image already on the server is preloaded into Glide's cache, so
                        // MsgPhoto can draw it sooner.
                        Glide.with(
                            this@P2PActivity.applicationContext
                        )
                            .asBitmap().load(item.content).preload()
                    }
                    helper.getView(R.id.progressSending)
                        .visibility = View.GONE
                }

                // The read or unread label appears only on outgoing rows that are delivered
                // (status 0), not calls or notices, and not in select mode.
                if (item.orientation == 1 && item.content_type != "call" && !selectMode && item.sub_type != "notice" && item.msgStatus == 0) {

                    helper.getTextView(R.id.tvRead).visibility =
                        View.VISIBLE
                    helper.getTextView(R.id.tvRead).text =
                        this@P2PActivity.getString(if (item.isRead) R.string.read else R.string.unread)
                    helper.getTextView(R.id.tvRead).setTextColor(
                        ContextCompat.getColor(
                            this@P2PActivity,
                            if (item.isRead) R.color.readColor else R.color.unreadColor
                        )

                    )

                }

                // Video rows ask their MsgVideo to reload its thumbnail whenever the status is
                // redrawn, which covers the remark update in updateMsgStatus.
                if (item.content_type == "video") {
                    val frameLayout =
                        helper.getView(R.id.flMsg) as ViewGroup
                    val child = frameLayout.getChildAt(0)
                    if (child is MsgVideo) {
                        child.refreshThumbnail()
                    }
                }

            }

            // The flag is ignored. Every bound audio view re-reads its play state, and the
            // playback listener calls this after each player event. A failure in one holder is
            // swallowed so the rest still refresh.
            override fun setSelectable(b: Boolean) {
                for (holder in holders) {
                    try {
                        val frameLayout = holder.getView(R.id.flMsg) as ViewGroup
                        val child = frameLayout.getChildAt(0)
                        if (child is MsgAudio) {
                            child.refreshPlayState()
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }

        /*---------- RecyclerView相关设置 ----------*/
        _binding.messageList.setHasFixedSize(true)
        // Asks the parent views not to take over touch events, so list scrolling is not taken by
        // an enclosing view.
        _binding
            .messageList
            .requestDisallowInterceptTouchEvent(true)
        _binding.messageList.overScrollMode =
            View.OVER_SCROLL_NEVER
        _binding.messageList.adapter = adapter
        // The first page loads with pageIndex 0, which sets off the read receipts and the scroll
        // in onLocalMessages.
        getLocal()
        /* 获取联系人信息 */
        loadFriendInfo(2)
    }

    /**
     * Queries one page of this chat's messages older than lastMsgId and hands the rows to
     * onLocalMessages on the main thread. The page size is 20 unless the recent row has more than
     * 20 unread, in which case it is that count capped at 99. For example, 45 unread loads 45, 150
     * loads 99 and 5 loads 20. The same rule applies to every page, not just the first.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun getLocal() {
        DbDao.getOrCreate(applicationContext)?.queryMsgPageRx(
            "friend" + friendUid, null, lastMsgId, if ((recentChat
                    ?.bean
                    ?.unread_count ?: 0) > 20
            ) (if ((recentChat
                    ?.bean
                    ?.unread_count ?: 0) > 99
            ) 99 else recentChat
                ?.bean
                ?.unread_count
                ?: 0) else 20,
            if (groupId == -1L) null else groupId
        )
            ?.list()
            ?.observeOn(
                rx.android.schedulers.AndroidSchedulers.mainThread()
            )?.subscribe(
                { items ->
                    onLocalMessages(
                        items as MutableList<MsgBean>
                    )
                })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onLocalMessages(o: MutableList<MsgBean>) {
        // An empty page leaves lastMsgId unchanged; the try swallows any error in reading the last
        // row.
        try {
            if (o.isNotEmpty()) {
                lastMsgId = o[o.size - 1].id
            }
        } catch (ignored: Exception) {
        }
        // Needs the items in list order, so it must run before the sort below. The id of the
        // query's last row becomes the cursor for the next page. Newest first, as mData holds them
        // (index 0 at the bottom).
        o.sortWith { left: MsgBean, right: MsgBean ->
            Integer.compare(right.timestamp, left.timestamp)
        }
        // Stops the pull-to-refresh spinner whether or not the page had rows.
        _binding
            .swipeRefresh
            .isRefreshing = false
        // The first page fills an empty list, so one full refresh is enough. Later pages are older
        // messages appended at the end, and each is reported at the last adapter position.
        if (pageIndex == 0) {
            for (datum in o) {
                // Loaded rows always start unchecked, even if a row object was marked before.
                datum.isChecked = false
                mData.add(
                    MessageProcessor.prepareMessage(MessageProcessor.markOwnMessage(datum))
                )
            }
            adapter.notifyDataSetChanged()
        } else {
            for (datum in o) {
                datum.isChecked = false
                mData.add(
                    MessageProcessor.prepareMessage(MessageProcessor.markOwnMessage(datum))
                )
                adapter.notifyItemInserted(adapter.itemCount - 1)
            }
        }
        if (pageIndex == 0) {
            // The chat is read: its recent row's unread count goes.
            DbDao.getOrCreate(applicationContext)?.resetUnreadCount("friend" + friendUid)
            EventBus.getDefault().post(ContactInfo(12, "friend" + friendUid, null))
            // 更新离线消息阅读进度
            if (mData.isNotEmpty()) {
                try {
                    // Picks the largest mid among the friend's messages, counting a null mid as
                    // "0". maxOf compares the strings as text, so the result is the largest in
                    // dictionary order. If every loaded message is the user's own, the filtered
                    // list is empty, maxOf throws, and the catch skips the receipt.
                    val lastMid = mData
                        .filter { localMessage ->
                            localMessage.from != App.uid
                        }
                        .map { localMessage ->
                            localMessage.mid ?: "0"
                        }
                        .maxOf { it }
                    markMessageRead(applicationContext, friendUid, lastMid)
                } catch (ignored: Exception) {
                }
            }

            // The jump to the newest message happens only when no geId was given. A second jump
            // after 200 ms catches rows laid out after the first scroll.
            if (groupId == -1L) {
                _binding.messageList.scrollToPosition(0)
                handler.postDelayed({ scrollToTop() }, 200)
            }
            groupId = -1
            // Runs inside lifecycleScope, so it is cancelled when the activity's lifecycle ends.
            lifecycleScope.launch {
                updateUnreadBadge(this@P2PActivity)
            }
            // Counts unread messages in other chats. The badge is hidden when the count is zero or
            // the "isSilent" preference is on, and counts above 99 show as "99+", so 120 appears
            // as "99+".
            val num = DbDao.getOrCreate(applicationContext)?.getUnreadExcluding("friend" + friendUid) ?: 0
            _binding.labelSeven.visibility = if (num > 0 && !PrefsStore.getBoolean(this, "isSilent", false)) View.VISIBLE else View.GONE
            _binding.labelSeven.text = if (num > 99) "99+" else "" + num
        }
    }

    /**
     * Opens ForwardActivity with the tapped message passed as the "data" parcelable.
     */
    override fun onMessageRead(msgBean: MsgBean?) {
        startActivity(
            Intent(
                this, ForwardActivity::class.java
            ).putExtra("data", msgBean as Parcelable?)
        )
    }

    /**
     * 已选的数量
     */
    private var checkedCount = 0

    override fun initListener() {
        // Each player callback updates the isPlay flag of the message being played and then
        // refreshes every bound audio view through setSelectable.
        audioPlay.setPlaybackListener(object : SimplePlaybackListener() {
            override fun onStart() {
                val currentMsg = audioPlay.playingMsg
                currentMsg?.isPlay = false
                adapter.setSelectable(false)
            }

            override fun onSource(path: String?) {
                try {
                    val currentMsg = audioPlay.playingMsg
                    currentMsg?.isPlay = true
                    adapter.setSelectable(false)
                } catch (ignored: Exception) {
                }
            }

            // Plays the next unheard incoming voice message automatically. The search starts at
            // the finished message's own index and moves toward index 0, the newer end, skipping
            // anything that is not voice, already played, or outgoing. For example, if playback
            // ends at index 5, index 4 is text, and index 3 is an unplayed incoming voice message,
            // index 3 plays next. If the finished message is no longer in mData, indexOf gives -1
            // and nothing plays.
            override fun onCompletion() {
                val audio = audioPlay.playingMsg
                audio?.isPlay = false
                var nextPosition = mData.indexOf(audioPlay.playingMsg)
                while (nextPosition > -1) {
                    val nextMessage = mData[nextPosition]
                    if (nextMessage.content_type != "voice" || nextMessage.isVoicePlay || nextMessage.orientation != 0) {
                        --nextPosition
                        continue
                    }
                    //标记已读的消息id
                    try {
                        // When the chosen message is the newest one and matches the recent row's
                        // mid, that row's readAudio flag is cleared and saved, and a ContactInfo
                        // event carrying the mid is posted.
                        if (nextPosition == 0 && mData[nextPosition].from != App.uid && !mData[nextPosition].isVoicePlay) {
                            val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
                            if (table != null && mData[nextPosition].mid == table.bean?.mid) {
                                table.bean?.readAudio = false
                                DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
                                EventBus
                                    .getDefault()
                                    .post(
                                        ContactInfo(
                                            15,
                                            "friend" + friendUid,
                                            null,
                                            mData[nextPosition].mid
                                        )
                                    )
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    //将此消息标记已读,选择下条语音消息播放
                    mData[nextPosition].isVoicePlay = true
                    // The played flag is saved, so later completions and reloads skip this
                    // message.
                    DbDao.getOrCreate(applicationContext)?.updateMsg(mData[nextPosition])
                    audioPlay.setPlayingMsg(mData[nextPosition])
                    // The source is the local file when it exists. Otherwise an http content URL
                    // maps to its voice cache path, and any other content is played as is.
                    val path =
                        if (mData[nextPosition].localAudioPath.isNullOrEmpty()) null else mData[nextPosition].localAudioPath
                    val myFile =
                        if (path != null) File(path) else null
                    audioPlay.play(
                        if (path != null && myFile!!.exists()) path else if (NetUtils.isHttpUrl(
                                mData[nextPosition].content
                            )
                        ) getVoiceCachePath(mData[nextPosition].content) else mData[nextPosition].content
                    )
                    // When the per-user "modelEar" preference is off, ear states 0 and 1 select
                    // stream type 3 and any other state selects 0. When the preference is on, 0 is
                    // always used.
                    audioPlay.setStreamType(
                        if (!PrefsStore.getBoolean(
                                this@P2PActivity, "modelEar" + App.uid, false
                            )
                        ) {
                            if (getEarState() == 1 || getEarState() == 0) {
                                3
                            } else {
                                0
                            }
                        } else {
                            0
                        }
                    )
                    // Only one message is started per completion; the next one is chained from its
                    // own completion.
                    break
                }
                adapter.setSelectable(false)
            }

            override fun onPrepared() {
                val currentMsg = audioPlay.playingMsg
                currentMsg?.isPlay = true
                adapter.setSelectable(false)
            }
        })


        /* 下拉加载更多消息 */
        _binding.swipeRefresh.setOnRefreshListener {
            // The cursor becomes the id of the oldest message shown. With an empty list the index
            // throws, and the previous cursor is kept.
            try {
                lastMsgId = mData[mData.size - 1].id
            } catch (ignore: Exception) {
            }
            // Incremented before the query, so onLocalMessages appends the rows instead of
            // treating them as a first load.
            pageIndex++
            getLocal()
        }
        _binding.topBar.setOnClickListener { v: View ->
            this.onBackClick(v)
        }
        // The header image opens the details screen for a result with request code 6, which
        // onActivityResult turns into a pending scroll.
        _binding.backImage.setOnClickListener { v: View ->
            onDetailsClick(v)
        }
        /* 发送消息点击 */
        _binding
            .labelFive
            .setOnClickListener { v: View ->
                this@P2PActivity.onSendClick(v)
            }
        /* 输入框文字变化监听 */
        _binding
            .inputEdit
            .addTextChangedListener(object : SimpleTextWatcher() {
                // When the field becomes empty while a draft is recorded, the recent row's draft
                // is cleared, its timestamp is set to now and saved, and a ContactInfo event is
                // posted. Setting draft to null means this runs once per stored draft. The !!
                // assumes the editor always passes a non-null Editable.
                override fun afterTextChanged(s: Editable?) {
                    if (s!!.length == 0 && !draft.isNullOrEmpty()) {
                        val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
                        if (table != null) {
                            table.bean.draft = ""
                            table.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
                            DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
                        }
                        EventBus
                            .getDefault()
                            .post(
                                ContactInfo(
                                    10,
                                    "friend" + friendUid,
                                    null
                                )
                            )
                        draft = null
                    }
                }
            })
        // Regaining window focus, for example after the details screen closes, applies any pending
        // scroll index.
        _binding.messageList.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus: Boolean ->
            this@P2PActivity.onWindowFocusScroll(hasFocus)
        }
        _binding.emojiImage.setOnClickListener { v: View ->
            onVoiceCallClick(v)
        }
        _binding.countText.setOnClickListener { v: View ->
            onCancelSelectClick(v)
        }
        _binding.labelSix.setOnClickListener { v: View ->
            onForwardClick(v)
        }
        _binding.proportionLayout.setOnClickListener { v: View ->
            onDeleteClick(v)
        }
    }

    /**
     * Forwarding runs only while the button is at full alpha. Checked rows are gathered in mData
     * order, newest first, and passed as the "forwards" extra; select mode is then left, which
     * unchecks them.
     */
    private fun onForwardClick(v: View) {
        if (_binding.labelSix.alpha == 1F) {
            val forwards = ArrayList<MsgBean>()
            for (`object` in mData) {
                if (`object`.isChecked) forwards.add(`object`)
            }
            val intent =
                Intent(
                    this@P2PActivity, ForwardActivity::class.java
                ).putExtra("forwards", forwards)
            startActivity(intent)
            exitSelectMode()
        }
    }

    /**
     * Deletion asks for confirmation first and runs only while the button is at full alpha.
     */
    private fun onDeleteClick(v: View) {
        if (_binding.proportionLayout.alpha == 1F) {
            val t = ConfirmDialog(this)
            t.setTexts(
                getString(R.string.deleteTitle), getString(R.string.onlineText)
            ).setOnConfirmListener(::deleteSelected).show()
        }
    }

    /**
     * Checked messages are removed from memory and from the database, select mode is left, which
     * refreshes the list, and a ContactInfo event is posted so the recent list can update.
     */
    private fun deleteSelected(v: View) {
        val msgBeans = ArrayList<MsgBean>()
        for (`object` in mData) {
            if (`object`.isChecked) msgBeans.add(`object`)
        }
        mData.removeAll(msgBeans.toSet())
        DbDao.getOrCreate(applicationContext)?.deleteMessages(msgBeans)
        exitSelectMode()
        EventBus.getDefault().post(ContactInfo(7, friendUid!!, null, "friend"))
    }

    /**
     * Reverse layout puts index 0 at the bottom, and stackFromEnd anchors a short list to the
     * bottom as well. The constructor already requests reverse layout; the explicit setters keep
     * both flags set.
     */
    override fun initView() {
        /*---------- RecyclerView设置 ----------*/
        val layoutManager = LinearLayoutManager(
            this@P2PActivity, LinearLayoutManager.VERTICAL, true
        )
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        _binding
            .messageList
            .layoutManager = layoutManager

        this.inputPanel = InputPanel(_binding, this, this)
    }

    /**
     * Deletes the message by mid from the database. If it was the newest row, a ContactInfo event
     * is posted so the recent list can update. The row is then dropped from mData and the whole
     * list is redrawn.
     */
    override fun onMessageReceived(msg: MsgBean?) {
        if (msg != null) {
            val mid = msg.mid
            if (mid != null) {
                DbDao.getOrCreate(applicationContext)?.deleteMsgByMid(mid)
                if (mData.indexOf(msg) == 0) {
                    EventBus.getDefault().post(ContactInfo(7, friendUid!!, null, "friend"))
                }
            }
        }
        mData.remove(msg)
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds the message to the collection. A result of -1 means it is already there; a missing DAO
     * or a null result shows the failure toast.
     */
    override fun onMessageDeleted(msg: MsgBean?) {
        if (msg != null) {
            val dao = DbDao.getOrCreate(applicationContext)
            val re = dao?.addToCollection(msg)
            if (dao != null && re != null) {
                showToast(
                    if (re.toLong() == -1L) getString(R.string.collectExists) else getString(R.string.collectSuccess)
                )
            } else {
                showToast(
                    getString(R.string.collectFailed)
                )
            }
        }
    }

    /**
     * Opens the media viewer for this chat's key. The index is the message's place among image and
     * video rows counted from the newest. For example, with [img A, txt, video B, img C], C gets
     * index 2. A message not in that list gives -1.
     */
    override fun onMessageSent(bean: MsgBean?, position: Int) {
        val photos = ArrayList<MsgBean>()
        for (msgBean in mData) {
            if (msgBean.content_type == "img" ||
                msgBean.content_type == "video"
            ) {
                photos.add(msgBean)
            }
        }
        val intent =
            Intent(
                this@P2PActivity, MediaShowPicActivity::class.java
            ).putExtra("key", "friend" + friendUid)
                .putExtra("index", photos.indexOf(bean))
        startActivity(intent)
        overridePendingTransition(R.anim.enterAnim, 0)
    }

    override fun onMessageUpdated(msg: MsgBean?) {}

    /**
     * Any text left in the input is sent as a message.
     */
    override fun onPause2() {
        clickSendMsg()
    }

    override fun onNotice(msg: String?) {
        showToast(msg)
    }

    /**
     * Only an active playback reacts. Playback is stopped and the stream type switched: status 1
     * selects 3, any other status selects 0.
     */
    override fun onEarStateChanged(status: Int) {
        if (status == 1) {
            if (!audioPlay.isPlaying()) return
            audioPlay.stop()
            audioPlay.setStreamType(3)
        } else {
            if (!audioPlay.isPlaying()) return
            audioPlay.stop()
            audioPlay.setStreamType(0)
        }
    }

    override fun onResume2() {
        audioPlay.stop()
    }

    /**
     * A connected wired headset, Bluetooth SCO or Bluetooth A2DP output returns true; otherwise
     * the base class decides.
     */
    override fun isSpeakerForced(): Boolean {
        val devices = audioPlay.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        if (devices != null && devices.isNotEmpty()) {
            for (device in devices) {
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true
                }
            }
        }
        return super.isSpeakerForced()
    }

    /**
     * A recorded clip is sent as type 2 (voice), and the numeric type is stored in the message
     * remark as text.
     */
    override fun onBuffer(path: String?, type: Int) {
        if (path != null) sendMsg(2, path, type.toString())
    }

    /**
     * Resends a message. Text, or media whose content is already an http URL, is posted straight
     * away as MsgSend. Other media first goes to status 1, which shows the spinner in place, and
     * is then posted as a MediaPayload for upload.
     */
    private fun dispatchMsg(bean: MsgBean) {
        if ("txt" == bean.content_type || NetUtils.isHttpUrl(
                bean.content
            )
        ) {
            //文本消息或者是文件已经上传,直接发送
            EventBus.getDefault().post(MsgSend(bean))
            return
        }
        //文件上传
        bean.msgStatus = 1 //添加菊花
        adapter.onItemRemoved(bean)

        val path = bean.content_type
        // For images with an existing compressed file, the compressed copy is uploaded; in every
        // other case the original content is used.
        val content =
            if ("img" == bean.content_type && !bean.compressPath.isNullOrEmpty()) {
                if (File(bean.compressPath).exists()) bean.compressPath else bean.content
            } else {
                bean.content
            }

        EventBus.getDefault()
            .post(
                MediaPayload(
                    "1", path, content!!, bean.mid, friendUid!!, bean.remark, bean.sendId
                )
            )
    }

    /**
     * MessageBuilder creates the message, and this lambda fills in the sender from the cached user
     * profile and the recipient from the header title and cached avatar. from_anchor is 1 when the
     * friend's role is 3, and 0 otherwise, including when no base row exists.
     */
    fun generateBean(type: Int, content: String): MsgBean {
        return MessageBuilder.build(type, content, friendUid!!) { msg ->
            msg.from = userInfo.uid
            msg.avatar = userInfo.avatar
            msg.nickname = userInfo.nickname
            val table = userTable
            if (table != null) {
                msg.to_avatar = table.avatar
                msg.to_name = _binding.expandTitle.text.toString().trim()
            }
            msg.to = friendUid
            if (friendInfo == null) {
                friendInfo = DbDao.getOrCreate(applicationContext)?.getBaseUser(friendUid!!)
            }
            msg.from_anchor = if (friendInfo != null && friendInfo!!.role == 3) 1 else 0
        }
    }

    /**
     * Only argument 2 sends the friend-info request; any other value does nothing.
     */
    fun loadFriendInfo(i: Int) {
        if (i == 2) {
            OkClientHelper.getWithActivity(
                this@P2PActivity,
                "get_friend_info/" + friendUid,
                UserInfoData::class.java,
                object : ResultHandler {
                    override fun onSuccess(o: Any?) {}
                    override fun onFailure(o: Any?) {
                        // A response with code 200 and data refreshes the header avatar, the
                        // friend flag and the title, and copies the avatar, nickname, remark and
                        // sign into the cached base user. It also updates the online or last-seen
                        // label.
                        if ((o as UserInfoData).code == 200) {
                            if (o.data != null) {
                                Glide.with(this@P2PActivity)
                                    .asBitmap()
                                    .load(MessageProcessor.echoFrom(o.data!!.avatar))
                                    .into(_binding.backImage)
                                isFriend = o.data!!.isIs_friend
                                _binding.expandTitle.text =
                                    if (o.data!!.remark.isNullOrEmpty()) o.data!!.nickname else o.data!!.remark
                                val bean = DbDao.getOrCreate(applicationContext)?.getBaseUser(friendUid!!)
                                if (bean != null) {
                                    bean.avatar = o.data!!.avatar
                                    bean.nickname = o.data!!.nickname
                                    bean.remark = o.data!!.remark
                                    bean.sign = o.data!!.sign
                                    DbDao.getOrCreate(applicationContext)?.updateBaseUser(bean)
                                }
                                // The cached presence is updated so onResume can redraw the
                                // last-seen text later.
                                friendInfo?.state = o.data!!.state
                                friendInfo?.logout_timestamp = o.data!!.logout_timestamp
                                if (o.data!!.state == "online") {
                                    _binding.dividerOne.visibility = View.VISIBLE
                                    _binding.labelOne.text = getString(R.string.statusOnline)
                                } else {
                                    // formatAgo is given the seconds since logout, current epoch
                                    // seconds minus logout_timestamp.
                                    _binding.labelOne.text = TimeFormatter.formatAgo(
                                        System.currentTimeMillis() / 1000 - o.data!!.logout_timestamp,
                                        this@P2PActivity
                                    )
                                    _binding.dividerOne.visibility = View.GONE
                                }
                            }
                        }
                    }
                })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callMsgBeanInsert(e: MsgUpdate) {
        if (e.msg.key == "friend" + friendUid) {
            mData.add(0, e.msg)
            adapter.notifyDataSetChanged()
            _binding.messageList.scrollToPosition(0)
        }
    }

    private fun onCancelSelectClick(v: View) {
        exitSelectMode()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectMode() {
        val checkedList = ArrayList<MsgBean>()
        for (item in mData) {
            if (item.isChecked) checkedList.add(item)
        }
        for (i in checkedList) {
            i.isChecked = false
        }
        selectMode = false
        adapter.notifyDataSetChanged()

        _binding.countText.visibility = View.GONE
        _binding.emojiImage.visibility = View.VISIBLE
        _binding.dateText.visibility = View.VISIBLE
        _binding.selectionBar.visibility = View.GONE
        _binding.footerPanel.visibility = View.VISIBLE
        // The footer's translation from onClear is reset with a zero-length animation, so it
        // reappears in place.
        ObjectAnimator.ofFloat(_binding.footerPanel, "translationY", 0f).setDuration(0L).start()
    }

    /**
     * Builds, stores and shows an outgoing media message, then posts it for upload. The type maps
     * to a content type: 1 image, 2 voice, 4 file, anything else video. The optional json goes
     * into remark, and cPath, when given, is preferred as the upload source.
     */
    fun sendMsg(type: Int, p: String, json: String? = null, cPath: String? = null) {
        val bean = generateBean(type, p)
        bean.type = "friend"
        if (cPath != null) {
            bean.compressPath = cPath
        }
        bean.to = friendUid
        bean.remark = json
        DbDao.getOrCreate(applicationContext)?.insertMsg("friend" + friendUid, bean)
        mData.add(
            0, bean
        )

        // The input is re-enabled and the list smooth-scrolled 200 ms later, after the insert has
        // laid out.
        adapter.notifyItemInserted(0)
        postDelayedAction(200L) {
            inputPanel!!.setInputEnabled(true)
            _binding.messageList.smoothScrollToPosition(0)
        }
        val str = when (type) {
            1 -> "img"
            2 -> "voice"
            4 -> "file"
            else -> "video"
        }

        val content =
            if (bean.compressPath.isNullOrEmpty()) bean.content else bean.compressPath

        EventBus
            .getDefault()
            .post(MediaPayload("1", str, content!!, bean.mid, friendUid!!, json, bean.sendId))

        EventBus
            .getDefault()
            .post(MsgRead(bean))
    }

    /**
     * Saves non-empty typed text as a draft before closing. An existing recent row is updated only
     * when its draft differs. Without a row, one is created from the cached user; if there is no
     * cached user either, nothing is saved. Empty input saves nothing here.
     */
    override fun finish() {
        if (_binding
                .inputEdit
                .text.toString().trim().isNotEmpty()
        ) {
            val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
            if (table != null) {
                if (table.bean.draft != _binding.inputEdit.text.toString().trim()) {
                    table.bean.draft = _binding.inputEdit.text.toString().trim()
                    table.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
                    table.bean.from_anchor = if (friendInfo != null && friendInfo!!.role == 3) 1 else 0
                    DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
                    EventBus
                        .getDefault()
                        .post(
                            ContactInfo(
                                10,
                                "friend" + friendUid,
                                _binding.inputEdit.text.toString().trim()
                            )
                        )
                }
            } else {
                //添加草稿位预制好友
                val cacheUser = DbDao.getOrCreate(applicationContext)?.getUserInfo(friendUid!!)
                if (cacheUser != null) {
                    val info = RecentChatBean()
                    info.from_anchor = if (friendInfo != null && friendInfo!!.role == 3) 1 else 0
                    info.timestamp = (System.currentTimeMillis() / 1000).toInt()
                    info.type = "friend"
                    info.name = _binding.expandTitle.text.toString()
                    info.avatar = cacheUser.avatar
                    info.content_type = "txt"
                    info.content = ""
                    info.id = friendUid
                    info.draft = _binding.inputEdit.text.toString().trim()
                    DbDao.getOrCreate(applicationContext)?.saveRecentChat("friend" + friendUid, info)
                    EventBus
                        .getDefault()
                        .post(
                            ContactInfo(
                                11,
                                "friend" + friendUid
                            )
                        )
                }
            }
        }
        // After the base finish, the input panel is released and currentUid cleared, so the "open
        // chat" uid no longer points at this friend.
        super.finish()
        inputPanel?.release()
        currentUid = null
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupChangeEvent(bean: GroupTarget) {
        if (bean.type == "friend") {
            mData.clear()
            adapter.notifyDataSetChanged()
            _binding.labelTwo.visibility = View.GONE
            _binding.centerTextOne.visibility = View.GONE
        }
    }

    /**
     * Sends a revoke request for the message's mid; messages without a mid are ignored. The
     * request's outcome sets msgStatus to 1 or 2.
     */
    override fun onMessageRevoked(msg: MsgBean?) {
        if (msg != null) {
            if (msg.mid.isNullOrEmpty()) return
            OkClientHelper.postWithActivity(
                this@P2PActivity,
                "revoke",
                FormBody.Builder()
                    .add("to", friendUid!!)
                    .add("type", "1")
                    .add("mid", msg.mid)
                    .build(),
                BaseResData::class.java,
                object : ResultHandler {
                    override fun onSuccess(o: Any?) {
                        msg.msgStatus = 1
                    }

                    override fun onFailure(o: Any?) {
                        msg.msgStatus = 2
                    }
                })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun insert(e: MsgInsertEvent) {
        //插入item
        mData.add(0, MessageProcessor.prepareMessage(e.msg))
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClear() {
        checkedCount = 1
        selectMode = true
        adapter.notifyDataSetChanged()
        _binding.countText.visibility = View.VISIBLE
        _binding.dateText.visibility = View.GONE
        _binding.emojiImage.visibility = View.GONE
        val footerOut = ObjectAnimator
            .ofFloat(
                _binding.footerPanel,
                "translationY",
                0f,
                DisplayUtils.dpToPx(this@P2PActivity, 120f)
            )
            .setDuration(120L)
        footerOut.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(a: Animator) {
                    _binding.footerPanel.visibility = View.GONE
                    _binding.selectionBar.visibility = View.VISIBLE
                    _binding.proportionLayout.alpha = 1F
                    _binding.labelSix.alpha = 1F
                    ObjectAnimator
                        .ofFloat(
                            _binding.selectionBar,
                            "translationY",
                            DisplayUtils.dpToPx(
                                this@P2PActivity, 50f
                            ),
                            0f
                        )
                        .setDuration(220L)
                        .start()
                }
            })
        footerOut.start()
        _binding.labelFour.text =
            Html.fromHtml(
                String.format(
                    resources
                        .getString(R.string.selectedCount),
                    checkedCount
                )
            )
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgEvent(event: MsgWithIndex) {
        if (isFinishing) return
        val msg = event.msg
        if (msg.type == "friend" && msg.from == friendUid) {
            msg.avatar = msg.from_avatar
            if (msg.to == friendUid) {
                //我的消息
                return
            }
            if (mData.any { it.mid == event.msg.mid }) {
                return
            }
            msg.orientation = 0
            mData.add(
                0, MessageProcessor.prepareMessage(msg)
            )
            //修改该消息的阅读状态
            DbDao.getOrCreate(applicationContext)?.markAsRead("friend" + friendUid)
            // If the user is already at the bottom, or there are fewer than 3 rows, the list
            // redraws and stays at the newest message. Otherwise the row is inserted quietly and
            // the new-messages indicator is shown.
            if ((_binding
                    .messageList
                    .layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition() == 0 || mData.size < 3
            ) {
                //显示在底部
                adapter.notifyDataSetChanged()
                _binding.messageList.scrollToPosition(0)
                if (msg.content_type == "img") {
                    inputPanel!!.setInputEnabled(true)
                }
            } else {
                adapter.notifyItemInserted(0)
                _binding.centerTextOne.visibility = View.VISIBLE
                _binding.centerTextOne.addUnReadCount(0)
            }
            // 更新最近聊天列表
            val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
            // The recent row is reset only when it has unread messages or the message is voice.
            // Its readMid and readAudio are then updated too, and a ContactInfo event is posted.
            if (table != null && (table.bean.unread_count > 0 || event.msg.content_type == "voice")) {
                table.bean.unread_count = 0
                table.bean.readMid = msg.mid
                table.bean.readAudio = true
                DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
                EventBus.getDefault()
                    .post(
                        ContactInfo(
                            12,
                            "friend" + friendUid,
                            null
                        )
                    )
            }
            // 发送回执
            markMessageRead(
                applicationContext,
                friendUid,
                msg.mid
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun offLineLoadEvent(o: TypeId) {
        try {
            NoopTracker.track(
                "p2p OffLineLoadEvent " + o.type + "  " + o.id,
                System.currentTimeMillis()
            )
            if (o.type == "friend" && o.id == friendUid) {
                if (!isDestroyed) {
                    // 更新最近聊天列表
                    if (recentChat == null) recentChat =
                        DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
                    // The page size follows the recent row's unread count capped at 99, or 20 when
                    // nothing is unread; for example, 230 unread loads 99.
                    var count = recentChat?.bean?.unread_count ?: 0
                    if (count > 99) {
                        count = 99
                    }
                    val newMsgs = DbDao.getOrCreate(applicationContext)
                        ?.queryMsgPage("friend" + friendUid, null, null, if (count == 0) 20 else count)

                    if (newMsgs != null) {
                        var newCount = 0
                        if (mData.isNotEmpty()) {
                            // The query rows are walked in reverse and each is put at index 0, so
                            // the final order matches the query. For example, [m3, m2, m1] becomes
                            // [m3, m2, m1, ...old]. Rows whose mid is already shown are skipped
                            // and not counted.
                            newMsgs
                                .reversed()
                                .forEach { newMsg ->
                                    val isDuplicate = mData.any { it.mid == newMsg.mid }
                                    if (!isDuplicate) {
                                        newCount++
                                        mData.add(
                                            0, newMsg
                                        )
                                    }
                                }
                        } else {
                            // An empty list takes the batch as it is, without duplicate checks,
                            // and newCount stays 0.
                            mData.addAll(0, newMsgs)
                        }

                        if (isFinishing) return
                        // A first visible position of -1, which means nothing is laid out yet,
                        // also counts as being at the bottom and leads to a full redraw and
                        // scroll.
                        if ((_binding
                                .messageList
                                .layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition() == 0 || mData.size < 3 || (_binding
                                .messageList
                                .layoutManager as LinearLayoutManager
                                )
                                .findFirstVisibleItemPosition() == -1
                        ) {
                            //显示在底部
                            adapter.notifyDataSetChanged()
                            _binding.messageList.scrollToPosition(0)
                            handler.postDelayed({ scrollToTop() }, 200)
                        } else {
                            if (newCount > 0) {
                                try {
                                    // Only newly added rows are announced, at positions 0 to
                                    // newCount - 1. If that throws, a full redraw is used instead.
                                    adapter.notifyItemRangeInserted(
                                        0, newCount
                                    )
                                } catch (e: Exception) {
                                    adapter.notifyDataSetChanged()
                                }
                                _binding.centerTextOne.visibility = View.VISIBLE
                                _binding.centerTextOne.addUnReadCount(newCount)
                            }
                        }
                        val table = recentChat
                        if (table != null) {
                            table.bean?.unread_count = 0
                            try {
                                // readMid takes the first row's mid; an empty batch throws, and
                                // the catch leaves readMid unchanged.
                                table.bean.readMid = newMsgs[0].mid
                            } catch (e: Exception) {
                            }
                            DbDao.getOrCreate(applicationContext)?.updateRecentChat(
                                table
                            )
                            EventBus.getDefault().post(ContactInfo(12, "friend" + friendUid, null))
                        }

                        if (newMsgs.isNotEmpty()) {
                            // As on first load, the receipt uses the largest non-own mid by string
                            // comparison, and the outer catch absorbs the empty case.
                            val lastMid = newMsgs
                                .filter { msg -> msg.from != App.uid }
                                .map { lm -> lm.mid ?: "0" }
                                .maxOf { it }
                            markMessageRead(applicationContext, friendUid, lastMid)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Handles results only when they are RESULT_OK, by request code: 0 sends picked photos and
     * videos, 1 sends a captured shot, 5 sends a picked file, 6 sets a pending scroll target, and
     * 3 resends a forwarded message here.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //进入到预览页面传递的数据
                0 -> {
                    if (data != null) {
                        val photoDatas =
                            data.getSerializableExtra("data") as ArrayList<PhotoData>
                        for (photoData in photoDatas) {
                            if (photoData.type.contains(
                                    "video",
                                    true
                                )
                            ) {
                                // Videos are sent as type 3, with the frame query string stored as
                                // the remark.
                                sendMsg(3, photoData.path, "?vframe/jpg/offset/0")
                            } else {
                                // Image info is read from the compressed file when there is one,
                                // otherwise from the original; the compressed path, possibly null,
                                // is passed on as the upload source.
                                val compressPath = photoData.compressPath ?: photoData.path
                                sendMsg(
                                    1,
                                    photoData.path,
                                    DisplayUtils.getImageInfo(
                                        compressPath!!
                                    ), photoData.compressPath
                                )
                            }
                        }
                    }
                }
                //拍摄回调
                1 -> {
                    if (data == null) return
                    val d = data.getStringExtra("path")
                    val type = data.getIntExtra("type", 1)
                    if (d == null) return
                    // Capture type 1 is sent as an image with its image info; any other type is
                    // sent as a video with the frame query string.
                    sendMsg(
                        if (type == 1) 1 else 3,
                        d,
                        if (type == 1) DisplayUtils.getImageInfo(d) else "?vframe/jpg/offset/0"
                    )
                }
                //发送文件
                5 -> {
                    if (data == null) return
                    val fileBean =
                        FileUtil.getFileBean(
                            this@P2PActivity, data.data
                        ) ?: return
                    // Files of maxFileSize or more are dropped without a message.
                    if (fileBean.size >= maxFileSize) return
                    val type = fileBean.type
                    // The MIME type picks the message type. For example, "video/mp4" gives 3,
                    // "image/png" gives 1, "audio/mpeg" gives 2, and anything else is sent as a
                    // file, 4.
                    sendMsg(
                        if (type.contains("image")) 1 else if (type.contains(
                                "video"
                            )
                        ) 3 else if (type.contains("audio")) 2 else 4,
                        fileBean.path,
                        fileBean.json
                    )
                }
                //移动下标
                6 -> if (data != null) {
                    val msgBean = data.getParcelableExtra<MsgBean?>("data") ?: return
                    if (msgBean.key == "friend" + friendUid) {
                        // The index is only stored. onWindowFocusScroll applies it once this
                        // window regains focus.
                        val item = mData.findFirst { it.mid == msgBean.mid } ?: return
                        pendingScrollIndex = mData.indexOf(item)
                    }
                }
                //合并转发
                3 -> {
                    if (data == null) return
                    val msgBean = data.getParcelableExtra<MsgBean?>("data") ?: return
                    // Content types other than image, file, video and voice are resent as type 0.
                    val type =
                        when (msgBean.content_type) {
                            "img" -> 1
                            "file" -> 4
                            "video" -> 3
                            "voice" -> 2
                            else -> 0
                        }
                    // localAudioPath is used only when it is an http URL; otherwise the original
                    // content is used.
                    val content =
                        if (msgBean.localAudioPath.isNullOrEmpty() || !NetUtils.isHttpUrl(
                                msgBean.localAudioPath
                            )
                        ) msgBean.content else msgBean.localAudioPath
                    val bean = generateBean(type, content!!)
                    bean.to = friendUid
                    bean.type = "friend"
                    bean.remark = msgBean.remark
                    // Text is marked delivered at once, since it needs no upload; other types keep
                    // the status MessageBuilder set.
                    if (msgBean.content_type == "txt") {
                        bean.msgStatus = 0
                    }
                    mData.add(
                        0,
                        bean
                    )
                    adapter.notifyItemInserted(0)

                    DbDao.getOrCreate(applicationContext)?.insertMsg("friend" + friendUid, bean)
                    postDelayedAction(200L) {
                        inputPanel!!.setInputEnabled(true)
                        _binding.messageList.smoothScrollToPosition(0)
                    }
                    val list = arrayListOf(bean)
                    // The single message goes out as a one-item batch, tagged with this friend's
                    // uid and the "friend" type.
                    EventBus
                        .getDefault()
                        .post(MsgBatch(
                            list, friendUid!!, "friend"
                        ))
                    EventBus
                        .getDefault()
                        .post(MsgRead(bean))
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, stops any playing audio and clears the static instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@P2PActivity)
        if (audioPlay.isPlaying()) {
            audioPlay.stop()
        }
        instance = null
    }

    /**
     * While selecting, Back leaves select mode instead of closing the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && selectMode) {
            exitSelectMode()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (audioPlay.isPlaying()) {
            audioPlay.stop()
        }
    }

    /**
     * -1 means no scroll is waiting.
     */
    private var pendingScrollIndex = -1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiptEvent(bean: SocketBeanHolder) {
        if (bean.bean.from == friendUid) {
            DbDao.getOrCreate(applicationContext)?.markAsRead("friend" + friendUid, bean.bean.mid)
            mData.forEach { it.isRead = true }
            adapter.onDataChanged()
        }
    }

    /**
     * On return, an offline friend's last-seen text is recomputed from the cached logout time; an
     * online state is left as drawn.
     */
    override fun onResume() {
        super.onResume()
        if (friendInfo != null) {
            if (friendInfo?.state != "online") {
                _binding.dividerOne.visibility = View.GONE
                _binding.labelOne.text = TimeFormatter.formatAgo(
                    System.currentTimeMillis() / 1000 - (friendInfo?.logout_timestamp ?: 0),
                    this@P2PActivity
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operatorEvent(bean: ContactInfo) {
        if (bean.status == 2) {
            //备注变化
            _binding.expandTitle.text = bean.remark
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun revokeEvent(message: SocketTypeEvent) {
        if (message.type == "revoke") { //撤回消息
            if (message.bean?.type == "friend") {
                val item =
                    mData.findFirst { it.mid == message.bean?.mid }
                if (item != null) {
                    item.content = getString(R.string.revokedNotice)
                    item.content_type = "notice"
                    item.sub_type = "notice"
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (message.type == "init") {
            //刷新个人信息
            loadFriendInfo(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollBottom(event: ScrollBottomEvent) {
        if (inputPanel!!.isInputEnabled()) {
            postDelayedAction(200L) { _binding.messageList.scrollToPosition(0) }
        }
    }

    private fun onSendClick(v: View) {
        clickSendMsg()
    }

    /**
     * Scrolls once to the stored index and then clears it, so later focus changes do not scroll
     * again.
     */
    private fun onWindowFocusScroll(hasFocus: Boolean) {
        if (hasFocus && pendingScrollIndex != -1) {
            _binding.messageList.scrollToPosition(pendingScrollIndex)
            pendingScrollIndex = -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsgStatus(event: ForwardInfo) {
        // The item is looked up by either mid (a failed send carries no server mid). The mid is
        // reassigned only when parentId is non-empty, and for videos the remark takes the event's extra.
        if (event.uid == friendUid) {
            // The status comes from the event's count field, and onItemRemoved then redraws only
            // the matching row's status area.
            val item = mData.findFirst(UpdateMsgStatusFilter(event))
            if (item != null) {
                if (!event.parentId.isNullOrEmpty()) {
                    item.mid = event.parentId
                }
                item.msgStatus = event.count
                if (item.content_type == "video" && !event.extra.isNullOrEmpty()) {
                    item.remark = event.extra
                }
                adapter.onItemRemoved(item)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnReadCount(o: TypeEvent) {
        val second = DbDao.getOrCreate(applicationContext)?.getUnreadExcluding() ?: 0
        _binding.labelSeven.visibility =
            if (second > 0 && !PrefsStore.getBoolean(
                    this, "isSilent", false)
            ) View.VISIBLE
            else View.GONE
        _binding.labelSeven.text = if (
            second > 99
        ) "99+" else ("" + second)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userOffline(t: UserCount) {
        if (t.uid == friendUid) {
            val count: Int = t.count
            if (count == 1) {
                //上线
                _binding.dividerOne.visibility =
                    View.VISIBLE
                _binding.labelOne.text =
                    getString(R.string.statusOnline)
                friendInfo?.state = "online"
            } else {
                //下线
                friendInfo?.state = "offline"
                friendInfo?.logout_timestamp = (System.currentTimeMillis() / 1000).toInt()
                _binding.dividerOne.visibility =
                    View.GONE
                _binding.labelOne.text =
                    getString(R.string.statusOffline)
            }
        }
    }

    /**
     * Sends the trimmed input as a text message. Blank input does nothing. The message is stored,
     * shown at index 0 with status 0, and posted as MsgSend and MsgRead; the input is then
     * cleared, and any stored draft is removed from the recent row.
     */
    fun clickSendMsg() {
        val textIn = _binding.inputEdit.text.toString().trim()
        if (textIn.isEmpty()) return
        val bean = generateBean(0, _binding.inputEdit.text.toString().trim())
        bean.to = friendUid
        DbDao.getOrCreate(applicationContext)?.insertMsg("friend" + friendUid, bean)
        mData.add(0, bean)
        bean.msgStatus = 0
        adapter.notifyItemInserted(0)
        // The smooth scroll to the newest message is delayed so the inserted row is laid out
        // first.
        postDelayedAction(201L) {
            _binding.messageList.smoothScrollToPosition(0)
        }
        _binding.inputEdit.setText("")
        EventBus.getDefault().post(MsgSend(bean))

        EventBus.getDefault().post(MsgRead(bean)
        )

        if (!draft.isNullOrEmpty()) {
            //删除草稿
            val table = DbDao.getOrCreate(applicationContext)?.getRecentChatById("friend" + friendUid)
            if (table != null) {
                table.bean.draft = ""
                table.bean.timestamp = (System.currentTimeMillis() / 1000).toInt()
                DbDao.getOrCreate(applicationContext)?.updateRecentChat(table)
            }
            EventBus.getDefault().post(
                ContactInfo(10, "friend" + friendUid, null)
            )
            draft = null
        }
    }

    /**
     * Position 0 is the newest message, which reverse layout draws at the bottom.
     */
    private fun scrollToTop() {
        _binding.messageList.scrollToPosition(0)
    }

    /**
     * Starts the voice call screen for this friend. NEW_TASK and SINGLE_TOP are added to the
     * intent.
     */
    private fun onVoiceCallClick(v: View) {
        startActivity(
            Intent(
                this@P2PActivity, VoiceCallActivity::class.java
            ).putExtra("id", friendUid).putExtra("type", "friend").addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        )
    }

    private fun onDetailsClick(v: View) {
        startActivityForResult(
            Intent(
                this@P2PActivity, P2PDetailsActivity::class.java
            ).putExtra("uid", friendUid), 6
        )
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Runs the action on the activity's TickHandler after the given delay in milliseconds.
     */
    fun postDelayedAction(delay: Long, action: () -> Unit) {
        handler.postDelayed({ action() }, delay)
    }

    companion object {
        /**
         * Set in initData and cleared in onDestroy; only this class can assign it.
         */
        var instance: P2PActivity? = null
            private set
        /**
         * Holds the open chat's friend uid from initData until finish.
         */
        var currentUid: String? = null
    }
}
