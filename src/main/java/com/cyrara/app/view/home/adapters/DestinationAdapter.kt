/*
 * Shows PopularDestination entries as avatar-and-label rows and reports taps to an
 * OnDestinationClickListener. setDestinations swaps in a new list and forces a full rebind. Both
 * onBindViewHolder and the click handler in the inner view holder read that same list by position,
 * so a tap resolves against the current list rather than the one present when the row was bound.
 */
package com.cyrara.app.view.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.local.home.PopularDestination
import app.ui.binding.AvatarLabelBinding

class DestinationAdapter constructor(private val listener: OnDestinationClickListener) :
    RecyclerView.Adapter<DestinationAdapter.DestinationViewHolder>() {
    
    /**
     * Nullable: a null list is treated as empty by getItemCount.
     */
    private var destinations: ArrayList<PopularDestination>? = ArrayList()

    fun setDestinations(destinations: ArrayList<PopularDestination>?) {
        this.destinations?.clear()
        this.destinations = destinations
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestinationViewHolder =
        DestinationViewHolder(
            binding = AvatarLabelBinding.inflate(LayoutInflater.from(parent.context), parent),
            listener = listener
        )

    override fun getItemCount(): Int = destinations?.size ?: 0

    override fun onBindViewHolder(holder: DestinationViewHolder, position: Int) {
        val destination = destinations?.get(position)
        if (destination != null) {
            holder.bind(destination)
        }
    }

    /**
     * Inner so the click handler can read the adapter's current destinations field.
     */
    inner class DestinationViewHolder constructor(
        private val binding: AvatarLabelBinding,
        private val listener: OnDestinationClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            binding.root.setOnClickListener {
                // -1 means the holder has no current adapter position, for example while it is
                // being removed, so the tap is ignored.
                if (bindingAdapterPosition != -1) {
                    val destination = destinations?.get(bindingAdapterPosition)
                    if (destination != null) {
                        listener.onDestinationClick(destination)
                    }
                }
            }
        }

        fun bind(destination: PopularDestination) {
            binding.label.text = destination.title
            destination.image?.let { binding.avatar.setImageResource(it) }
        }
    }
}
