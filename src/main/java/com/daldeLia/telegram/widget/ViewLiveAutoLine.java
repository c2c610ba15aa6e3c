/*
 * Draws a green connector that rises from the bottom at 60% of the width, bends right 21 density
 * units below the top and ends in a two-ring dot, with an upward arrowhead where it meets the
 * bottom edge. onSizeChanged rebuilds the two paths and the dot centre each time the size changes.
 * onDraw renders only what those fields hold and draws nothing until they are first set. The same
 * paint is toggled between stroke and fill.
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

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewLiveAutoLine extends View {
    public Path fillPath;
    public Path strokePath;
    public PointF center;
    public final Paint paint;

    public ViewLiveAutoLine(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewLiveAutoLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewLiveAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00AA70"));
        paint.setStyle(Paint.Style.STROKE);
        // A stroke width of one density unit keeps the line's thickness constant in dp.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        this.paint = paint;
    }

    public ViewLiveAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#00AA70"));
        Path path = this.strokePath;
        if (path != null) {
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, this.paint);
        }
        Path path2 = this.fillPath;
        if (path2 != null) {
            this.paint.setColor(Color.parseColor("#00AA70"));
            // The FILL style set here is still in effect for the rings below. The paths and centre
            // are assigned together, so the rings never draw without this step.
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path2, this.paint);
        }
        PointF pointF = this.center;
        if (pointF != null) {
            this.paint.setColor(Color.parseColor("#7f00AA70"));
            // The outer ring has radius 6.5 density units and half-transparent green; the solid
            // inner disc has radius 4.
            canvas.drawCircle(pointF.x, pointF.y, 6.5f * getContext().getResources().getDisplayMetrics().density, this.paint);
            this.paint.setColor(Color.parseColor("#00AA70"));
            canvas.drawCircle(pointF.x, pointF.y, 4 * getContext().getResources().getDisplayMetrics().density, this.paint);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Path path = new Path();
        this.strokePath = path;
        // With w = 1000, h = 200 and density 2, the stroke goes from (600, 200) up to (600, 42),
        // then right to (864.3, 42). That is 877.3 minus the ring radius of 13.
        path.moveTo(w * 0.6f, h);
        Path path2 = this.strokePath;
        if (path2 != null) {
            path2.lineTo(0.6f * w, 21 * getContext().getResources().getDisplayMetrics().density);
        }
        Path path3 = this.strokePath;
        if (path3 != null) {
            path3.lineTo((0.8773f * w) - (6.5f * getContext().getResources().getDisplayMetrics().density), 21 * getContext().getResources().getDisplayMetrics().density);
        }
        Path path4 = new Path();
        this.fillPath = path4;
        path4.moveTo(w * 0.6f, h);
        Path path5 = this.fillPath;
        if (path5 != null) {
            // With the same numbers the arrowhead is (600, 200), (584, 200), (600, 184), (616,
            // 200), closed: 16 units wide and 8 tall.
            path5.lineTo((w * 0.6f) - (8 * getContext().getResources().getDisplayMetrics().density), h);
        }
        Path path6 = this.fillPath;
        if (path6 != null) {
            path6.lineTo(0.6f * w, h - (8 * getContext().getResources().getDisplayMetrics().density));
        }
        Path path7 = this.fillPath;
        if (path7 != null) {
            path7.lineTo((0.6f * w) + (8 * getContext().getResources().getDisplayMetrics().density), h);
        }
        Path path8 = this.fillPath;
        if (path8 != null) {
            path8.close();
        }
        // Matches the stroke's last point, so the line ends under the rings.
        this.center = new PointF((0.8773f * w) - (6.5f * getContext().getResources().getDisplayMetrics().density), 21 * getContext().getResources().getDisplayMetrics().density);
    }
}
