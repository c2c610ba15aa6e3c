/*
 * Customizes the GSY standard video player with its own layout, turns off the mobile-data
 * confirmation and Wi-Fi dialog, and releases network state when detached. It also toggles a cover
 * image, hidden once a video is prepared and shown again when playback completes, which setCover
 * fills using Glide.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.daldeLia.telegram.R

class MediaGsyPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun getLayoutId(): Int {
        return R.layout.media_gsy_player
    }

    // 是否显示流量的弹窗
    override fun isShowNetConfirm(): Boolean {
        return false
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseNetWorkState()
    }

    public override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Every state except playing, such as paused or error, shows the play icon.
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_play)
            } else {
                imageView.setImageResource(R.drawable.ic_pause)
            }
        }
    }

    override fun prepareVideo() {
        super.prepareVideo()
        findViewById<View>(R.id.player_cover).visibility = View.GONE
    }

    override fun resolveUIState(state: Int) {
        super.resolveUIState(state)
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            findViewById<View>(R.id.player_cover).visibility = View.VISIBLE
        }
    }

    /**
     * The layout must contain an ImageView with id player_cover, or the cast throws.
     */
    fun setCover(path: String) {
        Glide.with(context).load(path)
            .into(findViewById<View>(R.id.player_cover) as ImageView)
    }

    override fun showWifiDialog() {}

}
