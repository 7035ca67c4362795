/*
 * Shows one row per booked flight segment with its route, carry-on text and checked baggage text.
 * setSegments replaces the held list and redraws every row. Each BaggageHolder reads the segment
 * at its position and picks a branch by the type of the first baggage allowance entry. For the
 * newer type, getCarryOn and getCheckIn build both texts. For the older type, pieces and weight
 * are formatted straight into the second text. Missing data shows as "N/A".
 */
package com.cyrara.app.view.my_bookings.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsBinding
import com.cyrara.app.data.models.responses.flight.BaggageAllowanceResponse
import com.cyrara.app.data.models.responses.my_bookings.SegmentsItemBooking
import com.cyrara.app.utils.isNumeric
import java.text.NumberFormat

/**
 * In each row, thirdText holds the route, firstText the carry-on text and secondText the checked
 * baggage text.
 */
class BaggageAdapterBooking : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list that setSegments fills, so later edits to the caller's list
     * are not shown.
     */
    private val segments = ArrayList<SegmentsItemBooking>()

    fun setSegments(segmentList: ArrayList<SegmentsItemBooking>) {
        segments.clear()
        segments.addAll(segmentList)
        // Every row is rebound, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BaggageHolder).bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = StatsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return BaggageHolder(view)
    }

    override fun getItemCount() = segments.size

    /**
     * The holder is inner so it can read the adapter's segments by position.
     */
    inner class BaggageHolder(private val binding: StatsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val booking = segments[position]

            binding.thirdText.setText("${booking.origin} - ${booking.destination}")
            // Only the first entry decides the branch; a null or empty allowance list falls to the
            // else branch and shows N/A in both texts.
            when (val baggageAllowance = booking.baggageAllowance?.firstOrNull()) {
                is BaggageAllowanceResponse.BaggageAllowance -> {
                    // This is the new response

                    binding.firstText.setText(getCarryOn(booking.baggageAllowance?.filterNotNull()))
                    // Both helpers receive every non-null allowance entry, not just the first one
                    // that chose this branch.
                    binding.secondText.setText(getCheckIn(booking.baggageAllowance?.filterNotNull()))
                }
                is BaggageAllowanceResponse.BaggageAllowanceOld -> {
                    // This is the old response

                    binding.firstText.setText("N/A")
                    // Older responses carry no carry-on data. For the second text, 2 pieces and a
                    // max weight of 23 kg give "2 pc(23 kg)".
                    baggageAllowance.numberOfPieces?.let {
                        val pieces = "$it pc"
                        baggageAllowance.maxWeight?.let { maxWeight ->
                            "${maxWeight.value} ${maxWeight.unit}".also { weight ->
                                binding.secondText.setText("$pieces($weight)")
                            }
                        } ?: run {
                            // With a piece count but no weight, only the count is shown, e.g. "1
                            // pc".
                            binding.secondText.setText(pieces)
                        }
                    }?:run {
                        // Without a piece count, only the weight is shown, or N/A when that is
                        // missing too.
                        baggageAllowance.maxWeight?.let {
                            "${it.value} ${it.unit}".also { weight ->
                                binding.secondText.setText(weight)
                            }
                        } ?: run {
                            binding.firstText.setText("N/A")
                            binding.secondText.setText("N/A")
                        }

                    }
                }
                else -> {
                    binding.firstText.setText("N/A")
                    binding.secondText.setText("N/A")
                }
            }
        }


        /**
         * Builds the carry-on text from the ADT entry chosen by the fold. It returns N/A for a
         * null list, for any entry of another type, when carryOn is not true, or when both weight
         * and count are empty. A count shows only when it is above 1, so one bag of 7 Kg gives "7
         * Kg" and two give "2 x 7 Kg".
         */
        fun getCarryOn(list: List<BaggageAllowanceResponse>?): String {
            list?.let {

                // Use the last adult (ADT) allowance; any other response type means no data
                val baggageAllowance = list.fold(BaggageAllowanceResponse.BaggageAllowance()) { value, it ->
                    if (it is BaggageAllowanceResponse.BaggageAllowance) {
                        if (it.type == "ADT") {
                            it
                        } else {
                            value
                        }
                    } else {
                        // fold is inline, so this return leaves getCarryOn itself as soon as any
                        // entry is not the newer type.
                        return "N/A"
                    }
                }
                if (baggageAllowance.carryOn == true) {
                    // The unit is metrics, or "Kg" when that is null. The value of this let is
                    // what the function returns.
                    return "${baggageAllowance.metrics ?: "Kg"}".let { unit ->
                        val weight = baggageAllowance.carryOnBaggageWeight.let {
                            when (it) {
                                null -> ""
                                is String -> {
                                    // A numeric string gets the unit appended; any other string is
                                    // shown as it stands, with no unit.
                                    if (it.isNumeric()) "$it $unit" else it
                                }
                                else -> "${NumberFormat.getInstance().format(it)} $unit"
                            }
                        }

                        // An Int, or another number compared as a Float, shows only when it is
                        // above 1; a String always gives an empty count. A Double of 2.0 is
                        // formatted as "2".
                        val quantity = baggageAllowance.carryOnBaggageQuantity.let {
                            when (it) {
                                null -> ""
                                is Int -> if (it > 1) {
                                    NumberFormat.getInstance().format(it)
                                } else {
                                    ""
                                }
                                is String -> ""
                                else -> if (it.toString().toFloat() > 1.0f) {
                                    NumberFormat.getInstance().format(it)
                                } else {
                                    ""
                                }
                            }
                        }

                        if (quantity.isEmpty()) {
                            if (weight.isEmpty()) {
                                return "N/A"
                            } else {
                                return weight
                            }
                        }

                        // A count with no weight reads e.g. "3 pieces"; with both, the text is
                        // e.g. "2 x 7 Kg".
                        if ("".equals(weight)) {
                            return "$quantity pieces"
                        } else {
                            "$quantity x $weight"
                        }
                    }
                } else {
                    return "N/A"
                }
            }?:run {
                return "N/A"
            }
        }

        /**
         * Uses the same ADT selection and N/A rules as getCarryOn, applied to the checkIn fields.
         * The count rule differs only when no weight is given.
         */
        fun getCheckIn(list : List<BaggageAllowanceResponse>?): String {
            list?.let {

                // Use the last adult (ADT) allowance; any other response type means no data
                val baggageAllowance = list.fold(BaggageAllowanceResponse.BaggageAllowance()) { value, it ->
                    if (it is BaggageAllowanceResponse.BaggageAllowance) {
                        if (it.type == "ADT") {
                            it
                        } else {
                            value
                        }

                    } else {
                        // This also returns from getCheckIn directly, because fold is inline.
                        return "N/A"
                    }
                }
                if (baggageAllowance.checkIn == true) {
                    return "${baggageAllowance.metrics ?: "Kg"}".let { unit ->
                        val weight = baggageAllowance.checkInBaggageWeight.let {
                            when (it) {
                                null -> ""
                                is String -> {
                                    if (it.isNumeric()) "$it $unit" else it
                                }
                                else -> "${NumberFormat.getInstance().format(it)} $unit"
                            }
                        }

                        val quantity = baggageAllowance.checkInBaggageQuantity.let {
                            // With no weight, any count is shown, strings included, so 1 gives "1
                            // pieces" and "2PC" gives "2PC pieces".
                            if (weight.isEmpty()) {
                                when (it) {
                                    null -> ""
                                    is String -> it
                                    else -> try {
                                        // NumberFormat throws for values that are not numbers, so
                                        // those fall back to their plain text.
                                        NumberFormat.getInstance().format(it)
                                    } catch (e: Exception) {
                                        it.toString()
                                    }
                                }
                            }else{
                                // With a weight present, the carry-on count rule applies: 2 pieces
                                // at 23 Kg give "2 x 23 Kg", while 1 piece gives just "23 Kg".
                                when (it) {
                                    null -> ""
                                    is Int -> if (it > 1) {
                                        NumberFormat.getInstance().format(it)
                                    } else {
                                        ""
                                    }
                                    is String -> ""
                                    else -> if (it.toString().toFloat() > 1.0f) {
                                        NumberFormat.getInstance().format(it)
                                    } else {
                                        ""
                                    }
                                }
                            }
                        }

                        if (quantity.isEmpty()) {
                            if (weight.isEmpty()) {
                                return "N/A"
                            } else {
                                return weight
                            }
                        }

                        if ("".equals(weight)) {
                            return "$quantity pieces"
                        } else {
                            "$quantity x $weight"
                        }

                    }
                } else {
                    return "N/A"
                }
            }?:run {
                return "N/A"
            }
        }
    }
}
