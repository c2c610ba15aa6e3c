/*
 * A RecyclerView adapter base that shows an optional header at position 0, then the items, then an
 * optional footer right after the last item, and passes each item row to the subclass through
 * convert. Item indices are adapter positions minus headerCount; the index is stored as the row
 * view's tag and read back by the click and long-click handlers. attachLoadMore adds a footer and
 * a scroll listener that calls OnLoadMoreListener once the footer is the last visible row.
 * setLoadState drives that trigger and the footer's child views, and load-more only fires after a
 * caller sets READY.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldeLia.telegram.core.adapter.ELoadState;

import java.util.ArrayList;
import java.util.List;

import com.daldeLia.telegram.R;

public abstract class LoadMoreAdapter<T, H extends ItemViewHolder> extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {
    public boolean enabled = false;               //暂时无用
    /**
     * Holds the caller's list when one is passed; a null argument gives a fresh empty list.
     */
    public final List<T> items;
    /**
     * Inflated for every row that is neither header nor footer.
     */
    public final int layoutRes;                 //暂时表明 只有一种条目布局
    public final Context context;               //条目布局所在的上下文环境 暂时无用
    public LoadMoreAdapter.OnItemClickListener itemClickListener = null;   //条目 单击事件
    public LoadMoreAdapter.OnItemLongClickListener itemLongClickListener = null;  //条目 长按事件
    public LoadMoreAdapter.OnLoadMoreListener loadMoreListener;           //加载更多事件
    public boolean headerEnabled = false;             //是否有头
    public boolean footerEnabled = false;             //是否有底
    public View headerView;                       //头部视图
    public View footerView;                       //底部视图
    /**
     * Rows taken by the header, 0 or 1; every item index is an adapter position minus this value.
     */
    public int headerCount = 0;
    public int footerCount = 0;
    /**
     * Set in onScrolled and compared with getItemCount when scrolling stops.
     */
    public int lastVisiblePosition;
    /**
     * Starts at GONE, so no load-more request is made until setLoadState(READY) is called.
     */
    public ELoadState loadState = ELoadState.GONE;

    /**
     * Called for item rows only; item is null when the index is at or past the end of items.
     */
    public abstract void convert(H holder, T item);  //布局摆放 扩展接口

    public LoadMoreAdapter(Context context, @LayoutRes  int layoutRes, @Nullable List<T> items) {
        this.items = null == items ? new ArrayList<T>() : items;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * The header row is counted from the start, so items begin at adapter position 1.
     */
    public LoadMoreAdapter(Context context, @LayoutRes int layoutRes, @Nullable List<T> items, View headerView) {
        this.items = null == items ? new ArrayList<T>() : items;
        this.context = context;
        this.layoutRes = layoutRes;
        this.headerView = headerView;
        setHeaderEnabled(true);
    }


    /**
     * Header and footer are each counted only when their view is non-null.
     */
    public LoadMoreAdapter(Context context, @LayoutRes int layoutRes, @Nullable List<T> items, View headerView, View footerView) {
        this.items = null == items ? new ArrayList<T>() : items;
        this.context = context;
        this.layoutRes = layoutRes;
        this.footerView = footerView;
        if (footerView != null) setFooterEnabled(true);
        if (headerView != null) {
            this.headerView = headerView;
            setHeaderEnabled(true);
        }
    }

    /**
     * Takes an item index, not an adapter position, and returns null instead of throwing at or
     * past the end.
     */
    public T getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }


    @Override
    public int getItemCount() {
        // Example: 10 items with both header and footer give 12 rows, with the footer at position
        // 11.
        return items.size() + headerCount + footerCount;
    }

    /**
     * Type 1 is the header and type 2 the footer; any other row gets the default type, and
     * onCreateViewHolder maps these same numbers back to views.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerEnabled && isHeader(position))
            return 1;
        else if (footerEnabled && isFooter(position))
            return 2;
        else
            return super.getItemViewType(position);
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * The footer sits at headerCount + items.size(), one past the last item; with no items it is
     * at 1 after a header, or at 0 without one.
     */
    public boolean isFooter(int position) {
        return items.size() == 0 ? position == (headerCount + items.size()) : position == (items.size() + headerCount);
    }


    /**
     * Header and footer rows get no binding, listener or tag.
     */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (headerEnabled && isHeader(position))
            return;
        else if (footerEnabled && isFooter(position))
            return;


        // The long-click listener is read at click time, so setting it after binding still takes
        // effect; the event is consumed only when a listener is set.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(view, (int) view.getTag());
                    return true;
                }
                return false;
            }
        });
        // Example: with a header, adapter position 3 becomes item index 2, which the click
        // handlers report as the position.
        holder.itemView.setTag(position - headerCount);
        convert((H) holder, getItem(position - headerCount));

    }


    /**
     * Header and footer holders wrap the single views held by the adapter, so each view can back
     * only one row.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ItemViewHolder(headerView);
        } else if (viewType == 2) {
            return new ItemViewHolder(footerView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            // Only inflated item rows get the adapter as click listener; onClick relies on the tag
            // set in onBindViewHolder.
            v.setOnClickListener(this);
            return new ItemViewHolder(v);
        }
    }

    /**
     * Does nothing without a header view; otherwise it shows or hides the header row by setting
     * headerCount to 1 or 0.
     */
    public void refreshHeader(boolean refresh) {
        if (headerView == null) return;

        headerCount = refresh ? 1 : 0;
        headerEnabled = refresh;
    }

    /**
     * Ignored for a null view; otherwise it counts one footer row and, for a GridLayoutManager,
     * replaces the span lookup.
     */
    public final void attachFooter(RecyclerView.LayoutManager manager, View footerView) {

        if (footerView == null) return;

        footerCount = 1;
        this.footerView = footerView;
        footerEnabled = true;
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);

            // the footer spans the whole row
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header and footer rows span the full width; every other row takes one span.
                    return (isFooter(position) || (headerEnabled && isHeader(position))) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


    /**
     * Counts or drops the footer row without changing footerView.
     */
    public void setFooterEnabled(boolean refreshState) {
        footerCount = refreshState ? 1 : 0;
        footerEnabled = refreshState;
    }

    /**
     * Passing false also resets headerCount, as refreshHeader(false) does.
     */
    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        headerCount = headerEnabled ? 1 : 0;
    }

    public void setOnItemClickListener(LoadMoreAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Reports the item index stored in the view's tag, not the adapter position.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }


    public void setOnItemLongClickListener(LoadMoreAdapter.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    /**
     * Each call adds one more scroll listener to rvView and goes through attachFooter first.
     */
    public void attachLoadMore(RecyclerView rvView, final RecyclerView.LayoutManager layoutManager, View footerView) {

        attachFooter(layoutManager, footerView);

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

                // This matches only when the last row is on screen; e.g. with 12 rows and the
                // footer at 11, it matches when 11 is the last visible position.
                int lastPositon = lastVisiblePosition + 1;
                if (lastPositon == getItemCount()) {
                    if (loadMoreListener == null) return;
                    // The state becomes LOADING right after the request, so later scroll stops do
                    // not repeat it until the caller sets READY again.
                    if (loadState == ELoadState.READY) {
                        loadMoreListener.onLoadMore();
                        setLoadState(ELoadState.LOADING);
                    }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
              // GridLayoutManager extends LinearLayoutManager, so grids are tracked here too.
              if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = manager.findLastVisibleItemPosition();
                }
            }
        });

    }


    /**
     * footerView must be set, since every child view is looked up inside it.
     */
    public void setLoadState(ELoadState state) {
        this.loadState = state;
        TextView tv = footerView.findViewById(R.id.footer_text);
        View readyView = footerView.findViewById(R.id.footer_ready);
        View loadingView = footerView.findViewById(R.id.footer_loading);
        View fl_nullData=footerView.findViewById(R.id.footer_null_data);
        // The null-data view is optional: when the footer lacks it, the lookup gives null and the
        // resulting exception is swallowed.
        try
        {
            fl_nullData.setVisibility(View.GONE);
        }catch (Exception e)
        {

        }
        // Each state changes only some children, and everything else keeps its previous
        // visibility; e.g. LOADING shows the loading view but leaves the ready view and the footer
        // as they were.
        switch (state) {
            case GONE:
                footerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            case READY:
                readyView.setVisibility(View.VISIBLE);
                try
                {
                    fl_nullData.setVisibility(View.GONE);
                }catch (Exception e)
                {

                }
                loadingView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                // EMPTY clears the footer text and hides loading but leaves the ready view
                // unchanged.
                tv.setText("");
                loadingView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
            case NULLDATA:
                readyView.setVisibility(View.GONE);
                try
                {
                    fl_nullData.setVisibility(View.VISIBLE);
                }catch (Exception e)
                {

                }
                loadingView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                break;
        }
    }


}
