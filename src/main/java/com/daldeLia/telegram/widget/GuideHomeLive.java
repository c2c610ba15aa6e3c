/*
 * Live-room guide where only the title forwards taps. The overridden setOnClickListener stores the
 * listener and the title's handler calls it, ignoring taps while it is null.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.LiveRoomBinding;

/**
 * 直播引导
 */
final public class GuideHomeLive extends BaseLayout {

    public View.OnClickListener clickListener;

    public GuideHomeLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _binding.title.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
    }
    
    public GuideHomeLive(Context context) {
        this(context, null);
    }

    public GuideHomeLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // super is not called, so the listener reaches only the title, which passes itself as v.
        clickListener = l;
    }

    public LiveRoomBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = LiveRoomBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
