/*
 * Binds the player-with-tabs layout, whose root is a MultipleLayout holding a StablePlayer in a
 * container, a TabLayout, a RecyclerView and a bottom bar. inflate creates the view without
 * attaching it, adds it to parent on request, then calls bind. bind resolves seven children by ID
 * and throws a NullPointerException naming the first one not found. stateLayout is not looked up;
 * bind fills it with the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.tabs.TabLayout;

import org.elrevo.player.StablePlayer;

import com.daldeLia.telegram.R;

public final class PlayerTabsBinding implements ViewBinding {

    public final MultipleLayout root;

    /**
     * Filled from the header_layout ID.
     */
    public final RelativeLayout topLayout;

    public final FrameLayout playerContainer;

    public final StablePlayer player;

    /**
     * When built by bind, this is the same object as root.
     */
    public final MultipleLayout stateLayout;

    public final RecyclerView listView;

    public final TabLayout tabLayout;

    /**
     * Filled from the controls_layout ID, not an ID matching the field name.
     */
    public final RelativeLayout bottomBar;

    public final TextView footerText;

    public PlayerTabsBinding(
            MultipleLayout root,
            RelativeLayout topLayout,
            FrameLayout playerContainer,
            StablePlayer player,
            MultipleLayout stateLayout,
            RecyclerView listView,
            TabLayout tabLayout,
            RelativeLayout bottomBar,
            TextView footerText) {
        this.root = root;
        this.topLayout = topLayout;
        this.playerContainer = playerContainer;
        this.player = player;
        this.stateLayout = stateLayout;
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.bottomBar = bottomBar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public MultipleLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, if any, only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.player_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerTabsBinding bind(@NonNull View view) {
        // Tracks the ID being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Any failed lookup breaks to the throw below; the return is reached only when all seven
        // views exist.
        missingId: {
            id = R.id.header_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.player_container;
            FrameLayout playerContainer = ViewBindings.findChildViewById(view, id);
            if (playerContainer == null) {
                break missingId;
            }

            id = R.id.player;
            // player and playerContainer are each searched from the root, so bind does not check
            // that one sits inside the other.
            StablePlayer player = ViewBindings.findChildViewById(view, id);
            if (player == null) {
                break missingId;
            }

            // The cast runs only if the first three lookups succeed; a root that is not a
            // MultipleLayout then throws ClassCastException.
            MultipleLayout stateLayout = (MultipleLayout) view;

            id = R.id.recycler_view;
            RecyclerView listView = ViewBindings.findChildViewById(view, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.controls_layout;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(view, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            return new PlayerTabsBinding((MultipleLayout) view, topLayout, playerContainer, player,
                    stateLayout, listView, tabLayout, bottomBar, footerText);
        }
        // For example, if tab_layout is absent, id still equals R.id.tab_layout and its resource
        // name is reported; controls_layout and footer_text are never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
