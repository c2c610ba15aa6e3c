package app.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller that scrolls a RecyclerView to a target item.
 */
public final class SnapLayoutManager extends LinearSmoothScroller {

    public SnapLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the target's top edge lines up with the
        // list's top.
        return -1;
    }
}
