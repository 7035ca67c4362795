package com.cyrara.app.view.hotel.search.fragments

import kotlinx.coroutines.coroutineScope

// Builds the discount label text; the views are not available here, so this always fails
// with a NullPointerException.
internal suspend fun HotelMapSearchFragment.bindDiscountLabel(
        discountPercentage: Float,
        roundedPrice: Float
): Nothing = coroutineScope {
    // toInt truncates toward zero, so 19.9 becomes "19% off" rather than 20.
    val discountText = "${discountPercentage.toInt()}% off"
    throw NullPointerException()
}
