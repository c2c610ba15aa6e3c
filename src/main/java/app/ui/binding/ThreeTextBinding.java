/*
 * Holds the three TextViews of the threeTextLayout tree under a LinearLayout root. inflate creates
 * the tree and attaches it when asked, then bind finds the title, subtitle and footer texts in
 * that order. bind returns them together or throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

public final class ThreeTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView footerText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The arguments follow the lookup order in bind: title, subtitle, footer.
     */
    public ThreeTextBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
                            TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and false, so parent is never touched.
        return inflate(inflater, null, false);
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.threeTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a ViewGroup has no children to search, so the first lookup fails and the
     * message names titleTextId.
     */
    public static ThreeTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleTextId;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleId;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // footerText is found through textId, the id ImageTextBinding uses for its title view.
            id = R.id.textId;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Because the cast comes last, a wrong root type shows up only when every child id was
            // found.
            return new ThreeTextBinding((LinearLayout) rootView, titleText, subtitleText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
