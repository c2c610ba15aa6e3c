package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A settings row holding an on/off switch. Its state is the view's selected state: callers read
 * isSelected() and flip it with setSelected(), which also passes the state to the child views.
 */
public class ToggleLayoutView extends LinearLayout {

    public ToggleLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public ToggleLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
