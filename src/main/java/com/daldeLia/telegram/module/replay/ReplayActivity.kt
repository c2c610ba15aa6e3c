/*
 * Plays a replay video from the intent's "url" extra and lists other recordings in a two-column
 * grid below it. Tapping a grid item rebuilds the player with that item's URL and moves the play
 * marker to it. One GSYVideoOptionBuilder holds the player options and callbacks and is reused for
 * every build. Casting goes through a CastController that is created the first time the device
 * panel opens; its PlaybackCallback sets castMode, which decides whether a tapped item plays
 * locally or on the cast device.
 */
package com.daldeLia.telegram.module.replay

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.daldeLia.telegram.R
import app.cast.CastController
import app.cast.PlaybackCallback
import com.bumptech.glide.Glide
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseNoFlagAct
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.entity.live.RecommendHotLiveData
import com.daldeLia.telegram.net.OkClientHelper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import app.ui.binding.PlayerTabsBinding
import listener.DevicesListener
import org.elrevo.player.StablePlayer
import app.util.DisplayUtils
import app.network.ResultHandler
import app.network.ServerUrls

class ReplayActivity : BaseNoFlagAct() {

    /**
     * Assigned in createContentView; it is lateinit, so any access before that throws.
     */
    private lateinit var binding: PlayerTabsBinding

    /**
     * initView adds a single title, so the tab layout shows one tab.
     */
    private var tabTitles = ArrayList<String>()

    /**
     * Backing list shared with the adapter: loadRecommendList appends to it, and onItemClick reads
     * it by adapter position.
     */
    private val liveList: ArrayList<LiveDetailsBean> by lazy {
        ArrayList<LiveDetailsBean>()
    }

    /**
     * Filled in init before the builder is created, then passed to it with setMapHeadData.
     */
    private val headers: HashMap<String, String> = HashMap()

    // 视频播放
    private val playerBuilder: GSYVideoOptionBuilder

    /**
     * Nullable because onDestroy clears it, which is why every use goes through ?.
     */
    private var orientationUtils: OrientationUtils? = null

    private var paused = false

    // 投屏设备
    private lateinit var screenDevice: CastController
    /**
     * True from onCastStart until onCastStop or onCloseDevices; while true, onItemClick sends the
     * new URL to the cast device instead of starting local playback.
     */
    private var castMode = false
    /**
     * The URL currently loaded; casting connects with this value, so it must be updated before any
     * cast call.
     */
    private var videoUrl: String? = null

    private lateinit var adapter: BaseListAdapter<LiveDetailsBean>
    /**
     * Id of the playing item, starting at 0 when the intent has no "id"; convert compares against
     * it to show the play icon.
     */
    private var liveId = 0

    // 获取当前活跃的播放器
    private fun getActivePlayer(): GSYVideoPlayer {
        // fullWindowPlayer is non-null only while fullscreen is open, so callbacks act on the
        // player that is actually on screen.
        return binding.player.fullWindowPlayer ?: binding.player
    }

    override fun createContentView(): View {
        binding = PlayerTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs during construction, before any view exists, so only options that do not touch views
     * are set here.
     */
    init {
        headers["referer"] = ServerUrls.REFERER
        headers["allowCrossProtocolRedirects"] = "true"

        playerBuilder = GSYVideoOptionBuilder()
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setIsTouchWiget(false)
            .setMapHeadData(headers)
            .setSoundTouch(false)
            .setHideKey(true)
            .setStartAfterPrepared(true)
            .setIsTouchWigetFull(false)

    }

    override fun initData() {
        videoUrl = intent.getStringExtra("url")
        // With no URL the player stays idle until an item is tapped.
        if (!TextUtils.isEmpty(videoUrl)) {
            playerBuilder.setUrl(videoUrl)
                .build(binding.player)
            binding.player.startPlayLogic()
        }

        liveId = intent.getIntExtra("id", 0)

        adapter = object : BaseListAdapter<LiveDetailsBean>(
            this,
            R.layout.item_recyclerview_main_home_hot_layout,
            liveList
        ) {
            override fun convert(helper: ItemViewHolder, item: LiveDetailsBean) {

                // Depends on the adapter having stored the position as an Int in the item view's
                // tag; any other tag makes this cast throw.
                val position = helper.itemView.tag as Int
                val layoutParam1 = helper.getView(R.id.line_item).layoutParams as LinearLayout.LayoutParams

                // Odd positions sit in the right column of the two-span grid. For example,
                // position 3 gets 8dp start and 12dp end, and its left neighbour gets 12dp start
                // and 8dp end, giving 12dp outer edges and a 16dp gap between columns.
                if (position % 2 == 1) {
                    layoutParam1.marginStart = DisplayUtils.dpToPx(context, 8f).toInt()
                    layoutParam1.marginEnd = DisplayUtils.dpToPx(context, 12f).toInt()
                } else {
                    layoutParam1.marginEnd = DisplayUtils.dpToPx(context, 8f).toInt()
                    layoutParam1.marginStart = DisplayUtils.dpToPx(context, 12f).toInt()
                }
                helper.getView(R.id.line_item).layoutParams = layoutParam1

                Glide.with(context)
                    .load(item.cover)
                    .apply(
                        com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.icon_home_empty)
                    )
                    .into(helper.getImageView(R.id.media_photo_image))

                helper.getTextView(R.id.name_text).text = item.username
                helper.getTextView(R.id.address_text).text = item.title

                // Only the item whose id matches liveId shows the play icon, so changing liveId
                // needs a full rebind.
                if (item.id == liveId) {
                    helper.getView(R.id.play_list_icon).visibility = View.VISIBLE
                } else {
                    helper.getView(R.id.play_list_icon).visibility = View.GONE
                }

                helper.getTextView(R.id.hot_name_text).visibility = View.GONE
            }
        }

        binding.listView.adapter = adapter

        loadRecommendList(0)
    }

    override fun initView() {

        tabTitles.add(getString(R.string.txt_replay_lists))
        for (tabTitle in tabTitles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitle))
        }

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.player).apply {
            //初始化不打开外部的旋转
            setEnable(false)
        }

        playerBuilder
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onEnterFullscreen(s: String?, vararg objects: Any?) {

                    val player = binding.player.fullWindowPlayer
                    (player as StablePlayer).setOnDevicesListener(screenDeviceListener)

                }

                // Makes one fallback attempt: if the current manager is not SystemPlayerManager,
                // it switches to it and restarts. If playback then fails again, the check returns
                // early, so the retry does not loop.
                override fun onPlayError(s: String?, vararg objects: Any?) {
                    binding.bottomBar.visibility = View.VISIBLE
                    if (!DisplayUtils.isActivityDestroyed(this@ReplayActivity)) {
                        if (PlayerFactory.getPlayManager() is SystemPlayerManager) {
                            return
                        }
                        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
                        getActivePlayer()?.startPlayLogic()
                    }
                }

                // Restores portrait. While casting, the inline player is put back into its pause
                // state so local playback stays stopped.
                override fun onQuitFullscreen(s: String?, vararg objects: Any?) {
                    orientationUtils?.backToProtVideo()
                    if (castMode) {
                        val player = getActivePlayer() as StablePlayer
                        player.showPauseState()
                    }
                }

                // Auto-rotation stays off until the first prepare, so the screen does not rotate
                // before a video is ready.
                override fun onPrepared(s: String?, vararg objects: Any?) {
                    orientationUtils?.setEnable(true)
                    paused = true

                    val player = getActivePlayer() as StablePlayer
                    player.reset()
                }


            })
            .setLockClickListener { view, lock ->
                onLockClick(view, lock)
            }

        // The span count of 2 matches the odd/even margin logic in convert.
        binding.listView.layoutManager = GridLayoutManager(this, 2)
    }

    override fun initListener() {
        // Casting from the inline player; the full-window player gets the listener when it opens.
        binding.player.setOnDevicesListener(screenDeviceListener)

        // 全屏按钮点击事件
        binding.player.fullscreenButton.setOnClickListener { view ->
            onFullscreenClick(view)
        }

        // 设置视频控制状态监听器
        binding.player.setOnControlStatusListener { shouldShow ->
            onControlStatusChanged(shouldShow)
        }

        adapter.setOnItemClickListener { v, position ->
            onItemClick(v, position)
        }

        binding.topLayout.setOnClickListener { v ->
            onBackClick(v)
        }

    }

    /**
     * Shared by the inline player and, from onEnterFullscreen, the full-window player, so cast
     * actions work in both modes.
     */
    private val screenDeviceListener = object : DevicesListener {

        override fun onRefreshDevices() {
            screenDevice.connect(videoUrl)
        }

        // The controller is created lazily. If construction throws, the error is swallowed and the
        // property stays uninitialized, so connect is skipped and the next open tries again.
        override fun onOpenDevices() {
            if (!this@ReplayActivity::screenDevice.isInitialized) {
                try {
                    screenDevice = CastController(this@ReplayActivity)
                    screenDevice.setListener(playbackListener)
                } catch (e: Exception) {
                }
            }
            if (this@ReplayActivity::screenDevice.isInitialized) screenDevice.connect(videoUrl)
        }

        // Hides the cast overlay on whichever player is active, so it also works after switching
        // to or from fullscreen.
        override fun onCloseDevices() {
            castMode = false
            screenDevice.closeDevice()

            getActivePlayer().findViewById<View>(R.id.screen_cast_layout)?.visibility = View.GONE

        }

    }

    private val playbackListener = object : PlaybackCallback {

        // Called by the cast controller; switching the active player back to its playing state
        // shows that local control has resumed.
        override fun onCastStop() {
            castMode = false
            val player = getActivePlayer() as StablePlayer
            player.showPlayingState()
        }

        override fun onCastStart() {
            castMode = true
            val player = getActivePlayer() as StablePlayer
            player.showPauseState()
        }
    }

    /**
     * While the screen is locked, rotation is disabled so the orientation stays as it is.
     */
    private fun onLockClick(view: View?, lock: Boolean) {
        orientationUtils?.setEnable(!lock)
    }

    /**
     * Rotates to landscape first, then opens the full-window player.
     */
    private fun onFullscreenClick(view: View?) {
        //直接横屏
        orientationUtils?.resolveByClick()

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        binding.player.startWindowFullscreen(this, true, true)
    }

    private fun onControlStatusChanged(shouldShow: Boolean) {
        binding.bottomBar.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilding with the same builder keeps the headers and callbacks and only swaps the URL.
     * notifyDataSetChanged rebinds every row, which moves the play icon to the new liveId.
     */
    private fun onItemClick(v: View, position: Int) {
        videoUrl = liveList[position].video_url
        liveId = liveList[position].id

        playerBuilder
            .setUrl(videoUrl)
            .build(binding.player)
        if (castMode) {
            screenDevice.playMedia(videoUrl)
        } else {
            binding.player.startPlayLogic()
        }

        adapter.notifyDataSetChanged()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * The player is released after the activity starts finishing, so playback stops both on the
     * back button and on the top bar's back action.
     */
    override fun finish() {
        super.finish()

        binding.player.release()
    }

    fun shouldBlockAccess(): Boolean {
        return App.debugMode
    }

    /**
     * Restores portrait first. If backFromWindowFull closed a full-window player, the press is
     * consumed and the activity stays open.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        //如果旋转了就全屏
        binding.player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    /**
     * Stops the orientation listener. Clearing the field means later ?. calls do nothing instead
     * of reaching a released helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationUtils?.releaseListener()
        orientationUtils = null
    }

    /**
     * Fetches "live_lists/99" through the activity-bound helper. In onFailure, a response with
     * code 200 has its list appended to liveList and the grid refreshed; a null list is ignored.
     * Because items are appended, calling this again adds to the entries already shown.
     */
    private fun loadRecommendList(page: Int) {
        OkClientHelper.getWithActivity(
            this,
            "live_lists/99",
            RecommendHotLiveData::class.java,
            object : ResultHandler {

                override fun onSuccess(result: Any?) {

                }

                override fun onFailure(response: Any?) {
                    val infoBean = response as RecommendHotLiveData
                    if (infoBean.code == 200) {
                        val items = infoBean.data.list
                        if (items != null) {
                            liveList.addAll(items)
                            adapter.notifyDataSetChanged()
                        }
                    }

                }

            })

    }
}
