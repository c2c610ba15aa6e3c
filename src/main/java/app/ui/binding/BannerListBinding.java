/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id in a fixed
 * order, then either returns a binding holding the root and all five children or throws, naming
 * the first id it could not find. The fields are final and set once in the constructor, so a
 * binding always refers to the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldeLia.telegram.R;

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;
import com.youth.banner.Banner;

public final class BannerListBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    public final Banner banner;

    public final ConstraintLayout headerLayout;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final GravitySnapRecyclerView snapList;

    public BannerListBinding(LinearLayout rootView, Banner banner,
            ConstraintLayout headerLayout, ImageView leftIcon, ImageView rightIcon,
            GravitySnapRecyclerView snapList) {
        this.rootView = rootView;
        this.banner = banner;
        this.headerLayout = headerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.snapList = snapList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for that container,
        // while false keeps the root detached until the check below.
        View root = inflater.inflate(R.layout.bannerList, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the missing view. For
        // example, if banner is found but headerLayout is not, id is still R.id.headerLayout when
        // control reaches the throw.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.snapList;
            GravitySnapRecyclerView snapList = ViewBindings.findChildViewById(rootView, id);
            if (snapList == null) {
                break missingId;
            }

            // The cast happens only after every child was found, so a root that is not a
            // LinearLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return new BannerListBinding((LinearLayout) rootView, banner, headerLayout, leftIcon,
                    rightIcon, snapList);
        }
        // getResourceName turns the numeric id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
