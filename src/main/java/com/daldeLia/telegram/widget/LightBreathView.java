/*
 * Draws two filled circles centered in the view: a larger one in a color with an alpha component,
 * and a smaller opaque one on top. The radii are recomputed on every size change.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class LightBreathView extends View {

    public final Paint paint;
    public float outerRadius;
    public float innerRadius;

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#7f00AA70"));

        // Both circles share one center, at half the measured width and half the measured height.
        float centerX = (float)this.getMeasuredWidth()/ (float)2;
        float centerY = (float)this.getMeasuredHeight()/ (float)2;

        canvas.drawCircle(centerX, centerY, this.outerRadius, this.paint);
        this.paint.setColor(Color.parseColor("#00AA70"));
        canvas.drawCircle((float)this.getMeasuredWidth() / (float)2, (float)this.getMeasuredHeight() / 2.0F, this.innerRadius, this.paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is half of the width minus one dp in pixels. For example, width 100 px at
        // density 2 gives (100 - 2) / 2 = 49, and an inner radius of 24.5. Height is not used.
        this.outerRadius = ((float)w - this.getContext().getResources().getDisplayMetrics().density) / (float)2;
        this.innerRadius = this.outerRadius / (float)2;
    }

    public LightBreathView(Context context) {
        this(context, null, 0);
    }

    public LightBreathView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LightBreathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
    }
}
