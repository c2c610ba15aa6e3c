/*
 * Binds a screen layout that combines an app bar, toolbar, tab strip, pull-to-refresh container,
 * list and label under a ConstraintLayout root. It has no inflate factory, so the view must
 * already be inflated before calling bind. bind resolves seven children by id, stores each in a
 * final field, and throws naming the first id it cannot find. The root is cast only after all of
 * them succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.daldeLia.telegram.R;

public final class TabRefreshBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * Looked up by id like the other children, so this TransLayout is a descendant of the root,
	 * not the root itself.
	 */
	@NonNull
	public final TransLayout container;

	@NonNull
	public final TextView label;

	public TabRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
			@NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
			@NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
			@NonNull TransLayout container, @NonNull TextView label) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.recyclerView = recyclerView;
		this.swipeRefresh = swipeRefresh;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
		this.container = container;
		this.label = label;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * The sole entry point; rootView must already contain every view listed below.
	 */
	@NonNull
	public static TabRefreshBinding bind(@NonNull View rootView) {

		int id;
		// id tracks the lookup in progress, checked in this order: appBar, recyclerView,
		// swipeRefresh, tabLayout, toolbar, container, label. For example, a layout lacking only
		// tabLayout breaks on the fourth lookup, and the error names tabLayout.
		missingId: {
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = R.id.swipeRefresh;
			SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefresh == null) {
				break missingId;
			}

			id = R.id.tabLayout;
			TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.container;
			TransLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = R.id.label;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			return new TabRefreshBinding((ConstraintLayout) rootView, appBar, recyclerView,
					swipeRefresh, tabLayout, toolbar, container, label);
		}
		// Maps the integer id back to its package:type/entry name, so the error points at the
		// missing layout entry.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
