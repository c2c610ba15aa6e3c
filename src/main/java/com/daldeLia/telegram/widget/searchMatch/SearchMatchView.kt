/*
 * Shows match search results in a recycler view with a header row, and switches to an empty
 * placeholder when there are no entries. setData refills the list that the MatchAdapter renders,
 * then picks the empty or content state. MatchAdapter fills each row with the time or live state,
 * the team logos, the team names and the league name. Tapping an entry that has at least one
 * anchor opens BallInfoActivity with the match id, the first anchor's member id, the state, the
 * tournament type and the url as intent extras.
 */
package com.daldeLia.telegram.widget.searchMatch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.daldeLia.telegram.R
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.RecyclerScreenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import java.io.Serializable

class SearchMatchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in getLayoutId, so every use of it, including those in init, depends on
     * getLayoutId having already run; otherwise the lateinit access throws.
     */
    private lateinit var _binding: RecyclerScreenBinding

    /**
     * This same list instance is handed to the adapter, so setData clears and refills it in place
     * instead of assigning a new list.
     */
    private val data = ArrayList<LiveDetailsBean>()

    private val adapter: BaseListAdapter<LiveDetailsBean>

    init {
        _binding.contentView.setEmptyView(R.mipmap.ic_empty, context.getString(R.string.empty_hint))
        _binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The header is inflated with the recycler view as parent only for its layout parameters;
        // attachToRoot is false, so it is not added to the recycler view here.
        adapter = MatchAdapter(context, LayoutInflater.from(context).inflate(R.layout.search_match_header, _binding.recyclerView, false), R.layout.item_search_match, data)
        _binding.recyclerView.adapter = adapter
        // Clicks on entries whose anchor list is null or empty do nothing; otherwise only the
        // first anchor's member_id is sent.
        adapter.setOnItemClickListener { view, position ->
            if (!data[position].anchor.isNullOrEmpty()) {
                // Values are typed Any? so the loop below can choose the matching putExtra
                // overload at run time.
                val extras = arrayOf<Pair<String, Any?>>("id" to data[position].tournament_id, "memberId" to data[position].anchor[0].member_id, "state" to data[position].state, "type" to data[position].tournament_type, "url" to data[position].url)
                val intent = Intent(context, BallInfoActivity::class.java)
                // copy each pair into the intent according to the type of its value
                for (extra in extras) {
                    val key = extra.first
                    // The first matching branch wins: a String is taken by the CharSequence
                    // branch, and a Bundle is matched before the Parcelable branch. Any unlisted
                    // type throws, which ends the click handler before startActivity.
                    when (val value = extra.second) {
                        // The cast picks one putExtra overload for a null value, because a bare
                        // null would be ambiguous.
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

    override fun getLayoutId(): View {
        _binding = RecyclerScreenBinding.inflate(LayoutInflater.from(context), this, false)
        return _binding.root
    }

    /**
     * A null list is treated as empty: data ends up cleared and the empty view is shown.
     */
    fun setData(list: List<LiveDetailsBean>?) {
        data.clear()
        list?.apply {
            data.addAll(this)
        }
        // A full refresh is used because the whole list may have changed.
        adapter.notifyDataSetChanged()
        if(data.isEmpty()) _binding.contentView.showEmpty()else _binding.contentView.showContent()
    }

    class MatchAdapter(private val ctx: Context, hearer: View, layoutId: Int, data: ArrayList<LiveDetailsBean>) : BaseListAdapter<LiveDetailsBean>(ctx, layoutId, data, null, hearer) {
        override fun convert(helper: ItemViewHolder, item: LiveDetailsBean) {
            // A state above zero marks the match as live. The time cell then shows the live label
            // in the live color with a leading icon; otherwise it shows start_time in a fixed
            // color with no icon. Rows are reused, so both branches set every one of these
            // properties.
            helper.getTextView(R.id.time)
                    .text = if (item.state > 0) ctx.getString(R.string.state_active) else item.start_time
            helper.getTextView(R.id.time)
                    .setTextColor(if (item.state > 0) ContextCompat.getColor(ctx, R.color.state_active) else Color.parseColor("#222222"))
            helper.getTextView(R.id.time)
                    .setCompoundDrawablesWithIntrinsicBounds(if (item.state > 0) ContextCompat.getDrawable(ctx, R.drawable.ic_state_active) else null, null, null, null)
            // The placeholder depends on tournament_type: "1" and "2" each have their own logo,
            // and any other value, null included, gets the default. The away logo below makes the
            // same choice.
            Glide.with(ctx)
                    .load(item.home_logo)
                    .apply(RequestOptions().placeholder(if (item.tournament_type == "1") R.mipmap.team_logo_type_one else if (item.tournament_type == "2") R.mipmap.team_logo_type_two else R.mipmap.team_logo_default))
                    .into(helper.getImageView(R.id.img_left))

            // If home_team_zh is null, the home name falls back to home_name_zh.
            helper.getTextView(R.id.tv_team1).text = item.home_team_zh ?: item.home_name_zh

            Glide.with(ctx)
                    .load(item.away_logo)
                    .apply(RequestOptions().placeholder(if (item.tournament_type == "1") R.mipmap.team_logo_type_one else if (item.tournament_type == "2") R.mipmap.team_logo_type_two else R.mipmap.team_logo_default))
                    .into(helper.getImageView(R.id.img_right))

            helper.getTextView(R.id.tv_team2).text = item.away_team_zh
            helper.getTextView(R.id.tv_type).text = item.league_name_zh
        }
    }

}
