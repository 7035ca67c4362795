package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Shared click listener; [kind] selects which handler the two targets are passed to.
class MultiActionClickListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each kind casts primary and secondary to fixed types. A mismatched pair throws
        // ClassCastException when clicked.
        when (kind) {
            0 -> {
                val holder = primary as MultiCityAdapter.MultiCityViewHolder
                val listener = secondary as PassengerCountListener
                // NO_POSITION means the holder has no current adapter position, so the click is
                // dropped.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onPassengerTypeChanged(holder.adapterPosition)
                }
            }
            // Only kind 0 is built.
            else -> Unit
        }
    }
}
