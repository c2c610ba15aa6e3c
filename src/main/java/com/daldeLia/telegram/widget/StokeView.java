/*
 * Draws a white rectangle outline around its own measured bounds, and by default forces a square
 * shape.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.daldeLia.telegram.R;
import app.util.DisplayUtils;

public class StokeView extends View {

    public Context context;
    /**
     * 1 is the default unless the mode attribute overrides it, and it forces square measuring; any
     * other value measures normally.
     */
    public int mode = 1;

    public StokeView(Context context) {
        this(context, null);
    }

    public StokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Paint paint;

    public StokeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.StokeView);
        mode = mTypeArray.getInt(R.styleable.StokeView_mode, mode);
        mTypeArray.recycle();

        this.context = context;
        initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DisplayUtils.Companion.dpToPx(context, 1f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline uses the measured size, which onMeasure makes equal on both sides in mode 1.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //限制只能是正方形
        if (mode == 1) {
            // Passing the width spec as the height spec makes both sides resolve from the same
            // constraint, so a 200px-wide exact slot gives 200 by 200.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
