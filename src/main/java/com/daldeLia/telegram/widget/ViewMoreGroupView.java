package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A settings row that opens a further screen and shows its current value (a name, a remark, a
 * notice) at its end. setMsgCount sets that value and getText reads it back.
 */
public class ViewMoreGroupView extends LinearLayout {

    public final TextView valueText;

    public ViewMoreGroupView(@NonNull Context context) {
        this(context, null);
    }

    public ViewMoreGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        valueText = new TextView(context);
        addView(valueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setMsgCount(String value) {
        valueText.setText(value);
    }

    public String getText() {
        return valueText.getText().toString();
    }
}
