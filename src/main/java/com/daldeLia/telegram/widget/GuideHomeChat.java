/*
 * Chat-screen guide where taps on the message text go to the listener stored by the overridden
 * setOnClickListener. Tapping the reply text swaps the guide's layout for its panel without
 * notifying that listener.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.GuideChatBinding;

/**
 * Home聊天界面的引导视图
 */
final public class GuideHomeChat extends BaseLayout {

    public View.OnClickListener clickListener;

    public GuideHomeChat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _binding.messageTextView.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onClick(v);
        });
        // One-way swap: nothing in this class shows layout again or hides panel.
        _binding.replyTextView.setOnClickListener(v -> {
            _binding.layout.setVisibility(GONE);
            _binding.panel.setVisibility(VISIBLE);
        });
    }
    
    public GuideHomeChat(Context context) {
        this(context, null);
    }

    public GuideHomeChat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is only stored; super is not called, so the root gets no click listener.
        this.clickListener = l;
    }

    public GuideChatBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = GuideChatBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
