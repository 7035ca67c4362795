/*
 * Rounds the minimum rate divided by the tax factor up to a whole amount, then hands it to
 * showEqualOrLessPrice on the main dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * For example, a rate of 250 with a tax rate of 2 gives 125, and a null rate gives 0.
 */
internal suspend fun bindPriceIfSource3ForEqualOrLess(
    availability: Availability,
    binding: OnboardingBinding,
) {
    // Minimum rate divided by the tax factor (1.265 when none is given)
    val showIfSource3Amount =
        ceil(
            availability.minRate?.div(availability.taxRate ?: 1.265f) ?: 0f
        )
    withContext(Dispatchers.Main) {
        showEqualOrLessPrice(availability, binding, showIfSource3Amount)
    }
}
