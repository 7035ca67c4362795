/*
 * Reads the first rate option of the hotel's first room. When both the rack and bar rates exist,
 * it either fills the discount labels or falls back to the regular price binding, and it does both
 * on the main thread.
 */
package com.cyrara.app.view.hotel.search.adapters

import kotlinx.coroutines.Dispatchers

internal suspend fun applyRackRateBadge(
    hotel: com.cyrara.app.data.models.responses.hotel.Hotel,
    mainItemView: app.ui.binding.OnboardingBinding,
    adapter: HotelListAdapter,
    hotelViewHolder: com.cyrara.app.view.hotel.search.adapters.HotelListAdapter.HotelViewHolder
) {
    val availability = hotel.availability
    val rate = availability?.rooms?.firstOrNull()?.rateOptions?.firstOrNull()
    if (rate != null && rate.rackRate != null && rate.barRate != null) {
        when {
            rate.rackRate!! > rate.barRate!! -> {
                // Fallback divisor when the availability carries no tax rate
                val taxRate = availability?.taxRate ?: 1.265f
                // Both rates are divided by the tax rate and rounded up, so a rack of 300 and a
                // bar of 240 at a rate of 1.5 give 200 and 160.
                val actualRackRate = kotlin.math.ceil(rate.rackRate!! / taxRate)
                val actualBarRate = kotlin.math.ceil(rate.barRate!! / taxRate)
                // The percent saved is floored, so here (200 - 160) / 200 * 100 = 20.
                val percentDiff = kotlin.math.floor(
                    ((actualRackRate - actualBarRate) / actualRackRate) * 100
                ).toInt()

                kotlinx.coroutines.withContext(Dispatchers.Main) {
                    updateDiscountLabels(percentDiff, mainItemView, actualRackRate, actualBarRate)
                }
            }

            rate.rackRate!! <= rate.barRate!! -> {
                kotlinx.coroutines.withContext(Dispatchers.Main) {
                    launchPriceBinding(adapter, hotel, hotelViewHolder)

                }
            }
        }
    }

}
