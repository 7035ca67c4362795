/*
 * Writes a whole-percent discount text into textLabel6 and the discounted price into textLabel18.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import format.NumberTextFormatter
import util.ClassNameHelper

internal fun showDiscountPercent(
    dis: Float,
    binding: OnboardingBinding,
    discountedPrice: Float,
) {
    // toInt truncates, so a discount of 12.9 appears as 12 before the suffix.
    binding.textLabel6.text = NumberTextFormatter.appendWithSuffix(StringBuilder(), dis.toInt(), "% off")
    ClassNameHelper.applyPrice(discountedPrice, binding.textLabel18)
}
