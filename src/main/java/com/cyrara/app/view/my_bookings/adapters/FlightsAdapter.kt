/*
 * Shows the flights of a booking, one row per flight with its route, total duration, stop count
 * and cabin class, plus a nested list of that flight's segments. submitFlights replaces both the
 * flights and their durations, which are read at the same position. Each holder refills its own
 * FlightSegmentAdapter from the first option of its flight, resets the shared selected index to
 * zero, and then refreshes the nested list.
 */
package com.cyrara.app.view.my_bookings.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemListBinding2
import com.cyrara.app.data.models.responses.my_bookings.FlightsItemBooking
import com.cyrara.app.utils.PriceFormatter

class FlightsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val flights = arrayListOf<FlightsItemBooking>()
    /**
     * Must have at least as many entries as there are flights, since onBindViewHolder reads
     * durations[position] and throws otherwise.
     */
    private var durations: List<Int> = emptyList()
    /**
     * One pool for all the nested segment lists in this adapter.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    fun submitFlights(list: ArrayList<FlightsItemBooking>, durations: ArrayList<Int>) {
        this.flights.clear()
        this.flights.addAll(list)
        this.durations = emptyList()
        // The caller's list is kept, not copied, so any later change to it shows up on the next
        // bind.
        this.durations = durations
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flightViewHolder = holder as FlightViewHolder
        val booking = this.flights[position]
        flightViewHolder.bind(booking, durations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
        val inflate = ItemListBinding2.inflate(layout, parent)
        return FlightViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return this.flights.size
    }

    inner class FlightViewHolder(
        private val binding: ItemListBinding2
    ) : RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Created once per holder and reused across binds, so each rebind replaces its lists
         * instead of making a new adapter.
         */
        private val segmentAdapter = FlightSegmentAdapter()

        fun bind(booking: FlightsItemBooking, duration: Int) {
            val state = this.binding

            state.primaryText.text = "${booking.origin} to ${booking.destination}"
            state.quaternaryText.text = "Total Duration: ${
                PriceFormatter.formatDuration(duration)
            }"


            // A stop count of 0 gives "Non Stop" and 2 gives "2 Stop"; a null count leaves the
            // previous text.
            booking.options?.firstOrNull()?.totalStop?.let {
                if (it == 0) {
                    state.tertiaryText.text = "Non Stop"
                } else {
                    state.tertiaryText.text = "$it Stop"
                }
            }

            state.secondaryText.text = booking.options?.firstOrNull()?.segments?.firstOrNull()?.cabinClass.toString()


            // Each flight row has its own segment adapter, but all share one view pool, so nested
            // lists reuse each other's segment holders.
            binding.list.apply {
                adapter = segmentAdapter
                isNestedScrollingEnabled = false
                setRecycledViewPool(recycledViewPool)
            }

            // The first option must have a segment list, or the !! throws.
            val bookingSegment =
                booking.options?.firstOrNull()?.segments!!
            val bookLocation = booking.options?.firstOrNull()?.stoppageLocations

            // the segment adapter reads its rows from this row's own lists
            segmentAdapter.segments.clear()
            segmentAdapter.segments.addAll(bookingSegment)
            if (bookLocation != null) {
                segmentAdapter.stoppageLocations.clear()
                segmentAdapter.stoppageLocations.addAll(bookLocation)
            } else {
                segmentAdapter.stoppageLocations.clear()
            }
            // Reset before the refresh, because the segment adapter adds one to this index after
            // each odd row it binds.
            BookingSharedState.setSelectedIndex(0)
            segmentAdapter.notifyDataSetChanged()

        }

    }

}
