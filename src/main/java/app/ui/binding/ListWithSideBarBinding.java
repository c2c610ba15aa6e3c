/*
 * Binds a list screen layout with an app bar, a toolbar, a RecyclerView and a SideBar under a
 * ConstraintLayout root. bind is declared before inflate, but it is the step inflate ends with. It
 * looks up eight children by ID in order and throws a NullPointerException naming the first one
 * missing. container is not a separate view: bind sets it to the root, so through bind, root and
 * container are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.SideBar;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ListWithSideBarBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppBarLayout appBar;

    /**
     * Filled from the header_layout ID even though the field is called contentLayout.
     */
    public final RelativeLayout contentLayout;

    public final TextView title;

    public final ConstraintLayout container;

    public final RecyclerView recyclerView;

    public final SideBar sideBar;

    public final Toolbar toolbar;

    /**
     * Found by the trans_layout ID among the root's descendants; here the root itself is a
     * ConstraintLayout.
     */
    public final TransLayout transLayout;

    /**
     * Filled from the footer_text ID.
     */
    public final TextView footerText;

    public ListWithSideBarBinding(ConstraintLayout root, AppBarLayout appBar,
            RelativeLayout contentLayout, TextView title, ConstraintLayout container,
            RecyclerView recyclerView, SideBar sideBar, Toolbar toolbar, TransLayout transLayout,
            TextView footerText) {
        this.root = root;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.title = title;
        this.container = container;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListWithSideBarBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this block to the shared throw; only when all eight are
        // found does control reach the return.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // The cast sits between lookups. If app_bar, header_layout or title_text is missing,
            // the break comes first; otherwise a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) view;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.side_bar;
            SideBar sideBar = ViewBindings.findChildViewById(view, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.trans_layout;
            TransLayout transLayout = ViewBindings.findChildViewById(view, id);
            if (transLayout == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            return new ListWithSideBarBinding((ConstraintLayout) view, appBar, contentLayout, title,
                    container, recyclerView, sideBar, toolbar, transLayout, footerText);
        }
        // For example, a missing side_bar leaves id at R.id.side_bar, so the message names it and
        // toolbar, trans_layout and footer_text are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListWithSideBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListWithSideBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means parent only supplies layout parameters; attaching is done by addView
        // below when requested.
        View root = inflater.inflate(R.layout.list_with_side_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
