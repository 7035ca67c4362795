/*
 * Fills a pager item's price views from the rounded-up exclusive rate of the first room's first
 * rate option. Without a discount it hides the discount card and label and shows the plain rate.
 * With a discount it shows that rate in labelSixteen, the discounted price in labelTwelve and the
 * discount label in labelFive. Calculations run on the caller's dispatcher and view writes on
 * Main.
 */
package com.cyrara.app.view.hotel.search.adapters

import util.ClassNameHelper
import android.view.View
import app.pricing.RateCalculator
import app.ui.binding.PagerBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ceil

internal class RackRatePriceBinder(
    private val binding: PagerBinding,
    private val availability: Availability,
    private val discountAvailability: Availability
) {
    suspend operator fun invoke() {
        // Rounded-up rate of the first room's first rate option, 0 when missing
        val rackRate =
            ceil(availability.rooms?.firstOrNull()?.rateOptions?.firstOrNull()?.exclusiveRate ?: 0f)
        if (discountAvailability.discount == null) {
            withContext(Dispatchers.Main) {
                ViewUtils.hide(binding.cardFive)
                ClassNameHelper.applyPrice(rackRate, binding.labelTwelve)
                ViewUtils.hide(binding.labelFive)
            }
            return
        }
        withContext(Dispatchers.Main) {
            binding.cardFive.visibility = View.VISIBLE
            binding.labelFive.visibility = View.VISIBLE
            binding.labelSixteen.text = PriceFormatter.formatWholeAmount(rackRate)
        }

        // For example, a rate of 99.2 rounds up to 100, and if calculateDiscountValue returns 15,
        // labelTwelve shows 85.
        val priceAfterDiscount =
            rackRate - RateCalculator.calculateDiscountValue(discountAvailability.discount, rackRate)
        withContext(Dispatchers.Main) {
            binding.labelTwelve.text =
                PriceFormatter.formatWholeAmount(priceAfterDiscount)
            binding.labelFive.text =
                RateCalculator.getDiscountLabel(discountAvailability.discount, rackRate)
        }
    }
}
