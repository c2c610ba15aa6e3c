/*
 * A text view with two public settings, autoSplitEnabled starting true and splitCount starting at
 * zero; the shorter constructors fall back to the platform text view style.
 */
package com.daldeLia.telegram.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
	public boolean autoSplitEnabled = true;
	public int splitCount = 0;

	public AutoSplitTextView(Context context) {
		this(context, null);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
