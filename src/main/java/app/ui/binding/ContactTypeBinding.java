/*
 * Binds a LinearLayout-rooted layout that holds two ContactTypeVew children. inflate creates the
 * tree and calls bind, which finds both children by id and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.daldeLia.telegram.widget.ContactTypeVew;

public final class ContactTypeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ContactTypeVew firstType;

    public final ContactTypeVew secondType;

    public ContactTypeBinding(LinearLayout rootView, ContactTypeVew firstType,
            ContactTypeVew secondType) {
        this.rootView = rootView;
        this.firstType = firstType;
        this.secondType = secondType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. When attachToParent is true, parent must be
        // non-null, because addView is called on it below.
        View root = inflater.inflate(R.layout.contact_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactTypeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is set before each lookup, so a break exits with the missing view's id. If firstType
        // is absent, secondType is never searched.
        missingId: {
            id = R.id.firstType;
            ContactTypeVew firstType = ViewBindings.findChildViewById(rootView, id);
            if (firstType == null) {
                break missingId;
            }

            id = R.id.secondType;
            ContactTypeVew secondType = ViewBindings.findChildViewById(rootView, id);
            if (secondType == null) {
                break missingId;
            }

            // The root is cast only after both children were found. A non-LinearLayout root fails
            // here with ClassCastException.
            return new ContactTypeBinding((LinearLayout) rootView, firstType, secondType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
