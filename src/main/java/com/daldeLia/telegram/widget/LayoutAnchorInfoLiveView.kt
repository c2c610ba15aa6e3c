/*
 * Shows live streams in a two-column grid: getLayoutId inflates anchor_info_list, init wires the
 * RecyclerView to an AnchorInfoAdapter that shares the _data list, and setData appends to that
 * list and refreshes it. Tapping a card opens BallInfoActivity with the item's identifiers as
 * Intent extras, built by putExtras; the back button closes the floating video window and returns
 * to MainActivity.
 */
package com.daldeLia.telegram.widget

import app.live.adapter.BaseListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.colorful.mylibrary.widget.BaseLayout
import com.daldeLia.telegram.entity.LiveDetailsBean
import com.daldeLia.telegram.module.MainActivity
import com.daldeLia.telegram.module.ballInfo.BallInfoActivity
import app.ui.binding.RecyclerBinding
import app.voice.helper.closeFloatVideoWindow
import com.daldeLia.telegram.R
import java.io.Serializable

class LayoutAnchorInfoLiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only in getLayoutId; init reads it, so getLayoutId must have run before init or the
     * lateinit access throws.
     */
    lateinit var _binding: RecyclerBinding
    /**
     * The adapter holds this same list, so changes made here appear once notify is called.
     */
    private val _data by lazy { ArrayList<LiveDetailsBean>() }
    var adapter: BaseListAdapter<LiveDetailsBean>

    init {
        _binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = object : AnchorInfoAdapter(
            context, R.layout.item_anchor_live, _data
        ) {

        }
        _binding.recyclerView.adapter = adapter
        // The position indexes _data directly, so it relies on the adapter showing exactly _data
        // in the same order.
        adapter.setOnItemClickListener { itemView, position ->
            val intent = Intent(context, BallInfoActivity::class.java).putExtras(
                "id" to _data[position].tournament_id,
                "memberId" to _data[position].member_id,
                "state" to _data[position].state,
                "type" to _data[position].type,
                "url" to _data[position].url,
            )
            context.startActivity(intent)
        }
        this.findViewById<View>(R.id.back_home).setOnClickListener {
            closeFloatVideoWindow()
            // turnR is the only extra; finishing the current screen afterwards needs the view's
            // context to be an Activity, or the cast throws.
            val intent = Intent(context, MainActivity::class.java).putExtras(
                "turnR" to true
            )
            context.startActivity(intent)
            (context as Activity).finish()
        }

    }

    override fun getLayoutId(): View {
        _binding = RecyclerBinding.bind(LayoutInflater.from(context).inflate(R.layout.anchor_info_list, this, false))
        return _binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<LiveDetailsBean>?) {
        // This appends rather than replaces, so calling it twice with the same list shows every
        // item twice; null data leaves the list unchanged.
        data?.let {
            _data.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // The empty state is set only here and is never cleared, so it covers both null input and
        // an empty list on the first call.
        if (_data.isEmpty()) {
            _binding.contentRoot.showEmpty()
        }

    }

}

// 按值的类型写入 Intent extra，不支持的类型抛出异常
private fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            // The cast selects the Serializable overload so a null value can still be stored under
            // the key.
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is String -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Array<*> -> {
                // Only arrays of CharSequence, String or Parcelable pass; an Array<Int>, for
                // example, throws. JVM arrays are Serializable, so accepted arrays are stored that
                // way.
                if (!value.isArrayOf<CharSequence>() && !value.isArrayOf<String>() && !value.isArrayOf<Parcelable>()) {
                    throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
                }
                putExtra(key, value as Serializable)
            }
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            else -> throw Exception("Intent extra " + key + " has wrong type " + value.javaClass.name)
        }
    }
    return this
}
