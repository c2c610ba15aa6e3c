/*
 * Draws a progress overlay: a translucent dark square, a centred icon while no progress is shown,
 * and a white pie wedge that grows with setProgress. setProgress and setFileExist change the
 * shared fileExists and sweepAngle fields and schedule a redraw; while fileExists is true onDraw
 * paints nothing, so reaching progress 1 makes the overlay vanish.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DisplayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;

public final class SectorView extends View {

    /**
     * Icon drawn centred at zero progress; decodeResource can return null, which onDraw skips.
     */
    public Bitmap bitmap;
    public boolean fileExists;
    /**
     * Degrees of the white wedge, progress times 360; 0 both before progress starts and after it
     * completes.
     */
    public float sweepAngle;

    public final Paint paint = new Paint();

    public SectorView(Context context) {
        // Mask 6 makes both attributeSet and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SectorView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SectorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SectorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#4d000000"));
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sector_icon);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Nothing is drawn once the file exists.
        if (!this.fileExists) {
            // Reset on each draw because the wedge below switches the shared paint to white.
            this.paint.setColor(Color.parseColor("#4d000000"));
            float measuredHeight = getMeasuredHeight();
            float measuredHeight2 = getMeasuredHeight();
            DisplayUtils.Companion companion = DisplayUtils.Companion;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            float cornerRadius = companion.dpToPx(context, 2.0f);
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            // Right and bottom both come from getMeasuredHeight, so the backdrop is a
            // height-by-height square anchored top-left with 2 dp corners.
            canvas.drawRoundRect(0.0f, 0.0f, measuredHeight, measuredHeight2, cornerRadius, companion.dpToPx(context2, 2.0f), this.paint);
            if (this.sweepAngle == 0.0f) {
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, (getMeasuredWidth() - bitmap.getWidth()) / 2.0f, (getMeasuredHeight() - bitmap.getHeight()) / 2.0f, (Paint) null);
                }
            }
            this.paint.setColor(-1);
            // The wedge fits a 20 dp square centred in the view and starts at 0 degrees, the three
            // o'clock direction, turning clockwise by sweepAngle; useCenter true closes it to the
            // centre as a pie slice.
            float measuredWidth = (getMeasuredWidth() / 2.0f) - companion.dpToPx(getContext(), 10.0f);
            float measuredHeight3 = (getMeasuredHeight() / 2.0f) - companion.dpToPx(getContext(), 10.0f);
            float measuredWidth2 = (getMeasuredWidth() / 2.0f) + companion.dpToPx(getContext(), 10.0f);
            float measuredHeight4 = (getMeasuredHeight() / 2.0f) + companion.dpToPx(getContext(), 10.0f);
            canvas.drawArc(measuredWidth, measuredHeight3, measuredWidth2, measuredHeight4, 0.0f, this.sweepAngle, true, this.paint);
        }
    }

    public final void setFileExist(boolean exists) {
        this.fileExists = exists;
        postInvalidateOnAnimation();
    }

    /**
     * Progress 0.25 gives a 90 degree quarter wedge; any value of 1 or more marks the file present
     * and clears the sweep, so nothing is drawn afterwards.
     */
    public final void setProgress(float progress) {
        this.sweepAngle = progress * 360;
        if (progress >= 1.0f) {
            this.fileExists = true;
            this.sweepAngle = 0.0f;
        }
        postInvalidate();
    }
}
