/*
 * Lists a flight's segments one per row, showing each route with the adult carry-on and check-in
 * baggage. setSegments replaces the adapter's own copy and redraws all rows, and each holder
 * formats its allowances through allowance().
 */
package com.cyrara.app.view.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatsBinding
import com.cyrara.app.data.models.responses.flight.SegmentsItem
import com.cyrara.app.utils.isNumeric

/**
 * Baggage rows of a flight result: one per segment with its route and the adult carry-on and
 * check-in allowances.
 */
class BaggageAdapter : RecyclerView.Adapter<BaggageAdapter.BaggageHolder>() {

    /**
     * A copy owned by the adapter, so later changes to the caller's list are not seen until
     * setSegments runs again.
     */
    private val segments = ArrayList<SegmentsItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setSegments(segmentList: ArrayList<SegmentsItem>) {
        segments.clear()
        segments.addAll(segmentList)
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaggageHolder(StatsBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BaggageHolder, position: Int) = holder.bind(segments[position])

    override fun getItemCount() = segments.size

    class BaggageHolder(private val binding: StatsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(segment: SegmentsItem) {
            binding.thirdText.text = "${segment.origin} - ${segment.destination}"
            // When several adult entries exist the last one wins; with none, both allowances show
            // "N/A".
            val adult = segment.baggageAllowance?.lastOrNull { it.type.equals("adt", true) }
            val unit = adult?.metrics ?: "Kg"
            binding.firstText.text =
                if (adult?.carryOn == true) allowance(adult.carryOnBaggageWeight, adult.carryOnBaggageQuantity, unit) else "N/A"
            binding.secondText.text =
                if (adult?.checkIn == true) allowance(adult.checkInBaggageWeight, adult.checkInBaggageQuantity, unit) else "N/A"
        }

        /** e.g. weight 20 gives "20 Kg", quantity 2 with weight 7 gives "2 x 7 Kg", quantity 2 alone "2 pieces". */
        private fun allowance(weight: Any?, quantity: Any?, unit: String): String {
            // Gson reads a bare number as a Double: 20.0 shows as 20
            val given = "${weight ?: ""}".removeSuffix(".0")
            // A weight that is not numeric is shown as given, without a unit.
            val weightText = when {
                given.isEmpty() -> ""
                given.isNumeric() -> "$given $unit"
                else -> given
            }
            // A quantity of 1 or less, or one that does not parse, is dropped; "3.0" gives 3,
            // while quantity 1 with weight 7 gives "7 Kg".
            val count = "$quantity".toFloatOrNull()?.takeIf { it > 1f }?.toInt()
            return when {
                // With neither a weight nor a count above one, the text is "N/A".
                count == null -> weightText.ifEmpty { "N/A" }
                weightText.isEmpty() -> "$count pieces"
                else -> "$count x $weightText"
            }
        }
    }
}
