/*
 * Takes the first rate option of the first room, rounds its exclusive rate up, then binds the rate
 * and a discount percentage on the main thread.
 */
package com.cyrara.app.view.hotel.search.fragments

import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun HotelMapSearchFragment.bindPriceIfSource4(priceDetails: Availability) {
    if (priceDetails.rooms==null || priceDetails.rooms.firstOrNull()==null || priceDetails.rooms.firstOrNull()?.rateOptions==null )
        return
    val rateOption = priceDetails.rooms.firstOrNull()?.rateOptions?.firstOrNull() ?:return
    val price = rateOption.exclusiveRate ?: 0F
    val roundedPrice = kotlin.math.ceil(price.toDouble()).toFloat()

    // A null or zero rack rate goes to the other path, which also keeps the discount division
    // below from dividing by zero.
    if (rateOption.rackRate==null || rateOption.rackRate==0f)
    {
        bindPriceIfRackRateNullSource4(priceDetails)
        return
    }

    withContext(Dispatchers.Main)
    {
        bindPriceIfSource4Rate(rateOption)
    }

    // For example, rackRate 200 with exclusiveRate 149.2 rounds up to 150, giving (200 - 150) *
    // 100 / 200 = 25.
    val discountPercentage = ((rateOption.rackRate.minus(roundedPrice)) * 100).div(rateOption.rackRate)


    withContext(Dispatchers.Main)
    {
        bindDiscountLabel(discountPercentage, roundedPrice)
    }
}
