/*
 * Draws a green connector that rises from the bottom at 73% of the width, turns right near the top
 * and ends in a two-ring dot, with a small up-pointing arrowhead at its foot. onSizeChanged
 * computes both paths and the dot centre from the new size and density. onDraw only renders those
 * fields, so nothing appears before the first size change. One paint switches between stroke and
 * fill style as it draws.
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

public final class ViewFriendsAutoLine extends View {
    /**
     * Triangle 16 density units wide at its base and 8 high, with its tip on the line.
     */
    public Path fillPath;
    public Path strokePath;
    public PointF center;
    public final Paint paint;

    public ViewFriendsAutoLine(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewFriendsAutoLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewFriendsAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00AA70"));
        paint.setStyle(Paint.Style.STROKE);
        // A line one density unit thick, so its width follows screen density.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        this.paint = paint;
    }

    public ViewFriendsAutoLine(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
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
            // The rings below depend on this FILL style. All three fields are assigned together in
            // onSizeChanged, so whenever center is set this branch has run too.
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path2, this.paint);
        }
        PointF pointF = this.center;
        if (pointF != null) {
            this.paint.setColor(Color.parseColor("#7f00AA70"));
            // A half-transparent ring of radius 6.5 density units, then a solid 4-unit disc on top
            // of it.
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
        // With w = 1000, h = 200 and density 2, the line runs from (730, 200) up to (730, 43),
        // then right to (832, 43). The 832 is 845 minus the outer ring radius of 13.
        path.moveTo(w * 0.73f, h);
        Path path2 = this.strokePath;
        if (path2 != null) {
            path2.lineTo(0.73f * w, 21.5f * getContext().getResources().getDisplayMetrics().density);
        }
        Path path3 = this.strokePath;
        if (path3 != null) {
            path3.lineTo((0.845f * w) - (6.5f * getContext().getResources().getDisplayMetrics().density), 21.5f * getContext().getResources().getDisplayMetrics().density);
        }
        Path path4 = new Path();
        this.fillPath = path4;
        path4.moveTo(w * 0.73f, h);
        Path path5 = this.fillPath;
        if (path5 != null) {
            // With the same numbers the triangle's corners are (730, 200), (714, 200), (730, 184)
            // and (746, 200), then it closes back to the start.
            path5.lineTo((w * 0.73f) - (8 * getContext().getResources().getDisplayMetrics().density), h);
        }
        Path path6 = this.fillPath;
        if (path6 != null) {
            path6.lineTo(0.73f * w, h - (8 * getContext().getResources().getDisplayMetrics().density));
        }
        Path path7 = this.fillPath;
        if (path7 != null) {
            path7.lineTo((0.73f * w) + (8 * getContext().getResources().getDisplayMetrics().density), h);
        }
        Path path8 = this.fillPath;
        if (path8 != null) {
            path8.close();
        }
        // Same point as the end of the stroke path, so the rings cover the line's end.
        this.center = new PointF((0.845f * w) - (6.5f * getContext().getResources().getDisplayMetrics().density), 21.5f * getContext().getResources().getDisplayMetrics().density);
    }
}
