// Stand-in for the private com.colorful.mylibrary (not served by any registry): a FrameLayout whose
// constructor adds the view returned by getLayoutId() as its only child.
package com.colorful.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context) {
        this(context, null, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View child = getLayoutId();
        if (child != null) {
            addView(child);
        }
    }

    public abstract View getLayoutId();
}
