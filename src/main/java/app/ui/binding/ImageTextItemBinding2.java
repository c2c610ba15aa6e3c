/*
 * Wraps the image-and-text item layout: a ConstraintLayout root with an icon, a label and a
 * divider. inflate builds the layout and adds it to parent only when asked. bind then finds the
 * three children by ID and throws a NullPointerException naming the first ID it cannot find. Only
 * the three-argument inflate exists here, so callers pass a parent or null explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class ImageTextItemBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView label;

    /**
     * Typed as plain View, so any view class under the divider ID satisfies the lookup.
     */
    public final View divider;

    public ImageTextItemBinding2(ConstraintLayout rootView, ImageView icon, TextView label,
            View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView call below does that when
        // requested.
        View root = inflater.inflate(R.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding2 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out to one shared throw, with id still
        // set to the missing view's ID.
        missingId: {
            id = R.id.item_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ImageTextItemBinding2((ConstraintLayout) rootView, icon, label, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
