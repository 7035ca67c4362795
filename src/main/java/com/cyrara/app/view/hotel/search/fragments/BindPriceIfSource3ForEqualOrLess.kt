/*
 * Works out a rounded-up price from the availability's minimum rate, then binds it on the main
 * thread.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HotelMapSearchFragment.bindPriceIfSource3ForEqualOrLess(priceDetails: Availability) {
    // A missing minRate gives 0. For example, minRate 253 with no taxRate gives 253 / 1.265 = 200,
    // which rounds up to 200.
    val price = priceDetails.minRate?.div(priceDetails.taxRate ?: 1.265F) ?: 0F
    val roundedPrice = kotlin.math.ceil(price.toDouble()).toFloat()

    withContext(Dispatchers.Main)
    {
        bindRoundedPriceSource3(priceDetails, roundedPrice)
    }

}
