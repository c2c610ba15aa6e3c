/*
 * A RecyclerView view holder that caches child-view lookups by resource id, so findViewById runs
 * once per id per holder and the typed getters return the cached views.
 */
package app.live.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ViewGroup getViewGroup(int resId) {
        return findCachedView(resId);
    }

    public ImageView getImageView(int resId) {
        return findCachedView(resId);
    }

    public TextView getTextView(int resId) {
        return findCachedView(resId);
    }

    public View getView(int resId) {
        return findCachedView(resId);
    }

    /**
     * The result is cast to whatever type the caller expects, so a mismatched id fails with
     * ClassCastException at the caller. A missing id stores null, which reads back as absent, so
     * that id is searched again on the next call.
     */
    public <T extends View> T findCachedView(int resId) {
        View cacheView = views.get(resId);
        if (cacheView == null) {
            cacheView = itemView.findViewById(resId);
            views.put(resId, cacheView);
        }
        return (T) cacheView;
    }
}
