/*
 * Abstract base for message views. The one- and two-argument constructors forward to the
 * three-argument one with null attributes and style 0, and both final background getters return 0.
 */
package com.daldeLia.telegram.msgType;

import android.content.Context;
import android.util.AttributeSet;

import com.colorful.mylibrary.widget.BaseLayout;

public abstract class BaseTypeMsgView extends BaseLayout {

    public BaseTypeMsgView(Context context) {
        this(context, null, 0);
    }

    public BaseTypeMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTypeMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getLeftBackground() {
        return 0;
    }

    public final int getRightBackground() {
        return 0;
    }
}
