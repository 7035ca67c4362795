package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.utils.PriceFormatter
import formatting.PriceViews
import kotlin.math.ceil

fun updateDiscountLabels(discountPercentage: Int, binding: OnboardingBinding, initialFare: Float, initialFare1: Float) {
    binding.textLabel6.text = "$discountPercentage% off"
    // Fares are rounded up, so 1234.2 becomes 1235.0 before formatting.
    binding.textLabel25.text = PriceFormatter.formatCurrency((ceil(initialFare)).toString())
    PriceViews.setStrikePrice(ceil(initialFare1), binding.textLabel18)
}
