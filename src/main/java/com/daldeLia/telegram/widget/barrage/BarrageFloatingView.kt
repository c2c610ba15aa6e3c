/*
 * Draws floating text over the view: a queue of strings feeds a fixed pool of BarrageItem slots,
 * which onSizeChanged rebuilds and onDraw paints and recycles. A slot with an empty title is idle.
 * When a slot finishes, it takes the next queued string, and redraws are scheduled only while some
 * slot still holds text.
 */
package com.daldeLia.telegram.widget.barrage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import barrage.BarrageItem
import app.voice.helper.findFirst
import java.util.LinkedList
import java.util.Random

class BarrageFloatingView : View {
    val paint = Paint()
    /**
     * Pending strings, taken from the head by pop in onDraw, so each string goes to at most one
     * slot.
     */
    val messages = LinkedList<String>()
    val items = ArrayList<BarrageItem>()
    val random = Random()

    constructor(context: Context) : this(context, null) {}
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val scale = context.resources.displayMetrics.density
        paint.isDither = true
        paint.isAntiAlias = true
        // Converts 15 density-independent units to pixels, e.g. 30 px on a density-2 screen.
        paint.textSize = 15 * scale
        paint.color = Color.parseColor("#ffffff")
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isNotEmpty()) {
            val activeItems = items.filter { it.title.isNotEmpty() }
            activeItems.forEach { item -> item.draw(canvas, paint) }
            items.forEach { item ->
                if (item.isFinished()) {
                    try {
                        // pop removes the head of the queue and throws when the queue is empty, so
                        // a finished slot is left as is while nothing is queued.
                        item.reset(messages.pop())
                    } catch (e: Exception) {
                        // no queued message left
                    }
                }
            }
            val notEmptyItem = items.findFirst { !TextUtils.isEmpty(it.title) }
            if (notEmptyItem != null) {
                // Asks for the next animation frame; once every title is empty the loop stops
                // until something else invalidates the view.
                postInvalidateOnAnimation()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width of one wide character, passed to each slot along with the new view size.
        val moji = paint.measureText("哦")
        // Replaces the items with 30 new ones on every size change, each sized to the new w and h.
        items.clear()
        repeat(30) {
            items.add(BarrageItem("", w, h, random, moji))
        }
    }

}
