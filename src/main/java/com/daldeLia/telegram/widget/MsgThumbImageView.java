/*
 * Loads a chat image into this view with Glide. A path containing ".gif" loads as an animated GIF
 * in one request. Any other path loads as a bitmap, with a thumbPath request shown until the full
 * image arrives; full-image failures are logged through NoopTracker, and when asked, a success
 * fires a scroll event. loadPath records the last path handed to loadImage.
 */
package com.daldeLia.telegram.widget;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import app.common.NoopTracker;
import event.ScrollBottomEvent;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.daldeLia.telegram.R;

import com.bumptech.glide.request.target.Target;

public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String loadPath = null;


    public final boolean isGif(String path) {
        // A plain, case-sensitive substring test: "a.gif?x=1" counts as a GIF, but "a.GIF" does
        // not.
        return path.contains(".gif");
    }

    public void loadImage(String realPath, String thumbPath, int w, int h, int hh, boolean reloadImg) {
        // A null or empty path returns early, leaving the current image and loadPath as they were.
        if (TextUtils.isEmpty(realPath)) {
            return;
        }
        // Set before the request starts, so getLoadPath reports the newest path even while it
        // loads or after it fails.
        loadPath = realPath;
        RequestBuilder<?> reqBuilder;

        if (isGif(realPath)) {
            // The GIF request has neither a thumbnail nor a listener, so reloadImg has no effect
            // for it and its failures are not tracked.
            reqBuilder = Glide.with(getContext().getApplicationContext()).asGif().apply(new RequestOptions().centerCrop().placeholder(R.drawable.PLACEHOLDER).error(R.drawable.PLACEHOLDER)).load(realPath);
        } else {
            // The outer request uses the application context; the nested request for thumbPath,
            // passed to thumbnail, uses the view's context.
            reqBuilder = Glide.with(getContext().getApplicationContext()).asBitmap().apply(new RequestOptions().centerCrop().placeholder(R.drawable.PLACEHOLDER).error(R.drawable.PLACEHOLDER)).load(realPath)
                    .thumbnail(Glide.with(getContext())
                            .asBitmap()
                            .apply(new RequestOptions().centerCrop().centerCrop().placeholder(R.drawable.PLACEHOLDER).error(R.drawable.PLACEHOLDER))
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning false lets Glide go on with its usual handling,
                                    // showing the resource or the error drawable.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).load(thumbPath))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // The failing model, the full-image path, is logged with the current
                            // time; returning false still lets the error placeholder show.
                            NoopTracker.track("图片加载异常 : " + e.getMessage() + "  error URL: " + model, System.currentTimeMillis());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Only when reloadImg is set, each successful full-image load posts an
                            // ScrollBottomEvent through EventBus, so the open chat scrolls to its newest message.
                            if (reloadImg){
                                EventBus.getDefault().post(new ScrollBottomEvent());
                            }
                            return false;
                        }
                    });
        }
        // Binding to this view replaces any earlier request on it, so an older image cannot land
        // after a newer one.
        reqBuilder.into(this);
    }

    public String getLoadPath() {
        return loadPath;
    }

    @Override
    public boolean isOpaque() {
        // Reported as not opaque, so whatever lies behind shows through transparent image pixels.
        return false;
    }


}
