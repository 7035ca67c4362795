/*
 * Lists loyalty tiers through ListAdapter, matching rows by id and comparing contents by full
 * equality. Each row shows the tier name, an icon found by display name and loaded with Glide, a
 * detail line, a bonus line, and a divider that is hidden on the last row. For a tier with a
 * positive lower limit, the required amount is the previous tier's upper limit. That amount is
 * formatted on a background coroutine and written on the main thread only if the holder still
 * shows the same tier.
 */
package com.cyrara.app.view.loyalty_program.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.loyalty_program.TierSettingsResult
import com.cyrara.app.utils.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TierSettingsAdapter : ListAdapter<TierSettingsResult, RecyclerView.ViewHolder>(TierSettingsDiffCallback()) {

    /**
     * Keys must match displayName exactly; any other name yields a null icon.
     */
    private val tierIcons = mutableMapOf(
        "Bronze" to R.drawable.ic_bronze,
        "Silver" to R.drawable.ic_silver,
        "Gold" to R.drawable.ic_gold,
        "Diamond" to R.drawable.ic_diamond,
        "Limitless" to R.drawable.ic_limitless
    )

    inner class TierSettingsViewHolder(private val binding: StatusBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(result: TierSettingsResult, position: Int) {
            binding.secondaryView.text = result.displayName

            // A null lowerLimit skips both branches, so detailText and tvEarnMoreCoin visibility
            // keep their values from the last bind.
            result.lowerLimit?.let {
                if (it > 0) {
                    // The amount needed for this tier is the upper limit of the previous tier
                    val previousUpperLimit = currentList[position - 1].upperLimit
                    CoroutineScope(Dispatchers.Default).launch {
                        val maxLimitTillPreviousTier =
                            PriceFormatter.formatAmountCeil(
                                previousUpperLimit.toString()
                            )

                        withContext(Dispatchers.Main) {
                            // The holder may have been rebound to another position, or the list
                            // replaced, while formatting ran; the text is written only if both
                            // position and item still match.
                            if (adapterPosition == position && currentList.getOrNull(position) == result) {
                                binding.detailText.text =
                                    binding.root.context.getString(R.string.least_this_amount_of_this_year_amount_in_flights_hotel_bookings_to_get_this_tier,maxLimitTillPreviousTier)
                            }
                        }
                    }

                    // Made visible at once, before the formatted amount arrives.
                    binding.tvEarnMoreCoin.isVisible = true

                } else {
                    binding.detailText.text =
                        binding.root.context.getString(R.string.automatically_assigned_on_signup)
                    binding.tvEarnMoreCoin.isVisible = false
                }
            }

            // Set on every bind whether or not the view is visible; the bonus is shown as an
            // integer followed by " %".
            binding.tvEarnMoreCoin.text = binding.root.context.getString(
                R.string.this_discount_offer_applies,
                "${result.getTierBonusAsInt()} %"
            )

            val tierIcon = tierIcons[result.displayName]
            Glide.with(binding.primaryButton.context)
                .load(tierIcon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.primaryButton)

            // Hides the divider on the last row only.
            if (position == itemCount - 1) {
                binding.view.isVisible = false
            } else {
                binding.view.isVisible = true
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StatusBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TierSettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        // The cast always holds because onCreateViewHolder creates only this holder type.
        val tierSettingsViewHolder = holder as TierSettingsViewHolder
        tierSettingsViewHolder.bind(result, position)
    }

    /**
     * Rows match by id; content comparison relies on TierSettingsResult's equals.
     */
    class TierSettingsDiffCallback : DiffUtil.ItemCallback<TierSettingsResult>() {
        override fun areItemsTheSame(
            oldItem: TierSettingsResult,
            newItem: TierSettingsResult
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TierSettingsResult,
            newItem: TierSettingsResult
        ): Boolean {
            return oldItem == newItem
        }
    }
}
