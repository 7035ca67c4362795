/*
 * Makes textLabel25 and textLabel6 visible and shows the rounded price as currency in textLabel25.
 * In bindPriceIfSource2, textLabel6's text is then filled by showDiscountLabel.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import app.ui.binding.OnboardingBinding
import com.cyrara.app.utils.PriceFormatter

internal fun showStartingPrice(binding: OnboardingBinding, ceiledPrice: Float) {
    binding.textLabel25.visibility = View.VISIBLE
    binding.textLabel6.visibility = View.VISIBLE
    // The formatter receives the Float's string form, such as 200.0.
    binding.textLabel25.text =
        PriceFormatter.formatCurrency(ceiledPrice.toString())
}
