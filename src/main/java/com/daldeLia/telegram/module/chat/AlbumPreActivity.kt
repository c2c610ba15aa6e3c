/*
 * Shows a swipeable full-screen preview of cached photos and videos, lets the user tick up to nine
 * of them and returns the choice to the calling screen. The photo list comes from PhotoCache and
 * the start page and earlier ticks come from the intent extras "index" and "selected". The
 * checkbox, the pager listener and the send label all read and write one ordered list of selected
 * paths. Send returns the matching PhotoData objects in tick order under "data" with RESULT_OK,
 * while back or the avatar return the raw paths under "selected" with RESULT_CANCELED.
 */
package com.daldeLia.telegram.module.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daldeLia.telegram.core.BaseEmptyActivity
import com.daldeLia.telegram.entity.PhotoData
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import app.common.PhotoCache
import app.ui.binding.CheckablePagerBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import app.voice.helper.getExifRotation
import com.daldeLia.telegram.R
import app.util.DisplayUtils

class AlbumPreActivity : BaseEmptyActivity() {

    /**
     * Stays null if reading the cache throws, in which case the pager reports zero pages.
     */
    private var photoList: ArrayList<PhotoData>? = null

    /**
     * Four page layouts are reused in rotation, and page n takes slot n % 4, so pages 1 and 5
     * share slot 1.
     */
    private val imageViews: Array<View> by lazy { createImageViews() }

    /**
     * Keeps paths in the order they were ticked, which PathIndexComparator later uses to order the
     * result.
     */
    private val selectedPaths: ArrayList<String> by lazy { ArrayList() }

    /**
     * Is set and cleared only by the header animator's listener, and stops toggleBars from
     * starting a second slide mid-animation.
     */
    private var isAnimating = false

    private lateinit var binding: CheckablePagerBinding

    /**
     * The binding is assigned only here and every other member reads it.
     */
    override fun createContentView(): View {
        binding = CheckablePagerBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        try {
            photoList = PhotoCache.instance.photos
            (intent.getSerializableExtra("selected") as? ArrayList<String>)?.let {
                selectedPaths.addAll(it)
            }
        } catch (_: Exception) {
        }

        // The adapter must be attached before setCurrentItem, or the start index has no pages to
        // land on.
        binding.viewPager.adapter = PhotoPagerAdapter()

        val selectedIndex = intent.getIntExtra("index", 0)
        binding.viewPager.setCurrentItem(selectedIndex, false)

        // 初始化选中状态
        try {
            // The starting page's checkbox is set directly here, and the pager listener only
            // updates it on later page changes.
            if (selectedPaths.contains(
                    photoList!![selectedIndex].path
                )
            ) {
                binding.checkImage.isSelected = true
            }
            // 超过 25MB 的文件不显示选择框
            binding.checkImage.visibility =
                if (photoList!![selectedIndex].size > 25 * 1024 * 1024) View.GONE else View.VISIBLE
        } catch (_: Exception) {
        }

        // With three ticks the label reads the send string followed by "(3)", and with none it
        // shows the bare string and is unselected.
        binding.nameText.isSelected = selectedPaths.isNotEmpty()
        binding.nameText.text =
            getString(R.string.send) + (if (selectedPaths.isNotEmpty()) "(${selectedPaths.size})" else "")
    }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun initListener() {
        // maybe crash
        binding.nameText.setOnClickListener {
            // The label is selected only while at least one path is ticked, so a tap with nothing
            // ticked does nothing.
            if (it.isSelected) {
                val matchedPhotoDataList = ArrayList<PhotoData>()
                for (photoData in photoList!!) {
                    if (selectedPaths.contains(photoData.path)) {
                        matchedPhotoDataList.add(photoData)
                    }
                }
                // Matches are gathered in cache order, so sorting restores the order in which they
                // were ticked.
                if (matchedPhotoDataList.size > 1) {
                    matchedPhotoDataList.sortWith(PathIndexComparator(this))
                }
                setResult(Activity.RESULT_OK, Intent().putExtra("data", matchedPhotoDataList))
                finish()
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps the checkbox in step with the page, hiding it for files over 25 × 1024 × 1024
            // = 26,214,400 bytes.
            override fun onPageSelected(position: Int) {
                try {
                    binding.checkImage.isSelected = selectedPaths.contains(photoList!![position].path)
                    binding.checkImage.visibility =
                        if (photoList!![position].size > 25 * 1024 * 1024) View.GONE else View.VISIBLE
                } catch (_: Exception) {
                }
            }
        })

        binding.checkImage.setOnClickListener {
            try {
                // The next three steps toggle the current page's path in or out and then rebuild
                // the checkbox and label.
                if (selectedPaths.contains(photoList!![binding.viewPager.currentItem].path)) {
                    selectedPaths.remove(photoList!![binding.viewPager.currentItem].path)
                } else {
                    // A tenth tick is refused with a toast, so at most nine paths are ever added
                    // here.
                    if (selectedPaths.size < 9) {
                        try {
                            // The EXIF rotation is stored on the PhotoData before it is ticked,
                            // and a failure to read it still lets the tick go through.
                            photoList!![binding.viewPager.currentItem].orientation =
                                photoList!![binding.viewPager.currentItem].path.getExifRotation()
                        } catch (_: Exception) {
                        }
                        selectedPaths.add(photoList!![binding.viewPager.currentItem].path)
                    } else {
                        showToast(String.format(getString(R.string.select_limit_tips)))
                    }
                }
                // The checkbox state is read back from the list rather than flipped, so it matches
                // even when the limit blocked the add.
                binding.checkImage.isSelected =
                    selectedPaths.contains(photoList!![binding.viewPager.currentItem].path)

                binding.nameText.text =
                    getString(R.string.send) + (if (selectedPaths.isNotEmpty()) "(${selectedPaths.size})" else "")
                binding.nameText.isSelected = selectedPaths.isNotEmpty()
            } catch (_: Exception) {
            }
        }

        // Cancels but still hands back the current ticks, as the back button does.
        binding.avatar.setOnClickListener {
            setResult(Activity.RESULT_CANCELED, Intent().putExtra("selected", selectedPaths))
            finish()
        }
    }

    override fun initView() {
    }

    private fun createImageViews(): Array<View> =
        Array(4) { View.inflate(this, R.layout.item_album_preview, null) }

    // 滑入或滑出顶部和底部栏
    private fun toggleBars() {
        if (!isAnimating) {
            val headerAnimator = ObjectAnimator
                .ofFloat(
                    binding.headerLayout,
                    "translationX",
                    if (binding.headerLayout.x == 0F) {
                        binding.headerLayout.width + DisplayUtils.dpToPx(this, 10F)
                    } else 0F
                )
                .setDuration(220)
            headerAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    isAnimating = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    isAnimating = false
                }
            })
            headerAnimator.start()
            ObjectAnimator
                .ofFloat(
                    binding.footerLayout,
                    "translationX",
                    if (binding.headerLayout.x == 0F) {
                        -binding.footerLayout.width.toFloat()
                    } else 0F
                )
                .setDuration(220)
                .start()
        }
    }

    /**
     * Builds each page into its reused slot view and returns that view as the page key.
     */
    inner class PhotoPagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(imageViews[position % imageViews.size])
        }

        override fun getCount(): Int = photoList?.size ?: 0

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = imageViews[position % imageViews.size]
            val photoView: PhotoView = imageView.findViewById(R.id.photo_view)
            val subsamplingScaleImageView: SubsamplingScaleImageView = imageView.findViewById(R.id.scale_image_view)
            val playImg = imageView.findViewById<View>(R.id.play_img)

            // A page counts as a video when its type string contains "video", which shows the play
            // button.
            if (photoList?.get(position)?.type?.contains("video")!!) {
                playImg.visibility = View.VISIBLE
            } else {
                playImg.visibility = View.GONE
            }

            // With inJustDecodeBounds set, only the image size is read and no pixels are decoded.
            // On failure the size is -1, which sends the page down the PhotoView branch.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(photoList?.get(position)?.path, options)

            // 小图或视频
            if (options.outWidth < DisplayUtils.getScreenWidth(this@AlbumPreActivity) * DisplayUtils.density(this@AlbumPreActivity) &&
                options.outHeight < DisplayUtils.getScreenHeight(this@AlbumPreActivity) * 2
                || photoList!![position].type.contains("video")
            ) {
                photoView.visibility = View.VISIBLE
                subsamplingScaleImageView.visibility = View.GONE
                Glide
                    .with(this@AlbumPreActivity)
                    .applyDefaultRequestOptions(RequestOptions().error(R.drawable.default_image))
                    .load(photoList?.get(position)?.uri)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(photoView)
            } else {
                // Large images are loaded in tiles, with the EXIF rotation passed as the starting
                // orientation.
                subsamplingScaleImageView.visibility = View.VISIBLE
                photoView.visibility = View.GONE
                subsamplingScaleImageView.setImage(
                    ImageSource
                        .uri(photoList!![position].uri)
                        .tiling(true),
                    ImageViewState(0F, PointF(), photoList!![position].path.getExifRotation())
                )
            }

            // A tap anywhere on the page, including either image view, shows or hides the bars.
            container.addView(imageView)
            imageView.setOnClickListener { toggleBars() }
            photoView.setOnClickListener { toggleBars() }
            subsamplingScaleImageView.setOnClickListener { toggleBars() }

            playImg.setOnClickListener { view ->
                startActivity(
                    Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .setDataAndType(
                            photoList!![position].uri, "video/*"
                        )
                )
            }

            return imageView
        }

        /**
         * Matches because instantiateItem returns the page view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra("selected", selectedPaths))
        super.onBackPressed()
    }

    /**
     * Ranks photos by their position in selectedPaths. With ticks [b, a], b gets 0 and a gets 1,
     * so b comes first, and a path that was never ticked gets -1 and sorts ahead of every ticked
     * one.
     */
    class PathIndexComparator(private val activity: AlbumPreActivity) : Comparator<PhotoData> {
        override fun compare(o1: PhotoData, o2: PhotoData): Int {
            return compareValues(
                activity.selectedPaths.indexOf(o1.path),
                activity.selectedPaths.indexOf(o2.path)
            )
        }
    }

}
