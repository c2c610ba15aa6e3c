/*
 * Binds the main_pager layout, a ConstraintLayout with an app bar, a header container, a tab
 * strip, a toolbar and a view pager. bind checks the five children in order and throws naming the
 * first id it cannot find. The inflate methods create the view and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.PagerSlidingTabStripExtends;
import com.google.android.material.appbar.AppBarLayout;

public final class MainPagerBinding implements ViewBinding {
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final ViewPager pager;
	@NonNull
	public final PagerSlidingTabStripExtends pagerTabs;
	@NonNull
	public final Toolbar toolbar;
	/**
	 * The ConstraintLayout passed to bind, returned by getRoot.
	 */
	@NonNull
	public final ConstraintLayout root;

	public MainPagerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout relativeLayout, @NonNull PagerSlidingTabStripExtends pagerSlidingTabStripExtends, @NonNull Toolbar toolbarView, @NonNull ViewPager viewPager) {
		this.root = constraintLayout;
		this.appBar = appBarLayout;
		this.container = relativeLayout;
		this.pagerTabs = pagerSlidingTabStripExtends;
		this.toolbar = toolbarView;
		this.pager = viewPager;
	}

	@NonNull
	public static MainPagerBinding bind(@NonNull View view) {
		// Lookups run app_bar, header, pager_tabs, toolbar, pager, and the header id fills the
		// container field. A view of a different type under any of these ids causes a
		// ClassCastException rather than the missing-view error.
		int id = R.id.app_bar;
		AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
		if (appBarLayout != null) {
			id = R.id.header;
			RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
			if (relativeLayout != null) {
				id = R.id.pager_tabs;
				PagerSlidingTabStripExtends pagerSlidingTabStripExtends = (PagerSlidingTabStripExtends) ViewBindings.findChildViewById(view, id);
				if (pagerSlidingTabStripExtends != null) {
					id = R.id.toolbar;
					Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, id);
					if (toolbarView != null) {
						id = R.id.pager;
						ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
						if (viewPager != null) {
							// The root cast succeeds only when the layout root is a
							// ConstraintLayout.
							return new MainPagerBinding((ConstraintLayout) view, appBarLayout, relativeLayout, pagerSlidingTabStripExtends, toolbarView, viewPager);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@NonNull
	public static MainPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
		// Same as inflateAndAttach with no parent and no attaching.
		return inflateAndAttach(layoutInflater, null, false);
	}

	@NonNull
	public static MainPagerBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
		// The parent only supplies layout params here; attaching is done separately so bind
		// receives the inflated root. attachToParent true with a null parent fails at addView.
		View inflatedView = layoutInflater.inflate(R.layout.main_pager, viewGroup, false);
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
