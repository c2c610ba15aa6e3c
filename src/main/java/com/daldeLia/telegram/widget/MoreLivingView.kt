/*
 * Shows a two-column grid of live or replay entries for one category and opens a detail screen
 * when an entry is tapped. refreshData copies two things from SingleInstancesLiveData: the list
 * for categoryId, which goes into _data, and the current liveType. The adapter shares _data, so
 * refreshData only has to notify it afterwards. The adapter's convert and the click handler both
 * read liveType, to choose the row text and the target activity. Both therefore follow whatever
 * type the last refreshData call stored.
 */
package com.daldeLia.telegram.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.RecyclerScreenBinding
import com.bumptech.glide.Glide
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import com.daldeLia.telegram.module.recommend.procotol.SingleInstancesLiveData
import com.daldeLia.telegram.module.replay.ReplayActivity
import com.daldeLia.telegram.R
import app.util.DisplayUtils
import java.io.Serializable

/**
 * categoryId selects which list refreshData requests. The view is created in code only, so it has
 * no XML-inflation constructor.
 */
@SuppressLint("ViewConstructor")
class MoreLivingView(context: Context, private val categoryId: Int) : BaseLayout(context) {
    companion object {
        /**
         * Builds an intent for the tapped item, using the view's own _data and liveType with
         * position as the index into _data, then starts it from context.
         */
        private fun onItemClick(view: MoreLivingView, context: Context, itemView: View, position: Int) {
            with(view) {
                val intent: Intent
                val params: Array<Pair<String, Any?>>
                // liveType 0 opens the match page, anything else opens the replay
                if (liveType == 0) {
                    // The match page gets five fields of the item. Each value's runtime type
                    // decides the putExtra overload in the loop below.
                    params = arrayOf(
                        "id" to _data[position].tournament_id,
                        "memberId" to _data[position].member_id,
                        "state" to _data[position].state,
                        "type" to _data[position].type,
                        "url" to _data[position].url
                    )
                    intent = Intent(context, BallInfoActivity::class.java)
                } else {
                    // The replay page receives the item's video_url under "url", not its url
                    // field.
                    params = arrayOf(
                        "url" to _data[position].video_url,
                        "id" to _data[position].id
                    )
                    intent = Intent(context, ReplayActivity::class.java)
                }
                // Put every pair into the intent using the extra type that matches its value
                for ((key, value) in params) {
                    when (value) {
                        // The cast picks a single overload for null and still stores the key,
                        // holding a null value.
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
                            // Object arrays of CharSequence, String or Parcelable elements are
                            // stored as one Serializable extra. Any other element type throws, as
                            // does any value that no branch matches.
                            intent.putExtra(key, value as Serializable)
                        } else {
                            throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                        }
                        is IntArray -> intent.putExtra(key, value)
                        is LongArray -> intent.putExtra(key, value)
                        is FloatArray -> intent.putExtra(key, value)
                        is DoubleArray -> intent.putExtra(key, value)
                        is CharArray -> intent.putExtra(key, value)
                        is ShortArray -> intent.putExtra(key, value)
                        is BooleanArray -> intent.putExtra(key, value)
                        else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                    }
                }
                context.startActivity(intent)
            }
        }
    }

    private lateinit var _binding: RecyclerScreenBinding
    /**
     * Stays 0 until refreshData copies the shared type.
     */
    private var liveType = 0
    /**
     * This same list instance is handed to the adapter, so refreshData changes the grid by
     * mutating it in place.
     */
    private val _data: ArrayList<LiveDetailsBean> by lazy { kotlin.collections.ArrayList() }
    private var adapter: BaseListAdapter<LiveDetailsBean>

    init {
        // Two columns; convert relies on this when it treats odd positions as the right column.
        _binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = MoreLivingAdapter(
            context,
            this,
            R.layout.item_more_living,
            _data
        )
        _binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { itemView, position -> onItemClick(this, context, itemView, position) }
    }

    class MoreLivingAdapter(private val context: Context, val view: MoreLivingView, i: Int, list: ArrayList<LiveDetailsBean>) :
        BaseListAdapter<LiveDetailsBean>(context, i, list){
        @SuppressLint("SetTextI18n")
        override fun convert(holder: ItemViewHolder?, item: LiveDetailsBean) {
            // The item index comes from the view tag, which must hold an Int or the cast fails.
            val position = holder!!.itemView.tag as Int
            val params = holder.getView(R.id.item_container).layoutParams as LinearLayout.LayoutParams
            // Outer edges get 12dp, the edge facing the other column gets 8dp
            if (position % 2 == 1) {
                // For example, position 3 gives 3 % 2 = 1, so the item is in the right column with
                // 8dp start and 12dp end. Position 2 gets the mirror image. Both margins are set
                // in each branch because a reused holder may come from the other column.
                params.marginStart = DisplayUtils.dpToPx(context, 8f).toInt()
                params.marginEnd = DisplayUtils.dpToPx(context, 12f).toInt()
            } else {
                params.marginEnd = DisplayUtils.dpToPx(context, 8f).toInt()
                params.marginStart = DisplayUtils.dpToPx(context, 12f).toInt()
            }

            holder.getView(R.id.item_container).layoutParams = params
            Glide.with(context).load(item.cover).apply(com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.cover_placeholder))
                .into(holder.getImageView(R.id.iv_cover))

            holder.getTextView(R.id.tv_username).text = item.username
            // Visibility is set in both branches so a recycled holder does not keep the icon state
            // of the other type.
            if (view.liveType == 0)
            {
                holder.getTextView(R.id.tv_viewer_count).text = DisplayUtils.formatCount(item.viewer)
                holder.getView(R.id.viewer_icon).visibility = View.VISIBLE
                holder.getTextView(R.id.tv_title).text =
                    "${item.league_name_zh} ${item.home_team_zh} VS ${item.away_team_zh}"
                holder.getTextView(R.id.tv_viewer_count).visibility = View.VISIBLE
            } else {
                holder.getTextView(R.id.tv_title).text = item.title
                holder.getView(R.id.viewer_icon).visibility = View.GONE
                holder.getTextView(R.id.tv_viewer_count).visibility = View.GONE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        // The type is read before the adapter is notified, so the rebound items use the new type.
        liveType = SingleInstancesLiveData.instance.getType()
        // When no list is returned, _data keeps its previous content.
        SingleInstancesLiveData.instance.getListByType(categoryId)?.let {
            // _data is cleared first so it holds only the latest list.
            _data.clear()
            _data.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // The empty state is shown when _data holds no items.
        if (_data.isEmpty()) {
            _binding.contentView.showEmpty()
        }
    }

    override fun getLayoutId(): View {
        // Inflated without attaching to this layout; init reads _binding, so it has to be assigned
        // here first.
        _binding = RecyclerScreenBinding.inflate(LayoutInflater.from(context), this, false)
        return _binding.root
    }
}
