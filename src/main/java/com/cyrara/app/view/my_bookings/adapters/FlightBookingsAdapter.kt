/*
 * Shows each flight booking as one text row reading origin, a dash and destination, and marks the
 * row at selectedPosition as selected. setBookings replaces the list and redraws. Every row's
 * TextView gets a RowClickListener built from its holder, the shared BookingPositionListener and
 * this adapter.
 */
package com.cyrara.app.view.my_bookings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ImageRowBinding

import com.cyrara.app.data.models.responses.my_bookings.FlightsItemBooking
import com.cyrara.app.view.flight.adapters.RowClickListener

class FlightBookingsAdapter(private val listener: BookingPositionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val bookings: ArrayList<FlightsItemBooking> = ArrayList<FlightsItemBooking>()
    /**
     * The row index drawn as selected in bind. It goes back to 0 whenever a non-empty list
     * replaces the bookings.
     */
    internal var selectedPosition: Int = 0

    fun setBookings(list: ArrayList<FlightsItemBooking>) {
        // An empty list is ignored, so the rows and selection already shown stay as they were.
        if (list.isNotEmpty()) {
            this.bookings.clear()
            this.bookings.addAll(list)
            this.selectedPosition = 0
            notifyDataSetChanged()
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FlightBookingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightBookingViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent)
            .run { FlightBookingViewHolder(this, listener) }
    }

    override fun getItemCount(): Int {
        return bookings.size
    }

    inner class FlightBookingViewHolder(
        private val binding: ImageRowBinding,
        listener: BookingPositionListener
    ) :
        RecyclerView.ViewHolder(binding.asTextView()) {

        init {
            (binding.image as TextView).setOnClickListener(
                RowClickListener(
                    this,
                    listener,
                    this@FlightBookingsAdapter,
                    4,
                )
            )
        }

        /**
         * For origin "A" and destination "B" the row reads "A - B". isSelected is true only on the
         * row whose position equals selectedPosition.
         */
        fun bind(position: Int) = binding.run {
            val text =
                bookings[position].origin + " - " + bookings[position].destination
            (binding.image as TextView).text = text
            (binding.image as TextView).isSelected = position == selectedPosition
        }
    }
}
