/*
 * Makes textLabel25 and textLabel6 visible and puts the rate option's rack rate, formatted as
 * currency, into textLabel25.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.utils.PriceFormatter

internal fun showRackRate(binding: OnboardingBinding, item: RateOptionsItem) {
    binding.textLabel25.visibility = View.VISIBLE
    // textLabel6 is made visible, but its text is left as it was set elsewhere.
    binding.textLabel6.visibility = View.VISIBLE
    binding.textLabel25.text =
        PriceFormatter.formatCurrency(
            item.rackRate.toString()
        )
}
