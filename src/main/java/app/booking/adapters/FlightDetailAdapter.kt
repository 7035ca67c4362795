/*
 * Lists a booking's flights as text rows. bind replaces the flights and the totals, keeps the
 * booking and redraws every row. Totals are matched to flights by index, so a flight with no total
 * at its index shows no time. Every row's tap reports the same booking.
 */
package app.booking.adapters

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.cyrara.app.data.models.responses.my_bookings.FlightsItemBooking

/**
 * A booking's flights, one row each ("DAC - CXB  1h 05m", the time from the flight's totals);
 * a tap hands the whole booked fare to the listener.
 */
class FlightDetailAdapter(private val listener: BookingItemListener) :
    RecyclerView.Adapter<FlightDetailAdapter.FlightRow>() {

    private val flights = arrayListOf<FlightsItemBooking>()
    private val totals = arrayListOf<Int>()
    /**
     * Stays null until bind has run, so a tap before then reports nothing.
     */
    private var details: FlightResultsItemBooking? = null

    fun bind(flights: List<FlightsItemBooking>, flightTotals: List<Int>, details: FlightResultsItemBooking) {
        this.flights.clear()
        this.flights.addAll(flights)
        totals.clear()
        totals.addAll(flightTotals)
        this.details = details
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightRow {
        val text = AppCompatTextView(parent.context)
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return FlightRow(text)
    }

    override fun onBindViewHolder(holder: FlightRow, position: Int) {
        val flight = flights[position]
        // Totals are in minutes: 125 gives "  2h 05m" and 600 gives "  10h 00m".
        val minutes = totals.getOrNull(position)
        val time = if (minutes == null) "" else "  %dh %02dm".format(minutes / 60, minutes % 60)
        holder.text.text = "${flight.origin} - ${flight.destination}$time"
        holder.text.setOnClickListener { details?.let { listener.onBookingSelected(it) } }
    }

    override fun getItemCount(): Int = flights.size

    class FlightRow(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)
}
