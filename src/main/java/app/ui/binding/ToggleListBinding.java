/*
 * Binds a list screen with a TransLayout root holding an app bar, toolbar, content area, list,
 * three toggle views, a label, a divider and two group views. Callers inflate through one of two
 * factories or pass an existing view to bind. bind looks up eleven children by id in a fixed
 * order, reuses the root for the subRoot field, and throws with the resource name of the first
 * child it cannot find. A returned binding therefore has every reference set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToggleListBinding implements ViewBinding {
	@NonNull
	public final TransLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final RelativeLayout contentLayout;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final ToggleLayoutView toggleFirst;

	@NonNull
	public final ToggleLayoutView toggleSecond;

	@NonNull
	public final ToggleLayoutView toggleThird;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Same instance as rootView, set by casting the root in bind rather than by a lookup.
	 */
	@NonNull
	public final TransLayout subRoot;

	@NonNull
	public final TextView label;

	/**
	 * Typed as plain View, so any view type with this id is accepted.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final ViewMoreGroupView viewMoreFirst;

	@NonNull
	public final ViewMoreGroupView viewMoreSecond;

	public ToggleListBinding(@NonNull TransLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
			@NonNull ToggleLayoutView toggleFirst, @NonNull ToggleLayoutView toggleSecond,
			@NonNull ToggleLayoutView toggleThird, @NonNull Toolbar toolbar,
			@NonNull TransLayout subRoot, @NonNull TextView label, @NonNull View divider,
			@NonNull ViewMoreGroupView viewMoreFirst, @NonNull ViewMoreGroupView viewMoreSecond) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.recyclerView = recyclerView;
		this.toggleFirst = toggleFirst;
		this.toggleSecond = toggleSecond;
		this.toggleThird = toggleThird;
		this.toolbar = toolbar;
		this.subRoot = subRoot;
		this.label = label;
		this.divider = divider;
		this.viewMoreFirst = viewMoreFirst;
		this.viewMoreSecond = viewMoreSecond;
	}

	@Override
	@NonNull
	public TransLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ToggleListBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent; the root is detached and has no layout params from a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToggleListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// false is passed so the inflater only uses parent for layout params, and the view is
		// added below. This requires a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.toggleList, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ToggleListBinding bind(@NonNull View rootView) {

		int id;
		// Before every lookup, id is set to the id being searched, so after a break it names the
		// first absent child. Lookups run in this order: appBar, contentLayout, recyclerView, the
		// three toggles, toolbar, label, divider, then both group views.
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

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.toggleFirst;
			ToggleLayoutView toggleFirst = ViewBindings.findChildViewById(rootView, id);
			if (toggleFirst == null) {
				break missingId;
			}

			id = R.id.toggleSecond;
			ToggleLayoutView toggleSecond = ViewBindings.findChildViewById(rootView, id);
			if (toggleSecond == null) {
				break missingId;
			}

			id = R.id.toggleThird;
			ToggleLayoutView toggleThird = ViewBindings.findChildViewById(rootView, id);
			if (toggleThird == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// Cast placed between the toolbar and label lookups. A root that is not a TransLayout
			// throws ClassCastException here, after the first seven children were found but before
			// label is checked.
			TransLayout subRoot = (TransLayout) rootView;

			id = R.id.label;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			id = R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = R.id.viewMoreFirst;
			ViewMoreGroupView viewMoreFirst = ViewBindings.findChildViewById(rootView, id);
			if (viewMoreFirst == null) {
				break missingId;
			}

			id = R.id.viewMoreSecond;
			ViewMoreGroupView viewMoreSecond = ViewBindings.findChildViewById(rootView, id);
			if (viewMoreSecond == null) {
				break missingId;
			}

			// The root is cast again for rootView; it is the same object already held as subRoot.
			return new ToggleListBinding((TransLayout) rootView, appBar, contentLayout, recyclerView,
					toggleFirst, toggleSecond, toggleThird, toolbar, subRoot, label, divider,
					viewMoreFirst, viewMoreSecond);
		}
		// Only reached by a break; the name is resolved from whatever id the failing lookup left.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
