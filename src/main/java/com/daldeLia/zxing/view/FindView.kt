/*
 * Draws a scanner frame made of four corner brackets and a horizontal line that sweeps down the
 * view and back up. The animator built in init moves progress from 0 to 1 and back, and each
 * update triggers a redraw. onDraw maps progress onto the height that onSizeChanged stored. The
 * animation is cancelled on detach and started again on attach.
 */
package com.daldeLia.zxing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator

class FindView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    /**
     * Turns the 16 dp bracket arm length into pixels; at density 2 each arm is 32 px.
     */
    private var density = 0f
    private var progress = 0f
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var animator: ValueAnimator? = null
    override fun onDraw(canvas: Canvas) {
        // corner brackets
        val path = Path()
        path.moveTo(16 * density, 0f)
        path.lineTo(0f, 0f)
        path.lineTo(0f, 16 * density)

        path.moveTo(viewWidth - (16 * density), 0f)
        path.lineTo(viewWidth.toFloat(), 0f)
        path.lineTo(viewWidth.toFloat(), 16 * density)

        path.moveTo(viewWidth.toFloat(), viewHeight - (16 * density))
        path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
        path.lineTo(viewWidth - (16 * density), viewHeight.toFloat())

        path.moveTo((16 * density), viewHeight.toFloat())
        path.lineTo(0f, viewHeight.toFloat())
        path.lineTo(0f, viewHeight - (16 * density))
        canvas.drawPath(path, paint)
        // scan line at the current progress; at the bottom it is drawn just above the edge
        if (progress == 1f) {
            canvas.drawRect(2f, viewHeight * progress - 2, viewWidth - 2f, viewHeight * progress, paint)
        } else {
            canvas.drawRect(2f, viewHeight * progress, viewWidth - 2f, progress * viewHeight + 2, paint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a cancel isStarted is false, so this restarts the sweep on reattach; the first
        // start already happens in init.
        if (animator?.isStarted == false) animator?.start()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    init {
        density = context!!.resources.displayMetrics.density
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#7AD522")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
        // REVERSE with INFINITE repeats sends the line down over 2400 ms and back up over 2400 ms,
        // with no end.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2400).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                postInvalidate()
            }
            start()
        }
    }


}
