/*
 * Binds a list of flights into rows that show a carrier logo, the route, and a line with the first
 * option's day, its departure and arrival times and its total duration. setFlights replaces the
 * adapter's own list and redraws every row. onCreateViewHolder inflates the row layout and checks
 * for the three child views it needs before wrapping them. onBindViewHolder looks up the flight by
 * position and hands it to FlightViewHolder.bind, which fills the views. Times arrive as
 * "yyyy-MM-dd HH:mm:ss" text and are reformatted with English day and month names.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TypedLayoutHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.utils.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FlightsAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val flights: ArrayList<FlightsItem> = ArrayList()

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until the next call; notifyDataSetChanged then rebinds every visible row.
     */
    fun setFlights(flights: ArrayList<FlightsItem>) {
        this.flights.clear()
        this.flights.addAll(flights)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flight_destination_long_v2, parent, false)
        // Looks up each child view in turn; the id of the first missing one is reported
        var missingId = R.id.icon
        // Each lookup casts to a nullable type, so a missing id gives null and falls through to
        // the throw below, while a view of the wrong type throws ClassCastException here.
        val iconView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon) as ShapeableImageView?
        if (iconView != null) {
            missingId = R.id.firstText_09eb
            val firstText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstText_09eb) as AppCompatTextView?
            if (firstText != null) {
                missingId = R.id.secondText_0ae9
                val secondText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.secondText_0ae9) as AppCompatTextView?
                if (secondText != null) {
                    // Reached only when all three views were found; the root itself must also be a
                    // ConstraintLayout or this cast throws.
                    return FlightViewHolder(
                        TypedLayoutHolder(view as ConstraintLayout, iconView, firstText, secondText, 1)
                    )
                }
            }
        }
        // missingId still holds the id that was set just before the lookup that returned null, so
        // the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val flight = flights[position]
        (holder as FlightViewHolder).bind(flight)
    }

    override fun getItemCount() = flights.size

    inner class FlightViewHolder(val binding: TypedLayoutHolder) :
        RecyclerView.ViewHolder(binding.container) {
        /**
         * Every view is written on each call, including blanking primaryText, so a recycled row
         * keeps nothing from its previous flight.
         */
        fun bind(item: FlightsItem) {
            (binding.secondaryText as AppCompatTextView).text = "${item.origin} - ${item.destination}"
            // DiskCacheStrategy.ALL keeps both the fetched and the resized logo on disk, so a
            // carrier repeated across rows is not fetched again.
            Glide.with(binding.container.context)
                .load(item.platingCarrier?.logo)
                .placeholder(R.drawable.ic_flight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.iconView)

            val options = item.options
            // Only the first option is read; a null or empty list blanks the line.
            if (options != null && options.isNotEmpty()) {
                // The duration adds totalFlightTime and totalLayoverTime with null counted as 0;
                // for example, 120 and 45 pass 165 to PriceFormatter.formatDuration.
                val dept = options[0]?.departureTime
                // departureTime must start with the "yyyy-MM-dd HH:mm:ss" shape, or parse throws
                // ParseException and the bind fails.
                val dateOutput = if (dept != null) {
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    // "EEE, d MMM" gives a short weekday, the day of the month with no leading
                    // zero, and a short month name.
                    val outputFormat = SimpleDateFormat("EEE, d MMM", Locale.ENGLISH)
                    val date = formatter.parse(dept) as Date
                    outputFormat.format(date)
                } else {
                    ""
                }

                // Text reads "<day> | <departure> <arrival> | <duration>"; a time part such as
                // 14:30:00 shows as 14:30.
                binding.primaryText.text = "$dateOutput | ${
                    options[0]?.departureTime?.let {
                        SimpleDateFormat("HH:mm", Locale.ENGLISH)
                            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)!!)
                    } ?: ""
                } ${
                    options[0]?.arrivalTime?.let {
                        SimpleDateFormat("HH:mm", Locale.ENGLISH)
                            .format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it)!!)
                    } ?: ""
                } | " + PriceFormatter.formatDuration((options[0]?.totalFlightTime ?: 0) + (options[0]?.totalLayoverTime ?: 0))
            } else binding.primaryText.text = ""
        }
    }
}
