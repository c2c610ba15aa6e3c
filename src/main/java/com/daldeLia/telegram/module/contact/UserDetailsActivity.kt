/*
 * Shows the profile of the user whose id arrives as the "uid" extra, and runs the friend actions
 * for that profile: send a message, delete, add, or accept or refuse a pending request. Each
 * action goes through performAction, which calls the server and then updates the views, the local
 * database and EventBus listeners. The fields uid, nid, isFriend, userBean and displayName are
 * shared state, and idText and lastSeenText act as two buttons whose meaning depends on isFriend
 * and nid. initView registers for EventBus events and starts the first load, so socket and
 * presence events arriving afterwards reload or patch the screen until onDestroy unregisters it.
 */
package com.daldeLia.telegram.module.contact

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.msg.SingleMsgData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.module.chat.P2PDetailsActivity
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.module.user.EditNameActivity
import com.daldeLia.telegram.net.OkClientHelper
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.common.TimeFormatter
import app.dialog.OptionsDialog
import app.event.ContactInfo
import app.event.SocketTypeEvent
import app.event.UserCount
import app.media.MessageProcessor.echoFrom
import app.network.ErrorMessages
import app.network.ResultHandler
import app.ui.binding.MoreInfoBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import okhttp3.FormBody

/**
 * One screen serves three cases: the current user's own profile, a friend, and a stranger who may
 * have sent a pending request. Each case sets different button labels and visibility, and the
 * click listeners read those same fields to decide what a tap does.
 */
class UserDetailsActivity : BaseAct() {

    private lateinit var _binding: MoreInfoBinding
    private var type = 0
    /**
     * Target user id from the intent; it is compared with the stored "userId" to detect the own
     * profile, and later steps use it with !!, so the screen expects it to be present.
     */
    private var uid: String? = null
    /**
     * Id of a pending friend request; when non-empty, idText means accept and lastSeenText means
     * refuse, and it is set to null once the request is accepted, refused, resolved by an
     * addFriend event or answered with code 3005.
     */
    private var nid: String? = null

    /**
     * Last profile returned by get_friend_info; it stays null until that load succeeds, which is
     * why onResume, remarkFriend and the accept branch read it through safe calls.
     */
    private var userBean: ExtUserBean? = null
    /**
     * Account name kept for the copy-to-clipboard tap; while null, that tap does nothing.
     */
    private var username: String? = null

    /**
     * Avatar path opened full-size when the avatar area is tapped; while empty, the tap is
     * ignored.
     */
    private var avatar: String? = null

    /**
     * Server-reported friendship flag; it switches both action buttons between the friend actions
     * (message, delete) and the stranger actions (add, agree, refuse).
     */
    private var isFriend = false

    /**
     * Remark if one is set, else nickname; passed as the "name" extra when a chat screen is
     * opened.
     */
    private var displayName: String? = null

    override fun createContentView(): View {
        _binding = MoreInfoBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Registers for EventBus before any request starts, so socket and presence events for this uid
     * are not missed while the first load is running.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val isAllowAdd = intent.getBooleanExtra("isAllowAdd", true)
        val isManager = intent.getBooleanExtra("isManager", false)
        // Both flags false hides the action buttons and the account and phone rows, but a
        // successful load for a friend makes all four visible again.
        if (!isAllowAdd && !isManager) {
            _binding.idText.visibility = View.GONE
            _binding.lastSeenText.visibility = View.GONE
            _binding.nameText.visibility = View.GONE
            _binding.phoneText.visibility = View.GONE
        }
        type = intent.getIntExtra("type", 0)
        nid = intent.getStringExtra("nid")
        uid = intent.getStringExtra("uid")
        val atype = intent.getStringExtra("msg")
        // The default "" means that when no user id is stored, the profile is treated as someone
        // else's.
        if (PrefsStore.getString(this@UserDetailsActivity, "userId", "") == uid) {
            _binding.divider.visibility = View.VISIBLE
            _binding.idText.visibility = View.GONE
            _binding.lastSeenText.visibility = View.GONE
            // The own profile loads through get_user (action 5) instead of get_friend_info, and
            // both action buttons stay hidden.
            performAction(5)
        } else {
            // A pending request relabels the buttons before the load finishes, and the request
            // text passed as "msg" is shown in the subtitle area.
            if (!TextUtils.isEmpty(nid)) {
                _binding.idText.text = getString(R.string.agree)
                _binding.lastSeenText.text = getString(R.string.refuse)
                if (!TextUtils.isEmpty(atype)) {
                    _binding.subtitleText.text = atype
                    _binding.subtitleText.visibility = View.VISIBLE
                    _binding.infoContainer.visibility = View.VISIBLE
                }
            }
            performAction(0)
        }
    }

    override fun initListener() {
        // Opens the avatar full screen only after a load has supplied a non-empty path.
        _binding.rectView.setOnClickListener {
            if (!TextUtils.isEmpty(avatar)) {
                startActivity(Intent(this, ShowPicActivity::class.java).putExtra("path", avatar))
                overridePendingTransition(R.anim.show_pic_enter, 0)
            }
        }
        _binding.header.setOnClickListener {
            finish()
        }
        // For a friend, deletion (action 2) runs only after the dialog is confirmed; for a
        // stranger with a pending request the tap refuses it (action 4); otherwise nothing
        // happens.
        _binding.lastSeenText.setOnClickListener {
            if (isFriend) {
                OptionsDialog(this).setOnConfirmListener {
                    performAction(2)
                }.show()
            } else
                if (!TextUtils.isEmpty(nid))
                    performAction(4)
        }
        // For a friend, any open team chat, one-to-one chat and chat-details screen is closed
        // first, so the new chat screen for this uid replaces them, and then the notification
        // screen and this screen are closed too.
        _binding.idText.setOnClickListener {
            if (isFriend) {
                TeamChatActivity.instance?.finish()
                P2PActivity.instance?.finish()
                P2PDetailsActivity.getActivity()?.finish()
                startActivity(
                    Intent(this, P2PActivity::class.java)
                        .putExtra("uid", uid)
                        .putExtra("name", displayName)
                )
                NewNotifyActivity.getInstance()?.finish()
                finish()
            }
            else if (!TextUtils.isEmpty(nid))
                performAction(3)
            else
                startActivity(Intent(this, RequestNewFriendActivity::class.java).putExtra("uid", uid))
        }
        // Request code 5 is what onActivityResult matches to send the edited remark; the current
        // remark is passed in as the starting text.
        _binding.moreGroup.setOnClickListener {
            val intent = Intent(this, EditNameActivity::class.java)
                .putExtra("type", 1)
                .putExtra("name", userBean?.remark)
            startActivityForResult(intent, 5)
        }
        // Copies the account name as plain text; any clipboard exception is swallowed, so at worst
        // no toast appears.
        _binding.phoneText.setOnClickListener {
            try {
                username?.let {
                    val clipboard: ClipboardManager =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Label", it)
                    clipboard.setPrimaryClip(clip)
                    showToast(getString(R.string.copy_success))
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun initData() {
    }

    /**
     * Reloads the profile (action 0) only for events that concern this screen. An addFriend event
     * for this uid also clears nid, because the request is settled. A removeFriend event must
     * match this uid, and an init event counts only when the profile is not the user's own. Any
     * other type or uid returns early, for example removeFriend for uid "7" while showing "42".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriendEvent(data: SocketTypeEvent) {
        if (data.type == "addFriend") {
            if (data.bean?.uid == uid) {
                nid = null
            } else
                return
        } else if (data.type == "removeFriend") {
            if (data.bean?.uid == uid) {
            } else
                return
        } else {
            if (data.type == "init" && PrefsStore.getString(this@UserDetailsActivity, "userId", "") != uid) {
            } else
                return
        }
        performAction(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the remark editor that carries "content" triggers the
        // update. An empty string is still sent, and remarkFriend treats it as clearing the
        // remark.
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            val content = data.getStringExtra("content")
            content?.let {
                remarkFriend(content)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the "last seen" text each time the screen returns, so it does not go stale. The
     * condition fails when userBean is null, so the !! below is only reached with a loaded bean.
     */
    override fun onResume() {
        super.onResume()
        if (PrefsStore.getString(
                this@UserDetailsActivity,
                "userId",
                ""
            ) != uid && userBean?.state == "offline"
        ) {
            // Elapsed seconds are now minus the logout time; for example, now 1,000,120 s and
            // logout 1,000,000 s gives 120 to formatAgo.
            _binding.usernameText.text = TimeFormatter.formatAgo(
                System.currentTimeMillis() / 1000 - userBean!!.logout_timestamp,
                this
            )
        }
    }

    // 0 loads the user's info, 1 sends a friend request, 2 deletes the friend,
    // 3 accepts and 4 refuses the pending request, 5 loads the current user.
    fun performAction(type: Int) {
        // In each branch, onSuccess only restores the content view and toasts the text from
        // ErrorMessages. onFailure casts the parsed body to the expected class, and only a code of
        // 200 counts as success there.
        when (type) {
            0 -> {
                OkClientHelper.getWithActivity(
                    this, "get_friend_info/$uid",
                    UserInfoData::class.java,
                    object : ResultHandler {
                        // When the load reports an error here, both action buttons are hidden, so
                        // no action can be started on an unknown profile.
                        override fun onSuccess(data: Any?) {
                            showToast(ErrorMessages.getErrorMessage(data))
                            _binding.idText.visibility = View.GONE
                            _binding.lastSeenText.visibility = View.GONE
                            _binding.transLayout.showContent()
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onFailure(data: Any?) {
                            _binding.transLayout.showContent()
                            val res = data as UserInfoData
                            if (res.code == 200) {
                                val databean = res.data
                                if (databean != null) {
                                    // Status line shows "online" or the time since
                                    // logout_timestamp; the divider is visible only while online,
                                    // matching what userOffline does later.
                                    _binding.usernameText.text = if (databean.state == "online")
                                        getString(R.string.online)
                                    else
                                        TimeFormatter.formatAgo(
                                            System.currentTimeMillis() / 1000 - databean.logout_timestamp,
                                            this@UserDetailsActivity
                                        )
                                    _binding.divider.visibility = if (databean.state == "online") View.VISIBLE else View.GONE
                                    // These fields feed later taps, onResume and the accept
                                    // branch, so they must be set before any of those can use
                                    // them.
                                    userBean = databean
                                    username = databean.username
                                    avatar = databean.avatar
                                    Glide.with(this@UserDetailsActivity)
                                        .asBitmap()
                                        .load(echoFrom(databean.avatar))
                                        .apply(
                                            RequestOptions().placeholder(R.drawable.placeholder)
                                                .error(R.drawable.placeholder)
                                        )
                                        .into(_binding.avatar)
                                    // Nickname is shown first and is replaced below by displayName
                                    // when the user is a friend.
                                    _binding.bioText.text = databean.nickname
                                    _binding.nameText.text = getString(R.string.account_prefix) + databean.username
                                    _binding.extraGroup.setMsgCount(databean.sign)
                                    isFriend = databean.isIs_friend
                                    if (isFriend) {
                                        _binding.moreGroup.visibility = View.VISIBLE
                                        // For example, remark "" with nickname "Ann" shows "Ann";
                                        // remark "Boss" shows "Boss" and puts the nickname in
                                        // dateText.
                                        displayName = if (TextUtils.isEmpty(databean.remark))
                                            databean.nickname
                                        else
                                            databean.remark
                                        if (!TextUtils.isEmpty(databean.remark)) {
                                            _binding.dateText.visibility = View.VISIBLE
                                            _binding.dateText.text = "${getString(R.string.nickname)}：${databean.nickname}"
                                        }
                                        _binding.moreGroup.setMsgCount(databean.remark)
                                        _binding.bioText.text = displayName
                                        _binding.lastSeenText.visibility = View.VISIBLE
                                        _binding.idText.visibility = View.VISIBLE
                                        _binding.lastSeenText.text = getString(R.string.delete_friend)
                                        _binding.idText.text = getString(R.string.send_message)
                                        // Writes the fresh remark, nickname and avatar to the
                                        // local store so other screens see them; uid cannot be
                                        // null here because it was already put into the request
                                        // path.
                                        val dao = DbDao.getOrCreate(applicationContext)
                                        dao?.updateAllUser(uid!!,
                                            databean.remark, databean.nickname, databean.avatar)
                                        _binding.nameText.visibility = View.VISIBLE
                                        _binding.phoneText.visibility = View.VISIBLE
                                    } else {
                                        val dao = DbDao.getOrCreate(applicationContext)
                                        // For a stranger, the fresh avatar, nickname and remark go
                                        // to the DAO with a true flag, and the remark row is
                                        // hidden.
                                        dao?.queryUserFromAllTable(uid!!, databean.avatar, databean.nickname, databean.remark, true)
                                        _binding.moreGroup.visibility = View.GONE
                                        _binding.dateText.visibility = View.GONE
                                        _binding.idText.text = getString(R.string.add_friend)
                                        // With no pending request only "add friend" remains; with
                                        // one, idText reads agree and the tap listener sends
                                        // action 3, because nid is non-empty.
                                        if (TextUtils.isEmpty(nid)) {
                                            _binding.lastSeenText.visibility = View.GONE
                                        }
                                        else {
                                            _binding.lastSeenText.visibility = View.VISIBLE
                                            _binding.idText.text = getString(R.string.agree)
                                        }
                                    }
                                }
                            } else {
                                // On a non-200 code the buttons are hidden, and the avatar and
                                // name fall back to the locally stored user; any database
                                // exception leaves the placeholders in place.
                                showToast(res.msg)
                                _binding.idText.visibility = View.GONE
                                _binding.lastSeenText.visibility = View.GONE
                                try {
                                    val dao = DbDao.getOrCreate(applicationContext)
                                    val bean = dao?.getUserInfo(uid!!)
                                    if (bean != null) {
                                        Glide.with(this@UserDetailsActivity)
                                            .asBitmap()
                                            .load(echoFrom(bean.avatar))
                                            .apply(
                                                RequestOptions().placeholder(R.drawable.placeholder)
                                                    .error(R.drawable.placeholder)
                                            )
                                            .into(_binding.avatar)
                                        _binding.bioText.text = bean.name
                                    }
                                } catch (_: Exception) {}
                            }
                        }
                    })
            }
            1 -> {
                _binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this, "apply_friend/$uid", FormBody.Builder().build(),
                    BaseResData::class.java, object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                            _binding.transLayout.showContent()
                            showToast(ErrorMessages.getErrorMessage(data))
                        }

                        override fun onFailure(data: Any?) {
                            val strings = data as BaseResData
                            // Code 200 only toasts. Code 3005 clears nid and reloads with action
                            // 0, so the buttons follow the server's state. Any other code toasts
                            // the server message.
                            if (strings.code == 200) {
                                showToast(getString(R.string.request_sent))
                            }
                            else if (strings.code == 3005) {
                                nid = null
                                performAction(0)
                                showToast(strings.msg)
                            }
                            else showToast(strings.msg)
                            _binding.transLayout.showContent()
                        }
                    }
                )
            }
            2 -> {
                _binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this, "del_friend/$uid", FormBody.Builder().build(),
                    BaseResData::class.java, object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                            _binding.transLayout.showContent()
                            showToast(ErrorMessages.getErrorMessage(data))
                        }

                        override fun onFailure(data: Any?) {
                            _binding.transLayout.showContent()
                            val strings = data as BaseResData
                            if (strings.code == 200) {
                                // After a confirmed delete, the friend row is removed, along with
                                // the messages stored under "friend" plus the uid (uid "42" gives
                                // key "friend42"). Listeners are notified, the chat is closed only
                                // if it shows this uid, and the screen ends.
                                isFriend = false
                                showToast(getString(R.string.delete) + getString(R.string.success))
                                _binding.idText.text = getString(R.string.add_friend)
                                _binding.lastSeenText.visibility = View.GONE
                                val dao = DbDao.getOrCreate(applicationContext)
                                dao?.deleteFriend(uid!!)
                                val dao2 = DbDao.getOrCreate(applicationContext)
                                dao2?.deleteMsgsByKey("friend" + uid)
                                EventBus.getDefault().post(ContactInfo(1, uid!!, null, "friend"))
                                val chat = P2PActivity.instance
                                if (chat != null && P2PActivity.currentUid == uid) {
                                    chat.finish()
                                }
                                finish()
                            } else showToast(strings.msg)
                        }
                    })
            }
            3 -> {
                _binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this, "apply_friend_agree/$nid", FormBody.Builder().build(),
                    SingleMsgData::class.java, object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                            _binding.transLayout.showContent()
                            showToast(ErrorMessages.getErrorMessage(data))
                        }

                        override fun onFailure(data: Any?) {
                            _binding.transLayout.showContent()
                            val strings = data as SingleMsgData
                            if (strings.code == 200) {
                                _binding.subtitleText.visibility = View.GONE
                                _binding.infoContainer.visibility = View.GONE
                                // Accepting clears the request, marks the friend, and takes the
                                // name from the cached userBean, so the chat's "name" extra is
                                // null if the profile had not loaded yet. It then opens the chat
                                // and closes this screen and the notification screen.
                                nid = null
                                isFriend = true
                                _binding.idText.text = getString(R.string.send_message)
                                _binding.lastSeenText.text = getString(R.string.delete_friend)
                                _binding.moreGroup.visibility = View.VISIBLE
                                displayName = if (TextUtils.isEmpty(userBean?.remark))
                                    userBean?.nickname
                                else
                                    userBean?.remark
                                startActivity(
                                    Intent(this@UserDetailsActivity, P2PActivity::class.java)
                                        .putExtra("uid", uid)
                                        .putExtra("name", displayName)
                                )
                                finish()
                                NewNotifyActivity.getInstance()?.finish()
                                showToast(getString(R.string.friend_added))
                                EventBus.getDefault().post(ContactInfo(6, uid!!))
                            } else showToast(strings.msg)
                        }
                    })
            }
            4 -> {
                _binding.transLayout.showLoading()
                OkClientHelper.postWithActivity(
                    this, "apply_friend_refuse/$nid", FormBody.Builder().build(),
                    BaseResData::class.java, object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                            _binding.transLayout.showContent()
                            showToast(ErrorMessages.getErrorMessage(data))
                        }

                        override fun onFailure(data: Any?) {
                            _binding.transLayout.showContent()
                            val strings = data as BaseResData
                            if (strings.code == 200) {
                                // Refusing hides the request text, clears nid and leaves only "add
                                // friend"; listeners get ContactInfo type 5 for this uid.
                                _binding.subtitleText.visibility = View.GONE
                                _binding.infoContainer.visibility = View.GONE
                                nid = null
                                showToast(getString(R.string.refused))
                                _binding.lastSeenText.visibility = View.GONE
                                _binding.idText.text = getString(R.string.add_friend)
                                EventBus.getDefault().post(ContactInfo(5, uid!!))
                            } else showToast(strings.msg)
                        }
                    })
            }
            5 -> {
                OkClientHelper.getWithActivity(
                    this, "get_user",
                    UserInfoData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                            _binding.transLayout.showContent()
                            showToast(ErrorMessages.getErrorMessage(data))
                        }

                        @SuppressLint("SetTextI18n")
                        override fun onFailure(data: Any?) {
                            // Own-profile load: the returned user is cached under "userCache" in
                            // shared preferences, and res.data is read without a null check.
                            // isFriend and nid are not touched, so the buttons hidden by initView
                            // stay hidden.
                            val res = data as UserInfoData
                            _binding.transLayout.showContent()
                            if (res.code == 200) {
                                avatar = res.data.avatar
                                SharedPrefsUtil.putObject(this@UserDetailsActivity, "userCache", res.data)
                                username = res.data.username
                                Glide.with(this@UserDetailsActivity)
                                    .asBitmap()
                                    .load(echoFrom(res.data.avatar))
                                    .apply(
                                        RequestOptions().placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                    )
                                    .into(_binding.avatar)
                                _binding.bioText.text = res.data.nickname
                                _binding.nameText.text = getString(R.string.account_prefix) + res.data.username
                                _binding.extraGroup.setMsgCount(res.data.sign)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Sends friend_uid and remark as form fields; unlike performAction, onSuccess here only
     * restores the content view, with no toast.
     */
    fun remarkFriend(remark: String) {
        _binding.transLayout.showLoading()
        OkClientHelper.postWithActivity(
            this, "remark_friend", FormBody.Builder()
                .add("friend_uid", uid!!)
                .add("remark", remark).build(),
            BaseResData::class.java, object : ResultHandler {
                override fun onSuccess(data: Any?) {
                    _binding.transLayout.showContent()
                }
    
                @SuppressLint("SetTextI18n")
                override fun onFailure(data: Any?) {
                    _binding.transLayout.showContent()
                    val res = data as BaseResData
                    if (res.code == 200) {
                        // A non-empty remark becomes the shown name and moves the nickname to
                        // dateText; an empty one removes the remark line and restores the nickname
                        // as the name.
                        if (!TextUtils.isEmpty(remark)) {
                            _binding.dateText.visibility = View.VISIBLE
                            _binding.dateText.text = "${getString(R.string.nickname)}：${userBean?.nickname}"
                            _binding.bioText.text = remark
                            displayName = remark
                        } else {
                            _binding.dateText.visibility = View.GONE
                            _binding.dateText.text = ""
                            _binding.bioText.text = userBean?.nickname.toString()
                            displayName = userBean?.nickname
                        }
                        // The local store is updated twice, first by uid with the remark and
                        // nickname, then with the whole bean after its remark field is changed.
                        val dao = DbDao.getOrCreate(this@UserDetailsActivity)
                        dao?.updateAllUser(uid!!, remark, userBean?.nickname)
                        userBean?.let {
                            it.remark = remark
                        }
                        userBean?.let {
                            val dao = DbDao.getOrCreate(applicationContext)
                            dao?.updateBaseUser(it)
                        }
                        // Listeners get the same name rule as the screen: the remark, or the
                        // nickname when the remark is empty.
                        EventBus.getDefault().post(
                            ContactInfo(
                                2, uid!!,
                                if (TextUtils.isEmpty(remark)) userBean?.nickname.toString() else remark
                            )
                        )
                        _binding.moreGroup.setMsgCount(remark)
                    } else showToast(res.msg)
                }
            })
    }

    /**
     * Presence update for this uid only. A count of exactly 1 marks the user online; any other
     * count marks them offline and records the current time in epoch seconds as logout_timestamp,
     * so onResume later counts elapsed time from this moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userOffline(data: UserCount) {
        if (uid == data.uid) {
            if (data.count == 1) {
                _binding.usernameText.text = getString(R.string.online)
                _binding.divider.visibility = View.VISIBLE
                userBean?.state = "online"
            } else {
                userBean?.state = "offline"
                userBean?.logout_timestamp = (System.currentTimeMillis() / 1000).toInt()
                _binding.divider.visibility = View.GONE
                _binding.usernameText.text = getString(R.string.offline)
            }
        }
    }

    companion object

}
