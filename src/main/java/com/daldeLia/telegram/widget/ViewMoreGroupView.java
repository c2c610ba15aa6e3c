package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "more" row of the detail/settings screens: shows one value text (remark, signature...) at its end;
 * callers set it with setMsgCount and handle clicks on the whole row.
 */
public class ViewMoreGroupView extends LinearLayout {

    private final TextView countText;

    public ViewMoreGroupView(Context context) {
        this(context, null);
    }

    public ViewMoreGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        countText = new TextView(context);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMsgCount(String count) {
        countText.setText(count == null ? "" : count);
    }
}
