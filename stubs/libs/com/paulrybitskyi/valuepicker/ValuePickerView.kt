// Stand-in for ValuePicker (com.paulrybitskyi.valuepicker.ValuePickerView), which no registry serves: a
// vertical list of item titles that snaps to the centre; the item that settles in the centre, or a tapped
// item, is selected and reported to the listener. Called under the obfuscated names the code uses:
// n1 = setItems, l1 = item layout (P4.e_2), p1 = setOnItemSelectedListener, m1 = infinite scroll,
// q1 = setSelectedItem(item, smoothScroll); a_2 = OnItemSelectedListener.
package com.paulrybitskyi.valuepicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import P4.b_2
import P4.e_2

class ValuePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    interface a_2 {
        fun a(item: b_2)
    }

    private var items: List<b_2> = emptyList()
    private var itemSize: e_2? = null
    private var listener: a_2? = null
    private var infinite = false
    private val snapHelper = LinearSnapHelper()
    private val pickerAdapter = PickerAdapter()

    var selectedItem: b_2? = null
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = pickerAdapter
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != SCROLL_STATE_IDLE) return
                val view = snapHelper.findSnapView(layoutManager) ?: return
                val position = getChildAdapterPosition(view)
                if (position != NO_POSITION) select(itemAt(position))
            }
        })
    }

    /** Where its layout leaves the height open, the picker is as tall as its visible items (40dp a row without a set size). */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val layout = itemSize
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY || layout == null || layout.visibleItems <= 0) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val row = if (layout.itemSize > 0) layout.itemSize else (40 * resources.displayMetrics.density).toInt()
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(resolveSize(row * layout.visibleItems, heightSpec), MeasureSpec.EXACTLY))
    }

    fun n1(items: List<b_2>) {
        this.items = ArrayList(items)
        pickerAdapter.notifyDataSetChanged()
    }

    fun l1(size: e_2) {
        itemSize = size
        pickerAdapter.notifyDataSetChanged()
    }

    fun p1(listener: a_2?) {
        this.listener = listener
    }

    fun m1(enabled: Boolean) {
        if (infinite == enabled) return
        infinite = enabled
        pickerAdapter.notifyDataSetChanged()
    }

    fun q1(item: b_2, smoothScroll: Boolean) {
        val index = items.indexOf(item)
        if (index < 0) return
        val position = if (infinite) middle() + index else index
        selectedItem = item
        // A smooth scroll runs only over a short way: in the endless range the middle is a billion rows off.
        val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (smoothScroll && first != NO_POSITION && Math.abs(position - first) <= items.size) {
            smoothScrollToPosition(position)
        } else {
            // The selected item sits in the middle, as the snap helper leaves it.
            val visible = itemSize?.visibleItems ?: 0
            val offset = if (visible > 0 && height > 0) (height - height / visible) / 2 else 0
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
    }

    private fun select(item: b_2) {
        if (item == selectedItem) return
        selectedItem = item
        listener?.a(item)
    }

    private fun itemAt(position: Int): b_2 = items[position % items.size]

    /** The first position of a whole round of items near the middle of the endless range. */
    private fun middle(): Int = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % items.size

    private inner class PickerAdapter : Adapter<ViewHolder>() {
        override fun getItemCount(): Int = if (infinite && items.isNotEmpty()) Int.MAX_VALUE else items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = itemAt(position)
            val text = holder.itemView as TextView
            text.text = item.title
            val layout = itemSize
            val height = when {
                layout == null -> ViewGroup.LayoutParams.WRAP_CONTENT
                layout.itemSize > 0 -> layout.itemSize
                layout.visibleItems > 0 && this@ValuePickerView.height > 0 -> this@ValuePickerView.height / layout.visibleItems
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            text.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            text.setOnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != NO_POSITION) {
                    smoothScrollToPosition(adapterPosition)
                    select(itemAt(adapterPosition))
                }
            }
        }
    }
}
