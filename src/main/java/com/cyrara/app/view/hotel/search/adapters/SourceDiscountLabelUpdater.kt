/*
 * Writes the discount label for price into labelFive and applies ceilPrice to labelTwelve,
 * touching views directly.
 */
package com.cyrara.app.view.hotel.search.adapters

import util.ClassNameHelper
import app.pricing.RateCalculator
import app.ui.binding.PagerBinding
import com.cyrara.app.data.models.responses.hotel.Availability

internal class SourceDiscountLabelUpdater(
    private val availability: Availability,
    private val price: Float,
    private val binding: PagerBinding,
    private val ceilPrice: Float
) {
    suspend operator fun invoke() {
        // Throws NullPointerException when availability has no discount.
        binding.labelFive.text = RateCalculator.getDiscountLabel(availability.discount!!, price)
        ClassNameHelper.applyPrice(ceilPrice, binding.labelTwelve)
    }
}
