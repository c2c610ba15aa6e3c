/*
 * Shows live streams in a ViewPager with a tab strip, one prebuilt MoreLivingView page per tab,
 * and fetches a live list once into the shared SingleInstancesLiveData before every page
 * refreshes. initView must run before initData, since the pager adapter reads views and titles.
 * When the response flags video mode, three titles are dropped, the pager is rebuilt with one page
 * and the tab strip is hidden. Tapping the outer container closes the screen.
 */
package com.daldeLia.telegram.module.recommend

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.network.ResultHandler
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.live.RecommendHotLiveData
import com.daldeLia.telegram.module.recommend.procotol.SingleInstancesLiveData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.MoreLivingView
import app.ui.binding.MainPagerBinding
import com.daldeLia.telegram.R

class MoreHotLiveActivity : BaseAct() {

    /**
     * Pages are created once in initView and reused; the pager adds and removes these same
     * instances rather than building new ones.
     */
    private lateinit var views: Array<MoreLivingView>
    private lateinit var binding: MainPagerBinding
    /**
     * Tab titles; their count, not the size of views, decides how many pages the pager shows.
     */
    private val titles: ArrayList<String> = ArrayList()

    override fun createContentView(): View {
        binding = MainPagerBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initData() {
        binding.pager.adapter = TabPagerAdapter()
        binding.pagerTabs.setViewPager(binding.pager)
        loadLiveLists(0)
    }

    override fun initListener() {
        binding.container.setOnClickListener { finish() }
    }

    override fun initView() {
        views = createViews()
        titles.add(getString(R.string.more_live_tab_0))
        titles.add(getString(R.string.more_live_tab_1))
        titles.add(getString(R.string.more_live_tab_2))
        titles.add(getString(R.string.more_live_tab_3))
    }

    /**
     * Each view gets its index 0 to 3, matching the order of the four titles added in initView.
     */
    fun createViews(): Array<MoreLivingView> =
        Array(4) { index ->
            MoreLivingView(this, index)
        }

    fun loadLiveLists(index: Int) {
        OkClientHelper.getWithActivity(
            this,
            "live_lists/${99}",
            RecommendHotLiveData::class.java,
            object : ResultHandler {
                override fun onFailure(o: Any?) {
                    val data = o as RecommendHotLiveData
                    val list = data.data.list
                    list?.let {
                        // The shared list is written before any refreshData call below, so the
                        // pages refresh after the shared data has changed; a null list skips this
                        // update, but the pages still refresh.
                        SingleInstancesLiveData.instance.updateList(
                            it,
                            data.data.is_video
                        )
                    }

                    // In video mode only the last tab is kept and the tab strip is hidden
                    if (data.data.is_video == 1) {
                        titles.remove(getString(R.string.more_live_tab_0))
                        titles.remove(getString(R.string.more_live_tab_1))
                        titles.remove(getString(R.string.more_live_tab_2))
                        // Together with POSITION_NONE in the adapter, this makes the pager drop
                        // and re-add its pages so the new count of one takes effect.
                        binding.pager.adapter?.notifyDataSetChanged()
                        binding.pagerTabs.visibility = View.GONE
                    }
                    views.forEach {
                        it.refreshData()
                    }
                }

                // No data is stored here; the pages refresh with whatever the shared list already
                // holds.
                override fun onSuccess(t: Any?) {
                    views.forEach { it.refreshData() }
                }
            }
        )
    }

    inner class TabPagerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, any: Any): Boolean = view == any
        override fun getItemPosition(`object`: Any): Int {
            // 强制要求重新创建Item
            return POSITION_NONE
        }

        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            // With all four titles, position p shows views[p]; once video mode leaves one title,
            // position 0 shows views[0].
            val view = views[position]
            container.addView(view)
            return view

        }

        /**
         * Only detaches the view; the instance stays in views for the next instantiateItem.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }
}
