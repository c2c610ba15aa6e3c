/*
 * Floating call badge that shows a caller avatar and a live call-duration label, and reopens the
 * voice call screen when tapped. bindCall loads the avatar. Given a positive start time, it shows
 * the elapsed time and starts a one-second timer. timeTask calls updateTime, which redraws the
 * label and schedules timeTask again, so the label keeps ticking. Every method reaches its views
 * through _binding, which only getLayoutId assigns.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.module.chat.VoiceCallActivity;

import app.ui.binding.ImageTextItemBinding;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.daldeLia.telegram.R;

import com.bumptech.glide.request.target.Target;

import app.common.TimeFormatter;

public final class FloatCallView extends BaseLayout {
    /**
     * Call start in epoch milliseconds, compared with System.currentTimeMillis to get the elapsed
     * seconds.
     */
    public long startTime;
    public ImageTextItemBinding _binding;
    public final Runnable timeTask;

    public FloatCallView(Context context) {
        this(context, null, 0);
    }

    public FloatCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP reuses the screen
        // if it is already on top.
        setOnClickListener(view -> context.startActivity(new Intent(context, VoiceCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)));
        this.timeTask = () -> updateTime(null);
    }

    public final void bindCall(String avatarUrl, long startTime, String type) {
        if (avatarUrl != null) {
            // The placeholder and the failure image both depend on whether type is "friend". A
            // null avatarUrl skips loading and leaves the icon as it is.
            Glide.with(getContext()).asBitmap().load(avatarUrl).apply(new RequestOptions().centerCrop().placeholder("friend".equals(type) ? R.drawable.icon_call_voice_float : R.drawable.icon_call_voice_call)).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Both callbacks post to the icon view so the image is set on that view's
                    // thread. Returning false lets Glide go on with its own handling.
                    _binding.iconView.post(() -> _binding.iconView.setImageBitmap(resource));
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    _binding.iconView.post(() -> _binding.iconView.setImageResource("friend".equals(type) ? R.drawable.icon_call_voice_float : R.drawable.icon_call_voice_call));
                    return false;
                }
            }).submit();
        }
        if (startTime > 0) {
            this.startTime = startTime;
            // Elapsed time is truncated to whole seconds: a call started 65,500 ms ago passes 65
            // to formatDuration.
            this._binding.labelText.setText(TimeFormatter.formatDuration((int) ((System.currentTimeMillis() - startTime) / 1000)));
            postDelayed(this.timeTask, 1000);
        }
    }

    public final void updateTime(Long startTime) {
        // A null argument, as timeTask passes, keeps the stored start time.
        if (startTime != null) {
            this.startTime = startTime;
        }
        this._binding.labelText.setText(TimeFormatter.formatDuration((int) ((System.currentTimeMillis() - this.startTime) / 1000)));
        postDelayed(this.timeTask, 1000);
    }

    @Override
    public View getLayoutId() {
        ImageTextItemBinding inflate = ImageTextItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this._binding = inflate;
        return inflate.getRoot();
    }
}
