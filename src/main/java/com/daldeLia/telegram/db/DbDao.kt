/*
 * Keeps one greenDAO SQLite database per logged-in account for the chat client: messages,
 * recent-chat list rows, chat relations, group details and members, collections, and two user
 * tables. getOrCreate builds the single instance, whose init opens the file named after the cached
 * user's uid and creates one DAO per table; closeDatabase nulls most DAOs and the static instance,
 * after which the safe calls make most methods return null, 0 or do nothing. An in-memory allUsers
 * list mirrors the user table for name and remark lookups, and the user update methods patch it
 * alongside the rows. Message inserts feed recent-chat previews and unread counts, and group
 * messages queue a one-second debounced remark rewrite through TickHandler and PendingUpdate.
 * Nearly every method swallows exceptions instead of reporting them.
 */
package com.daldeLia.telegram.db

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.msg.RecentChatBean
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.greendao.gen.BaseUserBeanDao
import com.greendao.gen.ChatRelationTableDao
import com.greendao.gen.CollectionMsgBeanDao
import com.greendao.gen.GroupDetailsBeanDao
import com.greendao.gen.GroupUserTableDao
import com.greendao.gen.MsgBeanDao
import com.greendao.gen.RecentChatListTableDao
import com.greendao.gen.UserFriendTableDao
import com.greendao.gen.UserTableDao
import com.mob.pushsdk.MobPush
import app.common.LogUtil
import app.common.PrefsStore
import app.common.SharedPrefsUtil
import app.common.TickHandler
import app.db.TelegramDaoMaster
import app.event.SocketTypeEvent
import event.UserChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.greendao.rx.RxQuery
import app.voice.helper.containsIdInList
import app.voice.helper.findFirst
import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so instances come only from getOrCreate; init opens the database at
 * once, and a failed open leaves msgDao null, which getOrCreate uses to reject the instance.
 */
class DbDao private constructor(private val context: Context) {

    /**
     * Set together in openDatabase and cleared in closeDatabase; every DAO is nullable so callers
     * go through safe calls and get null once the database is closed.
     */
    private var helper: TelegramDaoMaster.DevOpenHelper? = null
    private var database: SQLiteDatabase? = null
    private var userDao: UserTableDao? = null
    private var recentChatDao: RecentChatListTableDao? = null
    private var msgDao: MsgBeanDao? = null
    private var chatRelationDao: ChatRelationTableDao? = null
    private var groupDetailsDao: GroupDetailsBeanDao? = null
    private var collectionDao: CollectionMsgBeanDao? = null
    private var groupUserDao: GroupUserTableDao? = null
    private var baseUserDao: BaseUserBeanDao? = null
    /**
     * Snapshot of the user table taken at open; getUserInfoByRom and getNameFromUid read only this
     * list, so every write to the user table must also patch or append here to be visible to them.
     */
    private var allUsers: List<UserTable>? = null

    /**
     * The null initializers above run before this block, and handler below runs after it; a field
     * that openDatabase sets must stay declared above this block, or its initializer would
     * overwrite the opened value.
     */
    init {
        openDatabase()
    }

    /**
     * Used only through postDelayed and removeCallbacks to debounce the PendingUpdate runnables
     * queued by insertMsg.
     */
    private val handler = TickHandler()

    // Pending group remark updates, keyed by "gid-uid"
    private val setRuns: MutableMap<String, PendingUpdate> by lazy { mutableMapOf() }

    companion object {

        /**
         * Holds the one open instance; closeDatabase sets it back to null, so the next getOrCreate
         * opens the database again.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: DbDao? = null

        /**
         * True while a DbDao is being constructed; openDatabase resets it on every path so a later
         * getOrCreate may retry after a failure.
         */
        @Volatile
        private var initializing: Boolean = false

        /**
         * Closes the current instance if there is one; closeDatabase itself clears instance.
         */
        fun release() {
            instance?.closeDatabase()
        }

        @Synchronized // threads that ask while it opens wait for it
        fun getOrCreate(context: Context?): DbDao? {
            // Without a logged-in uid there is no account database to open, so callers get null.
            if (App.uid == null) return null
            try {
                // A new instance is built only when none exists and no open is in progress;
                // otherwise the current value, possibly null, is returned.
                if (instance == null && !initializing) {
                    initializing = true
                    // Falls back to App.appContext when no context is passed and otherwise stores
                    // the application context, since the instance lives in a static field; takeIf
                    // drops an instance whose msgDao was never created.
                    instance =
                            DbDao(
                                    if (context == null) App.appContext!!
                                    else context.applicationContext
                            ).takeIf { it.msgDao != null }
                }
                return instance
            } catch (ignore: Exception) {
                return null
            }
        }
    }

    /**
     * Runs on a new thread: loads every unread message under the chat key, sets the flag in memory
     * and writes them back in one transaction; failures are dropped silently.
     */
    fun markAsRead(key: String, mid: String? = null) {
        Thread {
            try {
                msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.IsRead.eq(false))?.list()?.let {
                    it.forEach { msg -> msg.setIsRead(true) }
                    msgDao?.updateInTx(it)
                }
            } catch (ignore: Exception) {
            }
        }.start()
    }

    /**
     * Runs on a new thread: loads the member's messages in the group chat, keyed "group" plus gid,
     * oldest first, and rewrites from_name_remark on all of them.
     */
    fun updateGroupMemberRemark(uid: String, gid: String, remark: String?) {
        Thread {
            try {
                msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq("group$gid"), MsgBeanDao.Properties.From.eq(uid))
                        ?.orderAsc(MsgBeanDao.Properties.Timestamp)?.list()
                        ?.let {
                            // Only the oldest row is compared, so when it already holds remark
                            // nothing is written and an unchanged remark costs just the query; an
                            // empty result also writes nothing.
                            if (it.size > 0 && it[0].from_name_remark != remark) {
                                it.forEach {
                                    it.from_name_remark = remark
                                }
                                msgDao?.updateInTx(it)
                            }
                        }
            } catch (ignore: Exception) {
            }
        }.start()
    }

    /**
     * Same rewrite as updateGroupMemberRemark but without the comparison: every message from uid
     * in that group's chat receives name, on a background thread.
     */
    fun updateFromNameRemarkAsync(uid: String, gid: String, name: String) {
        Thread {
            try {
                val list = msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq("group$gid"), MsgBeanDao.Properties.From.eq(uid))?.list()
                list?.forEach {
                    it.from_name_remark = name
                }
                if (list != null) {
                    msgDao?.updateInTx(list)
                }
            } catch (ignore: Exception) {
            }
        }.start()
    }

    /**
     * Copies a user's avatar and display name into every stored message they sent, across all
     * chats, on a new thread; skipped entirely when the database is not open.
     */
    fun updateUserAsync(uid: String, entity: UserTable) {
        Thread {
            try {
                if (database?.isOpen == true) {
                    val list = msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.From.eq(uid))?.list()
                    list?.forEach { msgBean ->
                        msgBean.avatar = entity.avatar
                        // nickname prefers the remark and falls back to name; from_name changes
                        // only when there is no remark, e.g. remark "Bob" with name "Robert" sets
                        // nickname "Bob" and leaves from_name as stored.
                        msgBean.nickname = if (!TextUtils.isEmpty(entity.remark)) entity.remark else entity.name

                        if (TextUtils.isEmpty(entity.remark))
                            msgBean.from_name = entity.name
                    }
                    if (list != null) {
                        msgDao?.updateInTx(list)
                    }
                }
            } catch (ignore: Exception) {
            }
        }.start()
    }

    /**
     * Called only from init. The account's ExtUserBean must be cached under "userCache" because
     * the file name is built from its uid; without it the instance is closed and keeps null DAOs.
     */
    @Synchronized
    private fun openDatabase() {
        val user = SharedPrefsUtil.getObject(context, "userCache", ExtUserBean::class.java) ?: run {
            LogUtil.log("Mozator", "数据库初始化错误")
            // closeDatabase also clears the static instance; initializing is reset here because
            // this path returns before the reset at the end.
            closeDatabase()
            initializing = false
            return
        }
        // Drops any old snapshot before the reload below.
        if (allUsers != null) allUsers = null
        try {
            // One database file per account, named from the uid, so switching users opens a
            // different file; helper is typed DevOpenHelper, so MigrationOpenHelper has to stay
            // assignable to it.
            val openHelper = MigrationOpenHelper(context, user.uid + "gqj_release.db")
            helper = openHelper
            // Opening the writable database is the step that can throw; a throw here skips every
            // DAO assignment below, leaving msgDao null.
            val writableDatabase = openHelper.writableDatabase
            database = writableDatabase

            // Each DAO comes from its own newSession call, so entities loaded through different
            // DAOs live in separate session identity scopes.
            val daoMaster = TelegramDaoMaster(writableDatabase)
            userDao = daoMaster.newSession().userTableDao
            recentChatDao = daoMaster.newSession().recentChatListTableDao
            msgDao = daoMaster.newSession().msgBeanDao
            chatRelationDao = daoMaster.newSession().chatRelationTableDao
            groupDetailsDao = daoMaster.newSession().groupDetailsBeanDao
            // The user cache is filled as soon as userDao exists and is not reloaded from disk
            // afterwards except by saveBaseUsers when it is empty.
            allUsers = userDao?.queryBuilder()?.list()

            collectionDao = daoMaster.newSession().collectionMsgBeanDao
            groupUserDao = daoMaster.newSession().groupUserTableDao
            baseUserDao = daoMaster.newSession().baseUserBeanDao
        } catch (e: Exception) {
            e.printStackTrace()
            closeDatabase()
            MobPush.cleanTags()
            MobPush.deleteAlias()
        }
        // Reached on both success and failure; the missing-user path above resets the flag itself
        // before returning.
        initializing = false
    }

    /**
     * Drops the DAO references, closes the SQLite handle and clears the static instance and the
     * user cache; after this, calls on this object find null DAOs and mostly do nothing.
     */
    fun closeDatabase() {
        try {
            userDao = null
            recentChatDao = null
            msgDao = null
            chatRelationDao = null
            groupDetailsDao = null
            collectionDao = null
            baseUserDao = null
        } catch (e: Exception) {
        }
        helper = null
        // database keeps its reference after close, which is why other methods test
        // database?.isOpen rather than checking for null.
        database?.close()
        instance = null
        allUsers = null
    }

    /**
     * Prefers the cached entry when it has a non-empty name; otherwise reads the row from the user
     * table, so a cached entry with an empty name still yields a fresh database read.
     */
    fun getUserInfo(uid: String): UserTable? {
        val u = getUserInfoByRom(uid)
        return if (u != null && !TextUtils.isEmpty(u.name)) u else
            userDao?.queryBuilder()?.where(UserTableDao.Properties.Uid.eq(uid))?.limit(1)?.list()?.firstOrNull()
    }

    /**
     * Returns the remark when set, else the name, from the cache only; an unknown uid, an empty
     * cache or any exception gives null.
     */
    fun getNameFromUid(uid: String): String? {
        return try {
            var remarks: String? = null
            allUsers?.findFirst { user: UserTable ->
                user.uid == uid
            }?.let { table ->
                remarks = if (TextUtils.isEmpty(table.remark)) table.name else table.remark
            }
            remarks
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Cache-only lookup with no database query, so rows written without touching allUsers are not
     * found here.
     */
    fun getUserInfoByRom(uid: String?): UserTable? {
        return allUsers?.findFirst { user: UserTable -> user.uid == uid }
    }

    /**
     * Reads the whole base-user table on each call and scans it; returns 1 only when state is
     * exactly "online", and 0 for any other state or an unknown uid.
     */
    fun getFriendStatus(uid: String): Int {
        return getAllBaseUsers()?.findFirst { it.uid == uid }?.let {
            if (it.state == "online") 1 else 0
        } ?: 0
    }

    /**
     * is_live of the matching base user, or 0 when the uid is not in the base-user table.
     */
    fun getAnchorState(uid: String): Int {
        return getAllBaseUsers()?.findFirst { it.uid == uid }?.let { user ->
            user.is_live
        } ?: 0
    }

    /**
     * null when the uid has no base-user row; saveRecentChat uses that null to decide whether to
     * copy live state and member id into a friend chat.
     */
    fun getAnchorMemberId(uid: String): String? {
        return getAllBaseUsers()?.findFirst { it.uid == uid }?.let { user ->
            user.member_id
        }
    }

    /**
     * Upserts one user row from incoming profile data and keeps allUsers, stored messages and
     * UserChangedEvent listeners in step. A missing row is inserted; for an existing row the
     * avatar, the name and the remark are checked separately and only what changed is written. u
     * is the database row and u2 the cached copy; forceUpdate compares against u2 so a stale cache
     * is refreshed even when the row already matches.
     */
    fun queryUserFromAllTable(
            uid: String,
            avatar: String,
            name: String,
            remark: String? = null,
            clearRemark: Boolean? = null,
            forceUpdate: Boolean = false,
            nickname: String? = null,
            hasNick: Boolean = false
    ) {
        try {
            val u = userDao?.queryBuilder()?.where(UserTableDao.Properties.Uid.eq(uid))?.limit(1)?.list()?.firstOrNull()
            if (u == null) {
                userDao?.let { dao ->
                    val table = UserTable().apply {
                        this.uid = uid
                        this.avatar = avatar
                        this.name = name
                        originalName = name
                        this.remark = remark
                    }
                    // Appended to the cache before the insert; plus builds a new list, so a null
                    // cache stays null.
                    allUsers = allUsers?.plus(table)
                    dao.insertOrReplace(table)
                }
            } else {
                val u2 = getUserInfoByRom(uid)
                // Example: row avatar "a1" and incoming "a2" triggers the update; with the row
                // already at "a2" but the cache at "a1", it triggers only when forceUpdate is
                // true. An empty avatar never triggers it.
                if ((!TextUtils.isEmpty(avatar) && u.avatar != avatar)
                        || (forceUpdate && !TextUtils.isEmpty(avatar) && u2?.avatar != avatar)) {
                    val oldAvatar = u.avatar
                    u.avatar = avatar
                    allUsers?.findFirst {
                        it.uid == uid
                    }?.also {
                        it.avatar = avatar
                    }
                    // The row is written only if its own avatar changed; on the forceUpdate path
                    // the row already matches, so only the cache and the messages are refreshed.
                    if (oldAvatar != avatar)
                        userDao?.update(u)
                    updateUserAsync(uid, u)
                    EventBus.getDefault().post(UserChangedEvent())
                }
                // The name is replaced when the row has no remark, when forceUpdate is set and the
                // cached name differs, or when hasNick is set and the new name differs from
                // nickname.
                if ((name != u.name && TextUtils.isEmpty(u.remark)) || (forceUpdate && !TextUtils.isEmpty(name) && u.name != u2?.name) || (name != u.name && hasNick && name != nickname)) {
                    u.name = name
                    u.originalName = name
                    userDao?.update(u)
                    updateUserAsync(uid, u)
                    allUsers?.findFirst {
                        it.uid == uid
                    }?.also { table ->
                        table.name = name
                        table.originalName = name
                        // In the hasNick case the passed nickname becomes the cached remark, while
                        // the row's remark is left as it was.
                        if (hasNick && name != nickname) {
                            table.remark = nickname
                        }
                    }
                    EventBus.getDefault().post(UserChangedEvent())
                }
                // clearRemark drops the remark only when one is cached and no new remark was
                // passed; both the cache entry and the row are cleared in that case.
                if (clearRemark == true) {
                    allUsers?.findFirst {
                        it.uid == uid
                    }?.also { table ->
                        if (!TextUtils.isEmpty(table.remark)) {
                            if (TextUtils.isEmpty(remark)) {
                                table.remark = null
                                u.remark = null
                                userDao?.update(u)
                            }
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Applies only the non-null arguments that differ from the stored row, mirrors them into
     * allUsers, and inserts a new row built from the non-empty arguments when the uid is missing.
     * Returns at once while the database is closed.
     */
    fun updateAllUser(uid: String, remark: String? = null, name: String? = null, avatar: String? = null) {
        try {
            if (database?.isOpen != true) return
            val u = userDao?.queryBuilder()?.where(UserTableDao.Properties.Uid.eq(uid))?.limit(1)?.list()?.firstOrNull()
            if (u != null) {
                // This outer test keeps an unchanged call from rewriting messages and the row;
                // updateUserAsync starts before the row write and works from the in-memory u.
                if (remark != null && u.remark != remark
                        || name != null && u.name != name
                        || avatar != null && u.avatar != avatar) {
                    if (remark != null && u.remark != remark) {
                        u.remark = remark
                    }
                    if (name != null && u.name != name) {
                        u.name = name
                        u.originalName = name
                    }
                    if (avatar != null && u.avatar != avatar) {
                        u.avatar = avatar
                    }

                    updateUserAsync(uid, u)
                    if (database?.isOpen == true) {
                        userDao?.update(u)
                    }
                }
                // An empty cache just receives the row; a filled cache has remark and name patched
                // on the matching entry, or the row appended when the uid is absent. A null cache
                // is left null.
                allUsers?.run {
                    if (this.isEmpty()) {
                        allUsers = this.plus(u)
                    } else {
                        val cached = this.findFirst {
                            it.uid == uid
                        }
                        if (cached != null) {
                            if (remark != null && cached.remark != remark) {
                                cached.remark = remark
                            }
                            if (name != null && cached.name != name) {
                                cached.name = name
                                cached.originalName = name
                            }
                        } else {
                            allUsers = allUsers?.plus(u)
                        }
                    }
                }
            } else {
                // Checked again because the database can close between the first check and this
                // branch.
                if (database?.isOpen != true) return
                userDao?.let { dao ->
                    val table = UserTable().apply {
                        this.uid = uid
                        if (!remark.isNullOrEmpty()) this.remark = remark
                        if (!name.isNullOrEmpty()) this.name = name
                        if (!avatar.isNullOrEmpty()) this.avatar = avatar
                    }
                    allUsers = allUsers?.plus(table)
                    dao.insertOrReplace(table)
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Upserts base users in one transaction; runCatching discards any failure, including a closed
     * database.
     */
    fun saveBaseUsersQuietly(list: List<BaseUserBean>) {
        kotlin.runCatching {
            baseUserDao?.insertOrReplaceInTx(list)
        }
    }

    /**
     * Sums unread_count over recent chats that have type, content type and id, are not the user's
     * own chat and are not muted (is_disturb 1). remove skips one chat written as type plus id,
     * e.g. "group42" for type "group" and id "42".
     */
    fun getUnreadExcluding(remove: String? = null): Int {
        return getRelChats()?.filter { relBean ->
            relBean.type != null && relBean.content_type != null && relBean.id != null && relBean.id != App.uid && relBean.is_disturb != 1 && remove != "${relBean.type}${relBean.id}"
        }?.map { it.unread_count }?.sum() ?: 0
    }

    /**
     * Under the same base filter, counts only friend chats with from_anchor 1.
     */
    fun getFriendUnreadTotal(): Int {
        return getRelChats()?.filter { relBean ->
            relBean.type != null && relBean.content_type != null && relBean.id != null && relBean.id != App.uid && relBean.is_disturb != 1 && relBean.type == "friend" && relBean.from_anchor == 1
        }?.map { it.unread_count }?.sum() ?: 0
    }

    /**
     * Under the same base filter, counts chats with from_anchor 0 together with every group chat.
     */
    fun getGroupUnreadTotal(): Int {
        return getRelChats()?.filter { relBean ->
            relBean.type != null && relBean.content_type != null && relBean.id != null && relBean.id != App.uid && relBean.is_disturb != 1 && (relBean.from_anchor == 0 || relBean.type == "group")
        }?.map { it.unread_count }?.sum() ?: 0
    }

    /**
     * Loads the relation for key or starts a new one, sets from to key, lets the caller's block
     * mutate it and upserts it; DAO exceptions are not caught here.
     */
    fun editChatRelation(key: String, function: ChatRelationTable.() -> Unit) {
        (getChatRelation(key) ?: ChatRelationTable()).apply {
            this.from = key
            function()
        }.run {
            chatRelationDao?.insertOrReplace(this)
        }
    }

    /**
     * First relation whose from equals id, or null on a miss, a closed database or an error.
     */
    fun getChatRelation(id: String): ChatRelationTable? {
        return try {
            chatRelationDao?.queryBuilder()?.where(ChatRelationTableDao.Properties.From.eq(id))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Copies base users into the user table in one transaction, with nickname becoming both name
     * and originalName; an empty list returns before any write.
     */
    fun saveBaseUsers(data: List<BaseUserBean>) {
        if (data.isEmpty()) return
        userDao?.insertOrReplaceInTx(data.map {
            UserTable().apply {
                this.uid = it.uid
                this.avatar = it.avatar
                this.name = it.nickname
                this.remark = it.remark
                this.originalName = it.nickname
            }
        })
        // The cache is reloaded only when null or empty, so a cache that already has entries does
        // not pick up these rows.
        if (allUsers.isNullOrEmpty())
            allUsers = userDao?.queryBuilder()?.list()
    }

    fun updateBaseUser(table: BaseUserBean) {
        try {
            baseUserDao?.update(table)
        } catch (e: Exception) {
        }
    }

    /**
     * executeDeleteWithoutDetachingEntities deletes the rows without clearing the session's
     * identity scope, so entities already loaded stay in memory as they were.
     */
    fun deleteAllBaseUsers() {
        baseUserDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    /**
     * Removes the base-user row for uid; the other tables keep their data for that user.
     */
    fun userFriendDelete(uid: String) {
        baseUserDao?.queryBuilder()?.where(BaseUserBeanDao.Properties.Uid.eq(uid))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    fun deleteFriend(uid: String) {
    }

    /**
     * Sets is_live on the first base user with this member_id and writes it back; no match does
     * nothing.
     */
    fun updateLiveState(memberId: String, state: Int) {
        baseUserDao?.queryBuilder()?.where(BaseUserBeanDao.Properties.Member_id.eq(memberId))?.list()?.firstOrNull {
            it.member_id == memberId
        }?.also {
            it.is_live = state
            updateBaseUser(it)
        }
    }

    /**
     * Full table read; the status and member getters above call this on every lookup.
     */
    fun getAllBaseUsers(): List<BaseUserBean>? {
        return baseUserDao?.queryBuilder()?.list()
    }

    /**
     * Substring match on nickname or remark through SQL LIKE; an empty condition becomes "%%",
     * which matches every row with either column set.
     */
    fun searchUsers(condition: String): List<BaseUserBean>? {
        val builder = baseUserDao?.queryBuilder()
        return builder?.where(builder.or(BaseUserBeanDao.Properties.Nickname.like("%$condition%"), BaseUserBeanDao.Properties.Remark.like("%$condition%")))?.list()
    }

    /**
     * Stored messages with msgStatus 1 whose content type is anything other than "txt".
     */
    fun getFailedMedia(): List<MsgBean>? {
        return msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.MsgStatus.eq(1), MsgBeanDao.Properties.Content_type.notEq("txt"))?.list()
    }

    /**
     * Stores one message under key and returns its row id, or null when shouldCheck finds the mid
     * already stored or the insert fails. Ordinary group messages also queue a remark sync: one
     * PendingUpdate per group and sender sits in setRuns and is reposted with a one-second delay
     * on each new message, so a burst from one sender leads to a single updateGroupMemberRemark
     * with the latest remark.
     */
    fun insertMsg(key: String, bean: MsgBean, shouldCheck: Boolean = false): Long? {
        try {
            if (shouldCheck && findMsgByMid(bean.mid) != null) return null
            // Notices of all three kinds are excluded, so they never schedule a remark rewrite.
            if (bean.type == "group" && bean.content_type != "notice" && bean.sub_type != "notice" && bean.content_type != "group_notice") {
                val runKey = bean.to + "-" + bean.from
                val runnable: Runnable
                if (setRuns[runKey] != null) {
                    // The pending run is cancelled before reposting, which restarts the one-second
                    // delay and keeps only the newest remark.
                    handler.removeCallbacks(setRuns[runKey]!!)
                    setRuns[runKey]?.remark = bean.from_name_remark
                    runnable = setRuns[runKey]!!
                } else {
                    setRuns[runKey] = PendingUpdate(bean.from, bean.to, bean.from_name_remark)
                    runnable = setRuns[runKey]!!
                }
                handler.postDelayed(runnable, 1000L)
            }
            // key is overwritten with the argument and isVoicePlay reset on every insert;
            // insertOrReplace replaces any existing row with the same primary key.
            bean.key = key
            bean.isVoicePlay = false
            return msgDao?.insertOrReplace(bean)
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Derives each key from type plus peer: friend messages use from and all others use to, e.g.
     * type "group" with to "7" gives "group7". The list is inserted in one transaction; if that
     * throws, for instance on an existing key, the whole list is retried as insert-or-replace.
     */
    fun insertMsgs(list: List<MsgBean>?) {
        try {
            list?.forEach {
                it.key = it.type + (if (it.type == "friend") it.from else it.to)
            }
            if (!list.isNullOrEmpty() && database?.isOpen == true) {
                msgDao?.insertInTx(list)
            }
        } catch (e: Exception) {
            try {
                if (!list.isNullOrEmpty()) {
                    msgDao?.insertOrReplaceInTx(list)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Upsert that leaves key untouched, so the caller must have set it on every message.
     */
    fun saveMsgs(list: List<MsgBean>?) {
        try {
            if (!list.isNullOrEmpty()) {
                msgDao?.insertOrReplaceInTx(list)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Empties seven tables and then closes the database, which also clears the static instance;
     * afterwards getOrCreate has to open a new one.
     */
    fun clearAll() {
        try {
            userDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            recentChatDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            msgDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            chatRelationDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            groupDetailsDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            collectionDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            baseUserDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            closeDatabase()
        } catch (ignore: Exception) {

        }
    }

    /**
     * On an IO coroutine: deletes messages older than 30 days, deletes recent-chat rows older than
     * 30 days plus 1000 seconds, then refreshes each remaining recent chat from its newest message
     * and posts a "clearMsg" SocketTypeEvent.
     */
    fun clearOldChatHistory() {
        GlobalScope.launch(Dispatchers.IO) {
            // 30 × 24 × 60 × 60 = 2,592,000 seconds; timestamps are compared in seconds because
            // currentTimeMillis is divided by 1000.
            val monthInSeconds = 30L * 24 * 60 * 60
            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Timestamp.between(0, (System.currentTimeMillis() / 1000 - monthInSeconds)))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            recentChatDao?.queryBuilder()?.where(RecentChatListTableDao.Properties.UpdateTime.between(0, (System.currentTimeMillis() / 1000 - 1000 - monthInSeconds)))?.buildDelete()?.executeDeleteWithoutDetachingEntities()

            // queryMsgPage with page 0 returns the newest 20 messages, newest first, so msgs[0] is
            // the latest and msgs.size is at most 20.
            recentChatDao?.queryBuilder()?.list()?.forEach {
                val msgs = queryMsgPage(it.listId, 0)
                // A chat whose messages were all deleted loses its recent-chat row.
                if (msgs.isNullOrEmpty()) {
                    recentChatDao?.deleteInTx(it)
                    return@forEach
                }
                if (it.bean != null) {
                    // The preview is replaced only when both content type and content differ from
                    // the newest message and that message is not a notice.
                    if (it.bean.content_type != msgs[0].content_type && it.bean.content != msgs[0].content && msgs[0].content_type != "notice") {
                        it.bean.content_type = msgs[0].content_type
                        it.bean.content = msgs[0].content
                        it.bean.timestamp = msgs[0].timestamp
                        // unread_count is capped at the number of messages fetched, e.g. 35 unread
                        // with 20 fetched becomes 20, while 3 unread stays 3.
                        it.bean.unread_count = if (it.bean.unread_count > msgs.size) msgs.size else it.bean.unread_count
                        if (it.bean.type == "group") {
                            // Group sender label: when from_name equals nickname it is the remark
                            // if set, else from_name; otherwise it is the nickname.
                            it.bean.fromUserName = if (msgs[0].from_name == msgs[0].nickname) if (!TextUtils.isEmpty(msgs[0].from_name_remark)) msgs[0].from_name_remark else msgs[0].from_name else msgs[0].nickname
                        }
                        // setReadAudio receives true only for a voice message whose isVoicePlay is
                        // false.
                        it.bean.setReadAudio(msgs[0].content_type == "voice" && !msgs[0].isVoicePlay)
                        recentChatDao?.update(it)
                    } else if (it.bean.unread_count != msgs.size) {
                        it.bean.unread_count = if (it.bean.unread_count > msgs.size) msgs.size else it.bean.unread_count

                        recentChatDao?.update(it)
                    }
                }
            }
            EventBus.getDefault().post(SocketTypeEvent("clearMsg", null, false))
        }
    }

    /**
     * Recent-chat beans ordered newest first by updateTime; null on error or while the database is
     * closed.
     */
    fun getRelChats(): List<RecentChatBean>? {
        return try {
            recentChatDao?.queryBuilder()?.orderDesc(RecentChatListTableDao.Properties.UpdateTime)?.list()?.map {
                it.bean
            }
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * With cached false, msg is upserted as a new row for id. With cached true and an existing
     * row, the stored unread count is kept, the preview comes from the newest stored message or is
     * blanked when there is none, and the row is updated in place. With cached true and no row,
     * count and content are zeroed before the insert.
     */
    fun saveRecentChat(id: String, msg: RecentChatBean, cached: Boolean = false) {
        try {
            if (cached) {
                getRecentChatById(id)?.run {
                    msg.unread_count = this.bean.unread_count
                    val msgs = queryMsgPage(id, 0)
                    if (msgs.isNullOrEmpty()) {
                        msg.content = ""
                        msg.content_type = "txt"
                    } else {
                        msg.content = msgs[0].content
                        msg.content_type = msgs[0].content_type
                        msg.timestamp = msgs[0].timestamp
                        msg.mid = msgs[0].mid
                        msg.sub_type = msgs[0].sub_type
                    }
                    this.bean = msg
                    // updateTime follows the bean's timestamp so the ordering in getRelChats
                    // tracks the latest message.
                    this.updateTime = msg.timestamp.toLong()
                    recentChatDao?.update(this)
                    return
                }
                msg.unread_count = 0
                msg.content = ""
            }
            recentChatDao?.insertOrReplace(RecentChatListTable().also {
                it.updateTime = msg.timestamp.toLong()
                it.listId = id
                it.bean = msg
                // Friend chats whose peer has a base-user member_id get its live state and member
                // id copied in; each getter call reads the full base-user table again.
                if (msg.type == "friend" && getAnchorMemberId(msg.id) != null) {
                    it.bean.isLive = getAnchorState(msg.id)
                    it.bean.member_id = getAnchorMemberId(msg.id)
                }
            })

        } catch (ignore: Exception) {
        }
    }

    /**
     * Counts incoming messages (orientation 0) of key whose mid sorts after msgId and whose mid
     * appears in knownUnreadIds; returns 0 when unread is not positive or the id list is null or
     * empty.
     */
    fun countUnreadMsgs(key: String, unread: Int, knownUnreadIds: List<String>?, msgId: String?): Int {
        if (unread > 0) {
            if (knownUnreadIds.isNullOrEmpty()) {
                return 0
            }

            return msgDao?.queryBuilder()?.
                    orderDesc(MsgBeanDao.Properties.Timestamp)?.
                    orderDesc(MsgBeanDao.Properties.Id)?.
                    where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Orientation.eq(0), MsgBeanDao.Properties.Mid.gt(msgId ?: ""))?.
                    apply {
                        // With no msgId the scan is limited to the newest 100 rows, and the
                        // comparison with "" lets every non-empty mid through.
                        if (msgId.isNullOrEmpty()) limit(100)
                    }?.
                    list()?.
                    filter {
                        knownUnreadIds.contains(it.mid)
                    }?.
                    size ?: 0
        }
        return 0
    }

    /**
     * Counts messages of chat id newer than msgId. If that message is stored, rows with a larger
     * local id count; otherwise rows whose mid sorts after msgId. refreshRecentChat passes "" for
     * a new chat, which normally matches no stored message, so every message with a non-empty mid
     * is counted.
     */
    fun countUnreadSince(id: String, msgId: String): Int {
        try {
            val cachedMsg = findMsgByEitherMid(msgId, null)

            val newDbMessages = msgDao
                    ?.queryBuilder()
                    ?.where(MsgBeanDao.Properties.Key.eq(id))
                    ?.orderDesc(MsgBeanDao.Properties.Timestamp)
                    ?.run {
                        if (cachedMsg != null) where(MsgBeanDao.Properties.Id.gt(cachedMsg.id))
                        else where(MsgBeanDao.Properties.Mid.gt(msgId))
                    }
                    ?.list()

            if (newDbMessages.isNullOrEmpty()) return 0

            // The count is returned when the reference message is missing, was sent by the user,
            // or the newest row's mid sorts at or after msgId; any other case falls through to 0.
            if (cachedMsg == null || cachedMsg.from == App.uid || newDbMessages[0].mid >= msgId) return newDbMessages.size
        } catch (ignore: Exception) {

        }
        return 0

    }

    /**
     * Deletes every row with this mid; errors are ignored.
     */
    fun deleteMsgByMid(mid: String) {
        try {
            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Mid.eq(mid))?.buildDelete()?.executeDeleteWithoutDetachingEntities()

        } catch (ignore: Exception) {

        }
    }

    /**
     * Deletes all messages of one chat; exceptions reach the caller.
     */
    fun deleteMsgsByKey(key: String) {
        msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    /**
     * null on a miss or error; insertMsg relies on this for its duplicate check.
     */
    fun findMsgByMid(mid: String): MsgBean? {
        return try {
            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Mid.eq(mid))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    fun getMsgBySendId(sendId: String?): MsgBean? {
        return try {
            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.SendId.eq(sendId))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * A null argument is replaced by "", so the query matches the other mid, or a row whose mid is
     * empty; both null returns null without querying.
     */
    fun findMsgByEitherMid(mid: String?, otherMid: String?): MsgBean? {
        if (mid == null && otherMid == null) return null
        return try {
            msgDao?.queryBuilder()?.whereOr(MsgBeanDao.Properties.Mid.eq(mid ?: ""), MsgBeanDao.Properties.Mid.eq(otherMid ?: ""))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    fun updateMsg(bean: MsgBean) {
        try {
            msgDao?.update(bean)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads at most unread of the newest incoming mids after from and returns how many are in
     * knownUnreadIds, so the result never exceeds unread; e.g. unread 5 with three of the five
     * newest mids listed gives 3.
     */
    fun countUnreadMids(key: String?, unread: Int, knownUnreadIds: List<String>?, from: String?): Int {
        if (unread > 0 && !knownUnreadIds.isNullOrEmpty()) {
            val dbIds = msgDao?.queryBuilder()?.
                orderDesc(MsgBeanDao.Properties.Timestamp)?.
                orderDesc(MsgBeanDao.Properties.Id)?.
                where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Orientation.eq(0), MsgBeanDao.Properties.Mid.gt(from ?: ""))?.
                limit(unread)?.
                list()?.map { it.mid }
            // intersect works on sets, so a mid repeated in either list is counted once.
            dbIds?.intersect(knownUnreadIds.toSet())?.let { return it.size }

        }
        return 0
    }

    /**
     * Updates or creates the recent-chat row for id. For an existing row a passed bean replaces
     * the stored one; otherwise a passed msg rewrites preview, names, avatar and mention flag. A
     * non-zero time sets both the bean timestamp and the row's sort time, and incrementUnread adds
     * the messages newer than the previous preview. A missing row is built from msg and saved
     * through saveRecentChat.
     */
    fun refreshRecentChat(id: String, time: Int = 0, bean: RecentChatBean? = null, incrementUnread: Boolean = false, msg: MsgBean? = null) {
        try {
            val table = getRecentChatById(id)
            if (table != null) {
                // The previous preview mid is read before msg overwrites it, so countUnreadSince
                // counts from where the preview used to be.
                val mid = table.bean?.mid ?: ""
                when {
                    bean != null -> {
                        // topTime is in milliseconds: a pinned chat keeps the later of its old
                        // topTime and timestamp × 1000, e.g. timestamp 1,700 with topTime
                        // 1,800,000 keeps 1,800,000; an unpinned chat resets to timestamp × 1000.
                        bean.topTime = if (bean.is_top == 1) maxOf(bean.timestamp * 1000L, bean.topTime) else bean.timestamp * 1000L
                        table.bean = bean
                    }
                    msg != null -> table.bean?.apply {
                        this.mid = msg.mid
                        this.setReadAudio(msg.content_type == "voice")
                        this.topTime = msg.timestamp * 1000L
                        this.content = msg.content
                        this.content_type = msg.content_type
                        this.sub_type = msg.sub_type
                        this.type = msg.type
                        if (msg.type == "group") {
                            // Group sender label: empty for the user's own messages; otherwise the
                            // remark or from_name when from_name equals nickname, else the
                            // nickname when set, else from_name.
                            this.fromUserName = if (msg.from != App.uid) if (msg.from_name == msg.nickname) if (!TextUtils.isEmpty(msg.from_name_remark)) msg.from_name_remark else msg.from_name else if (!TextUtils.isEmpty(msg.nickname)) msg.nickname else msg.from_name else ""
                        } else {
                            // For non-group chats the label is the other party: to_name when the
                            // user sent the message, otherwise from_name.
                            this.nickname = if (App.uid == msg.from) msg.to_name else msg.from_name
                        }
                        // Friend chats are keyed and pictured by the sender, other chats by the
                        // recipient group.
                        this.id = if (msg.type == "friend") msg.from else msg.to
                        this.avatar = if (msg.type == "friend") msg.avatar else msg.to_avatar
                        // The member id is looked up once for an anchor friend and kept on later
                        // messages.
                        if (msg.type == "friend" && msg.from_anchor == 1 && this.member_id == null) {
                            this.member_id = getAnchorMemberId(msg.from)
                        }
                        // The title prefers the local user remark for friends and the group remark
                        // for groups, falling back to the names carried by the message.
                        this.name = if (msg.type == "friend") {
                            val user = getUserInfoByRom(msg.from)
                            if (user != null && !TextUtils.isEmpty(user.remark)) user.remark else msg.from_name
                        } else {
                            val groupDetailsBean = getGroupDetails(msg.to)
                            if (groupDetailsBean != null && !TextUtils.isEmpty(groupDetailsBean.remark)) groupDetailsBean.remark else msg.to_name
                        }
                        // For a text message with a remark, the remind flag is set to whether
                        // containsIdInList finds the user's uid in that remark.
                        if (msg.content_type == "txt" && !TextUtils.isEmpty(msg.remark)) {
                            this.setRemind(msg.remark.containsIdInList(App.uid))
                        }
                    }
                }
                if (time != 0) {
                    table.bean.timestamp = time
                }
                if (incrementUnread) {
                    // Adds to the stored count rather than replacing it, using the mid captured
                    // before this update.
                    table.bean.unread_count = table.bean.unread_count + countUnreadSince(id, mid)
                }
                if (time != 0) table.updateTime = time.toLong()
                recentChatDao?.update(table)
            } else {
                val recentChatBean = RecentChatBean()
                if (msg != null) {
                    if (msg.type == "group") {
                        val relation = getChatRelation(id)
                        // The group's MobPush tag, "prod_g_" plus gid, is added when the chat has
                        // no relation or is not muted.
                        if (relation == null || relation.isDisturb != 1) MobPush.addTags(arrayOf("prod_g_${msg.to}"))
                    }
                    recentChatBean.setReadAudio(msg.content_type == "voice")
                    recentChatBean.content = msg.content
                    if (msg.type == "friend") {
                        recentChatBean.from_anchor = msg.from_anchor
                        recentChatBean.name = msg.from_name
                        recentChatBean.avatar = msg.from_avatar
                        recentChatBean.id = msg.from
                        if (msg.from_anchor == 1) {
                            recentChatBean.isLive = getAnchorState(msg.from)
                            recentChatBean.member_id = getAnchorMemberId(msg.from)
                        }
                    } else {
                        val groupDetailsBean = getGroupDetails(msg.to)
                        recentChatBean.name = if (groupDetailsBean != null && !TextUtils.isEmpty(groupDetailsBean.remark)) groupDetailsBean.remark else msg.to_name

                        recentChatBean.avatar = msg.to_avatar
                        recentChatBean.id = msg.to
                    }

                    if (msg.type == "group") recentChatBean.fromUserName = if (msg.from == App.uid) "" else if (msg.from_name == msg.nickname) if (!TextUtils.isEmpty(msg.from_name_remark)) msg.from_name_remark else msg.from_name else msg.nickname
                    // This value is always replaced just below, by countUnreadSince or by 1.
                    recentChatBean.unread_count = 1
                    recentChatBean.content_type = msg.content_type
                    recentChatBean.mid = msg.mid
                    recentChatBean.sub_type = msg.sub_type
                    recentChatBean.timestamp = msg.timestamp
                    recentChatBean.is_disturb = msg.is_disturb
                    recentChatBean.type = msg.type
                }
                // With incrementUnread the count starts from "", so every stored message of the
                // new chat counts; otherwise the new chat starts at 1.
                if (incrementUnread) recentChatBean.unread_count = countUnreadSince(id, "")
                else recentChatBean.unread_count = 1
                // cached is false here, so the bean is inserted as built.
                saveRecentChat(id, recentChatBean)
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Lowers the chat's unread count by the newest unread mids that list confirms, clamped at 0,
     * and refreshes preview content from the stored message whose mid equals the bean's mid.
     */
    fun updateUnread(id: String, list: List<String>?) {
        try {
            recentChatDao?.queryBuilder()?.where(RecentChatListTableDao.Properties.ListId.eq(id))?.list()
                    ?.let {
                        val old = it.firstOrNull()
                        old?.run {
                            // readMid is the lower bound for the scan and the current unread_count
                            // caps how many rows are read.
                            val count = countUnreadMids(id, bean.unread_count, list, bean.readMid)
                            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Mid.eq(bean.mid))?.list()?.firstOrNull()?.also {
                                bean.content = it.content
                                bean.content_type = it.content_type
                            }
                            // A count of 3 subtracted from 2 would give -1, which the next line
                            // clamps to 0.
                            if (bean.unread_count > 0) bean.unread_count -= count
                            if (bean.unread_count < 0) bean.unread_count = 0
                            recentChatDao?.update(this)
                        }

                    }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Writes only when the row exists and its count is not already 0.
     */
    fun resetUnreadCount(id: String) {
        getRecentChatById(id)?.takeIf { it.bean != null && it.bean.unread_count != 0 }?.let {
            it.bean.unread_count = 0
            updateRecentChat(it)
        }
    }

    /**
     * Collections are keyed by the message mid, so one message can be collected only once.
     */
    fun getCollectionByKey(key: String?): CollectionMsgBean? {
        return try {
            collectionDao?.queryBuilder()?.where(CollectionMsgBeanDao.Properties.Key.eq(key))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Returns the new row id, -1 when the mid is already collected, or null when the DAO is
     * missing or the insert fails.
     */
    fun addToCollection(msgBean: MsgBean, fromName: String? = null): Long? {
        var r: Long? = null
        try {
            if (getCollectionByKey(msgBean.mid) == null) {
                collectionDao?.let { dao ->
                    val collectionMsgBean = CollectionMsgBean()
                    collectionMsgBean.name = if (TextUtils.isEmpty(fromName)) msgBean.nickname else fromName
                    // In group chats a passed fromName also replaces the nickname on the message
                    // object stored inside the collection.
                    if (msgBean.key.contains("group") && !TextUtils.isEmpty(fromName)) {
                        msgBean.nickname = fromName
                    }
                    collectionMsgBean.bean = msgBean
                    collectionMsgBean.msgType = msgBean.content_type
                    collectionMsgBean.key = msgBean.mid
                    // Content is stored only for text, so the query match in getCollections finds
                    // other types only by name.
                    if (msgBean.content_type == "txt") {
                        collectionMsgBean.content = msgBean.content
                    }
                    // Stored in seconds.
                    collectionMsgBean.time = System.currentTimeMillis() / 1000
                    r = dao.insert(collectionMsgBean)
                }
            } else {
                r = -1L
            }
        } catch (ignore: Exception) {
        }
        return r
    }

    /**
     * Replaces the stored message and content of an existing collection; a mid that was never
     * collected is ignored.
     */
    fun updateCollection(bean: MsgBean) {
        getCollectionByKey(bean.mid)?.let {
            it.bean = bean
            it.content = bean.content
            collectionDao?.update(it)
        }
    }

    fun deleteCollection(key: String) {
        collectionDao?.queryBuilder()?.where(CollectionMsgBeanDao.Properties.Key.eq(key))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    fun deleteMessages(selected: List<MsgBean>?) {
        try {
            msgDao?.deleteInTx(selected)
        } catch (ignore: Exception) {
        }
    }

    /**
     * When a row for the gid exists, its primary key and nearbyNoticeMid are copied onto data
     * before the update, so those two values survive the overwrite.
     */
    fun saveGroupDetails(data: GroupDetailsBean) {
        try {
            val old = getGroupDetails(data.gid)
            if (old != null) {
                data.id = old.id
                data.nearbyNoticeMid = old.nearbyNoticeMid
                groupDetailsDao?.update(data)
            } else {
                groupDetailsDao?.insertOrReplace(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Bulk upsert by primary key; unlike saveGroupDetails it carries over neither id nor
     * nearbyNoticeMid.
     */
    fun saveGroups(list: List<GroupDetailsBean>?) {
        groupDetailsDao?.insertOrReplaceInTx(list)
    }

    fun deleteGroupDetails(gid: String) {
        try {
            groupDetailsDao?.queryBuilder()?.where(GroupDetailsBeanDao.Properties.Gid.eq(gid))?.buildDelete()?.executeDeleteWithoutDetachingEntities()

        } catch (ignore: Exception) {

        }
    }

    /**
     * First row for gid; exceptions reach the caller.
     */
    fun getGroupDetails(gid: String): GroupDetailsBean? {
        return groupDetailsDao?.queryBuilder()?.where(GroupDetailsBeanDao.Properties.Gid.eq(gid))?.limit(1)?.list()?.firstOrNull()
    }

    fun updateGroupDetails(bean: GroupDetailsBean) {
        try {
            groupDetailsDao?.update(bean)

        } catch (ignore: Exception) {
        }
    }

    /**
     * Replaces the stored member list of a group: each member gets key gid and gidUid gid_uid, a
     * local remark that differs from the nickname is copied in, all are upserted, and stored
     * members missing from the new list are deleted.
     */
    fun saveGroupUsers(gid: String, user: List<GroupUserTable>) {
        user.forEach {
            it.gidUid = "${gid}_${it.uid}"
            it.key = gid
            try {
                val remark = getNameFromUid(it.uid)
                if (!TextUtils.isEmpty(remark)) {
                    if (it.nickname != remark) it.remark = remark
                }
            } catch (ignore: Exception) {
            }
        }
        groupUserDao?.insertOrReplaceInTx(user)
        // An empty tag makes every LIKE pattern "%%", which matches each member of the group with
        // at least one of the three name columns set.
        searchGroupUsers(gid, "")?.map { "${gid}_${it.uid}" }?.let { all ->
            val keep = user.map { it.gidUid }
            // Example with gid "9": stored 9_1, 9_2, 9_3 and new 9_1, 9_3 deletes 9_2.
            all.minus(all.intersect(keep)).forEach {
                deleteGroupUser(gid, it)
            }
        }

    }

    fun deleteGroupUser(key: String?, gidUid: String?) {
        groupUserDao?.queryBuilder()?.where(GroupUserTableDao.Properties.Key.eq(key), GroupUserTableDao.Properties.GidUid.eq(gidUid))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    fun getAllGroups(): List<GroupDetailsBean>? {
        return try {
            groupDetailsDao?.queryBuilder()?.list()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Members of gid whose nickname, remarks or user_remark contains searchTag.
     */
    fun searchGroupUsers(gid: String, searchTag: String): MutableList<GroupUserTable>? {
        val builder = groupUserDao?.queryBuilder()
        return builder?.where(GroupUserTableDao.Properties.Key.eq(gid), builder
                .or(GroupUserTableDao.Properties.Nickname.like("%$searchTag%"), GroupUserTableDao.Properties.Remarks.like("%$searchTag%"), GroupUserTableDao.Properties.User_remark.like("%$searchTag%"))
        )?.list()
    }

    fun getRecentChatById(id: String): RecentChatListTable? {
        return try {
            recentChatDao?.queryBuilder()?.where(RecentChatListTableDao.Properties.ListId.eq(id))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Newest by local row id rather than by timestamp.
     */
    fun getLatestMsg(key: String): MsgBean? {
        return try {
            msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key))?.orderDesc(
                    MsgBeanDao.Properties.Id
            )?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * @param key      聊天id
     * @param page     页数
     * @param lastId   只查询id小于该值的消息
     * @param pageSize 每页数量
     */
    fun queryMsgPage(key: String, page: Int? = null, lastId: Long? = null, pageSize: Int = 20): MutableList<MsgBean>? {
        // Newest first by timestamp, then id. page selects a 20-row window at offset page × 20 and
        // ignores pageSize, e.g. page 2 gives rows 40 to 59; without page the first pageSize rows
        // are returned. lastId first restricts to older local ids.
        return try {
            msgDao?.queryBuilder()?.
            where(MsgBeanDao.Properties.Key.eq(key))?.orderDesc(MsgBeanDao.Properties.Timestamp)?.
            orderDesc(MsgBeanDao.Properties.Id)?.apply {

                lastId?.apply {
                    where(MsgBeanDao.Properties.Id.lt(lastId))
                }

                if (page != null) {
                    offset(page * 20)?.limit(20)
                } else {
                    limit(pageSize)
                }

            }?.list()
        } catch (ignore: Exception) {
            null
        }
    }

    fun getMsgsByKey(key: String): MutableList<MsgBean>? {
        return msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key))?.list()
    }

    /**
     * Same ordering as queryMsgPage, returned as an RxQuery. fromId takes precedence and returns
     * every row with id at least fromId with no limit; otherwise page or pageSize applies as in
     * queryMsgPage.
     */
    fun queryMsgPageRx(key: String, page: Int? = null, lastId: Long? = null, pageSize: Int = 20, fromId: Long? = null): RxQuery<MsgBean>? {
        return try {
            msgDao?.queryBuilder()?.
                where(MsgBeanDao.Properties.Key.eq(key))?.
                orderDesc(MsgBeanDao.Properties.Timestamp)?.orderDesc(MsgBeanDao.Properties.Id)?.
                apply {
                    lastId?.apply {
                        where(MsgBeanDao.Properties.Id.lt(lastId))
                    }
                    if (fromId != null) {
                        where(MsgBeanDao.Properties.Id.ge(fromId))
                    } else if (page != null) {
                        offset(page * 20)?.limit(20)
                    } else {
                        limit(pageSize)
                    }
                }?.
                rx()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * One sender's messages in one chat, newest first, 20 per page, optionally below lastId.
     */
    fun queryUserMsgPageRx(key: String, uid: String, page: Int, lastId: Long?): RxQuery<MsgBean>? {
        return try {
            msgDao?.queryBuilder()?.
                where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.From.eq(uid))?.
                orderDesc(MsgBeanDao.Properties.Timestamp)?.orderDesc(MsgBeanDao.Properties.Id)?.
                apply {
                    lastId?.apply {
                        where(MsgBeanDao.Properties.Id.lt(lastId))
                    }
                    offset(page * 20)?.limit(20)
                }?.
                rx()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * All messages of a chat from fromId on, with no limit.
     */
    fun getMsgsFromId(key: String, fromId: Long): MutableList<MsgBean>? {
        return msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Id.ge(fromId))?.orderDesc(MsgBeanDao.Properties.Timestamp)?.orderDesc(MsgBeanDao.Properties.Id)?.list()

    }

    /**
     * Text messages of one chat containing condition, in table order.
     */
    fun searchTextMessages(key: String, condition: String): MutableList<MsgBean>? {
        return msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Content_type.eq("txt"), MsgBeanDao.Properties.Content.like("%$condition%"))?.list()
    }

    /**
     * Text messages of every chat containing condition.
     */
    fun searchTextMsgsRx(condition: String): RxQuery<MsgBean>? {
        return msgDao?.queryBuilder()?.where(MsgBeanDao.Properties.Content_type.eq("txt"), MsgBeanDao.Properties.Content.like("%$condition%"))?.rx()
    }

    /**
     * Images and videos of a chat, oldest first; null for a null or empty key.
     */
    fun getImageMsgs(key: String?): MutableList<MsgBean>? {
        return try {
            if (!key.isNullOrEmpty()) msgDao?.queryBuilder()?.orderAsc(MsgBeanDao.Properties.Timestamp)?.orderAsc(MsgBeanDao.Properties.Id)?.where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Content_type.`in`("img", "video"))?.list() else null
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Newest collections first, 20 per page. keyword and filterTerms together match either
     * msgType; keyword alone matches it exactly; filterTerms alone adds no filter. query adds a
     * substring match on content or name.
     */
    fun getCollections(keyword: String?, filterTerms: String?, query: String?, page: Int): MutableList<CollectionMsgBean>? {
        return try {
            collectionDao?.queryBuilder()?.orderDesc(CollectionMsgBeanDao.Properties.Id)?.apply {
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(filterTerms)) {
                    whereOr(CollectionMsgBeanDao.Properties.MsgType.eq(keyword), CollectionMsgBeanDao.Properties.MsgType.eq(filterTerms))
                } else if (!TextUtils.isEmpty(keyword)) {
                    where(CollectionMsgBeanDao.Properties.MsgType.eq(keyword))
                }
                if (!query.isNullOrEmpty()) {
                    where(or(CollectionMsgBeanDao.Properties.Content.like("%$query%"), CollectionMsgBeanDao.Properties.Name.like("%$query%")))
                }
            }?.offset(page * 20)
                    ?.limit(20)
                    ?.list()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * File messages of one chat, newest first.
     */
    fun getFileMsgsRx(key: String): RxQuery<MsgBean>? {
        return try {
            msgDao?.queryBuilder()?.orderDesc(MsgBeanDao.Properties.Timestamp)?.orderDesc(MsgBeanDao.Properties.Id)?.where(MsgBeanDao.Properties.Key.eq(key), MsgBeanDao.Properties.Content_type.eq("file"))?.rx()
        } catch (ignore: Exception) {
            null
        }
    }

    fun deleteRecentChat(listId: String) {
        recentChatDao?.queryBuilder()?.where(RecentChatListTableDao.Properties.ListId.eq(listId))?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    /**
     * Clears messages whose timestamp lies between from and now minus duration seconds. clearMode
     * 1 limits this to the chat keys in the per-user auto-clean preference, mode 2 deletes all
     * messages and all recent chats, and any other mode deletes messages whose isAutoClean differs
     * from the mode. Recent chats in the window are then refreshed or removed on an IO coroutine.
     */
    fun clearChatByDuration(duration: Long, from: Long = 0, clearMode: Int = 1) {
        if (database?.isOpen != true) return
        try {
            // The preference holds a comma-separated key list; a missing or empty value yields an
            // empty key list.
            val arrays: Collection<String>? = if (clearMode == 1) {
                val fromPref = PrefsStore.getString(context, "releaseautoCleanArrays" + App.uid, null)
                (if (!TextUtils.isEmpty(fromPref)) fromPref!!
                        .split(",")
                        .filter {
                            // Blank pieces left by doubled or trailing commas are dropped.
                            it.isNotEmpty() && it != ","
                        } else null) ?: emptyList()
            } else null

            if (clearMode == 2) {
                msgDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
            } else {
                msgDao?.queryBuilder()?.where(
                        MsgBeanDao.Properties.Timestamp.between(from, (System.currentTimeMillis() / 1000 - duration)), if (clearMode == 1) MsgBeanDao.Properties.Key.`in`(arrays) else MsgBeanDao.Properties.IsAutoClean.notEq(clearMode)
                )?.list()?.run {
                    msgDao?.deleteInTx(this)
                }
            }

            // Only recent chats whose updateTime lies in the same window are revisited.
            recentChatDao?.queryBuilder()?.where(RecentChatListTableDao.Properties.UpdateTime.between(from, (System.currentTimeMillis() / 1000 - duration)))?.list()?.run {
                if (clearMode == 2)
                    recentChatDao?.queryBuilder()?.buildDelete()?.executeDeleteWithoutDetachingEntities()
                else {
                    val list = this
                    GlobalScope.launch(Dispatchers.IO) {
                        list.forEach { table ->
                            if (database?.isOpen != true) return@forEach
                            val msg = queryMsgPage(table.listId, 0)?.firstOrNull()
                            if (msg == null) {
                                recentChatDao?.deleteInTx(table)
                            } else {
                                val old = table.bean.unread_count
                                if (table.bean.content_type != msg.content_type && table.bean.content != msg.content && msg.content_type != "notice") {
                                    table.bean.content_type = msg.content_type
                                    table.bean.content = msg.content
                                    table.bean.timestamp = msg.timestamp
                                    // Unlike clearOldChatHistory, a positive unread count is reset
                                    // to 0 here instead of being capped.
                                    table.bean.unread_count = if (table.bean.unread_count > 0) 0 else table.bean.unread_count
                                    if (table.bean.type == "group") {
                                        table.bean.fromUserName = if (msg.from_name == msg.nickname) if (!TextUtils.isEmpty(msg.from_name_remark)) msg.from_name_remark else msg.from_name else msg.nickname
                                    }
                                    table.bean.setReadAudio(msg.content_type == "voice" && !msg.isVoicePlay)
                                    recentChatDao?.update(table)
                                } else if (old != 0) {
                                    table.bean.unread_count = 0
                                    recentChatDao?.update(table)
                                }
                            }
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    fun updateChatRelationRow(table: ChatRelationTable) {
        try {
            chatRelationDao?.update(table)
        } catch (e: Exception) {
            LogUtil.log("Mozator", "$e")
        }
    }

    /**
     * Upsert of the top, disturb and topTime fields on the relation keyed by id.
     */
    fun updateChatFlags(id: String, isTop: Int, isDisturb: Int, topTime: Long) {
        try {
            val table = getChatRelation(id)
            if (table != null) {
                table.isDisturb = isDisturb
                table.isTop = isTop
                table.topTime = topTime
                chatRelationDao?.update(table)
            } else {
                chatRelationDao?.insertOrReplace(ChatRelationTable().apply {
                    this.from = id
                    this.isTop = isTop
                    this.isDisturb = isDisturb
                    this.topTime = topTime
                })
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Sets the remind flag on the chat's bean and saves the row; nothing happens when the row or
     * its bean is missing.
     */
    fun setRemind2(key: String) {
        getRecentChatById(key)?.run {
            if (bean != null) {
                bean.setRemind(true)
                recentChatDao?.update(this)
            }
        }
    }

    fun updateRecentChat(table: RecentChatListTable) {
        try {
            recentChatDao?.update(table)
        } catch (e: Exception) {
        }
    }

    fun getBaseUser(uid: String): BaseUserBean? {
        return try {
            baseUserDao?.queryBuilder()?.where(BaseUserBeanDao.Properties.Uid.eq(uid))?.limit(1)?.list()?.firstOrNull()
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Runnable queued by insertMsg; remark is mutable so a newer message can replace it before the
     * delayed run fires.
     */
    inner class PendingUpdate(private val uid: String, private val gid: String, var remark: String?) : Runnable {

        override fun run() {
            // Starts the background rewrite in a new thread, so the setRuns entry is removed
            // before that rewrite finishes.
            updateGroupMemberRemark(uid, gid, remark)
            // gid-uid matches the to-from key built in insertMsg, so the next message from this
            // sender schedules a fresh PendingUpdate.
            setRuns.remove(gid + "-" + uid)
        }
    }

}
