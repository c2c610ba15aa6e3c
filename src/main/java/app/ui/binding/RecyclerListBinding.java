/*
 * Gives typed access to the recyclerList layout, a LinearLayout root holding one RecyclerView.
 * inflate delegates to inflateAndAttach with no parent, which inflates the layout and hands the
 * root to bind; bind throws if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class RecyclerListBinding implements ViewBinding {

    public final LinearLayout root;
    public final RecyclerView list;

    public RecyclerListBinding(LinearLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // No parent is given, so the root gets no parent layout params and is not attached.
        return inflateAndAttach(inflater, null, false);
    }


    @NonNull
    public static RecyclerListBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToRoot
    ) {
        // false keeps the returned View the layout root; a non-null parent is needed when
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.recyclerList, parent, false);
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, the missing case throws directly, with no labeled block to
        // break out of.
        id = R.id.recyclerList;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a LinearLayout; any other type throws
        // ClassCastException.
        return new RecyclerListBinding((LinearLayout) rootView, list);
    }
}
