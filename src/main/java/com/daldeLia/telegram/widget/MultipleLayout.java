package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.colorful.mylibrary.widget.TransLayout;

/**
 * The app's state container: content, loading, empty and error states, as TransLayout.
 */
public class MultipleLayout extends TransLayout {

    public MultipleLayout(Context context) {
        super(context);
    }

    public MultipleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
