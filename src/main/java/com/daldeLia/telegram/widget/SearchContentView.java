/*
 * A search section with a title, a subtitle, up to three item views in headerLayout and a
 * contentLayout that forwards clicks. The constructor reads the mode attribute to pick the title
 * and subtitle strings and wires contentLayout's click to clickListener; populate later rebuilds
 * headerLayout from a list. Every binding access throws UninitializedPropertyAccessException
 * unless _binding, set by getLayoutId, is in place, and the constructor reads it right after super
 * returns.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.colorful.mylibrary.widget.BaseLayout;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.daldeLia.telegram.R;

import app.ui.binding.TwoTextBinding;

public final class SearchContentView extends BaseLayout {

    public TwoTextBinding _binding;

    /**
     * Receives clicks on contentLayout; set through setOnClickListener and may stay null, in which
     * case clicks are ignored.
     */
    public View.OnClickListener clickListener;
    /**
     * From the mode attribute, default 0: 0 and 1 pick the first and second string pairs, and any
     * other value picks the third.
     */
    public int mode;

    public SearchContentView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SearchContentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SearchContentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SearchContentView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SearchContentView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // Read before the texts are set, since both string choices depend on it; recycle then
        // hands the TypedArray back for reuse.
        this.mode = obtainStyledAttributes.getInt(R.styleable.SearchContentView_mode, 0);
        obtainStyledAttributes.recycle();
        TwoTextBinding twoTextBinding = this._binding;
        TwoTextBinding twoTextBinding2 = null;
        if (twoTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            twoTextBinding = null;
        }
        TextView textView = twoTextBinding.subtitleText;
        int subtitleMode = this.mode;
        // Mode 1 selects search_subtitle_second; modes 2 and -1 both fall to
        // search_subtitle_other.
        String string = context.getString(subtitleMode == 0 ? R.string.search_subtitle_first : subtitleMode == 1 ? R.string.search_subtitle_second : R.string.search_subtitle_other);
        textView.setText(string);
        TwoTextBinding twoTextBinding3 = this._binding;
        if (twoTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            twoTextBinding3 = null;
        }
        TextView textView2 = twoTextBinding3.titleText;
        int titleMode = this.mode;
        String string2 = context.getString(titleMode == 0 ? R.string.search_title_first : titleMode == 1 ? R.string.search_title_second : R.string.search_title_other);
        textView2.setText(string2);
        TwoTextBinding twoTextBinding4 = this._binding;
        if (twoTextBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        } else {
            twoTextBinding2 = twoTextBinding4;
        }
        // The listener is read at click time, so a clickListener set after construction still
        // takes effect.
        twoTextBinding2.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchContentView._init_$lambda$0(SearchContentView.this, view);
            }
        });
    }

    public static final void _init_$lambda$0(SearchContentView searchContentView, View view) {
        View.OnClickListener onClickListener = searchContentView.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    // Shows at most three items built by the given function.
    public final <T> void populate(List<? extends T> list, Function1<? super T, ? extends View> function) {
        Intrinsics.checkNotNullParameter(function, "function");
        TwoTextBinding twoTextBinding = this._binding;
        TwoTextBinding twoTextBinding2 = null;
        if (twoTextBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            twoTextBinding = null;
        }
        // Clearing first makes each call replace the previous items instead of adding to them.
        twoTextBinding.headerLayout.removeAllViews();
        TwoTextBinding twoTextBinding3 = this._binding;
        if (twoTextBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            twoTextBinding3 = null;
        }
        int visibility = View.VISIBLE;
        // contentLayout is shown only for a list of 3 or more items; a null or shorter list hides
        // it with GONE.
        if (!(list != null && list.size() >= 3)) {
            visibility = View.GONE;
        }
        twoTextBinding3.contentLayout.setVisibility(visibility);
        // A null list leaves headerLayout empty.
        if (list == null) {
            return;
        }
        for (T item : list) {
            TwoTextBinding twoTextBinding4 = this._binding;
            if (twoTextBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                twoTextBinding4 = null;
            }
            // The function runs only while fewer than three views are present: a list of 5 builds
            // and adds items 0 to 2 and skips the rest, while 2 items add 2 views and leave
            // contentLayout hidden.
            if (twoTextBinding4.headerLayout.getChildCount() < 3) {
                View invoke = function.invoke(item);
                TwoTextBinding twoTextBinding5 = this._binding;
                if (twoTextBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    twoTextBinding5 = null;
                }
                twoTextBinding5.headerLayout.addView(invoke);
            }
        }
    }

    @Override
    public View getLayoutId() {
        TwoTextBinding inflate = TwoTextBinding.inflate(LayoutInflater.from(getContext()), this, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this._binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Overridden so the listener never attaches to this view itself; only clicks on contentLayout
     * reach it, and null clears it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
