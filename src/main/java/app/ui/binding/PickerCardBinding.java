/*
 * Binds the picker_card layout, a CardView holding a number picker in a container, a title, a
 * subtitle and a divider view. bind checks these five children in turn and throws naming the first
 * one missing. inflate and inflateAndAttach create the card and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.NumberPickerView;

public final class PickerCardBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final View divider;
	@NonNull
	public final NumberPickerView picker;
	@NonNull
	public final CardView root;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView titleText;

	/**
	 * The argument order differs from the field order: card, picker, container, title, subtitle,
	 * divider.
	 */
	public PickerCardBinding(@NonNull CardView cardView, @NonNull NumberPickerView numberPickerView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
		this.root = cardView;
		this.picker = numberPickerView;
		this.container = relativeLayout;
		this.titleText = textView;
		this.subtitleText = textView2;
		this.divider = view;
	}

	@NonNull
	public static PickerCardBinding bind(@NonNull View view) {
		// id is reset before each lookup, so the message in the throw below names whichever child
		// was not found. picker_container fills container.
		int id = R.id.picker;
		NumberPickerView numberPickerView = (NumberPickerView) ViewBindings.findChildViewById(view, id);
		if (numberPickerView != null) {
			id = R.id.picker_container;
			RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
			if (relativeLayout != null) {
				id = R.id.title_text;
				TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
				if (textView != null) {
					id = R.id.subtitle_text;
					TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
					if (textView2 != null) {
						id = R.id.divider;
						// The divider is kept as a plain View, so any view type under that id is
						// accepted.
						View dividerView = ViewBindings.findChildViewById(view, id);
						if (dividerView != null) {
							// A root that is not a CardView throws ClassCastException here.
							return new PickerCardBinding((CardView) view, numberPickerView, relativeLayout, textView, textView2, dividerView);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static PickerCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Calls inflateAndAttach with no parent, so the card is neither attached nor given parent
		// layout params.
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static PickerCardBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// attachToParent true needs a non-null viewGroup; otherwise addView throws.
		View inflatedView = layoutInflater.inflate(R.layout.picker_card, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public CardView getRoot() {
		return this.root;
	}
}
