/*
 * Shows live-stream search results as a two-column grid with a full-width extra row and an
 * empty-state view, and opens a detail screen when an item is tapped. getLayoutId is the only
 * place binding is assigned, so it must run before init, which reads binding right away. setData
 * refills the one list that the adapter also holds, then refreshes the grid and picks the empty or
 * content state. A click passes the tapped position to openBallInfo, which copies that item's
 * fields into Intent extras.
 */
package com.daldeLia.telegram.widget.searchMatch

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import app.ui.binding.RecyclerScreenBinding
import com.daldeLia.telegram.R
import app.util.DisplayUtils
import java.io.Serializable

class SearchLivingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {
    override fun getLayoutId(): View {
        // The binding is inflated with attachToRoot false; only its root is returned.
        binding = RecyclerScreenBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    lateinit var binding: RecyclerScreenBinding
    /**
     * This single list instance goes to the adapter by reference, so setData changes it in place
     * instead of replacing it, and the adapter sees the new rows after notifyDataSetChanged.
     */
    private val data by lazy { arrayListOf<LiveDetailsBean>() }
    lateinit var headerView: View
    lateinit var adapter: BaseListAdapter<LiveDetailsBean>

    /**
     * A null argument counts as an empty list: setData(null) clears the rows and shows the empty
     * view.
     */
    fun setData(data: List<LiveDetailsBean>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        // The adapter is refreshed before the state is chosen, so the grid and the
        // empty-or-content state both come from the same new list.
        adapter.notifyDataSetChanged()
        if (this.data.isEmpty()) {
            binding.contentView.showEmpty()
        } else {
            binding.contentView.showContent()
        }
    }

    init {
        binding.contentView.setEmptyView(R.mipmap.ic_search_living_state,
            context.getString(R.string.search_living_state))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_search_living_header, binding.recyclerView, false)
        // The item layout, the shared data list and the inflated header are all handed to the
        // adapter.
        adapter = LiveDetailsAdapter(
            context,
            R.layout.item_search_living,
            data,
            headerView
        )
        binding.recyclerView.adapter = adapter
        // The extra row spans both grid columns.
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every other position takes one of the two spans, which gives two items per
                    // row; a position that returns 2 fills its row alone.
                    return if (adapter.isFooter(position)) {
                        2
                    } else {
                        1
                    }
                }
            }
        adapter.setOnItemClickListener { view, position ->
            context.openBallInfo(this, view, position)
        }
    }

    private fun Context.openBallInfo(
        searchLivingView: SearchLivingView,
        view: View,
        position: Int
    ) {
        // Five fields are read from the bean at the clicked position, each paired with the key
        // name the receiving screen reads.
        val extras = arrayOf<Pair<String, Any?>>(
            "id" to searchLivingView.data[position].tournament_id,
            "memberId" to searchLivingView.data[position].member_id,
            "state" to searchLivingView.data[position].state,
            "type" to searchLivingView.data[position].type,
            "url" to searchLivingView.data[position].url
        )
        val intent = Intent(this, BallInfoActivity::class.java)
        // Puts each extra with the Intent overload matching its runtime type.
        for (extra in extras) {
            val key = extra.first
            when (val value = extra.second) {
                // A null value is passed through the Serializable overload, so the key is still
                // added with a null value.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> if (value.isArrayOf<CharSequence>() || value.isArrayOf<String>() || value.isArrayOf<Parcelable>()) {
                    intent.putExtra(key, value as Serializable)
                } else {
                    throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
            }
        }
        startActivity(intent)
    }

    /**
     * Binds each LiveDetailsBean into an item_search_living row; the header view is the base
     * adapter's fifth constructor argument.
     */
    private class LiveDetailsAdapter(
        private val context: Context,
        layoutId: Int,
        dataSet: ArrayList<LiveDetailsBean>,
        headerView: View
    ) : BaseListAdapter<LiveDetailsBean>(context, layoutId, dataSet, null, headerView) {
        @SuppressLint("SetTextI18n")
        override fun convert(
            holder: ItemViewHolder,
            item: LiveDetailsBean
        ) {
            // The position comes from the item view's tag as an Int, so the cast fails if the base
            // adapter stored anything else there.
            val position =
                holder.itemView.tag as Int
            val layoutParams = holder.getView(
                R.id.ll_item_root
            ).layoutParams as LinearLayout.LayoutParams
            // For tag 3 the start margin is 8dp and the end margin 12dp; for tag 4 these are
            // swapped.
            if (position % 2 == 1) {
                layoutParams.marginStart = DisplayUtils.dpToPx(context, 8.0f).toInt()
                layoutParams.marginEnd = DisplayUtils.dpToPx(context, 12.0f).toInt()
            } else {
                layoutParams.marginEnd = DisplayUtils.dpToPx(context, 8.0f).toInt()
                layoutParams.marginStart = DisplayUtils.dpToPx(context, 12.0f).toInt()
            }
            // The changed params are assigned back so the view is laid out again with the new
            // margins.
            holder.getView(
                R.id.ll_item_root
            ).layoutParams = layoutParams
            // The placeholder drawable shows in iv_cover until the cover image has loaded.
            Glide.with(context)
                .load(
                    item.cover
                )
                .apply(
                    RequestOptions()
                        .placeholder(
                            R.drawable.ic_cover_placeholder
                        )
                )
                .into(holder.getImageView(R.id.iv_cover))
            holder.getTextView(R.id.tv_username).text =
                item.username
            // The viewer count is shown as the string that DisplayUtils.formatCount returns.
            holder.getTextView(R.id.tv_viewer)
                .text =
                DisplayUtils.formatCount(
                    item.viewer
                )
            holder.getView(
                R.id.iv_viewer_icon
            ).visibility = View.VISIBLE
            // The fields are joined with spaces and " VS ", so league "A", home "B" and away "C"
            // give "A B VS C".
            holder.getTextView(R.id.tv_match_title).text =
                item.league_name_zh + " " + item.home_team_zh + " VS " + item.away_team_zh
            holder.getTextView(R.id.tv_viewer)
                .visibility = View.VISIBLE
        }
    }
}
