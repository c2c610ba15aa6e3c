/*
 * Shows a live-match screen with a header of four tabs over a ViewPager whose four pages are
 * BallListView lists, and a divider that slides under the selected tab. loadMatches fetches match
 * data into SingletonLiveData, and bindBallData pushes it to each page by type index. dateList
 * from the same response feeds the time picker dialog. Reloads come at start, on RefreshEvent, on
 * resume and when the host tab switches to position 3, while a loading flag drops overlapping
 * requests. SocketInfo events patch scores in the stored list and make every page redraw.
 */
package com.daldeLia.telegram.module.live

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.animation.ObjectAnimator
import base.BaseFragment
import com.daldeLia.telegram.entity.live.LiveListData
import com.daldeLia.telegram.entity.live.LiveTimeData
import com.daldeLia.telegram.entity.socket.SocketScoreBean
import com.daldeLia.telegram.module.live.procotol.SingletonLiveData
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.BallListView
import app.ui.binding.PagerHeaderBinding
import app.dialog.LiveTimeDialog
import app.event.RefreshEvent
import app.event.SocketInfo
import app.voice.helper.findFirst
import app.util.JsonUtils
import com.colorful.mylibrary.impl.HomeTabChangeListener
import app.network.ErrorMessages
import app.network.ResultHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.daldeLia.telegram.R
import app.util.DisplayUtils

class LiveFrag : BaseFragment(), HomeTabChangeListener {
    /**
     * True while the host's tab 3 is current; onTabChange sets it, and onResume and the socket
     * handler read it.
     */
    var isOnLiveTab = false

    /**
     * Date entries from the last response, handed to the time dialog; null until a load fills
     * them.
     */
    private var dateList: ArrayList<LiveTimeData>? = null
    /**
     * Makes loadMatches return at once while a request is pending; both callbacks clear it.
     */
    private var loading = false

    private lateinit var _binding: PagerHeaderBinding

    private var tabWidth = 0f
    /**
     * Index last picked in the time dialog, used to preselect it when the dialog opens again.
     */
    private var timeIndex = 0

    /**
     * Built on first access, so the first read needs an attached context; the pager reuses these
     * same four views for the fragment's whole life.
     */
    private val ballViews : Array<BallListView> by lazy { createBallViews() }

    /**
     * Becomes the last path segment of the list request, giving match_lists/99 by default.
     */
    private var matchListId: String? = "99"

    /**
     * Each view gets its index, which matches the type index bindBallData reads from
     * SingletonLiveData.
     */
    private fun createBallViews(): Array<BallListView> {
        return Array(4) { index ->
            BallListView(requireContext(), index)
        }
    }

    /**
     * Places the divider at half a tab minus 20dp, plus one tab width per position. If tabWidth is
     * 200 px and 20dp is 60 px, position 2 moves to 100 - 60 + 0.5 + 400 = 440.5.
     */
    private fun animateIndicator(position: Int, duration: Long = 200) {
        val targetX = tabWidth / 2 - DisplayUtils.dpToPx(requireActivity(), 20f) + 0.5f + position * tabWidth

        ObjectAnimator.ofFloat(_binding.divider, "translationX", targetX).setDuration(duration).start()
    }

    /**
     * Header views map to pages out of name order: ballSecond is page 0, ballFourth 1, ballThird
     * 2, ballFirst 3. The page listener also calls this, so clicks and swipes leave the same
     * state.
     */
    private fun selectTab(position: Int) {
        _binding.pager.currentItem = position
        _binding.ballSecond.isSelected = position == 0
        _binding.ballFourth.isSelected = position == 1
        _binding.ballThird.isSelected = position == 2
        _binding.ballFirst.isSelected = position == 3
    }

    /**
     * The dialog gets the saved index and the loaded dates, which may still be null before the
     * first load returns.
     */
    private fun showTimePicker(v: View) {
        LiveTimeDialog(requireActivity())
            .setSelectedIndex(timeIndex)
            .showAt(DisplayUtils.dpToPx(requireActivity(), 87f).toInt())
            .setListener(TimeSelectListener(this))
            .setTimes(this.dateList)
            .show()
    }

    /**
     * Acts on whichever page the pager shows at the moment of the click.
     */
    private fun refreshCurrentList(v: View) {
        ballViews[_binding.pager.currentItem].scrollToTop()
    }

    /**
     * A click on the tab that is already selected does nothing, so the pager is not set to the
     * page it already shows.
     */
    private fun onFirstTabClick(v: View) {
        if (!_binding.ballSecond.isSelected) {
            selectTab(0)
        }
    }

    private fun onSecondTabClick(v: View) {
        if (!_binding.ballFourth.isSelected) {
            selectTab(1)
        }
    }

    private fun onThirdTabClick(v: View) {
        if (!_binding.ballThird.isSelected) {
            selectTab(2)
        }
    }

    private fun onFourthTabClick(v: View) {
        if (!_binding.ballFirst.isSelected) {
            selectTab(3)
        }
    }

    private fun openSearch(v: View) {
        requireContext().startActivity(
            Intent(requireContext(), SearchMatchActivity::class.java)
        )
    }

    /**
     * The parameter shadows the field of the same name; only index 0 starts a request, and any
     * other value returns without effect.
     */
    fun loadMatches(timeIndex: Int) {
        if (timeIndex == 0) {
            if (loading) return
            loading = true

            val url = "match_lists/$matchListId"
            OkClientHelper.getWithActivity(activity, url, LiveListData::class.java,
                object : ResultHandler {
                    override fun onSuccess(data: Any?) {
                        try {
                            BallListView.refreshing = false
                            for (view in ballViews) {
                                view.finishRefresh()
                            }
                            _binding.contentRoot.finishLoading()
                        } catch (e: Exception) {
                        }

                        loading = false
                        showToast(ErrorMessages.getErrorMessage(data))
                    }

                    override fun onFailure(data: Any?) {
                        data as LiveListData
                        data.getData()?.let {
                            dateList = it.date_list
                            SingletonLiveData.getInstance().updateMatches(data.getData().match_list)
                        }

                        bindBallData()
                        _binding.contentRoot.finishLoading()
                        BallListView.refreshing = false
                        for (view in ballViews) {
                            view.finishRefresh()
                        }

                        loading = false
                    }
                }
            )
        }
    }

    /**
     * Page i gets the list of type i, and the ballFirst header view shows the count of other
     * matches as its hint.
     */
    private fun bindBallData() {
        for (i in ballViews.indices) {
            ballViews[i].setData(SingletonLiveData.getInstance().getListByType(i))
        }
        _binding.ballFirst.setHintMsg(SingletonLiveData.getInstance().getOtherCount())
    }

    /**
     * Loads only when moving to position 3 from another tab while resumed; the flag is updated
     * after the check, so repeated calls with 3 do not reload.
     */
    override fun onTabChange(position: Int) {
        if (position == 3 && !isOnLiveTab && isResumed) {
            loadMatches(0)
        }
        isOnLiveTab = position == 3
    }

    // 时间选择监听器
    class TimeSelectListener(private val frag: LiveFrag) : LiveTimeDialog.OnTimeClickListener {
        /**
         * Saves the index so the dialog reopens on it, and passes it to the page now shown without
         * calling loadMatches.
         */
        override fun onTimeClick(index: Int, time: String) {
            frag.timeIndex = index
            frag.ballViews[frag._binding.pager.currentItem].setCurrent(index)
        }
    }

    /**
     * Must run before any method that reads _binding, since a lateinit property throws if read
     * before it is set.
     */
    override fun bindView(itemView: View): ViewBinding {
        _binding = PagerHeaderBinding.bind(itemView)
        return _binding
    }

    override fun getLayoutId(): Int {
        return R.layout.pager_header
    }

    /**
     * Registers first so that refresh and score events posted from here on reach the fragment;
     * onDestroy unregisters it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        loadMatches(0)
        selectTab(0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        _binding.backgroundImage.setOnClickListener(this::showTimePicker)
        _binding.footerLayout.setOnClickListener(this::refreshCurrentList)
        _binding.ballSecond.setOnClickListener(this::onFirstTabClick)
        _binding.ballFourth.setOnClickListener(this::onSecondTabClick)
        _binding.ballThird.setOnClickListener(this::onThirdTabClick)
        _binding.ballFirst.setOnClickListener(this::onFourthTabClick)
        // Keeps the divider and the header selection in step with swipes as well as with tab
        // clicks.
        _binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                animateIndicator(position)
                selectTab(position)
            }
        })
        _binding.avatarImage.setOnClickListener(this::openSearch)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 状态栏高度适配
        _binding.statusBar.layoutParams = _binding.statusBar.layoutParams.apply {
            height = DisplayUtils.getStatusBarHeight(requireActivity())
        }

        _binding.pager.adapter = BallPagerAdapter()

        // 计算指示器宽度
        val screenWidth = DisplayUtils.getScreenWidth(requireActivity())
        // Four tabs share the screen width less 47dp; a 1080 px screen where 47dp is 141 px gives
        // 234.75 px per tab.
        tabWidth = (screenWidth - DisplayUtils.dpToPx(requireActivity(), 47f)) / 4f
        // Zero duration puts the divider under tab 0 at once.
        animateIndicator(0, 0)
    }

    // ViewPager适配器
    private inner class BallPagerAdapter : PagerAdapter() {
        /**
         * Fixed at four, matching the size of ballViews.
         */
        override fun getCount() = 4

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Returns the view itself as the key that isViewFromObject compares against.
            val view = ballViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removing the reused view lets it be added again later, since a view cannot be added
            // while it still has a parent.
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRefreshEvent(event: RefreshEvent) {
        // Goes through the same loading guard, so an event that arrives while a request is pending
        // is dropped.
        loadMatches(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the live tab is current, so resuming on another tab sends no request.
        if (this.isOnLiveTab) {
            loadMatches(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScoreEvent(event: SocketInfo) {
        try {
            // Any exception here, parse errors included, is swallowed by the outer catch, so a bad
            // payload changes nothing.
            val scoreList: MutableList<SocketScoreBean>? = JsonUtils.parseList(event.socket, SocketScoreBean::class.java)
            // Scores are applied only while the live tab is current and the fragment is resumed;
            // otherwise the event is dropped.
            if (isOnLiveTab && this.isResumed) {
                val liveList = SingletonLiveData.getInstance().getListByType(0)
                if (liveList != null && liveList.isNotEmpty() && !scoreList.isNullOrEmpty()) {
                    val singleTypeList = SingletonLiveData.getInstance().getListByType(0)!!
                    val flatList = ArrayList<LiveListData.LiveBean>()
                    // Only the first group of the type 0 list is searched; the non-empty check
                    // above keeps subList(0, 1) in range.
                    for (liveListData in singleTypeList.subList(0, 1)) {
                        flatList.addAll(liveListData.getList())
                    }

                    for (scoreBean in scoreList) {
                        flatList.findFirst { it.getTournament_id() == scoreBean.getMatch_id() }
                            ?.let { target ->
                                if (scoreBean.getAway_score() != 0) {
                                    target.setAway_score(scoreBean.getAway_score())
                                }

                                if (scoreBean.getHome_score() != 0) {
                                    target.setHome_score(scoreBean.getHome_score())
                                }

                                if (!TextUtils.isEmpty(scoreBean.getOn_time())) {
                                    target.setOn_time(scoreBean.getOn_time())
                                }

                                if (scoreBean.getState() != 0) {
                                    target.setState(scoreBean.getState())
                                }
                            }

                        // Every page redraws from the shared data after each score in the event.
                        for (view in this.ballViews) {
                            view.refreshList()
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
