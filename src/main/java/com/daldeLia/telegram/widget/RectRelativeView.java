/*
 * A RelativeLayout measured with its width spec on both axes, so its height constraint always
 * equals its width constraint.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RectRelativeView extends RelativeLayout {
    public RectRelativeView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Bit 2 of mask turns attributeSet into null and bit 4 turns defStyleAttr into 0.
     */
    public RectRelativeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RectRelativeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public RectRelativeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The real heightMeasureSpec is dropped: a parent offering exactly 400 px wide gets exactly
     * 400 px tall, whatever layout_height asks for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the width spec is used for the height too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
