/*
 * Binds a toolbar screen with a header image, a swipe-refresh RecyclerView and a title, all under
 * a ConstraintLayout root. Both inflate overloads end in bind, which looks up eight children in a
 * fixed order and throws, naming the first absent id, if any is missing. The root is also stored
 * as containerLayout, so that field and rootLayout refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout contentLayout;

    public final ImageView imageView;

    /**
     * Holds the root itself, obtained by cast in bind, not a child found by id.
     */
    public final ConstraintLayout containerLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TransLayout transLayout;

    public final TextView titleView;

    public ToolbarRecyclerBinding(
            ConstraintLayout rootLayout,
            AppBarLayout appBarLayout,
            RelativeLayout contentLayout,
            ImageView imageView,
            ConstraintLayout containerLayout,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            Toolbar toolbar,
            TransLayout transLayout,
            TextView titleView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent and no attachment, the root's layout_ attributes are ignored, and the
     * caller must add the root to a hierarchy.
     */
    public static ToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached and then added with addView only for a true flag. In that
     * case parent must be non-null, or addView throws NullPointerException.
     */
    public static ToolbarRecyclerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbarRecyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarRecyclerBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // The order of lookups decides which missing id is reported. For example, if both
        // headerImage and toolbar are absent, only headerImage is named.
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

            id = R.id.headerImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // findChildViewById does not return the root, so the root is cast here instead.
            // Because this cast runs before the later lookups, a root of the wrong type throws
            // ClassCastException even if later children are missing.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.recyclerMain;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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

            id = R.id.transLayout;
            TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }

            // titleView is filled from the titleText id, the same id AvatarDetailBinding uses for
            // extraView.
            id = R.id.titleText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // This second cast is on the same object as containerLayout, so it cannot fail once
            // the earlier cast has passed.
            return new ToolbarRecyclerBinding(
                    (ConstraintLayout) rootView,
                    appBarLayout,
                    contentLayout,
                    imageView,
                    containerLayout,
                    recyclerView,
                    refreshLayout,
                    toolbar,
                    transLayout,
                    titleView);
        }
        // Runs only after a break, and turns the held id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
