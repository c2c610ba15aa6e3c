/*
 * Shows an icon and a title taken from the CallContainerView XML attributes. getLayoutId inflates
 * the binding and stores it in _binding, and the constructor then fills the image and title from
 * the styled attributes.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import com.daldeLia.telegram.R;

import app.ui.binding.ImageTextBinding;

public final class CallContainerView extends BaseLayout {

    /**
     * Assigned in getLayoutId and read by the constructor right after super() returns, so it must
     * not get a field initializer, which would run after super() and clear it.
     */
    public ImageTextBinding _binding;

    @Override
    public View getLayoutId() {
        _binding = ImageTextBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        return _binding.getRoot();
    }


    public CallContainerView(Context context) {
        this(context, null, 0);
    }

    public CallContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CallContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CallContainerView);
        Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.CallContainerView_icon);
        String string = obtainStyledAttributes.getString(R.styleable.CallContainerView_text);
        obtainStyledAttributes.recycle();
        // A missing icon or empty text leaves whatever the inflated layout already shows.
        if (drawable != null) {
            _binding.image.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(string)) {
            _binding.title.setText(string);
        }
    }
}
