/*
 * Takes the rate from the first room's first rate option in c, rounds it up, and subtracts a
 * discount worked out from d; when d has no discount, it returns early.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Availability
import app.pricing.RateCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

suspend fun bindRackRateNullPriceCoroutine(
    c: Availability,
    d: Availability
) {
    // A null or empty rooms or rateOptions list gives null here, which becomes 0.
    val rawExclusiveRate = c.rooms?.firstOrNull()?.rateOptions?.firstOrNull()?.exclusiveRate
    val exclusiveRate = rawExclusiveRate?:0f
    val finalExclusiveRate = ceil(exclusiveRate)
    val price = if (d.discount != null) {
        withContext(Dispatchers.Main) {
        }

        val discount = RateCalculator.calculateDiscountValue(d.discount, finalExclusiveRate)
        finalExclusiveRate - discount
    } else {
        withContext(Dispatchers.Main) {
        }
        // Without a discount nothing more is bound.
        return
    }

    withContext(Dispatchers.Main) {
    }
}
