/*
 * Shows a two-column grid of streamer cards for a match, each with a cover, name, viewer count and
 * a title built from the match's league and team names. initData wraps the shared mData list in an
 * adapter, and updateUsers later refills that same list in place. updateUsers flags the user whose
 * member_id matches the live details as playing. It refreshes the adapter and the content or empty
 * state only once initData has created the adapter.
 */
package com.daldeLia.telegram.module.ballInfo

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.entity.live.TVUser
import app.ui.binding.RecyclerLayoutBinding
import app.ui.SelectionListener
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import app.util.DisplayUtils

class LeagueListFrag : BaseFragment(), SelectionListener {
    /**
     * Assigned in bindView; initData, initView and updateUsers all read it without a check.
     */
    private lateinit var _binding: RecyclerLayoutBinding
    private lateinit var adapter: BaseListAdapter<TVUser>
    /**
     * The adapter receives this same list instance, so updates must clear and refill it rather
     * than replace it.
     */
    private val mData by lazy { ArrayList<TVUser>() }
    private var liveDetails: LiveDetailsBean? = null


    override fun getLayoutId() = R.layout.frag_league_list

    override fun bindView(view: View): ViewBinding = RecyclerLayoutBinding.bind(view).apply {
        _binding = this
    }


    override fun initData() {
        adapter = object : BaseListAdapter<TVUser>(
            activity,
            R.layout.item_league_list,
            mData
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: ItemViewHolder, item: TVUser) {
                Glide.with(activity!!).load(item.cover)
                    .signature(ObjectKey(System.currentTimeMillis())).apply(RequestOptions().placeholder(R.drawable.ic_default_cover))
                    .into(helper.getImageView(R.id.iv_cover))

                helper.getView(R.id.view_playing).visibility = if (item.isPlaying) View.VISIBLE else View.GONE
                helper.getTextView(R.id.tv_name).text = item.username ?: item.nickname
                helper.getTextView(R.id.tv_viewer).text = DisplayUtils.formatCount(item.viewer.toString())

                // Relies on the item view's tag holding an Int; the cast throws otherwise.
                val position = helper.itemView.tag as Int
                val llRoot = (helper.getView(
                    R.id.ll_root
                ).layoutParams as LinearLayout.LayoutParams)
                // Odd positions get a start margin, even ones an end margin
                if (position % 2 == 1) {
                    // In the two-column grid, position 3 gives 3 % 2 = 1 and a start margin of
                    // 8dp, while position 2 gets an end margin.
                    llRoot.marginStart = DisplayUtils.dpToPx(activity!!, 8F).toInt()
                    llRoot.marginEnd = 0
                } else {
                    llRoot.marginEnd = DisplayUtils.dpToPx(activity!!, 8F).toInt()
                    llRoot.marginStart = 0
                }
                // Reassigning the params makes the margin change take effect on this recycled
                // view.
                helper.getView(
                    R.id.ll_root
                ).layoutParams = llRoot

                // Until updateUsers supplies details, the title text is left untouched.
                liveDetails?.let {
                    helper.getTextView(R.id.tv_title).text =
                        "${it.league_name_zh} ${it.home_team_zh} VS ${it.away_team_zh}"
                }
            }

        }
        _binding.recyclerView.adapter = adapter
        // Covers users delivered by updateUsers before the adapter existed.
        if (mData.isNotEmpty()) {
            _binding.container.showContent()
        } else {
            _binding.container.showEmpty()
        }
    }

    override fun initView() {
        _binding.recyclerView.layoutManager = GridLayoutManager(activity, 2)
    }

    override fun onSelected(hasFocus: Boolean, position: Int) {
    }

    override fun onIndex(position: Int) {

    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUsers(users: List<TVUser>?, liveInfo: LiveDetailsBean) {
        this.liveDetails = liveInfo
        mData.clear()
        if (users != null) {
            users.forEach {
                if (it.member_id == liveInfo.member_id) {
                    // Sets the flag on the caller's objects, which the list then shares.
                    it.isPlaying = true
                }
            }
            mData.addAll(users)
        }
        // When called before initData, the data is only stored, and initData shows it later.
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
            if (mData.isNotEmpty()) {
                _binding.container.showContent()
            } else {
                _binding.container.showEmpty()
            }
        }
    }
}
