/*
 * Handles a click on a flight row by reporting the holder's current adapter position to the
 * listener, then storing it as the adapter's selection.
 */
package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FlightItemClickListener(
    private val viewHolder: FlightsAdapter.FlightViewHolder,
    private val listener: PositionSelectListener,
    private val adapter: FlightsAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A holder that is not bound to a row reports NO_POSITION, and its click is then ignored.
        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
            listener.onPositionSelected(viewHolder.adapterPosition)
            adapter.selectedPosition = viewHolder.adapterPosition
            // A full refresh also clears the highlight on the row that was selected before.
            adapter.notifyDataSetChanged()
        }
    }
}
