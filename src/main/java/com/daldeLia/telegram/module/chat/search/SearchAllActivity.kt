/*
 * Runs a keyword search over three sources at once: contacts from the local DbDao, groups from a
 * network request, and text messages from a DbDao observable. Each source fills its own result
 * section (resultTwo, resultThree and resultOne), sets its flag in loaded and then calls
 * updateCountText. That method shows a no-result message only after all three sources have
 * finished and all came back empty. Tapping a section opens a "more" screen with the stored
 * keyword as "tag", and tapping a row opens the matching chat. search must reset the flags and
 * keyword before any source starts.
 */
package com.daldeLia.telegram.module.chat.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import rx.android.schedulers.AndroidSchedulers
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.db.GroupDetailsBean
import com.daldeLia.telegram.entity.group.GroupListData
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.entity.user.BaseUserBean
import com.daldeLia.telegram.module.chat.P2PActivity
import com.daldeLia.telegram.module.chat.TeamChatActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.SearchContentItem
import app.ui.binding.SearchBarBinding3
import app.ui.SimpleTextWatcher
import app.network.ResultHandler
import okhttp3.FormBody
import app.util.DisplayUtils

class SearchAllActivity : BaseAct() {
    /**
     * Assigned in createContentView; every other method reads it, so none of them may run before
     * that.
     */
    private lateinit var binding: SearchBarBinding3
    /**
     * Holds the last submitted search term and is null until search runs; the three "more" screens
     * receive it as "tag".
     */
    private var keyword: String? = null
    private var contacts: List<BaseUserBean>? = null
    /**
     * Each inner list holds the messages that share one key, as built by groupByKey; the field is
     * null when no message matched.
     */
    private var messageGroups: List<List<MsgBean>>? = null
    private var groups: List<GroupDetailsBean>? = null

    // Finished flags of the three searches: contacts, groups, chat history
    private val loaded = booleanArrayOf(false, false, false)

    override fun createContentView(): View {
        binding = SearchBarBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun initListener() {
        binding.emptyText.setOnClickListener { onBackClick(it) }
        // A search runs only from the keyboard's search action, not while the user is typing.
        binding.searchInput.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        binding.resultTwo.setOnClickListener { openContacts(it) }
        binding.resultThree.setOnClickListener { openGroups(it) }
        binding.resultOne.setOnClickListener { openChatHistory(it) }
        binding.clearButton.setOnClickListener { clearSearch(it) }

        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                try {
                    binding.clearButton.visibility = if (editable!!.isNotEmpty()) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun initData() {
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Returns true for IME_ACTION_SEARCH whether or not a search ran, so that action counts as
     * handled; any other action returns false and gets the default handling.
     */
    private fun onEditorAction(tv: TextView, actionID: Int, keys: KeyEvent?): Boolean {
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            if (!DisplayUtils.isInputEmpty(binding.searchInput, 0)) {
                // Text is trimmed before searching, so "  bob " is searched as "bob".
                val k = binding.searchInput.text.toString().trim()
                search(k)
                hideKeyboard()
            }
            return true
        }
        return false
    }

    private fun openContacts(v: View) {
        val intent = Intent(this, SearchMoreContactActivity::class.java)
        intent.putExtra("tag", keyword)
        startActivity(intent)
    }

    private fun openGroups(v: View) {
        val intent = Intent(this, SearchMoreGroupActivity::class.java)
        intent.putExtra("tag", keyword)
        startActivity(intent)
    }

    private fun openChatHistory(v: View) {
        val intent = Intent(this, SearMoreChatHistoryActivity::class.java)
        intent.putExtra("tag", keyword)
        startActivity(intent)
    }

    /**
     * Emptying the text also hides the clear button through the text watcher; keyword and the
     * loaded flags keep their values.
     */
    private fun clearSearch(v: View) {
        binding.searchInput.setText("")
        binding.resultOne.visibility = View.GONE
        binding.resultTwo.visibility = View.GONE
        binding.resultThree.visibility = View.GONE
        hideKeyboard()
    }

    private fun openP2pChat(i: BaseUserBean) {
        val intent = Intent(this, P2PActivity::class.java)
        intent.putExtra("uid", i.uid)
        // The remark is shown as the chat title when it is non-empty; otherwise the nickname is
        // used.
        intent.putExtra("name", if (i.remark.isNullOrEmpty()) i.nickname else i.remark)
        startActivity(intent)
    }

    private fun openGroupChat(i: GroupDetailsBean) {
        val intent = Intent(this, TeamChatActivity::class.java)
        intent.putExtra("gid", i.gid)
        startActivity(intent)
    }

    private fun openSearchResult(i: List<MsgBean>, key: String) {
        val intent = Intent(this@SearchAllActivity, SearchChatResultActivity::class.java)
        // Only the first message of the conversation is passed. The cast selects the Parcelable
        // overload of putExtra.
        intent.putExtra("data", i[0] as android.os.Parcelable)
        intent.putExtra("tag", key)
        startActivity(intent)
    }

    private fun search(keyword: String) {
        // The flags are reset first so that updateCountText waits for every source of this round,
        // not of an earlier one.
        loaded[0] = false
        loaded[1] = false
        loaded[2] = false
        this.keyword = keyword

        var helper = DbDao.getOrCreate(applicationContext)
        helper?.apply {
            // The contact query runs synchronously, so this section is filled before the group
            // request starts.
            searchUsers(keyword)?.apply {
                contacts = this
                binding.resultTwo.visibility = if (this.isNotEmpty()) View.VISIBLE else View.GONE
                binding.resultTwo.populate(this) { i ->
                    val view = SearchContentItem(this@SearchAllActivity)
                    // Shows the remark only if it contains the keyword, ignoring case; otherwise
                    // the nickname. For example, remark "Bobby" with keyword "bob" gives "Bobby".
                    val n = if (!i.remark.isNullOrEmpty() && i.remark.contains(keyword, true)) {
                        i.remark
                    } else {
                        i.nickname
                    }
                    view.bindContent(i.avatar, n, getString(R.string.username_label) + "：" + i.username, keyword, false, R.drawable.search_item_default)
                    view.setOnClickListener { openP2pChat(i) }
                    view
                }
                loaded[0] = true
                updateCountText()
            }
        }

        // Started between the two local searches; its result arrives later through the handler.
        requestGroups(keyword)

        helper = DbDao.getOrCreate(applicationContext)
        helper?.run {
            // Results are observed on the main thread because the subscriber changes views.
            searchTextMsgsRx(keyword)?.list()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { t ->
                messageGroups = null
                binding.resultOne.visibility = if (t.isNotEmpty()) View.VISIBLE else View.GONE
                if (t.isNotEmpty()) {
                    val grouped = groupByKey(t)
                    messageGroups = grouped
                    binding.resultOne.populate(grouped) { i ->
                        val view = SearchContentItem(this@SearchAllActivity)
                        // For group messages, or messages sent by the current user (App.uid), the
                        // row shows the conversation's to_avatar and to_name. For incoming private
                        // messages it shows the sender's avatar, falling back to to_avatar, and
                        // the nickname, falling back to from_name.
                        val avatar = if (i[0].type == "group" || i[0].from == App.uid) i[0].to_avatar else i[0].avatar ?: i[0].to_avatar
                        val name = if (i[0].type != "group" && i[0].from != App.uid) i[0].nickname ?: i[0].from_name else i[0].to_name
                        // The subtitle shows how many matching messages the conversation holds.
                        view.bindContent(avatar, name, String.format(getString(R.string.related_records_count), i.size), "", true, if (i[0].type == "group") R.drawable.ic_group_default else R.drawable.ic_user_default)
                        view.setOnClickListener { openSearchResult(i, keyword) }
                        view
                    }
                }
                loaded[2] = true
                updateCountText()
            }
        }
    }

    private fun requestGroups(keyword: String) {
        // Cancels any request still in flight under the same tag so an older response cannot fill
        // this round's section; groups is cleared for the same reason.
        OkClientHelper.cancelByTag("search_group")
        groups = null
        OkClientHelper.postWithActivity(this, "search_group", FormBody.Builder()
            .add("keyword", keyword).build(), GroupListData::class.java, object : ResultHandler {
            override fun onSuccess(i: Any?) {
                binding.resultThree.visibility = View.GONE
                loaded[1] = true
                updateCountText()
            }

            override fun onFailure(i: Any?) {
                val d = i as GroupListData

                if(d.data.isNullOrEmpty()) {
                    binding.resultThree.visibility =  View.GONE
                }else {
                    binding.resultThree.visibility = View.VISIBLE
                    groups = d.data
                    binding.resultThree.populate(d.data) { i ->
                        val view = SearchContentItem(this@SearchAllActivity)
                        // The title gets the member total in parentheses unless it is zero, so
                        // "Team" with total 12 becomes "Team(12)". The subtitle is null when name
                        // is empty.
                        view.bindContent(i.avatar, i.groupname + (if (i.total == 0) "" else "(" + i.total + ")"), if (i.name.isNullOrEmpty())null else getString(R.string.name_label) + "：" + i.name, keyword, true, R.drawable.ic_group_default)
                        view.setOnClickListener { openGroupChat(i) }
                        view
                    }
                }

                loaded[1] = true
                updateCountText()
            }
        })
    }

    /**
     * Groups messages by key and keeps the order in which each key first appears; keys [a, b, a]
     * for m1, m2, m3 give [[m1, m3], [m2]]. Each key scans the whole list, so the cost grows with
     * keys times messages.
     */
    private fun groupByKey(src: List<MsgBean>): List<List<MsgBean>> {
        val keys = src.map { it.key }.distinct()
        val res = ArrayList<List<MsgBean>>()
        keys.forEach { k ->
            run {
                val items = src.filter { it.key == k }
                if (!items.isNullOrEmpty()) {
                    res.add(items)
                }
            }
        }
        return res
    }

    private fun updateCountText() {
        // Returns early until all three sources have reported, so the no-result text never shows
        // on partial results.
        if (!loaded[0] || !loaded[1] || !loaded[2]) {
            return
        }
        if (contacts.isNullOrEmpty()
            && groups.isNullOrEmpty()
            && messageGroups.isNullOrEmpty()) {
            binding.countText.visibility = View.VISIBLE
            val res = getString(R.string.search_no_result)
            // The keyword is put into the format string and the result is parsed as HTML.
            binding.countText.text = Html.fromHtml(String.format(res, keyword))
        } else {
            binding.countText.visibility = View.GONE
        }
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() and sets no enter animation (0) with a custom exit animation.
        overridePendingTransition(0, R.anim.activity_exit)
    }

}
