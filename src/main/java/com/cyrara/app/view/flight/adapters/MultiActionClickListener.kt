package com.cyrara.app.view.flight.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flight.citypicker.CityAdapter
import com.cyrara.app.view.pickers.hotel.city_picker.DestinationAdapter
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.h_2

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
            1 -> {
                CityAdapter.CityViewHolder.onItemClicked(
                    primary as CityAdapter.CityViewHolder,
                    secondary as CityAdapter
                )
            }
            2 -> {
                DestinationAdapter.DestinationViewHolder.onItemClick(
                    primary as DestinationAdapter.DestinationViewHolder,
                    secondary as DestinationAdapter
                )
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here.
                Balloon.b(primary as h_2, secondary as Balloon, view)
            }
        }
    }
}
