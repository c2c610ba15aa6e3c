/*
 * Paints a shadow strip across the full width that starts at the vertical midpoint and fades over
 * 20 pixels from translucent black to transparent. onSizeChanged builds the gradient for the
 * current height, and onDraw fills a rectangle with matching bounds. Until the first size change
 * the paint has no gradient.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewFootLayer extends View {
    public final Paint paint;

    public ViewFootLayer(Context context) {
        this(context, null, 0, 6, null);
    }

    public ViewFootLayer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ViewFootLayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }

    public ViewFootLayer(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 20 is raw pixels, not scaled by density; with a height of 100 the strip covers y 50
        // to 70.
        canvas.drawRect(0.0f, getMeasuredHeight() / 2.0f, getMeasuredWidth(), (getMeasuredHeight() / 2.0f) + 20, this.paint);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's endpoints are fixed canvas coordinates, so it is rebuilt on every size
        // change. It runs downward from alpha 0x33 black to fully transparent.
        this.paint.setShader(new LinearGradient(0.0f, h / 2.0f, 0.0f, (h / 2.0f) + 20.0f, Color.parseColor("#33000000"), Color.parseColor("#00000000"), Shader.TileMode.CLAMP));
    }
}
