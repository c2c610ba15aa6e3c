/*
 * Shows a list of matches under a header row and opens a detail screen for the tapped match.
 * setData fills dataList, which MatchAdapter shares and renders as one row per LiveDetailsBean.
 * The click handler reads that same list by position, so the list and the adapter must stay in
 * step. memberId is read only when a row is tapped, so setMemberId may be called before or after
 * setData. The back_home button leaves for MainActivity, and both navigations build their extras
 * through fillExtras.
 */
package com.daldeLia.telegram.widget

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import app.ui.binding.RecyclerBinding
import com.daldeLia.telegram.R
import app.common.TimeFormatter
import app.voice.helper.closeFloatVideoWindow
import java.io.Serializable

class LayoutAnchorInfoDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    /**
     * Only getLayoutId assigns this, and init uses it immediately, so getLayoutId must have run
     * before init.
     */
    private lateinit var _binding: RecyclerBinding
    private val dataList by lazy { arrayListOf<LiveDetailsBean>() }
    private var adapter: MatchAdapter
    private var headerView: View
    private var memberId: String? = null

    override fun getLayoutId(): View {
        // Inflates anchor_info_list and binds it as RecyclerBinding, so that layout must contain
        // every view the binding expects or bind throws.
        _binding = RecyclerBinding.bind(LayoutInflater.from(context).inflate(R.layout.anchor_info_list, this, false))
        return _binding.root
    }

    init {
        _binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Inflated with the recycler as parent to get its layout params, but not attached (false);
        // MatchAdapter receives it as its header.
        headerView = LayoutInflater.from(context).inflate(R.layout.ic_top_item, _binding.recyclerView, false)
        adapter = MatchAdapter(context, R.layout.ic_item_fall, dataList, headerView)
        _binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position ->
            openBallInfo(context, view, position)
        }

        // back_home must exist in the inflated layout, otherwise this call throws.
        findViewById<View>(R.id.back_home).setOnClickListener {
            openMainActivity(context, it)
        }
    }

    private fun openBallInfo(context: Context, view: View, position: Int) {
        val intent = Intent(context, BallInfoActivity::class.java)
        // Extras combine the tapped match's fields with the current memberId. A null memberId is
        // still written under its key through fillExtras' null branch.
        intent.fillExtras(
            "type" to dataList[position].tournament_type,
            "id" to dataList[position].tournament_id,
            "state" to dataList[position].state,
            "memberId" to memberId,
            "url" to dataList[position].url,
        )
        context.startActivity(intent)
    }

    private fun openMainActivity(context: Context, view: View) {
        // The floating video window is closed before navigating away.
        closeFloatVideoWindow()
        val intent = Intent(context, MainActivity::class.java)
        intent.fillExtras(
            "turnR" to true,
        )
        // The Activity cast on the next step throws ClassCastException when context is not an
        // Activity, and MainActivity has already been started by then.
        context.startActivity(intent)
        (context as Activity).finish()
    }

    // Puts each pair into the intent by the runtime type of its value
    private fun Intent.fillExtras(vararg params: Pair<String, Any?>) {
        // Branches are tried in order and the first matching type wins. A Bundle goes in as Bundle
        // before the Parcelable branch is reached, while an object that is both Serializable and
        // Parcelable is stored as Serializable. For example, turnR to true takes the Boolean
        // branch.
        for ((key, value) in params) {
            when (value) {
                // Casting null to Serializable? picks a single putExtra overload, so the key is
                // still written with a null value.
                null -> putExtra(key, null as Serializable?)
                is Int -> putExtra(key, value)
                is Long -> putExtra(key, value)
                is CharSequence -> putExtra(key, value)
                is String -> putExtra(key, value)
                is Float -> putExtra(key, value)
                is Double -> putExtra(key, value)
                is Char -> putExtra(key, value)
                is Short -> putExtra(key, value)
                is Boolean -> putExtra(key, value)
                is Serializable -> putExtra(key, value)
                is Bundle -> putExtra(key, value)
                is Parcelable -> putExtra(key, value)
                is Array<*> -> {
                    if (!value.isArrayOf<CharSequence>() && !value.isArrayOf<String>() &&
                        !value.isArrayOf<Parcelable>()
                    ) {
                        throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
                    }
                    putExtra(key, value as Serializable)
                }
                is IntArray -> putExtra(key, value)
                is LongArray -> putExtra(key, value)
                is FloatArray -> putExtra(key, value)
                is DoubleArray -> putExtra(key, value)
                is CharArray -> putExtra(key, value)
                is ShortArray -> putExtra(key, value)
                is BooleanArray -> putExtra(key, value)
                else -> throw Exception("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
    }

    private class MatchAdapter(
        private val context: Context,
        layoutResId: Int,
        data: ArrayList<LiveDetailsBean>?,
        headerView: View
    ) : BaseListAdapter<LiveDetailsBean>(context, layoutResId, data, headerView) {
        override fun convert(helper: ItemViewHolder, item: LiveDetailsBean) {
            helper.getTextView(R.id.tv_time).text = TimeFormatter.formatClock(item.start_time_int)
            // The colour is set on every bind, so a recycled row always shows #222222 text.
            helper.getTextView(R.id.tv_time).setTextColor(Color.parseColor("#222222"))

            Glide.with(context).load(item.home_logo).into(helper.getImageView(R.id.iv_home_logo))
            helper.getTextView(R.id.tv_home_team).text = item.home_team_zh
            Glide.with(context).load(item.away_logo).into(helper.getImageView(R.id.iv_away_logo))
            helper.getTextView(R.id.tv_away_team).text = item.away_team_zh
            helper.getTextView(R.id.tv_league).text = item.league_name_zh
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<LiveDetailsBean>?) {
        // Clearing first makes setData replace the rows rather than append them: passing 3 items
        // after 5 leaves 3.
        this.dataList.clear()
        if (data != null) {
            this.dataList.addAll(data)
            adapter.notifyDataSetChanged()
        }
        // An empty or null input, both of which leave the list empty, shows contentRoot's empty
        // state.
        if (dataList.isEmpty()) {
            _binding.contentRoot.showEmpty()
        }
    }

    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }
}
