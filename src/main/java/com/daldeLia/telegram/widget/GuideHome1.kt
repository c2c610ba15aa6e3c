/*
 * Places a card's header and panel below the status bar and forwards taps on its title text to
 * whichever listener was last passed to setOnClickListener.
 */
package com.daldeLia.telegram.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.colorful.mylibrary.widget.BaseLayout
import app.ui.binding.BreathCardBinding
import app.util.DisplayUtils

class GuideHome1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    private lateinit var _binding: BreathCardBinding

    override fun getLayoutId(): View {
        _binding = BreathCardBinding.inflate(LayoutInflater.from(context), this, false)
        return _binding.root
    }

    private var clickListener: View.OnClickListener? = null

    /**
     * The header sits directly under the status bar and the panel 44dp lower. With a 72px status
     * bar at density 3, the panel margin is 72 + 132 = 204px.
     */
    init {
        (_binding.headerLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            DisplayUtils.getStatusBarHeight(context)

        (_binding.panelLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(context, 44f).toInt()

        _binding.titleText.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View) {
        clickListener?.onClick(view)
    }

    /**
     * Stores the listener instead of registering it on this layout. Taps elsewhere on the card
     * therefore do nothing, and the listener receives titleText as its view.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
