/*
 * Shows strings as rows of the platform simple_list_item_1 layout, whose root is a lone TextView,
 * hence the cast. setItems copies the given list into the adapter's own and redraws every row.
 */
package supportadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The support categories, one text row each; a tap reports the row's position to the listener. */
class SupportGroupAdapter(private val listener: SupportItemListener) :
    RecyclerView.Adapter<SupportGroupAdapter.ViewHolder>() {

    private val items = ArrayList<String>()

    fun setItems(list: List<String>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position]
        // The position is read at tap time, not bind time, so it follows moved rows; a row being
        // removed can report NO_POSITION (-1).
        holder.text.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
