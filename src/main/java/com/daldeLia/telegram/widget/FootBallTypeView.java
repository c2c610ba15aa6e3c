/*
 * Compound view with a circular progress and three labels. The styled text attribute fills the
 * third label, and setScores writes both numbers and sets the progress to min's share of their
 * sum.
 */
package com.daldeLia.telegram.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;

import app.ui.binding.CircleProgressBinding;

import com.daldeLia.telegram.R;

public final class FootBallTypeView extends BaseLayout {
    public CircleProgressBinding _binding;

    public FootBallTypeView(Context context) {
        this(context, null, 0);
    }

    public FootBallTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootBallTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only getLayoutId assigns _binding, so it must have run by the time super returns for the
        // third label to be set. The attribute is read once and the array is recycled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FootBallTypeView);
        String text = array.getString(R.styleable.FootBallTypeView_text);
        array.recycle();
        this._binding.textThird.setText(text);
    }

    @SuppressLint("SetTextI18n")
    public final void setScores(int max, int min) {
        this._binding.textSecond.setText(String.valueOf(max));
        this._binding.textFirst.setText(String.valueOf(min));
        // Multiplying by 1.0f forces float division: max 3 and min 1 give a progress of 0.25,
        // where integer division would give 0.
        this._binding.progressView.setProgress(min * 1.0f / (max + min));
    }

    @Override
    public View getLayoutId() {
        CircleProgressBinding inflate = CircleProgressBinding.inflate(LayoutInflater.from(getContext()), this, false);
        this._binding = inflate;
        return inflate.getRoot();
    }
}
