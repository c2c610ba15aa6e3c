/*
 * Draws a two-color ratio bar: the full width is filled with one color, then a rounded rectangle
 * rate times the width is painted over it from the left. setRate stores the fraction and schedules
 * a redraw, and onDraw reads it together with the measured size each time.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BallRateView extends View {
    public final Paint paint;
    /**
     * Fraction of the width given to the front color; values are not clamped, and at or below zero
     * only the back bar shows.
     */
    public float rate;

    public BallRateView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BallRateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BallRateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        this.paint = paint2;
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public BallRateView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#F86F1C"));
        // The corner radius is 2 dp converted with the display density, e.g. density 3 gives 6 px.
        canvas.drawRoundRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), ((float) 2) * getContext().getResources().getDisplayMetrics().density, ((float) 2) * getContext().getResources().getDisplayMetrics().density, this.paint);
        // Skipping the overlay for zero or negative rate leaves only the back bar; e.g. rate 0.25
        // on a 200 px view covers the left 50 px.
        if (this.rate > ((float) 0)) {
            this.paint.setColor(Color.parseColor("#58AEAF"));
            canvas.drawRoundRect(0.0f, 0.0f, this.rate * ((float) getMeasuredWidth()), (float) getMeasuredHeight(), ((float) 2) * getContext().getResources().getDisplayMetrics().density, ((float) 2) * getContext().getResources().getDisplayMetrics().density, this.paint);
        }
    }

    public final void setRate(float f) {
        this.rate = f;
        // The redraw is requested for the next animation frame, so the new rate appears then
        // rather than at once.
        postInvalidateOnAnimation();
    }
}
