/*
 * Row view with an icon, a label and a divider, filled from the GROUP_USER_ATTRS XML attributes at
 * construction. _binding is read right after super, so the layout must already be inflated through
 * getLayoutId.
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

import app.ui.binding.ImageTextItemBinding2;

final public class GroupUserView extends BaseLayout {
    public GroupUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GROUP_USER_ATTRS);
        String label = typedArray.getString(R.styleable.GROUP_USER_ATTRS_GROUP_USER_TEXT);
        Drawable icon = typedArray.getDrawable(R.styleable.GROUP_USER_ATTRS_GROUP_USER_ICON);
        // With no attributes, as from the one-argument constructor, the divider defaults to shown
        // and the icon and label come back null.
        boolean showLine = typedArray.getBoolean(R.styleable.GROUP_USER_ATTRS_GROUP_USER_SHOW_LINE, true);
        typedArray.recycle();
        // A missing icon or an empty label keeps the layout's own default instead of clearing it.
        if (icon != null)
            _binding.icon.setImageDrawable(icon);
        if (!TextUtils.isEmpty(label))
            _binding.label.setText(label);
        _binding.divider.setVisibility(showLine ? VISIBLE : GONE);
    }

    public GroupUserView(Context context) {
        this(context, null);
    }

    public GroupUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextItemBinding2 _binding;

    @Override
    public View getLayoutId() {_binding = ImageTextItemBinding2.inflate(LayoutInflater.from(getContext()), this, false);
        return _binding.getRoot();
    }

}
