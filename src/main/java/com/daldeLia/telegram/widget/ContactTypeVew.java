/*
 * List-style row showing an icon, a title, a subtitle and a numeric badge. The constructor reads
 * the icon, title and subtitle from XML attributes into fields and pushes them into the inflated
 * binding; setHintFlag drives the badge.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import com.daldeLia.telegram.R;

import app.ui.binding.AvatarItemBinding;

public final class ContactTypeVew extends BaseLayout {

    public Drawable icon;
    /**
     * setTitle changes only this field; the text already on screen is not updated.
     */
    public String title;
    public String subtitle;

    /**
     * Assigned in getLayoutId and already read by the constructor body, so a field initializer
     * here would run after super() and clear it.
     */
    public AvatarItemBinding binding;

    @Override
    public View getLayoutId() {
        binding = AvatarItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
        return binding.getRoot();
    }

    public ContactTypeVew(Context context) {
        this(context, null, 0);
    }

    public ContactTypeVew(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ContactTypeVew(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ContactTypeVew);
        icon = obtainStyledAttributes.getDrawable(R.styleable.ContactTypeVew_icon);
        title = obtainStyledAttributes.getString(R.styleable.ContactTypeVew_title);
        subtitle = obtainStyledAttributes.getString(R.styleable.ContactTypeVew_subtitle);
        obtainStyledAttributes.recycle();

        Drawable drawable = icon;
        if (drawable != null) {
            binding.avatar.setImageDrawable(drawable);
        }
        // title goes into lastMessage (the first text) and subtitle into message. A null string shows as empty text.
        binding.lastMessage.setText(title);
        binding.message.setText(subtitle);
    }


    public final String getTitle() {
        return title;
    }

    /**
     * Counts of zero or below hide the badge, and counts above 99 show as 99+. For example, 5
     * shows 5, 150 shows 99+, and 0 is hidden even though its text is set to 0.
     */
    public final void setHintFlag(int i) {
        binding.name.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
        binding.name.setText(String.valueOf(i > 99 ? "99+" : i));
    }

    public final void setTitle(String str) {
        this.title = str;
    }

}
