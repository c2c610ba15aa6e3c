/*
 * A single-line TextView whose marquee scrolls without end: it reports itself focused at all times
 * and passes on only focus gains, so losing view or window focus never stops the scroll.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 自定义 TextView 控件，支持跑马灯滚动效果
 * 适用于显示单行且超长显示不下的文字，实现滚动展示功能
 */
public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MarqueeTextView(Context context) {
        // Every constructor ends in the three-argument one, so configureMarquee runs however the
        // view is created.
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化跑马灯效果
        configureMarquee();
    }

    /**
     * 配置跑马灯滚动效果
     */
    public final void configureMarquee() {
        // 设置无限次滚动
        setRepeatCount(-1);
    }

    /**
     * 重写获取当前焦点状态方法
     * @return 总是返回true，保证滚动不停止
     */
    @Override
    public boolean isFocused() {
        // 保持焦点状态，确保持续滚动
        return true;
    }

    /**
     * 重写焦点变更方法
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus losses never reach TextView, so it keeps treating the view as focused and the
        // marquee keeps running.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * 重写窗口焦点变更方法
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    /**
     * 设置文本滚动的重复次数
     * @param count 重复次数，-1表示无限循环
     */
    public void setRepeatCount(int count) {
        // 设置单行显示并启用跑马灯效果
        setSingleLine();
        // MARQUEE ellipsizing only scrolls single-line text, so setSingleLine must stay with it.
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(count);
        setFocusableInTouchMode(true);
    }
}
