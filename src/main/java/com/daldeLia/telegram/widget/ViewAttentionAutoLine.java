/*
 * Draws a green pointer made of three parts. A vertical line runs down the horizontal center from
 * 33dp below the top to the bottom edge. A filled triangle on the bottom edge points up, and a
 * haloed dot marks the line's top end. onSizeChanged builds all three from the new size and onDraw
 * only paints them, so nothing appears before the first layout.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewAttentionAutoLine extends View {

    public final Paint paint;
    public Path linePath;
    public Path arrowPath;
    public PointF anchorPoint;

    public ViewAttentionAutoLine(@NonNull Context context) {
        this(context, null);
    }

    public ViewAttentionAutoLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewAttentionAutoLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint defaultPaint = new Paint();
        defaultPaint.setDither(true);
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(Color.parseColor("#00AA70"));
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setStrokeWidth(this.getContext().getResources().getDisplayMetrics().density * (float)1);
        paint = defaultPaint;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // The shared paint is set again on each draw because the previous pass left it translucent
        // and in FILL style.
        paint.setColor(Color.parseColor("#00AA70"));

        if(linePath != null) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(linePath, paint);
        }

        if(arrowPath != null) {
            paint.setColor(Color.parseColor("#00AA70"));
            paint.setStyle(Paint.Style.FILL);
            // The style stays FILL after this, so both anchor circles are drawn filled.
            canvas.drawPath(arrowPath, paint);
        }

        // 绘制锚点
        if(anchorPoint != null) {
            paint.setColor(Color.parseColor("#7f00AA70"));
            // A half-alpha 6.5dp disc under an opaque 4dp disc forms a halo, and it only works in
            // this drawing order.
            canvas.drawCircle(anchorPoint.x, anchorPoint.y,  getContext().getResources().getDisplayMetrics().density * 6.5f, paint);
            paint.setColor(Color.parseColor("#00AA70"));
            canvas.drawCircle(anchorPoint.x, anchorPoint.y, 4 * this.getContext().getResources().getDisplayMetrics().density, paint);
        }

    }

     @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        linePath = new Path();
        linePath.moveTo(w * .5f, h);
        linePath.lineTo(w * .5f, this.getContext().getResources().getDisplayMetrics().density * 33);

        arrowPath = new Path();
        arrowPath.moveTo(w * .5f - this.getContext().getResources().getDisplayMetrics().density * (float)8, h);
        arrowPath.lineTo(w * .5f + this.getContext().getResources().getDisplayMetrics().density * (float)8, h);
        // The apex is 8dp above the bottom: at density 2 with w 300 and h 200 the base spans x
        // 134–166 on y 200 and the apex is at (150, 184).
        arrowPath.lineTo(w * .5f, h - this.getContext().getResources().getDisplayMetrics().density *(float)8);
        arrowPath.close();


        // Same point as the line's top end, e.g. (150, 66) at density 2 and w 300.
        anchorPoint = new PointF(w * .5f, getContext().getResources().getDisplayMetrics().density * 33);
    }
}
