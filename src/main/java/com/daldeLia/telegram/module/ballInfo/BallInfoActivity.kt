/*
 * Shows a live match or anchor stream: a danmaku video player on top and a tab strip that swaps
 * the chat room, match data, odds, analysis, anchor and live list fragments in one container.
 * initData reads the intent extras, builds the tab titles, starts playback if a url was passed and
 * requests the room detail. The detail response fills the url, roomId and friend state, and it may
 * rebuild the tabs and the match fragment. LivePresenter pushes socket updates through the
 * LiveView callbacks, which pass them to the match or odds fragment on the UI thread. EventBus
 * events drive danmaku, friend state and reconnection, and closeVideoAndExit releases the player
 * and may hand the stream to a floating window.
 */
package com.daldeLia.telegram.module.ballInfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseNoFlagAct
import com.daldeLia.telegram.core.isGuest
import com.daldeLia.telegram.entity.FootBallLiveData
import com.daldeLia.telegram.entity.SocketOddsData
import com.daldeLia.telegram.entity.live.LiveDetailsData
import app.ui.LiveDataListener
import app.ui.SelectionListener
import com.daldeLia.telegram.net.NetUtils
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.DanmakuVideoPlayer
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import app.analysis.AnalysisWebFragment
import app.analysis.LivePresenter
import app.cast.CastController
import app.cast.PlaybackCallback
import app.view.LiveView
import app.dialog.FloatingWindowDialog
import app.event.LoginSuccessEvent
import app.event.MsgEvent
import app.event.NamesWithIndex
import app.event.NetChangeEvent
import app.event.SocketTypeEvent
import app.keyboard.KeyboardWatcher
import app.common.PrefsStore
import app.network.ResultHandler
import app.network.ServerUrls
import app.ui.binding.VideoTabsBinding
import app.voice.helper.showFloatVideoWindow
import app.util.DisplayUtils
import app.floatwindow.CallManager
import listener.DevicesListener
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.daldeLia.telegram.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Implements LiveView so the presenter created at field initialization can call back with
 * connection state, live data, json updates and odds.
 */
class BallInfoActivity : BaseNoFlagAct() , LiveView {

    // UI Components & Managers
    private val presenter = LivePresenter(this, this)
    /**
     * Assigned in createContentView; every method that touches views assumes that has already run.
     */
    private lateinit var _binding: VideoTabsBinding
    /**
     * Created on first open in deviceListener.onOpenDevices; onRefreshDevices, onCloseDevices and
     * the casting branch of fetchLiveDetail use it without an isInitialized check.
     */
    private lateinit var screenDevice: CastController // 投屏设备Manager
    /**
     * Created disabled in initData and enabled in onPrepared; the lock button turns it off and on.
     */
    private var orientationUtils: OrientationUtils? = null // 重力感应器Manager
    /**
     * Watches window.decorView; its shown and hidden callbacks go to the chat room fragment in
     * initListener.
     */
    private lateinit var manager: KeyboardWatcher // 软盘弹出Manager

    // Fragment Instances
    private val groupRoom: ChatRoomFrag by lazy { ChatRoomFrag() }
    /**
     * The lazy fragments are created on first access, which for odds and analysis happens in
     * initData setup calls, before showFragment ever adds them to the container.
     */
    private val oddsFrag: OddsFrag by lazy { OddsFrag() }
    private val analyst: AnalysisWebFragment by lazy { AnalysisWebFragment() }
    private val anchor: AnchorInfoFrag by lazy { AnchorInfoFrag() }
    private val live: LeagueListFrag by lazy { LeagueListFrag() }
    /**
     * Assigned only for match type "1" (MatchFootStatusFrag) or "2" (MatchBasketStatusFrag). Every
     * use checks ::match.isInitialized, except showFragment, which reaches it only through the
     * match tab that exists for those same two types.
     */
    private lateinit var match: Fragment
    /**
     * Holds the fragment to hide on the next showFragment call.
     */
    private var currentFragment: Fragment? = null // 当前显示的Fragment

    // Initial Parameters
    private var memberId: String? = null
    private var matchId: String? = null
    private var matchType: String? = null
    private var initialState: Int = 0
    /**
     * Tab labels in display order; their count (3, 4 or 6) tells onTabSelected how to map
     * positions to BallType.
     */
    private lateinit var titles: Array<String>

    // Data
    private var url: String? = null
    /**
     * Cast target from the detail response, passed to CastController.connect and playMedia.
     */
    private var screenUrl: String? = null
    /**
     * Builds the "room-<id>" channel name for the NamesWithIndex join and leave events and for
     * filtering MsgEvent danmaku.
     */
    private var roomId: String? = null
    private var friendUid: String? = null
    /**
     * Holds 0 or 1; set from detail responses and from addFriend/removeFriend socket events, then
     * pushed to the chat room and anchor fragments.
     */
    private var friendStatus = 0
    /**
     * Stream state from the detail response or from presenter onStateChanged; onPlayError retries
     * with the system player only when it is positive.
     */
    private var errorCode = 0 // 赛事状态

    // 播放器配置
    private val playerHeaders = hashMapOf("referer" to ServerUrls.LIVE_REFERER)
    /**
     * One builder shared by initData and fetchLiveDetail: each build(...) applies the current
     * options and url to the given player, so the callbacks registered in initData also apply to
     * later builds.
     */
    private val videoBuilder = GSYVideoOptionBuilder()
        .setRotateViewAuto(false)
        .setLockLand(false)
        .setAutoFullWithSize(false)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setCacheWithPlay(false)
        .setIsTouchWiget(false)
        .setSoundTouch(false)
        .setHideKey(true)
        .setMapHeadData(playerHeaders)
        .setStartAfterPrepared(true)
        .setIsTouchWigetFull(false)

    // State Flags
    private var isPaused = false
    private var isFullScreen = false
    private var isFullWindow = false

    // region 生命周期 & 初始化


    override fun createContentView() = VideoTabsBinding.inflate(layoutInflater).also {
        // Stores the inflated binding before returning its root as the content view.
        _binding = it
    }.root

    override fun initView() {
        // Gives GSYVideoManager this activity as context before any player is built.
        GSYVideoManager.instance().initContext(this)
        // 键盘监听
        manager = KeyboardWatcher(window.decorView, false)
    }

    /**
     * The order matters: EventBus registration and the player callbacks come first, then the
     * intent extras, the tabs and the default chat room. Playback and the detail request come last
     * because the response handler relies on all of them.
     */
    override fun initData() {
        EventBus.getDefault().register(this)

        _binding.let { bind ->
            // 初始化传感器
            orientationUtils = OrientationUtils(this, bind.videoPlayer).apply {
                // Kept off until onPrepared, so the sensor cannot rotate into fullscreen before a
                // stream is ready.
                isEnable = false
            }

            // 配置播放器回调
            videoBuilder.apply {
                setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPlayError(url: String?, vararg objects: Any?) {
                          // The callback can arrive while the activity is finishing; the views are
                          // not touched then.
                          if(isFinishing || isDestroyed) return
                        bind.header.visibility = View.VISIBLE
                        // Falls back to the system MediaPlayer only when the state is positive,
                        // the network is up, the url matches videoUrlPattern or is an http url,
                        // and the current manager is not already SystemPlayerManager. Example: an
                        // .m3u8 stream failing on another core switches once and restarts; a
                        // second failure does not retry, because the manager check no longer
                        // passes.
                        if (errorCode > 0 && DisplayUtils.isNetworkAvailable(this@BallInfoActivity)
                            && !TextUtils.isEmpty(this@BallInfoActivity.url)
                        ) {
                            // 切换播放内核后重新播放
                            if ((Pattern.compile(videoUrlPattern).matcher(this@BallInfoActivity.url ?: "").find()
                                        || NetUtils.isHttpUrl(this@BallInfoActivity.url))
                                && PlayerFactory.getPlayManager() !is SystemPlayerManager
                            ) {
                                // PlayerFactory is static, so the switch also applies to players
                                // created later in the process.
                                PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
                                getPlayer()?.startPlayLogic()
                            }
                        }
                    }

                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        // Returns to portrait and, while casting (isPaused), shows the pause
                        // overlay again on the embedded player, because leaving fullscreen swaps
                        // the player view.
                        orientationUtils?.backToProtVideo()
                        if (isPaused) (getPlayer() as DanmakuVideoPlayer).showPauseState()
                    }

                    // The fullscreen player is a separate instance, so the cast listener has to be
                    // attached to it each time fullscreen opens.
                    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                        (bind.videoPlayer.fullWindowPlayer as DanmakuVideoPlayer).setOnDevicesListener(deviceListener)
                    }

                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        // Only a prepared stream enables rotation; danmaku are then loaded on
                        // whichever player getPlayer returns, the fullscreen one if open.
                        orientationUtils?.isEnable = true
                        isFullScreen = true
                        (getPlayer() as DanmakuVideoPlayer).let { it.loadDanmaku(it) }
                    }

                })
                // Locking the screen disables sensor rotation; unlocking enables it again.
                setLockClickListener { _, lock ->
                    orientationUtils?.isEnable = !lock
                }
            }

            // 解析Intent参数
            matchId = intent.getStringExtra("id")
            // Any extra may be missing; when both matchId and matchType are null, the anchor
            // detail request is made instead of the match one.
            url = intent.getStringExtra("url")
            matchType = intent.getStringExtra("type")
            memberId = intent.getStringExtra("memberId")
            initialState = intent.getIntExtra("state", 0)

            // 设置Tabs
            titles = if (matchType == "1" || matchType == "2") {
                // Match types "1" and "2" get the match data tab; guests see four tabs without
                // odds and analysis, others see six. Every other type, null included, gets three
                // tabs.
                if (isGuest()) {
                    arrayOf(
                        getString(R.string.chatRoom),
                        getString(R.string.matchData),
                        getString(R.string.anchor),
                        getString(R.string.liveList)
                    )
                } else {
                    arrayOf(
                        getString(R.string.chatRoom),
                        getString(R.string.matchData),
                        getString(R.string.odds),
                        getString(R.string.analysis),
                        getString(R.string.anchor),
                        getString(R.string.liveList)
                    )
                }
            } else {
                arrayOf(
                    getString(R.string.chatRoom),
                    getString(R.string.anchor),
                    getString(R.string.liveList)
                )
            }
            // fetchLiveDetail calls this again when the response reveals a match type.
            setupTabs()

            // 默认显示聊天室
            showFragment(BallType.Room)

            // 播放视频
            if (!TextUtils.isEmpty(url)) {
                // Playback starts right away with the intent url; fetchLiveDetail later rebuilds
                // the player with the url from the response.
                videoBuilder.setUrl(url).build(bind.videoPlayer)
                bind.videoPlayer.startPlayLogic()
            }

            // 初始化比赛状态Fragment
            if (matchType == "2") {
                // Other types leave match uninitialized, and later callers check
                // ::match.isInitialized before using it.
                match=MatchBasketStatusFrag()
            }
            if (matchType == "1") {
                match=MatchFootStatusFrag()
            }
            // The match id reaches the match fragment through LiveDataListener.onError.
            if (::match.isInitialized) {
                (match as  LiveDataListener).onError(matchId)
            }
            // 初始化赔率Fragment
            oddsFrag.setTournamentAndType(matchId, matchType)
            // 初始化分析Fragment
            analyst.setMatchInfo(matchId, matchType)
            // 请求房间信息，这会触发Fragment的创建和数据的填充
            if (matchId != null || matchType != null) {
                // Type 0 requests the match detail, and the socket session starts at once. With
                // both values null, type 1 requests the anchor detail, and the session starts only
                // if the response reveals a football or basketball match.
                fetchLiveDetail(0)
                presenter.startSession(matchType, matchId)
            }else {
                // matchId 和 matchType 都为空，请求主播直播详情
                fetchLiveDetail(1)
            }

        }
    }

    /**
     * 设置Tab布局
     */
    private fun setupTabs() {
        // Clears the existing tabs first, so repeated calls replace the set instead of appending
        // to it.
        _binding.let { bind ->
            bind.tabs.removeAllTabs()
            titles.forEachIndexed { _, title ->
                bind.tabs.addTab(bind.tabs.newTab().setText(title))
            }
        }
    }

    override fun initListener() {
        _binding.apply {
            // 投屏监听
            videoPlayer.setOnDevicesListener(deviceListener)
            // 布局完成后默认选中第一个Tab
            tabs.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself, so tab 0 is selected after the first layout pass only and
                    // not on every relayout.
                    tabs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    tabs.getTabAt(0)?.select()
                }
            })
            // Tab选择监听
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab positions map to BallType by titles.size and must match the title arrays
                    // built in initData and fetchLiveDetail. 3 titles is the non-match layout; 4
                    // (pro) and 6 share the else branch, so positions 2 and 3 depend on
                    // isGuest().
                    when (titles.size) {
                        3 -> {
                            val ballType = when (tab?.position) {
                                0 -> BallType.Room
                                1 -> BallType.Anchor
                                2 -> BallType.Live
                                else -> BallType.Room
                            }
                            showFragment(ballType)
                        }
                        else -> {
                            val ballType = when (tab?.position) {
                                0 -> BallType.Room
                                1 -> BallType.Match
                                // Example: at position 3 a non-guest gets Analyst, while a guest,
                                // whose titles end with anchor and liveList, gets Live.
                                2 -> if (isGuest()) BallType.Anchor else BallType.Odds
                                3 -> if (isGuest()) BallType.Live else BallType.Analyst
                                4 -> BallType.Anchor
                                5 -> BallType.Live
                                else -> BallType.Room
                            }
                            showFragment(ballType)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // 返回按钮点击
            backContainer.setOnClickListener { closeVideoAndExit() }

            // 全屏按钮点击
            videoPlayer.fullscreenButton.setOnClickListener {
                // Rotates first, then opens the fullscreen window; the two true flags are GSY's
                // action bar and status bar arguments.
                orientationUtils?.resolveByClick()
                videoPlayer.startWindowFullscreen(this@BallInfoActivity, true, true)
            }


            // 控制栏显示状态监听
            videoPlayer.setOnControlStatusListener { visible ->
                header.visibility = if (visible) View.VISIBLE else View.GONE
            }

            // 键盘显示/隐藏监听
            manager.addListener(object : KeyboardWatcher.KeyboardListener {
                override fun onKeyboardShown(height: Int, isShow: Boolean) {
                    // Keyboard visibility goes to the chat room fragment through
                    // SelectionListener; the second argument is always 0 here.
                    liveDataListenerOf().onSelected(true, 0)
                }

                override fun onKeyboardHidden() {
                    liveDataListenerOf().onSelected(false, 0)
                }
            })
        }
    }

    fun shouldBlockAccess(): Boolean {
         return App.debugMode
    }

    // endregion

    // region LiveView 接口回调实现

    override fun onConnected() {
        // Presenter callbacks can come off the main thread, after destruction or before any match
        // fragment exists, so it returns early in those cases and otherwise posts to the UI
        // thread.
        if(!::match.isInitialized || isDestroyed) return
        runOnUiThread {
            (match as LiveDataListener).onEmpty()
        }
    }

    /**
     * Like the other LiveView callbacks, the forwarding is wrapped in runOnUiThread because the
     * presenter can deliver socket data on another thread.
     */
    override fun onLiveData(data: FootBallLiveData.TLiveData) = runOnUiThread {
        if (::match.isInitialized) {
            (match as LiveDataListener).onLiveData(data)
        }
    }

    override fun updateData(json: JSONObject, type: Int) = runOnUiThread {
        if (::match.isInitialized) {
            (match as LiveDataListener).onJson(json)
        }
    }

    /**
     * Odds go to oddsFrag even if its tab was never shown; the lazy property creates it on first
     * access.
     */
    override fun onOdds(socketOddData: SocketOddsData) = runOnUiThread {
        oddsFrag.onSocketUpdate(socketOddData)
    }

    override fun onStateChanged(code: Int) = runOnUiThread {
        // Stored for the retry check in onPlayError; -1 also sets error type 4 on the current
        // player, the same value fetchLiveDetail uses for state -1.
        errorCode = code
        when (code) {
            -1 -> {
                (getPlayer() as DanmakuVideoPlayer).setErrorType(4)
            }
        }
    }

    // endregion

    // region 事件处理

    private fun getPlayer(): GSYVideoPlayer? {
        // Prefers the fullscreen player when one is open, so pause, resume, danmaku and release
        // act on the visible player; any exception falls back to the embedded one.
        return try {
            if (_binding.videoPlayer.fullWindowPlayer != null) {
                _binding.videoPlayer.fullWindowPlayer
            } else {
                _binding.videoPlayer
            }
        } catch (e: Exception) {
            _binding.videoPlayer
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginSuccessEvent) {
        // After login the friend state is fetched again and the room join event (index 0) is
        // posted again; closeVideoAndExit posts index 1 for the same channel.
        if (event.isLogin) {
            //登录成功后更新房间状态
            fetchMatchDetail()
            EventBus.getDefault().post(
                NamesWithIndex(
                    arrayOf("room-$roomId"),
                    0
                )
            )
        }
    }

    /**
     * 返回键处理
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Restores portrait first. If a fullscreen window was open, backFromWindowFull closes it
        // and the activity stays; otherwise the full exit path runs. super is not called, so
        // closeVideoAndExit is what finishes the activity.
        orientationUtils?.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) return
        closeVideoAndExit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the player enter or leave fullscreen on rotation, using the state held by
        // orientationUtils.
        _binding.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    override fun onDestroy() {
        // Releases whichever player is current before the activity's own teardown; the sensor,
        // presenter and EventBus are released afterwards.
        getPlayer()?.release()
        super.onDestroy()
        orientationUtils?.releaseListener()
        presenter.release()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetEvent(event: NetChangeEvent) {
        if (DisplayUtils.isNetworkAvailable(this)) {
            // Reconnects only on a change from offline to online; repeated connected events do
            // nothing.
            if (!isNetworkConnected) {
                presenter.reconnect()
            }
            isNetworkConnected = true
        } else {
            isNetworkConnected = false
        }
    }

    override fun onPause() {
        getPlayer()?.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        try {
            // Closes the floating video window on return to this screen; any error from that is
            // ignored.
            CallManager.removeWindow("float_window_video")
        } catch (e: Exception) {
        }
        // While casting, local playback is not restarted.
        if (!isPaused) {
            getPlayer()?.startPlayLogic()
        }
        super.onResume()
    }

    /**
     * 房间消息，非系统消息显示为弹幕
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomEvent(event: MsgEvent) {
        try {
            // Only messages for this room's channel whose content_type is not "system" become
            // danmaku.
            if (event.msg.roomId == "room-$roomId" && event.msg.content_type != "system") {
                (getPlayer()!! as DanmakuVideoPlayer).sendDanmaku(event.msg.content)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 显示Fragment
     */
    private fun showFragment(type: BallType) {
        // Fragments are added once and after that only hidden or shown, so each keeps its state
        // across tab switches.
        val transaction = supportFragmentManager.beginTransaction()

        // 隐藏当前显示的Fragment
        currentFragment?.let {
            transaction.hide(it)
        }

        // 根据类型获取Fragment
        val fragmentToShow = when (type) {
            BallType.Match -> match
            BallType.Room -> groupRoom
            BallType.Odds -> oddsFrag
            BallType.Anchor -> anchor
            BallType.Live -> live
            BallType.Analyst -> analyst
        }

        currentFragment = fragmentToShow

        // 如果Fragment未被添加，则添加它
        if (!fragmentToShow.isAdded) {
            transaction.add(_binding.frontContainer.id, fragmentToShow)
        }

        // 显示新的Fragment
        transaction.show(fragmentToShow)

        // executePendingTransactions right after commit attaches the fragment before the caller
        // continues.
        transaction.commit()

        // 确保UI刷新
        supportFragmentManager.executePendingTransactions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriendEvent(event: SocketTypeEvent) {
        // Only events for the current friendUid count; both fragments receive the new 0 or 1 mode.
        if (event.type == "addFriend" && event.bean?.uid == friendUid) {
            friendStatus = 1
            groupRoom.updateMode(friendStatus)
            anchor.setMode(friendStatus)
        } else if (event.type == "removeFriend" && event.bean?.uid == friendUid) {
            friendStatus = 0
            groupRoom.updateMode(friendStatus)
            anchor.setMode(friendStatus)
        }
    }

    private fun liveDataListenerOf(): SelectionListener {
       // A chat room fragment that does not implement SelectionListener makes this cast throw
       // ClassCastException.
       return groupRoom as SelectionListener
    }

    /**
     * Picks one of three exits: a direct release when isFullWindow is set; a permission dialog
     * when a playing stream could go to a floating window but overlays are not allowed; or a
     * release followed by an optional floating window. Example: playing, floatingEnable true,
     * floatingWindowPermission false and overlays not granted shows the dialog, and the activity
     * finishes only on confirm.
     */
    private fun closeVideoAndExit() {

        // Posts the leave event (index 1) for this room's channel before teardown.
        roomId?.let {
            EventBus.getDefault().post(
                NamesWithIndex(
                    arrayOf("room-$it"),
                    1
                )
            )
        }
        try{
            // Failures while releasing the analysis WebView are ignored, so the exit continues.
            analyst.releaseWebView()
        }catch (e:Exception){
        }
        // 小窗模式下直接关闭
        if (isFullWindow) {
            getPlayer()?.release()
            try {
                _binding.videoPlayer.gsyVideoManager?.releaseMediaPlayer()
                _binding.videoPlayer.onVideoReset()
                (getPlayer() as DanmakuVideoPlayer).let { it.releaseDanmaku(it) }
                getPlayer()?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
            return
        }

        // 悬浮窗权限处理
        try {
            if (!isPaused) {
                val isPlaying = _binding.videoPlayer.isInPlayingState
                val floatingEnabled = PrefsStore.getBoolean(this,"floatingEnable", true)
                val floatingPermission =
                    PrefsStore.getBoolean(this,"floatingWindowPermission", false)

                // floatingEnable defaults to true and floatingWindowPermission to false, so with
                // no saved preferences only the playing state and the system overlay permission
                // decide.
                if (isPlaying && floatingEnabled && !floatingPermission && !canDrawOverlays(this)) {
                    FloatingWindowDialog(this).setOnConfirmListener { _ ->
                        try {
                            _binding.videoPlayer.gsyVideoManager?.releaseMediaPlayer()
                            _binding.videoPlayer.onVideoReset()
                            (getPlayer() as DanmakuVideoPlayer).let { it.releaseDanmaku(it) }
                            getPlayer()?.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        finish()
                    }.show()
                    return
                }
            }
        } catch (_: Exception) {
        }

        // 记录是否正在播放
        val isPlaying = _binding.videoPlayer.isInPlayingState

        // 释放视频播放资源
        try {
            // The playing state is read just above because this reset clears it; the floating
            // window receives only the url and the ids, not this player.
            _binding.videoPlayer.gsyVideoManager?.releaseMediaPlayer()
            _binding.videoPlayer.onVideoReset()
            (getPlayer() as DanmakuVideoPlayer).let { it.releaseDanmaku(it) }
            getPlayer()?.release()
        } catch (_: Exception) {
        }

        // 悬浮窗显示
        try {
            // The floating window opens only when not casting, the stream was playing, overlays
            // are allowed, the url matches the video pattern or is an http url, and floatingEnable
            // is set.
            if (!isPaused && isPlaying && canDrawOverlays(this)) {
                if (Pattern.compile(videoUrlPattern).matcher(url ?: "")
                        .find() || NetUtils.isHttpUrl(url)
                ) {
                    val enabled = PrefsStore.getBoolean(this,"floatingEnable", true)
                    if (enabled) {
                        showFloatVideoWindow(
                            url,
                            matchId,
                            matchType ,
                            memberId
                        )
                    }
                }
            }
        } catch (_: Exception) {
        }
        // finish runs whether or not the floating window was opened.
        finish()
    }

    /**
     * 获取直播详情
     */
    private fun fetchLiveDetail(type: Int) {
        _binding.contentLayout.showLoading()
        // Example: type 0 with matchType "1", matchId "42" and memberId "7" gives
        // match/1/detail/42?member_id=7, and type 1 gives anchor/live/detail?member_id=7. A null
        // memberId is appended as the text "null".
        var url = when (type) {
            0 -> "match/$matchType/detail/$matchId?member_id="
            else -> "anchor/live/detail?member_id="
        }
        url += memberId
        OkClientHelper.getWithActivity(
            this,
            url,
            LiveDetailsData::class.java,
            object : ResultHandler {
                // Both callbacks replace the loading view; the payload is read only in onFailure,
                // and only code 200 is applied.
                override fun onSuccess(success: Any?) {
                    _binding.contentLayout.showContent()
                }

                override fun onFailure(success: Any?) {
                    _binding.contentLayout.showContent()
                    val result = success as LiveDetailsData
                    if (result.code == 200) {
                        anchor.setMode(result.data.detail.is_friend)
                        anchor.setMemberId(result.data.detail.member_id)
                        errorCode = result.data.detail.state
                        // Anchor-only entry: the response supplies the type and the tournament_id
                        // of the first more entry. If that makes it a football or basketball
                        // match, the match fragment, odds, analysis and socket session are set up
                        // here and the tabs are rebuilt.
                        if (matchType == null || matchId == null) {
                            matchType = result.data.detail.type
                            try {
                                // A null or empty more list leaves matchId null.
                                matchId =
                                    (success as LiveDetailsData).data.more?.get(0)?.tournament_id
                            } catch (_: Exception) {
                            }
                            if (!::match.isInitialized && (matchType == "1" || matchType == "2")) {
                                if (matchType == "2") {
                                    match=MatchBasketStatusFrag()
                                }
                                if (matchType == "1") {
                                    match=MatchFootStatusFrag()
                                }
                                (match as LiveDataListener).onError(matchId)
                                // 初始化赔率Fragment
                                oddsFrag.setTournamentAndType(matchId, matchType)

                                // 初始化分析Fragment
                                analyst.setMatchInfo(matchId, matchType)
                                presenter.startSession(matchType, matchId)
                            }
                            if (matchType == "1" || matchType == "2") {
                                titles = if (isGuest()) {
                                    arrayOf(
                                        getString(R.string.chatRoom),
                                        getString(R.string.matchData),
                                        getString(R.string.anchor),
                                        getString(R.string.liveList)
                                    )
                                } else {
                                    arrayOf(
                                        getString(R.string.chatRoom),
                                        getString(R.string.matchData),
                                        getString(R.string.odds),
                                        getString(R.string.analysis),
                                        getString(R.string.anchor),
                                        getString(R.string.liveList)
                                    )
                                }
                                setupTabs()
                            }
                        }
                        friendStatus = result.data.detail.is_friend
                        // A null url is stored as "1", which is not empty; the player is still
                        // marked with error type 3 below.
                        this@BallInfoActivity.url = result.data.detail.url ?: "1"
                        screenUrl = result.data.detail.screen_url
                        roomId = result.data.detail.room_id
                        friendUid = result.data.detail.uid

                        if(::match.isInitialized){
                            (match as LiveDataListener).onCode(result.data.detail.state)
                        }
                        groupRoom.openRoom(
                            result.data.detail.room_id,
                            result.data.detail.member_id,
                            result.data.detail.is_friend,
                            result.data.detail.uid,
                            result.data.detail.face,
                            result.data.detail.nickname
                        )
                        live.updateUsers(result.data.more, result.data.detail)
                        // Joins this room's channel with index 0; closeVideoAndExit posts index 1
                        // for the same name.
                        EventBus.getDefault().post(
                            NamesWithIndex(
                                arrayOf("room-${result.data.detail.room_id}"),
                                0
                            )
                        )
                        // State 0 maps to error type 2, -1 to 4 and any other value to 1, and a
                        // null url then overrides it with 3. Example: state 1 with a null url ends
                        // at 3.
                        when (result.data.detail.state) {
                            0 -> _binding.videoPlayer.setErrorType(2)
                            -1 -> _binding.videoPlayer.setErrorType(4)
                            else -> _binding.videoPlayer.setErrorType(1)
                        }
                        if (result.data.detail.url == null) _binding.videoPlayer.setErrorType(3)

                        // Rebuilds the player with the url from the response, keeping the
                        // callbacks already set on the builder.
                        videoBuilder.setUrl(this@BallInfoActivity.url).setCacheWithPlay(false)
                            .setVideoTitle("").build(_binding.videoPlayer)

                        // isPaused becomes true only through the cast start callback, so
                        // screenDevice exists here, and the screen url goes to the cast device
                        // instead of restarting local playback.
                        if (isPaused) {
                            screenDevice.playMedia(screenUrl)
                        } else {
                            _binding.videoPlayer.startPlayLogic()
                        }
                    }
                }
            })
    }


    /**
     * 刷新好友状态
     */
    private fun fetchMatchDetail() {
        // Calls the same match detail endpoint as fetchLiveDetail, but refreshes only the friend
        // state, again reading the payload in onFailure.
        OkClientHelper.getWithActivity(
            this,
            "match/$matchType/detail/$matchId?member_id=$memberId",
            LiveDetailsData::class.java,
            object : ResultHandler {
                override fun onSuccess(success: Any?) {}
                override fun onFailure(success: Any?) {
                    _binding.contentLayout.showContent()
                    val result = success as LiveDetailsData
                    if (result.code == 200) {
                        anchor.setMode(result.data.detail.is_friend)
                        friendStatus = result.data.detail.is_friend
                        groupRoom.updateMode(friendStatus)
                    }
                }
            }
        )
    }

    // endregion

    // region 工具类和配置

    /**
     * 投屏设备监听器
     */
    private val deviceListener = object : DevicesListener {
        override fun onRefreshDevices() {
            screenDevice.connect(screenUrl)
        }

        override fun onOpenDevices() {
            // If construction throws, the controller stays uninitialized and connect is skipped.
            if (!::screenDevice.isInitialized) {
                try {
                    screenDevice = CastController(this@BallInfoActivity)
                    screenDevice.setListener(danmakuListener)
                } catch (_: Exception) {
                }
            }
            if (::screenDevice.isInitialized) screenDevice.connect(screenUrl)
        }

        override fun onCloseDevices() {
            // Clearing the casting flag lets onResume restart local playback and allows the
            // floating window on exit.
            isPaused = false
            screenDevice.closeDevice()
            getPlayer()?.findViewById<View>(R.id.castLayout)?.visibility = View.GONE
        }
    }

    /**
     * 投屏播放回调
     */
    private val danmakuListener = object : PlaybackCallback {
        override fun onCastStop() {
            isPaused = false
            (getPlayer() as DanmakuVideoPlayer).hidePauseState()
        }

        override fun onCastStart() {
            // Here isPaused means the stream is casting: it blocks restarts in onResume, skips the
            // floating window on exit and routes new urls to the cast device.
            isPaused = true
            (getPlayer() as DanmakuVideoPlayer).showPauseState()
        }
    }

    private fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    // endregion

    companion object {
        // Searched anywhere in the url with find(); together with NetUtils.isHttpUrl it decides
        // both the system player retry and the floating window.
        private const val videoUrlPattern = "(.mp4|.flv|avi|rm|rmvb|wmv|.m3u8|rtmp:)"
    }

    /**
     * Starts true, so the first connected NetChangeEvent does not trigger a reconnect.
     */
    private var isNetworkConnected: Boolean = true
}
