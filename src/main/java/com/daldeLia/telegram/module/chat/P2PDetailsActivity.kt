/*
 * Shows the settings screen for a one-to-one chat with the user whose id arrives as the "uid"
 * extra: a member grid plus toggles for auto-clean, do-not-disturb and pinning. initData primes
 * the toggles and grid from local state (a preferences string, the DB chat relation and the DB
 * user row), then calls handleAction(1) to fetch the friend's info from the server and refresh the
 * first grid cell. initListener needs initData to have run first, because the lateinit adapter is
 * created there. Changes leave the screen as EventBus events and, for do-not-disturb, as a POST.
 * Chat keys have the form "friend" + uid throughout.
 */
package com.daldeLia.telegram.module.chat

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.UserTable
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.UserInfoData
import com.daldeLia.telegram.module.chat.group.SearchChatHistoryActivity
import com.daldeLia.telegram.module.chat.group.CreateGroupChatActivity
import com.daldeLia.telegram.module.contact.UserDetailsActivity
import com.daldeLia.telegram.net.OkClientHelper
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.ToggleListBinding
import app.dialog.TitleDialog
import app.event.ContactInfo
import app.event.GroupTarget
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.network.ResultHandler
import okhttp3.FormBody
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import app.common.PrefsStore
import java.io.Serializable

class P2PDetailsActivity : BaseAct() {

    private lateinit var _binding: ToggleListBinding
    /**
     * Grid model: index 0 holds the friend once known, and the last entry is always the "add"
     * cell.
     */
    private val mData by lazy {
        java.util.ArrayList<ExtUserBean>()
    }
    private lateinit var adapter:BaseListAdapter<ExtUserBean>
    /**
     * Read from the intent in initData; later code uses uid!!, so a missing extra throws on first
     * use.
     */
    private var uid:String?=null
    override fun createContentView(): View {
        _binding = ToggleListBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Holds the live screen so other code can reach it through getActivity; onDestroy clears it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: P2PDetailsActivity? = null

        fun getActivity(): P2PDetailsActivity? {
            return instance
        }
    }

    override fun initData() {
         instance = this
         uid = intent.getStringExtra("uid")
        // The auto-clean list is one comma-joined preferences string per logged-in account (key
        // ends in App.uid); any read failure leaves the toggle off.
        _binding.toggleFirst.isSelected = try {
            PrefsStore.getString(this,"releaseautoCleanArrays${App.uid}", "").split(",").contains("friend${uid}")
        }catch (e:Exception){
            false
        }

        val dbDao = DbDao.getOrCreate(applicationContext)
        dbDao?.getChatRelation("friend${uid}")?.let {
            _binding.toggleSecond.isSelected = it.isDisturb==1
            _binding.toggleThird.isSelected = it.isTop==1
        }

        val dbDao1 = DbDao.getOrCreate(applicationContext)
        // A local user row, when present, fills the first grid cell immediately, showing the
        // remark if set and otherwise the original name, before the network result arrives.
        var oneself: UserTable? = dbDao1?.getUserInfo(uid!!)
        oneself?.let {
            mData.add(ExtUserBean().apply {
                this.avatar = it.avatar
                this.nickname = if (TextUtils.isEmpty(it.remark)) {
                    it.originalName
                } else {
                    it.remark
                }
                this.uid = it.uid
            })
        }
        // Appended last, so with no local row mData holds only this entry (size 1), which
        // handleAction(1) checks for.
        mData.add(ExtUserBean().apply {
            this.nickname = ""
            this.setGroupMenu(true)
            this.resource = R.drawable.ic_add_member
            this.state ="add"
        })
        adapter = object :BaseListAdapter<ExtUserBean>(this, R.layout.item_group_member, mData){
            override fun convert(holder: ItemViewHolder, t: ExtUserBean) {

                // Cells marked "add" show only the add icon with the name area hidden; other cells
                // load a circle-cropped avatar.
                if (t.state=="add"){
                    holder.getTextView(R.id.tv_name).text = ""
                    holder.getImageView(R.id.iv_avatar).setImageResource(t.resource)
                    holder.getView(R.id.name_container).visibility = View.GONE
                }else {
                    holder.getTextView(R.id.tv_name).text = t.nickname
                    holder.getView(R.id.name_container).visibility = View.VISIBLE
                    Glide.with(this@P2PDetailsActivity).load(t.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())
                            .placeholder(R.drawable.default_avatar)).into(holder.getImageView(R.id.iv_avatar))
                }

            }
        }
        _binding.recyclerView.adapter = adapter

        // Starts the friend-info request; the grid already shows whatever the database had.
        handleAction(1)
    }

    override fun initListener() {
        _binding.contentLayout.setOnClickListener {
            this.onBackClick(it)
        }
        adapter.setOnItemClickListener { view, position ->
            this.onItemClick(view, position)
        }
        _binding.toggleSecond.setOnClickListener {
            this.onDisturbClick(it)
        }
        _binding.toggleThird.setOnClickListener {
            this.onTopClick(it)
        }
        _binding.viewMoreSecond.setOnClickListener {
            this.onMoreClick(it)
        }
        _binding.viewMoreFirst.setOnClickListener {
            openSearchHistory(it)
        }
        _binding.toggleFirst.setOnClickListener {
            onAutoCleanToggle(it)
        }
    }

    override fun initView() {
        _binding.recyclerView.layoutManager = GridLayoutManager(this,5)
    }
    fun openSearchHistory (view: View){
        startActivity(Intent(this, SearchChatHistoryActivity::class.java).putExtraPairs("id" to "friend$uid"))
    }
    fun onAutoCleanToggle (view: View){
        // The listener is attached to toggleFirst, so view is this same toggle and the check below
        // sees the new state.
        _binding.toggleFirst.isSelected = !view.isSelected
        // Turning on appends ",friend<uid>", e.g. "" becomes ",friend7"; the leading empty piece
        // is harmless because initData matches whole pieces with contains.
        if (view.isSelected){
            PrefsStore.putString(this,"releaseautoCleanArrays${App.uid}",
                PrefsStore.getString(this,"releaseautoCleanArrays${App.uid}","")+",friend${uid}")
        }else{
            // Turning off splits, drops every piece equal to "friend<uid>", and rejoins, e.g.
            // ",friend7,friend9" becomes ",friend9".
            PrefsStore.putString(this,"releaseautoCleanArrays${App.uid}",
                PrefsStore.getString(this,"releaseautoCleanArrays${App.uid}","").split(",").filter { it != "friend${uid}" }.joinToString(","))
        }
    }
    fun onBackClick (view: View){
        finish()
    }
    fun onItemClick(view: View, position: Int){
        // The "add" cell opens group creation seeded with this friend; any other cell opens the
        // friend's details.
        if ("add"==mData[position].state){
            startActivity(Intent(this, CreateGroupChatActivity::class.java).putExtraPairs("uid" to uid))
        }else{
            startActivity(Intent(this, UserDetailsActivity::class.java).putExtraPairs("uid" to uid))
        }
    }
    fun onDisturbClick(view: View){
        handleAction(0)
    }
    fun onTopClick(view: View){
        // Pinning flips only the local toggle and posts ContactInfo type 9; no server call is made
        // here.
        _binding.toggleThird.isSelected = !_binding.toggleThird.isSelected
        EventBus.getDefault().post(ContactInfo(9, uid!!))
    }
    fun onMoreClick(view: View){
        // The confirm callback of the dialog removes the locally stored messages for this chat.
        TitleDialog(this).setOnConfirmListener{
            deleteChat(it)
        }.show()
    }
    fun deleteChat(view: View){
        DbDao.getOrCreate(applicationContext)?.deleteMsgsByKey("friend$uid")
        showToast(getString(R.string.delete_success))
        // GroupTarget type 1 with "friend" announces the cleared chat to other screens.
        EventBus.getDefault().post(GroupTarget(1, uid, "friend"))
    }

    // 0 toggles do-not-disturb on the server, 1 loads the friend's info
    fun handleAction(which: Int) {
        when (which) {
            0 -> {
                // Shows a loading state until the request returns; both callbacks restore the
                // content.
                _binding.subRoot.showLoading()
                OkClientHelper.postWithActivity(this, "disturb_chat",
                    FormBody.Builder()
                        .add("type", "1")
                        .add("id", uid!!)
                        .build(),
                    BaseResData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(t: Any?) {
                            _binding.subRoot.showContent()
                        }
                        override fun onFailure(t: Any?) {
                            _binding.subRoot.showContent()
                            val data = t as BaseResData
                            if (data.code == 200) {
                                // When the response code is 200, the event carries the new value
                                // before the toggle flips: currently off gives 1, currently on
                                // gives 0.
                                EventBus.getDefault().post(ContactInfo(8, uid!!, null, null, null, null, null, null, if (!_binding.toggleSecond.isSelected){1}else{0}))
                                _binding.toggleSecond.isSelected = !_binding.toggleSecond.isSelected
                            } else {
                                this@P2PDetailsActivity.showToast(data.msg)
                            }
                        }
                    })
            }
            1->{
                // The GET path embeds the uid directly, e.g. "get_friend_info/7".
                OkClientHelper.getWithActivity(this, "get_friend_info/$uid",
                    UserInfoData::class.java,
                    object : ResultHandler {
                        override fun onSuccess(t: Any?) {
                        }
                        override fun onFailure(t: Any?) {
                            val data = t as UserInfoData
                            if (data.code == 200) {
                                // Inserts the server user at index 0 only when no local row was
                                // added, so the friend never appears twice.
                                if (mData.size==1){
                                    mData.add(0,data.data)
                                }
                                // Copies the remark into nickname after insertion; since the same
                                // object sits in mData, the grid shows the remark.
                                if (!TextUtils.isEmpty(data.data.remark)){
                                    data.data.nickname =data.data.remark
                                }
                                val dbDao = DbDao.getOrCreate(applicationContext)
                                // Writes the fetched remark and avatar back to the local user
                                // table so the next open starts with fresh data.
                                dbDao?.updateAllUser(data.data.uid,
                                    data.data.user_remark, avatar = data.data.avatar)
                                // Index 0 is the friend whenever size exceeds 1, so a local row
                                // gets the server avatar.
                                if (mData.size>1)
                                mData[0].avatar = data.data.avatar
                                adapter.notifyDataSetChanged()

                            }
                        }
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so getActivity returns null once the screen is gone.
        instance = null
    }
}

// Puts each pair as an extra, picking the putExtra overload from the value's type
private fun Intent.putExtraPairs(vararg params: Pair<String, Any?>): Intent {
    params.forEach {
        when (val value = it.second) {
            // The cast gives the null a type so a single putExtra overload is chosen.
            null -> putExtra(it.first, null as Serializable?)
            is Int -> putExtra(it.first, value)
            is Long -> putExtra(it.first, value)
            is CharSequence -> putExtra(it.first, value)
            is String -> putExtra(it.first, value)
            is Float -> putExtra(it.first, value)
            is Double -> putExtra(it.first, value)
            is Char -> putExtra(it.first, value)
            is Short -> putExtra(it.first, value)
            is Boolean -> putExtra(it.first, value)
            is Serializable -> putExtra(it.first, value)
            is Bundle -> putExtra(it.first, value)
            is Parcelable -> putExtra(it.first, value)
            is Array<*> -> {
                if (!value.isArrayOf<CharSequence>() && !value.isArrayOf<String>() && !value.isArrayOf<Parcelable>()) {
                    throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
                }
                putExtra(it.first, value as Serializable)
            }
            is IntArray -> putExtra(it.first, value)
            is LongArray -> putExtra(it.first, value)
            is FloatArray -> putExtra(it.first, value)
            is DoubleArray -> putExtra(it.first, value)
            is CharArray -> putExtra(it.first, value)
            is ShortArray -> putExtra(it.first, value)
            is BooleanArray -> putExtra(it.first, value)
            else -> throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
        }
    }
    return this
}
