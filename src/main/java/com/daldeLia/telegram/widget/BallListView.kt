/*
 * An expandable list of live matches grouped into sections, with pull-to-refresh. setData replaces
 * the list the adapter holds and expands every group. scrollToGroup and setCurrent turn a group
 * index into a flat row position using each group's expansion state. A pull posts a RefreshEvent
 * on EventBus and sets a shared flag that blocks more refreshes until finishRefresh clears it.
 */
package com.daldeLia.telegram.widget

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.live.LiveListData.LiveMatchEntity
import app.live.adapter.LiveMatchAdapter
import app.ui.binding.ExpandableListBinding
import app.event.RefreshEvent

class BallListView(context: Context, val page: Int) : BaseLayout(context) {
    /**
     * Assigned in getLayoutId. init reads it, so getLayoutId must run before init, or the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var _binding :ExpandableListBinding
    private val mData by lazy {
        ArrayList<LiveMatchEntity>()
    }
    /**
     * The adapter holds the same mData instance, so the list updates by mutating mData and then
     * notifying the adapter.
     */
    private var adapter = LiveMatchAdapter(context, mData)

    init {
        _binding.list.setAdapter(adapter)
        _binding.list.setFriction(ViewConfiguration.getScrollFriction() * 2)
        _binding.list.setNestedScrollingEnabled(false)
        _binding.list.setGroupIndicator(null)
        _binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }
    }
    private fun onRefresh() {
        // A pull while a refresh is still pending only hides the spinner and posts no new event.
        if (refreshing) {
            _binding.swipeRefresh.setRefreshing(false)
        } else {
            refreshing = true
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    fun finishRefresh(){
        _binding.swipeRefresh.setRefreshing(false)
        refreshing = false
    }

    //选中联赛
    fun scrollToGroup(groupPosition: Int) {
        var offset = 0
        try {
            // Each earlier group adds one header row, plus its children if it is expanded. For
            // example, with group 0 expanded with 3 children and group 1 collapsed, target group 2
            // gives 1+3+1 = 5.
            for (i in 0 until groupPosition) {
                offset += 1
                if (_binding.list.isGroupExpanded(i)) {
                    offset += adapter.getChildrenCount(i)
                }
            }
            // Any exception from the list or adapter is swallowed, so a bad position leaves the
            // scroll unchanged.
            _binding.list.setSelection(offset)
        } catch (e: Exception) {

        }
    }

    //回到顶部
    fun scrollToTop() {
        _binding.list.setSelection(0)
    }

    override fun getLayoutId(): View {
        _binding = ExpandableListBinding.inflate(LayoutInflater.from(context),this,false)
        return _binding.root
    }

    fun refreshList() {
        if (mData.isNotEmpty()) {
            adapter.notifyDataSetChanged()
        }
    }




    /**
     * Positions at or past groupCount are ignored. Otherwise the target is expanded without
     * animation, then scrolled to. Only earlier groups affect the offset.
     */
    fun setCurrent(position: Int) {
        try {
            if (position < adapter.groupCount) {
                _binding.list.expandGroup(position, false)
                scrollToGroup(position)
            }
        } catch (e: Exception) {
        }

    }

    fun setData(data: List<LiveMatchEntity>?) {
        try {
            // Cleared before the null check, so passing null empties the list.
            mData.clear()
            if (data != null) {
                mData.addAll(data)
                adapter.notifyDataSetChanged()
                //刷新默认展开全部
                adapter.apply {
                    for (i in 0 until groupCount) {
                        _binding.list.expandGroup(i, false)
                    }
                }
            } else {
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    companion object{
        /**
         * Companion property, so it is shared by every BallListView: a refresh started on one page
         * blocks pulls on all pages until finishRefresh runs.
         */
        var refreshing = false
    }
}
