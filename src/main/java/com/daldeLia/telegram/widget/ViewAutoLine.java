/*
 * Draws a green elbow line that starts on the bottom edge at 32% of the width and rises to a
 * height just below the status bar. From there it runs right to 55.5dp short of the right edge,
 * and a triangle pointing up sits at its bottom end. onSizeChanged computes both paths from the
 * view size, the display density and the status bar height. onDraw strokes the line and fills the
 * triangle with one shared paint.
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

import app.util.DisplayUtils;

public final class ViewAutoLine extends View {

    public final Paint paint;
    public Path linePath;

    public Path arrowPath;

    public ViewAutoLine(@NonNull Context context) {
        this(context, null);
    }

    public ViewAutoLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewAutoLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            Paint p = new Paint();
            p.setDither(true);
            p.setAntiAlias(true);
            p.setColor(Color.parseColor("#00AA70"));
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(getContext().getResources().getDisplayMetrics().density * (float)1);
            paint = p;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (this.linePath != null) {
            // The style is reset because the arrow pass leaves the shared paint in FILL.
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(this.linePath, this.paint);
        }

        if (this.arrowPath != null) {
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(this.arrowPath, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.linePath = new Path();
        float statusBarOffset = DisplayUtils.Companion.getStatusBarHeight(this.getContext());
        float navBarHeight = (getContext().getResources().getDisplayMetrics().density * 44) / (float)2;
        // Elbow height is the status bar height plus half of 44dp: if getStatusBarHeight returns
        // 72 at density 3, y is 72 + 66 = 138.
        float y = statusBarOffset + navBarHeight;
        Path path = this.linePath;
        if (path != null) {
            path.moveTo((float)w * 0.32f, (float)h);
        }

        path = this.linePath;
        if (path != null) {
            path.lineTo((float)w * 0.32f, y);
        }

        path = this.linePath;
        if (path != null) {
            // At density 3 and w 1080 the line starts at x 345.6 and ends at 1080 - 166.5 = 913.5.
            path.lineTo((float)w - getContext().getResources().getDisplayMetrics().density * 55.5f, y);
        }

        this.arrowPath = new Path();
        this.arrowPath.moveTo((float)w * 0.32f, (float)h);
        this.arrowPath.lineTo((float)w * 0.32f - getContext().getResources().getDisplayMetrics().density * (float)8, (float)h);
        // The triangle has its base from x-8dp to x+8dp on the bottom edge and its apex 8dp above.
        // The first point lies on that base, so close() just returns along it.
        this.arrowPath.lineTo((float)w * 0.32f, (float)h - getContext().getResources().getDisplayMetrics().density *(float)8);
        this.arrowPath.lineTo((float)w * 0.32f + getContext().getResources().getDisplayMetrics().density *(float)8, (float)h);
        this.arrowPath.close();
    }
}
