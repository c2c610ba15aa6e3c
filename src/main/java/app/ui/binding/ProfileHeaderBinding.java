/*
 * Collects the views of a profile header laid out under a ConstraintLayout root. The views are an
 * app bar and toolbar, a content area, a frame container, a round avatar, a second image, a
 * TransLayout, and three text views for name, status and time. The one-argument inflate delegates
 * to the three-argument one, which inflates the layout and calls bind. bind looks up ten children
 * in a fixed order and either returns a fully filled binding or throws, naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final AppBarLayout appBarLayout;

    public final RelativeLayout contentLayout;

    public final FrameLayout frameLayout;

    /**
     * Filled from the avatarImage id.
     */
    public final CustomRoundImageView avatarView;

    /**
     * Filled from the profileImage id. The two image lookups are easy to swap when the order in
     * bind is edited.
     */
    public final ImageView imageView;

    public final Toolbar toolbar;

    public final TransLayout transLayout;

    public final TextView nameView;

    public final TextView statusView;

    public final TextView timeView;

    public ProfileHeaderBinding(
            ConstraintLayout rootLayout,
            AppBarLayout appBarLayout,
            RelativeLayout contentLayout,
            FrameLayout frameLayout,
            CustomRoundImageView avatarView,
            ImageView imageView,
            Toolbar toolbar,
            TransLayout transLayout,
            TextView nameView,
            TextView statusView,
            TextView timeView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.nameView = nameView;
        this.statusView = statusView;
        this.timeView = timeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses a null parent and no attachment, so the root's own layout_ attributes are not applied
     * and the caller must add the root to a hierarchy.
     */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so that the root can be attached with addView only when asked; parent
     * still supplies layout params during inflation. attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ProfileHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profileHeaderLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHeaderBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Reordering these lookups changes which id the error reports when several children are
        // missing, but not whether binding succeeds.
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

            id = R.id.frameContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            CustomRoundImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.profileImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transLayout;
            // The TransLayout type comes from the assignment target. If a view under this id has
            // another type, it fails with ClassCastException rather than taking the break.
            TransLayout transLayout = ViewBindings.findChildViewById(rootView, id);
            if (transLayout == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException only for an otherwise complete layout.
            return new ProfileHeaderBinding(
                    (ConstraintLayout) rootView,
                    appBarLayout,
                    contentLayout,
                    frameLayout,
                    avatarView,
                    imageView,
                    toolbar,
                    transLayout,
                    nameView,
                    statusView,
                    timeView);
        }
        // Resolves the numeric id held from the last lookup into a resource name for the message.
        // This call runs only when a child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
