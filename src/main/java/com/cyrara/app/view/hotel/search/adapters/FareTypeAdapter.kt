/*
 * Offers two fixed sort choices as selectable labels and keeps the chosen one in selectedFareType,
 * which starts as POPULARITY. A tap stores the tapped entry, tells the ResetListener through
 * onSearchCleared and redraws every row, so only the chosen label shows as selected.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListEntryBinding
import com.cyrara.app.view.hotel.search.fragments.ResetListener
import java.util.Locale

class FareTypeAdapter(private val listener: ResetListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val fareTypes = listOf("POPULARITY", "PRICE")
    internal var selectedFareType: String = "POPULARITY"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FareTypeViewHolder).bind(fareTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListEntryBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )

        return FareTypeViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = fareTypes.size


    inner class FareTypeViewHolder(
        private val binding: ListEntryBinding,
        listener: ResetListener
    ) :
        RecyclerView.ViewHolder(binding.linearRoot) {

        init {
            ((binding.labelText as TextView) as TextView).setOnClickListener {
                // With no valid position getOrNull gives null and the selection becomes an empty
                // string, which matches neither entry.
                selectedFareType = fareTypes.getOrNull(bindingAdapterPosition).orEmpty()
                listener.onSearchCleared()
                notifyDataSetChanged()
            }
        }


        /**
         * The label is lowercased and then capitalized, so PRICE displays as Price.
         */
        fun bind(fareType: String) {
            ((binding.labelText as TextView) as TextView).text =
                fareType.lowercase(Locale.ENGLISH).capitalize(Locale.ENGLISH)
            ((binding.labelText as TextView) as TextView).isSelected = fareType == selectedFareType
        }

    }
}
