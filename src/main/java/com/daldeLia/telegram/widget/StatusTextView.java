/*
 * Text view that swaps between two strings with its selected state: the selectedText attribute
 * when selected, and the text it was inflated with otherwise.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldeLia.telegram.R;

public final class StatusTextView extends AppCompatTextView {

    public String selectedText;
    public String normalText;

    public StatusTextView(@NonNull Context context) {
        this(context, null);
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StatusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusTextView);
        this.selectedText = array.getString(R.styleable.StatusTextView_selectedText);
        array.recycle();

        CharSequence text = this.getText();
        // Captured once here, so deselecting restores this construction-time text even if setText
        // was called later.
        this.normalText = text != null ? text.toString() : null;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // isSelected is read after super, so the shown text follows the state the view actually
        // ends up in.
        this.setText(this.isSelected() ? this.selectedText : this.normalText);
    }
}
