/*
 * Runs a match search screen with two states: a frame of hot-key chips fetched at start, and four
 * tabbed result pages filled from one keyword search. initData registers for EventBus events,
 * attaches the pager adapter, adds four tabs and requests hot keys with loadData(1); initListener
 * wires the search box, chips, tabs and pager; loadData(0) sends the trimmed keyword and either
 * shows a no-result message or hands the response lists to the cached page views. The tabs and
 * pager follow each other, and a CountHolder event can switch the page from elsewhere.
 */
package com.daldeLia.telegram.module.live

import android.net.Uri
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.entity.HotKeyData
import com.daldeLia.telegram.entity.SearchAllBallData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.searchMatch.SearchAllMatchView
import com.daldeLia.telegram.widget.searchMatch.SearchAnchorView
import com.daldeLia.telegram.widget.searchMatch.SearchLivingView
import com.daldeLia.telegram.widget.searchMatch.SearchMatchView
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MultipleTabsBinding
import app.event.CountHolder
import app.network.ResultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.daldeLia.telegram.R
import app.util.DisplayUtils

class SearchMatchActivity : BaseAct() {
    private lateinit var binding: MultipleTabsBinding
    /**
     * Hot-key strings in the same order as the chip views in binding.tables, so a chip's click
     * index i maps to hotKeys[i]; null until the hot-key response arrives.
     */
    private var hotKeys: List<String>? = null

    override fun createContentView(): View {
        binding = MultipleTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.pager.adapter = SearchPagerAdapter()
        for (str in arrayOf(
            getString(R.string.search_tab_all),
            getString(R.string.search_tab_anchor),
            getString(R.string.search_tab_match),
            getString(R.string.search_tab_living)
        )) {
            binding.tabs.addTab(binding.tabs.newTab().setText(str))
        }
        loadData(1)
    }

    override fun initListener() {
        // Finishes the activity when the box is blank; the reset below runs either way, bringing
        // back the hot-key frame, hiding the tabs and clearing the text.
        binding.firstText.setOnClickListener {
            if (binding.search.text.toString().trim().isEmpty()) {
                finish()
            }
            binding.frame.visibility = View.VISIBLE
            binding.secondText.visibility = View.GONE
            binding.tabs.visibility = View.GONE
            binding.search.setText("")
        }
        binding.search.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // The search action is consumed even when the input is reported empty, so the
                // keyboard stays open and no request is sent.
                if (!DisplayUtils.isInputEmpty(binding.search, 0)) {
                    loadData(0)
                    hideKeyboard()
                }
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        // Selecting an already-selected tab goes to onTabReselected, which does nothing, so this
        // listener and the tab listener do not bounce between each other.
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.tabs.getTabAt(position)?.select()
            }

        })
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.pager.currentItem = tab?.position ?: 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        // Puts the tapped hot key in the box, moves the cursor to its end and searches at once;
        // for "abc" the selection lands at 3.
        binding.tables.setOnItemClickListener { view, i ->
            binding.search.setText(hotKeys?.get(i))
            binding.search.setSelection(hotKeys?.get(i)?.length ?: 0)
            loadData(0)
        }
        binding.header.setOnClickListener {
            finish()
        }
    }

    /**
     * Holds the four page views in tab order; instantiateItem reads it, so it must be assigned
     * before the pager builds its pages.
     */
    private lateinit var contentViews: Array<View>

    override fun initView() {
        contentViews = arrayOf(
            SearchAllMatchView(this),
            SearchAnchorView(this),//查看主播
            SearchMatchView(this),//查看比赛
            SearchLivingView(this),//查看球局
        )
    }

    /**
     * 隐藏虚拟键盘
     */
    fun hideKeyboard() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.search.windowToken, 0)
    }

    /**
     * Lets other code switch pages by posting a CountHolder; a count of 2 shows the match page.
     * Delivered on the main thread because it touches the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeItemEvent(event: CountHolder) {
        binding.pager.currentItem = event.count
    }

    /**
     * Tag 0 searches for the keyword in the box and tag 1 loads the hot keys; any other tag does
     * nothing.
     */
    fun loadData(tag: Int) {
        when (tag) {
            0 -> {//搜索返回数据
                binding.multiple.showLoading()
                // The keyword is trimmed and URL-encoded, so " a b " is sent as keyword=a%20b.
                OkClientHelper.getWithActivity(
                    this, "match_search?keyword=" + Uri.encode(binding.search.getText().toString().trim()),
                    SearchAllBallData::class.java, object : ResultHandler {
                        // This callback only shows the no-result message built from the keyword;
                        // the parsed results are handled in onFailure.
                        override fun onSuccess(o: Any?) {
                            binding.multiple.showContent()
                            binding.let {
                                it.tabs.visibility = View.GONE
                                it.secondText.text = Html.fromHtml(
                                    String.format(
                                        getString(R.string.search_no_result),
                                        binding.search.text.toString().trim()
                                    )
                                )
                                it.frame.visibility = View.VISIBLE
                                it.secondText.visibility = View.VISIBLE
                            }
                        }

                        override fun onFailure(o: Any?) {
                            // The parsed SearchAllBallData reaches this callback, which decides
                            // between the no-result message and the result pages.
                            val allBallData = o as SearchAllBallData
                            val data = allBallData.getData()
                            // Because && binds tighter than ||, this is true when data is null or
                            // all three lists are null or empty; one anchor with no balls or
                            // matches still shows the pages.
                            if (data == null || data.ball.isNullOrEmpty() && data.anchor_list.isNullOrEmpty() && data.match_list.isNullOrEmpty()) {
                                binding.let {
                                    binding.frame.visibility = View.VISIBLE
                                    binding.secondText.visibility = View.VISIBLE
                                    binding.tabs.visibility = View.GONE
                                    binding.secondText.text = Html.fromHtml(
                                        String.format(
                                            getString(R.string.search_no_result),
                                            binding.search.text.toString().trim()
                                        )
                                    )
                                }
                            } else {
                                // Each page gets its own slice of the response, while the first
                                // page takes the whole data object.
                                binding.frame.visibility = View.GONE
                                binding.tabs.visibility = View.VISIBLE
                                (contentViews[0] as SearchAllMatchView).setData(allBallData.getData())
                                (contentViews[1] as SearchAnchorView).setData(data.anchor_list)
                                (contentViews[2] as SearchMatchView).setData(data.match_list)
                                (contentViews[3] as SearchLivingView).setData(data.ball)
                            }
                            // Ends the loading state begun before the request, whichever branch
                            // ran.
                            binding.multiple.showContent()
                        }
                    }
                )
            }

            1 -> {//获取热门搜索的key
                OkClientHelper.getWithActivity(
                    this,
                    "hot_key",
                    HotKeyData::class.java,
                    object : ResultHandler {
                        // Does nothing; the hot keys are applied in onFailure.
                        override fun onSuccess(o: Any?) {

                        }

                        override fun onFailure(o: Any?) {
                            val hotKey = o as HotKeyData
                            // Clears earlier chips so a repeated load does not duplicate them.
                            binding.tables.removeAllViews()
                            // A null data list leaves hotKeys null and adds no chips.
                            hotKeys = hotKey.data
                                ?.map {
                                    it.hot_key
                                }
                            hotKeys?.forEach {
                                val view = View.inflate(
                                    this@SearchMatchActivity,
                                    R.layout.item_hot_key,
                                    null
                                )
                                view.findViewById<TextView>(R.id.tv_hot_key).text = it
                                binding.tables.addView(view)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Serves the cached views from contentViews instead of creating new ones, so each page keeps
     * the data set on it while it is detached.
     */
    internal inner class SearchPagerAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            // Fixed at 4 to match the four views in contentViews and the four tabs added in
            // initData.
            return 4
        }

        /**
         * Attaches the cached view for this position and returns it as the page key that
         * isViewFromObject compares against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = contentViews[position]
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the bus no longer holds this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
