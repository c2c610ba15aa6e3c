/*
 * Draws three white rounded bars whose tops move with a shared phase, and redraws on every
 * animation frame. onMeasure fixes the width at five unit sizes and takes the height from the
 * parent. onSizeChanged derives waveHeight from that height. onDraw combines unitSize, waveHeight
 * and phase, then advances phase for the next frame.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnchorLiveView extends View {
    public final Paint paint;
    /**
     * Advanced by 0.0005 after each drawn frame and never reset, so it keeps growing for as long
     * as the view draws.
     */
    public float phase;
    /**
     * 2 dp in pixels; each bar is one unit wide and the bars start at units 0, 2 and 4, e.g.
     * density 3 gives 6 px bars in a 30 px wide view.
     */
    public float unitSize;
    public float waveHeight;

    public AnchorLiveView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AnchorLiveView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AnchorLiveView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.unitSize = context.getResources().getDisplayMetrics().density * 2;
        Paint paint2 = new Paint();
        paint2.setColor(-1);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setDither(true);
        paint2.setAntiAlias(true);
        this.paint = paint2;
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public AnchorLiveView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each bar runs from a top offset down to the bottom edge, so a larger offset gives a
        // shorter bar; the offset is the absolute value of waveHeight times a sine of the phase
        // shifted by 15, 30 or 45, which keeps it between 0 and waveHeight.
        canvas.drawRoundRect(0.0f, (float) Math.abs(this.waveHeight * ((float) Math.sin(Math.toDegrees((this.phase + 15.0) % 90.0d)))), this.unitSize, (float) getMeasuredHeight(), 5.0f, 5.0f, this.paint);
        canvas.drawRoundRect(this.unitSize * 4.0f, (float) Math.abs(this.waveHeight * ((float) Math.sin(Math.toDegrees((this.phase + 45.0) % 90.0d)))), this.unitSize * 5.0f, (float) getMeasuredHeight(), 5.0f, 5.0f, this.paint);
        canvas.drawRoundRect(this.unitSize * 2.0f, (float) Math.abs(this.waveHeight * ((float) Math.sin(Math.toDegrees((this.phase + 30.0) % 90.0d)))), this.unitSize * 3.0f, (float) getMeasuredHeight(), 5.0f, 5.0f, this.paint);
        // Scheduling the next frame from inside onDraw keeps the animation running without a
        // timer.
        postInvalidateOnAnimation();
        this.phase += 5.0E-4f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The +0.5f makes the truncating cast round to the nearest pixel; the height is the spec
        // size whatever its mode.
        setMeasuredDimension((int) ((this.unitSize * ((float) 5)) + 0.5f), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Three quarters of the height, e.g. h 100 gives 75, so each bar stays at least 25 px
        // tall; before the first size change it is 0 and the bars fill the height.
        this.waveHeight = (((float) h) / 4.0f) * 3;
    }
}
