/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. Both inflate factories end in
 * bind, which checks for null and casts without any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daldeLia.telegram.R;

public final class RootOnlyBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	public RootOnlyBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.rootOnly, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RootOnlyBinding bind(@NonNull View rootView) {
		// Explicit null check despite the annotation, so a null view fails here with the message
		// rootView instead of later.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No children are looked up, so the only failure beyond null is a ClassCastException when
		// the root is not a ConstraintLayout.
		return new RootOnlyBinding((ConstraintLayout) rootView);
	}
}
