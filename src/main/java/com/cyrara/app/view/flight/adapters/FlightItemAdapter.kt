/*
 * Lists flight items in a RecyclerView, with one row layout per item. setItems swaps in a copy of
 * the given list and redraws every row. Each holder hides the day-count view and attaches a
 * TaggedFragmentClickListener tagged 2 once, when it is created, so clicks need no rebinding.
 * bindView fills the route text at once, starts three background coroutines for the time and
 * duration fields, and loads the carrier logo with Glide.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.FlightItemBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.utils.TaggedFragmentClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlightItemAdapter(private val listener: ActionListener) :
    RecyclerView.Adapter<FlightItemAdapter.FlightItemHolder>() {

    /**
     * Reassigned on every inflation, so it points only at the newest row's binding; each holder
     * keeps the binding it was built with.
     */
    private lateinit var binding: FlightItemBinding
    /**
     * Holds its own copy, so later changes to the list passed to setItems do not reach the adapter
     * until setItems is called again.
     */
    private val localFlightItems = ArrayList<FlightsItem>()

    fun setItems(position: Int, flightItems: ArrayList<FlightsItem>) {
        localFlightItems.clear()
        localFlightItems.addAll(flightItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightItemHolder {
        binding = FlightItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FlightItemHolder(binding, listener)
    }

    override fun getItemCount(): Int = localFlightItems.size

    /**
     * Reads the item by the holder's absolute position, which equals the position argument when
     * this adapter is not inside a ConcatAdapter.
     */
    override fun onBindViewHolder(holder: FlightItemHolder, position: Int) {
        val item = localFlightItems[holder.absoluteAdapterPosition]
        holder.bindView(item)
    }

    class FlightItemHolder(
        private val binding: FlightItemBinding,
        action: ActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvNoOfDay.visibility = View.GONE
            binding.root.setOnClickListener(
                TaggedFragmentClickListener(
                    action, 2
                )
            )
        }

        fun bindView(item: FlightsItem) {
            binding.apply {
                nameText.text = item.origin
                addressText.text = item.destination
                // Departure time, arrival time and duration are each formatted off the main thread.
                CoroutineScope(Dispatchers.Default).launch { bindDepartureTime(item, binding) }
                CoroutineScope(Dispatchers.Default).launch { bindArrivalTime(item, binding) }
                CoroutineScope(Dispatchers.Default).launch { bindDuration(item, binding) }

                // The logo URL is null when platingCarrier is null, and Glide receives that null
                // as the model.
                Glide.with(hotelImage).load(item.platingCarrier?.logo).into(hotelImage)
            }
        }

        companion object {
            const val ITEM_TYPE = 0
        }
    }

}
