/*
 * Shows one checkbox per option. updateItems replaces both the options and the ticked set. A tick
 * or untick updates the set first and then calls onToggle with the option's text. selectedItems
 * returns a copy in the order the options were ticked, and ticked values need not be among the
 * options.
 */
package app.booking.adapters

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

/** A list of ticked/unticked option rows; a tap toggles the option and reports it. */
open class FilterCheckAdapter(private val onToggle: (String) -> Unit) :
    RecyclerView.Adapter<FilterCheckAdapter.OptionHolder>() {

    private val items = arrayListOf<String>()
    /**
     * A linked set keeps the order in which options were ticked and drops duplicates.
     */
    private val selected = linkedSetOf<String>()

    fun updateItems(items: ArrayList<String>, selected: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        this.selected.clear()
        this.selected.addAll(selected)
        notifyDataSetChanged()
    }

    fun selectedItems(): ArrayList<String> = ArrayList(selected)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val box = AppCompatCheckBox(parent.context)
        box.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OptionHolder(box)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val item = items[position]
        // The listener is removed first so that setting isChecked on a recycled box doesn't fire
        // the listener of the option the box showed before, which would change the set and call
        // onToggle for the wrong option.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = item
        holder.box.isChecked = item in selected
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(item) else selected.remove(item)
            onToggle(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class OptionHolder(val box: AppCompatCheckBox) : RecyclerView.ViewHolder(box)
}
