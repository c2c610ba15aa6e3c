/*
 * A row showing a label and two integer scores, built from a StatsRowBinding that getLayoutId
 * inflates and stores. The constructor reads the label from the basketPartScoreAttrs styleable and
 * writes it to thirdLabel. setScores writes the two scores to secondLabel and firstLabel, and
 * setScoreColors colors those same two labels. Both setters read binding directly, so they depend
 * on getLayoutId having stored it.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.colorful.mylibrary.widget.BaseLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.daldeLia.telegram.R;

import app.ui.binding.StatsRowBinding;

public final class BasketPartScoreView extends BaseLayout {
    public StatsRowBinding binding;

    public BasketPartScoreView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BasketPartScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BasketPartScoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The label is copied out before recycle because the TypedArray may not be read after
        // recycling; an absent attribute gives null.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.basketPartScoreAttrs);
        String string = obtainStyledAttributes.getString(R.styleable.basketPartScoreAttrs_basketPartScoreLabel);
        obtainStyledAttributes.recycle();
        // Any exception while writing the label, including binding not yet being set, is
        // swallowed, so construction goes on with the label left as inflated.
        try {
            StatsRowBinding statsRowBinding = this.binding;
            TextView textView = statsRowBinding.thirdLabel;
            textView.setText(string);
        } catch (Exception unused) {
        }
    }

    // Bits of defaultsMask mark the arguments that fall back to their defaults.
    public BasketPartScoreView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Bits of defaultsMask mark the scores that fall back to null.
    public static void setScores$default(BasketPartScoreView basketPartScoreView, Integer num, Integer num2, int defaultsMask, Object obj) {
        // Since setScores skips nulls, a defaulted score leaves its label unchanged; e.g. mask 3
        // changes neither label, and mask 1 updates only firstLabel from num2.
        if ((defaultsMask & 1) != 0) {
            num = null;
        }
        if ((defaultsMask & 2) != 0) {
            num2 = null;
        }
        basketPartScoreView.setScores(num, num2);
    }

    @Override
    public View getLayoutId() {
        // Stores the binding as a side effect before returning its root; with attachToRoot false
        // the root is not attached here.
        StatsRowBinding inflate = StatsRowBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    /**
     * secondColor colors secondLabel and firstColor colors firstLabel, in the same order setScores
     * writes them.
     */
    public final void setScoreColors(int secondColor, int firstColor) {
        StatsRowBinding statsRowBinding = this.binding;
        statsRowBinding.secondLabel.setTextColor(secondColor);
        StatsRowBinding statsRowBinding2 = this.binding;
        statsRowBinding2.firstLabel.setTextColor(firstColor);
    }

    /**
     * A null score leaves its label as it was, so a caller can update one side only; the zero
     * branch gives "0", the same text String.valueOf produces.
     */
    @SuppressLint({"SetTextI18n"})
    public final void setScores(Integer num, Integer num2) {
        String str;
        String str2;
        if (num != null) {
            int intValue = num.intValue();
            StatsRowBinding statsRowBinding2 = this.binding;
            TextView textView = statsRowBinding2.secondLabel;
            if (intValue == 0) {
                str2 = "0";
            } else {
                str2 = String.valueOf(intValue);
            }
            textView.setText(str2);
        }
        if (num2 != null) {
            int intValue2 = num2.intValue();
            StatsRowBinding statsRowBinding = this.binding;
            TextView textView2 = statsRowBinding.firstLabel;
            if (intValue2 == 0) {
                str = "0";
            } else {
                str = String.valueOf(intValue2);
            }
            textView2.setText(str);
        }
    }
}
