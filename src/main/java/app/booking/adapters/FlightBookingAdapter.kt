/*
 * Shows flight bookings as list rows, each with a leg label, an origin-destination route and a
 * reformatted departure time. setItems copies the bookings into the adapter's own list and redraws
 * everything. onCreateViewHolder inflates the row layout, looks up its four child views by hand
 * and wraps them in a QuadViewBinding. FlightBookingViewHolder.bind then fills that binding from
 * one booking and its position.
 */
package app.booking.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QuadViewBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.my_bookings.FlightsItemBooking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FlightBookingAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<FlightsItemBooking>()

    /**
     * Copies the entries, so later changes to the caller's list are not shown until setItems is
     * called again; every row is then redrawn.
     */
    fun setItems(list: ArrayList<FlightsItemBooking>) {
        items.clear()
        items.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightBookingViewHolder).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_flight_booking, parent, false)
        // Looks up each child view; the id of the first missing one is reported in the error
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.firstText
            val firstText = ViewBindings.findChildViewById(view, R.id.firstText) as AppCompatTextView?
            if (firstText != null) {
                missingId = R.id.secondText_0a30
                val secondText = ViewBindings.findChildViewById(view, R.id.secondText_0a30) as AppCompatTextView?
                if (secondText != null) {
                    missingId = R.id.thirdText_0b79
                    val thirdText = ViewBindings.findChildViewById(view, R.id.thirdText_0b79) as AppCompatTextView?
                    if (thirdText != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        val binding = QuadViewBinding(layout, icon, firstText, secondText, thirdText, 0)
                        return FlightBookingViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FlightBookingViewHolder(private val binding: QuadViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(booking: FlightsItemBooking, position: Int) {
            binding.apply {
                (firstView as AppCompatTextView).text = if (position % 2 == 0) "Departure:" else "Return:"
                (thirdView as AppCompatTextView).text = "${booking.origin} - ${booking.destination}"

                (secondView as AppCompatTextView).text = ""
                // Only the first option's departureTime is used; it must match the input pattern,
                // or parse throws and binding fails.
                booking.options?.let { options ->
                    val formatted = options.firstOrNull()?.departureTime?.let { departureTime ->
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        val outputFormat = SimpleDateFormat("EEE, d MMM, yyyy, HH:mm", Locale.ENGLISH)
                        val date = inputFormat.parse(departureTime) as Date
                        outputFormat.format(date)
                    }
                    (secondView as AppCompatTextView).text = formatted ?: ""
                }
            }
        }
    }
}
