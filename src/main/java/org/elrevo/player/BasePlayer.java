/*
 * Abstract video player view built on the library's normal player. It names the hooks each
 * concrete player must supply: a control-status listener, a devices listener and an error type.
 * The three constructors pass their arguments straight to the library view.
 */
package org.elrevo.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import listener.ControlStatusListener;
import listener.DevicesListener;

public abstract class BasePlayer extends NormalGSYVideoPlayer {
    public BasePlayer(Context context) {
        super(context);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public abstract void setOnControlStatusListener(ControlStatusListener listener);

    public abstract void setOnDevicesListener(DevicesListener listener);

    /**
     * Both players in this package use this value to choose the icon of their error state.
     */
    public abstract void setErrorType(int type);
}
