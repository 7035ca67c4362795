/*
 * Binds a hotel's minimum rate to the pager card: with no discount it runs the hider, otherwise
 * the shower and then the discount label updater with the reduced price. Every view change runs on
 * the main thread.
 */
package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Availability
import app.ui.binding.PagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.pricing.RateCalculator
import kotlin.math.ceil

internal suspend fun bindPriceIfSource2(availability: Availability, binding: PagerBinding) {
    // Rounds up, and a missing rate counts as 0; for example, 99.2 becomes 100.
    val pevPrice = ceil(availability.minRate ?: 0f)
    if (availability.discount == null) {
        withContext(Dispatchers.Main) {
            SourcePriceDisplayHider(binding, pevPrice)()
        }
    } else {
        withContext(Dispatchers.Main) {
            SourcePriceDisplayShower(binding, pevPrice)()

        }
        // This runs on the caller's dispatcher, between the two main-thread switches.
        val currentPrice = pevPrice - RateCalculator.calculateDiscountValue(
            availability.discount,
            pevPrice
        )
        withContext(Dispatchers.Main) {
            SourceDiscountLabelUpdater(availability, pevPrice, binding, currentPrice)()
        }
    }
}
