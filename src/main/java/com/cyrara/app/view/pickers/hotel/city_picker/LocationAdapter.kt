/*
 * Lists location search hits and passes a tapped hit to a LocationSelectionListener. setHits
 * replaces the whole list and redraws it, and each row shows lines from getLocationDisplayLines
 * plus the hit's search type.
 */
package com.cyrara.app.view.pickers.hotel.city_picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLinesBinding
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.utils.getLocationDisplayLines
import java.util.Locale

class LocationAdapter(private val listener: LocationSelectionListener) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    private val hits = ArrayList<Hit>()

    fun setHits(list: List<Hit>) {
        hits.clear()
        hits.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(
            TextLinesBinding.inflate(LayoutInflater.from(parent.context), parent),listener
        )
    }

    override fun getItemCount(): Int = hits.size

    inner class LocationViewHolder(
        private val binding:TextLinesBinding,
        private val listener: LocationSelectionListener
    ):
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onItemClick()
            }
        }

        /**
         * The hit is read by the holder's current position at click time, and clicks reporting
         * NO_POSITION are ignored.
         */
        private fun onItemClick() {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onHitSelected(hits[adapterPosition])
            }
        }

        fun bind(position: Int) {
            val hit = hits[position]
            val locationDisplayLines = getLocationDisplayLines(hit)

            // first() and last() need at least one line; with a single line, both texts show that
            // same line.
            binding.firstText.text = locationDisplayLines.first()
            binding.thirdText.text = locationDisplayLines.last()

            // Only the first character is title-cased, using Locale.ROOT so the result does not
            // depend on the device language. For example, "city" becomes "City", and a null
            // searchType leaves the text null.
            binding.secondText.text = hit.searchType?.replaceFirstChar { firstChar ->
                if (firstChar.isLowerCase()) firstChar.titlecase(
                    Locale.ROOT
                ) else firstChar.toString()
            }
        }
    }
}
