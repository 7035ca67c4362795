/*
 * Fills a row's price fields from an availability by rounding its minimum rate up and choosing the
 * no-discount or discount layout. View updates run on the main dispatcher, while the discount math
 * runs on the caller's context.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pricing.RateCalculator
import kotlin.math.ceil

 internal suspend fun bindPriceIfSource2(
    availability: Availability,
    binding: OnboardingBinding,
) {
    // A null rate shows as 0, and 199.2 shows as 200.
    val shownAmount = ceil(availability.minRate ?: 0f)

    if (availability.discount == null) {
        withContext(Dispatchers.Main) {
            hideStartingPrice(binding, shownAmount)
        }
        return
    }

    withContext(Dispatchers.Main) {
        showStartingPrice(binding, shownAmount)
    }
    val discountedPrice = shownAmount - RateCalculator.calculateDiscountValue(
        availability.discount, shownAmount
    )
    withContext(Dispatchers.Main) {
        showDiscountLabel(shownAmount, discountedPrice, availability, binding)
    }
}
