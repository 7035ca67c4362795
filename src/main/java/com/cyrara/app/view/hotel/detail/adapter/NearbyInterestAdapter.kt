/*
 * Lists nearby points of interest, one line each giving the distance in kilometres and the point's
 * name. setInterestPoints replaces the adapter's own copy of the items and redraws every row.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.widget.TextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootBinding
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.hotel.NearbyInterestPointItem

class NearbyInterestAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val interestPoints: ArrayList<NearbyInterestPointItem> = ArrayList()
    fun setInterestPoints(items: List<NearbyInterestPointItem>) {
        interestPoints.clear()
        interestPoints.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return NearbyInterestViewHolder(
            RootBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_nearby_interest,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NearbyInterestViewHolder).bind(interestPoints[position])
    }

    override fun getItemCount(): Int {
        return interestPoints.size
    }

    class NearbyInterestViewHolder(private val binding: RootBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NearbyInterestPointItem) {
            // Metres are divided by 1000f with no rounding, so 1500 gives "1.5 km" and 1234 gives
            // "1.234 km"; a null distance makes the safe call yield null, which the template
            // prints as "null km".
            val contentLine =
                "${item.distanceInMeter?.div(1000f)} km from ${item.interestPointName}"
            (binding.textHeader as TextView).text = contentLine
        }

    }

}
