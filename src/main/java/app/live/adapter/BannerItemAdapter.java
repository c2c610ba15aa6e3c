/*
 * Supplies the layout for a youth Banner carousel: every page is inflated from item_banner and
 * held in an ItemViewHolder, while binding each item is left to subclasses.
 */
package app.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.daldeLia.telegram.R;

public abstract class BannerItemAdapter<T> extends BannerAdapter<T, ItemViewHolder> {

    public BannerItemAdapter(List<? extends T> list) {
        // The list is cast to List<T> without a check, so the banner reads it as items of type T.
        super((List<T>) list);
    }



    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new ItemViewHolder(view);
    }
}
