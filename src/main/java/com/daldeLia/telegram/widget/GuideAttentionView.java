/*
 * Guide view whose label is the only tap target. setOnClickListener is overridden to store the
 * listener instead of registering it on this view, and the label's handler forwards taps to it.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.AttentionLineBinding;

final public class GuideAttentionView extends BaseLayout {

    public View.OnClickListener clickListener;

    public GuideAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stored listener receives the label as v, and taps before any listener is set are
        // ignored.
        _binding.label.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
    }
    
    public GuideAttentionView(Context context) {
        this(context, null);
    }

    public GuideAttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // super is not called, so the root view itself never gets this listener.
        clickListener = l;
    }

    public AttentionLineBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = AttentionLineBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
