/*
 * Draws a green vertical line at 27% of the width from the bottom edge to the top, with a
 * downward-pointing triangle at the top end. A haloed dot sits just above the bottom end. The
 * paths come from onSizeChanged, while the dot is placed from the measured size and painted on
 * every draw.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewAutoLineUser extends View {

    public final Paint paint;
    public Path linePath;
    public Path arrowPath;

    public ViewAutoLineUser(@NonNull Context context) {
        this(context, null);
    }

    public ViewAutoLineUser(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewAutoLineUser(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            Paint defaultPaint = new Paint();
            defaultPaint.setColor(Color.parseColor("#00AA70"));
            defaultPaint.setStyle(Paint.Style.STROKE);
            defaultPaint.setAntiAlias(true);
            defaultPaint.setDither(true);
            defaultPaint.setStrokeWidth(getContext().getResources().getDisplayMetrics().density * (float)1);
            paint = defaultPaint;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // The style is reset on each draw. Until onSizeChanged has built the paths it stays
        // STROKE, so the dot is drawn as outlines. After that the arrow pass switches to FILL and
        // the dot is drawn filled.
        this.paint.setStyle(Paint.Style.STROKE);
        if (this.linePath != null) {
            this.paint.setColor(Color.parseColor("#00AA70"));
            canvas.drawPath(this.linePath, this.paint);
        }

        if (this.arrowPath != null) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(Color.parseColor("#00AA70"));
            canvas.drawPath(this.arrowPath, this.paint);
        }

        this.paint.setColor(Color.parseColor("#7f00AA70"));
        // A half-alpha 6dp disc is drawn, then an opaque 3dp disc, both centered 3dp above the
        // bottom: at density 2 and height 300 the center is at y 294.
        canvas.drawCircle(this.getMeasuredWidth() * 0.27f, (float)this.getMeasuredHeight() - this.getContext().getResources().getDisplayMetrics().density * (float)3, getContext().getResources().getDisplayMetrics().density * (float)6, this.paint);
        this.paint.setColor(Color.parseColor("#00AA70"));
        canvas.drawCircle(this.getMeasuredWidth() * 0.27f, (float)this.getMeasuredHeight() - this.getContext().getResources().getDisplayMetrics().density * (float)3, this.getContext().getResources().getDisplayMetrics().density * (float)3, this.paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.linePath = new Path();
        this.linePath.moveTo((float)w * 0.27f, (float)h);
        // The line spans the full height: at density 2 with w 400 and h 300 it runs at x 108 from
        // y 300 up to 0.
        this.linePath.lineTo((float)w * 0.27f, 0.0F);
        this.arrowPath = new Path();
        this.arrowPath.moveTo((float)w * 0.27f - getContext().getResources().getDisplayMetrics().density * (float)8, 0.0F);
        this.arrowPath.lineTo((float)w * 0.27f + getContext().getResources().getDisplayMetrics().density * (float)8, 0.0F);
        this.arrowPath.lineTo((float)w * 0.27f, this.getContext().getResources().getDisplayMetrics().density *(float)8);
        // The base lies on the top edge from x-8dp to x+8dp, the apex is 8dp down, and the path
        // ends back at its start point. At density 2 and x 108 the base is 92–124 and the apex is
        // at y 16.
        this.arrowPath.lineTo((float)w * 0.27f - getContext().getResources().getDisplayMetrics().density * (float)8, 0.0F);
    }
}
