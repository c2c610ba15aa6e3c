/*
 * A plain View that exists for its size: the width comes from the parent's spec and the height
 * from the screen width, never from the view's own width or the height spec.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerBackView extends View {
    public PlayerBackView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Bit 2 of mask turns attributeSet into null and bit 4 turns defStyleAttr into 0.
     */
    public PlayerBackView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PlayerBackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public PlayerBackView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * On a 1080 px wide screen the height is (int)(1080 * 0.5629 + 0.5) = (int)608.43 = 608, and
     * the added 0.5 rounds to the nearest pixel.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the screen width at a fixed aspect ratio.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) ((this.getContext().getResources().getDisplayMetrics().widthPixels * 0.5629f) + 0.5f));
    }
}
