package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Shared click listener; [kind] selects which handler the two targets are passed to.
class FlightItemClickListener2(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 removes a passenger; no other kind is built. Wrong argument types throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val holder = primary as MultiCityAdapter.MultiCityViewHolder
                val listener = secondary as PassengerCountListener
                // Clicks from a holder with no current adapter position are ignored.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onPassengerRemoved(holder.adapterPosition)
                }
            }
            else -> Unit
        }
    }
}
