/*
 * Runs a recommended-live screen: a two-column grid whose header holds a banner carousel and a
 * horizontal strip of hot matches, all filled from one "recommend" request. loadData clears and
 * refills the three backing lists, then notifies the adapters. liveType comes from the response's
 * is_video flag and switches every binding and click between match mode (0: teams, scores,
 * viewers, BallInfoActivity) and video mode (titles, ReplayActivity). headView and the layout
 * manager come from initView, the adapters from initData, and the listeners from initListener, so
 * those must run in that order. Tab state 2 with onPause and onResume starts and stops the banner.
 */
package com.daldeLia.telegram.module.recommend

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.bumptech.glide.Glide
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.entity.live.RecommendHotLiveData
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import com.daldeLia.telegram.module.live.SearchMatchActivity
import com.daldeLia.telegram.module.replay.ReplayActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.youth.banner.indicator.RectangleIndicator
import com.colorful.mylibrary.impl.HomeTabChangeListener
import app.util.DisplayUtils
import com.daldeLia.telegram.R
import app.live.adapter.BannerItemAdapter
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.BannerListBinding
import app.ui.binding.RefreshableStatusListBinding
import app.event.FlagHolder
import app.network.ErrorMessages
import app.network.ResultHandler
import app.common.TimeFormatter
import java.io.Serializable

class RecommendFrag : BaseFragment(), HomeTabChangeListener {

    /**
     * Backs the main grid; this same list instance is handed to the adapter, so loadData refills
     * it in place and then calls notify.
     */
    private val mData by lazy { ArrayList<LiveDetailsBean>() }
    /**
     * Backs the banner's adapter in the same way; the banner binds covers from it by position.
     */
    private val bannerData by lazy { ArrayList<LiveDetailsBean>() }
    /**
     * Backs the hot-match strip; its convert also reads the size to find the last card.
     */
    private val snapData by lazy { ArrayList<LiveDetailsBean>() }
    private lateinit var adapter: BaseListAdapter<LiveDetailsBean>
    private lateinit var snapAdapter: BaseListAdapter<LiveDetailsBean>
    private lateinit var _binding: RefreshableStatusListBinding
    private lateinit var headView: BannerListBinding
    /**
     * True when the last tab state was 2; onPause and onResume read it to stop or restart the
     * banner.
     */
    private var bannerPlaying: Boolean = false
    /**
     * 0 selects match mode and any other value selects video mode in the bindings and clicks; the
     * strip's visibility checks for 1 in particular.
     */
    private var liveType = 0

    override fun bindView(view: View): androidx.viewbinding.ViewBinding {
        _binding = RefreshableStatusListBinding.bind(view)
        return _binding
    }

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    /**
     * Needs headView from initView; posts FlagHolder(false) on the default EventBus before
     * building the banner and both adapters.
     */
    override fun initData() {
        EventBus.getDefault().post(FlagHolder(false))
        // Builds a gallery-style banner with a 5dp margin converted to pixels, and ties it to this
        // fragment's lifecycle through the observer.
        headView.banner.setBannerGalleryMZ(DisplayUtils.dpToPx(requireContext(), 5f).toInt(), 1f)
            .addBannerLifecycleObserver(this)
            .setAdapter(object :
                BannerItemAdapter<LiveDetailsBean>(bannerData) {
                override fun onBindView(
                    holder: ItemViewHolder?,
                    bean: LiveDetailsBean?,
                    position: Int,
                    size: Int
                ) {
                    // Loads the cover as a bitmap and shows default_cover while the image loads.
                    Glide.with(this@RecommendFrag)
                        .asBitmap()
                        .load(bean?.cover)
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                                .placeholder(R.drawable.default_cover)
                        )
                        .into(holder!!.getImageView(R.id.iv_banner))
                }

            })
            .setOnBannerListener { data: Any?, position: Int ->
                onBannerClick(data, position)
            }
            .setIndicator(
                RectangleIndicator(
                    requireContext()
                )
            ).setIndicatorSelectedColor(
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.indicator_selected)
            )

        // The adapter receives the banner/strip header view as its header, so the grid's first row
        // is that whole header.
        adapter = object : BaseListAdapter<LiveDetailsBean>(
            activity,
            R.layout.item_recommend_live,
            mData,
            headView.root
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, item: LiveDetailsBean) {
                // The view tag gives the row index. An even index gets 12dp at its start and 8dp
                // at its end, and an odd index gets the reverse. With evens in the left column,
                // that gives 12dp outer edges and 16dp between the two cards of a pair.
                val index = holder!!.itemView.tag as Int
                // The cast requires ll_item's parent to be a LinearLayout; any other parent type
                // throws ClassCastException.
                val params: ViewGroup.MarginLayoutParams =
                    holder.getView(R.id.ll_item).layoutParams as LinearLayout.LayoutParams
                if (index % 2 == 1) {
                    params.marginStart = DisplayUtils.dpToPx(activity!!, 8f).toInt()
                    params.marginEnd = DisplayUtils.dpToPx(activity!!, 12f).toInt()
                } else {
                    params.marginEnd = DisplayUtils.dpToPx(activity!!, 8f).toInt()
                    params.marginStart = DisplayUtils.dpToPx(activity!!, 12f).toInt()
                }
                // Setting the params again makes the view lay out with the changed margins.
                holder.getView(R.id.ll_item)
                    .setLayoutParams(params)
                Glide.with(context)
                    .asBitmap()
                    .load(item.cover)
                    .into(holder.getImageView(R.id.iv_cover))
                // Match mode shows username and video mode shows nickname.
                holder.getTextView(R.id.tv_name)
                    .setText(if (liveType == 0) item.username else item.nickname)

                // The title is built as "<league> <home> VS <away>", and the viewer count goes
                // through DisplayUtils.formatCount.
                if (liveType == 0) {
                    holder.getTextView(R.id.tv_viewer).text = DisplayUtils.formatCount(item.viewer)
                    holder.getView(R.id.iv_viewer).visibility = View.VISIBLE
                    holder.getTextView(R.id.tv_title)
                        .text = item.league_name_zh + " " + item.home_team_zh + " VS " + item.away_team_zh
                    // Both viewer views are made visible again because a recycled row may have
                    // been hidden in video mode.
                    holder.getTextView(R.id.tv_viewer).visibility = View.VISIBLE
                } else {
                    holder.getTextView(R.id.tv_title).text = item.title
                    holder.getView(R.id.iv_viewer).visibility = View.GONE
                    holder.getTextView(R.id.tv_viewer).visibility = View.GONE
                }
            }
        }

        (_binding.recyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(object :
            GridLayoutManager.SpanSizeLookup() {
            // The header fills both columns of the two-span grid, and each other item takes one
            // column.
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isHeader(position)) 2 // span count
                else 1
            }

        })

        _binding.recyclerView.setAdapter(adapter)


        // Card width is 43% of the screen and spacing is 2.8%. On a 1080px screen that gives 464px
        // and 30px, so two cards plus three gaps take about 94% of the width.
        val iWidth = (requireContext().resources.displayMetrics.widthPixels * 0.43).toInt()
        val horSpace = (requireContext().resources.displayMetrics.widthPixels * 0.028).toInt()
        snapAdapter = object :
            BaseListAdapter<LiveDetailsBean>(activity, R.layout.item_hot_match, snapData) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ItemViewHolder?, bean: LiveDetailsBean?) {
                val params: ViewGroup.MarginLayoutParams =
                    holder!!.itemView.layoutParams as RecyclerView.LayoutParams
                // Only the last card also gets the end margin, so the strip ends with the same gap
                // it starts with. Others reset to 0 because a recycled view may have been last
                // before.
                if (holder.itemView.tag as Int == snapData.size - 1) {
                    params.marginEnd = horSpace
                } else {
                    params.marginEnd = 0
                }
                // Each card gets the start gap, and the fixed width overrides whatever the item
                // layout declares.
                params.marginStart = horSpace
                params.width = iWidth
                if (liveType == 0) {
                    holder.getTextView(R.id.tv_league).text = bean!!.league_name_zh
                    // Any newline in the formatted clock becomes a space, so the time fits on one
                    // line.
                    holder.getTextView(R.id.tv_time).text =
                        TimeFormatter.formatClock(bean.match_time_int)
                            .replace("\n", " ")
                    holder.getTextView(R.id.tv_home_name).text = bean.home_team_zh
                    holder.getTextView(R.id.tv_away_name).text = bean.away_team_zh
                    holder.getTextView(R.id.tv_home_score).text = bean.home_score
                    holder.getTextView(R.id.tv_away_score).text = bean.away_score
                    // The placeholder depends on bean.type: "1" and "2" get their own logo and
                    // anything else gets the default. The away logo below uses the same choice.
                    Glide.with(this@RecommendFrag)
                        .load(bean.home_logo)
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                                .placeholder(
                                    when (bean.type) {
                                        "1" -> R.drawable.team_logo_type1
                                        "2" -> R.drawable.team_logo_type2
                                        else -> R.drawable.team_logo_default
                                    }
                                )
                        )
                        .into(holder.getImageView(R.id.iv_home_logo))
                    Glide.with(this@RecommendFrag)
                        .load(bean.away_logo)
                        .apply(
                            com.bumptech.glide.request.RequestOptions()
                                .placeholder(
                                    when (bean.type) {
                                        "1" -> R.drawable.team_logo_type1
                                        "2" -> R.drawable.team_logo_type2
                                        else -> R.drawable.team_logo_default
                                    }
                                )
                        )
                        .into(holder.getImageView(R.id.iv_away_logo))
                    // In match mode the replay overlay is hidden. In video mode it shows, the
                    // cover goes into iv_away_logo and the title into tv_league.
                    holder.getView(R.id.layout_replay).visibility = View.GONE
                } else {
                    holder.getView(R.id.layout_replay).visibility = View.VISIBLE
                    Glide.with(this@RecommendFrag)
                        .load(bean!!.cover)
                        .into(holder.getImageView(R.id.iv_away_logo))

                    holder.getTextView(R.id.tv_league).text = bean.title
                    // The time is cleared so a recycled card doesn't keep an earlier match time.
                    holder.getTextView(R.id.tv_time).text = ""
                }

            }
        }
        // The strip scrolls horizontally inside the grid's header.
        headView.snapList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        headView.snapList.setAdapter(snapAdapter)

        // First fetch; the lists stay empty until a callback fills them.
        loadData(0)
    }

    /**
     * The banner passes its data item, which is cast to LiveDetailsBean; a different type throws
     * ClassCastException. Match mode opens BallInfoActivity with the match extras, and video mode
     * opens ReplayActivity with the video url and id.
     */
    private fun onBannerClick(o: Any?, position: Int) {
        val bean = o as LiveDetailsBean
        if (liveType == 0) {
            startActivityWithExtras(
                BallInfoActivity::class.java,
                "id" to bean.tournament_id,
                "isReplay" to (liveType != 0),
                "memberId" to bean.member_id,
                "state" to bean.state,
                "type" to bean.type,
                "url" to bean.url
            )
        } else {
            startActivityWithExtras(
                ReplayActivity::class.java,
                "url" to bean.video_url,
                "id" to bean.id
            )
        }
    }

    /**
     * Uses adapter and snapAdapter, which exist only after initData; an earlier call throws
     * UninitializedPropertyAccessException.
     */
    override fun initListener() {
        adapter.setOnItemClickListener { view: View, position: Int ->
            onItemClick(view, position)
        }
        snapAdapter.setOnItemClickListener { view: View, position: Int ->
            onSnapItemClick(view, position)
        }
        // The empty text and the avatar image both open SearchMatchActivity.
        _binding.emptyText.setOnClickListener { view: View ->
            onSearchClick(view)
        }
        _binding.avatarImage.setOnClickListener { view: View ->
            onHeaderSearchClick(view)
        }
        // Pull-to-refresh runs the same fetch, and both callbacks turn the spinner off.
        _binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        // Tapping the header row opens MoreHotLiveActivity.
        headView.headerLayout.setOnClickListener { view: View ->
            onMoreClick(view)
        }
    }

    /**
     * Indexes mData directly with the position the adapter reports, then picks the target screen
     * by liveType like the banner does.
     */
    private fun onItemClick(view: View, position: Int) {
        if (liveType == 0) {
            startActivityWithExtras(
                BallInfoActivity::class.java,
                "id" to mData[position].tournament_id,
                "memberId" to mData[position].member_id,
                "state" to mData[position].state,
                "type" to mData[position].type,
                "url" to mData[position].url
            )
        } else {
            startActivityWithExtras(
                ReplayActivity::class.java,
                "url" to mData[position].video_url,
                "id" to mData[position].id
            )
        }
    }

    /**
     * Only match mode reacts; in any other mode a tap on a strip card opens nothing.
     */
    private fun onSnapItemClick(view: View, position: Int) {
        if (liveType == 0) {
            startActivityWithExtras(
                BallInfoActivity::class.java,
                "id" to snapData[position].tournament_id,
                "memberId" to snapData[position].member_id,
                "state" to snapData[position].state,
                "type" to snapData[position].type,
                "url" to snapData[position].url
            )
        }
    }

    private fun onSearchClick(view: View) {
        val context = requireContext()
        context.startActivity(Intent(context, SearchMatchActivity::class.java))
    }

    private fun onHeaderSearchClick(view: View) {
        val context = requireContext()
        context.startActivity(Intent(context, SearchMatchActivity::class.java))
    }

    private fun onRefresh() {
        loadData(0)
    }

    private fun onMoreClick(view: View) {
        val context = requireContext()
        context.startActivity(Intent(context, MoreHotLiveActivity::class.java))
    }

    // Starts the activity, putting each pair into the intent as an extra of the matching type.
    private fun startActivityWithExtras(cls: Class<*>, vararg params: Pair<String, Any?>) {
        val context = requireContext()
        val intent = Intent(context, cls)
        params.forEach {
            when (val value = it.second) {
                // A bare null matches several putExtra overloads, so the cast picks the
                // Serializable one.
                null -> intent.putExtra(it.first, null as Serializable?)
                is Int -> intent.putExtra(it.first, value)
                is Long -> intent.putExtra(it.first, value)
                is CharSequence -> intent.putExtra(it.first, value)
                is String -> intent.putExtra(it.first, value)
                is Float -> intent.putExtra(it.first, value)
                is Double -> intent.putExtra(it.first, value)
                is Char -> intent.putExtra(it.first, value)
                is Short -> intent.putExtra(it.first, value)
                is Boolean -> intent.putExtra(it.first, value)
                is Serializable -> intent.putExtra(it.first, value)
                is Bundle -> intent.putExtra(it.first, value)
                is Parcelable -> intent.putExtra(it.first, value)
                is Array<*> -> when {
                    // isArrayOf checks the array's runtime element type; an array with any other
                    // element type throws.
                    value.isArrayOf<CharSequence>() -> intent.putExtra(it.first, value)
                    value.isArrayOf<String>() -> intent.putExtra(it.first, value)
                    value.isArrayOf<Parcelable>() -> intent.putExtra(it.first, value)
                    else -> throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
                }
                is IntArray -> intent.putExtra(it.first, value)
                is LongArray -> intent.putExtra(it.first, value)
                is FloatArray -> intent.putExtra(it.first, value)
                is DoubleArray -> intent.putExtra(it.first, value)
                is CharArray -> intent.putExtra(it.first, value)
                is ShortArray -> intent.putExtra(it.first, value)
                is BooleanArray -> intent.putExtra(it.first, value)
                else -> throw Exception("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
            }
        }
        // Reached only when every pair was stored; a thrown type error means no activity starts.
        context.startActivity(intent)
    }

    /**
     * Only type 0 sends a request; fetches "recommend", parsed as RecommendHotLiveData, and hands
     * the result to the handler below.
     */
    fun loadData(type: Int) {
        if (type == 0)
            OkClientHelper.getWithActivity(
                activity,
                "recommend",
                RecommendHotLiveData::class.java,
                object :
                    ResultHandler {
                    override fun onSuccess(o: Any?) {
                        try {
                            _binding.refreshLayout.setRefreshing(false)
                        } catch (e: Exception) {
                            // The binding may not be available any more; the error is still shown.
                        }
                        showToast(ErrorMessages.getErrorMessage(o))
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onFailure(o: Any?) {
                        _binding.refreshLayout.setRefreshing(false)
                        val data = o as RecommendHotLiveData
                        // liveType is set before any notify, so the rebinds that follow already
                        // render in the new mode.
                        liveType = data.data.is_video
                        data.data?.let { response ->
                            mData.clear()
                            if (!response.recommend.isNullOrEmpty()) {
                                mData.addAll(response.recommend)
                                adapter.notifyDataSetChanged()
                            }
                            bannerData.clear()
                            if (!response.banner.isNullOrEmpty()) {
                                bannerData.addAll(response.banner)
                                headView.banner.adapter.notifyDataSetChanged()
                            }
                            snapData.clear()
                            if (!response.hot_matches.isNullOrEmpty()) {
                                snapData.addAll(response.hot_matches)

                            }
                            // The strip is notified whether or not the response had hot matches.
                            snapAdapter.notifyDataSetChanged()
                        }
                        // A value of 1 hides the hot-match strip and its icon, and any other value
                        // shows them.
                        if (liveType == 1) {
                            headView.snapList.visibility = View.GONE
                            headView.leftIcon.visibility = View.GONE
                        } else {
                            headView.snapList.visibility = View.VISIBLE
                            headView.leftIcon.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Sets the two-column GridLayoutManager that initData later casts. headView is inflated with
     * the grid as parent for layout params but not attached, so the adapter can add it as the
     * header.
     */
    override fun initView() {
        _binding.recyclerView.setLayoutManager(GridLayoutManager(activity, 2))
        headView =
            BannerListBinding.inflate(
                layoutInflater,
                _binding.recyclerView,
                false
            )
    }

    /**
     * Entering state 2 while not already playing and resumed reloads data and starts the banner.
     * Any other change while resumed stops the banner. The isInitialized check covers calls that
     * come before initView.
     */
    override fun onTabChange(state: Int) {
        if (state == 2 && !bannerPlaying && isResumed) {
            loadData(0)
            if (::headView.isInitialized) headView.banner.start()
        } else if (isResumed) {
            if (::headView.isInitialized) headView.banner.stop()
        }
        // Updated even when not resumed. For example, state 2 arriving while paused skips the
        // reload but sets the flag, so onResume then starts the banner.
        bannerPlaying = (state == 2)
    }

    /**
     * Stops the banner only if the tab state was 2; the isInitialized check covers a pause before
     * initView.
     */
    override fun onPause() {
        super.onPause()
        if (bannerPlaying) {
            if (::headView.isInitialized) headView.banner.stop()
        }
    }

    /**
     * Restarts the banner on return when the tab state is still 2, without reloading data.
     */
    override fun onResume() {
        super.onResume()
        if (bannerPlaying) {
            if (::headView.isInitialized) headView.banner.start()
        }
    }

}
