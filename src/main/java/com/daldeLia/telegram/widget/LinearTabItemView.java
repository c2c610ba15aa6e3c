/*
 * A segmented tab bar built from the titles string-array attribute. The constructor adds one
 * equal-weight TextView per title, with thin divider views between them, and marks the first tab
 * selected. Tapping a tab calls selectTab, which clears the selection on every TextView child and
 * then selects the tapped one. The tab's index then goes to the optional listener.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;

import app.util.DisplayUtils;

import com.daldeLia.telegram.R;

public final class LinearTabItemView extends LinearLayout {

    /**
     * May be null. Clicks still switch the selection without it.
     */
    public OnChildClickListener onChildClickListener;

    public final void selectTab(TextView tv) {

        // Dividers are plain Views, so the instanceof check skips them and resets only the tab
        // texts.
        Iterator  iter = ViewGroupKt.getChildren(this).iterator();

        while(iter.hasNext()) {
            View view = (View)iter.next();
            if (view instanceof TextView) {
                TextView view_text = (TextView)view;
                view_text.setTextColor(ContextCompat.getColor(this.getContext(), R.color.tabTextNormal));
                view_text.setSelected(false);
            }
        }

        // -1 is opaque white as an ARGB color int and marks the selected tab. Unselected tabs use
        // tabTextNormal.
        tv.setTextColor(-1);
        tv.setSelected(true);
    }


    public final void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public LinearTabItemView(Context context) {
        this(context, null, 0);
    }

    public LinearTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LinearTabItemView);

        CharSequence[] cSequence= styledAttributes.getTextArray(R.styleable.LinearTabItemView_titles);
        // With no titles attribute the array is empty, and the bar gets no children.
        if (cSequence == null) {
            cSequence = new CharSequence[0];
        }

        styledAttributes.recycle();

        // Width and height match the parent with weight 1, so all tabs share the width equally.
        // One params object is reused for every tab.
        LayoutParams layParams = new LayoutParams(-1, -1, 1.0F);

        Iterator  iter = ArraysKt.getIndices(cSequence).iterator();
        while (iter.hasNext()){

            int index = ((IntIterator) iter).nextInt();

            TextView view_tv = new TextView(context);

            view_tv.setGravity(Gravity.CENTER);
            view_tv.setTextSize(12.0F);
            view_tv.setText(cSequence[index]);
            // Each tab is added before its divider, so titles A, B, C give the children A,
            // divider, B, divider, C.
            this.addView((View)view_tv, layParams);

            // The first tab starts selected. With a single title it also takes this branch, gets
            // the first background and is followed by a divider.
            if (index == 0) {
                view_tv.setBackgroundResource(R.drawable.tabFirstBackground);
                this.addDivider();
                view_tv.setTextColor(-1);
                view_tv.setSelected(true);
            } else {
                // The last tab is the only one that gets no trailing divider.
                if (index == cSequence.length - 1) {
                    view_tv.setBackgroundResource(R.drawable.tabLastBackground);
                } else {
                    view_tv.setBackgroundResource(R.drawable.tabMiddleBackground);
                    this.addDivider();
                }

                view_tv.setTextColor(ContextCompat.getColor(context, R.color.tabTextNormal));
            }

            view_tv.setOnClickListener(v -> {
               this.selectTab(view_tv);
               OnChildClickListener listener = this.onChildClickListener;
               if (listener != null) {
                   // Reports the title index, not the child position. With children A, divider, B,
                   // tapping B passes 1, though B is the third child.
                   listener.onItemClick(index, v);
               }
            });
        }

    }

    public final void addDivider() {
        DisplayUtils.Companion companion = DisplayUtils.Companion;
        Context context = this.getContext();
        // Used as the width, so the divider is 1 dp wide and matches the parent's height.
        int heiht = (int)companion.dpToPx(context, 1.0F);
        LayoutParams params = new LayoutParams(heiht, -1);
        Context viewContext = this.getContext();
        View divider = new View(viewContext);
        divider.setBackgroundColor(ContextCompat.getColor(divider.getContext(), R.color.tabDivider));
        this.addView(divider, params);
    }


    @FunctionalInterface
    public interface OnChildClickListener {
        /**
         * id is the tab's index in the titles array.
         */
        void onItemClick(int id, View view);
    }
}
