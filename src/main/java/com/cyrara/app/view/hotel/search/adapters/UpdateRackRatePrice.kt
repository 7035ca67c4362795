/*
 * Shows the first rate option's exclusive rate, rounded up. When a discount is present, it also
 * shows that full price, a discount label and the price after RateCalculator's discount. The rate
 * and the discount come from two separate Availability arguments. The UI writes switch to the main
 * thread, while the arithmetic runs on the caller's context.
 */
package com.cyrara.app.view.hotel.search.adapters

import androidx.core.view.isVisible
import com.cyrara.app.utils.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pricing.RateCalculator
import kotlin.math.ceil

internal suspend fun updateRackRatePrice(
    availability: com.cyrara.app.data.models.responses.hotel.Availability,
    discountDetails: com.cyrara.app.data.models.responses.hotel.Availability,
    mainItemView: app.ui.binding.OnboardingBinding
) {
    // A missing room or rate option falls back to 0.
    val rackRate = availability.rooms?.firstOrNull()?.rateOptions?.firstOrNull()?.exclusiveRate ?: 0f
    val roundedUpRate = ceil(rackRate)
    if (discountDetails.discount == null) {
        withContext(Dispatchers.Main) {
            mainItemView.textLabel25.isVisible = false
            mainItemView.textLabel18.text = PriceFormatter.formatWholeAmount(roundedUpRate)
            mainItemView.textLabel6.isVisible = false
        }
    } else {
        withContext(Dispatchers.Main) {
            mainItemView.textLabel25.isVisible = true
            mainItemView.textLabel6.isVisible = true
            mainItemView.textLabel25.text = PriceFormatter.formatWholeAmount(roundedUpRate)
        }
        // The discount value is computed off the main thread, between the two UI updates.
        val discountedRate =
            roundedUpRate - RateCalculator.calculateDiscountValue(
                discountDetails.discount,
                roundedUpRate
            )
        withContext(Dispatchers.Main) {
            mainItemView.textLabel18.text = PriceFormatter.formatWholeAmount(discountedRate)
            mainItemView.textLabel6.text =
                RateCalculator.getDiscountLabel(discountDetails.discount, roundedUpRate)
        }
    }
}
