/*
 * Holds the views of a search screen under a ConstraintLayout root. The screen has an app bar with
 * a toolbar, a title and a subtitle, a search EditText with an image beside it, an empty-state
 * layout and two RecyclerViews. inflate creates the tree detached, attaches it if asked, and
 * passes the root to bind, which resolves eleven children by id in a fixed order. A missing child
 * ends binding with a NullPointerException carrying that child's resource name, so a successful
 * result never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class SearchListBinding3 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout contentLayout;

    public final EditText searchEdit;

    public final ImageView imageView;

    /**
     * A RelativeLayout separate from contentLayout, looked up under its own emptyLayout id.
     */
    public final RelativeLayout emptyLayout;

    /**
     * Filled from the recyclerResult id, while secondRecyclerView comes from recyclerMain, so the
     * field names do not follow the id names.
     */
    public final RecyclerView recyclerView;

    public final RecyclerView secondRecyclerView;

    public final Toolbar toolbar;

    public final TransLayout transLayout;

    /**
     * Filled from the headerText id, not from an id named after the field.
     */
    public final TextView titleView;

    public final TextView subtitleView;

    public SearchListBinding3(
            ConstraintLayout rootLayout,
            AppBarLayout appBarLayout,
            RelativeLayout contentLayout,
            EditText searchEdit,
            ImageView imageView,
            RelativeLayout emptyLayout,
            RecyclerView recyclerView,
            RecyclerView secondRecyclerView,
            Toolbar toolbar,
            TransLayout transLayout,
            TextView titleView,
            TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.searchEdit = searchEdit;
        this.imageView = imageView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * A null parent and false flag mean nothing is attached and the root's own layout_ attributes
     * are not applied.
     */
    public static SearchListBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. addView runs only for a true flag and then needs a
     * non-null parent, or it throws NullPointerException.
     */
    public static SearchListBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.searchListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding3 bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The first null lookup, in the order below, is the one reported. For example, if
        // searchEdit and toolbar are both absent, the message names searchEdit.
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

            id = R.id.searchEdit;
            // The generic result is checked against EditText at this assignment, so a view under
            // this id of another type throws ClassCastException instead of following the
            // missing-view path.
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.searchImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerResult;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // recyclerMain is also the id that ToolbarRecyclerBinding binds to its recyclerView.
            id = R.id.recyclerMain;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transLayout;
            TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root is cast last, after all eleven lookups have succeeded.
            return new SearchListBinding3(
                    (ConstraintLayout) rootView,
                    appBarLayout,
                    contentLayout,
                    searchEdit,
                    imageView,
                    emptyLayout,
                    recyclerView,
                    secondRecyclerView,
                    toolbar,
                    transLayout,
                    titleView,
                    subtitleView);
        }
        // Only reachable by a break, where id still holds the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
