/*
 * Lists one flight's route as timeline rows. Each segment gets a departure row at an even
 * position, showing carrier, aircraft, flight number and duration, followed by an arrival row at
 * an odd position that may add the layover stop at the same index. The row count is segments plus
 * stops plus one, which is two rows per segment when there is one stop fewer than there are
 * segments; for example, 2 segments and 1 stop give 4 rows. The owner fills segments and
 * stoppageLocations directly and then calls notifyDataSetChanged, and every odd row bound adds one
 * to the selected index in BookingSharedState. Tapping a row's date text opens a balloon popup.
 */
package com.cyrara.app.view.my_bookings.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.DetailScreenBinding3
import com.bumptech.glide.Glide
import com.github.vipulasri.timelineview.TimelineView
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.flight.StoppageLocationsItem
import com.cyrara.app.data.models.responses.my_bookings.SegmentsItemBooking
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.view.flight.fragments.BalloonClickListener
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import tooltip.BalloonDismissListener
import views.ViewPositions
import kotlinx.coroutines.E_2

class FlightSegmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Each adapter shows its own flight's segments and stops.
    val segments = ArrayList<SegmentsItemBooking>()
    /**
     * Indexed in step with segments: the stop at index i is shown on the arrival row of segment i.
     */
    val stoppageLocations = ArrayList<StoppageLocationsItem>()

    /**
     * There are zero rows while the segment list is empty, whatever the stop list holds.
     */
    override fun getItemCount(): Int {
        return if (segments.isNotEmpty()) {
            segments.size + stoppageLocations.size + 1
        } else {
            0
        }
    }

    /**
     * Rows 0 and 1 show segment 0, rows 2 and 3 show segment 1, and so on. selectedIndex still
     * advances after each odd row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is a SegmentViewHolder, since onCreateViewHolder creates only that kind.
        val viewHolder = holder as SegmentViewHolder
        if (segments.isNotEmpty()) {
            viewHolder.bind(
                (position),
                position / 2,
                segments,
                stoppageLocations
            )
            if ((position) % 2 == 1) {
                BookingSharedState.setSelectedIndex(BookingSharedState.getSelectedIndex() + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DetailScreenBinding3.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        // The view type, a timeline line kind from getItemViewType, is handed to the holder, which
        // applies it once.
        return SegmentViewHolder(binding, viewType)
    }

    // timeline line type: 3 for a single row, 1 for the first, 2 for the last, 0 otherwise
    override fun getItemViewType(position: Int): Int {
        // For example, 4 rows give the types 1, 0, 0, 2.
        val totalCount = itemCount
        return when {
            totalCount == 1 -> 3
            position == 0 -> 1
            position == totalCount - 1 -> 2
            else -> 0
        }
    }

    /**
     * A nested rather than inner class, so it reads only the lists passed to bind, not the
     * adapter's fields.
     */
    class SegmentViewHolder(
        private val binding: DetailScreenBinding3,
        viewType: Int
    ) : RecyclerView.ViewHolder(binding.linearRoot) {

        /**
         * The line kind is set only here, at creation. RecyclerView reuses a holder only for rows
         * of the same view type, so the first and last rows keep their end-of-line shapes.
         */
        init {
            (binding.switchView as TimelineView).initLine(viewType)
            binding.dateText.setOnClickListener {
                showDetailsBalloon(this)
            }
        }

        fun bind(
            position: Int,
            index: Int,
            segmentList: List<SegmentsItemBooking>,
            stopLocations: List<StoppageLocationsItem?>
        ) {

            val state = this.binding

            when {
                // index is position / 2; a row whose index is not below the segment count is left
                // as it was.
                index < segmentList.size -> {
                    val segments = segmentList[index]

                    when {
                        (position % 2 == 0) -> {

                            (state.switchView as TimelineView).setLineStyle(0)

                            // Departure row: the carrier details are shown and the stop and
                            // layover views hidden, since this holder may last have shown an
                            // arrival row.
                            state.titleText.visibility = View.VISIBLE
                            state.sliderView.visibility = View.VISIBLE
                            state.subtitleText.visibility = View.VISIBLE
                            state.priceText.visibility = View.VISIBLE
                            state.nameText.visibility = View.VISIBLE
                            state.descriptionText.visibility = View.GONE
                            state.footerText.visibility = View.GONE
                            state.primaryAction.visibility = View.GONE

                            // Operated By appears only when the operating carrier's code differs
                            // from the marketing carrier's code, ignoring case, so XY and xy count
                            // as the same. It shows the operating carrier's name, or its code when
                            // the name is null.
                            segments.operatingCarrier?.let { operating ->
                                if (segments.carrier?.code.equals(operating.code, ignoreCase = true).not()) {
                                    state.ratingText.visibility = View.VISIBLE
                                    state.ratingText.text = "Operated By: ${operating.name ?: operating.code}"
                                } else {
                                    state.ratingText.visibility = View.GONE
                                }
                            } ?: run { state.ratingText.visibility = View.GONE }

                            state.titleText.text = "Aircraft: ${segments.equipmentDisplayName}"
                            // A null carrier name shows as an empty text.
                            state.subtitleText.text = segments.carrier?.name ?: ""
                            // Carrier code and flight number are joined with no space, so XY and
                            // 123 give "Flight No: XY123".
                            state.priceText.text = "Flight No: ${segments.carrier?.code}${segments.flightNumber}"

                            // flightTime must be set on every segment shown, or the !! throws
                            // while binding.
                            state.nameText.text =
                                PriceFormatter.formatDuration(segments.flightTime!!)


                            // The departure row shows the origin, and the arrival row below reuses
                            // timeText, badgeText and locationText for the destination and arrival
                            // time.
                            state.timeText.text = segments.origin
                            state.badgeText.text = E_2.m(segments.originalDepartureTime!!)
                            state.locationText.text =
                                E_2.l(segments.originalDepartureTime)

                            // sliderView is cast to ImageView, so the layout must provide one
                            // there.
                            Glide.with(state.sliderView)
                                .load(segments.carrier?.logo)
                                .into(state.sliderView as ImageView)

                        }

                        else -> {

                            // Arrival row: the carrier details are hidden.
                            state.ratingText.visibility = View.GONE
                            state.titleText.visibility = View.GONE
                            state.subtitleText.visibility = View.GONE
                            state.priceText.visibility = View.GONE
                            state.sliderView.visibility = View.GONE
                            state.nameText.visibility = View.GONE

                            state.timeText.text = segments.destination

                            when {
                                // A stop exists for this segment when the stop list reaches its
                                // index; with one stop, only segment 0's arrival row shows a plane
                                // change.
                                stopLocations.isNotEmpty() && stopLocations.size - 1 >= index -> {

                                    (state.switchView as TimelineView).setLineStyle(1)

                                    state.descriptionText.visibility = View.VISIBLE
                                    state.footerText.visibility = View.VISIBLE

                                    val stop = stopLocations[index]

                                    stop?.let { currentStop ->

                                        state.descriptionText.text =
                                            "Change Plane at ${currentStop.airportCode}"

                                        // originalArrivalTime must be non-null here, and the
                                        // arrival time is only set inside this block.
                                        state.badgeText.text = E_2.m(segments.originalArrivalTime!!)
                                        state.locationText.text =
                                            E_2.l(segments.originalArrivalTime)

                                        val layoverTime = currentStop.layoverTime

                                        layoverTime?.let { time ->
                                            when {
                                                // Layovers of 60 or less show primaryAction and
                                                // longer ones hide it; either way, the footer shows
                                                // the layover through PriceFormatter.formatDuration.
                                                time <= 60 -> state.primaryAction.visibility = View.VISIBLE
                                                else -> state.primaryAction.visibility = View.GONE
                                            }
                                            (state.footerText as TextView).text =
                                                PriceFormatter.formatDuration(layoverTime)
                                        } ?: run {
                                            // Without a layover time, both the footer and
                                            // primaryAction are hidden.
                                            state.footerText.visibility = View.GONE
                                            state.primaryAction.visibility = View.GONE
                                        }

                                    }

                                }

                                else -> {

                                    (state.switchView as TimelineView).setLineStyle(0)

                                    // When there is no stop for this segment, the row draws a
                                    // plain line with no layover views. A null arrival time leaves
                                    // badgeText and locationText with whatever they last held.
                                    state.descriptionText.visibility = View.GONE
                                    state.footerText.visibility = View.GONE
                                    state.primaryAction.visibility = View.GONE

                                    segments.originalArrivalTime?.let {
                                        state.badgeText.text = E_2.m(it)
                                        state.locationText.text = E_2.l((it))
                                    }

                                }
                            }

                        }
                    }

                }
            }

        }

        companion object {

            /**
             * Used as the lowest valid position in showDetailsBalloon.
             */
            const val DEFAULT_VIEW_TYPE = 0

            fun showDetailsBalloon(holder: SegmentViewHolder) {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not
                // tied to a current row, and then no balloon is shown.
                val position = holder.bindingAdapterPosition
                if (position >= DEFAULT_VIEW_TYPE) {
                    val context = holder.itemView.context

                    // Builds a popup from custom_date_popup, anchored under dateText, at 90% of
                    // the screen width with a margin of 16 on each side. Its lifecycle owner lets
                    // the library dismiss it together with that owner.
                    val balloon = Balloon.Builder(context).run {
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        setLayout(R.layout.custom_date_popup)
                        setWidthRatio(0.9f)
                        setMarginHorizontal(16)
                        setCornerRadius(8.0f)
                        setBackgroundColorResource(R.color.colorLightPink)
                        setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        setLifecycleOwner(ViewPositions.fromView(holder.itemView))
                        setOnBalloonDismissListener(BalloonDismissListener())
                        build()
                    }

                    balloon.showAlignBottom(holder.binding.dateText)

                    // The close icon lives in the custom layout, so it is looked up in the
                    // balloon's content view after showing and wired to BalloonClickListener.
                    val close = balloon.getContentView().findViewById<ImageView>(R.id.closeBalloonIcon)
                    close.setOnClickListener(BalloonClickListener(balloon, 1))

                }
            }

        }
    }

}
