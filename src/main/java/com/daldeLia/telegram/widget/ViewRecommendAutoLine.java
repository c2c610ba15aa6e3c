/*
 * Draws a blue vertical connector at 68.93% of the width. It runs from the top edge down to a
 * two-ring dot whose outer ring touches the bottom, with a downward arrowhead at the top.
 * onSizeChanged rebuilds the stroke path, the triangle and the dot centre from the new size and
 * density. onDraw renders them, so nothing appears before the first size change. A single paint
 * switches between stroke and fill and between the line colour and a translucent ring colour.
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

public final class ViewRecommendAutoLine extends View {
    public Path fillPath;
    public Path strokePath;
    public PointF center;
    public final Paint paint;

    public ViewRecommendAutoLine(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewRecommendAutoLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewRecommendAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#44C0F8"));
        paint.setStyle(Paint.Style.STROKE);
        // A stroke width of one density unit, so the line stays one dp thick.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        this.paint = paint;
    }

    public ViewRecommendAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#44C0F8"));
        Path path = this.strokePath;
        if (path != null) {
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, this.paint);
        }
        Path path2 = this.fillPath;
        if (path2 != null) {
            this.paint.setColor(Color.parseColor("#44C0F8"));
            this.paint.setStyle(Paint.Style.FILL);
            // This leaves the paint in FILL style, which the rings below need. All three fields
            // are assigned together, so the rings never draw without this step.
            canvas.drawPath(path2, this.paint);
        }
        PointF pointF = this.center;
        if (pointF != null) {
            // The outer ring uses a different, half-transparent blue; the solid inner disc
            // switches back to the line colour.
            this.paint.setColor(Color.parseColor("#7f4B9DFF"));
            canvas.drawCircle(pointF.x, pointF.y, 6.5f * getContext().getResources().getDisplayMetrics().density, this.paint);
            this.paint.setColor(Color.parseColor("#44C0F8"));
            canvas.drawCircle(pointF.x, pointF.y, 4 * getContext().getResources().getDisplayMetrics().density, this.paint);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Path path = new Path();
        this.strokePath = path;
        path.moveTo(0.6893f * w, 0.0f);
        Path path2 = this.strokePath;
        if (path2 != null) {
            // With w = 1000, h = 200 and density 2, the line runs from (689.3, 0) to (689.3, 187),
            // stopping at the dot centre 13 px above the bottom.
            path2.lineTo(0.6893f * w, h - (6.5f * getContext().getResources().getDisplayMetrics().density));
        }
        Path path3 = new Path();
        this.fillPath = path3;
        path3.moveTo((0.6893f * w) - (8 * getContext().getResources().getDisplayMetrics().density), 0.0f);
        Path path4 = this.fillPath;
        if (path4 != null) {
            path4.lineTo((0.6893f * w) + (8 * getContext().getResources().getDisplayMetrics().density), 0.0f);
        }
        Path path5 = this.fillPath;
        if (path5 != null) {
            // The triangle spans 16 density units along the top edge, with its tip 8 units down.
            // At density 2 its corners are (673.3, 0), (705.3, 0) and (689.3, 16).
            path5.lineTo(0.6893f * w, 8 * getContext().getResources().getDisplayMetrics().density);
        }
        Path path6 = this.fillPath;
        if (path6 != null) {
            path6.close();
        }
        // Placed one outer-ring radius above the bottom, so the 6.5-unit ring's lower edge meets
        // the view's bottom edge.
        this.center = new PointF(0.6893f * w, h - (6.5f * getContext().getResources().getDisplayMetrics().density));
    }
}
