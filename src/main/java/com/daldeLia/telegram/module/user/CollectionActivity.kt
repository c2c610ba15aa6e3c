package com.daldeLia.telegram.module.user

import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.MidRecord
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.SimpleTextWatcher
import app.ui.binding.MainScreenBinding
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.db.CollectionMsgBean
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.module.user.collection.CollectionDetailsActivity
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Collected messages (favourites), 20 a page, filtered by type tab and a search text. A tap opens
 * the details; with "isSend" (from a chat's input panel) it hands the message back as "data".
 */
class CollectionActivity : BaseAct() {
    private lateinit var binding: MainScreenBinding
    private lateinit var adapter: BaseListAdapter<CollectionMsgBean>
    private val items: ArrayList<CollectionMsgBean> by lazy { arrayListOf() }
    private var isSend = false
    private var page = 0

    /** Per tab: the content types shown (none = all). */
    private val tabTypes = arrayOf(arrayOf<String?>(null, null), arrayOf<String?>("img", "video"), arrayOf<String?>("file", null))

    override fun createContentView(): View {
        binding = MainScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        for (title in arrayOf(R.string.search_tab_all, R.string.search_image_title, R.string.search_files_title)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        isSend = intent.getBooleanExtra("isSend", false)
        adapter = object : BaseListAdapter<CollectionMsgBean>(this, R.layout._image_text_2, items) {
            override fun convert(holder: ItemViewHolder, item: CollectionMsgBean) {
                val msg = item.bean
                val image = holder.getImageView(R.id.image_view)
                image.visibility = if (item.msgType == "img") View.VISIBLE else View.GONE
                if (item.msgType == "img") Glide.with(this@CollectionActivity).load(msg?.content).into(image)
                holder.getTextView(R.id.image_text_first).text = item.name
                holder.getTextView(R.id.image_text_second).text = summary(item)
            }
        }
        binding.recyclerView.adapter = adapter
        adapter.attachLoadMore(binding.recyclerView, binding.recyclerView.layoutManager,
            LayoutInflater.from(this).inflate(R.layout.layout_load_more, binding.recyclerView, false))
        loadPage(0)
    }

    override fun initListener() {
        binding.contentLayout.setOnClickListener { finish() }
        adapter.setOnItemClickListener { _, position ->
            val msg = items[position].bean ?: return@setOnItemClickListener
            if (isSend) {
                setResult(RESULT_OK, Intent().putExtra("data", msg as Parcelable))
                finish()
            } else {
                startActivity(Intent(this, CollectionDetailsActivity::class.java).putExtra("data", msg as Parcelable))
            }
        }
        adapter.setOnLoadMoreListener { loadPage(page + 1) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = loadPage(0)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.searchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) = loadPage(0)
        })
    }

    /** The list text: the text itself, the file name, or the type label. */
    private fun summary(item: CollectionMsgBean): String? = when (item.msgType) {
        "txt" -> item.bean?.content
        "img" -> getString(R.string.msg_type_image)
        "video" -> getString(R.string.msg_type_video)
        "voice" -> getString(R.string.msg_type_voice)
        "file" -> try {
            JSON.parseObject(item.bean?.remark).getString("fileName")
        } catch (e: Exception) {
            getString(R.string.msg_type_file)
        }
        else -> item.content
    }

    private fun loadPage(page: Int) {
        this.page = page
        val types = tabTypes[binding.tabLayout.selectedTabPosition.coerceAtLeast(0)]
        val list = DbDao.getOrCreate(applicationContext)
            ?.getCollections(types[0], types[1], binding.searchInput.text.toString().trim(), page)
            ?: arrayListOf()
        if (page == 0) items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
        // A full page means there may be more.
        adapter.setLoadState(if (list.size < 20) ELoadState.EMPTY else ELoadState.READY)
        if (items.isEmpty()) binding.multipleLayout.showEmpty() else binding.multipleLayout.showContent()
    }

    /** id 0: the message was deleted from the collection; id 1: its text was edited (extra). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionChanged(event: MidRecord) {
        val item = items.firstOrNull { it.key == event.mid } ?: return
        when (event.id) {
            0 -> items.remove(item)
            1 -> item.bean?.content = event.extra
        }
        adapter.notifyDataSetChanged()
        if (items.isEmpty()) binding.multipleLayout.showEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
