/*
 * Binds the checkable item layout into one object of typed view references. inflate builds the
 * layout without attaching it, adds it to parent only when asked, and then calls bind. bind finds
 * five required children by ID in a fixed order. The first child it cannot find ends the lookup,
 * and the call throws a NullPointerException naming that ID, so bind never returns a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.widget.CustomCheckImageView;

import com.daldeLia.telegram.R;

public final class CheckableItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CustomCheckImageView checkImage;

    public final LinearLayout itemLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView countText;

    public CheckableItemBinding(LinearLayout rootView, CustomCheckImageView checkImage,
            LinearLayout itemLayout, TextView titleText, TextView subtitleText,
            TextView countText) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view; parent, when given, only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // id always holds the ID last looked up, so after a break it names the view that was
        // missing. The lookup order decides which one is reported when several are absent.
        int id;
        // Each break leaves this labelled block and falls through to the exception below; only
        // full success reaches the return.
        missingId: {
            id = R.id.check_image;
            CustomCheckImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            // titleText is filled from the name_text ID, and countText below from footer_text, so
            // field names and layout IDs differ.
            id = R.id.name_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new CheckableItemBinding((LinearLayout) rootView, checkImage, itemLayout, titleText,
                    subtitleText, countText);
        }
        // getResourceName gives the full resource name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
