/*
 * Base class for list adapters built on LoadMoreAdapter with ItemViewHolder rows. Each constructor
 * hands the context, row layout, data and any header or footer view straight to the parent. The
 * attach and detach overrides only call the parent, and the other hooks are empty.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<T> extends LoadMoreAdapter<T, ItemViewHolder> {

    public BaseListAdapter(Context context, int layoutRes, List<T> data) {
        super(context, layoutRes, data);


    }

    public BaseListAdapter(Context context, int layoutRes, List<T> data, View vHeader) {
        super(context, layoutRes, data, vHeader);

    }

    public BaseListAdapter(Context context, int layoutRes, List<T> data, View vHeader, View vFooter) {
        super(context, layoutRes, data, vHeader, vFooter);

    }



    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    /**
     * Does nothing here, so removing an item has no effect unless a subclass overrides this.
     */
    public void onItemRemoved(T item) {
    }

    /**
     * Empty unless overridden, so calling it after changing the data refreshes nothing by itself.
     */
    public void onDataChanged() {
    }

    /**
     * Ignores its argument in this class, so rows stay unselectable until a subclass overrides it.
     */
    public void setSelectable(boolean selectable) {

    }
}
