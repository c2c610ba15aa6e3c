/*
 * Binds a LinearLayout row with three TextViews. inflate builds the layout without attaching it,
 * adds it to parent when asked, and hands it to bind. bind looks the three views up by ID in order
 * and throws a NullPointerException naming the first one not found.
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

import com.daldeLia.telegram.R;

public final class ThreeTextBinding3 implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView nameText;

    public final TextView timeText;

    /**
     * Filled from the footer_text ID, not an ID matching the field name.
     */
    public final TextView detailText;

    public ThreeTextBinding3(LinearLayout rootView, TextView nameText, TextView timeText,
            TextView detailText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreeTextBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView call below does it when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding3 bind(@NonNull View rootView) {
        // id keeps the last ID tried, so the error names the missing view. For example, if
        // time_text is absent, footer_text is never searched and time_text is reported.
        int id;
        missingId: {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ThreeTextBinding3((LinearLayout) rootView, nameText, timeText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
