package com.daldeLia.telegram.module.live

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.daldeLia.telegram.core.BaseAct
import com.daldeLia.telegram.module.ballInfo.ChatFrag
import com.daldeLia.telegram.widget.FrameViewPagerLayout

/**
 * Pages of a live room in a ViewPager under a badge (FrameViewPagerLayout) showing the unread
 * count summed over the pages. Only the anchor chat page (ChatFrag) is in the code, and nothing
 * starts this activity yet; ChatFrag calls scrollToCurrentPage and setUnreadBadge.
 */
class LiveActivity : BaseAct() {
    private lateinit var pager: ViewPager
    private lateinit var frame: FrameViewPagerLayout
    private val pages: List<Fragment> = listOf(ChatFrag())
    private val unread = HashMap<Int, Int>()
    private var currentPage = 0

    override fun createContentView(): View {
        pager = ViewPager(this).apply { id = View.generateViewId() }
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        frame = FrameViewPagerLayout(this)
        frame.addView(pager)
        return frame
    }

    /** Brings the pager back to the page last selected (after a swipe left it between pages). */
    fun scrollToCurrentPage() {
        pager.setCurrentItem(currentPage, true)
    }

    /** Sets the unread count of [page]; the badge shows the total of all pages. */
    fun setUnreadBadge(page: Int, count: Int) {
        unread[page] = count
        frame.setBadgeCount(unread.values.sum())
    }
}
