/*
 * Exposes the views of the searchListLayout screen as final fields on one object, from the app bar
 * and search field down to the list and its texts. Callers go through inflate, which builds the
 * tree and forwards its root to bind, or they call bind on a tree they already have. bind checks
 * each of the eight required children in a fixed order and throws on the first one that is absent.
 * A returned instance therefore never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class SearchListBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final LinearLayout contentLayout;

    public final TextView emptyText;

    public final RelativeLayout headerPanel;

    public final TextView hintText;

    public final RecyclerView recyclerView;

    public final EditText searchInput;

    public final ImageView searchIcon;

    /**
     * The parameters follow the lookup order used in bind, not the order in which the fields are
     * declared.
     */
    public SearchListBinding2(ConstraintLayout rootView, AppBarLayout appBar, EditText searchInput,
                              ImageView searchIcon, LinearLayout contentLayout, RelativeLayout headerPanel,
                              RecyclerView recyclerView, TextView emptyText, TextView hintText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.contentLayout = contentLayout;
        this.headerPanel = headerPanel;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchListBinding2 inflate(LayoutInflater inflater) {
        // Overload with no parent and no attaching; with a null parent, LayoutInflater has no
        // container to resolve the layout root's own layout_ attributes against.
        return inflate(inflater, null, false);
    }

    public static SearchListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Passing false here and calling addView below keeps inflating and attaching apart; parent
        // must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.searchListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding2 bind(View rootView) {
        int id;
        // On any null lookup, break leaves the block with id naming the view that was not found;
        // the error is built only by the code after the block.
        missingId: {
            id = R.id.appBarId;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.searchInputId;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchIconId;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.contentLayoutId;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.headerPanelId;
            RelativeLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
            if (headerPanel == null) {
                break missingId;
            }

            id = R.id.recyclerId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // emptyText is looked up by titleTextId, the same id ThreeTextBinding uses for its
            // title view.
            id = R.id.titleTextId;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.hintTextId;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes only after all eight children were found; a root
            // of another type throws ClassCastException here.
            return new SearchListBinding2((ConstraintLayout) rootView, appBar, searchInput, searchIcon,
                    contentLayout, headerPanel, recyclerView, emptyText, hintText);
        }
        // Example: a layout without hintTextId passes the first seven checks and then throws
        // "Missing required view with ID: <package>:id/hintTextId".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
