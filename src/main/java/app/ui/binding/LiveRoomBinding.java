/*
 * Binds the liveRoomLayout tree to six typed child fields plus its ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind resolves the children in a fixed order and,
 * at the first absent id, throws rather than return a partly filled instance. Once built, every
 * field is final and refers to the same tree.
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

import com.colorful.mylibrary.widget.StatusBarView;
import com.daldeLia.telegram.widget.ViewLiveAutoLine;

import com.daldeLia.telegram.R;

public final class LiveRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView avatar;

    public final ImageView badge;

    public final ImageView icon;

    public final ViewLiveAutoLine liveLine;

    public final StatusBarView statusBar;

    public final TextView title;

    /**
     * The parameters are avatar, icon, badge, statusBar, title and liveLine, an order that differs
     * from the field declarations; pass the arguments in the order listed here.
     */
    public LiveRoomBinding(ConstraintLayout rootView, ImageView avatar, ImageView icon,
                           ImageView badge, StatusBarView statusBar, TextView title, ViewLiveAutoLine liveLine) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.badge = badge;
        this.statusBar = statusBar;
        this.title = title;
        this.liveLine = liveLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflated detached and attached by hand below; attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.liveRoomLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveRoomBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves the failing id
        // for the message below; lookups stop at the first null.
        missingId: {
            id = R.id.avatarId;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iconId;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badgeId;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.statusBarId;
            // The generic result of findChildViewById is cast to the declared type on assignment,
            // so a view of a different class under this id throws ClassCastException rather than
            // reaching the missing-id path.
            StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.titleId;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.lineId;
            ViewLiveAutoLine liveLine = ViewBindings.findChildViewById(rootView, id);
            if (liveLine == null) {
                break missingId;
            }

            return new LiveRoomBinding((ConstraintLayout) rootView, avatar, icon, badge, statusBar, title,
                    liveLine);
        }
        // getResourceName turns the stored id into its package:type/entry name, for example
        // "<package>:id/lineId" when only the last child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
