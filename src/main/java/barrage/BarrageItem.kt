package barrage

import android.graphics.Canvas
import android.graphics.Paint
import java.util.Random

/**
 * One line of BarrageFloatingView: a message that enters at the right edge of a [width] x [height]
 * view at a random row and speed and moves left until it has fully left the view.
 */
class BarrageItem(var title: String, private val width: Int, private val height: Int,
                  private val random: Random, private val charWidth: Float) {
    private var x = 0f
    private var y = 0f
    private var speed = 0f

    init {
        reset(title)
    }

    /** Starts [text] again from the right edge on a new row and speed. */
    fun reset(text: String) {
        title = text
        x = width + random.nextInt(width.coerceAtLeast(1)).toFloat()
        val rows = (height / (charWidth * 1.5f)).toInt().coerceAtLeast(1)
        y = charWidth * 1.5f * (random.nextInt(rows) + 1)
        speed = charWidth / 8 + random.nextFloat() * charWidth / 4
    }

    fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawText(title, x, y, paint)
        x -= speed
    }

    /** An empty item is free; a drawn one is done once its text has left the left edge. */
    fun isFinished(): Boolean = title.isEmpty() || x + title.length * charWidth < 0
}
