/*
 * Displays a hotel's facilities as text rows, each with an icon looked up by the facility's id.
 * setFacilities replaces the list and redraws all rows. onCreateViewHolder inflates
 * item_hotel_facility by hand and wraps it in ListEntryBinding, and bind sets the name and icon
 * for a position.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListEntryBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.utils.setDrawable
import drawables.DrawableLoader

class HotelFacilityAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val facilities = ArrayList<FacilityTagsItem>()

    fun setFacilities(facilities: List<FacilityTagsItem>) {
        this.facilities.clear()
        this.facilities.addAll(facilities)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the row and bind its views, failing if a required child view is missing
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_facility, parent, false)
        // The row must contain facilityView; if it does not, the thrown exception names the
        // resource so the broken layout is easy to find.
        val facilityView = ViewBindings.findChildViewById(view, R.id.facilityView) as AppCompatTextView?
        if (facilityView == null) {
            val resourceName = view.resources.getResourceName(R.id.facilityView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return HotelFacilityViewHolder(
            ListEntryBinding(3, facilityView, view as ConstraintLayout)
        )
    }

    override fun getItemCount(): Int {
        return facilities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HotelFacilityViewHolder).bind(position)
    }

    inner class HotelFacilityViewHolder(private val binding: ListEntryBinding) :
        RecyclerView.ViewHolder(binding.constraintRoot) {

        fun bind(position: Int) {
            ((binding.labelText as TextView) as AppCompatTextView).text = facilities[position].facilityTag
            val facilityId = facilities[position].id
            // The drawable is found by name at run time: a facility with id 12 looks for
            // ic_hotel_facility_12 in this app's package, and getIdentifier returns 0 when no such
            // drawable exists.
            val resourceId = itemView.resources.getIdentifier(
                "ic_hotel_facility_${facilityId}",
                "drawable",
                itemView.context.packageName
            )
            // The loaded drawable is handed to setDrawable together with the same text view whose
            // text was just set.
            setDrawable(
                (binding.labelText as TextView) as AppCompatTextView,
                DrawableLoader.load(itemView.context, resourceId)
            )
        }

    }
}
