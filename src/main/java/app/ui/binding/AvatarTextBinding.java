/*
 * Wraps the avatar_text layout, a LinearLayout root holding a round avatar image and a text view,
 * and exposes both children as fields. Callers can inflate the layout here, which then binds it.
 * They can also pass an already inflated view to bind, which looks up each child by id and fails
 * fast if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.CustomRoundImageView;

public final class AvatarTextBinding implements ViewBinding {
	@NonNull
	public final CustomRoundImageView avatar;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final LinearLayout root;

	public AvatarTextBinding(@NonNull LinearLayout linearLayout, @NonNull CustomRoundImageView customRoundImageView, @NonNull TextView textView) {
		this.root = linearLayout;
		this.avatar = customRoundImageView;
		this.nameText = textView;
	}

	@NonNull
	public static AvatarTextBinding bind(@NonNull View view) {
		// The id variable is reassigned before each lookup, so the exception below names the first
		// id not found under the view.
		int id = R.id.avatar_view;
		CustomRoundImageView customRoundImageView = (CustomRoundImageView) ViewBindings.findChildViewById(view, id);
		if (customRoundImageView != null) {
			id = R.id.name_text;
			TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
			if (textView != null) {
				return new AvatarTextBinding((LinearLayout) view, customRoundImageView, textView);
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	/**
	 * Passing true for attachToParent with a null parent throws a NullPointerException at addView.
	 */
	@NonNull
	public static AvatarTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		View inflatedView = layoutInflater.inflate(R.layout.avatar_text, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(inflatedView);
		}
		return bind(inflatedView);
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return this.root;
	}
}
