/*
 * Draws a filled triangle in the triangle_color resource color. Its base runs along the bottom
 * edge and its apex sits at the top center. onSizeChanged rebuilds the path for each new size and
 * onDraw only fills it, so the shape follows the view bounds.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.daldeLia.telegram.R

class TriangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint by lazy {
        Paint().apply {
            isDither = true
            isAntiAlias = true
            color = androidx.core.content.ContextCompat.getColor(context, R.color.triangle_color)
            style = Paint.Style.FILL
        }
    }
    private val path: Path by lazy { Path() }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.moveTo(0f, h.toFloat())
        // 2.toFloat() binds before the division, so this divides in floating point: a width of 15
        // puts the apex at x 7.5. A 20 by 10 view gives the points (0,10), (10,0) and (20,10).
        path.lineTo(w / 2.toFloat(), 0f)
        path.lineTo(w.toFloat(), height.toFloat())
        path.close()
    }
}
