/*
 * Binds the edit-toolbar layout: one of two inflate factories, or a direct call to bind, produces
 * an object holding the root TransLayout and eight child references. bind resolves seven children
 * by id in a fixed order and throws naming the first absent one. The remaining field, transRoot,
 * is the root itself, so getRoot and transRoot return the same instance. The references are final
 * and are set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class EditToolbarBinding implements ViewBinding {
	@NonNull
	public final TransLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final EditText input;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Same object as rootView. bind fills it with a cast of the root rather than a lookup, so it
	 * never triggers the missing-id error.
	 */
	@NonNull
	public final TransLayout transRoot;

	@NonNull
	public final TextView labelPrimary;

	@NonNull
	public final TextView labelSecondary;

	/**
	 * Found under the id named label, not an id matching this field's name.
	 */
	@NonNull
	public final TextView labelHint;

	public EditToolbarBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull RelativeLayout contentLayout, @NonNull EditText input,
			@NonNull Toolbar toolbar, @NonNull TransLayout transRoot,
			@NonNull TextView labelPrimary, @NonNull TextView labelSecondary,
			@NonNull TextView labelHint) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.input = input;
		this.toolbar = toolbar;
		this.transRoot = transRoot;
		this.labelPrimary = labelPrimary;
		this.labelSecondary = labelSecondary;
		this.labelHint = labelHint;
	}

	@Override
	@NonNull
	public TransLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut with no parent: the root is created detached and without container layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EditToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToParent false and adds the view by hand below, so parent must not
		// be null when attachToParent is true.
		View root = inflater.inflate(R.layout.editToolbar, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EditToolbarBinding bind(@NonNull View rootView) {

		int id;
		// id always holds the id of the lookup in progress, so a break reports the first missing
		// view in this order: appBar, contentLayout, input, toolbar, labelPrimary, labelSecondary,
		// label.
		missingId: {
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.contentLayout;
			RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.input;
			EditText input = ViewBindings.findChildViewById(rootView, id);
			if (input == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The cast sits after the toolbar lookup. A root that is not a TransLayout fails with
			// ClassCastException only once the first four children were found, so a missing child
			// among those is reported first.
			TransLayout transRoot = (TransLayout) rootView;

			id = R.id.labelPrimary;
			TextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
			if (labelPrimary == null) {
				break missingId;
			}

			id = R.id.labelSecondary;
			TextView labelSecondary = ViewBindings.findChildViewById(rootView, id);
			if (labelSecondary == null) {
				break missingId;
			}

			id = R.id.label;
			TextView labelHint = ViewBindings.findChildViewById(rootView, id);
			if (labelHint == null) {
				break missingId;
			}

			return new EditToolbarBinding((TransLayout) rootView, appBar, contentLayout, input,
					toolbar, transRoot, labelPrimary, labelSecondary, labelHint);
		}
		// Reached only by a break; the name comes from the id left by the failed lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
