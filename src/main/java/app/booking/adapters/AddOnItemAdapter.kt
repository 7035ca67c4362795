/*
 * Lists add-on names as plain full-width text rows. setItems replaces the whole list with a copy
 * of the given one and redraws every row.
 */
package app.booking.adapters

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** A booking's add-ons (baggage, meal, ...), one name a row. */
class AddOnItemAdapter : RecyclerView.Adapter<AddOnItemAdapter.AddOnRow>() {

    private val items = arrayListOf<String?>()

    fun setItems(list: ArrayList<String?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnRow {
        val text = AppCompatTextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AddOnRow(text)
    }

    override fun onBindViewHolder(holder: AddOnRow, position: Int) {
        // A null name gives an empty row rather than a missing one, so row positions still match
        // the indexes of the list that was given.
        holder.text.text = items[position] ?: ""
    }

    override fun getItemCount(): Int = items.size

    class AddOnRow(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)
}
