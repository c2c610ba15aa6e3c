/*
 * Guide view for the friends feed where only the text child is clickable. The overridden
 * setOnClickListener stores the listener, and the child's handler forwards taps to it, skipping
 * them while none is set.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.FriendsStatusBinding;

/**
 * 朋友圈第一个引导
 */
final public class GuideHomeFriends1 extends BaseLayout {

    public View.OnClickListener clickListener;

    public GuideHomeFriends1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _binding.text.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
    }
    
    public GuideHomeFriends1(Context context) {
        this(context, null);
    }

    public GuideHomeFriends1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Replaces any earlier listener; super is not called, so taps elsewhere on the view are
        // not delivered.
        clickListener = l;
    }

    public FriendsStatusBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = FriendsStatusBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
