/*
 * ImageView that acts as a checkbox by swapping between a checked and an unchecked drawable. The
 * state lives in the checked field: setSelected and isSelected are overridden to write and read
 * it, and a click toggles it. XML attributes can set the starting state, both drawables, and
 * whether clicks toggle.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.daldeLia.telegram.R;

@SuppressLint("AppCompatCustomView")
public class CustomCheckImageView extends ImageView implements View.OnClickListener {
    public boolean checked = false;
    public int checkedResId = R.drawable.ic_circle_selected;
    public int uncheckedResId = R.drawable.ic_circle_unselected;
    /**
     * The lock image is shown only through setUnCheckState; no attribute sets it.
     */
    public int uncheckedSpecialResId = R.drawable.ic_circle_lock;
    public boolean clickable = true;

    public CustomCheckImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomCheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCheckImageView);
            if (a.hasValue(R.styleable.CustomCheckImageView_checked)) {
                checked = a.getBoolean(R.styleable.CustomCheckImageView_checked, false);
            }

            if (a.hasValue(R.styleable.CustomCheckImageView_checkedSrc)) {
                checkedResId = a.getResourceId(R.styleable.CustomCheckImageView_checkedSrc, R.drawable.ic_circle_selected);
            }

            if (a.hasValue(R.styleable.CustomCheckImageView_uncheckedSrc)) {
                uncheckedResId = a.getResourceId(R.styleable.CustomCheckImageView_uncheckedSrc, R.drawable.ic_circle_unselected);
            }
            // Unlike the other attributes, this one is read without a hasValue check and falls
            // back to true.
            clickable = a.getBoolean(R.styleable.CustomCheckImageView_clickable, true);
            a.recycle();
        }

        // Runs even when attrs is null, so the view starts out showing the drawable for its
        // initial state.
        setSelected(checked);
        if (clickable) {
            setOnClickListener(this);
        }
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        setSelected(!checked);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
    }

    @Override
    public void setSelected(boolean selected) {
        // super is not called, so the framework's selected flag is untouched. Callers of
        // isSelected, such as CustomFlowTables, see checked through the override.
        checked = selected;
        setImageResource(selected ? checkedResId : uncheckedResId);
    }

    public interface OnStateChangeListener {
    }

    public void setUnCheckState(int value) {
        // A value of 1 shows the lock image without changing checked; any other value redraws the
        // image for the current state.
        setImageResource(value == 1 ? uncheckedSpecialResId : (checked ? checkedResId : uncheckedResId));
    }
}
