/*
 * Draws a vertical index strip of A–Z plus "#" and turns a finger's vertical position into one of
 * those entries. Touch handling works out the entry under the finger, stores it in selectedIndex
 * and redraws. onDraw reads selectedIndex to paint that entry dark and bold. The optional listener
 * hears each new entry and the entry under the finger on release, and the optional textView shows
 * the current entry until release.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daldeLia.telegram.R;

/**
 * 侧边工具栏
 */
public class SideBar extends View {

    /**
     * Index into LETTERS of the highlighted entry; -1 means none, so the first touch of a gesture
     * always counts as a change.
     */
    public int selectedIndex = -1;
    public OnTouchingLetterChangedListener listener;
    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };
    public TextView textView;
    public final Paint paint = new Paint();
    public int textColor = 0xff737d92;


    public interface OnTouchingLetterChangedListener {
        void onLetterSelected(String letter);

        void onLetterReleased(String letter);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar);
        textColor = mTypeArray.getColor(R.styleable.SideBar_textColor, textColor);
        mTypeArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y into 27 equal slots: height 540 and y 100 give 100/540*27 = 5, which is "F".
        // The cast truncates toward zero, so a touch just above the top (y -10 gives -0.5) still
        // maps to 0.
        final int c = (int) (y / getHeight() * LETTERS.length); //当前触摸点y轴的位置, 判断是第几个字母

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            // Only a change of slot notifies, so moving within one letter does not repeat the
            // callbacks; an out-of-range slot keeps the old selection.
            if (oldChoose != c) {
                if (c >= 0 && c < LETTERS.length) {
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[c]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[c]);
                        textView.setVisibility(VISIBLE);
                    }
                    selectedIndex = c;
                    invalidate();
                }
            }
        } else {
            // Release or cancel clears the highlight, so the next touch starts again from -1.
            selectedIndex = -1;
            invalidate();
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
            if (listener != null && c >= 0 && c < LETTERS.length) {
                listener.onLetterReleased(LETTERS[c]);
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view, including moves
        // outside the strip.
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        // Whole-pixel slot height: 540 gives 20 per entry, and any remainder is left blank at the
        // bottom.
        int single = height / LETTERS.length;


        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            // The paint is reset after each letter, so every setting, bold included, is applied
            // again for each entry.
            paint.setTextSize(13 * getContext().getResources().getDisplayMetrics().density);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#222222"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2.0f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of slot i: with slots of 20, entry 2 is drawn at y
            // 60.
            float yPos = single * i + single;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            /**
             * 清空paint
             */
            paint.reset();

        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

}
