/*
 * Plays one video whose local path or URL comes from the "video" intent extra, using the GSY
 * player in VideoPlayerBinding. initData picks the playback core, builds a thumbnail, configures
 * the player with an OrientationUtils helper and a callback, and wires the fullscreen button. The
 * callback and the lifecycle methods share two flags: onPrepared sets isPlaying, and onPause and
 * onResume toggle isPaused. These flags decide whether configuration changes are forwarded and
 * whether the player is released on destroy. Pause, resume and release go through
 * getCurrentPlayer, so they reach the fullscreen copy when one is showing.
 */
package com.daldeLia.telegram.module.chat;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldeLia.telegram.core.BaseNormalActivity;
import com.daldeLia.telegram.core.SuperActivity;
import com.daldeLia.telegram.net.NetUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.ui.binding.VideoPlayerBinding;


import app.util.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;


/**
 * 视频播放界面
 */
public final class ShowVideoActivity extends BaseNormalActivity  {

    /**
     * Set in createContentView, so every other method relies on that having run first.
     */
    public VideoPlayerBinding binding;

    /**
     * Created in initData and kept disabled until the video is prepared; after that the lock
     * button toggles it.
     */
    public OrientationUtils orientationUtils;

    /**
     * isPlaying becomes true in onPrepared and is never reset; isPaused follows onPause and
     * onResume.
     */
    public boolean isPlaying, isPaused;

    @Override
    public View createContentView() {
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The Exo core is set each time the screen opens, which also undoes a switch to the system
        // core that onPlayError made on an earlier run; any failure here leaves the current core
        // in place.
        try {
            //切换到Exo内核
            if (!(PlayerFactory.getPlayManager() instanceof Exo2PlayerManager)) {
                PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            }}
        catch (Exception ignore){}
        String videoUrl = getIntent().getStringExtra("video");
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // For a local file, a frame is read directly from it; any failure leaves the thumbnail
        // empty, and the retriever is released either way.
        if (!NetUtils.isHttpUrl(videoUrl)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoUrl);
                Bitmap bitmap = retriever.getFrameAtTime();
                thumbImageView.setImageBitmap(bitmap);
            } catch (Exception ignore) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignore) {
                }
            }
        } else {
            // For a remote URL, a query string is appended and Glide loads the response as a
            // bitmap into the thumbnail.
            Glide.with(this).asBitmap().load(videoUrl + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto").into(thumbImageView);
        }
        binding.player.getTitleTextView().setVisibility(View.GONE);
        binding.player.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, binding.player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // These request headers reach the player through setMapHeadData below.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        // Shows the back button again after it was hidden above; initListener makes it close the
        // screen.
        binding.player.getBackButton().setVisibility(View.VISIBLE);
        new GSYVideoOptionBuilder()
                .setThumbImageView(thumbImageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setHideKey(true)
                .setUrl(videoUrl)
                .setMapHeadData(header)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(true);
                        }
                        // From here on, onConfigurationChanged forwards rotation to the player and
                        // onDestroy releases it.
                        isPlaying = true;
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        // On an error, the player switches to the system (MediaPlayer) core once and asks the user
                        // to retry. If it is already active, further errors are ignored.
                        if (!DisplayUtils.Companion.isActivityDestroyed(ShowVideoActivity.this)) {
                            if (!(PlayerFactory.getPlayManager() instanceof SystemPlayerManager)) {
                                PlayerFactory.setPlayManager(SystemPlayerManager.class);
                                ShowVideoActivity.this.showToast("请重试", false);
                            }
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Restores portrait orientation when fullscreen is left.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener((view, lock) -> {
                    // Locking the screen disables automatic rotation, and unlocking enables it
                    // again.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }).build(binding.player);

        // Rotation is handled by OrientationUtils first, then the fullscreen window opens;
        // getCurrentPlayer returns that window from then on.
        binding.player.getFullscreenButton().setOnClickListener(view -> {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            binding.player.startWindowFullscreen(this, true, true);
        });
    }

    @Override
    public void initListener() {
        binding.player.getBackButton().setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
    }

    /**
     * Returns the fullscreen player when one exists, otherwise the embedded one.
     */
    public final GSYVideoPlayer getCurrentPlayer() {
        return binding.player.getFullWindowPlayer() != null ? binding.player.getFullWindowPlayer() : binding.player;
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored before anything else. When GSYVideoManager.backFromWindowFull returns
        // true, it consumes the press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation that happens before preparation, or while paused, leaves the player untouched.
        if (isPlaying && !isPaused) {
            binding.player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if the video was prepared.
        if (isPlaying) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        // Pauses whichever player is visible, then records the paused state for
        // onConfigurationChanged.
        getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        getCurrentPlayer().onVideoResume();
        super.onResume();
        isPaused = false;
    }
}
