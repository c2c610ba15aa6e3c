/*
 * Shows a list of LiveTimeData entries in a dialog, highlights the row at the selected index, and
 * reports the tapped row's date to a listener before closing. Callers configure it through the
 * chained setters. The times list must be set before initView builds the adapter, because the
 * adapter receives the list reference at that point. showAt places the window near the right edge
 * at a given vertical offset.
 */
package app.dialog

import androidx.core.content.ContextCompat
import app.base.BaseDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.adapter.BaseListAdapter
import app.live.adapter.ItemViewHolder
import app.ui.binding.RecyclerListBinding
import app.util.DisplayUtils
import com.daldeLia.telegram.R
import com.daldeLia.telegram.entity.live.LiveTimeData

class LiveTimeDialog(context: Context) : BaseDialog(context) {
    private lateinit var adapter: BaseListAdapter<LiveTimeData>
    private lateinit var binding: RecyclerListBinding
    private var listener: OnTimeClickListener? = null
    private var times: ArrayList<LiveTimeData>? = null
    /**
     * Index of the row drawn with the R.color.i background; it defaults to the first row.
     */
    private var selectedIndex: Int = 0

    override fun createView(): View {
        binding = RecyclerListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseListAdapter<LiveTimeData>(context, R.layout.x1, times) {
            override fun convert(helper: ItemViewHolder, item: LiveTimeData) {
                helper.getTextView(R.id.Ra).text = item.date

                try {
                    // Reads the row position from the item view's tag. A missing or non-Int tag
                    // makes the cast throw, and the catch then skips both the highlight and the
                    // R.id.Bc update for that row.
                    val position: Int = helper.itemView.tag as Int
                    if (selectedIndex == position)
                        helper.itemView.setBackgroundColor(ContextCompat
                                .getColor(context, R.color.i))
                    else
                        helper.itemView.setBackgroundColor(Color.TRANSPARENT)

                    // Hides R.id.Bc on the last row only. For example, with 3 times, position 2
                    // hides it. With a null list the bound is -1, so no row matches.
                    if (position == (times?.size ?: 0) - 1) {
                        helper.getView(R.id.Bc).visibility = View.GONE
                    }else
                        helper.getView(R.id.Bc).visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        }
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { view, position -> onItemClicked(view, position) }
    }

    /**
     * Notifies only when a listener is set and the entry and its date exist, but always dismisses
     * the dialog.
     */
    private fun onItemClicked(view: View, position: Int) {
        times?.get(position)?.date?.let {
            listener?.onTimeClick(position, it)
        }
        dismiss()
    }

    fun setSelectedIndex(index: Int): LiveTimeDialog {
        selectedIndex = index
        return this
    }

    fun setTimes(times: ArrayList<LiveTimeData>?): LiveTimeDialog {
        this.times = times
        return this
    }

    fun showAt(y: Int): LiveTimeDialog {
        val lp = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.LEFT or Gravity.TOP)

        // The left offset is the screen width minus 110dp, plus 0.5 before truncating to round.
        // For example, 1080 px minus 330 px gives x = 750.
        lp?.x = (DisplayUtils.getScreenWidth(context) - DisplayUtils
                .dpToPx(context, 110f) + .5f).toInt()

        lp?.y = y
        window?.attributes = lp
        return this
    }

    fun setListener(listener: OnTimeClickListener): LiveTimeDialog {
        this.listener = listener
        return this
    }

    interface OnTimeClickListener {
        fun onTimeClick(position: Int, time: String)
    }
}
