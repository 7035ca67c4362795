/*
 * Shows facility tags as a list of tappable labels and tracks which of them are selected.
 * updateFacilityTags replaces both the full tag list and the selection, then redraws everything.
 * After that, each tap toggles one tag in selectedFacilityTags, reports it through
 * FacilityToggleListener and redraws that row. bind marks a label selected when any selected tag
 * shares its id.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListEntryBinding
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.utils.addIfAbsent

class FacilityTagAdapter(private val listener: FacilityToggleListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val facilityTags = ArrayList<FacilityTagsItem>()
    val selectedFacilityTags = ArrayList<FacilityTagsItem>()


    /**
     * Returns the live selection list rather than a copy, so later taps keep changing what the
     * caller holds.
     */
    fun getSelectedFacilityTagList(): ArrayList<FacilityTagsItem> {
        return selectedFacilityTags
    }

    fun updateFacilityTags(
        facilityTagList: List<FacilityTagsItem>,
        selectedFacilityTagList: List<FacilityTagsItem>
    ) {
        facilityTags.clear()
        selectedFacilityTags.clear()
        facilityTags.addAll(facilityTagList)
        selectedFacilityTags.addAll(selectedFacilityTagList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FacilityTagViewHolder).bind(facilityTags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ListEntryBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )

        return FacilityTagViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = facilityTags.size


    inner class FacilityTagViewHolder(
        private val binding: ListEntryBinding,
        listener: FacilityToggleListener
    ) : RecyclerView.ViewHolder(binding.linearRoot) {

        init {
            ((binding.labelText as TextView) as TextView).setOnClickListener {
                // bindingAdapterPosition is -1 while the holder has no position, and getOrNull
                // then yields null, so such a tap is ignored.
                val position = bindingAdapterPosition
                val facilityTag = facilityTags.getOrNull(position)
                if (facilityTag != null) {
                    // Membership is tested by id, so a tag counts as selected even when the stored
                    // object is a different instance with the same id.
                    if (selectedFacilityTags.any { it.id == facilityTag.id }) {
                        selectedFacilityTags.remove(facilityTag)
                        listener.onFacilityToggled(false, facilityTag)
                    } else {
                        addIfAbsent(facilityTag, selectedFacilityTags)
                        listener.onFacilityToggled(true, facilityTag)
                    }
                    // Rebinding this one row lets bind refresh the label's selected state.
                    notifyItemChanged(position)
                }
            }
        }

        fun bind(facilityTag: FacilityTagsItem) {
            ((binding.labelText as TextView) as TextView).isSelected = selectedFacilityTags.any {
                it.id == facilityTag.id
            }
            ((binding.labelText as TextView) as TextView).text = facilityTag.facilityTag
        }

    }

}
