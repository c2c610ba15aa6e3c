/*
 * A tab-like item that shows a title, an icon and a count badge from StatusItemBinding, and reads
 * its starting title and selected state from ballContainerAttrs. Selection changes go through
 * setSelected, which recolors the title and runs a 150 ms animator. On each frame,
 * applyAnimationFrame scales the icon and moves the title size between 12 and 15 sp. Two listeners
 * on that animator show the icon when a selection starts and hide it when a deselection ends, so
 * the icon stays hidden while the item is unselected.
 */
package com.daldeLia.telegram.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldeLia.telegram.R
import app.ui.binding.StatusItemBinding

@SuppressLint("CustomViewStyleable")
class BallContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated and attached to this layout before the init block runs, because fields and init
     * blocks run in order, so init can already set the title.
     */
    private val binding = StatusItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ballContainerAttrs)
        val statusItemText = array.getString(R.styleable.ballContainerAttrs_ballContainerTitle)
        val statusItemSelected = array.getBoolean(R.styleable.ballContainerAttrs_ballContainerSelected, false)
        array.recycle()
        // Unselected items start at 12 sp. Selected ones keep the size from the layout, and the
        // selection animation ends at 15 sp.
        if (!statusItemSelected) {
            binding.titleText.textSize = 12f.toFloat()
        }
        binding.titleText.text = statusItemText
        // The view starts unselected, so true goes through the overridden setSelected and animates
        // in, while false returns early.
        this.isSelected = statusItemSelected
    }

    /**
     * The value runs from 0 to 1. isSelected already equals selected here because
     * super.setSelected ran first. When selecting at 0.5, the icon scale is 0.5 and the size is
     * 12+1.5 = 13.5 sp. When deselecting, the scale is 1−value and the size is 15−3·value, which
     * ends at scale 0 and 12 sp.
     */
    private fun applyAnimationFrame(selected: Boolean, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.icon.scaleX = (if (isSelected) value else 1 - value)
        binding.icon.scaleY = (if (isSelected) value else 1 - value)
        binding.titleText.textSize = (if (selected) 12 + 3 * value else 15 - 3 * value)
    }

    @SuppressLint("SetTextI18n")
    fun setHintMsg(size: Int) {
        // Counts of zero or below hide the badge. Counts above 99 are capped, for example 150
        // shows "99+" and 42 shows "42".
        binding.subtitleText.visibility = if (size > 0) VISIBLE else GONE
        binding.subtitleText.text = if (size > 99) "99+" else "$size"
    }

    override fun setSelected(selected: Boolean) {
        // Repeated values return early, so the recolor and animation only run on a real state
        // change.
        if (selected == this.isSelected) return
        super.setSelected(selected)
        binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, if (selected) R.color.titleSelected else R.color.titleNormal))
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(150)
        animator.addUpdateListener { animator -> applyAnimationFrame(selected, animator) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // The state is read when the animation ends rather than captured, so a toggle made
                // during the 150 ms decides whether the icon hides.
                if (!this@BallContainerView.isSelected) {
                    binding.icon.visibility = GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                // Same live check at start: only an item that is still selected makes its icon
                // visible before scaling up.
                if (this@BallContainerView.isSelected) {
                    binding.icon.visibility = VISIBLE
                }
            }

        })
        animator.start()
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

}
