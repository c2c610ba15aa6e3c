/*
 * Avatar view that loads an image into the inflated card layout with Glide and remembers the user
 * id it was loaded for. getLayoutId creates and stores the binding that loadAvatar later draws
 * into.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.mylibrary.widget.BaseLayout;

import com.daldeLia.telegram.R;

import app.ui.binding.CardImageBinding;

public final class CircleLayoutImage extends BaseLayout {


    public String uid;
    /**
     * Assigned in getLayoutId; it has no initializer, so the value set during the superclass
     * constructor is kept.
     */
    public CardImageBinding _binding;


    @Override
    public View getLayoutId() {
      _binding = CardImageBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        return _binding.getRoot();
    }

    public CircleLayoutImage(Context context) {
        this(context, null, 0);
    }

    public CircleLayoutImage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleLayoutImage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void loadAvatar(String avatar, String uid) {
        this.uid = uid;
        // The two RequestOptions are applied in turn, so the request both center-crops and shows
        // the default avatar while the image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(avatar).apply(new RequestOptions().centerCrop()).apply(new RequestOptions().placeholder(R.drawable.ic_default_avatar));
        CardImageBinding cardImageBinding = this._binding;
        requestBuilder.into(cardImageBinding.imageView);
    }


    public final String getUid() {
        return this.uid;
    }
}
