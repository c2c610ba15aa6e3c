/*
 * Gives typed access to the profileHeader layout: an app bar, a panel, an avatar, a rect view, a
 * toolbar and five text views. inflate delegates to inflateAndAttach with no parent;
 * inflateAndAttach inflates the layout and passes the root to bind. bind resolves ten required
 * children in order and throws at the first one it cannot find, so a constructed binding holds no
 * null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomRoundImageView;
import com.daldeLia.telegram.widget.RectRelativeView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ProfileHeaderBinding2 implements ViewBinding {

    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final RelativeLayout panel;
    public final CustomRoundImageView avatar;
    public final RectRelativeView rectView;
    public final Toolbar toolbar;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    public ProfileHeaderBinding2(ConstraintLayout root, AppBarLayout appBar,
                                 RelativeLayout panel, CustomRoundImageView avatar,
                                 RectRelativeView rectView, Toolbar toolbar,
                                 TextView textOne, TextView textTwo, TextView textThree,
                                 TextView textFour, TextView textFive) {
        this.root = root;
        this.appBar = appBar;
        this.panel = panel;
        this.avatar = avatar;
        this.rectView = rectView;
        this.toolbar = toolbar;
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
     * No parent is given, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ProfileHeaderBinding2 inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static ProfileHeaderBinding2 inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root for bind; with attachToRoot true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.profileHeader, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it holds the ID that failed and
        // the message names that view.
        int id;
        missingId: {
            // The app bar is checked first, so it is the one reported when it and later views are
            // both absent.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The panel field is bound from R.id.container, the same ID that
            // SettingsLayoutBinding binds to its container field.
            id = R.id.container;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.avatar;
            CustomRoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.rectView;
            RectRelativeView rectView = ViewBindings.findChildViewById(rootView, id);
            if (rectView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The text views use profileText IDs, whose names differ from the textOne to textFive
            // fields.
            id = R.id.profileTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.profileTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.profileTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.profileTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.profileTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Five TextView parameters follow one another, so swapped arguments would compile but
            // bind the wrong text; the order must match the constructor. The cast requires a
            // ConstraintLayout root.
            return new ProfileHeaderBinding2((ConstraintLayout) rootView, appBar, panel,
                                             avatar, rectView, toolbar, textOne,
                                             textTwo, textThree, textFour,
                                             textFive);
        }
        // Reached only after a break; the numeric ID becomes its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
