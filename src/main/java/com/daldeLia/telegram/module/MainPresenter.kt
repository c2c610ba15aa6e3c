/*
 * Requests app state from the server through OkClientHelper and applies each response to
 * preferences, server URLs, the local database, push registration or EventBus events, using the
 * given activity as context. In every handler here the parsed result is read in onFailure, and
 * onSuccess is empty except in getFriends, where it clears the in-flight flag. getFriends blocks
 * overlapping calls with a volatile flag and syncs the database on a new thread. getUserInfo ends
 * by calling uploadRegistrationId, and compareVersions decides whether getVersion reports an
 * update to the view.
 */
package com.daldeLia.telegram.module

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.common.FileUtils
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.event.ContactInfo
import app.event.SocketTypeEvent
import app.format.UpdateListener
import app.network.ResultHandler
import app.network.ServerUrls
import app.util.DisplayUtils
import app.util.JsonUtils
import app.voice.helper.findFirst
import app.voice.helper.showToast
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.setUserRole
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.AppChatStatusData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.ClearChatData
import com.daldeLia.telegram.entity.FriendArraysData
import com.daldeLia.telegram.entity.HostMainData
import com.daldeLia.telegram.entity.UpdateData
import com.daldeLia.telegram.entity.group.GroupListData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.server.SocketThread
import com.mob.pushsdk.MobPush
import okhttp3.FormBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class MainPresenter(private val activity: AppCompatActivity, private val view: UpdateListener) {

    @Volatile
    private var isRequestingFriendList = false

    fun getChatStatus() {
        var url = "chatroom_status"
        OkClientHelper.getWithActivity(
            activity,
            url,
            AppChatStatusData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {

                }

                override fun onFailure(result: Any?) {
                    val bean = result as AppChatStatusData
                    if (bean.code == 200) {
                        // The status payload is cached under "app_cache_status" only when the
                        // response code is 200.
                        SharedPrefsUtil.putObject(activity, "app_cache_status", bean.data)
                    }
                }
            })
    }

    fun getVersion() {
        var url = "get_version"
        OkClientHelper.getWithActivity(
            activity,
            url,
            UpdateData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                    val data: UpdateData = result as UpdateData
                    // A response without a data block leaves the view untouched.
                    if (data.data != null) {
                        // Versions are compared component by component as numbers. onUpdate fires
                        // only when the server version is newer than the installed version name.
                        if (compareVersions(
                                data.data.ver, DisplayUtils.getVersionName(activity)
                            ) > 0
                        ) {
                            view.onUpdate(data)
                        }
                    }
                }
            })
    }

    fun getHostMainVersion() {
        // The current time in the query string makes every request URL distinct.
        val url = "https://config.example/app_config.json?${System.currentTimeMillis()}"
        // The body arrives as a raw String so it can be both parsed and cached verbatim below.
        OkClientHelper.getPlain(
            url,
            String::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                    val configStr: String = result as String
                    val hostMainData = JsonUtils.fromJson(configStr, HostMainData::class.java)
                    // The backup socket URL is replaced only by a non-empty value that differs
                    // from the current one.
                    if (ServerUrls.wsBackupUrl != hostMainData.android_match_ws
                        && hostMainData.android_match_ws.isNullOrEmpty().not()
                    ) {
                        ServerUrls.wsBackupUrl = hostMainData.android_match_ws
                    }
                    // Both the API and socket URLs must be non-empty, and they are swapped
                    // together only when the API URL changed, which then reconnects the socket; a
                    // new socket URL with an unchanged API URL is ignored.
                    if (TextUtils.isEmpty(hostMainData.android_api)
                            .not() && TextUtils.isEmpty(hostMainData.android_ws).not()
                    ) {
                        if (hostMainData.android_api != ServerUrls.apiUrl) {
                            ServerUrls.apiUrl = hostMainData.android_api
                            ServerUrls.wsUrl = hostMainData.android_ws
                            SocketThread.getInstance().connect()
                        }
                    }
                    // The raw config text is cached whether or not any URL changed.
                    PrefsStore.putString(activity, "host_cached", configStr)
                }
            })
    }

    /**
     * 获取清理天数
     * */
    fun clearMsgTime() {
        val url: String = "get_clear_time"
        OkClientHelper.getWithActivity(
            activity,
            url,
            ClearChatData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                    val data = result as ClearChatData
                    if (data.code == 200) {
                        // The server's time value is stored as a Long under "clearChatDuration",
                        // only for code 200.
                        PrefsStore.putLong(activity, "clearChatDuration", data.data.time)
                    }
                }
            })
    }

    /**
     * 获取好友列表，并在后台线程中同步本地数据库
     */
    fun getFriends() {
        // A second call while one is in flight returns at once; the flag is cleared by onSuccess,
        // by the sync thread, or below when there is no list.
        if (isRequestingFriendList) return
        isRequestingFriendList = true
        OkClientHelper.getWithContext(
            activity, "get_friend_list",
            FriendArraysData::class.java, object : ResultHandler {
                override fun onSuccess(result: Any?) {
                    isRequestingFriendList = false
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(result: Any?) {
                    val data: FriendArraysData = result as FriendArraysData
                    // Only a non-null list starts the background sync.
                    data.data?.list?.let { friendsData ->
                        // 数据库操作放到子线程执行
                        Thread {
                            try {
                                DbDao.getOrCreate(activity)?.saveBaseUsers(friendsData)
                                DbDao.getOrCreate(activity)?.saveBaseUsersQuietly(friendsData)

                                // Each friend is matched to its recent chat by the id "friend"
                                // plus uid.
                                for (item in friendsData) {
                                    val recentChat =  DbDao.getOrCreate(activity)?.getRecentChatById(
                                        "friend" + item.uid
                                    )

                                    // isUiNative and isSave record whether any field changed, so a
                                    // changed chat is written once at most.
                                    var isUiNative = false
                                    var isSave = false
                                    if (recentChat?.bean != null) {
                                        // A changed mute setting is copied into the chat and
                                        // announced with ContactInfo type 8.
                                        if (recentChat.bean.is_disturb != item.is_disturb) {
                                            recentChat.bean.is_disturb = item.is_disturb
                                            EventBus.getDefault().post(
                                                ContactInfo(8, item.uid, null, "friend", null, null, null, null, item.is_disturb)
                                            )
                                            isUiNative = true
                                        }
                                        // Fires when a role-3 friend's live state differs, or when
                                        // a non-empty member_id differs; both fields are then
                                        // copied together, so either trigger also overwrites the
                                        // other field with the server value.
                                        if ((item.role == 3 && recentChat.bean.isLive != item.is_live) || (recentChat.bean.member_id != item.member_id && !item.member_id.isNullOrEmpty())) {
                                            recentChat.bean.isLive = item.is_live
                                            recentChat.bean.member_id = item.member_id
                                            isUiNative = true
                                            EventBus.getDefault().post(
                                                ContactInfo(17, item.uid, null, "friend", null, null, null, item.is_live, 0)
                                            )
                                        }
                                        // Compares as booleans: with isOnline 1 and state
                                        // "offline", true differs from false, so isOnline becomes
                                        // 0 and ContactInfo type 14 carries the new state.
                                        if ((recentChat.bean.isOnline == 1) != (item.state == "online")) {
                                            recentChat.bean.isOnline =
                                                if (item.state == "online") 1 else 0
                                            EventBus.getDefault().post(
                                                ContactInfo(14, item.uid, item.state)
                                            )
                                            isSave = true
                                        }

                                        if (isUiNative || isSave) {
                                            DbDao.getOrCreate(activity)?.updateRecentChat(recentChat)
                                        }
                                    }

                                    // The chat relation's mute flag is set for every friend,
                                    // whether or not a recent chat exists.
                                    DbDao.getOrCreate(activity)
                                        ?.editChatRelation("friend" + item.uid) {
                                            isDisturb = item.is_disturb
                                        }
                                }

                                // Clearing the flag after the loop, and in the catch below on any
                                // exception, lets later getFriends calls run again.
                                isRequestingFriendList = false
                            } catch (e: Exception) {
                                isRequestingFriendList = false
                            }
                        }.start()
                    }

                    // No thread is started without a list, so the flag must be cleared here or
                    // getFriends would stay blocked.
                    if (data.data == null || data.data?.list.isNullOrEmpty()) {
                        isRequestingFriendList = false
                    }
                }
            })
    }

    /**
     * 获取群聊列表
     */
    fun getGroups() {
        OkClientHelper.getWithActivity(
            activity, "lists_group",
            GroupListData::class.java, object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                    val data: GroupListData = result as GroupListData
                    if (data.code == 200) {
                        // Muted groups are appended with a trailing comma; for gid 5 muted and gid
                        // 7 not, the cached string is "prod_g_5,".
                        val disturbPushUsers = StringBuffer()
                        val registerScopes = data.data.mapNotNull {
                            if (it.is_disturb == 1) {
                                disturbPushUsers.append("prod_g_" + it.gid + ",")
                                null
                            } else {
                                "prod_g_" + it.gid
                            }
                        }
                        // The muted-group string is stored under "remove_register_cached".
                        PrefsStore.putString(
                            activity,
                            "remove_register_cached",
                            disturbPushUsers.toString()
                        )

                        for (group in data.data) {
                            val chatRelation =  DbDao.getOrCreate(activity)?.getChatRelation(
                                "group" + group.gid
                            )

                            // 从群列表更新 ChatRelation 的缓存字段
                            if (chatRelation != null) {
                                // An existing relation row is rewritten only when its mute flag
                                // differs from the server's.
                                if (chatRelation.isDisturb != group.is_disturb) {
                                    chatRelation.isDisturb = group.is_disturb
                                    activity?.let { DbDao.getOrCreate(it)?.updateChatRelationRow(chatRelation) }
                                }
                            } else {
                                // Without a relation row, only a muted group gets one, created
                                // through updateChatFlags with zeros for the other two arguments.
                                if (group.is_disturb == 1) {
                                    activity?.let { DbDao.getOrCreate(it)?.updateChatFlags(
                                        "group" + group.gid,
                                        0,
                                        group.is_disturb,
                                        0
                                    ) }
                                }
                            }

                            // 更新已有会话的 is_disturb 状态（从群聊列表API同步）
                            val recentChat = activity?.let { DbDao.getOrCreate(it)?.getRecentChatById(
                                "group" + group.gid
                            ) }
                            // A recent chat whose mute flag differs is updated and announced with
                            // ContactInfo type 19 carrying the gid.
                            if (recentChat?.bean != null && recentChat.bean.is_disturb != group.is_disturb) {
                                recentChat.bean.is_disturb = group.is_disturb
                                activity?.let { DbDao.getOrCreate(it)?.updateRecentChat(recentChat) }
                                EventBus.getDefault().post(
                                    ContactInfo(19, group.gid, null, "friend", null, null, null, null, group.is_disturb)
                                )
                            }
                        }

                        // An empty list leaves the local group table unchanged.
                        if (data.data.isNullOrEmpty()) {
                            return
                        }
                        try {
                            // With no local groups, the server list is saved as it is.
                            var groupList = DbDao.getOrCreate(activity)?.getAllGroups()
                            if (groupList.isNullOrEmpty()) {
                                DbDao.getOrCreate(activity)?.saveGroups(data.data)
                                return
                            }

                            // Merge rule: local groups keep their fields except remark, which is
                            // taken from the matching server group; server groups with unknown
                            // gids are appended; local groups missing on the server are kept.
                            // Local {1,2} and server {2,3} save 1, 2 with the server remark, and
                            // 3.
                            val localGroupIds = groupList.map { it.gid }
                            val newGroups = data.data.filter { !localGroupIds.contains(it.gid) }

                            // 用服务端数据更新本地群的 remark
                            for (localGroup in groupList) {
                                data.data.findFirst { localGroup.gid == it.gid }
                                    ?.let { localGroup.remark = it.remark }
                            }
                            DbDao.getOrCreate(activity)
                                ?.saveGroups(groupList + newGroups)
                        } catch (e: Exception) {
                        }
                    }
                }
            })
    }

    /**
     * Applies the user profile to the role, stored uid, push alias and message clearing, then
     * tries to upload the push registration id.
     */
    fun getUserInfo() {
        OkClientHelper.getWithActivity(
            activity,
            "get_user",
            UserInfoData::class.java,
            object : ResultHandler {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(result: Any?) {
                    val data: UserInfoData = result as UserInfoData
                    val item: ExtUserBean? = data.data
                    item?.let {
                        // Role 2 with a nonzero is_assistant is stored as role 5; other roles pass
                        // through.
                        var userRole = data.data.role
                        if (item.role == 2 && item.is_assistant != 0) {
                            userRole = 5
                        }
                        setUserRole(userRole)
                        App.uid = item.uid
                        PrefsStore.putString(activity, "userId", item.uid)
                        if (TextUtils.isEmpty(App.deviceToken)) {
                            // With no token yet, the registration id is requested and stored by
                            // the callback if non-empty.
                            MobPush.getRegistrationId { regId: String ->
                                if (!TextUtils.isEmpty(regId)) {
                                    App.deviceToken = regId
                                }
                            }
                        }
                        // The alias is set only if the token is non-empty at this point, in the
                        // form token, underscore, uid.
                        if (TextUtils.isEmpty(App.deviceToken).not()) {
                            MobPush.setAlias(App.deviceToken + "_" + item.uid)
                        }
                        // clear_msg 1 clears local chats with duration 0 and clearMode 2, then
                        // posts a "clearMsg" socket event.
                        if (item.clear_msg == 1) {
                            DbDao.getOrCreate(activity)?.clearChatByDuration(0, clearMode = 2)
                            EventBus.getDefault().post(SocketTypeEvent("clearMsg", null, false))
                        }
                    }
                    // Runs even when the profile data is null; uploadRegistrationId returns early
                    // without a token.
                    uploadRegistrationId()
                }
            })
    }

    /**
     * 获取群列表
     */
    fun getGroupListPlus() {
        // Uses the same endpoint as getGroups, but GroupListCallback only posts name events and
        // writes nothing locally.
        OkClientHelper.getWithActivity(
            activity, "lists_group",
            GroupListData::class.java, GroupListCallback()
        )
    }

    /**
     * 上传注册id
     */
    private fun uploadRegistrationId() {
        // Without a push token there is nothing to upload.
        if (TextUtils.isEmpty(App.deviceToken)) {
            return
        }
        val params: FormBody = FormBody.Builder()
            .add("channel", "mpush")
            .add("reg_id", App.deviceToken.toString())
            .build()
        // RegIdCallback ignores the response.
        OkClientHelper.postWithActivity(
            activity, "set_reg_id", params,
            BaseResData::class.java, RegIdCallback()
        )
    }

    fun installApk(fileParent: File, mdsum: String?) {
        try {
            // A missing checksum or one that differs from the file's MD5 shows a toast and deletes
            // the file before any install starts.
            if (TextUtils.isEmpty(mdsum) || mdsum != FileUtils.getMd5(fileParent)) {
                activity.showToast(activity.getString(R.string.apk_verify_failed)
                )
                fileParent.delete()
                return
            }

            val intent: Intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // 判断是否有安装权限
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                val uri: Uri = FileProvider.getUriForFile(
                    activity, "com.syteVex.telegram.fileprovider",
                    fileParent
                )
                // setFlags replaces all flags, so it must come before addFlags, or the read grant
                // on the URI would be cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                activity.startActivity(intent)
            } else {
                // 请求安装未知应用来源的权限
                val packageUri: Uri = Uri.parse("package:" + activity.getPackageName())
                val mIntent: Intent =
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                activity.startActivity(mIntent)
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Compares dotted versions component by component, parsing the leading digits of each and treating
 * missing or non-numeric parts as 0. "1.10.0" against "1.9" gives a positive result because 10
 * beats 9; "2.0" equals "2"; null compares like an empty string.
 */
internal fun compareVersions(a: String?, b: String?): Int {
    val pa = a.orEmpty().trim().split(".")
    val pb = b.orEmpty().trim().split(".")
    for (i in 0 until maxOf(pa.size, pb.size)) {
        val x = pa.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        val y = pb.getOrNull(i)?.trim()?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        if (x != y) return x.compareTo(y)
    }
    return 0
}
