/*
 * Gives typed access to the settingsLayout: an app bar, a container, an icon, a panel, three
 * toggles, a toolbar, a TransLayout, a title and three group views. inflate delegates to
 * inflateAndAttach with no parent; inflateAndAttach inflates the layout and passes the root to
 * bind. bind resolves thirteen required children in order and throws at the first one missing, so
 * every field of a constructed binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.ToggleLayoutView;
import com.daldeLia.telegram.widget.ViewMoreGroupView;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class SettingsLayoutBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    /**
     * container and panel are both RelativeLayouts, told apart only by R.id.container and
     * R.id.panel; R.id.container is also the ID ProfileHeaderBinding2 binds to its panel field.
     */
    public final RelativeLayout container;
    public final ImageView icon;
    public final RelativeLayout panel;
    public final ToggleLayoutView toggleOne;
    public final ToggleLayoutView toggleTwo;
    public final ToggleLayoutView toggleThree;
    public final Toolbar toolbar;
    public final TransLayout transLayout;
    public final TextView title;
    public final ViewMoreGroupView groupOne;
    public final ViewMoreGroupView groupTwo;
    public final ViewMoreGroupView groupThree;

    public SettingsLayoutBinding(ConstraintLayout root, AppBarLayout appBar,
                                 RelativeLayout container, ImageView icon,
                                 RelativeLayout panel, ToggleLayoutView toggleOne,
                                 ToggleLayoutView toggleTwo, ToggleLayoutView toggleThree,
                                 Toolbar toolbar, TransLayout transLayout, TextView title,
                                 ViewMoreGroupView groupOne, ViewMoreGroupView groupTwo,
                                 ViewMoreGroupView groupThree) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.icon = icon;
        this.panel = panel;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.toggleThree = toggleThree;
        this.toolbar = toolbar;
        this.transLayout = transLayout;
        this.title = title;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static SettingsLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static SettingsLayoutBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root; attaching is done here and needs a
        // non-null parent when attachToRoot is true.
        View root = inflater.inflate(R.layout.settingsLayout, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            // Lookups follow field order, so with several absent IDs only the first in this order
            // is reported.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // panel is checked after container and icon; if both RelativeLayout IDs are absent,
            // container is the one reported.
            id = R.id.panel;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The three toggles share a type, so only their IDs decide which view fills toggleOne,
            // toggleTwo and toggleThree.
            id = R.id.toggleOne;
            ToggleLayoutView toggleOne = ViewBindings.findChildViewById(rootView, id);
            if (toggleOne == null) {
                break missingId;
            }

            id = R.id.toggleTwo;
            ToggleLayoutView toggleTwo = ViewBindings.findChildViewById(rootView, id);
            if (toggleTwo == null) {
                break missingId;
            }

            id = R.id.toggleThree;
            ToggleLayoutView toggleThree = ViewBindings.findChildViewById(rootView, id);
            if (toggleThree == null) {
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // As with the toggles, the three group views are matched only by ID, and are checked
            // last.
            id = R.id.groupOne;
            ViewMoreGroupView groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = R.id.groupTwo;
            ViewMoreGroupView groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = R.id.groupThree;
            ViewMoreGroupView groupThree = ViewBindings.findChildViewById(rootView, id);
            if (groupThree == null) {
                break missingId;
            }

            // Several runs of same-typed parameters sit together (two RelativeLayouts, three
            // toggles, three groups), so a swap here compiles but binds the wrong views; the order
            // must match the constructor. The cast requires a ConstraintLayout root.
            return new SettingsLayoutBinding((ConstraintLayout) rootView, appBar, container,
                                             icon, panel, toggleOne, toggleTwo, toggleThree,
                                             toolbar, transLayout, title, groupOne,
                                             groupTwo, groupThree);
        }
        // Reached only after a break; getResourceName gives the readable name of the missing ID
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
