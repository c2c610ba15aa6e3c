/*
 * Wraps the iconLabelLayout tree and exposes its icon and label views as final fields. inflate
 * builds the tree, attaches it to a parent when asked, and passes the root to bind. bind resolves
 * both children or throws an exception naming the one that is absent.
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

import com.daldeLia.telegram.R;

public final class IconLabelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(ConstraintLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated detached so that attaching is left to the attachToParent flag; a true flag with
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.iconLabelLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconLabelBinding bind(View rootView) {
        int id;
        // The icon is checked before the label, so if both are absent the exception names
        // labelIconId.
        missingId: {
            id = R.id.labelIconId;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.titleId;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException; the cast
            // runs only after both children were found.
            return new IconLabelBinding((ConstraintLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
