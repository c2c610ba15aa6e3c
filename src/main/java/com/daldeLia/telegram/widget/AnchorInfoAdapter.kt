/*
 * Binds each LiveDetailsBean into a grid card by setting the card container's side margins from
 * the item's index, loading the cover with Glide, and filling in the username, formatted viewer
 * count and match title. Margins are rewritten on every bind, so a recycled view never keeps the
 * spacing from its last position.
 */
package com.daldeLia.telegram.widget

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.R
import app.util.DisplayUtils

open class AnchorInfoAdapter(
    private val liveContext: Context, private val holderId: Int, private val list: ArrayList<LiveDetailsBean>
) : BaseListAdapter<LiveDetailsBean>(liveContext, holderId, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: ItemViewHolder?, item: LiveDetailsBean) {
        // The index is read from the item view's tag, which must already hold an Int; the
        // force-unwrap and cast throw if the holder is null or the tag is missing.
        val index = holder!!.itemView.tag as Int
        // 动态设置 LinearLayout 的 layout_margin
        val deadView = holder.getView(R.id.item_container)
        val layoutParams = deadView.layoutParams as LinearLayout.LayoutParams
        // In the two-column grid, even indexes (0, 2, …) get 12dp start and 8dp end, and odd ones
        // get the reverse, so each card has 12dp on its outer edge and 8dp facing the other
        // column.
        if (index % 2 == 1) {
            // 奇数位置，设置 marginStart 为 8dp，marginEnd 为 12dp
            layoutParams.marginStart = DisplayUtils.dpToPx(liveContext, 8f).toInt()
            layoutParams.marginEnd = DisplayUtils.dpToPx(liveContext, 12f).toInt()
        } else {
            // 偶数位置，设置 marginEnd 为 8dp，marginStart 为 12dp
            layoutParams.marginEnd = DisplayUtils.dpToPx(liveContext, 8f).toInt()
            layoutParams.marginStart = DisplayUtils.dpToPx(liveContext, 12f).toInt()
        }
        holder.getView(R.id.item_container).layoutParams = layoutParams
        list.size
        holder.getImageView(R.id.iv_cover).let {
            Glide.with(liveContext).load(item.cover).into(it)
        }
        holder.getTextView(R.id.tv_username).let {
            it.text = item.username
        }
        holder.getTextView(R.id.tv_viewer).let {
            it.text = DisplayUtils.formatCount(item.viewer)
        }
        holder.getTextView(R.id.tv_title).let {
            it.text = item.league_name_zh + " " + item.home_team_zh + " VS " + item.away_team_zh
        }
    }
}
