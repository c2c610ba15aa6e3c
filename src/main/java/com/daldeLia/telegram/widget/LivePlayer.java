/*
 * A video player built on the GSY normal player that adds a devices button, two control buttons
 * and a barrage overlay. Each UI-state override calls the base implementation and then shows the
 * devices button. The clear state and hideAllWidget hide it instead. Clicks on the three buttons
 * go to the DevicesListener set through setOnDevicesListener, and only the AttributeSet
 * constructor binds those click listeners.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daldeLia.telegram.widget.barrage.BarrageFloatingView;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import listener.DevicesListener;

import com.daldeLia.telegram.R;

public class LivePlayer extends NormalGSYVideoPlayer {

    /**
     * Optional. Every click handler checks it for null, so clicks without a listener do nothing.
     */
    public DevicesListener devicesListener;

    public BarrageFloatingView barrageView;

    private void onDevicesClick(View v) {
        DevicesListener listener = devicesListener;
        if (listener != null) {
            listener.onOpenDevices();
        }
    }

    public static void onNoOpClick(View v) {
    }

    /**
     * Shared by both control buttons and dispatched on the view id. actionPrimary asks for a
     * device refresh, and actionSecondary asks to close the devices.
     */
    private void onControlClick(View v) {
        if (v.getId() == R.id.actionPrimary) {
            DevicesListener listener = devicesListener;
            if (listener != null) {
                listener.onRefreshDevices();
            }
        } else if (v.getId() == R.id.actionSecondary) {
            DevicesListener listener = devicesListener;
            if (listener != null) {
                listener.onCloseDevices();
            }
        }
    }


    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        this.findViewById(R.id.devicesButton).setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        this.findViewById(R.id.devicesButton).setVisibility(VISIBLE);
    }


    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        this.findViewById(R.id.devicesButton).setVisibility(VISIBLE);
    }


    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        this.findViewById(R.id.devicesButton).setVisibility(VISIBLE);
    }


    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        this.findViewById(R.id.devicesButton).setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        this.findViewById(R.id.devicesButton).setVisibility(VISIBLE);
    }

    public void bindClickListeners() {
        findViewById(R.id.devicesButton).setOnClickListener((v) -> onDevicesClick(v));

        this.findViewById(R.id.actionPrimary).setOnClickListener((v) -> onControlClick(v));
        this.findViewById(R.id.actionSecondary).setOnClickListener((v) -> onControlClick(v));

        // A listener that does nothing makes clickBlocker consume taps, so they do not reach the
        // views beneath it.
        findViewById(R.id.clickBlocker).setOnClickListener((v) -> onNoOpClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.livePlayer;
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        findViewById(R.id.devicesButton).setVisibility(INVISIBLE);
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Fetched after super.init returns. It is null if the layout has no barrageView.
        barrageView = (BarrageFloatingView) this.findViewById(R.id.barrageView);
    }


    public void setOnDevicesListener(DevicesListener listener) {
        devicesListener = listener;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return super.startWindowFullscreen(context, actionBar, statusBar);
    }

    /**
     * Neither this constructor nor the single-Context one calls bindClickListeners. Players
     * created this way have no button handlers until a caller binds them.
     */
    public LivePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LivePlayer(Context context) {
        super(context);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        // This is the only constructor that binds the click listeners.
        super(context, attrs);
        bindClickListeners();
    }

}
