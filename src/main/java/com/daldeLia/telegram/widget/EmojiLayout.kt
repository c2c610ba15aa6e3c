/*
 * Shows a grid of emoji images built from EmojiCache.emojiAssets and reports user input to one
 * OnEmojiListener. The init block copies every asset entry into emojiData and hands that same list
 * to EmojiAdapter. It then sends grid clicks to onEmojiSelected and touches on the separate image
 * view to onPressChanged. Both callbacks are dropped silently until setOnEmojiListener has been
 * called.
 */
package com.daldeLia.telegram.widget

import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.EmojiData
import app.ui.binding.ImageRecyclerBinding
import emoji.EmojiCache
import com.daldeLia.telegram.R

@SuppressLint("ClickableViewAccessibility")
class EmojiLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {

    /**
     * Only getLayoutId assigns this, and init reads it, so getLayoutId must already have run when
     * init starts or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var _binding: ImageRecyclerBinding
    private var emojiListener: OnEmojiListener? = null

    private val emojiData by lazy { arrayListOf<EmojiData>() }
    private var adapter: BaseListAdapter<EmojiData>

    override fun getLayoutId(): View {
        _binding = ImageRecyclerBinding.inflate(LayoutInflater.from(context), this, false)
        return _binding.root
    }

    init {
        // Grid order follows the key iteration order of EmojiCache.emojiAssets, and click positions index
        // straight into this list.
        EmojiCache.emojiAssets.keys.forEach {
            // Each key becomes one EmojiData that holds the map value looked up by that same key.
            emojiData += EmojiData(it, EmojiCache.emojiAssets[it])
        }
        adapter = EmojiAdapter(context, this, R.layout.ic_emoji, emojiData)
        // Eight columns, so 20 emojis fill rows of 8, 8 and 4.
        _binding.recyclerView.layoutManager = GridLayoutManager(context, 8)
        _binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { view, position -> onItemClick(view, position) }
        _binding.imageView.setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }

    }

    private fun onItemClick(view: View, position: Int) {
        // Name and suffix come from the entry at the clicked position; with no listener set, the
        // click does nothing.
        emojiListener?.onEmojiSelected(emojiData[position].name, emojiData[position].suffix)
    }

    /**
     * Returns true for every event, so this handler consumes all touches on the image view. Press
     * state turns true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL, and ACTION_MOVE
     * leaves it unchanged. The whole action value is compared, so a second finger's pointer events
     * match no branch.
     */
    private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        with(motionEvent) {
            when {
                action == MotionEvent.ACTION_DOWN -> emojiListener?.onPressChanged(true)
                action == MotionEvent.ACTION_CANCEL -> emojiListener?.onPressChanged(false)
                action == MotionEvent.ACTION_UP -> emojiListener?.onPressChanged(false)
            }
        }
        return true
    }

    fun setOnEmojiListener(emojiListener: OnEmojiListener) {
        this.emojiListener = emojiListener
    }

    private class EmojiAdapter(
        context: Context,
        private val layout: EmojiLayout,
        layoutResId: Int,
        data: ArrayList<EmojiData>?
    ) : BaseListAdapter<EmojiData>(context, layoutResId, data) {

        override fun convert(helper: ItemViewHolder, item: EmojiData) {
            Glide.with(layout.context).load("file:///android_asset/" + item.suffix)
                .into(helper.getImageView(R.id.iv_emoji))

        }
    }

    interface OnEmojiListener {
        fun onPressChanged(pressed: Boolean)
        fun onEmojiSelected(name: String, suffix: String)
    }
}
