package com.daldeLia.telegram.module.other

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.media.MessageProcessor
import com.bumptech.glide.Glide
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.db.DbDao
import com.daldeLia.telegram.entity.msg.MsgBean
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.module.chat.ShowVideoActivity

/**
 * Pages through the image and video messages of one chat (extra "key"), newest first, opening
 * on extra "index". A tap opens the image in ShowPicActivity or plays the video in
 * ShowVideoActivity.
 */
class MediaShowPicActivity : BaseEmptyActivity() {

    private val media = ArrayList<MsgBean>()
    private lateinit var pager: ViewPager

    override fun createContentView(): View {
        pager = ViewPager(this)
        pager.setBackgroundColor(Color.BLACK)
        return pager
    }

    override fun initData() {
        DbDao.getOrCreate(this)?.getImageMsgs(intent.getStringExtra("key"))?.let { media.addAll(it.asReversed()) }
        pager.adapter = MediaPagerAdapter()
        pager.setCurrentItem(intent.getIntExtra("index", 0), false)
    }

    private fun open(msg: MsgBean) {
        if (msg.content_type == "video") {
            startActivity(Intent(this, ShowVideoActivity::class.java).putExtra("video", msg.content))
        } else {
            startActivity(Intent(this, ShowPicActivity::class.java).putExtra("path", msg.content))
        }
    }

    private inner class MediaPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = media.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val msg = media[position]
            val page = FrameLayout(container.context)
            val image = ImageView(container.context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            page.addView(image, FrameLayout.LayoutParams(-1, -1))
            // A video page shows its cover (remark) with a play mark on top.
            Glide.with(this@MediaShowPicActivity)
                .load(MessageProcessor.echoFrom(if (msg.content_type == "video") msg.remark else msg.content))
                .into(image)
            if (msg.content_type == "video") {
                val play = ImageView(container.context)
                play.setImageResource(R.drawable.ic_play)
                page.addView(play, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            }
            page.setOnClickListener { open(msg) }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
