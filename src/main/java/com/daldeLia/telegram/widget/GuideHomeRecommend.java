/*
 * Recommendation guide that replaces the container's children with one avatar item at a fixed
 * fifth of the screen width. Taps on the label text are forwarded to the listener stored by the
 * overridden setOnClickListener.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.colorful.mylibrary.widget.BaseLayout;

import app.util.DisplayUtils;

import app.ui.binding.StatusBarBinding;

final public class GuideHomeRecommend extends BaseLayout {

    public View.OnClickListener clickListener;
    
    public GuideHomeRecommend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cleared first so the item added below is the only child.
        _binding.linearContainer.removeAllViews();
        HomeAnchorLayout layout = new HomeAnchorLayout(context);
        // The item is a fifth of the screen wide with a start margin of three such widths: on a
        // 1080-pixel screen it is 216 wide and starts 648 from the container's start edge.
        int width = (int) (DisplayUtils.Companion.getScreenWidth(context) / 5F);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        layout.loadAvatar();
        params.setMarginStart(width * 3);
        _binding.linearContainer.addView(layout, params);

        _binding.labelText.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
    }
    
    public GuideHomeRecommend(Context context) {
        this(context, null);
    }

    public GuideHomeRecommend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stored only, so the listener fires just for the label text.
        clickListener = l;
    }

    public StatusBarBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = StatusBarBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
