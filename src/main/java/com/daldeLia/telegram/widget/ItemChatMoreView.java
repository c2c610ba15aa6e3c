/*
 * A row with an icon and a label whose content comes from the ItemChatMoreView XML attributes. The
 * constructor reads the text and icon and recycles the attribute array. It then writes both into
 * the binding that getLayoutId inflated.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.IconLabelRowBinding;

import com.colorful.mylibrary.widget.BaseLayout;

import com.daldeLia.telegram.R;

public final class ItemChatMoreView extends BaseLayout {
    public IconLabelRowBinding binding;

    public ItemChatMoreView(Context context) {
        this(context, null, 0);
    }

    public ItemChatMoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ItemChatMoreView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Constructors called from code pass a null attribute set. Then neither attribute is
        // found, and the layout's defaults stay.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ItemChatMoreView);

        String sLabel = obtainStyledAttributes.getString(R.styleable.ItemChatMoreView_text);
        Drawable draWable = obtainStyledAttributes.getDrawable(R.styleable.ItemChatMoreView_icon);

        obtainStyledAttributes.recycle();

        // Replaces the layout's icon only when the attribute was given. In the same way, a missing
        // or empty label leaves the layout's text in place.
        if (draWable != null) {
            Drawable drawable = draWable;
            binding.icon.setImageDrawable(drawable);
        }

        if (!TextUtils.isEmpty(sLabel)) {
            binding.label.setText(sLabel);
        }
    }

    @Override
    public View getLayoutId() {
        this.binding = IconLabelRowBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        return this.binding.getRoot();
    }
}
