/*
 * Shows neighbourhood names as selectable labels in a RecyclerView. updateNeighbourhoods replaces
 * both the full list and the selected list, then redraws everything. Each holder marks its label
 * as selected when that name is in the selected list, and it wires a click listener built from the
 * adapter, the holder and the TagToggleListener.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.view.flight.adapters.NeighbourhoodClickListener
import app.ui.binding.ListEntryBinding

class NeighbourhoodAdapter(private val listener: TagToggleListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val neighbourhoods = arrayListOf<String>()
    private val selectedNeighbourhoods = arrayListOf<String>()
    /**
     * Both getters return the backing lists themselves, not copies, so a caller that changes them
     * changes what the next bind shows.
     */
    val neighbourhoodList: ArrayList<String>
        get() = neighbourhoods
    val selectedNeighbourhoodList: ArrayList<String>
        get() = selectedNeighbourhoods

    /**
     * Both lists are cleared and refilled, and then the whole data set is marked changed. No
     * per-item diff is done, so every visible row rebinds.
     */
    fun updateNeighbourhoods(
        neighbourhoodList: List<String>,
        selectedNeighborhoodList: List<String>
    ) {
        neighbourhoods.clear()
        selectedNeighbourhoods.clear()
        neighbourhoods.addAll(neighbourhoodList)
        selectedNeighbourhoods.addAll(selectedNeighborhoodList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListEntryBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return NeighbourhoodViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NeighbourhoodViewHolder
        val neighbourhood = neighbourhoods[position]
        viewHolder.bind(neighbourhood)
    }

    override fun getItemCount(): Int {
        return neighbourhoods.size
    }

    inner class NeighbourhoodViewHolder(
        private val binding: ListEntryBinding,
        listener: TagToggleListener
    )
        : RecyclerView.ViewHolder(binding.linearRoot) {

        /**
         * The click listener is attached once, when the holder is created, not on every bind, so a
         * reused holder keeps the same listener object.
         */
        init {
            (binding.labelText as TextView).setOnClickListener(NeighbourhoodClickListener(this@NeighbourhoodAdapter, this@NeighbourhoodViewHolder, listener))
        }

        fun bind(neighbourhood: String) {
            (binding.labelText as TextView).isSelected = selectedNeighbourhoodList.contains(neighbourhood)
            with((binding.labelText as TextView)) {
                text = neighbourhood
            }
        }

    }
}
