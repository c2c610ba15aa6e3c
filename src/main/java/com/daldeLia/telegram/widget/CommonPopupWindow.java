package com.daldeLia.telegram.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from a layout with a set width and height. It closes on an outside touch, and
 * setBackgroundAlpha dims the activity behind it until it is dismissed.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;

    public CommonPopupWindow(Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, true);
        this.context = builder.context;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    public void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
