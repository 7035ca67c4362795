/*
 * Forwards a value picker callback to a ChildAgeListener, sending the item's id as the age along
 * with the holder's current position.
 */
package app.hotel.picker

import androidx.recyclerview.widget.RecyclerView
import app.traveler.agepicker.ChildAgeListener
import com.paulrybitskyi.valuepicker.ValuePickerView

class ChildAgeSelectionListener(
    private val viewHolder: ChildAgeAdapter.ChildAgeViewHolder,
    private val childAgeListener: ChildAgeListener
) : ValuePickerView.a_2 {

    override fun a(item: P4.b_2) {
        val position = viewHolder.adapterPosition
        // Skips the report while the holder has no adapter position.
        if(position != RecyclerView.NO_POSITION){
            childAgeListener.onChildAgeSelected(item.id, position)
        }
    }

}
