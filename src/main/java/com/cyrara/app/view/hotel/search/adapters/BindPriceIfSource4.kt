package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil

internal suspend fun bindPriceIfSource4(
    availability: Availability,
    adapter: HotelListAdapter,
    tvRackRate: OnboardingBinding,
    priceView: OnboardingBinding
) {
    // Only the first room's first rate option is priced; a null or empty room or rate list leaves
    // both views untouched.
    if (!(availability.rooms != null && availability.rooms.isNotEmpty())) return

    val rates = availability.rooms!![0].rateOptions
    if (!(rates != null && rates.isNotEmpty())) return

    val rate = rates[0]
    // A missing exclusive rate counts as 0; the price is rounded up, e.g. 99.2 becomes 100.
    val priceRoundUp = ceil(rate.exclusiveRate ?: 0.0f)

    if (rate.rackRate == null || rate.rackRate == 0.0f) {
        // No rack rate: bind the price in the background without a discount
        CoroutineScope(Dispatchers.Default).launch {
            bindPriceIfRackRateNullSource4(availability, adapter, tvRackRate)
        }
        return
    }

    withContext(Dispatchers.Main) { showPrice(priceView, rate) }

    // Percent below the rack rate, e.g. rack 200 and price 150 give 25. Rack rate is non-zero
    // here.
    val discount = (rate.rackRate - priceRoundUp) * (100) / rate.rackRate

    withContext(Dispatchers.Main) { showDiscount(discount, priceView, priceRoundUp) }
}
