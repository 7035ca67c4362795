/*
 * Toggles the chosen insurance when its option is tapped, keeping flightViewModel and the card
 * layout in step. When isSelected is true it clears the choice: it hides the title, subtitle and
 * duration views, calls removeSelectedAddOnInsurance, stores null and sets statusView's top margin
 * to space_24. Otherwise it calls removeSelectedAddOnInsurance while the previous choice is still
 * stored, then stores the tapped item, calls addSelectedAddOnInsurance and moves statusView down
 * to space_43.
 */
package com.cyrara.app.view.flight.fragments

import android.view.View
import android.view.ViewGroup
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.ViewUtils
import app.ui.binding.PlayerListBinding

class InsuranceOptionSelectionHandler(
    private val binding: PlayerListBinding,
    private val fragment: FlightReviewFragment
) : (AddOnInsuranceResult, Boolean) -> Unit {
    override fun invoke(item: AddOnInsuranceResult, isSelected: Boolean) {
        if (isSelected) {
            ViewUtils.setVisibility(
                kotlin.collections.listOf(
                    binding.titleView,
                    binding.subtitleView,
                    binding.durationView
                ),
                View.GONE
            )
            fragment.flightViewModel.removeSelectedAddOnInsurance()
            fragment.flightViewModel.selectedAddOnInsurance.value = null
            (binding.statusView.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = (fragment.binding.root.context.resources.getDimensionPixelSize(
                    com.cyrara.app.R.dimen.space_24
                ))
                // Assigning the params back makes the view request a layout, so the new margin
                // takes effect.
                binding.statusView.layoutParams = this
            }
        } else {
            fragment.flightViewModel.removeSelectedAddOnInsurance()
            fragment.flightViewModel.selectedAddOnInsurance.value = item
            fragment.flightViewModel.addSelectedAddOnInsurance()
            (binding.statusView.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = (fragment.binding.root.context.resources.getDimensionPixelSize(
                    com.cyrara.app.R.dimen.space_43
                ))
                binding.statusView.layoutParams = this
            }
        }
    }
}
