/*
 * Shows one row per rate option, labelled by room number, each with a nested list of its
 * cancellation policies. setRateOptions replaces the list and redraws all rows. bind sorts a row's
 * policies by their from value, turns them into display strings with
 * RateCalculator.formatCancellationPolicy and hands those strings to a fresh StringListAdapter.
 */
package com.cyrara.app.view.hotel.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerItemBinding
import com.cyrara.app.data.models.responses.hotel.CancellationPolicyItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import app.pricing.RateCalculator
import comparison.ComparisonUtils

class RoomRatesAdapter :
    RecyclerView.Adapter<RoomRatesAdapter.RoomRateViewHolder>() {

    private val rateOptions = ArrayList<RateOptionsItem>()

    fun setRateOptions(options: ArrayList<RateOptionsItem>) {
        this.rateOptions.clear()
        this.rateOptions.addAll(options)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomRateViewHolder = RoomRateViewHolder(
        RecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
    )

    override fun getItemCount(): Int = rateOptions.size

    override fun onBindViewHolder(holder: RoomRateViewHolder, position: Int) {
        holder.bind(rateOptions[position])
    }

    class RoomRateViewHolder(private val binding: RecyclerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RateOptionsItem) {
            // Numbered by adapter position, one-based: the first row reads Room 1.
            binding.subtitleText.text = "Room " + (bindingAdapterPosition + 1)
            // When cancellationPolicy is null, the nested list is cleared.
            item.cancellationPolicy?.let { cancellationPolicy ->
                val newList = cancellationPolicy.sortedWith(
                    CancellationPolicyComparator()
                )
                // sortedWith returns a new list, so the item's own policy list keeps its order;
                // the sorted result is then copied into an ArrayList for the formatter.
                val policies = ArrayList<CancellationPolicyItem>()
                policies.addAll(newList)
                val formattedPolicies = RateCalculator.formatCancellationPolicy(policies)
                // A new nested adapter is created on every bind, so no policy rows from a recycled
                // holder's previous item remain.
                val adapter = StringListAdapter()
                binding.listView.adapter = adapter
                adapter.setItems(formattedPolicies)
            } ?: run { binding.listView.adapter = null }
        }

        class CancellationPolicyComparator : Comparator<CancellationPolicyItem> {
            override fun compare(p0: CancellationPolicyItem, p1: CancellationPolicyItem): Int =
                ComparisonUtils.compareValues(
                    p0.from, p1.from
                )
        }
    }
}
