/*
 * Shows the tax-adjusted amount with both extra labels hidden. Only the way textLabel18 is filled
 * depends on whether a discount exists.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import com.cyrara.app.utils.PriceFormatter
import util.ClassNameHelper

internal fun showEqualOrLessPrice(
    availability: Availability,
    binding: OnboardingBinding,
    showIfSource3Amount: Float,
) {
    if (availability.discount == null) {
        binding.textLabel25.visibility = View.GONE
        ClassNameHelper.applyPrice(showIfSource3Amount, binding.textLabel18)
        binding.textLabel6.visibility = View.GONE
    } else {
        // With a discount, no discount label is shown, and the amount is written through
        // PriceFormatter.formatWholeAmount instead of applyPrice.
        binding.textLabel25.visibility = View.GONE
        binding.textLabel6.visibility = View.GONE
        binding.textLabel18.text =
            PriceFormatter.formatWholeAmount(showIfSource3Amount)
    }
}
