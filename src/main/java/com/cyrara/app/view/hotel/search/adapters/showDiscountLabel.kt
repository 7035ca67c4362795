/*
 * Fills textLabel6 with a discount label built from the rounded price, then writes the discounted
 * price to textLabel18.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import app.pricing.RateCalculator
import util.ClassNameHelper

internal fun showDiscountLabel(
    ceiledPrice: Float,
    discountedPrice: Float,
    availability: Availability,
    binding: OnboardingBinding
) {
    // This throws if discount is null, so callers must check it first, as bindPriceIfSource2 does.
    val discountLabel = RateCalculator.getDiscountLabel(availability.discount!!, ceiledPrice)
    binding.textLabel6.text = discountLabel
    ClassNameHelper.applyPrice(discountedPrice, binding.textLabel18)
}
