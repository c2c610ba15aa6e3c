/*
 * Draws a spinner of eight filled circles of increasing size, spaced 45 degrees apart on a ring,
 * and turns the ring 3 degrees every frame. onDraw rotates the canvas about the centre by the
 * accumulated angle, draws the circles, advances the angle and requests another animation frame.
 * Every draw therefore schedules the next one.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewProgressRotation extends View {
    public Paint paint;
    public float rotationAngle = 0;
    public final int color = 0xffed4b65;

    public ViewProgressRotation(Context context) {
        this(context, null);
    }

    public ViewProgressRotation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewProgressRotation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The modulo keeps the rotation argument below 360 even though rotationAngle keeps
        // growing.
        canvas.rotate(rotationAngle % 360, getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
        canvas.translate(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f);
        int max = 8; // số hình tròn
        for (int i = 0; i < max; i++) {
            // The ring radius is a third of the width for both x and y, so the ring stays round at
            // any height. With width 300 it is 100, and circle radii grow from 15 at i = 0 to 25.5
            // at i = 7.
            float x = (float) ((getMeasuredWidth() / 3.0f) * Math.cos(Math.toRadians((360.0f * i) / max)));
            float y = (float) (Math.sin(Math.toRadians((360.0f * i) / max)) * getMeasuredWidth() / 3.0);
            canvas.drawCircle(x, y, (1 + i * 0.1f) * getMeasuredWidth() / 20.0f, paint);
        }
        rotationAngle += 3;
        postInvalidateOnAnimation();
    }
}
