/*
 * Lists a flight's segments as rows showing the route, the carry-on allowance and the
 * checked-baggage allowance. setSegments replaces the list and redraws, and bind reads the segment
 * at its position from that list. Both allowance labels use one entry from the segment's allowance
 * list: the last one whose type is "ADT". They turn its weight, unit and piece count into a short
 * label and fall back to "N/A".
 */
package com.cyrara.app.view.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.data.models.responses.flight.BaggageAllowanceFlight
import com.cyrara.app.data.models.responses.flight.SegmentsItem
import com.cyrara.app.utils.isNumeric
import app.ui.binding.StatsBinding
import java.text.NumberFormat
import java.util.ArrayList

class FlightSegmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val segments = ArrayList<SegmentsItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSegments(newSegments: ArrayList<SegmentsItem>) {
        segments.clear()
        segments += newSegments
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SegmentViewHolder(
            StatsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FlightSegmentAdapter.SegmentViewHolder).bind(position)
    }

    override fun getItemCount(): Int = segments.size

    inner class SegmentViewHolder(private val binding: StatsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val segment = segments[position]
            binding.thirdText.text = segment.origin + " - " + segment.destination

            binding.firstText.text = (
                    segment.baggageAllowance?.let { allowances ->
                        // The last adult entry wins; an empty allowance stands in when there is none
                        var baggage = BaggageAllowanceFlight()
                        for (allowance in allowances) {
                            if (allowance!!.type == "ADT") baggage = allowance
                        }
                        // Only carryOn == true counts, so false and null both give "N/A". The unit
                        // falls back to "Kg" when metrics is null.
                        if (baggage.carryOn == true) {
                            val unit = baggage.metrics ?: "Kg"
                            // Weight may arrive as text or as a number. Text that isNumeric
                            // accepts gets the unit appended, so "7" becomes "7 Kg", and other
                            // text is shown unchanged. Numbers are formatted with the default
                            // locale's NumberFormat before the unit is added, so 7.5 shows as "7.5
                            // Kg" in an English locale.
                            val weight = baggage.carryOnBaggageWeight?.let { weight ->
                                when (weight) {
                                    is String -> if (weight.toString()
                                            .isNumeric()
                                    ) "$weight $unit" else weight.toString()

                                    else -> NumberFormat.getInstance()
                                        .format(weight) + " $unit"
                                }
                            } ?: ""

                            // A count given as text, or one of 1 or less, becomes an empty string,
                            // so a single piece is never mentioned: one piece of 7 Kg shows only
                            // "7 Kg", while 2 shows "2 x 7 Kg". Non-Int numbers are compared
                            // through toString().toFloat().
                            val quantity = baggage.carryOnBaggageQuantity?.let { quantity ->
                                when (quantity) {
                                    is String -> ""
                                    is Int -> if (quantity.toString() .toInt() > 1) NumberFormat.getInstance().format(quantity) else ""
                                    else -> if (quantity.toString().toFloat() > 1) NumberFormat.getInstance().format(quantity) else ""
                                }
                            } ?: ""

                            // A count without a weight reads like "3 pieces". With neither a count
                            // nor a weight, the label is "N/A".
                            when {
                                quantity.isNotEmpty() -> if (weight.isEmpty()) "$quantity pieces" else "$quantity x $weight"
                                weight.isNotEmpty() -> weight
                                else -> "N/A"
                            }
                        } else {
                            "N/A"
                        }
                    }
                    ?: "N/A")


            binding.secondText.text = segment.baggageAllowance
                ?.let { allowances ->
                    // The last adult entry wins; an empty allowance stands in when there is none
                    var baggage = BaggageAllowanceFlight()
                    for (allowance in allowances) {
                        if (allowance!!.type == "ADT") baggage = allowance
                    }
                    // Chooses the entry and the unit the same way as the carry-on label, but
                    // depends on checkIn == true instead.
                    if (baggage.checkIn == true) {
                        val unit = baggage.metrics ?: "Kg"
                        val weight = baggage.checkInBaggageWeight?.let { weight ->
                            when (weight) {
                                is String -> if (weight.toString().isNumeric()) "$weight $unit" else weight.toString()
                                else -> NumberFormat.getInstance().format(weight) + " $unit"
                            }
                        } ?: ""

                        // How the piece count is handled depends on whether a weight was found.
                        // With a weight it follows the carry-on rule and hides counts of 1 or
                        // less. Without one, any count is shown, so quantity 1 and no weight gives
                        // "1 pieces", and a text count is shown as given.
                        val quantity = if (weight != "") {
                            baggage.checkInBaggageQuantity?.let { quantity ->
                                when (quantity) {
                                    is String -> ""
                                    is Int -> if (quantity.toString() .toInt() > 1) NumberFormat.getInstance().format(quantity).toString() else ""
                                    else -> if (quantity.toString().toFloat() > 1) NumberFormat.getInstance().format(quantity).toString() else ""
                                }
                            } ?: ""
                        } else {
                            when (baggage.checkInBaggageQuantity) {
                                null -> ""
                                is String -> baggage.checkInBaggageQuantity.toString()
                                else -> try {
                                    NumberFormat.getInstance().format(baggage.checkInBaggageQuantity)
                                        .toString()
                                } catch (e: Exception) {
                                    baggage.checkInBaggageQuantity.toString()
                                }
                            }
                        }

                        when {
                            quantity.isNotEmpty() -> if (weight.isEmpty()) "$quantity pieces" else "$quantity x $weight"
                            weight.isNotEmpty() -> weight
                            else -> "N/A"
                        }
                    } else {
                        "N/A"
                    }
                }
                ?: "N/A"
        }
    }
}
