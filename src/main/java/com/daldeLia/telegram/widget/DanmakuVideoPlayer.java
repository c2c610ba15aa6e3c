/*
 * Extends the GSY standard video player with a scrolling comment layer (DanmakuView), an error
 * panel, a devices hint and cast controls. init binds these views and configures the comment
 * context. onPrepared then prepares the comment view with an empty parser, and its prepared
 * callback starts the view and applies the visibility saved under "barrageEnable". Playback pause
 * and resume are mirrored onto the comment layer. When the player goes fullscreen, the new player
 * instance receives the show flag and position. On return, the flag is copied back and the
 * fullscreen instance's comment view is released. Device and control clicks are forwarded to an
 * optional DevicesListener, and control-bar visibility is reported to an optional
 * ControlStatusListener.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.util.DisplayUtils;

import listener.ControlStatusListener;
import listener.DevicesListener;

import java.io.File;
import java.util.HashMap;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

import com.daldeLia.telegram.R;

import app.live.adapter.DanmakuVisibilityListener;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;

import app.common.PrefsStore;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuVideoPlayer extends StandardGSYVideoPlayer {
    public IDanmakuView danmakuView;
    /**
     * Produces an empty comment set, so the layer starts blank and only sendDanmaku adds items.
     * Its displayer also supplies the density used for text size.
     */
    public BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        public Danmakus parse() {
            return new Danmakus();
        }
    };
    public DanmakuContext danmakuContext;
    /**
     * -1 means no pending position; startWindowFullscreen sets it on the new player and the
     * prepared callback clears it.
     */
    public long danmakuStartSeekPosition = -1;
    /**
     * Whether comments are visible; it is persisted under "barrageEnable" and applied to the view
     * only through scheduleDanmakuSync.
     */
    public boolean danmakuShow = true;
    /**
     * Set by releasePlayer so that onCompletion does not release the comment view a second time.
     */
    public boolean released = false;

    public DanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DanmakuVideoPlayer(Context context) {
        super(context);
    }

    public DanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onDevicesClick(View view) {
        if (devicesListener != null) {
            devicesListener.onOpenDevices();
        }
    }

    /**
     * The two control buttons share this handler and are told apart by view id; the primary button
     * refreshes devices and the secondary closes them.
     */
    private void onControlClick(View view) {
        if (view.getId() == R.id.control_primary) {
            if (devicesListener != null) {
                devicesListener.onRefreshDevices();
            }
        } else if (view.getId() == R.id.control_secondary) {
            if (devicesListener != null) {
                devicesListener.onCloseDevices();
            }
        }
    }

    /**
     * Flips visibility, keeps the toggle's selected state and the stored preference in step, then
     * applies the change on a later UI pass.
     */
    private void onBarrageClick(View view) {
        danmakuShow = !danmakuShow;
        view.setSelected(danmakuShow);
        PrefsStore.putBoolean(getContext(), "barrageEnable", danmakuShow);
        scheduleDanmakuSync();
    }

    public ControlStatusListener controlStatusListener;
    public DevicesListener devicesListener;

    @Override
    public boolean backFromFull(Context context) {
        return super.backFromFull(context);
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
        findViewById(R.id.devices_hint).setVisibility(INVISIBLE);

    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // The devices hint appears only while playing and while the error panel is hidden; the
        // same check recurs in the other changeUiTo* overrides.
        if (errorLayout.getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.devices_hint).setVisibility(VISIBLE);
        }
        // A finished video shows the error panel with the icon for the current errorType.
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            showErrorState();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (errorLayout.getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.devices_hint).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (errorLayout.getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.devices_hint).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(true);
        }
        if (errorLayout.getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.devices_hint).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        findViewById(R.id.devices_hint).setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        if (errorLayout.getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.devices_hint).setVisibility(VISIBLE);
        }
    }

    /**
     * super toggles playback first, so the state read afterwards is the new one; comments resume
     * when play starts and pause when playback pauses.
     */
    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            resumeDanmaku();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            pauseDanmaku();
        }
    }

    /**
     * Carries videoFile across when the player is cloned, for example into the fullscreen
     * instance.
     */
    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        ((DanmakuVideoPlayer) to).videoFile = ((DanmakuVideoPlayer) from).videoFile;
        super.cloneParams(from, to);
    }

    /**
     * Creates a white comment from the user's text and queues it on the live view. Any failure,
     * such as a null context or text, is caught and printed instead of thrown.
     */
    public void sendDanmaku(String text) {
        try {
            BaseDanmaku danmakuItem = danmakuContext.mDanmakuFactory.createDanmaku(1);
            if (danmakuItem != null && danmakuView != null) {
                // Longer text is cut; a 45-character message keeps its first 30 characters.
                int maxLength = 30;
                if(text.length() > maxLength){
                    text = text.substring(0, maxLength);
                }

                danmakuItem.text = text;
                danmakuItem.padding = 5;
                danmakuItem.priority = 8;
                danmakuItem.isLive = false;
                danmakuItem.flags = 0;
                // Timed 500 after the view's current time, so the item enters just ahead of the
                // present position.
                danmakuItem.setTime(danmakuView.getCurrentTime() + 500);
                // 13 is scaled by display density; at density 3 the size is 39.
                danmakuItem.textSize = 13.0F * (parser.getDisplayer().getDensity());
                danmakuItem.textColor = Color.WHITE;
                danmakuItem.textShadowColor = 0;
                danmakuItem.borderColor = 0;
                danmakuView.addDanmaku(danmakuItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getDanmaKuShow() {
        return danmakuShow;
    }

    public DanmakuContext getDanmakuContext() {
        return danmakuContext;
    }

    public long getDanmakuStartSeekPosition() {
        return danmakuStartSeekPosition;
    }

    public IDanmakuView getDanmakuView() {
        return danmakuView;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_enlarge;
    }

    @Override
    public int getLayoutId() {
        return R.layout.danmaku_video_player;
    }

    public BaseDanmakuParser getParser() {
        return parser;
    }

    public final void adjustHeight() {
        int screenWidth = DisplayUtils.getScreenWidth(this.getContext());
        int screenHeight = DisplayUtils.getScreenHeight(this.getContext());
        // Height is about 0.5629 of the shorter screen side, rounded; a 1080px side gives 1080 *
        // 0.5629 + 0.5 = 608.43, truncated to 608.
        getLayoutParams().height = (int) (Math.min(screenWidth, screenHeight) * 0.5629f + 0.5f);
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
        findViewById(R.id.devices_hint).setVisibility(INVISIBLE);
    }

    public void pauseDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * super.init inflates getLayoutId(), so every findViewById here depends on that layout
     * containing these ids.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        // The stored preference defaults to showing comments.
        danmakuShow = PrefsStore.getBoolean(context, "barrageEnable", true);
        danmakuView = (DanmakuView) findViewById(R.id.danmaku_view);
        errorLayout = findViewById(R.id.error_layout);
        errorIcon = (ImageView) findViewById(R.id.error_icon);
        hintView = findViewById(R.id.devices_hint);
        ((ImageView) findViewById(R.id.enlarge_icon)).setImageResource(R.drawable.ic_enlarge);
        // Must run after danmakuView is found, because the visibility listener and the callback
        // are bound to that view.
        initDanmaku();
        findViewById(R.id.devices_hint).setOnClickListener(this::onDevicesClick);
        findViewById(R.id.control_primary).setOnClickListener(this::onControlClick);
        findViewById(R.id.control_secondary).setOnClickListener(this::onControlClick);
        findViewById(R.id.barrage_toggle).setSelected(danmakuShow);
        findViewById(R.id.barrage_toggle).setOnClickListener(this::onBarrageClick);
    }

    public void resumeDanmaku() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void hideLoading() {
        errorLayout.setVisibility(GONE);
    }

    public final void initDanmaku() {
        // Caps the line count for comment type key 1 at 7 lines.
        HashMap<Integer, Integer> maxLine = new HashMap<>();
        maxLine.put(1, 7);

        // Enables overlap prevention for type keys 1 and 5.
        HashMap<Integer, Boolean> overlappingAllowed = new HashMap<>();
        overlappingAllowed.put(1, true);
        overlappingAllowed.put(5, true);

        DanmakuVisibilityListener listener = new DanmakuVisibilityListener(danmakuView);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, 3.0F)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SimpleTextCacheStuffer(), listener)
                .setMaximumLines(maxLine)
                .preventOverlapping(overlappingAllowed);

        if (danmakuView != null) {
            danmakuView.showFps(false);
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void drawingFinished() {
                    // No action needed
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                    // No action needed here
                }

                // Runs once the comment view has parsed the parser's data. It starts rendering,
                // clears any pending seek position and re-reads the stored visibility before
                // applying it.
                @Override
                public void prepared() {
                    if (getDanmakuView() != null) {
                        getDanmakuView().start();
                        if (getDanmakuStartSeekPosition() != -1) {
                            setDanmakuStartSeekPosition(-1);
                        }
                        danmakuShow =PrefsStore.getBoolean(getContext(), "barrageEnable", true);
                        scheduleDanmakuSync();
                    }
                }

                @Override
                public void danmakuShown(BaseDanmaku startItem) {
                    // No action needed here
                }
            });
        }
    }

    /**
     * Posting defers the show or hide until the current UI work has finished.
     */
    public final void scheduleDanmakuSync() {
        post(this::syncDanmakuView);
    }

    /**
     * Shows or hides the comment view to match danmakuShow, and acts only when the current state
     * differs; it requires danmakuView to be non-null.
     */
    private void syncDanmakuView() {
        if (danmakuShow) {
            if (!getDanmakuView().isShown()) {
                getDanmakuView().show();
            }
        } else {
            if (getDanmakuView().isShown()) {
                getDanmakuView().hide();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sizing waits until attachment, because getLayoutParams is used and the parent supplies
        // those params.
        adjustHeight();
    }

    /**
     * Replaces the superclass completion handling; it only releases the comment layer unless
     * releasePlayer already did.
     */
    @Override
    public void onCompletion() {
        if (!released) {
            releaseDanmaku(this);
        }

    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        showErrorState();
        errorLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Prepares comments only after the video itself is prepared, which then leads to the
        // prepared callback.
        loadDanmaku(this);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        pauseDanmaku();
    }

    @Override
    public void onVideoResume(boolean isSeek) {
        super.onVideoResume(isSeek);
        resumeDanmaku();
    }

    /**
     * Skips views that are already prepared, so repeated calls do not prepare twice.
     */
    public final void loadDanmaku(DanmakuVideoPlayer player) {
        if (player.getDanmakuView() != null && !player.getDanmakuView().isPrepared()) {
            if (player.getParser() != null) {
                player.getDanmakuView().prepare(player.getParser(), player.getDanmakuContext());
            }
        }
    }

    /**
     * Clears every queued comment before releasing the view's resources.
     */
    public final void releaseDanmaku(DanmakuVideoPlayer player) {
        if (player != null && player.getDanmakuView() != null) {
            player.getDanmakuView().removeAllDanmakus(true);
            player.getDanmakuView().release();
        }
    }

    /**
     * Called when leaving fullscreen, with gsyVideoPlayer as the fullscreen instance. The show
     * flag is copied back, visibility is reapplied here and the fullscreen comment view is
     * released.
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            DanmakuVideoPlayer player = (DanmakuVideoPlayer) gsyVideoPlayer;
            setDanmaKuShow(player.getDanmaKuShow());
            if (player.getDanmakuView() != null && player.getDanmakuView().isPrepared()) {
                scheduleDanmakuSync();
                releaseDanmaku(player);
            }
        }
    }

    public void setDanmaKuShow(boolean danmaKuShow) {
        this.danmakuShow = danmaKuShow;
    }

    public void setDanmakuStartSeekPosition(long danmakuStartSeekPosition) {
        this.danmakuStartSeekPosition = danmakuStartSeekPosition;
    }

    /**
     * The new icon appears immediately only if the error panel is already visible; otherwise it is
     * used by the next showErrorState.
     */
    public void setErrorType(int errorType) {
        this.errorType = errorType;
        if (errorLayout.getVisibility() == VISIBLE) {
            showErrorState();
        }
    }

    public void setOnControlStatusListener(ControlStatusListener controlStatusListener) {
        this.controlStatusListener = controlStatusListener;
    }

    public void setOnDevicesListener(DevicesListener devicesListener) {
        this.devicesListener = devicesListener;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * The new fullscreen player receives the current position and the show flag, then prepares its
     * own comment view.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        final DanmakuVideoPlayer player = (DanmakuVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        if (player != null) {
            player.setDanmakuStartSeekPosition(getCurrentPositionWhenPlaying());
            player.setDanmaKuShow(getDanmaKuShow());
            loadDanmaku(player);
        }
        return player;
    }

    /**
     * Detaches this player from the shared video manager's callbacks and stops the comment view
     * before releasing it.
     */
    public void releasePlayer() {
        getGSYVideoManager().setListener(null);
        if (danmakuView != null) {
            danmakuView.setCallback(null);
            danmakuView.stop();
            danmakuView.release();
        }
        released = true;
    }

    public void showPauseState() {
        findViewById(R.id.castLayout).setVisibility(View.VISIBLE); // closing the devices hides it
        findViewById(R.id.control_layout).setVisibility(View.VISIBLE);
        onVideoPause();
    }

    /**
     * errorType 1 to 4 each select a specific icon and any other value selects the generic one.
     * The devices hint is hidden while the panel is visible.
     */
    public void showErrorState() {
        hintView.setVisibility(View.GONE);
        if (errorType == 1) {
            errorIcon.setImageResource(R.drawable.ic_error_load);
        } else if (errorType == 2) {
            errorIcon.setImageResource(R.drawable.ic_error_empty);
        } else if (errorType == 3) {
            errorIcon.setImageResource(R.drawable.ic_error_no_wifi);
        } else if (errorType == 4) {
            errorIcon.setImageResource(R.drawable.ic_error_pay);
        } else {
            errorIcon.setImageResource(R.drawable.ic_error_other);
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void hidePauseState() {
        findViewById(R.id.control_layout).setVisibility(View.GONE);
        onVideoResume();
    }

    /**
     * Defaults to 1, so an error shown before setErrorType uses the first icon.
     */
    public int errorType = 1;
    public ImageView errorIcon;
    public View errorLayout;
    public View hintView;

    public File videoFile;
}
