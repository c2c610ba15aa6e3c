package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A settings row with an on/off switch: its selected state is the switch state (selected = on),
 * which its children show through selector drawables. The screens flip and store it on click.
 */
public class ToggleLayoutView extends FrameLayout {

    public ToggleLayoutView(Context context) {
        super(context);
    }

    public ToggleLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
