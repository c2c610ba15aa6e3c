/*
 * Wraps the recyclerLayout tree, whose TransLayout root holds one required RecyclerView. bind
 * finds that child, then stores the root in both rootView and contentRoot, so the two fields
 * always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.colorful.mylibrary.widget.TransLayout;

import com.daldeLia.telegram.R;

public final class RecyclerBinding implements ViewBinding {
    public final TransLayout rootView;

    /**
     * The same object as rootView; bind passes the cast root in both positions.
     */
    public final TransLayout contentRoot;

    public final RecyclerView recyclerView;

    public RecyclerBinding(TransLayout rootView, RecyclerView recyclerView, TransLayout contentRoot) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.contentRoot = contentRoot;
    }

    @Override
    public TransLayout getRoot() {
        return rootView;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated detached; attachToParent true with a null parent throws NullPointerException
        // from addView.
        View root = inflater.inflate(R.layout.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerId;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast runs only after the RecyclerView is found, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            TransLayout contentRoot = (TransLayout) rootView;

            return new RecyclerBinding(contentRoot, recyclerView, contentRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
