// Stand-in for GSYVideoPlayer's shared playback manager (not served by Maven Central): holds the
// player that is currently reported to and closes a full-window player; it drives no engine.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    public static final int FULLSCREEN_ID = 0x7f7f0001;

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer listener;
    private Context context;

    /** Keeps the application context for the playback engine. */
    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The settings screen's "clear cache": this player caches no video, so there is nothing to remove. */
    public void clearCache(Context context) {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void releaseMediaPlayer() {
        listener = null;
    }

    /** Resets the player currently reported to and forgets it. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.listener;
        INSTANCE.listener = null;
        if (player != null) {
            player.onVideoReset();
        }
    }

    /** Closes the full-window player shown in the activity, if any; true when one was closed. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            return ((GSYBaseVideoPlayer) full).backFromFull(context);
        }
        return false;
    }
}
