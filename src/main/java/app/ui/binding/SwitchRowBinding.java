/*
 * Binds a row layout with a RelativeLayout root, a SwitchButton, a title and two line views. The
 * single inflate factory creates the view and hands it to bind, which resolves the four children
 * by id and throws with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.SwitchButton;

import com.daldeLia.telegram.R;

public final class SwitchRowBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootView;

	@NonNull
	public final SwitchButton switchButton;

	@NonNull
	public final TextView title;

	/**
	 * lineTop and lineBottom are typed as plain View, so any view type under their ids is
	 * accepted.
	 */
	@NonNull
	public final View lineTop;

	@NonNull
	public final View lineBottom;

	public SwitchRowBinding(@NonNull RelativeLayout rootView,
			@NonNull SwitchButton switchButton, @NonNull TextView title, @NonNull View lineTop,
			@NonNull View lineBottom) {
		this.rootView = rootView;
		this.switchButton = switchButton;
		this.title = title;
		this.lineTop = lineTop;
		this.lineBottom = lineBottom;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToParent is applied by hand after inflation, so parent must be non-null when it is
		// true.
		View root = inflater.inflate(R.layout.switchRow, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SwitchRowBinding bind(@NonNull View rootView) {

		int id;
		// id is updated before each lookup, so the error after a break names the first missing
		// child. Children are checked in the order switchButton, title, lineTop, lineBottom.
		missingId: {
			id = R.id.switchButton;
			SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
			if (switchButton == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.lineTop;
			View lineTop = ViewBindings.findChildViewById(rootView, id);
			if (lineTop == null) {
				break missingId;
			}

			id = R.id.lineBottom;
			View lineBottom = ViewBindings.findChildViewById(rootView, id);
			if (lineBottom == null) {
				break missingId;
			}

			// The root cast comes last, so a wrong root type is reported only when all four
			// children were found.
			return new SwitchRowBinding((RelativeLayout) rootView, switchButton, title,
					lineTop, lineBottom);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
