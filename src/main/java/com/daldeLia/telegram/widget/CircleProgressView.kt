/*
 * Draws a ring progress indicator: a full background circle, then an arc in a second color that
 * starts at the top and sweeps clockwise by progress×360°. setProgress animates the arc from 0 to
 * the target over 320 ms. Each frame stores the value and requests a redraw. onSizeChanged sets
 * the ring radius from the view's size.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.animation.ValueAnimator

class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var progress = 0f
    private val p = Paint()

    init {
        p.isAntiAlias = true
        p.isDither = true
        p.style = Paint.Style.STROKE
        // A 5 dp stroke, converted to pixels with the screen density.
        p.strokeWidth = 5 * context.resources.displayMetrics.density
    }
    private fun onAnimatorUpdate(animator: ValueAnimator){
        progress = animator.animatedValue as Float
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        p.color = Color.parseColor("#F86F1C")
        canvas.drawArc(
            measuredWidth / 2f - radius, measuredHeight / 2f - radius,
            measuredWidth / 2f + radius, measuredHeight / 2f + radius,
            0f, 360f, false, p
        )
        p.color = Color.parseColor("#4F5A70")
        canvas.drawArc(
            measuredWidth / 2f - radius, measuredHeight / 2f - radius,
            measuredWidth / 2f + radius, measuredHeight / 2f + radius,
            -90f, progress * 360f, false, p
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 80% of half the shorter side, for example a 200×100 px view gives a radius of 40.
        radius = Math.min(w, h) / 2f * 0.8f
    }

    fun setProgress(value: Float) {
        // NaN resets the arc to empty without animating.
        if (value.isNaN()) {
            progress = 0f
        } else if (progress != value) {
            // Always starts from 0, so each change redraws the arc growing from the top. progress
            // is a fraction, for example 0.25 sweeps 90°.
            val animator = ValueAnimator.ofFloat(0f, value)
                .setDuration(320)
            animator.addUpdateListener { onAnimatorUpdate(it) }
            animator.start()
        }
        postInvalidateOnAnimation()
    }
}
