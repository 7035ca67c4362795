/*
 * Shows the price card and label on the main thread and writes the minimum rate, divided by the
 * tax rate and rounded up, as a whole amount. A missing rate shows 0.
 */
package com.cyrara.app.view.hotel.search.adapters

import com.cyrara.app.data.models.responses.hotel.Availability
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.show
import app.ui.binding.PagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

internal suspend fun bindPriceIfSource3ForEqualOrLess(
    availability: Availability,
    binding: PagerBinding,
) {
    // Without a tax rate the minimum rate is divided by 1.265
    val amount = ceil(
        availability.minRate?.let { it / (availability.taxRate ?: 1.265f) } ?: 0f
    ).toFloat()
    withContext(Dispatchers.Main) {
        // Both branches make the same three updates, in a different order.
        if (availability.discount == null) {
            binding.cardFive.show()
            binding.labelTwelve.text = PriceFormatter.formatWholeAmount(amount)
            binding.labelFive.show()
        } else {
            binding.cardFive.show()
            binding.labelFive.show()
            binding.labelTwelve.text = PriceFormatter.formatWholeAmount(amount)
        }
    }
}
