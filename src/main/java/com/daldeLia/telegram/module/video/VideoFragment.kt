/*
 * Shows a paged list of recorded match videos under a row of category tabs, with pull-to-refresh
 * and load-more. The tabs are built from titles, which starts with one default entry and is
 * replaced by the categories fetched in loadData(0); buildTabs rebuilds the TabLayout from that
 * list. Selecting a tab stores its key as category, resets page to 1 and calls loadData(1), which
 * requests videos/$category?page=$page and then either replaces or extends mData. initListener
 * uses the adapter created in initView, so initView has to run first.
 */
package com.daldeLia.telegram.module.video

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.adapter.ELoadState
import com.daldeLia.telegram.entity.RecordCateData
import com.daldeLia.telegram.entity.RecordVideoBean
import com.daldeLia.telegram.entity.RecordVideoData
import com.daldeLia.telegram.entity.ScheduleDateBean
import com.daldeLia.telegram.net.OkClientHelper
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabRefreshBinding
import com.colorful.mylibrary.impl.HomeTabChangeListener
import app.network.ResultHandler
import com.bumptech.glide.request.RequestOptions
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import com.daldeLia.telegram.R

class VideoFragment : BaseFragment(), HomeTabChangeListener {

    private lateinit var binding: TabRefreshBinding
    private lateinit var adapter: BaseListAdapter<RecordVideoBean>
    /**
     * Backing list of the adapter; loadData(1) changes it in place, and item clicks read from it
     * by position.
     */
    private val mData = ArrayList<RecordVideoBean>()
    /**
     * Category key that is put into the video URL; "qb" matches the default tab that initData
     * adds.
     */
    private var category = "qb"
    private val titles = ArrayList<ScheduleDateBean>()
    /**
     * One-based page number: reset to 1 on refresh and on tab change, raised by load-more, and
     * read when the video URL is built.
     */
    private var page = 1
    /**
     * The index is ignored; this fragment reacts only to its own TabLayout.
     */
    override fun onTabChange(index: Int) {


    }

    override fun bindView(root: View): ViewBinding {
        binding = TabRefreshBinding.bind(root)
        return binding
    }


    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun initView() {

        // Binds one RecordVideoBean to a row; both avatars load through Glide and show the default
        // avatar placeholder while loading.
        adapter = object : BaseListAdapter<RecordVideoBean>(activity, R.layout.item_record_video, mData) {
            override fun convert(holder: ItemViewHolder?, entity: RecordVideoBean?) {
                holder!!.getTextView(R.id.tv_match_title).text = entity!!.match_title
                Glide.with(this@VideoFragment).load(entity.home_avatar).apply(RequestOptions().placeholder((R.mipmap.ic_avatar_default))).into(holder.getImageView(R.id.iv_home_avatar))
                Glide.with(this@VideoFragment).load(entity.away_avatar).apply(RequestOptions().placeholder((R.mipmap.ic_avatar_default))).into(holder.getImageView(R.id.iv_away_avatar))
                holder.getTextView(R.id.tv_score).text = entity.score
                holder.getTextView(R.id.tv_home_team).text = entity.home_team_name
                holder.getTextView(R.id.tv_away_team).text = entity.away_team_name
                holder.getTextView(R.id.tv_match_time).text = entity.match_time
            }
        }
        binding.recyclerView.adapter = adapter
        val layoutManager = binding.recyclerView.layoutManager
        val loadMoreView: View = LayoutInflater.from(requireContext()).inflate(R.layout.layout_load_more, binding.recyclerView, false)
        adapter.attachLoadMore(binding.recyclerView, layoutManager, loadMoreView)
        // Load-more starts out in EMPTY until a page reports next == 1.
        adapter.setLoadState(ELoadState.EMPTY)

        // Both requests go out together and neither waits for the other: categories, then page 1
        // of the default "qb" category.
        loadData(0)
        loadData(1)
    }


    override fun initListener() {
        binding.swipeRefresh.setOnRefreshListener {
            page = 1
            // A size of 0 or 1 means only the default tab is there, so the category list has not
            // been applied yet and is asked for again.
            if (titles.isEmpty() || titles.size == 1) {
                loadData(0)
            }
            loadData(1)
        }

        adapter.setOnItemClickListener { _, position ->
            requireContext().startActivity(Intent(requireContext(), RecordDetailsActivity::class.java).apply {
                // RecordDetailsActivity reads the match through the "id" and "type" extras.
                putExtra("id", mData[position].match_id)
                putExtra("type", mData[position].video_type)
            })
        }
        adapter.setOnLoadMoreListener {
            page++
            loadData(1)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Every tab is restyled, so the tab that was selected before goes back to the
                // smaller, regular label.
                for (i in 0 until binding.tabLayout.tabCount) {
                    val tabItem = binding.tabLayout.getTabAt(i)
                    // 取得 TabLayout 中 Label 的 View
                    val view = tabItem?.view?.getChildAt(1) as TextView?
                    if (tabItem == tab) {
                        //若位置等於目前點選位置,設定該 label 的大小與字型
                        view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                        view?.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        //反之,則為未選擇時,設定該 label 的大小與字型
                        view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        view?.typeface = Typeface.DEFAULT
                    }
                }

                // tab.position indexes titles; a null tab or an index past the end throws, is
                // caught, and no request is sent.
                try {
                    page = 1
                    // The tab's date field is used as the category key for the URL.
                    category = titles[tab!!.position].date
                    loadData(1)
                } catch (e: Exception) {
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    override fun initData() {
        binding.label.text = getString(R.string.video_label)
        titles.add(ScheduleDateBean("qb", getString(R.string.video_category_default)))
        // 0 is TabLayout.MODE_SCROLLABLE, so tabs scroll sideways instead of being squeezed to
        // fit.
        binding.tabLayout.tabMode = 0
        buildTabs()
    }

    fun loadData(type: Int) {
        when (type) {
            0 -> {
                OkClientHelper.getWithActivity(
                    activity,
                    "videos/cate",
                    RecordCateData::class.java,

                    object : ResultHandler {
                        override fun onSuccess(any: Any?) {
                            // This callback only stops the refresh spinner; titles and tabs are
                            // left as they are.
                            binding.swipeRefresh.isRefreshing = false
                        }

                        override fun onFailure(any: Any?) {
                            // The parsed response comes in here; code 200 replaces titles and
                            // rebuilds the tabs, and any other code leaves them unchanged.
                            val data = any as RecordCateData
                            if (data.code == 200) {
                                try {
                                    // A null cate or name throws before titles is cleared, so the
                                    // current titles and tabs are kept.
                                    val newTitles = data.data.map { ScheduleDateBean(it.cate!!, it.name!!) }
                                    titles.clear()
                                    titles.addAll(newTitles)
                                    buildTabs()
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                )
            }

            1 -> {
                OkClientHelper.getWithActivity(
                    activity,
                    "videos/$category?page=$page",
                    RecordVideoData::class.java,

                    object : ResultHandler {

                        override fun onSuccess(any: Any?) {
                            // Stops further load-more and the spinner, and leaves mData as it is.
                            adapter.setLoadState(ELoadState.EMPTY)
                            binding.swipeRefresh.isRefreshing = false
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        override fun onFailure(any: Any?) {
                            binding.swipeRefresh.isRefreshing = false

                            // The parsed page is applied here; with a code other than 200 only the
                            // spinner is stopped.
                            val data = any as RecordVideoData
                            if (data.code == 200) {
                                // Page 1 replaces the list; for example, page 3 is added after the
                                // rows of pages 1 and 2.
                                if (page == 1) mData.clear()
                                // A null data or list adds nothing but still notifies the adapter.
                                mData.addAll(data.data?.list ?: ArrayList())
                                adapter.notifyDataSetChanged()
                                // next == 1 allows another load-more; any other value, including
                                // null data, turns it off.
                                adapter.setLoadState(
                                    if (data.data?.next == 1) ELoadState.READY
                                    else ELoadState.EMPTY
                                )
                                binding.swipeRefresh.isRefreshing = false
                                // Uses the whole list, not just this page, to choose between the
                                // empty view and the content.
                                if (mData.isEmpty()) {
                                    binding.container.showEmpty()
                                } else {
                                    binding.container.showContent()
                                }
                            }
                        }
                    }
                )

            }
        }

    }

    private fun buildTabs() {
        // Clearing first means a rebuild after the category fetch does not duplicate tabs.
        binding.tabLayout.removeAllTabs()
        for (i in 0 until titles.size) {
            binding.tabLayout.addTab(
                // 初始化 Tab
                binding.tabLayout.newTab().setText(titles[i].title).apply {
                    // The first tab is styled as selected when it is created, matching the 17 and
                    // 14 sp sizes the selection listener uses; the textSize property sets sp.
                    if (i == 0) {
                        (this.view.getChildAt(1) as TextView).textSize = 17f
                        (this.view.getChildAt(1) as TextView).typeface = Typeface.DEFAULT_BOLD
                    } else {
                        (this.view.getChildAt(1) as TextView).typeface = Typeface.DEFAULT
                        (this.view.getChildAt(1) as TextView).textSize = 14f
                    }
                }
            )
        }
        // Selection waits until after the next layout pass; the listener removes itself so it runs
        // once per rebuild.
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.tabLayout.getTabAt(0)?.select()
            }
        })
    }

}
