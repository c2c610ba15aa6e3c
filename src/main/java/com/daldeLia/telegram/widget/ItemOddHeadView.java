/*
 * A header row of seven text views. An optional title from the XML title attribute goes into
 * seventhText, and bindData copies the fields of a BallOddSData into the other six.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.SevenTextBinding;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.BallOddSData;

import com.daldeLia.telegram.R;

public final class ItemOddHeadView extends BaseLayout {
    public SevenTextBinding binding;

    @Override
    public View getLayoutId(){
        this.binding = SevenTextBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        return binding.getRoot();
    }

    public ItemOddHeadView(Context context) {
        this(context, null, 0);
    }

    public ItemOddHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemOddHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The title is read and the array recycled before the binding is touched. A missing or
        // empty title leaves the layout's own text.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ItemOddHeadView);

        String title = obtainStyledAttributes.getString(R.styleable.ItemOddHeadView_title);

        obtainStyledAttributes.recycle();

        if (!TextUtils.isEmpty(title)) {
            this.binding.seventhText.setText(title);
        }
    }


    /**
     * Always writes B, C, E and F. A and D reach fifthText and secondText only when param equals
     * "1". For any other value, null included, those two views keep whatever they showed before.
     */
    public final void bindData(BallOddSData data, String param) {
        this.binding.fourthText.setText(data.getB());
        this.binding.sixthText.setText(data.getC());
        this.binding.firstText.setText(data.getE());
        this.binding.thirdText.setText(data.getF());
        if ("1".equals(param)) {
            this.binding.fifthText.setText(data.getA());
            this.binding.secondText.setText(data.getD());
        }

    }

}
