/*
 * Collects the views of the toolbarListLayout tree into one object of final fields. Its
 * MultipleLayout root holds an app bar, a header, a toolbar, a list and three texts. inflate
 * builds the tree and passes the root to bind, or bind is called on an existing root. bind
 * resolves each required child in a fixed order and throws on the first absent id. The root itself
 * is stored twice, as rootView and as multipleLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MultipleLayout;
import com.google.android.material.appbar.AppBarLayout;

import com.daldeLia.telegram.R;

public final class ToolbarListBinding2 implements ViewBinding {
    public final MultipleLayout rootView;

    public final AppBarLayout appBar;

    public final TextView countText;

    public final RelativeLayout headerLayout;

    public final LinearLayout listContainer;

    public final TextView nameText;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView timeText;

    /**
     * Always the same object as rootView; bind casts the root once and passes it in both
     * positions.
     */
    public final MultipleLayout multipleLayout;

    /**
     * The argument order matches bind's lookup order, with the root given again in the seventh
     * position for multipleLayout.
     */
    public ToolbarListBinding2(MultipleLayout rootView, AppBarLayout appBar,
                               RelativeLayout headerLayout, LinearLayout listContainer, RecyclerView recyclerView,
                               Toolbar toolbar, MultipleLayout multipleLayout, TextView nameText, TextView timeText,
                               TextView countText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.multipleLayout = multipleLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    public MultipleLayout getRoot() {
        return rootView;
    }

    public static ToolbarListBinding2 inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the addView branch below is skipped.
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached and added by hand; attachToParent true needs a parent that is not
        // null.
        View root = inflater.inflate(R.layout.toolbarListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarListBinding2 bind(View rootView) {
        int id;
        // id is updated before every lookup, so a break carries the failing id out of the block to
        // the exception below.
        missingId: {
            id = R.id.appBarId;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.panelId;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.listContainerId;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.recyclerId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbarId;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This cast sits between the toolbar lookup and the name lookup. A root that is not a
            // MultipleLayout throws ClassCastException before nameId, timeId and countId are
            // checked, so a missing one of those is then not reported.
            MultipleLayout multipleLayout = (MultipleLayout) rootView;

            id = R.id.nameId;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.timeId;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.countId;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root is cast a second time here; this succeeds whenever the earlier cast did.
            return new ToolbarListBinding2((MultipleLayout) rootView, appBar, headerLayout, listContainer,
                    recyclerView, toolbar, multipleLayout, nameText, timeText, countText);
        }
        // Example: with toolbarId absent, the first four lookups pass and the fifth fails, giving
        // "Missing required view with ID: <package>:id/toolbarId".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
