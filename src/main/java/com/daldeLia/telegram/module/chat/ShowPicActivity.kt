/*
 * Full-screen image viewer that shows the single image passed in the "path" extra inside a
 * swipe-to-dismiss pager. initData fills the list and attaches PicPagerAdapter, which builds the
 * page. GIFs load straight into an ImageView. Other images are first downloaded to a file, and
 * their decoded size decides between the plain ImageView and a tiled SubsamplingScaleImageView.
 * Swiping shrinks and fades the page, and finishes the activity once the swipe completes. Tapping
 * either view closes the viewer. Long-pressing it offers a save that goes through pressDown, and a
 * permission request comes first when isLegacyAndroid holds and storage access is denied.
 */
package com.daldeLia.telegram.module.chat

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.daldeLia.telegram.core.BaseNormalActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.gw.swipeback.SwipeBackLayout
import app.ui.binding.SwipeBackPagerBinding
import app.dialog.MessageDialog2
import app.voice.helper.getExifRotation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.MediaSaver
import app.media.MessageProcessor
import com.daldeLia.telegram.R
import app.util.DisplayUtils
import java.io.File

class ShowPicActivity : BaseNormalActivity() {
    /**
     * Assigned in createContentView; every other method reads it, so any use before that call
     * throws because it is lateinit.
     */
    private lateinit var _binding: SwipeBackPagerBinding
    override fun createContentView(): View {
        _binding = SwipeBackPagerBinding.inflate(layoutInflater)
        return _binding.root
    }

    /**
     * Only initData writes to this private list, so it holds at most the one "path" extra; if the
     * extra is missing it stays empty and the pager shows no pages.
     */
    private val list: ArrayList<String> by lazy {
        ArrayList()
    }

    /**
     * The list is filled before the adapter is attached, so the adapter's first getCount already
     * sees the entry.
     */
    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar)
        this.intent.getStringExtra("path")?.let {
            list.add(it)
        }
        _binding.pager.adapter = PicPagerAdapter()
    }

    override fun initView() {
        _binding.swipeBack.setDirectionMode(4)
    }

    override fun initListener() {
        _binding.swipeBack.setSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(view: View?, fraction: Float, offset: Float) {
                // Maps the swipe fraction to a shrink factor, e.g. fraction 0.2 gives scale 0.8
                // and alpha 204, while fraction 0.9 gives alpha 25 but a scale clamped to 0.3.
                var scrollPercent = (1 - fraction)
                // Alpha is taken before the clamp, so the black backdrop keeps fading past the
                // point where the frame stops shrinking.
                val alpha = (255 * scrollPercent).toInt()
                if (scrollPercent < 0.3f) {
                    scrollPercent = 0.3f
                }

                try {
                    _binding.frame.scaleX = scrollPercent
                    _binding.frame.scaleY = scrollPercent
                } catch (e: Exception) {
                }

                _binding.swipeBack.setBackgroundColor(
                    Color.argb(
                        alpha,
                        0,
                        0,
                        0
                    )
                )
            }

            override fun onViewSwipeFinished(view: View?, isFinish: Boolean) {
                // The activity closes only when the swipe actually completes; a released,
                // cancelled swipe leaves it open.
                if (isFinish) {
                    this@ShowPicActivity.finish()
                }
            }
        })
    }

    inner class PicPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        /**
         * instantiateItem returns the page's root view itself as the key, so an equality test is
         * enough here.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Builds the single page view and picks a loading path based on the link with its query
         * string removed.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = View.inflate(this@ShowPicActivity, R.layout.item_show_pic, null)
            val progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar
            val imageView = view.findViewById<View>(R.id.image) as ImageView
            val scaleImageView = view.findViewById<View>(R.id.scale_image) as SubsamplingScaleImageView
            scaleImageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            scaleImageView.setMinimumScaleType(3)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // 去掉链接中 "?" 之后的参数
            val link =
                if (list[position].contains("?")) list[position].substring(
                    0,
                    list[position].indexOf("?")
                ) else list[position]
            // Stripping the query lets a link such as "x.gif?w=1" still end in ".gif" and take the
            // animated path; the same stripped link is later used for saving.
            if (link.endsWith(".gif")) {
                // GIFs always go into the ImageView, with no placeholder and no size check.
                Glide.with(this@ShowPicActivity).applyDefaultRequestOptions(RequestOptions().placeholder(0))
                    .load(MessageProcessor.echoFrom(link)).listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            progressBar.visibility = View.GONE
                            // Returning false leaves Glide's normal handling in place, so the
                            // drawable is still set into the target.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            progressBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(imageView)
            } else {
                // Non-GIF images are downloaded to a local file first, so that their pixel size
                // can be read before choosing a view.
                Glide.with(this@ShowPicActivity).applyDefaultRequestOptions(RequestOptions()).downloadOnly()
                    .load(MessageProcessor.echoFrom(link))
                    .listener(object : RequestListener<File> {
                        override fun onResourceReady(
                            resource: File?,
                            model: Any?,
                            target: Target<File>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // View updates are wrapped in runOnUiThread so they run on the main
                            // thread, whichever thread delivers this callback.
                            runOnUiThread {
                            progressBar.visibility = View.GONE
                            val options = BitmapFactory.Options()
                            // With inJustDecodeBounds only the dimensions are decoded and no
                            // bitmap is allocated.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(resource?.absolutePath, options)
                            val rw = options.outWidth.toFloat()
                            // For example, with density 3 and a 1080x2400 screen the limits are
                            // 3240 wide and under 4800 high. A 2000x3000 image then uses the
                            // ImageView, while 2000x5000 uses the tiled view.
                            val rh = options.outHeight
                            // 小图用 ImageView 显示，大图用分块加载的 SubsamplingScaleImageView 显示
                            if (rw < DisplayUtils.density(this@ShowPicActivity) * DisplayUtils.getScreenWidth(this@ShowPicActivity) && rh < DisplayUtils.getScreenHeight(
                                    this@ShowPicActivity
                                ) * 2
                            ) {
                                imageView.visibility = View.VISIBLE
                                scaleImageView.visibility = View.GONE
                                // Reloads from the downloaded file at original size, showing
                                // pic_placeholder while loading and on error.
                                Glide.with(this@ShowPicActivity)
                                    .applyDefaultRequestOptions(RequestOptions().override(Target.SIZE_ORIGINAL)).asBitmap()
                                    .apply(
                                        RequestOptions().error(R.drawable.pic_placeholder)
                                            .placeholder(R.drawable.pic_placeholder)
                                    ).load(resource).into(imageView)
                            } else {
                                scaleImageView.visibility = View.VISIBLE
                                imageView.visibility = View.GONE
                                // Large images are decoded in tiles from the file path, and the
                                // initial state carries the rotation read by getExifRotation.
                                scaleImageView.setImage(
                                    ImageSource.uri(resource!!.absolutePath).tiling(true),
                                    ImageViewState(
                                        0f,
                                        PointF(),
                                        resource.absolutePath.getExifRotation()
                                    )
                                )
                            }
                            }
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure only the spinner is hidden; neither image view is shown
                            // or hidden here.
                            runOnUiThread { progressBar.visibility = View.GONE }
                            return false
                        }
                    })
                    .submit()
            }
            container.addView(view)

            // Only one of the two views is visible for a page, so both get the same close-on-tap
            // handler.
            imageView.setOnClickListener { v: View? ->
                this@ShowPicActivity.finish()
            }
            scaleImageView.setOnClickListener { v: View? ->
                this@ShowPicActivity.finish()
            }
            // A confirmed dialog either asks for storage permission or saves the image through
            // pressDown.
            imageView.setOnLongClickListener { v: View? ->
                MessageDialog2(this@ShowPicActivity)
                    .setOnConfirmListener { _: View? ->
                        // 保存图片
                        if (this@ShowPicActivity.isLegacyAndroid() && this@ShowPicActivity.isPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            // Request code 0; on this path nothing is saved for the current tap.
                            ActivityCompat.requestPermissions(this@ShowPicActivity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 0)
                        } else {
                            pressDown(link)
                        }
                    }
                    .show()
                // Returning true consumes the long press, so the tap handler does not also close
                // the viewer.
                true

            }
            // Mirrors the ImageView's long-press handling for the tiled view.
            scaleImageView.setOnLongClickListener { v: View? ->
                MessageDialog2(this@ShowPicActivity)
                    .setOnConfirmListener { _: View? ->
                        // 保存图片
                        if (this@ShowPicActivity.isLegacyAndroid() && this@ShowPicActivity.isPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")) {
                            ActivityCompat.requestPermissions(this@ShowPicActivity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 0)
                        } else {
                            pressDown(link)
                        }
                    }
                    .show()
                true
            }
            return view
        }

        /**
         * Removes the same root view that instantiateItem added and returned.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            container.removeView(`object` as View)
        }
    }

    /**
     * Saves the picture for the link and reports the callback's message as a toast.
     */
    private fun pressDown(url: String) {
        MediaSaver.savePicture(this@ShowPicActivity, MessageProcessor.echoFrom(url)) { mess ->
            if (this.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@ShowPicActivity.showToast(mess)
                }

            }
        }
    }

    /**
     * Every close path goes through here, so each one uses no enter animation and pic_exit for
     * this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.pic_exit)
    }
}
