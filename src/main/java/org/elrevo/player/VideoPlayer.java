/*
 * A video player view with a five-way error icon and a play button whose visibility follows the UI
 * state. The play button is shown only while the state is playing and no error panel is on screen,
 * and it is made invisible when the UI clears or preparing ends. Buttons forward to a devices
 * listener and UI hooks report control visibility to a control-status listener. Both listeners are
 * read from fields when an event fires, and a null listener is skipped. onError shows the error
 * panel, startPlayLogic hides it, and setErrorType redraws it if it is already visible.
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

public final class VideoPlayer extends BasePlayer {

    public int errorType;// selects the icon shown by showErrorState()

    public ControlStatusListener controlStatusListener;

    public DevicesListener devicesListener;

    public VideoPlayer(Context context) {
        super(context);
        // Both constructors apply the same show type and start errorType at 1, which
        // showErrorState maps to iconPlay.
        GSYVideoType.setShowType(4);
        errorType = 1;
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        GSYVideoType.setShowType(4);
        errorType = 1;
    }

    @Override
    public void setErrorType(int type) {
        errorType = type;
        // Redraws at once only when the error panel is on screen; otherwise the new icon waits for
        // the next showErrorState call.
        if (findViewById(R.id.errorView).getVisibility() == VISIBLE) {
            showErrorState();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.videoPlayerLayout;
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
        // controlPlay asks the listener to refresh devices and controlPause asks it to close them;
        // any other view id does nothing.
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

    public void showErrorState() {
        findViewById(R.id.playButton).setVisibility(View.GONE);
        // Maps 1 to iconPlay, 2 to iconPause, 3 to iconStop, 4 to iconBuffer, and any other value,
        // for example 0 or 7, to iconError; the play button is hidden first.
        if (errorType == 1) {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconPlay);
        } else if (errorType == 2) {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconPause);
        } else if (errorType == 3) {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconStop);
        } else if (errorType == 4) {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconBuffer);
        } else {
            ((ImageView) findViewById(R.id.iconView)).setImageResource(R.drawable.iconError);
        }
        findViewById(R.id.errorView).setVisibility(VISIBLE);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Draws the icon for the current errorType after the library has handled the error.
        showErrorState();
        findViewById(R.id.errorView).setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Shows the play button only when no error panel is visible and mCurrentState is
        // CURRENT_STATE_PLAYING; otherwise the button keeps its current visibility. The same guard
        // repeats in the show hooks below.
        if (findViewById(R.id.errorView).getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.playButton).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        // INVISIBLE keeps the button's layout space, unlike the GONE that showErrorState uses.
        findViewById(R.id.playButton).setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Reports the controls as shown before the play-button guard runs.
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(true);
        }
        if (findViewById(R.id.errorView).getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.playButton).setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
        // Reports the controls as hidden and makes the play button invisible, the same as
        // changeUiToClear.
        findViewById(R.id.playButton).setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
        if (controlStatusListener != null) {
            controlStatusListener.onControlStatusChanged(false);
        }
        findViewById(R.id.playButton).setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (findViewById(R.id.errorView).getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.playButton).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        if (findViewById(R.id.errorView).getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.playButton).setVisibility(VISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (findViewById(R.id.errorView).getVisibility() != View.VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            findViewById(R.id.playButton).setVisibility(VISIBLE);
        }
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
    public void startPlayLogic() {
        super.startPlayLogic();
        // Hiding the panel on a new start also stops setErrorType from redrawing it until the next
        // error.
        findViewById(R.id.errorView).setVisibility(GONE);
    }
}
