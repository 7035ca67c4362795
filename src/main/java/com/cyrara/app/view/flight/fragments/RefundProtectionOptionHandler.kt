/*
 * Toggles the refund protection option when it is tapped, keeping flightViewModel and the card
 * layout in step. When isSelected is true it clears the choice: it hides the action, progress and
 * button views, calls removeAlternateAddOnInsurance, sets selectedRefundProtection to null and
 * sets badgeView's top margin to space_24. Otherwise it calls removeAlternateAddOnInsurance while
 * the previous value is still stored, then stores the tapped item, calls
 * addAlternateAddOnInsurance and moves badgeView down to space_43.
 */
package com.cyrara.app.view.flight.fragments

import android.view.View
import android.view.ViewGroup
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.CardItemBinding3

class RefundProtectionOptionHandler(
    private val binding: CardItemBinding3,
    private val fragment: FlightReviewFragment
) : (AddOnInsuranceResult, Boolean) -> Unit {
    override fun invoke(item: AddOnInsuranceResult, isSelected: Boolean) {
        if (isSelected) {
            ViewUtils.setVisibility(
                kotlin.collections.listOf(
                    binding.actionView,
                    binding.progressView,
                    binding.buttonView
                ),
                View.GONE
            )
            fragment.flightViewModel.removeAlternateAddOnInsurance()
            fragment.flightViewModel.selectedRefundProtection.value = null
            (binding.badgeView.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = (fragment.binding.root.context.resources.getDimensionPixelSize(
                    com.cyrara.app.R.dimen.space_24
                ))
                // Assigning the params back makes the view request a layout, so the new margin
                // takes effect.
                binding.badgeView.layoutParams = this
            }
        } else {
            fragment.flightViewModel.removeAlternateAddOnInsurance()
            fragment.flightViewModel.selectedRefundProtection.value = item
            fragment.flightViewModel.addAlternateAddOnInsurance()
            (binding.badgeView.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = (fragment.binding.root.context.resources.getDimensionPixelSize(
                    com.cyrara.app.R.dimen.space_43
                ))
                binding.badgeView.layoutParams = this
            }
        }
    }
}
