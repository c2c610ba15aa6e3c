/*
 * ViewGroup that places its children left to right, wraps them onto new rows, and reports which
 * child was clicked. onMeasure and onLayout use the same wrapping rule, so the measured height
 * matches the rows that are actually placed. Selection is not tracked here; the getters scan the
 * children's isSelected.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomFlowTables extends ViewGroup implements View.OnClickListener {

    public CustomFlowTables(Context context) {
        super(context);
    }

    public CustomFlowTables(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFlowTables(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child) {
        // Only children added through this one-argument overload get the click listener; the other
        // addView overloads are not overridden.
        super.addView(child);
        child.setOnClickListener(this);
    }

    /**
     * Both getters scan from index 0 and return the first selected child, or null and -1 when no
     * child is selected.
     */
    public View getSelectedChild() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public int getSelectedPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            // The position passed on is the child's current index, found by comparing references.
            if (v == getChildAt(i)) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, i);
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int sum = 0;
        int sumh = 0;
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // wrap to the next row when the child no longer fits
            if (childView.getMeasuredWidth() + sum >= getMeasuredWidth()) {
                sum = 0;
                sumh += childHeight;
                childHeight = 0;
            }

            childView.layout(sum, sumh, sum + childView.getMeasuredWidth(),
                    sumh + childView.getMeasuredHeight());
            if (childView.getMeasuredHeight() > childHeight) {
                childHeight = childView.getMeasuredHeight();
            }
            sum += childView.getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sum = 0;
        int sumh = 0;
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            View view = getChildAt(i);
            if (view.getMeasuredWidth() + sum >= View.MeasureSpec.getSize(widthMeasureSpec)) {
                sum = 0;
                sumh += childHeight;
                childHeight = 0;
            }

            if (view.getMeasuredHeight() > childHeight) {
                childHeight = view.getMeasuredHeight();
            }
            sum += view.getMeasuredWidth();
        }
        // The height is the sum of the finished row heights plus the last row's height; with no
        // children it is 0.
        setMeasuredDimension(widthMeasureSpec, childHeight + sumh);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
