/*
 * Lists the users that get_forbidden_users returns for the group id given in the "gid" extra,
 * showing each with its avatar, nickname and a fixed status label. Tapping a row opens an
 * OptionsDialog whose confirm calls forbidUser for that user, and a code of 200 removes the row.
 * userList is handed to the adapter, and each change to it is followed by notifyDataSetChanged.
 * transLayout switches between the loading, content, empty and error states. initData must run
 * before initListener, which uses the lateinit adapter that initData creates.
 */
package com.daldeLia.telegram.module.chat.group

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.user.ExtUserBean
import com.daldeLia.telegram.entity.user.ForbiddenListData
import com.daldeLia.telegram.net.OkClientHelper
import app.util.DisplayUtils
import app.ui.binding.ListWithSideBarBinding
import app.dialog.OptionsDialog
import app.voice.helper.forbidUser
import app.network.ErrorMessages
import app.network.ResultHandler as OkCallback
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R

class GroupForbiddenUserActivity : BaseAct()  {

    private lateinit var binding: ListWithSideBarBinding
    private var groupId:String? = null

    override fun createContentView(): View {
        binding= ListWithSideBarBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * ForbiddenUserListInitializer is a Function0, so lazy takes it directly and builds the list
     * on first access, which is the adapter construction in initData.
     */
    private val userList: ArrayList<ExtUserBean> by lazy(ForbiddenUserListInitializer)
    private lateinit var adapter: BaseListAdapter<ExtUserBean>
    override fun initData() {
        // Without this extra, groupId stays null, the request path ends in the text null, and
        // groupId!! in cancelForbidden throws.
        groupId= intent.getStringExtra("gid")
        adapter=object :BaseListAdapter<ExtUserBean>(this, R.layout.item_forbidden_user,userList){
            override fun convert(holder: ItemViewHolder?, bean: ExtUserBean?) {
                // bean and holder are asserted non-null, so the adapter must never pass null for
                // either.
                Glide.with(this@GroupForbiddenUserActivity).asBitmap().load(bean!!.avatar).apply(RequestOptions().centerCrop().placeholder(R.drawable.default_portrait))
                    .into(holder!!.getImageView(R.id.avatar))
                holder.getTextView(R.id.name).text=bean.nickname
                holder.getTextView(R.id.status).text=getString(R.string.forbidden)
            }
        }
        binding.recyclerView.adapter=adapter
        loadForbiddenUsers(0)
    }

    override fun initListener() {
        binding.contentLayout.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener {
            v, i ->
            OptionsDialog(this).setTitleAndButton(getString(R.string.permission_management),getString(R.string.cancel_forbidden))
                .setOnConfirmListener {
                    // i indexes userList directly, so it has to match the row's position in that
                    // same list.
                    cancelForbidden(userList[i])
                }.show()
        }
        binding.transLayout.findViewById<View>(R.id.button).setOnClickListener {
            loadForbiddenUsers(0)
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager=LinearLayoutManager(this)
        binding.container.setBackgroundColor(ContextCompat.getColor(this,R.color.background_color))
        // The layout's header reads Search, as the contacts tab uses it; here it goes back.
        (binding.contentLayout.getChildAt(0) as android.widget.TextView).setText(R.string.label_back)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun cancelForbidden(bean: ExtUserBean){
        binding.transLayout.showLoading()
        forbidUser(groupId!!,bean.uid,0){
            msg, code ->
            binding.transLayout.showContent()
            showToast(msg)
            if(code==200){
                userList.remove(bean)
                adapter.notifyDataSetChanged()
                // Removing the last row leaves nothing to show, so the empty state replaces the
                // content view restored above.
                if(userList.size==0){
                    binding.transLayout.showEmpty()
                }
            }
        }
    }
    fun loadForbiddenUsers(page:Int){
        OkClientHelper.getWithActivity(this,"get_forbidden_users/$groupId", ForbiddenListData::class.java,object: OkCallback {
            override fun onSuccess(response: Any?) {
                showToast(ErrorMessages.getErrorMessage(response))
                // The view is touched only while the activity is alive, while the toast above is
                // shown either way.
                if(!DisplayUtils.isActivityDestroyed(this@GroupForbiddenUserActivity))
                binding.transLayout.showError()
            }
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onFailure(response: Any?) {
                val res=response as ForbiddenListData
                if(res.code==200){
                    res.data?.let {
                        // Entries are appended to what userList already holds, so a second load,
                        // such as one from the transLayout button, adds to the earlier rows.
                        userList.addAll(it.list)
                        adapter.notifyDataSetChanged()
                    }
                }else{
                    showToast(res.msg)
                }
                // This runs whatever the code, so a non-200 reply with rows already loaded still
                // shows the content.
                if(userList.size==0){
                    binding.transLayout.showEmpty()
                }else{
                    binding.transLayout.showContent()
                }
            }

        })
    }
}
