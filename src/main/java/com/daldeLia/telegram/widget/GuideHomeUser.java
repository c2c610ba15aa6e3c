/*
 * User guide where only the label is clickable. The overridden setOnClickListener stores the
 * listener and the label's handler forwards taps to it, ignoring them while none is set.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.IconLabelBinding;

final public class GuideHomeUser extends BaseLayout {


    public View.OnClickListener clickListener;

    public GuideHomeUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _binding.label.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
    }
    
    public GuideHomeUser(Context context) {
        this(context, null);
    }

    public GuideHomeUser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // super is not called, so the listener is reached only through the label, which passes
        // itself as v.
        clickListener = l;
    }

    public IconLabelBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = IconLabelBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
