/*
 * Binds a state-switching MultipleLayout root that holds a RecyclerView and a placeholder view.
 * The class has only bind and no inflate, so callers must inflate or obtain the root themselves
 * before calling it. rootLayout and stateLayout both end up holding the root object.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.MultipleLayout;

import com.daldeLia.telegram.R;

public final class MultipleRecyclerBinding implements ViewBinding {
    public final MultipleLayout rootLayout;

    public final MultipleLayout stateLayout;

    public final RecyclerView recyclerView;

    /**
     * Typed as a plain View, so any view type under the placeholder id is accepted.
     */
    public final View placeholderView;

    public MultipleRecyclerBinding(
            MultipleLayout rootLayout,
            MultipleLayout stateLayout,
            RecyclerView recyclerView,
            View placeholderView) {
        this.rootLayout = rootLayout;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
    }

    @Override
    public MultipleLayout getRoot() {
        return rootLayout;
    }

    public static MultipleRecyclerBinding bind(View rootView) {
        // Breaks out with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of the wrong type fails with
            // ClassCastException before a missing child could be reported. findChildViewById does
            // not match the root itself, which is why the root is taken this way.
            MultipleLayout multipleLayout = (MultipleLayout) rootView;

            id = R.id.recyclerContent;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            // The root is passed twice, once through a fresh cast and once as multipleLayout, so
            // both fields refer to the same view.
            return new MultipleRecyclerBinding(
                    (MultipleLayout) rootView, multipleLayout, recyclerView, placeholderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
