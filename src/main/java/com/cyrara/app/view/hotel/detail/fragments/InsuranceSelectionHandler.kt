/*
 * Toggles an insurance add-on on a HotelReviewFragment. The (data, selected) callback receives the
 * insurance and whether it is currently selected, and it updates the fragment's ViewModel and the
 * card layout to match.
 */
package com.cyrara.app.view.hotel.detail.fragments

import android.view.View
import android.view.ViewGroup
import com.cyrara.app.R
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.utils.changeVisibility
import app.ui.binding.PlayerListBinding

class InsuranceSelectionHandler(
    private val binding: PlayerListBinding,
    private val fragment: HotelReviewFragment
) : (Any?, Any?) -> Unit {
    /**
     * Both casts run before the branch, so a null or wrongly typed argument throws even when the
     * insurance itself is not needed.
     */
    override fun invoke(data: Any?,selected:Any?) {
        val insurance = data as AddOnInsuranceResult
        val isSelected = selected as Boolean
        // When the insurance is already selected, this branch deselects it: it hides the detail
        // texts, drops the add-on and clears the selection, and shrinks statusView's top margin to
        // the normal size.
        if (isSelected) {
            listOf(
                binding.titleView,
                binding.subtitleView,
                binding.durationView
            ).changeVisibility(View.GONE)
            fragment.viewModel.removeAddOnInsurance()
            fragment.viewModel.selectedInsuranceLiveData.value = null
            val params = (binding.statusView.layoutParams as ViewGroup.MarginLayoutParams)
            params.topMargin = fragment.binding.root.context.resources.getDimensionPixelSize(R.dimen.normal)
            // The layoutParams are reassigned so that the view requests a new layout with the
            // changed margin.
            binding.statusView.layoutParams = params
        } else {
            // The add-on is removed before the new insurance is stored and added, so an earlier
            // choice does not stay applied alongside the new one.
            fragment.viewModel.removeAddOnInsurance()
            fragment.viewModel.selectedInsuranceLiveData.value = insurance
            fragment.viewModel.addAddOnInsurance()
            val params = (binding.statusView.layoutParams as ViewGroup.MarginLayoutParams)
            params.topMargin = fragment.binding.root.context.resources.getDimensionPixelSize(R.dimen.large)
            binding.statusView.layoutParams = params
        }
    }
}
