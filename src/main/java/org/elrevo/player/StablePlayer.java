/*
 * A video player view that forwards its play and control buttons to a devices listener and reports
 * control visibility to a control-status listener. It also shows an error panel whose icon depends
 * on errorType. Listeners can be set at any time, because click handlers and UI hooks read the
 * fields when they fire and skip a null listener. onError shows the error panel and startPlayLogic
 * hides it. showPlayingState and showPauseState toggle the control button and resume or pause
 * playback.
 */
package org.elrevo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import listener.ControlStatusListener;
import listener.DevicesListener;

import com.daldeLia.telegram.R;

public final class StablePlayer extends BasePlayer {

    public int errorType;// selects the icon shown by showErrorState()

    /**
     * Null until setOnControlStatusListener is called; every notification below checks it for null
     * first.
     */
    public ControlStatusListener controlStatusListener;

    /**
     * Null until setOnDevicesListener is called; the click handlers check it for null when they
     * fire.
     */
    public DevicesListener devicesListener;

    public StablePlayer(Context context) {
        super(context);
        // Both constructors apply the same show type and start errorType at 1, which
        // showErrorState maps to iconPlay.
        GSYVideoType.setShowType(4);
        errorType = 1;
    }

    public StablePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        GSYVideoType.setShowType(4);
        errorType = 1;
    }

    @Override
    public void setErrorType(int type) {
        // Only stores the value; the icon changes on the next showErrorState call, not now.
        errorType = type;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The handler reads devicesListener at click time, so a listener set after init still
        // receives the call.
        findViewById(R.id.playButton).setOnClickListener((v) -> {
            if (devicesListener != null) {
                devicesListener.onOpenDevices();
            }
        });
        // One shared handler tells the two buttons apart by view id. controlPlay asks the listener
        // to refresh devices and controlPause asks it to close them; any other id does nothing.
        View.OnClickListener onControlClick = v -> {
            if (v.getId() == R.id.controlPlay) {
                if (devicesListener != null) {
                    devicesListener.onRefreshDevices();
                }
            } else if (v.getId() == R.id.controlPause) {
                if (devicesListener != null) {
                    devicesListener.onCloseDevices();
                }
            }
        };
        findViewById(R.id.controlPlay).setOnClickListener(onControlClick);
        findViewById(R.id.controlPause).setOnClickListener(onControlClick);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Runs after the library's own error handling, so the custom panel is drawn last.
        showErrorState();
        findViewById(R.id.errorView).setVisibility(VISIBLE);
    }

    public void showErrorState() {
        findViewById(R.id.playButton).setVisibility(View.GONE);
        // errorType 1 gives iconPlay; any other value, for example 0 or 2, gives iconPause.
        if (errorType == 1) {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconPlay);
        } else {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconPause);
        }
        findViewById(R.id.errorView).setVisibility(VISIBLE);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // Hides the error panel after a start so an earlier failure does not stay on screen.
        findViewById(R.id.errorView).setVisibility(GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stablePlayerLayout;
    }

    @Override
    public void setOnControlStatusListener(ControlStatusListener onControlListener) {
        controlStatusListener = onControlListener;
    }

    @Override
    public void setOnDevicesListener(DevicesListener deviceListener) {
        devicesListener = deviceListener;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.iconEnlarge;
    }

    /**
     * Hides the control button and resumes the video, the reverse of showPauseState.
     */
    public void showPlayingState() {
        findViewById(R.id.controlButton).setVisibility(GONE);
        onVideoResume();
    }

    /**
     * Shows the cast layout and the control button, then pauses playback.
     */
    public void showPauseState() {
        findViewById(R.id.screen_cast_layout).setVisibility(VISIBLE); // closing the devices hides it
        findViewById(R.id.controlButton).setVisibility(VISIBLE);
        onVideoPause();
    }

    public void reset() {

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Reports the controls as shown (true) after the library has updated its UI.
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(true);
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        // Reports the controls as hidden (false); changeUiToClear sends the same value.
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
    }
}
