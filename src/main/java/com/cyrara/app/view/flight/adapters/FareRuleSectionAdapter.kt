/*
 * Renders fare rules grouped into sections, where each item pairs a heading with the rule lines
 * under it. Binding a section sets the heading text and hands its lines to a nested
 * FareRuleItemAdapter in the row's list view, so the rule rows themselves come from that adapter.
 * Outer lists go through submitList and are compared with the callback here.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFareRuleSectionBinding

class FareRuleSectionAdapter : ListAdapter<Pair<String, ArrayList<String>>, FareRuleSectionAdapter.FareRuleSectionViewHolder>(FareRuleSectionDiffCallback()) {

    inner class FareRuleSectionViewHolder(private val binding: ItemFareRuleSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Pair<String, ArrayList<String>>) {
            with(binding) {
                progressBar.text = item.first
                // A fresh inner adapter is built on every bind, so a recycled section row drops
                // the previous section's adapter and diff state instead of reusing them.
                val itemAdapter = FareRuleItemAdapter()
                listView.also {
                    it.adapter = itemAdapter
                    it.isLayoutFrozen = false
                    // With nested scrolling off, the inner list does not take part in scrolling on
                    // its own inside the outer one.
                    it.isNestedScrollingEnabled = false
                }
                itemAdapter.submitList(item.second)
            }
        }
    }

    /**
     * Pair equality compares the heading and then the ArrayList element by element, so changing
     * any single rule line makes the section a different item, not just changed content.
     */
    class FareRuleSectionDiffCallback : DiffUtil.ItemCallback<Pair<String, ArrayList<String>>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, ArrayList<String>>,
            newItem: Pair<String, ArrayList<String>>
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, ArrayList<String>>,
            newItem: Pair<String, ArrayList<String>>
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareRuleSectionViewHolder {
        val binding = ItemFareRuleSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FareRuleSectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FareRuleSectionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
