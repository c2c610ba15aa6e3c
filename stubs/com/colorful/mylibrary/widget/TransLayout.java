// Stand-in for the private com.colorful.mylibrary (not served by any registry): a state container
// that shows either its own children (content) or a loading, empty or error view over them. A child
// tagged "error" in the layout is its error view (the screen's retry button), one tagged "empty" its
// empty view.
package com.colorful.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TransLayout extends FrameLayout {
    private ProgressBar loadingView;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private View errorView;

    public TransLayout(Context context) {
        this(context, null);
    }

    public TransLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        errorView = findViewWithTag("error");
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        emptyView = findViewWithTag("empty");
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private boolean isStateView(View v) {
        return v != null && (v == loadingView || v == emptyView || v == errorView);
    }

    /** Shows [state] (null = content) and hides every other view. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = state == null ? !isStateView(child) : child == state;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private LayoutParams centered() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    private void ensureEmpty() {
        if (emptyView != null) return;
        LinearLayout empty = new LinearLayout(getContext());
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyImage = new ImageView(getContext());
        emptyText = new TextView(getContext());
        empty.addView(emptyImage);
        empty.addView(emptyText);
        emptyView = empty;
        addView(emptyView, centered());
        emptyView.setVisibility(View.GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, centered());
        }
        show(loadingView);
    }

    public void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            showContent();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }

    public void showEmpty() {
        ensureEmpty();
        show(emptyView);
    }

    public void hideEmpty() {
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            showContent();
        }
    }

    public void showError() {
        if (errorView == null) {
            TextView text = new TextView(getContext());
            text.setText(android.R.string.dialog_alert_title);
            errorView = text;
            addView(errorView, centered());
        }
        show(errorView);
    }

    /** Sets the picture and text of the empty state (shown by showEmpty()). */
    public void setEmptyView(int imageRes, String text) {
        ensureEmpty();
        emptyImage.setImageResource(imageRes);
        emptyText.setText(text);
    }
}
