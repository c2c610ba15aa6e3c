/*
 * Draws a row of three loading dots that take turns at three white alpha levels, redrawing every
 * 200 ms. onDraw moves the origin to the view centre and picks each dot's colour from frameIndex
 * modulo 3. It schedules the next draw only while the view is visible, then advances frameIndex.
 * The dotRadius attribute, read once in the constructor, sets both the size of the dots and the
 * spacing between them.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;

import com.daldeLia.telegram.R;

public final class ViewCallLoading extends View {
    public final Paint paint;
    /**
     * Defaults to 0 when the attribute is absent, and then every dot is drawn with zero radius.
     */
    public float dotRadius;
    /**
     * Only its value modulo 3 is used, so the colour pattern repeats every three frames.
     */
    public int frameIndex;

    public ViewCallLoading(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewCallLoading(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewCallLoading(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        this.paint = paint;
        TypedArray typedArrayA = context.obtainStyledAttributes(attributeSet, R.styleable.ViewCallLoading);
        this.dotRadius = typedArrayA.getDimension(R.styleable.ViewCallLoading_dotRadius, 0.0f);
        typedArrayA.recycle();
    }

    public ViewCallLoading(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of defaultsMask replaces the attribute set with null and bit 4 replaces the style
        // with 0. The one-argument constructor passes 6 to apply both, and the two-argument one
        // passes 4.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // Later offsets are relative to the centre, and odd sizes put the centre on a half pixel.
        canvas.translate(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
        // Three dots whose alpha shifts by one step on every frame
        IntIterator intIterator = new IntRange(0, 2).iterator();
        while (intIterator.hasNext()) {
            int iNextInt = intIterator.nextInt();
            float f8 = 0.0f;
            if (iNextInt != 0) {
                if (iNextInt != 1) {
                    if (iNextInt != 2) {
                        continue;
                    }
                    Paint paint = this.paint;
                    int i8 = this.frameIndex % 3;
                    paint.setColor(i8 != 0 ? (i8 == 1 || i8 != 2) ? Color.parseColor("#a6ffffff") : Color.parseColor("#40ffffff") : Color.parseColor("#73ffffff"));
                    float f9 = 3;
                    float f10 = this.dotRadius;
                    f8 = f9 * f10;
                } else {
                    Paint paint2 = this.paint;
                    int i9 = this.frameIndex % 3;
                    paint2.setColor(i9 != 0 ? i9 != 1 ? Color.parseColor("#73ffffff") : Color.parseColor("#40ffffff") : Color.parseColor("#a6ffffff"));
                    float f12 = this.dotRadius;
                    f8 = (-f12) / 2;
                }
            } else {
                Paint paint3 = this.paint;
                int i10 = this.frameIndex % 3;
                // Traced over one cycle, the dots from left to right get alpha 0x40, 0xa6, 0x73 on
                // frame 0, then 0x73, 0x40, 0xa6, then 0xa6, 0x73, 0x40. The brightest dot
                // therefore steps one place right each frame and wraps around.
                paint3.setColor(i10 != 0 ? i10 != 1 ? i10 != 2 ? Color.parseColor("#40ffffff") : Color.parseColor("#a6ffffff") : Color.parseColor("#73ffffff") : Color.parseColor("#40ffffff"));
                // The centres at -4r, -r/2 and 3r are 3.5r apart; with r = 4 they fall at -16, -2
                // and 12.
                f8 = -this.dotRadius * 4;
            }
            canvas.drawCircle(f8, (-this.dotRadius) / 2.0f, this.dotRadius, this.paint);
        }
        // A draw made while hidden schedules no further frame, so the animation stays stopped
        // until something invalidates the view again.
        if (getVisibility() == View.VISIBLE) {
            postInvalidateDelayed(200L);
        }
        // Advanced even when hidden, so a later redraw continues from the next step.
        this.frameIndex++;
    }
}
