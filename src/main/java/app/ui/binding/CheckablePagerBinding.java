/*
 * Holds typed references to the views of the checkablePagerLayout tree so callers reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the tree and
 * hands its root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child in a fixed order. It either returns an instance with every field
 * set or throws an exception naming the first id it could not find. The fields are final, so the
 * instance does not change after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.CustomCheckImageView;

import com.daldeLia.telegram.R;

public final class CheckablePagerBinding implements ViewBinding {
    /**
     * Root of the bound tree, and the value getRoot returns; bind casts the given view to
     * TransLayout, so a root of any other type fails with ClassCastException.
     */
    public final TransLayout rootView;

    public final ImageView avatar;

    public final LinearLayout headerLayout;

    public final LinearLayout footerLayout;

    public final CustomCheckImageView checkImage;

    public final TextView nameText;

    public final ViewPager viewPager;

    /**
     * The parameters come in a different order from the field declarations, so callers must pass
     * the views in the order listed here.
     */
    public CheckablePagerBinding(TransLayout rootView, LinearLayout headerLayout, ImageView avatar,
                                 CustomCheckImageView checkImage, LinearLayout footerLayout, TextView nameText,
                                 ViewPager viewPager) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.checkImage = checkImage;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.viewPager = viewPager;
    }

    @Override
    public TransLayout getRoot() {
        return rootView;
    }

    public static CheckablePagerBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the branch that calls parent.addView is
        // skipped.
        return inflate(inflater, null, false);
    }

    public static CheckablePagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand below, so a given parent still
        // supplies layout params. If attachToParent is true, parent must not be null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.checkablePagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckablePagerBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup. When a lookup returns null and breaks out of the
        // labeled block, id still holds the id that failed, and the code after the block can
        // report it.
        missingId: {
            id = R.id.appBarId;
            // appBarId and panelId are also looked up in other bindings, where they resolve to
            // different view types, so the type found here depends only on this layout.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.panelId;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.checkImageId;
            CustomCheckImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.footerLayoutId;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.nameTextId;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.viewPagerId;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new CheckablePagerBinding((TransLayout) rootView, headerLayout, avatar, checkImage,
                    footerLayout, nameText, viewPager);
        }
        // Example: if nameTextId is absent, the message reads "Missing required view with ID:
        // <package>:id/nameTextId". Checking stops at the first miss, so any later absent ids are
        // not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
