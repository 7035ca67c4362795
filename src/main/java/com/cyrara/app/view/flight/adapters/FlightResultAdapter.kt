/*
 * Shows one card per flight result, each with route, total duration, stop count, cabin class and a
 * nested timeline list. setData replaces the flights and a parallel list of durations matched by
 * index, so durations must have at least as many entries as flights or binding throws. Binding a
 * row also rewrites the shared FlightSelectionHolder lists with that row's first option, so after
 * a scroll they hold whichever row was bound last.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFlightResultBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.utils.PriceFormatter

class FlightResultAdapter : RecyclerView.Adapter<FlightResultAdapter.FlightResultHolder>() {

    private val flights = ArrayList<FlightsItem>()
    private var durations : List<Int>  = emptyList()

    fun setData(data: ArrayList<FlightsItem>, durations: ArrayList<Int>) {
        flights.clear()
        this.durations = emptyList()
        flights.addAll(data)
        // Keeps the caller's list itself, not a copy.
        this.durations = durations
        notifyDataSetChanged()
    }


    inner class FlightResultHolder(private val binding: ItemFlightResultBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // A fresh timeline adapter is built on every bind and attached to this row's nested
            // list.
            val flightTimelineAdapter = FlightTimelineAdapter()

            flights[position].let { item ->
                binding.apply {
                    primaryText.text = "${item.origin} to ${item.destination}"
                    quaternaryText.text =
                        "Total Duration: ${PriceFormatter.formatDuration(durations[position])}"
                    // Cleared first because holders are recycled; without stop data the row would
                    // otherwise keep the previous flight's text. For example, totalStop 0 gives
                    // "Non Stop" and 2 gives "2 Stop".
                    tertiaryText.text = ""
                    item.options?.firstOrNull()?.totalStop?.toInt()?.let {
                        tertiaryText.text = if (it == 0) "Non Stop" else "$it Stop"
                    }
                    secondaryText.text =
                        item.options?.firstOrNull()?.segments?.firstOrNull()?.cabinClass.toString()
                    list.apply {
                        adapter = flightTimelineAdapter
                        isNestedScrollingEnabled = false
                    }

                    val segmentList = item.options?.firstOrNull()?.segments.orEmpty()
                    val stoppageLocationsList =
                        item.options?.firstOrNull()?.stoppageLocations

                    FlightSelectionHolder.getSegments().clear()
                    FlightSelectionHolder.getSegments().addAll(segmentList)

                    // When the option has no stoppage list, the shared list is still cleared, so
                    // no stoppages from an earlier row remain.
                    stoppageLocationsList?.let {
                        FlightSelectionHolder.getStoppages().clear()
                        FlightSelectionHolder.getStoppages().addAll(it)
                    } ?: FlightSelectionHolder.getStoppages().clear()

                    FlightSelectionHolder.setSelectedPosition(0)

                    // Notified only after the shared lists are refilled and the selection is reset
                    // to 0.
                    flightTimelineAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightResultHolder =
        FlightResultHolder(
            ItemFlightResultBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )

    override fun getItemCount(): Int = flights.size

    override fun onBindViewHolder(holder: FlightResultHolder, position: Int) {
        holder.bind(holder.absoluteAdapterPosition)
    }

}
