/*
 * Shows a flat list of fare-rule strings, one row per string, with each row pairing the text with
 * a fixed circle marker. Lists arrive through submitList, the diff callback below compares them,
 * and onCreateViewHolder inflates a row binding that bind then fills.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFareRuleBinding

class FareRuleItemAdapter : ListAdapter<String, FareRuleItemAdapter.FareRuleItemViewHolder>(FareRuleItemDiffCallback()) {

    inner class FareRuleItemViewHolder(private val binding: ItemFareRuleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            with(binding) {
                firstView.text = item
                // The marker is the same literal for every row; only the first view changes with
                // the item.
                secondView.text = "○"
            }
        }
    }

    /**
     * Strings carry no separate id, so identity and content both come down to equality, and two
     * equal strings count as one item.
     */
    class FareRuleItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareRuleItemViewHolder {
        val binding = ItemFareRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FareRuleItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FareRuleItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
