/*
 * Computes a discounted price from an availability's minimum rate, and asks RateCalculator for a
 * discount label only when a discount exists.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Availability
import app.pricing.RateCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

suspend fun bindPriceIfSource2Coroutine(c: Availability) {

    // A null minRate counts as 0; otherwise it is rounded up, so 99.2 becomes 100.0.
    val finalExclusiveRate = ceil(c.minRate ?: 0f)
    val price = if (c.discount != null) {
        withContext(Dispatchers.Main) { }
        val discount = RateCalculator.calculateDiscountValue(c.discount, finalExclusiveRate)
        finalExclusiveRate - discount

    } else {
        withContext(Dispatchers.Main) {  }
        // Without a discount nothing more is bound.
        return
    }

    withContext(Dispatchers.Main) {
        RateCalculator.getDiscountLabel(c.discount, finalExclusiveRate)
    }

}
