/*
 * A horizontal scroll view whose onTouchEvent always returns false, so it never consumes touch
 * events itself. After inflation it keeps a reference to its parent.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public final class InterceptScrollView extends HorizontalScrollView {
    public ViewGroup parentView;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The cast assumes the parent is a ViewGroup. onFinishInflate runs only for XML inflation,
        // so views built in code keep this null.
        this.parentView = (ViewGroup) this.getParent();
    }

    public InterceptScrollView(Context context) {
        this(context, null, 0);
    }

    public InterceptScrollView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public InterceptScrollView(Context context, AttributeSet attr, int ddefStyleAttr) {
        super(context, attr, ddefStyleAttr);
    }

}
