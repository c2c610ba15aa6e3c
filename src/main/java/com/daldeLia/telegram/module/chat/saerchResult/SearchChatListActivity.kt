/*
 * Shows a scrollable window of one chat's locally stored messages, starting from a message opened
 * from search results, with paging, voice playback, group role tags and multi-select for
 * forwarding or deleting. initData reads the chat key and starting message from the intent,
 * preloads rows from DbDao into messages, and builds an adapter that renders each row as a
 * message-type view. For group keys it also fetches group details, which fill adminUids and
 * canManage. The MessageListener callbacks raised by those message views open previews, forward,
 * collect, delete or revoke messages. isSelectionMode, checkedCount and each item's isChecked flag
 * are shared between row clicks, the bottom action bar and exitSelectionMode, and the audio
 * listener chains playback across unplayed incoming voice messages.
 */
package com.daldeLia.telegram.module.chat.saerchResult

import android.animation.Animator
import android.os.Parcelable
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import org.greenrobot.eventbus.EventBus
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseSensorActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.AdminBean
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.ForwardActivity
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.module.other.MediaShowPicActivity
import com.daldeLia.telegram.msgType.MsgAudio
import com.daldeLia.telegram.msgType.MsgFile
import com.daldeLia.telegram.msgType.MsgGroupNotice
import com.daldeLia.telegram.msgType.MsgNotify
import com.daldeLia.telegram.msgType.MsgPhoto
import com.daldeLia.telegram.msgType.MsgText
import com.daldeLia.telegram.msgType.MsgVideo
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import app.common.AudioPlayer
import app.common.PrefsStore
import app.ui.binding.ChatListBinding
import app.dialog.ConfirmDialog
import app.dialog.TitleButtonDialog
import app.util.DisplayUtils
import app.event.ContactInfo
import app.voice.helper.deleteGroupMessage
import app.voice.helper.getVoiceCachePath
import app.ui.MessageListener
import app.ui.SimplePlaybackListener
import app.media.MessageProcessor
import okhttp3.FormBody
import okhttp3.RequestBody
import app.common.TimeFormatter
import time.TimeUtils
import app.network.ResultHandler
import java.io.File

/**
 * Implements MessageListener so the MsgPhoto, MsgText, MsgFile, MsgVideo and MsgAudio views built
 * in the adapter can call back into this screen.
 */
class SearchChatListActivity : BaseSensorActivity(), MessageListener {
    private lateinit var binding: ChatListBinding
    private lateinit var adapter: BaseListAdapter<MsgBean>
    /**
     * Backing list handed to the adapter by reference, so code that adds or removes items here
     * must call notifyDataSetChanged for the rows to change.
     */
    private val messages: ArrayList<MsgBean> by lazy { arrayListOf() }
    private val audioPlayer: AudioPlayer by lazy { AudioPlayer(this) }
    /**
     * Paging cursor: it starts at the opened message's id and moves to the last id of each preload
     * or full page, so the next loadLocalMessages query continues after it.
     */
    private var lastMsgId: Long? = null
    private var key:String?=null
    /**
     * Number of rows whose isChecked flag is set, capped at 20 by onSelectClick; it drives the
     * count label and whether the forward and delete buttons are active.
     */
    private var checkedCount = 0
    private var groupId: String? = null
    private var isSelectionMode = false
    /**
     * True only when the current user's uid is the group manager or a supervisor, as computed in
     * loadGroupInfo; onRevokeConfirmed uses it to also remove the message for the whole group.
     */
    private var canManage: Boolean=false
    /**
     * Null until group details arrive; index 0 holds manager_uid and the rest hold the
     * supervisors, an order the role-tag code relies on.
     */
    private var adminUids: ArrayList<String>?=null
    private var admin: AdminBean? = null
    override fun createContentView(): View {
        binding = ChatListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Requires the "key" extra, because key!! is used for the preload and paging. The "data" extra
     * is optional, but without it groupId, the title and lastMsgId stay null.
     */
    override fun initData() {
        key = intent.getStringExtra("key")
        val msg = intent.getParcelableExtra<MsgBean>("data")
        groupId = msg?.to
        binding.txt.text = msg?.to_name
        lastMsgId = msg?.id

        // Preloads the rows that getMsgsFromId returns for this key and the opened id (0 when
        // absent); an empty result leaves the list empty and the cursor on the opened message.
        DbDao.getOrCreate(applicationContext)?.let { dao ->
            dao.getMsgsFromId(key!!, msg?.id ?: 0L)?.takeIf { it.isNotEmpty() }?.let {
                messages += it
                lastMsgId = it.last().id
            }
        }

        // Any key containing "group" counts as a group chat, which decides whether sender names
        // are shown and whether group details are fetched.
        val isGroup = key?.contains("group") == true
        adapter = object : BaseListAdapter<MsgBean>(this, R.layout.item_search_chat, messages) {
            // Every holder this adapter has bound, kept once each, so onItemRemoved and
            // setSelectable can reach the message views currently attached to rows.
            private val holders = arrayListOf<ItemViewHolder>()
            override fun convert(helper: ItemViewHolder, item: MsgBean) {
                // Relies on the holder's itemView tag holding an Int position; this cast sits
                // outside the try, so any other tag throws instead of falling back.
                val position = helper.itemView.tag as Int
                try {
                    val timeView = helper.getTextView(R.id.tv_time)
                    // the time header is hidden when the next message is close in time
                    if (position != messages.size - 1 && TimeUtils.isCloseTime(
                            item.timestamp * 1000L,
                            messages[position + 1].timestamp * 1000L
                        )) {
                        timeView.visibility = View.GONE
                    } else {
                        timeView.visibility = View.VISIBLE
                        timeView.text = TimeFormatter.formatClock(item.timestamp)
                    }
                } catch (e: Exception) {
                    // Reached when the neighbour lookup fails, for example when messages[position
                    // + 1] is out of range; the time is then always shown.
                    val timeView = helper.getTextView(R.id.tv_time)
                    timeView.visibility = View.VISIBLE
                    timeView.text = TimeFormatter.formatClock(item.timestamp)
                }
                // The fail icon is hidden first so a recycled holder does not keep a previous
                // row's state; updateStatus then shows it again only for status 2.
                helper.getView(R.id.iv_fail).visibility = View.GONE
                updateStatus(helper, item)

                val contentLayout = helper.getView(R.id.ll_bubble)
                val params = contentLayout.layoutParams as FrameLayout.LayoutParams

                // System notices are centred, with no avatars or name, and are rendered by
                // MsgNotify further down whatever their content_type.
                if (item.sub_type == "notice") {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    helper.getImageView(R.id.iv_avatar_left).visibility = View.GONE
                    helper.getImageView(R.id.iv_avatar_right).visibility = View.GONE
                    helper.getView(R.id.ll_name).visibility = View.GONE
                    helper.getTextView(R.id.tv_name).text = ""
                } else {
                    helper.getView(R.id.ll_name).visibility = View.VISIBLE
                    val nameText = helper.getTextView(R.id.tv_name)
                    // Name choice: when nickname differs from from_name, an outgoing row
                    // (orientation 1) with a remark uses the remark, and otherwise the nickname
                    // or, if that is empty, from_name. When they are equal, a remark wins. For
                    // example nickname "A", from_name "B", remark "C" gives "C" on orientation 1
                    // and "A" on orientation 0.
                    val displayName = if (item.nickname != item.from_name) {
                        if (item.orientation == 1 && !TextUtils.isEmpty(item.from_name_remark)) {
                            item.from_name_remark
                        } else {
                            if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.from_name
                        }
                    } else {
                        if (TextUtils.isEmpty(item.from_name_remark)) {
                            if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.from_name
                        } else item.from_name_remark
                    }
                    nameText.text = displayName

                    // Orientation 0 puts the avatar on the left and any other value puts it on the
                    // right; the same split picks the role tag side and the bubble gravity below.
                    val avatarView = helper.getImageView(if (item.orientation == 0) R.id.iv_avatar_left else R.id.iv_avatar_right)
                    com.bumptech.glide.Glide.with(applicationContext).load(item.avatar)
                        .apply(com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar))
                        .into(avatarView)

                    // Snapshot of adminUids, so the row renders against one list even if
                    // loadGroupInfo replaces the field later.
                    val admins = adminUids
                    if (admins.isNullOrEmpty()) {
                        helper.getView(R.id.tv_role_left).visibility = View.GONE
                    } else {
                        helper.getView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left).visibility = View.VISIBLE
                        helper.getView(if (item.orientation == 1) R.id.tv_role_left else R.id.tv_role_right).visibility = View.GONE
                        helper.getTextView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left).text =
                            try {
                                when {
                                    // Role tag: the uid at index 0 (the manager) gets the owner
                                    // tag, any other listed uid gets the admin tag, and everyone
                                    // else gets the member tag. With adminUids = [u1, u2], sender
                                    // u2 shows admin and u3 shows member.
                                    admins[0] == item.from -> {
                                        helper.getTextView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left)
                                            .setBackgroundResource(R.drawable.bg_tag_owner)
                                        getString(R.string.group_owner)
                                    }
                                    adminUids!!.contains(item.from) -> {
                                        helper.getTextView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left)
                                            .setBackgroundResource(R.drawable.bg_tag_admin)
                                        getString(R.string.group_admin)
                                    }
                                    else -> {
                                        helper.getTextView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left)
                                            .setBackgroundResource(R.drawable.bg_tag_member)
                                        getString(R.string.group_member)
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while choosing the tag falls back to the member
                                // style and text.
                                helper.getTextView(if (item.orientation == 1) R.id.tv_role_right else R.id.tv_role_left)
                                    .setBackgroundResource(R.drawable.bg_tag_member)
                                getString(R.string.group_member)
                            }
                    }

                    // Incoming rows are left-aligned and outgoing rows right-aligned; the name
                    // row's gravity follows the same side.
                    if (item.orientation == 0) {
                        (helper.getView(R.id.ll_name) as LinearLayout).gravity = Gravity.START
                        params.gravity = Gravity.LEFT
                        helper.getImageView(R.id.iv_avatar_left).visibility = View.VISIBLE
                        helper.getImageView(R.id.iv_avatar_right).visibility = View.GONE
                    } else {
                        (helper.getView(R.id.ll_name) as LinearLayout).gravity = Gravity.END
                        helper.getImageView(R.id.iv_avatar_left).visibility = View.GONE
                        helper.getImageView(R.id.iv_avatar_right).visibility = View.VISIBLE
                        params.gravity = Gravity.RIGHT
                    }
                }

                // Overrides the name-row visibility set above, so in one-to-one chats names are
                // always hidden and in group chats the row is visible even for notices, whose name
                // text was cleared.
                helper.getView(R.id.ll_name).visibility = if (isGroup) View.VISIBLE else View.GONE
                // Only file, txt, img, voice and video rows can be ticked, which is the same list
                // onSelectClick checks. The tap overlay covers every row while selection mode is
                // on.
                helper.getView(R.id.iv_check).visibility = if (
                    (listOf("file", "txt", "img", "voice", "video").contains(item.content_type)) &&
                    isSelectionMode
                ) View.VISIBLE else View.GONE
                helper.getView(R.id.view_check).visibility = if (isSelectionMode) View.VISIBLE else View.GONE
                helper.getView(R.id.iv_check).isSelected = item.isChecked

                val contentContainer = helper.getView(R.id.fl_content) as FrameLayout
                // Rebinding clears the container, so each row always holds exactly one content
                // view at child 0, which onItemRemoved, updateStatus and setSelectable read.
                contentContainer.removeAllViews()
                // Unknown content types get an empty View, so the row still binds but shows no
                // body.
                val messageView = when (item.sub_type) {
                    "notice" -> MsgNotify(this@SearchChatListActivity, item)
                    else -> when (item.content_type) {
                        "group_notice" -> MsgGroupNotice(this@SearchChatListActivity, item)
                        "img" -> MsgPhoto(this@SearchChatListActivity, item, false,false,null,admin)
                        "txt" -> MsgText(this@SearchChatListActivity, item, false,null,admin)
                        "file" -> MsgFile(this@SearchChatListActivity, item, false,null,admin)
                        "video" -> MsgVideo(this@SearchChatListActivity, item, false,admin)
                        "voice" -> MsgAudio(this@SearchChatListActivity, item, audioPlayer, false,admin)
                        else -> View(this@SearchChatListActivity)
                    }
                }
                contentContainer.addView(messageView)

                helper.getView(R.id.iv_avatar_left).setOnClickListener { openUser(this@SearchChatListActivity, item, it) }
                helper.getView(R.id.iv_avatar_right).setOnClickListener { openUser(this@SearchChatListActivity, item, it) }
                helper.getView(R.id.view_check).setOnClickListener { onSelectClick(item, this@SearchChatListActivity, helper, it) }

                if (!holders.contains(helper)) holders.add(helper)
            }

            private fun openUser(activity: SearchChatListActivity, item: MsgBean, view: View) {
                val intent = Intent(activity, UserDetailsActivity::class.java).putExtra("uid", item.from)
                activity.startActivity(intent)
            }

            // Toggles one row's selection and refreshes the count label and button states;
            // non-selectable types are ignored.
            private fun onSelectClick(item: MsgBean, activity: SearchChatListActivity, helper: ItemViewHolder, view: View) {
                if (!listOf("file", "txt", "img", "voice", "video").contains(item.content_type)) return

                // Once 20 rows are ticked, another unticked row is refused with a dialog, while
                // unticking is still allowed. For example, with 20 ticked, tapping a ticked row
                // drops the count to 19.
                if (checkedCount >= 20 && !item.isChecked) {
                    TitleButtonDialog(activity)
                        .setTitles(
                            String.format(
                                activity.getString(R.string.select_max_tips),
                                20
                            ), activity.getString(R.string.confirm)
                        )
                        .show()
                } else {
                    // The flag on the MsgBean itself holds the selection, so it survives rebinding
                    // and exitSelectionMode can clear it by scanning messages.
                    item.isChecked = !item.isChecked
                    checkedCount += if (item.isChecked) 1 else -1
                    helper.getView(R.id.iv_check).isSelected = item.isChecked
                    binding.vectorToken2.text = if (checkedCount != 0) {
                        val clearString = activity.resources.getString(R.string.selected_count)
                        Html.fromHtml(String.format(clearString, checkedCount))

                    } else ""
                    // Alpha doubles as the enabled flag: onForwardClick and onDeleteClick act only
                    // when alpha is exactly 1.0, which holds when at least one row is ticked.
                    binding.vector.alpha = if (checkedCount != 0) 1f else 0.2f
                    binding.vectorToken4.alpha = if (checkedCount != 0) 1f else 0.2f
                }

            }

            // 0.515625 of the screen width, truncated; for example a 1080 px wide screen gives
            // 556.
            fun getWidthLimit(): Int {
                return (DisplayUtils.getScreenWidth(context) * 0.515625).toInt()
            }

            // 0.2375 of the screen height, truncated; for example a 2400 px tall screen gives 570.
            fun getHeightLimit(): Int {
                return (DisplayUtils.getScreenHeight(context) * 0.2375).toInt()
            }

            // Looks for the bound row whose content view carries this exact bean and refreshes its
            // status indicators; rows whose view type is not listed are skipped.
            override fun onItemRemoved(bean: MsgBean?) {
                for (holder in holders) {
                    val ll = holder.getView(R.id.fl_content) as ViewGroup
                    val childAt = ll.getChildAt(0)
                    when (childAt) {
                        is MsgPhoto -> if (childAt.msgBean == bean) updateStatus(holder, bean)
                        is MsgText -> if (childAt.msgBean == bean) updateStatus(holder, bean)
                        is MsgAudio -> if (childAt.msgBean == bean) updateStatus(holder, bean)
                        is MsgVideo -> if (childAt.msgBean == bean) updateStatus(holder, bean)
                        is MsgFile -> if (childAt.msgBean == bean) updateStatus(holder, bean)
                    }
                }
            }

            // Resets the fail icon and state text, then decides from msgStatus: status 1 shows the
            // sending spinner for every type except txt. Otherwise status 2 shows the fail icon
            // and an image row preloads its bitmap, and the spinner is hidden. Requires a non-null
            // bean.
            fun updateStatus(holder: ItemViewHolder, bean: MsgBean?) {
                holder.getView(R.id.iv_fail).visibility = View.GONE

                holder.getTextView(R.id.tv_state).visibility = View.GONE

                if (bean!!.msgStatus == 1 && bean.content_type !="txt") {
                    holder.getView(R.id.progress_sending).visibility = View.VISIBLE
                } else {
                    if (bean.msgStatus == 2) {
                        holder.getView(R.id.iv_fail).visibility = View.VISIBLE
                    } else if (bean.content_type == "img") {
                        com.bumptech.glide.Glide.with(applicationContext).asBitmap()
                            .load(MessageProcessor.echoFrom(bean.content))
                            .apply(com.bumptech.glide.request.RequestOptions().override(getHeightLimit(), getWidthLimit())).preload()
                    }
                    holder.getView(R.id.progress_sending).visibility = View.GONE
                }
                // Video rows always refresh their thumbnail, whatever the status.
                if (bean.content_type == "video") {
                    val ll = holder.getView(R.id.fl_content) as ViewGroup
                    val childAt = ll.getChildAt(0)
                    if (childAt is MsgVideo) {
                        childAt.refreshThumbnail()
                    }
                }
            }

            // Ignores the flag and resets the play state of every bound voice view; the playback
            // listener calls it after each playback event so the icons follow the player.
            override fun setSelectable(selectable: Boolean) {
                for (holder in holders) {
                    try {
                        val ll = holder.getView(R.id.fl_content) as ViewGroup
                        val childAt = ll.getChildAt(0)
                        if (childAt is MsgAudio) {
                            childAt.clearPlayState()
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        }

        binding.chatList.adapter = adapter
        // Group details are needed for the role tags and for canManage; one-to-one chats skip the
        // request, so those rows get no tag.
        if (key?.contains("group")==true){
            loadGroupInfo(0)
        }
    }

    override fun initListener() {
        binding.refresh.setOnRefreshListener { onRefresh(this) }
        binding.bottom.setOnClickListener { onBackClick(this, it) }

        // Keeps the playing message's flag and the voice views in step with the player;
        // onCompletion also chains on to the next unplayed message.
        audioPlayer.setPlaybackListener(object : SimplePlaybackListener() {
            override fun onPrepared() {
                audioPlayer.playingMsg?.setPlay(true)
                adapter.setSelectable(false)
            }

            // After a clip ends, scans from its index toward 0 for the first incoming voice
            // message not yet played, marks it played in memory and in the database, and plays it.
            // If the finished message is not in the list, indexOf gives -1 and the empty range
            // plays nothing.
            override fun onCompletion() {
                audioPlayer.playingMsg?.setPlay(false)
                val index = messages.indexOf(audioPlayer.playingMsg)
                for (i in index downTo 0) {
                    if (messages[i].content_type == "voice" &&
                        !messages[i].getIsVoicePlay() &&
                        messages[i].orientation == 0) {

                        messages[i].setIsVoicePlay(true)
                        DbDao.getOrCreate(applicationContext)?.updateMsg(messages[i])
                        audioPlayer.playingMsg = messages[i]

                        // Prefers a local audio file that still exists. Otherwise an http content
                        // URL maps to its voice cache path and any other content is used as it is.
                        val source = when {
                            TextUtils.isEmpty(messages[i].localAudioPath) || !File(messages[i].localAudioPath).exists() ->
                                if (NetUtils.isHttpUrl(messages[i].content))
                                    getVoiceCachePath(messages[i].content)
                                else messages[i].content
                            else -> messages[i].localAudioPath
                        }

                        audioPlayer.play(source)
                        // With the user's "modelEar" preference off, ear state 0 or 1 selects
                        // stream type 3 and any other state selects 0; with the preference on, the
                        // stream is always 0.
                        val audioMode = if(!PrefsStore.getBoolean(this@SearchChatListActivity, "modelEar" + App.uid, false)){
                            if (getEarState() == 1 || getEarState() == 0) 3 else 0
                        }else{
                            0
                        }

                        audioPlayer.setStreamType(audioMode)
                        break
                    }
                }
                adapter.setSelectable(false)
            }

            override fun onStart() {
                audioPlayer.playingMsg?.setPlay(false)
                adapter.setSelectable(false)
            }

            override fun onSource(source: String) {
                try {
                    audioPlayer.playingMsg?.setPlay(false)
                    adapter.setSelectable(false)
                } catch (_: Exception) {}
            }
        })

        binding.vectorToken1.setOnClickListener { onCancelClick(this, it) }
        binding.vectorToken4.setOnClickListener { onForwardClick(this, it) }
        binding.vector.setOnClickListener { onDeleteClick(this, it) }

    }

    override fun initView() {
        // Reversed layout puts index 0 at the bottom, so rows added at the end of messages by
        // paging appear above the current ones.
        binding.chatList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true).apply {
            stackFromEnd = true
            reverseLayout = true
        }
    }

    override fun onNotice(text: String?) {
    }

    /**
     * Opens the media viewer at this message's index among image and video rows only; with rows
     * [txt, img, video] and the video selected, the index is 1, and a message not in that list
     * gives -1.
     */
    override fun onMessageSent(bean: MsgBean?, position: Int) {
        val media = messages.filter { it.content_type == "img" || it.content_type == "video" }
        val intent = Intent(this, MediaShowPicActivity::class.java)
            .putExtra("key", key)
            .putExtra("index", media.indexOf(bean))
        startActivity(intent)
        overridePendingTransition(R.anim.anim_enter, 0)
    }

    /**
     * Opens the forward screen for a single message passed under "data", unlike onForwardClick,
     * which passes a list under "forwards".
     */
    override fun onMessageRead(bean: MsgBean?) {
        val intent = Intent(this, ForwardActivity::class.java).putExtra("data", bean as Parcelable?)
        startActivity(intent)
    }

    /**
     * Saves the message to the collection, passing the chat name only for group messages; a
     * non-null row id from the DAO counts as success.
     */
    override fun onMessageDeleted(bean: MsgBean?) {
        bean?.let {
            val dao = DbDao.getOrCreate(applicationContext)
            val result: Long? = dao?.addToCollection(it, if (it.type == "group") it.to_name else null)

            if (result!=null){
                showToast(getString(R.string.collect_success))
            } else {
                showToast("")
            }
        }
    }

    /**
     * A change only matters while audio plays: playback stops and the stream type is switched to 3
     * for state 1 or to 0 for any other state.
     */
    override fun onEarStateChanged(state: Int) {
        when (state) {
            1 -> {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop()
                    audioPlayer.setStreamType(3)
                }
            }
            else -> {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.stop()
                    audioPlayer.setStreamType(0)
                }
            }
        }
    }

    /**
     * Asks for confirmation before onRevokeConfirmed deletes the message locally and, for
     * managers, for the group.
     */
    override fun onMessageRevoked(messageBean: MsgBean?) {
        ConfirmDialog(this)
            .setTexts(getString(R.string.delete_message_tips), getString(R.string.delete_message))
            .setOnConfirmListener { onRevokeConfirmed(this, messageBean,it) }
            .show()
    }

    /**
     * Returns true when a wired headset, Bluetooth SCO or Bluetooth A2DP output is connected, or
     * when the base class says so.
     */
    override fun isSpeakerForced(): Boolean {
        return audioPlayer.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            ?.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                    it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP } == true ||
                super.isSpeakerForced()
    }

    /**
     * Removes the message locally with no confirmation, unlike the path through onMessageRevoked.
     */
    override fun onMessageReceived(message: MsgBean?) {
        deleteMessage(message)
    }

    /**
     * Sends a revoke request with type "2" for this group and message id; messages without a mid
     * are skipped, since the server needs it to find the message.
     */
    override fun onMessageUpdated(updatedMessage: MsgBean?) {
        updatedMessage?.let {
            if (it.mid.isNullOrEmpty()) return
            val formBody: FormBody = FormBody.Builder()
                .add("to", groupId.toString())
                .add("type", "2")
                .add("mid", it.mid)
                .build()
            OkClientHelper.postWithActivity(
                this, "revoke", formBody,
                BaseResData::class.java,
                RevokeCallback(it, this@SearchChatListActivity)
            )
        }
    }

    /**
     * Enters selection mode: it starts the count at 1, rebinds rows so the tick overlays appear,
     * shows the action buttons and slides the search bar.
     */
    override fun onClear() {
        checkedCount = 1
        isSelectionMode = true
        adapter.notifyDataSetChanged()
        binding.vectorToken1.visibility = View.VISIBLE
        binding.vector.visibility = View.VISIBLE
        binding.vectorToken4.visibility = View.VISIBLE

        // The bar first moves down 120 dp over 120 ms. When that ends it is made visible, the
        // buttons become active, and it slides from 50 dp back to 0 over 220 ms.
        val animator = ObjectAnimator.ofFloat(binding.searchbar, "translationY", 0f,
            DisplayUtils.dpToPx(this, 120f))
            .setDuration(120L)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.searchbar.visibility = View.VISIBLE
                binding.vector.alpha = 1f
                binding.vectorToken4.alpha = 1f

                ObjectAnimator.ofFloat(binding.searchbar, "translationY",
                    DisplayUtils.dpToPx(this@SearchChatListActivity, 50f), 0f)
                    .setDuration(220L)
                    .start()
            }
        })
        animator.start()
        val clearString = resources.getString(R.string.selected_count)
        binding.vectorToken2.text = Html.fromHtml(String.format(clearString, checkedCount))
    }

    /**
     * Handles the revoke response and turns the local message into a revoked notice.
     */
    private class RevokeCallback(
        private val bean: MsgBean,
        private val activity: SearchChatListActivity
    ) : ResultHandler {
        override fun onSuccess(obj: Any?) {
        }

        /**
         * A response with code 200 rewrites the bean as a notice with the revoked text and saves
         * it, so MsgNotify renders it on the next bind. Any other code shows the server's message.
         */
        override fun onFailure(obj: Any?) {
            val res = obj as BaseResData
            if (res.code == 200) {
                bean.content_type = "notice"
                bean.sub_type = "notice"
                bean.content = activity.getString(R.string.msg_revoked)
                DbDao.getOrCreate(activity.applicationContext)?.updateMsg(bean)
                activity.adapter.notifyDataSetChanged()
            } else {
                activity.showToast(res.msg)
            }
        }
    }

    /**
     * Deletes by mid from the database and, when the message sits at index 0, posts a ContactInfo
     * event with code 7 for this group; that needs groupId to be set. The message is removed from
     * the list and the rows refresh even without a mid.
     */
    fun deleteMessage(message: MsgBean?) {
        message?.let {
            it.mid?.let { mid ->
                DbDao.getOrCreate(applicationContext)?.deleteMsgByMid(mid)
                // This index is read before the removal below, which would otherwise shift it.
                if (messages.indexOf(it) == 0) {
                    EventBus.getDefault().post(ContactInfo(7, groupId!!, null, "group"))
                }
            }
        }
        messages.remove(message)
        adapter.notifyDataSetChanged()
    }

    /**
     * In selection mode, Back only leaves selection mode and does not close the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && isSelectionMode) {
            exitSelectionMode()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops any playing audio when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop()
        }
    }

    /**
     * Loads the next page of up to 20 rows after lastMsgId and shows them on the main thread;
     * needs key and lastMsgId to be non-null.
     */
    fun loadLocalMessages() {
        DbDao.getOrCreate(applicationContext)?.queryMsgPageRx(key!!,null,lastMsgId!!,20,null)
            ?.list()
            ?.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe { list: List<MsgBean> ->
                binding.refresh.setRefreshing(false)
                messages += list
                adapter.notifyDataSetChanged()
                // A full page of 20 moves the cursor to its last id. A shorter page, such as 13
                // rows, disables pull-to-refresh because the end has been reached.
                when {
                    list.size >= 20 -> lastMsgId = list[list.size - 1].id
                    else -> binding.refresh.setEnabled(false)
                }
            }
    }

    fun exitSelectionMode() {
        // Clearing every flag here makes the next selection start from nothing.
        messages.filter { it.isChecked }.forEach { it.isChecked = false }
        isSelectionMode = false
        adapter.notifyDataSetChanged()
        binding.vectorToken1.visibility = View.GONE
        binding.vector.visibility = View.GONE
        binding.vectorToken4.visibility = View.GONE
        binding.searchbar.visibility = View.GONE
        // Resets the search bar's offset at once, so the next onClear animation starts from the
        // bar's resting place.
        ObjectAnimator.ofFloat(binding.searchbar, "translationY", 0f).setDuration(0L).start()
    }

    /**
     * Fetches group details by groupId; a response with code 200 arrives through onFailure and
     * updates the admin list.
     */
    fun loadGroupInfo(delay: Int) {
        OkClientHelper.getWithActivity(this, "detail_group/" + groupId,
            GroupInfoData::class.java, object : ResultHandler {
                override fun onSuccess(obj: Any?) {}
                @SuppressLint("SetTextI18n")
                override fun onFailure(obj: Any?) {
                    val res = obj as GroupInfoData
                    if (res.code == 200) {
                        updateGroupInfo(res)
                    }
                }

                private fun updateGroupInfo(res: GroupInfoData) {
                    // The list is rebuilt only when data is present, with the manager first and
                    // then the supervisors, and the rows are rebound so role tags refresh.
                    adminUids?.clear()
                    res.data?.let {
                        adminUids = arrayListOf(it.manager_uid)
                        it.supervise_uid?.let { supervisors -> adminUids?.addAll(supervisors) }
                        // The manager and the supervisors may delete a message for the whole group.
                        canManage = adminUids!!.contains(App.uid)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun onRefresh(activity: SearchChatListActivity) {
        loadLocalMessages()
    }

    private fun onBackClick(activity: SearchChatListActivity, view: View) {
        activity.finish()
    }

    private fun onCancelClick(activity: SearchChatListActivity, view: View) {
        activity.exitSelectionMode()
    }

    /**
     * Passes the ticked rows, in list order, to the forward screen and then leaves selection mode.
     */
    private fun onForwardClick(activity: SearchChatListActivity, view: View) {
        if (view.alpha == 1.0f) {
            val selected = messages.filter { it.isChecked }
            val intent = Intent(activity, ForwardActivity::class.java)
                .putExtra("forwards", selected as ArrayList<MsgBean>)
            activity.startActivity(intent)
            activity.exitSelectionMode()
        }
    }

    /**
     * Asks for confirmation before deleting the ticked rows.
     */
    private fun onDeleteClick(activity: SearchChatListActivity, view: View) {
        if (view.alpha == 1.0f) {
            ConfirmDialog(activity)
                .setTexts(resources.getString(R.string.delete_selected), activity.getString(R.string.delete_selected))
                .setOnConfirmListener { deleteSelected(activity, it) }
                .show()
        }
    }

    /**
     * Removes the ticked rows from the list and the database; exitSelectionMode then clears flags
     * and rebinds, which refreshes the list.
     */
    private fun deleteSelected(activity: SearchChatListActivity, view: View) {
        val selected = messages.filter { it.isChecked }
        messages.removeAll(selected)
        DbDao.getOrCreate(applicationContext)?.deleteMessages(selected)
        activity.exitSelectionMode()
    }

    /**
     * Always deletes locally first. The group-wide deletion runs only for managers, and a null
     * groupId or bean is caught there.
     */
    private fun onRevokeConfirmed(activity: SearchChatListActivity, messageBean: MsgBean?, view: View) {
        activity.deleteMessage(messageBean)
        try {
            if (activity.canManage) {
                activity.deleteGroupMessage(activity.groupId!!, messageBean!!.mid)
            }
        } catch (_: Exception) {}
    }
}
