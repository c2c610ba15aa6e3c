/*
 * Binds a list screen with an app bar, a StatusBarView, a SwipeRefreshLayout, a RecyclerView and a
 * TextView under a ConstraintLayout root. Only bind is offered, so callers inflate or obtain the
 * root view themselves and pass it in. bind resolves eight children by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class RefreshableStatusListBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppBarLayout appBar;

    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final RecyclerView recyclerView;

    /**
     * Unlike the other fields named contentLayout in these bindings, this one is a separate view
     * found by the content_layout ID, not the root.
     */
    public final ConstraintLayout contentLayout;

    public final StatusBarView statusBar;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    public RefreshableStatusListBinding(ConstraintLayout root, AppBarLayout appBar,
            ImageView avatarImage, ImageView iconImage, RecyclerView recyclerView,
            ConstraintLayout contentLayout, StatusBarView statusBar,
            SwipeRefreshLayout refreshLayout, TextView emptyText) {
        this.root = root;
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.statusBar = statusBar;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshableStatusListBinding bind(@NonNull View view) {
        // Holds the ID being looked up; after a break it identifies the missing view for the
        // message.
        int id;
        // Each failed lookup breaks out of this block to the single throw, so the return is
        // reached only when all eight are found.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = ViewBindings.findChildViewById(view, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast runs only after all eight lookups
            // succeed.
            return new RefreshableStatusListBinding((ConstraintLayout) view, appBar, avatarImage,
                    iconImage, recyclerView, contentLayout, statusBar, refreshLayout, emptyText);
        }
        // For example, if status_bar is missing, id is R.id.status_bar here, and refresh_layout
        // and empty_text were never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
