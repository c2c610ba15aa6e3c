/*
 * An AppCompatTextView measured with its width spec on both axes, so its height constraint always
 * equals its width constraint.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RectTextView extends AppCompatTextView {
    public RectTextView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RectTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RectTextView(Context context, AttributeSet attributeSet) {
        // Uses the theme's textViewStyle as the default style, as a stock TextView does; the
        // one-argument constructor reaches it through here too.
        this(context, attributeSet, android.R.attr.textViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RectTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * heightMeasureSpec is dropped: exactly 400 px wide gives exactly 400 px tall, whatever
     * layout_height or the text length asks.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the width spec is used for the height too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
