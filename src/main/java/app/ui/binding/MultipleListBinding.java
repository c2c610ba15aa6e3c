/*
 * Gives typed access to a list screen whose root is a MultipleLayout. The screen has an app bar
 * with a toolbar and title texts, a swipe-refresh area, two RecyclerViews, three more text views
 * and a footer. Both inflate overloads end in bind, which resolves twelve children by id in a
 * fixed order and stops at the first one that is absent. The root is stored twice, as rootLayout
 * and as stateLayout, and both fields hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class MultipleListBinding implements ViewBinding {
    /**
     * This is the same object as stateLayout and is what getRoot returns.
     */
    public final MultipleLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout contentLayout;

    /**
     * Refers to the root view itself. bind gets it by cast, not by id lookup, so it can never be
     * missing once the cast succeeds.
     */
    public final MultipleLayout stateLayout;

    public final RecyclerView recyclerView;

    public final RecyclerView secondRecyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * Typed only as View, so callers must cast it to use anything beyond the base View API.
     */
    public final View footerView;

    public MultipleListBinding(
            MultipleLayout rootLayout,
            AppBarLayout appBarLayout,
            RelativeLayout contentLayout,
            MultipleLayout stateLayout,
            RecyclerView recyclerView,
            RecyclerView secondRecyclerView,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar,
            TextView titleView,
            TextView subtitleView,
            TextView firstTextView,
            TextView secondTextView,
            TextView thirdTextView,
            View footerView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.footerView = footerView;
    }

    @Override
    public MultipleLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent with attachToParent false, so nothing is attached. With no parent,
     * LayoutInflater does not turn the root's own layout_ attributes into layout params, so the
     * caller has to place the returned root.
     */
    public static MultipleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and then attaches with addView only when asked. A true flag with a
     * null parent throws NullPointerException at addView.
     */
    public static MultipleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.multipleListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MultipleListBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Lookups run in this order, and the first null decides which id is reported. For example,
        // if both toolbar and listTitle are missing, only toolbar's name appears in the message.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the root is taken
            // directly. Because the cast runs before the remaining lookups, a root of the wrong
            // type fails here with ClassCastException even when later children are also missing.
            MultipleLayout stateLayout = (MultipleLayout) rootView;

            id = R.id.recyclerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerExtra;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.listTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.listSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.firstItemText;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondItemText;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // thirdTextView is filled from the titleText id, not from an id that matches its field
            // name.
            id = R.id.titleText;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.footer;
            // Any view type is accepted here, because the result is assigned to a plain View.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // This cast repeats the stateLayout cast on the same object, so it cannot fail once
            // that cast has passed.
            return new MultipleListBinding(
                    (MultipleLayout) rootView,
                    appBarLayout,
                    contentLayout,
                    stateLayout,
                    recyclerView,
                    secondRecyclerView,
                    refreshLayout,
                    toolbar,
                    titleView,
                    subtitleView,
                    firstTextView,
                    secondTextView,
                    thirdTextView,
                    footerView);
        }
        // Reached only through a break, when id names the missing child. The resource name is
        // resolved only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
