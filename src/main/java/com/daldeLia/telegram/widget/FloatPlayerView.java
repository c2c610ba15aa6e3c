/*
 * Floating video player for a match. It plays a stream with a referer header and starts playback
 * one second after it is attached. A tap opens the match screen, and the image button closes the
 * window. released and loading gate the delayed start and the tap: a tap is ignored until playback
 * has started, and releasing stops a start still pending. setInfo and setUrl supply the ids and
 * url that the tap forwards to the match screen.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import app.ui.binding.VideoFloatBinding;

import app.voice.helper.VoiceMessageHelper;

import java.util.HashMap;


import app.network.ServerUrls;

public final class FloatPlayerView extends BaseLayout {
    public String matchId;
    public String type;
    public String memberId;
    public String url;
    /**
     * Set by the tap, the close button and detach, and read by the delayed start, which may run
     * after any of them. volatile keeps that write visible across threads.
     */
    public volatile boolean released;
    public VideoFloatBinding _binding;
    /**
     * Request headers sent with the stream; the referer value comes from ServerUrls.LIVE_REFERER.
     */
    public HashMap<String, String> headers;
    public final GSYVideoOptionBuilder videoOptionBuilder;
    /**
     * True from construction until startPlayLogic returns without throwing. If it throws, the flag
     * stays true and taps keep being ignored.
     */
    public boolean loading;

    public FloatPlayerView(Context context) {
        this(context, null, 0);
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HashMap<String, String> hashMap = new HashMap<>();
        String str = ServerUrls.LIVE_REFERER;
        hashMap.put("referer", str);
        this.headers = hashMap;
        this.videoOptionBuilder = new GSYVideoOptionBuilder().setMapHeadData(this.headers);
        this.videoOptionBuilder.build(this._binding.video);
        setClipChildren(false);
        setOnClickListener(view -> {
            if (this.loading) {
                return;
            }
            // Marked first so that a delayed start still pending does nothing.
            this.released = true;
            this._binding.video.onVideoReset();
            this._binding.video.release();
            Context applicationContext = context.getApplicationContext();
            // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. The intent
            // carries the match id, type, url and member id.
            applicationContext.startActivity(new Intent(context.getApplicationContext(), BallInfoActivity.class)
                    .putExtra("id", this.matchId).putExtra("type", this.type).putExtra("url", this.url)
                    .putExtra("memberId", this.memberId)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        this._binding.image.setOnClickListener(view -> {
            this.released = true;
            // Closes the floating window, then tears down this player and every video
            // GSYVideoManager holds.
            VoiceMessageHelper.closeFloatVideoWindow();
            releasePlayer();
        });
        this.loading = true;
    }

    public final void setInfo(String matchId, String type, String memberId) {
        this.memberId = memberId;
        this.matchId = matchId;
        this.type = type;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(() -> {
            if (!this.released) {
                try {
                    this._binding.video.startPlayLogic();
                    this.loading = false;
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view is not shown again, so a start still pending is skipped.
        this.released = true;
        this._binding.video.release();
    }

    public final void releasePlayer() {
        try {
            this._binding.video.onVideoReset();
            this._binding.video.release();
            GSYVideoManager.releaseAllVideos();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public View getLayoutId() {
        VideoFloatBinding inflate = VideoFloatBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this._binding = inflate;
        return inflate.getRoot();
    }

    public final void setUrl(String url) {
        this.url = url;
        this._binding.video.setUp(url, false, "");
    }
}
