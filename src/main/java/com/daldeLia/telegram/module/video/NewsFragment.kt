/*
 * Shows a paged list of news items under a row of category tabs, fetched with OkClientHelper. The
 * category request fills titles and rebuilds the tabs, and selecting a tab sets newsType, resets
 * page to 1 and reloads the list. Pull-to-refresh and load-more both go through loadData. Parsed
 * responses are handled in the callbacks' onFailure methods. adapter is created in initView, so
 * initView has to run before initListener, which uses it.
 */
package com.daldeLia.telegram.module.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import base.BaseFragment
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.entity.NewsBean
import com.daldeLia.telegram.entity.NewsEntity
import com.daldeLia.telegram.entity.RecordCateData
import com.daldeLia.telegram.entity.ScheduleDateBean
import com.daldeLia.telegram.module.other.WebActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.google.android.material.tabs.TabLayout
import com.colorful.mylibrary.impl.HomeTabChangeListener
import app.network.ResultHandler as OkCallback
import app.common.DateFormats
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.TabRefreshBinding
import androidx.viewbinding.ViewBinding
import com.daldeLia.telegram.R

/**
 * 资讯Fragment
 * **/
class NewsFragment : BaseFragment(),HomeTabChangeListener {
    private lateinit var _binding: TabRefreshBinding
    private lateinit var adapter: BaseListAdapter<NewsBean>
    /**
     * Handed to the adapter in initView; loadData clears or appends to it and then calls
     * notifyDataSetChanged, and openDetail reads items from it by position.
     */
    private val newsList: ArrayList<NewsBean> by lazy {
        ArrayList<NewsBean>()
    }

    /**
     * Each entry holds a category type string (read back as date) and a tab label; tab positions
     * match indexes into this list.
     */
    private val titles: java.util.ArrayList<ScheduleDateBean> by lazy {
        java.util.ArrayList<ScheduleDateBean>()
    }
    /**
     * 1-based page number sent with the news request; page 1 replaces the list and higher pages
     * append to it.
     */
    private var page = 1
    /**
     * Starts as "1", the same type as the default tab that initData adds.
     */
    private var newsType = "1"
    override fun getLayoutId()= R.layout.S0

    override fun bindView(view: View): ViewBinding {
        _binding = TabRefreshBinding.bind(view)
        return _binding
    }

    override fun initView() {
        // Requests the categories early; that callback only touches titles and the tabs, not
        // adapter, which does not exist yet.
        loadData(0)
        adapter = object : BaseListAdapter<NewsBean>(activity, R.layout.A1, newsList) {
            override fun convert(helper: ItemViewHolder, item: NewsBean) {
                Glide.with(this@NewsFragment).load(item.face)
                    .into(helper.getImageView(R.id.F1))
                helper.getTextView(R.id.Ua).text = item.title
                // ctime is multiplied by 1000 before formatting, so 60 becomes 60000.
                helper.getTextView(R.id.Ta).text =
                    DateFormats.companion.formatFull(item.ctime * 1000L)
            }
        }
        _binding.recyclerView.adapter = adapter
        val layoutManager = _binding.recyclerView.getLayoutManager()
        val inflater = LayoutInflater.from(requireContext())
        adapter.attachLoadMore(
            _binding.recyclerView,
            layoutManager,
            inflater.inflate(R.layout.Z2, _binding.recyclerView, false)
        )
        // The list starts as EMPTY, and only a response with next == 1 switches it to READY.
        adapter.setLoadState(ELoadState.EMPTY)
        loadData(1)

        _binding.container.findViewById<ImageView>(R.id.C1)
            .setImageResource(R.drawable.L)
        _binding.container.findViewById<TextView>(R.id.h8)
            .text =
            requireContext().getString(R.string.N2)

    }

    override fun initListener() {
        adapter.setOnItemClickListener { v, position ->
            openDetail(v, position)
        }
        _binding.swipeRefresh.setOnRefreshListener {
             reloadFirstPage()
        }
        adapter.setOnLoadMoreListener {
            loadNextPage()
        }
        _binding.tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                for(i in 0 until _binding.tabLayout.tabCount){
                    val tabAt = _binding.tabLayout.getTabAt(i)
                    // A tab with no view or no second child is skipped; the title is taken to be
                    // the tab view's second child.
                    val tvTabTitle: TextView = tabAt?.view?.getChildAt(1) as TextView? ?: continue
                    if (tabAt == tab) {
                        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                        tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        tvTabTitle.setTypeface(Typeface.DEFAULT)
                    }
                }
                // page is reset before the lookup, so if tab is null or its position is past the
                // end of titles, the exception is swallowed, newsType is left unchanged and
                // nothing is loaded.
                try {
                    page = 1
                    // For example, selecting position 2 while titles holds three entries sets
                    // newsType to titles[2].date.
                    newsType = titles[tab!!.position].date
                    loadData(1)
                } catch (e: Exception) {
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }
    /**
     * position indexes newsList directly, and the item's detail field is passed as the url extra.
     */
    private fun openDetail(v: View, position: Int) {
        val ctx: Context = requireContext()
        val bean =
            newsList[position]
        val intent = Intent(ctx, WebActivity::class.java).apply {
            putExtra("title", bean.title)
            putExtra("url", bean.detail)
        }
        ctx.startActivity(intent)
    }

    /**
     * Seeds a single default category so that a tab exists before the category response arrives.
     */
    override fun initData() {
        titles.add(
            ScheduleDateBean(
                "1",
                getString(R.string.P1)
            )
        )
        setupTabs()
    }
    override fun onTabChange(index: Int) {
    }
    private fun reloadFirstPage() {
        page = 1
        // While only the default tab exists, a refresh also re-requests the categories.
        if(titles.isEmpty() || titles.size == 1){
            loadData(0)
        }
        loadData(1)
    }

    private fun loadNextPage() {
        // page is incremented before the request, so the response is appended to the list.
        page++
        loadData(1)
    }

    private fun setupTabs() {
        // Rebuilds the tabs from titles; it is called both from initData and after new categories
        // arrive.
        _binding.tabLayout.removeAllTabs()

        // 添加每个标题tab
        for (index in titles.indices) {
            val tab =
                _binding.tabLayout.newTab().setText(titles[index].title)
            // 默认选中第一项（索引0）
            if (index == 0) {
                // Unlike the listener, this casts without a null check, so a tab view without a
                // second child makes it throw.
                val textView = (tab.view.getChildAt(1) as TextView)
                textView.textSize = 17f
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                val textView = (tab.view.getChildAt(1) as TextView)
                textView.typeface = Typeface.DEFAULT
                textView.textSize = 14f
            }
            _binding.tabLayout.addTab(tab)
        }
        // 延迟选中第一项，确保布局已完成
        _binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 确保布局完成后再选择
                _binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val t = _binding.tabLayout.getTabAt(0)
                if (t != null) {
                    t.select()
                }
            }
        })
    }
    /**
     * type 0 requests the categories, and type 1 requests page page of newsType; for example, with
     * newsType "1" and page 2 the path is "news?type=1&page=2".
     */
    private fun loadData(type: Int) {
        when (type) {
            0 -> OkClientHelper.getWithActivity(
                activity,
                "news/cate",
                RecordCateData::class.java,
                object : OkCallback {
                    override fun onSuccess(data: Any?) {

                    }

                    override fun onFailure(data: Any?) {
                        // A code other than 200 leaves titles and the tabs unchanged.
                        data as RecordCateData
                        if (data.code == 200) {
                            try {
                                // If a name is null, map throws before titles is cleared, so the
                                // current titles and tabs are kept.
                                val newTitles = data.data.map {
                                    ScheduleDateBean(
                                        it.type.toString(),
                                        it.name!!
                                    )
                                }
                                titles.clear()
                                titles.addAll(newTitles)
                                setupTabs()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                })

            1 -> OkClientHelper.getWithActivity(
                activity,
                "news?type=${newsType}&page=${page}",
                NewsEntity::class.java,
                object : OkCallback {
                    override fun onSuccess(data: Any?) {
                        // This path only stops the refresh spinner and disables load-more; the
                        // list is left as it is.
                        adapter.setLoadState(ELoadState.EMPTY)
                        _binding.swipeRefresh.isRefreshing = false
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onFailure(data: Any?) {
                        // The spinner is stopped before the code is checked, so it stops on every
                        // response.
                        _binding.swipeRefresh.isRefreshing = false
                        val newsEntity = data as NewsEntity
                        if (newsEntity.code == 200) {
                            if (page == 1) newsList.clear()
                            newsEntity.data?.list?.let { newsList.addAll(it) }
                            adapter.notifyDataSetChanged()
                            // Only next == 1 allows another page; a null data, or any other value,
                            // sets the state to EMPTY.
                            val hasNext = newsEntity.data?.next == 1
                            adapter.setLoadState(if (hasNext) ELoadState.READY else ELoadState.EMPTY)
                        }
                        // The empty view is chosen from the list itself, so a non-200 response
                        // with items already loaded still shows the content.
                        if (newsList.isEmpty()) {
                            _binding.container.showEmpty()
                        } else {
                            _binding.container.showContent()
                        }

                    }
                })
        }
    }

}
