/*
 * Gathers the views of the videoPlayerPagerLayout tree into final fields. Its TransLayout root
 * holds a video player, two images, a tab strip, two side panels and a pager. inflate creates the
 * tree and hands its root to bind, and bind resolves each child in a fixed order and throws on the
 * first missing id. The root is stored both as rootView and as overlay, so those two fields always
 * point to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.colorful.mylibrary.widget.TransLayout;
import com.daldeLia.telegram.widget.DanmakuVideoPlayer;
import com.daldeLia.telegram.widget.PagerSlidingTabStripExtends;

import com.daldeLia.telegram.R;

public final class VideoPlayerPagerBinding implements ViewBinding {
    public final TransLayout rootView;

    public final RelativeLayout leftPanel;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final DanmakuVideoPlayer player;

    public final RelativeLayout rightPanel;

    public final PagerSlidingTabStripExtends tabStrip;

    /**
     * The same instance as rootView, set from the cast root in bind.
     */
    public final TransLayout overlay;

    public final ViewPager viewPager;

    /**
     * The arguments follow bind's lookup order, with the root passed again as overlay just before
     * viewPager.
     */
    public VideoPlayerPagerBinding(TransLayout rootView, DanmakuVideoPlayer player,
                                   ImageView imageLeft, ImageView imageRight, PagerSlidingTabStripExtends tabStrip,
                                   RelativeLayout leftPanel, RelativeLayout rightPanel, TransLayout overlay,
                                   ViewPager viewPager) {
        this.rootView = rootView;
        this.player = player;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.tabStrip = tabStrip;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.overlay = overlay;
        this.viewPager = viewPager;
    }

    @Override
    public TransLayout getRoot() {
        return rootView;
    }

    public static VideoPlayerPagerBinding inflate(LayoutInflater inflater) {
        // Shortcut with a null parent and no attaching, so the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    public static VideoPlayerPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated without attaching, so the parent supplies only layout params unless
        // attachToParent asks for addView; that branch needs a parent that is not null.
        View root = inflater.inflate(R.layout.videoPlayerPagerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPlayerPagerBinding bind(View rootView) {
        int id;
        // Every lookup writes id first, so leaving the block by break still identifies the view
        // that was absent.
        missingId: {
            id = R.id.playerId;
            DanmakuVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.imageLeftId;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRightId;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.tabStripId;
            PagerSlidingTabStripExtends tabStrip = ViewBindings.findChildViewById(rootView, id);
            if (tabStrip == null) {
                break missingId;
            }

            id = R.id.leftPanelId;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.rightPanelId;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // The root is cast before viewPagerId is checked. A root that is not a TransLayout
            // therefore throws ClassCastException even when the pager is missing, and the pager's
            // absence is not reported.
            TransLayout overlay = (TransLayout) rootView;

            id = R.id.viewPagerId;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A second cast of the same root, which succeeds once the earlier cast has passed.
            return new VideoPlayerPagerBinding((TransLayout) rootView, player, imageLeft, imageRight,
                    tabStrip, leftPanel, rightPanel, overlay, viewPager);
        }
        // Example: a layout lacking only viewPagerId clears six lookups and the cast, then throws
        // "Missing required view with ID: <package>:id/viewPagerId".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
