package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The small live player inside the floating window (FloatPlayerView): a standard player view.
 */
public class FloatingVideo extends StandardGSYVideoPlayer {
    public FloatingVideo(Context context) {
        super(context);
    }

    public FloatingVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
