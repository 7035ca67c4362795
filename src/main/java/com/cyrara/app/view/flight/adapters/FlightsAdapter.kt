/*
 * Shows flights as single text rows reading origin - destination and highlights one selected row.
 * Data arrives through updateItems, and each holder binds by position against the adapter's own
 * list. A FlightItemClickListener is attached once per holder; it updates selectedPosition and
 * reports each click to the PositionSelectListener.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageRowBinding
import com.cyrara.app.data.models.responses.flight.FlightsItem

class FlightsAdapter(private val listener: PositionSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0 and is reset to 0 for each new list, so the
     * first flight is highlighted before any click.
     */
    var selectedPosition: Int = 0

    private val items = arrayListOf<FlightsItem>()

    fun updateItems(items: ArrayList<FlightsItem>) {
        // An empty list is ignored, so the previous flights and selection stay on screen.
        if (items.isNotEmpty()) {
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list do not show until the next update.
            this.items.clear()
            this.items.addAll(items)
            selectedPosition = 0
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FlightViewHolder(ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent), listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FlightViewHolder(private val binding: ImageRowBinding, listener: PositionSelectListener) :
        RecyclerView.ViewHolder(binding.asTextView()) {

        /**
         * The listener is set once here rather than in bind because it reads the holder's position
         * when the click happens.
         */
        init {
            (binding.image as TextView).setOnClickListener(
                FlightItemClickListener(
                    this,
                    listener,
                    this@FlightsAdapter
                )
            )
        }

        fun bind(position: Int) {
            (binding.image as TextView).text = "${items[position].origin} - ${items[position].destination}"
            (binding.image as TextView).isSelected = position == selectedPosition
        }

    }

}
