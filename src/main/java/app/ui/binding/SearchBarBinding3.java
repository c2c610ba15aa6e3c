/*
 * Gives typed access to the searchBar layout: an app bar, a search field, a clear button, a panel,
 * three search result views, a TransLayout and two text views. inflate delegates to
 * inflateAndAttach with no parent; inflateAndAttach inflates and passes the root to bind. bind
 * resolves ten required children in order and throws at the first missing ID, so a constructed
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.SearchContentView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class SearchBarBinding3 implements ViewBinding {

    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final EditText searchInput;
    public final ImageView clearButton;
    public final RelativeLayout panel;
    public final SearchContentView resultOne;
    public final SearchContentView resultTwo;
    public final SearchContentView resultThree;
    public final TransLayout transLayout;
    /**
     * emptyText and countText come from R.id.emptyText and R.id.countText, IDs that
     * ListSearchBinding binds to textOne and textTwo.
     */
    public final TextView emptyText;
    public final TextView countText;

    public SearchBarBinding3(ConstraintLayout root, AppBarLayout appBar,
                             EditText searchInput, ImageView clearButton,
                             RelativeLayout panel, SearchContentView resultOne,
                             SearchContentView resultTwo, SearchContentView resultThree,
                             TransLayout transLayout, TextView emptyText,
                             TextView countText) {
        this.root = root;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.panel = panel;
        this.resultOne = resultOne;
        this.resultTwo = resultTwo;
        this.resultThree = resultThree;
        this.transLayout = transLayout;
        this.emptyText = emptyText;
        this.countText = countText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static SearchBarBinding3 inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static SearchBarBinding3 inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root for bind; with attachToRoot true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.searchBar, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding3 bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break it holds the ID that was not
        // found.
        int id;
        missingId: {
            // Views are checked in field order, so with several absent IDs only the first in this
            // order is reported.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // The panel field is bound from R.id.searchPanel. Renaming the field does not change
            // which view is bound.
            id = R.id.searchPanel;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The three result views share a type, so which one fills resultOne depends only on
            // these IDs, not on their place in the layout.
            id = R.id.resultOne;
            SearchContentView resultOne = ViewBindings.findChildViewById(rootView, id);
            if (resultOne == null) {
                break missingId;
            }

            id = R.id.resultTwo;
            SearchContentView resultTwo = ViewBindings.findChildViewById(rootView, id);
            if (resultTwo == null) {
                break missingId;
            }

            id = R.id.resultThree;
            SearchContentView resultThree = ViewBindings.findChildViewById(rootView, id);
            if (resultThree == null) {
                break missingId;
            }

            id = R.id.transLayout;
            TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // Three SearchContentView and two TextView parameters are adjacent, so swapped
            // arguments compile but bind the wrong views; the order must match the constructor.
            // The cast requires a ConstraintLayout root.
            return new SearchBarBinding3((ConstraintLayout) rootView, appBar, searchInput,
                                         clearButton, panel, resultOne, resultTwo,
                                         resultThree, transLayout, emptyText,
                                         countText);
        }
        // Reached only after a break; getResourceName turns the ID into its readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
