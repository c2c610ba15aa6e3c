/*
 * Shows one anchor's avatar and nickname in an inflated row, and opens the anchor's detail screen
 * when the row is tapped. getLayoutId inflates the row binding, and setData or loadAvatar then
 * fill it. The click listener installed by the constructor reads the user that setData stored.
 * Until setData runs, user is null and a tap does nothing.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.live.TVUser;
import com.daldeLia.telegram.module.recommend.AnchorInfoActivity;

import app.ui.binding.AvatarRowBinding;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.TuplesKt;

import com.daldeLia.telegram.R;

public final class HomeAnchorLayout extends BaseLayout {
    /**
     * Holds the last bean passed to setData. The click listener reads it at tap time, so a later
     * setData changes which anchor a tap opens.
     */
    public TVUser user;
    /**
     * Assigned in getLayoutId. loadAvatar and setData dereference it, so they need it inflated
     * first.
     */
    public AvatarRowBinding binding;

    public HomeAnchorLayout(final Context context) {
        this(context, null, 0);
    }

    public HomeAnchorLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnchorLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The listener is set once per instance and looks up user on each tap rather than
        // capturing it, so a row rebound with new data opens the current anchor.
        setOnClickListener(v -> {
            try {
                TVUser user = HomeAnchorLayout.this.user;
                Object objMember_id = user != null ? user.getMember_id() : null;
                // A missing user or a null member id skips navigation entirely, and the tap has no
                // effect.
                if (objMember_id != null) {
                    final Intent intent = new Intent(context, AnchorInfoActivity.class);
                    // Holds the key/value extras for AnchorInfoActivity, one entry here. Adding
                    // another pair is enough, since the loop below copies every pair.
                    final Pair[] paramPair = new Pair[1];//传给Activity的参数
                    String lastInfo = null;

                    if (HomeAnchorLayout.this.user != null) {
                        lastInfo = HomeAnchorLayout.this.user.getMember_id();
                    }
                    // AnchorInfoActivity receives the member id under the key "id". The check
                    // above has already shown the id is non-null.
                    paramPair[0] = TuplesKt.to("id", lastInfo);
                    int count = paramPair.length;
                    // Picks the putExtra overload that matches each value's runtime type. Order
                    // matters: a String is also a CharSequence, so the member id goes through the
                    // CharSequence branch and never reaches the String branch.
                    for (int i = 0; i < count; ++i) {
                        Pair pair = paramPair[i];
                        Object value = pair.getSecond();
                        // A null value is stored as a null Serializable, so the key is still
                        // present in the extras.
                        if (value == null) {
                            intent.putExtra((String) pair.getFirst(), (Serializable) null);
                        } else if (value instanceof Integer) {
                            intent.putExtra((String) pair.getFirst(), ((Number) value).intValue());
                        } else if (value instanceof Long) {
                            intent.putExtra((String) pair.getFirst(), ((Number) value).longValue());
                        } else if (value instanceof CharSequence) {
                            intent.putExtra((String) pair.getFirst(), (CharSequence) value);
                        } else if (value instanceof String) {
                            intent.putExtra((String) pair.getFirst(), (String) value);
                        } else if (value instanceof Float) {
                            intent.putExtra((String) pair.getFirst(), ((Number) value).floatValue());
                        } else if (value instanceof Double) {
                            intent.putExtra((String) pair.getFirst(), ((Number) value).doubleValue());
                        } else if (value instanceof Character) {
                            intent.putExtra((String) pair.getFirst(), ((Character) value).charValue());
                        } else if (value instanceof Short) {
                            intent.putExtra((String) pair.getFirst(), ((Number) value).shortValue());
                        } else if (value instanceof Boolean) {
                            intent.putExtra((String) pair.getFirst(), ((Boolean) value).booleanValue());
                        } else if (value instanceof Serializable) {
                            intent.putExtra((String) pair.getFirst(), (Serializable) value);
                        } else if (value instanceof Bundle) {
                            intent.putExtra((String) pair.getFirst(), (Bundle) value);
                        } else if (value instanceof Parcelable) {
                            intent.putExtra((String) pair.getFirst(), (Parcelable) value);
                        } else if (value instanceof Object[]) {
                            Object[] values = (Object[]) value;
                            if (values instanceof CharSequence[]) {
                                intent.putExtra((String) pair.getFirst(), (Serializable) value);
                            } else if (values instanceof String[]) {
                                intent.putExtra((String) pair.getFirst(), (Serializable) value);
                            } else {
                                if (!(values instanceof Parcelable[])) {
                                    throw new Exception("Intent extra " + (String) pair.getFirst() + " has wrong type " + value.getClass().getName());
                                }

                                intent.putExtra((String) pair.getFirst(), (Serializable) value);
                            }
                        } else if (value instanceof int[]) {
                            intent.putExtra((String) pair.getFirst(), (int[]) value);
                        } else if (value instanceof long[]) {
                            intent.putExtra((String) pair.getFirst(), (long[]) value);
                        } else if (value instanceof float[]) {
                            intent.putExtra((String) pair.getFirst(), (float[]) value);
                        } else if (value instanceof double[]) {
                            intent.putExtra((String) pair.getFirst(), (double[]) value);
                        } else if (value instanceof char[]) {
                            intent.putExtra((String) pair.getFirst(), (char[]) value);
                        } else if (value instanceof short[]) {
                            intent.putExtra((String) pair.getFirst(), (short[]) value);
                        } else {
                            if (!(value instanceof boolean[])) {
                                throw new Exception("Intent extra " + (String) pair.getFirst() + " has wrong type " + value.getClass().getName());
                            }

                            intent.putExtra((String) pair.getFirst(), (boolean[]) value);
                        }
                    }
                    context.startActivity(intent);
                }
            } catch (Throwable thrown) {
                // Any Throwable, including the checked Exception thrown above, leaves onClick
                // through rethrow without being wrapped.
                throw rethrow(thrown);
            }
        });
    }

    @Override
    public View getLayoutId() {
        // Inflated with attachToRoot false, so the returned root is not attached to this layout
        // here.
        this.binding = AvatarRowBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        return this.binding.getRoot();
    }

    public final void loadAvatar() {
        // Shows the bundled default avatar, center-cropped, without changing user.
        RequestBuilder<Drawable> builder = Glide.with(this.getContext()).load(R.drawable.defaultAvatar);

        builder.apply(new RequestOptions().centerCrop()).into(this.binding.avatar);
    }


    public final void setData(TVUser bean) {
        // Stored before loading so that the click listener targets this bean. The bean must be
        // non-null, since its fields are read right away.
        this.user = bean;
        RequestBuilder<Drawable> builder = Glide.with(this.getContext()).load(bean.getFace());
        // The placeholder shows while the face image loads. centerCrop fills the avatar view and
        // crops images that are not square.
        builder.apply(((RequestOptions) new RequestOptions().centerCrop()).placeholder(R.drawable.avatarPlaceholder)).into(this.binding.avatar);
        binding.nameText.setText(bean.getNickname());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
