package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice message wave: a row of rounded bars in one colour. While animating (the voice is playing)
 * the bars rise and fall in a travelling wave; stopped, they rest at a fixed low profile.
 */
public final class PlayVoiceWaveView extends View {
    private static final int BARS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animating;
    private float phase;

    public PlayVoiceWaveView(Context context) {
        this(context, null);
    }

    public PlayVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimating(boolean animating) {
        if (this.animating == animating) return;
        this.animating = animating;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float step = w / BARS;
        paint.setStrokeWidth(step * 0.5f);
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < BARS; i++) {
            double wave = animating ? Math.sin(phase + i * 0.6) : Math.sin(i * 0.9);
            float half = (float) (h * (0.2 + 0.3 * (1 + wave) / 2));
            float x = getPaddingLeft() + step * (i + 0.5f);
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
        if (animating) {
            phase += 0.25f;
            postInvalidateOnAnimation();
        }
    }
}
