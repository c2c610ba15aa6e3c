/*
 * Horizontal bar that fills its bounds with one color and draws a second color over a right-hand
 * share set through setRate. Both layers have corners of 2 dp.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class FootBallRateView extends View {
    public final Paint paint;
    /**
     * Fraction of the width covered from the right by the second color. setRate stores one minus
     * its argument, and the default of 1 covers the whole bar.
     */
    public float rate;

    public FootBallRateView(Context context) {
        this(context, null, 0);
    }

    public FootBallRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootBallRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        this.paint = paint2;
        this.rate = 1.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#F32437"));
        float density = getContext().getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), density * 2, density * 2, this.paint);
        float rateValue = this.rate;
        // A rate of zero or less, as when setRate gets 1 or more, leaves only the first color.
        if (rateValue > 0.0f) {
            this.paint.setColor(Color.parseColor("#4F5A70"));
            // The overlay starts at width minus rate times width: for a 200 px view and
            // setRate(0.3), rate is 0.7 and the overlay spans 60 to 200 px.
            canvas.drawRoundRect(((float) getMeasuredWidth()) - (rateValue * ((float) getMeasuredWidth())), 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), getContext().getResources().getDisplayMetrics().density * 2, getContext().getResources().getDisplayMetrics().density * 2, this.paint);
        }
    }

    public final void setRate(float value) {
        this.rate = 1 - value;
        postInvalidateOnAnimation();
    }
}
