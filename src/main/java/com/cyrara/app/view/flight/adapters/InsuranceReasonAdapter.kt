/*
 * Lists insurance reason strings, picks a bullet icon for each row by matching its text, and shows
 * a view-reason link only on the emergency row. Taps on that link go to the onReasonClick lambda
 * given at construction, which receives no item, so the caller cannot tell which row was tapped.
 * Rows come from submitList and are compared by plain string equality.
 */
package com.cyrara.app.view.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrara.app.R
import app.ui.binding.ItemInsuranceReasonBinding
import drawables.DrawableLoader

class InsuranceReasonAdapter(private val onReasonClick: () -> Unit) :
    ListAdapter<String, InsuranceReasonAdapter.InsuranceReasonViewHolder>(InsuranceReasonDiffCallback()) {

    inner class InsuranceReasonViewHolder(private val binding: ItemInsuranceReasonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(insuranceReason: String) {
            with(binding) {
                labelView.text = insuranceReason
                // Hidden first because rows are recycled; only the emergency branch turns it back
                // on, so a row that once showed the emergency text does not keep the link.
                tvViewReason.visibility = View.GONE

                // Matching is case-insensitive and covers the whole string, but "12 Emergency" need
                // only start it. Any other wording falls through to the default bullet_icon_1.
                if (insuranceReason.startsWith(
                        "12 Emergency",
                        true
                    )
                ) {
                    // Same icon as the default branch; this case differs only by showing the link.
                    // For example, "12 Emergency care" gets bullet_icon_1 plus the link, while
                    // "coverage up to" gets bullet_icon_5 and no link.
                    dividerView.setImageDrawable(
                        DrawableLoader.getDrawable(
                            itemView.context,
                            R.drawable.bullet_icon_1
                        )
                    )
                    tvViewReason.visibility = View.VISIBLE
                } else if (insuranceReason.equals("Coverage up to", true)){
                    dividerView.setImageDrawable(
                        DrawableLoader.getDrawable(
                            itemView.context,
                            R.drawable.bullet_icon_5
                        )
                    )
                } else if (insuranceReason.equals("Cancellation/reissue", true)) {
                    dividerView.setImageDrawable(
                        DrawableLoader.getDrawable(
                            itemView.context,
                            R.drawable.bullet_icon_4
                        )
                    )
                } else {
                    dividerView.setImageDrawable(
                        DrawableLoader.getDrawable(itemView.context, R.drawable.bullet_icon_1)
                    )
                }

                // Set on every bind, even when the link is hidden, so it replaces whatever
                // listener the recycled row held before.
                tvViewReason.setOnClickListener { onReasonClick() }
            }
        }
    }

    /**
     * Identity is string equality, so repeated reason strings are treated as the same item.
     */
    class InsuranceReasonDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemInsuranceReasonBinding.inflate(inflater, parent, false)
        return InsuranceReasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InsuranceReasonViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
