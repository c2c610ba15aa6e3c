/*
 * Holds typed references to a screen layout rooted at a ConstraintLayout, with an app bar,
 * toolbar, search input, contact list, side index bar and text views. inflate creates the tree,
 * with or without a parent, and passes it to bind. bind resolves each child by id and throws on
 * the first missing one. Three fields do not follow their own names: contentLayout comes from
 * R.id.back, footerText from R.id.endText, and bodyLayout is the root itself rather than a
 * looked-up child.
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.SideBar;
import com.google.android.material.appbar.AppBarLayout;

public final class ContactSearchBinding implements ViewBinding {
    /**
     * The object given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Filled from the view whose id is R.id.back, so changing that id in the layout breaks this
     * field rather than one named after it.
     */
    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final EditText searchInput;

    public final ImageView searchIcon;

    /**
     * Set to the root itself in bind, so bodyLayout and rootView always refer to the same object.
     */
    public final ConstraintLayout bodyLayout;

    public final RelativeLayout emptyLayout;

    public final RecyclerView contactList;

    public final SideBar indexBar;

    public final Toolbar toolbar;

    public final TransLayout transLayout;

    public final TextView hintText;

    /**
     * Filled from the view whose id is R.id.endText.
     */
    public final TextView footerText;

    public ContactSearchBinding(ConstraintLayout rootView, AppBarLayout appBar,
            RelativeLayout contentLayout, TextView titleText, EditText searchInput,
            ImageView searchIcon, ConstraintLayout bodyLayout, RelativeLayout emptyLayout,
            RecyclerView contactList, SideBar indexBar, Toolbar toolbar, TransLayout transLayout,
            TextView hintText, TextView footerText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.bodyLayout = bodyLayout;
        this.emptyLayout = emptyLayout;
        this.contactList = contactList;
        this.indexBar = indexBar;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The root gets no layout params from a container and
        // stays detached, so the caller must place it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment is decided separately by the flag
        // below.
        View root = inflater.inflate(R.layout.contactSearch, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactSearchBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A break jumps past the return with id still holding the id that was not found. For
        // example, if appBar is present but the R.id.back view is not, the message names
        // R.id.back.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The lookup uses R.id.back, and the result is stored as contentLayout.
            id = R.id.back;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps its previous value. If the root is not a
            // ConstraintLayout, this cast throws ClassCastException before emptyLayout or any
            // later view is checked.
            ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.contactList;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.indexBar;
            SideBar indexBar = ViewBindings.findChildViewById(rootView, id);
            if (indexBar == null) {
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

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The lookup uses R.id.endText, and the result is stored as footerText.
            id = R.id.endText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // This is reached only when all twelve looked-up children are present. The root is
            // passed twice: once as rootView and once as bodyLayout.
            return new ContactSearchBinding((ConstraintLayout) rootView, appBar, contentLayout,
                    titleText, searchInput, searchIcon, bodyLayout, emptyLayout, contactList,
                    indexBar, toolbar, transLayout, hintText, footerText);
        }
        // getResourceName turns the id into its resource name for the message. For an unknown id,
        // it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
