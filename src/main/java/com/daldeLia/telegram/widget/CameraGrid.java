/*
 * Draws a rule-of-thirds overlay: two vertical and two horizontal semi-transparent white lines
 * split the view into nine cells. Each draw also records in topWidth how much taller than wide the
 * view is.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraGrid extends View {

    /**
     * Height minus width, updated only when the view is taller than wide; otherwise it keeps its
     * last value, starting at 0.
     */
    public int topWidth = 0;
    public Paint gridPaint;
    public boolean showGrid = true;

    public CameraGrid(Context context) {
        this(context, null);
    }

    public CameraGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.WHITE);
        gridPaint.setAlpha(120);
        gridPaint.setStrokeWidth(1);
    }

    public int getTopWidth() {
        return topWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For a 1080x1440 view, topWidth becomes 360, and the lines fall at x 360 and 720 and at y
        // 480 and 960.
        if (width < height) {
            topWidth = height - width;
        }
        if (showGrid) {
            // 纵向
            canvas.drawLine(width / 3, 0, width / 3, height, gridPaint);
            canvas.drawLine(width * 2 / 3, 0, width * 2 / 3, height, gridPaint);
            // 横向
            canvas.drawLine(0, height / 3, width, height / 3, gridPaint);
            canvas.drawLine(0, height * 2 / 3, width, height * 2 / 3, gridPaint);
        }

    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }
}
