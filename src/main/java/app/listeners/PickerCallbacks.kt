package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.traveler.agepicker.ChildAgeAdapter
import app.traveler.agepicker.ChildAgeListener
import com.paulrybitskyi.valuepicker.ValuePickerView
import P4.b_2

/**
 * Tells the listener the age picked in a child's age picker; holder and callback are cast to the
 * age row and its listener.
 */
class PickerCallbacks(holder2: Any, callback2: Any) : ValuePickerView.a_2 {
    val holder: Any = holder2
    val callback: Any = callback2
    override fun a(value: b_2) {
        val holder1 = holder as ChildAgeAdapter.ChildAgeViewHolder
        val callback1 = callback as ChildAgeListener
        // Skips the update while the holder is detached and its position is NO_POSITION.
        if (holder1.adapterPosition != RecyclerView.NO_POSITION) {
            callback1.onChildAgeSelected(value.id, holder1.adapterPosition)
        }
    }
}
