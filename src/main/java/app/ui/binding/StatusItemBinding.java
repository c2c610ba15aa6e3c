/*
 * Binds the status_item layout, a ConstraintLayout with an icon, a space, a title and a subtitle,
 * to typed fields. bind finds the four children by id and throws naming the first missing one, and
 * inflate creates the view and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class StatusItemBinding implements ViewBinding {
	@NonNull
	public final ImageView icon;
	@NonNull
	public final Space spacer;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final ConstraintLayout root;

	public StatusItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull Space space, @NonNull TextView textView, @NonNull TextView textView2) {
		this.root = constraintLayout;
		this.icon = imageView;
		this.spacer = space;
		this.titleText = textView;
		this.subtitleText = textView2;
	}

	@NonNull
	public static StatusItemBinding bind(@NonNull View view) {
		// Ids differ from fields: status_icon fills icon, status_title fills titleText, and
		// status_subtitle fills subtitleText. Each lookup runs only after the previous one
		// succeeded.
		int id = R.id.status_icon;
		ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
		if (imageView != null) {
			id = R.id.spacer;
			Space space = (Space) ViewBindings.findChildViewById(view, id);
			if (space != null) {
				id = R.id.status_title;
				TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
				if (textView != null) {
					id = R.id.status_subtitle;
					TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
					if (textView2 != null) {
						// The root is cast last, so a root that is not a ConstraintLayout surfaces
						// as ClassCastException only after all four children were found.
						return new StatusItemBinding((ConstraintLayout) view, imageView, space, textView, textView2);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static StatusItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// There is no parent-free overload here; pass null and false for a detached view. Passing
		// true with a null parent throws at addView.
		View inflatedView = layoutInflater.inflate(R.layout.status_item, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return this.root;
	}
}
