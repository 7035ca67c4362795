/*
 * Draws a vertical flight timeline from the segments and stoppages shared through
 * FlightSelectionHolder, using two rows per segment. The even row shows departure details:
 * carrier, aircraft, flight number, duration, origin and time. The odd row shows the arrival, plus
 * a layover when a stoppage exists for that segment. getItemCount and getItemViewType set the size
 * and type of each row, and the type reaches SegmentViewHolder through its constructor to shape
 * the timeline line. Tapping a row's date text opens a balloon popup anchored below it.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.vipulasri.timelineview.TimelineView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.SegmentsItem
import com.cyrara.app.data.models.responses.flight.StoppageLocationsItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.view.flight.fragments.BalloonClickListener
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.ui.binding.DetailScreenBinding3
import kotlinx.coroutines.E_2
import tooltip.BalloonDismissListener
import views.ViewPositions

class FlightTimelineAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SegmentViewHolder(
            DetailScreenBinding3.inflate(
                LayoutInflater.from(
                    parent.context
                ),parent
            ),viewType
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SegmentViewHolder

        // Each pair of rows shares one segment, so rows 0 and 1 use segment 0 and rows 2
        // and 3 use segment 1.
        if(FlightSelectionHolder.segments.isNotEmpty()){
            holder.bindSegment(position, position / 2)

            // This advances the shared FlightSelectionHolder.selectedPosition once per odd row
            // bound, including rebinds while scrolling.
            if(position % 2 == 1) FlightSelectionHolder.selectedPosition += 1
        }
    }

    override fun getItemCount(): Int {
        // Check if segments are available
        return if (FlightSelectionHolder.segments.isNotEmpty()) {
            // Calculate the item count considering segments and stoppages
            FlightSelectionHolder.segments.size + FlightSelectionHolder.stoppages.size + 1
        } else {
            // If no segments, return 0 items
            0
        }
    }

    /**
     * Row 0 gets type 1 and the last row gets type 2; initLine uses these for the ends of the
     * timeline. Rows in between get 0, equal to DEFAULT_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        val totalItems = itemCount

        // Determine the view type based on the position and total items
        return when {
            totalItems == 1 -> 3

            position == 0 -> 1
            position == totalItems - 1 -> 2
            else -> 0
        }
    }

    /**
     * The view type is fixed when the holder is created and applied once in init. RecyclerView
     * only reuses a holder for rows of the same type, so the line shape stays correct.
     */
    class SegmentViewHolder(
        private val binding: DetailScreenBinding3,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.linearRoot) {
        /**
         * Here selectedPosition is the segment index (position / 2), not
         * FlightSelectionHolder.selectedPosition. An index past the end of the segment list leaves
         * the row as it was last bound.
         */
        fun bindSegment(
            position: Int,
            selectedPosition: Int
        ) {
            if (selectedPosition < FlightSelectionHolder.segments.size) {
                val currentSegment = FlightSelectionHolder.segments[selectedPosition] as SegmentsItem
            if(position % 2 == 0) {
                        (binding.switchView as TimelineView).setLineStyle(0)
                        binding.titleText.isVisible = true
                        binding.subtitleText.isVisible = true
                        binding.priceText.isVisible = true
                        binding.nameText.isVisible = true
                        binding.sliderView.isVisible = true
                        binding.descriptionText.isVisible = false
                        binding.primaryAction.isVisible = false
                        binding.footerText.isVisible = false

                        // Operated By appears only when the operating carrier's code differs from
                        // the carrier's code, ignoring case. A null operating carrier hides it.
                        currentSegment.operatingCarrier?.apply {
                            if (!currentSegment.carrier?.code.equals(this.code, true)) {
                                binding.ratingText.isVisible = true
                                binding.ratingText.text = "Operated By: ${this.name ?: this.code}"
                            } else binding.ratingText.isVisible = false

                        } ?: run { binding.ratingText.isVisible = false }


                        binding.titleText.text = "Aircraft: ${currentSegment.equipmentDisplayName}"
                        binding.subtitleText.text =
                            currentSegment.carrier?.name.toString()
                        binding.priceText.text =
                            "Flight No: ${currentSegment.carrier?.code}${currentSegment.flightNumber}"
                        // flightTime and originalDepartureTime must be non-null, or the !! throws.
                        binding.nameText.text =
                            PriceFormatter.formatDuration(currentSegment.flightTime!!)
                        binding.timeText.text = currentSegment.origin
                        binding.badgeText.text =
                            E_2.m(currentSegment.originalDepartureTime!!)
                        binding.locationText.text =
                            E_2.l(currentSegment.originalDepartureTime)

                        Glide.with(binding.sliderView).load(currentSegment.carrier?.logo)
                            .into(binding.sliderView as ImageView)

                    } else {
                        // Odd rows hide the departure fields and show the destination in their
                        // place.
                        binding.ratingText.isVisible = false

                        binding.titleText.isVisible = false
                        binding.subtitleText.isVisible = false
                        binding.priceText.isVisible = false
                        binding.sliderView.isVisible = false
                        binding.nameText.isVisible = false
                        binding.timeText.text = currentSegment.destination
                        // A stoppage exists for segment i when i is at most stoppages.size - 1.
                        // With two segments and one stoppage, row 1 (segment 0) shows the layover
                        // at stoppages[0]. Row 3 (segment 1) takes the else branch as the final
                        // arrival.
                        if (FlightSelectionHolder.stoppages.isNotEmpty() && FlightSelectionHolder.stoppages.size - 1 >= selectedPosition) {
                            (binding.switchView as TimelineView).setLineStyle(1)
                            binding.descriptionText.isVisible = true
                            binding.footerText.isVisible = true

                            (FlightSelectionHolder.stoppages[selectedPosition] as StoppageLocationsItem?)?.run {
                                binding.descriptionText.text =
                                    "Change Plane at ${this.airportCode}"
                                binding.badgeText.text =
                                    E_2.m(currentSegment.originalArrivalTime!!)
                                binding.locationText.text =
                                    E_2.l(currentSegment.originalArrivalTime)
                                this.layoverTime?.let {
                                    // A layover time of 60 or less shows primaryAction. A null
                                    // layover time hides listView instead, and footerText keeps
                                    // whatever text it had before.
                                    if (it <= 60) binding.primaryAction.isVisible = true
                                    else binding.primaryAction.isVisible = false

                                    (binding.footerText as TextView).text =
                                        PriceFormatter.formatDuration(it)
                                } ?: run { binding.listView.isVisible = false }
                            }
                        }else{
                            (binding.switchView as TimelineView).setLineStyle(0)
                            binding.descriptionText.isVisible = false
                            binding.footerText.isVisible = false
                            binding.primaryAction.isVisible = false
                            // A null arrival time leaves the badge and location text from the
                            // row's previous bind.
                            currentSegment.originalArrivalTime?.apply {
                                binding.badgeText.text = E_2.m(this)
                                binding.locationText.text = E_2.l(this)
                            }
                        }
                    }
                }
            }

        init {
            (binding.switchView as TimelineView).initLine(viewType)
            // The listener is set once per holder, so the balloon always reads the holder's
            // current binding rather than a captured row.
            binding.dateText.setOnClickListener {
                showDetailsBalloon(this)
            }
        }

        private fun showDetailsBalloon(
            holder: SegmentViewHolder
        ) {
            // bindingAdapterPosition is negative once the holder no longer has an adapter
            // position, so a tap then opens nothing.
            if(holder.bindingAdapterPosition >= 0){
                Balloon.Builder(holder.itemView.context)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setLayout(R.layout.passenger_details)
                    .setWidthRatio(0.9f)
                    .setMarginHorizontal(16)
                    .setCornerRadius(8f)
                    .setBackgroundColorResource(R.color.white)
                    .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    .setLifecycleOwner(ViewPositions.fromView(holder.itemView))
                    .setOnBalloonDismissListener(BalloonDismissListener())
                    .build()
                    .apply {
                        // The icon is found in the balloon's content view after the balloon is
                        // shown, and its listener receives this balloon.
                        showAlignBottom(binding.dateText)
                        getContentView().findViewById<ImageView>(R.id.icon)
                            .setOnClickListener(BalloonClickListener(this, 1))
                    }

            }
        }

        companion object{
            /**
             * Equals the type that getItemViewType gives to middle rows.
             */
            const val DEFAULT_TYPE = 0
        }
    }
}
