package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row that opens more ("&gt;"): setMsgCount shows its value (nickname, phone, cache size...)
 * at the row's end; getText reads it back.
 */
public class ViewMoreGroupView extends LinearLayout {
    private final TextView valueText;

    public ViewMoreGroupView(Context context) {
        this(context, null);
    }

    public ViewMoreGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        valueText = new TextView(context);
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMsgCount(String text) {
        valueText.setText(text);
    }

    public CharSequence getText() {
        return valueText.getText();
    }
}
