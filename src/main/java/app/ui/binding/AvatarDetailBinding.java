/*
 * Holds typed references to the views of one avatar-detail layout so callers avoid repeated id
 * lookups. inflate builds the view tree and passes its root to bind. bind looks up eight required
 * children in a fixed order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first child it could not find. Each field is assigned once, in
 * the constructor, and the class keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomRoundImageView;

import com.daldeLia.telegram.R;

/**
 * Every field is final and public, and bind fills all of them with views it has checked for null,
 * so a binding obtained through bind or inflate never has a null field.
 */
public final class AvatarDetailBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final CustomRoundImageView avatarView;

    public final ImageView badgeView;

    public final CustomRoundImageView secondaryAvatarView;

    public final TextView nameView;

    public final TextView statusView;

    public final TextView timeView;

    public final TextView countView;

    public final TextView extraView;

    public AvatarDetailBinding(
            ConstraintLayout rootLayout,
            CustomRoundImageView avatarView,
            ImageView badgeView,
            CustomRoundImageView secondaryAvatarView,
            TextView nameView,
            TextView statusView,
            TextView timeView,
            TextView countView,
            TextView extraView) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.secondaryAvatarView = secondaryAvatarView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.countView = countView;
        this.extraView = extraView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The layout is always inflated with attachToRoot false and then attached by hand with
     * addView. Passing parent still lets the inflater build layout params that suit that parent.
     * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
     */
    public static AvatarDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avatarDetailLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarDetailBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        // Control leaves this block only through a break, and at that point id still holds the id
        // just searched. For example, if mainAvatar is found but badgeImage is not, id is
        // badgeImage's id when the message is built below.
        missingId: {
            id = R.id.mainAvatar;
            CustomRoundImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.secondAvatar;
            CustomRoundImageView secondaryAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAvatarView == null) {
                break missingId;
            }

            id = R.id.detailName;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.detailStatus;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.detailTime;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            // The extraView field is filled from the titleText id, so the field name and the id
            // name differ.
            id = R.id.titleText;
            TextView extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            // The root is cast only after all eight lookups succeed. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here, not the missing-view
            // NullPointerException.
            return new AvatarDetailBinding(
                    (ConstraintLayout) rootView,
                    avatarView,
                    badgeView,
                    secondaryAvatarView,
                    nameView,
                    statusView,
                    timeView,
                    countView,
                    extraView);
        }
        // This line runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
