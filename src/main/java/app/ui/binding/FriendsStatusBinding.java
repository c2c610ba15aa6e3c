/*
 * Gives typed access to the views of the friendsStatus layout. inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up five required
 * children in a fixed order and throws as soon as one is absent, so a binding is only constructed
 * when every field can be filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.StatusBarView;
import com.daldeLia.telegram.widget.ViewFriendsAutoLine;

import com.daldeLia.telegram.R;

public final class FriendsStatusBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final StatusBarView statusBar;
    public final TextView text;
    public final ViewFriendsAutoLine autoLine;

    public FriendsStatusBinding(ConstraintLayout root, ImageView imageOne,
                                ImageView imageTwo, StatusBarView statusBar,
                                TextView text, ViewFriendsAutoLine autoLine) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.statusBar = statusBar;
        this.text = text;
        this.autoLine = autoLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * There is no single-argument overload, so callers always choose parent and attachToRoot; when
     * attachToRoot is true, parent must be non-null or addView throws.
     */
    @NonNull
    public static FriendsStatusBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // The inflater is given parent but false, so the root takes layout params from parent
        // while the returned View stays the layout root; attaching is done separately on the next
        // line.
        View root = inflater.inflate(R.layout.friendsStatus, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FriendsStatusBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the ID that failed, and
        // the thrown message names that view.
        int id;
        // Lookups run in field order, so if several IDs are absent only the first in this order is
        // reported.
        missingId: {
            id = R.id.friendsImageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.friendsImageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.friendsText;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.friendsAutoLine;
            ViewFriendsAutoLine autoLine = ViewBindings.findChildViewById(rootView, id);
            if (autoLine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new FriendsStatusBinding((ConstraintLayout) rootView, imageOne, imageTwo,
                                            statusBar, text, autoLine);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
