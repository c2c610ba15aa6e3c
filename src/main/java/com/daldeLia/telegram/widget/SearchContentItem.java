/*
 * A search result card: getLayoutId inflates the card layout and keeps its binding, and
 * bindContent then fills that binding with an image loaded by Glide, a title and an optional
 * subtitle passed to appendHighlightedText with the search term, and a divider shown or hidden.
 * Every binding access in bindContent throws UninitializedPropertyAccessException if getLayoutId
 * has not run first, so the card must be built before it is bound.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.colorful.mylibrary.widget.BaseLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.daldeLia.telegram.R;

import app.ui.binding.CardSpanBinding;

public final class SearchContentItem extends BaseLayout {

    /**
     * Set only by getLayoutId; bindContent reads it for the image view, both text views and the
     * divider.
     */
    public CardSpanBinding _binding;

    public SearchContentItem(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SearchContentItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SearchContentItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SearchContentItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Fills in defaults for omitted arguments: bit 16 of mask means a visible divider and bit 32
     * means the default placeholder drawable, so mask 48 uses both defaults while mask 0 passes
     * every argument through.
     */
    public static void bindContent$default(SearchContentItem searchContentItem, String imageUrl, String title, String subtitle, String highlight, boolean showDivider, int defaultImageRes, int mask, Object marker) {
        boolean divider;
        int imageRes;
        if ((mask & 16) != 0) {
            divider = true;
        } else {
            divider = showDivider;
        }
        if ((mask & 32) != 0) {
            imageRes = R.drawable.search_item_default;
        } else {
            imageRes = defaultImageRes;
        }
        searchContentItem.bindContent(imageUrl, title, subtitle, highlight, divider, imageRes);
    }

    public final void bindContent(String imageUrl, String title, String subtitle, String highlight, boolean showDivider, int defaultImageRes) {
        // Loads imageUrl as a Bitmap with defaultImageRes as the placeholder shown while the load
        // is pending.
        RequestBuilder<Bitmap> request = Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(defaultImageRes)).asBitmap().load(imageUrl);
        CardSpanBinding cardSpanBinding = this._binding;
        CardSpanBinding cardSpanBinding2 = null;
        if (cardSpanBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cardSpanBinding = null;
        }
        request.into(cardSpanBinding.imageView);
        CardSpanBinding cardSpanBinding3 = this._binding;
        if (cardSpanBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            cardSpanBinding3 = null;
        }
        // title and highlight must be non-null: checkNotNull throws NullPointerException before
        // the title is set.
        Intrinsics.checkNotNull(title);
        Intrinsics.checkNotNull(highlight);
        cardSpanBinding3.spanTitle.appendHighlightedText(title, highlight);
        // TextUtils.isEmpty is true for null or zero-length text, so a missing subtitle hides its
        // view with GONE, freeing the space, and a present one goes to appendHighlightedText and
        // is made visible.
        if (!TextUtils.isEmpty(subtitle)) {
            CardSpanBinding cardSpanBinding4 = this._binding;
            if (cardSpanBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                cardSpanBinding4 = null;
            }
            SpanTextView spanTextView = cardSpanBinding4.spanSubtitle;
            Intrinsics.checkNotNull(subtitle);
            spanTextView.appendHighlightedText(subtitle, highlight);
            CardSpanBinding cardSpanBinding5 = this._binding;
            if (cardSpanBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                cardSpanBinding5 = null;
            }
            cardSpanBinding5.spanSubtitle.setVisibility(View.VISIBLE);
        } else {
            CardSpanBinding cardSpanBinding6 = this._binding;
            if (cardSpanBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                cardSpanBinding6 = null;
            }
            cardSpanBinding6.spanSubtitle.setVisibility(View.GONE);
        }
        CardSpanBinding cardSpanBinding7 = this._binding;
        if (cardSpanBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            cardSpanBinding2 = cardSpanBinding7;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden divider takes no space.
        cardSpanBinding2.dividerView.setVisibility(showDivider ? 0 : 8);
    }

    /**
     * Inflates the card layout without attaching it to this view, stores the binding for
     * bindContent, and returns its root RelativeLayout.
     */
    @Override
    public View getLayoutId() {
        CardSpanBinding inflate = CardSpanBinding.inflate(LayoutInflater.from(getContext()), this, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this._binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        RelativeLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
