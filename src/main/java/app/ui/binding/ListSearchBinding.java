/*
 * Gives typed access to the listSearch layout: an app bar, a nested content layout, a search
 * field, two icons, a list and five text views. inflate delegates to inflateAndAttach with no
 * parent; inflateAndAttach inflates the layout and hands the root to bind. bind resolves eleven
 * required children in field order and throws on the first missing one, so a constructed binding
 * never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ListSearchBinding implements ViewBinding {

    /**
     * root is the view passed to bind, while content is a separate ConstraintLayout found by
     * R.id.content inside it; the two are different views even though they share a type.
     */
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final ConstraintLayout content;
    public final EditText searchInput;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final RecyclerView list;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    public ListSearchBinding(ConstraintLayout root, AppBarLayout appBar,
                             ConstraintLayout content, EditText searchInput,
                             ImageView iconOne, ImageView iconTwo,
                             RecyclerView list, TextView textOne, TextView textTwo,
                             TextView textThree, TextView textFour,
                             TextView textFive) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.searchInput = searchInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.list = list;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no parent layout params and nothing is attached.
     */
    @NonNull
    public static ListSearchBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static ListSearchBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root; attaching is done here instead, and needs
        // a non-null parent when attachToRoot is true.
        View root = inflater.inflate(R.layout.listSearch, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListSearchBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that after a break it holds the ID that failed; the
        // order of lookups decides which ID is reported when several are absent.
        int id;
        missingId: {
            // A missing app bar is reported before any other absent view, since it is checked
            // first.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // Field names and IDs differ here. iconOne comes from R.id.clearButton, and textOne
            // and textTwo come from R.id.emptyText and R.id.countText, the IDs SearchBarBinding3
            // binds to clearButton, emptyText and countText.
            id = R.id.clearButton;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            // list is bound from R.id.searchList, not R.id.recyclerList as in
            // RecyclerListBinding.
            id = R.id.searchList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // The last three text views use listText IDs, which differ from the textThree to
            // textFive field names.
            id = R.id.listTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.listTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.listTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Five TextView and two ImageView parameters sit side by side, so swapping arguments
            // here would still compile but bind the wrong views; the order must match the
            // constructor. The cast requires a ConstraintLayout root.
            return new ListSearchBinding((ConstraintLayout) rootView, appBar, content,
                                         searchInput, iconOne, iconTwo, list,
                                         textOne, textTwo, textThree, textFour,
                                         textFive);
        }
        // Reached only after a break; getResourceName gives the readable name of the missing ID
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
