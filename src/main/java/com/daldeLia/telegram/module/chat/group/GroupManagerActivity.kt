/*
 * Hosts the group settings screen that reads the group id from the launching intent, loads group
 * details on every resume and sends each toggle change to the server. Three toggles flip their own
 * selected state and post the new value through postGroupUpdate, while the other entries open
 * child screens that receive the same "gid" extra. loadGroupDetail fills the toggles, the
 * pending-request badge and the allowAdd flag, and keeps the local database record of the group in
 * step with the server data. A transfer screen returning RESULT_OK closes this screen.
 */
package com.daldeLia.telegram.module.chat.group

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.ui.binding.SettingsLayoutBinding
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.entity.group.GroupInfoData
import com.daldeLia.telegram.net.OkClientHelper
import app.network.ResultHandler
import okhttp3.FormBody

class GroupManagerActivity : BaseAct() {
    private lateinit var _binding: SettingsLayoutBinding
    var groupId: String? = null
    /**
     * Set on each detail load and forwarded as "isAllowAdd" to the member list screen; it stays
     * false until the first load finishes.
     */
    private var allowAdd = false

    override fun createContentView(): View {
        _binding = SettingsLayoutBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initData() {
        // The toggle handlers use groupId!!, so the intent must carry "gid" or those clicks throw
        // NullPointerException.
        groupId = intent.getStringExtra("gid")
    }

    override fun initListener() {
        _binding.container.setOnClickListener { onCloseClick(it) }
        _binding.toggleThree.setOnClickListener { onAgreeJoinClick(it) }
        _binding.groupThree.setOnClickListener { onTransferClick(it) }
        _binding.groupOne.setOnClickListener { onAllUsersClick(it) }
        _binding.toggleOne.setOnClickListener { onAddFriendClick(it) }
        _binding.toggleTwo.setOnClickListener { onForbidTalkClick(it) }
        _binding.panel.setOnClickListener { onJoinAgreeClick(it) }
        _binding.groupTwo.setOnClickListener { onForbiddenUsersClick(it) }
    }

    override fun initView() {}

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onAgreeJoinClick(view: View) {
        // The view is the toggle itself, so the value sent is the state after flipping: unselected
        // becomes selected and sends "1".
        _binding.toggleThree.isSelected = !_binding.toggleThree.isSelected
        val formBody = FormBody.Builder()
            .add("gid", groupId!!)
            .add("agree_join", if (view.isSelected) "1" else "0")
            .build()
        postGroupUpdate(formBody, 2)
    }

    private fun onTransferClick(view: View) {
        // Request code 99 is the one onActivityResult checks before closing this screen.
        startActivityForResult(
            Intent(
                this,
                GroupTransferActivity::class.java
            ).putExtra("gid", groupId),
            99
        )
    }

    private fun onAllUsersClick(view: View) {
        val intent = Intent(this, GroupAllUserActivity::class.java)
        intent.putExtra("gid", groupId)
        // Passes the value from the most recent detail load, or false if none has finished yet.
        intent.putExtra("isAllowAdd", allowAdd)
        startActivity(intent)
    }

    private fun onAddFriendClick(view: View) {
        _binding.toggleOne.isSelected = !_binding.toggleOne.isSelected
        val formBody = FormBody.Builder()
            .add("gid", groupId!!)
            .add("add_friend", if (view.isSelected) "on" else "off")
            .build()
        postGroupUpdate(formBody, 2)
    }

    private fun onForbidTalkClick(view: View) {
        _binding.toggleTwo.isSelected = !_binding.toggleTwo.isSelected
        val formBody = FormBody.Builder()
            .add("gid", groupId!!)
            .add("forbid_talk", if (view.isSelected) "1" else "0")
            .build()
        postGroupUpdate(formBody, 0)
    }

    private fun onJoinAgreeClick(view: View) {
        val intent = Intent(this, JoinGroupAgreeActivity::class.java)
        intent.putExtra("gid", groupId)
        startActivity(intent)
    }

    private fun onForbiddenUsersClick(view: View) {
        val intent = Intent(this, GroupForbiddenUserActivity::class.java)
        intent.putExtra("gid", groupId)
        startActivity(intent)
    }

    fun loadGroupDetail(i: Int) {
        // The loading state set here is replaced only inside the callbacks below.
        _binding.transLayout.showLoading()
        OkClientHelper.getWithActivity(this,
            "detail_group/" + groupId, GroupInfoData::class.java, object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    _binding.transLayout.showError()
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(obj: Any?) {
                    _binding.transLayout.showContent()
                    // The rest of the screen is filled only when the response carries data;
                    // otherwise only the content view is shown.
                    val data = (obj as GroupInfoData).data ?: return;
                    // Only the owner may transfer the group or see these entries
                    if (!data.isIs_owner){
                        _binding.groupThree.visibility = View.GONE
                        _binding.groupOne.visibility = View.GONE
                    }
                    val group = data.group ?: return
                    // Looks up the cached record by gid; with no record the server group is saved
                    // whole, otherwise selected fields of the cached record are overwritten so
                    // other local fields are kept.
                    val details = DbDao.getOrCreate(applicationContext)?.getGroupDetails(group.gid)
                    if (details ==null ) {
                        DbDao.getOrCreate(applicationContext)
                            ?.saveGroupDetails(group.also { groupDetailsBean ->
                                group.isIs_owner = data.isIs_owner
                                // Manager ids are stored as one comma-joined string, so ["3","7"]
                                // becomes "3,7" and a missing list becomes an empty string.
                                group.managerId = data.supervise_uid?.joinToString(",") ?: ""
                            })
                    }else{
                        details.apply {
                            if (!TextUtils.isEmpty(nearbyNoticeMid))nearbyNoticeMid =nearbyNoticeMid
                            avatar =group.avatar
                            groupname =group.groupname
                            managerId=data.supervise_uid?.joinToString(",") ?:""
                            is_show=group.is_show
                            remark =group.remark
                            DbDao.getOrCreate(applicationContext)?.updateGroupDetails(details)
                        }
                    }
                    // The toggles are set from the server values so they show the stored state
                    // even after local clicks.
                    _binding.toggleTwo.isSelected = group.forbid_talk == 1
                    _binding.toggleThree.isSelected = group.agree_join == 1
                    _binding.toggleOne.isSelected = group.add_friend == "on"
                    // True whenever add_friend is anything other than "on", including null.
                    allowAdd = group.add_friend!="on"
                    if (data.group.apply_count > 0) {
                        _binding.title.visibility = View.VISIBLE
                        // Counts above 99 are capped for display: 150 shows "99+", 5 shows "5".
                        _binding.title.text = if (data.group.apply_count > 99) "99+" else "" + data.group.apply_count
                    } else {
                        _binding.title.visibility = View.GONE
                    }
                }
            })
    }

    fun postGroupUpdate(formBody: FormBody, i: Int, display: String? = null) {
        _binding.transLayout.showLoading()
        OkClientHelper.postWithActivity(this,
            "update_group", formBody, BaseResData::class.java, object : ResultHandler {
                override fun onSuccess(obj: Any?) {
                    _binding.transLayout.showContent()
                }

                override fun onFailure(obj: Any?) {
                    val baseResData = obj as BaseResData
                    // A message is shown only for codes other than 200, and the content view is
                    // restored in both cases.
                    if (baseResData.code != 200) {
                        showToast(baseResData.msg)
                    }
                    _binding.transLayout.showContent()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the transfer screen closes this screen; a cancelled
        // transfer leaves it open.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the toggles and badge after returning from any child
        // screen.
        loadGroupDetail(0)
    }
}
