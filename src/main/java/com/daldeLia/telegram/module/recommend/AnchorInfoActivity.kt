/*
 * Shows an anchor's profile: a collapsing header filled from the "anchor/detail" response, and a
 * two-page ViewPager holding a live view and a schedule view. requestData is the single network
 * entry point: type 0 loads the profile, and type 1 flips the follow state. The follow state lives
 * only in statusText.isSelected, which is read by the back button, the back key and the follow
 * request. The tab indicator and tab styles follow the pager's selected page, and the header icon
 * hides once the app bar has scrolled past the measured toolbar height.
 */
package com.daldeLia.telegram.module.recommend

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.animation.ObjectAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.R
import com.daldeLia.telegram.core.App
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.AnchorData
import com.daldeLia.telegram.entity.BaseResData
import com.daldeLia.telegram.module.chat.ShowPicActivity
import com.daldeLia.telegram.net.OkClientHelper
import com.daldeLia.telegram.widget.LayoutAnchorInfoDateView
import com.daldeLia.telegram.widget.LayoutAnchorInfoLiveView
import com.google.android.material.appbar.AppBarLayout
import com.mob.pushsdk.MobPush
import app.ui.binding.ProfileCollapsingBinding
import app.dialog.TitleDialog2
import app.permission.PermissionUtils
import app.network.ResultHandler
import okhttp3.FormBody
import app.util.DisplayUtils
import kotlin.math.abs

//主播详情
class AnchorInfoActivity : BaseEmptyActivity() {

    private lateinit var binding: ProfileCollapsingBinding  // ViewBinding
    /**
     * Built once in initView, and the same two instances are handed to the pager each time. Data
     * pushed into them before a page is shown is therefore kept.
     */
    private lateinit var pageViews: Array<View>  // 存储ViewPager的页面Views
    private var memberId: String? = null  // 主播ID
    /**
     * Stays 0 until the first layout after the profile loads, and 0 keeps the header icon visible.
     */
    private var collapseOffset = 0  // 折叠后的高度
    /**
     * Null until the detail request returns data. The avatar preview and the follow request do
     * nothing while it is null.
     */
    private var anchorBean: AnchorData.AnchorBean? = null // 主播信息
    /**
     * Half the screen width in pixels, so tab position n starts at n times this value.
     */
    private var indicatorWidth = 0f  // 指示器的宽度

    override fun createContentView(): View {
        binding = ProfileCollapsingBinding.inflate(layoutInflater)  // 创建ViewBinding
        return binding.root
    }

    override fun initData() {
        memberId = intent.getStringExtra("id")  // 获取主播ID
        (pageViews[1] as LayoutAnchorInfoDateView).setMemberId(memberId)
        binding.pager.adapter = ChildPagerAdapter()  // 设置ViewPager的Adapter
        requestData(0)  // 请求主播数据
    }

    override fun initListener() {
        binding.avatarImage.setOnClickListener { openFacePreview(it) }  // 查看头像
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {  // 监听ViewPager的页面切换事件
            override fun onPageSelected(position: Int) {
                // A 200 ms slide keeps the indicator in step with a swipe as well as with a tab
                // tap.
                translateIndicator(position, 200)
                updateTabStyles(position)
            }
        })
        binding.hintText.setOnClickListener { showLiveTab(it) }
        binding.footerText.setOnClickListener { showDateTab(it) }
        binding.headerLayout.setOnClickListener { onBackClick(it) }
        binding.statusText.setOnClickListener { onFollowClick(it) }
        // offset is 0 when fully expanded and grows more negative as the header collapses.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset -> onHeaderOffsetChanged(appBar, offset) })
    }

    override fun initView() {
        indicatorWidth = DisplayUtils.getScreenWidth(this).toFloat() / 2  // 计算指示器宽度（假设平分两个标签）
        // 初始化指示器偏移
        translateIndicator(0, 0)
        pageViews = arrayOf(
            LayoutAnchorInfoLiveView(this),
            LayoutAnchorInfoDateView(this)
        )
    }

    private fun translateIndicator(position: Int, duration: Long) {
        // The indicator starts 20dp left of the tab's centre. Example: a 1080 px screen at density
        // 3 gives indicatorWidth 540, so tab 0 gives 270 − 60 + 0.5 = 210.5 and tab 1 gives 750.5.
        val value = indicatorWidth / 2 - DisplayUtils.dpToPx(this, 20F) + 0.5F + position * indicatorWidth  // 计算指示器的偏移量
        ObjectAnimator.ofFloat(binding.divider, "translationX", value.toFloat()).setDuration(duration).start()  // 移动指示器
    }

    // 更新标签样式
    private fun updateTabStyles(selectedPosition: Int) {
        // The selected tab gets bold text and the tab_selected colour, and the other tab is reset,
        // so both always reflect the current page.
        if (selectedPosition == 0) {
            binding.hintText.typeface = Typeface.DEFAULT_BOLD
            binding.footerText.typeface = Typeface.DEFAULT
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.tab_selected))
            binding.footerText.setTextColor(ContextCompat.getColor(this, R.color.tab_normal))
        } else {
            binding.hintText.typeface = Typeface.DEFAULT
            binding.footerText.typeface = Typeface.DEFAULT_BOLD
            binding.footerText.setTextColor(ContextCompat.getColor(this, R.color.tab_selected))
            binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.tab_normal))
        }
    }

    //监听头部高度
    private fun listenHeaderHeight() {
        // The height is read in a global-layout callback because it is only valid after the header
        // has been laid out with the loaded text.
        binding.collapsingToolbar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // 布局发生变化时的回调
            override fun onGlobalLayout() {
                // The listener is removed first so the height is captured once and not on every
                // later layout pass.
                binding.collapsingToolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)  // 移除监听器
                collapseOffset = binding.collapsingToolbar.height  // 获取最小高度（折叠后的高度）
            }
        })
    }

    //查看头像
    private fun openFacePreview(view: View) {
        // The face URL comes from the loaded detail, so taps before the load finishes are ignored.
        if (anchorBean == null) return
        val intent = Intent(this, ShowPicActivity::class.java)
        intent.putExtra("path", anchorBean!!.face)
        startActivity(intent)
        // Passing 0 for both animations opens the preview with no transition.
        overridePendingTransition(0, 0)
    }

    // 点击直播标签
    private fun showLiveTab(view: View) {
        binding.pager.currentItem = 0
    }

    // 点击预约标签
    private fun showDateTab(view: View) {
        binding.pager.currentItem = 1
    }

    //返回
    private fun onBackClick(view: View) {
        // A selected statusText means the user already follows the anchor, so they leave without a
        // prompt.
        if (binding.statusText.isSelected) {
            finish()
        } else {
            val dialog = TitleDialog2(this)
            dialog.setTitle(getString(R.string.follow_anchor_tip))
                .setOnConfirmListener { onLeaveDialogClick(it) }.show()
        }
    }

    private fun onLeaveDialogClick(view: View) {
        // Clicks whose view id is neither subtitleId nor titleTextId leave the dialog's result
        // unhandled here.
        if (view.id == R.id.subtitleId) {
            finish()
        } else if (view.id == R.id.titleTextId) {
            requestData(1)
        }
    }

    //关注点击
    private fun onFollowClick(view: View) {
        if (PermissionUtils.checkLogin(this, true)) {
            requestData(1)
        }
    }

    //滚动折叠
    private fun onHeaderOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val currentScrollHeight = abs(offset)  // 当前滚动的位置
        // Example: with collapseOffset 600, an offset of -600 hides the icon, while -300 shows it.
        binding.iconImage.visibility = if (currentScrollHeight >= collapseOffset && collapseOffset != 0) View.GONE else View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Other keys, and back while already following, fall through to the default handling.
            if (!binding.statusText.isSelected){
                val dialog = TitleDialog2(this)
                dialog.setTitle(getString(R.string.follow_anchor_tip)).setOnConfirmListener {
                    onLeaveDialogClick2(it)
                }.show()
                // Returning true consumes the back key, so the screen stays open until the dialog
                // decides.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onLeaveDialogClick2(view: View) {
        // This handles the back-key dialog with the same two outcomes as the back-button dialog.
        if (view.id == R.id.subtitleId) {
            finish()
        } else if (view.id == R.id.titleTextId) {
            requestData(1)
        }
    }

    fun requestData(type: Int) {
        // Any type other than 0 or 1 sends nothing.
        when (type) {
            0 -> {
                OkClientHelper.getWithActivity(
                    this, "anchor/detail?member_id=$memberId",
                    AnchorData::class.java, object : ResultHandler{
                    override fun onSuccess(data: Any?) {
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onFailure(data: Any?) {
                        // The parsed AnchorData is applied in onFailure, and onSuccess is left
                        // empty. A null data field leaves the screen unchanged.
                        val resData = (data as AnchorData).data
                        if (resData != null) {
                            anchorBean = resData.detail
                            // The follow button is hidden when the viewed anchor's uid matches the
                            // logged-in App.uid.
                            val isSelf = App.uid == resData.detail.uid  // 是否是自己
                            if (isSelf) {
                                binding.statusText.visibility = View.GONE
                            }
                            Glide.with(this@AnchorInfoActivity).asBitmap().load(resData.detail.face).apply(
                                RequestOptions().error(R.mipmap.default_avatar).placeholder(
                                    R.mipmap.default_avatar)).into(binding.avatarImage)
                            binding.detailText.text = resData.detail.nickname
                            binding.titleText.text =
                                "${getString(R.string.account)}：${resData.detail.username}"
                            // is_follow == 1 seeds the follow state that the back handling and the
                            // follow request read.
                            binding.statusText.isSelected = resData.detail.is_follow == 1
                            binding.captionText.text =
                                "${getString(R.string.fans)}：${resData.detail.fans_num}"
                            binding.subtitleText.text = resData.detail.sign
                            // An empty sign hides the whole bottom section. Nothing here sets it
                            // back to visible.
                            if (TextUtils.isEmpty(resData.detail.sign)) {
                                binding.bottomLayout.visibility = View.GONE
                            }
                            binding.summaryText.text =
                                "${getString(R.string.anchor_num)}：${resData.detail.num}"
                            (pageViews[0] as LayoutAnchorInfoLiveView).setData(resData.detail.live)
                            (pageViews[1] as LayoutAnchorInfoDateView).setData(resData.schedule)
                            // The listener is registered only after the header text and the pages
                            // have been set, so the measured height includes them.
                            listenHeaderHeight()  // 监听头部高度
                        }
                    }
                })
            }
            // The request needs anchorBean.uid, so follow taps before the profile loads send
            // nothing.
            1 -> if (anchorBean != null) {
                // is_follow is "0" when statusText is selected and "1" otherwise, so each call
                // asks the server for the opposite of the current state.
                OkClientHelper.postWithActivity(
                    this,
                    "follow_anchor",
                    FormBody.Builder().add("uid", "${anchorBean?.uid}")
                        .add("is_follow", if (binding.statusText.isSelected) "0" else "1").build(),
                    BaseResData::class.java, object : ResultHandler {
                        override fun onSuccess(data: Any?) {
                        }
                        override fun onFailure(data: Any?) {
                            val resData = data as BaseResData
                            if (resData.code == 200) {
                                // Local state flips only on code 200. Any other code leaves the
                                // button as it was and shows the server's msg.
                                binding.statusText.isSelected = !binding.statusText.isSelected
                                if (binding.statusText.isSelected) {
                                    // The push tag is built from member_id, while the request body
                                    // uses uid.
                                    MobPush.addTags(arrayOf("prod_a_${anchorBean?.member_id}"))  // 添加标签
                                } else {
                                    MobPush.deleteTags(arrayOf("prod_a_${anchorBean?.member_id}"))  // 删除标签
                                }
                            } else {
                                this@AnchorInfoActivity.showToast(resData.msg)
                            }
                        }
                    })
            }
        }
    }

    // ViewPager的适配器
    inner class ChildPagerAdapter : PagerAdapter() {
        /**
         * There are two fixed pages, matching the two entries of pageViews.
         */
        override fun getCount(): Int = 2
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The existing view instance is attached, not a new one. destroyItem detaches it, and
            // isViewFromObject matches it by equality.
            val view = pageViews[position]
            container.addView(view)
            return view
        }
    }
}
