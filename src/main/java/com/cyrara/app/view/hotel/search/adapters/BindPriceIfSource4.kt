/*
 * Binds the first rate option of the first room to a hotel card, once for the list adapter's
 * bindings and once for the map pager's. The price is rounded up. When a nonzero rack rate exists,
 * it is shown next to a whole-percent discount, and UI writes switch to the main dispatcher. A
 * missing or zero rack rate instead starts a separate background coroutine that binds the price
 * without a discount, and the function returns without waiting for it.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.data.models.responses.hotel.Availability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.ceil
import android.view.View
import com.cyrara.app.utils.PriceFormatter
import app.ui.binding.PagerBinding

internal suspend fun bindPriceIfSource4(
    availability: Availability,
    adapter: HotelListAdapter,
    tvRackRate: OnboardingBinding,
    priceView: OnboardingBinding
) {
    if (!(availability.rooms != null && availability.rooms.isNotEmpty())) return

    val rates = availability.rooms!![0]?.rateOptions
    if (!(rates != null && rates.isNotEmpty())) return

    val rate = rates[0] ?: return
    // ceil rounds the exclusive rate up to a whole amount, and a null rate counts as 0.
    val priceRoundUp = ceil(rate.exclusiveRate ?: 0.0f)

    if (rate.rackRate == null || rate.rackRate == 0.0f) {
        // No rack rate: bind the price in the background without a discount
        CoroutineScope(Dispatchers.Default).launch {
            updateRackRatePrice(availability, availability, tvRackRate)
        }
        return
    }

    withContext(Dispatchers.Main) { showRackRate(priceView, rate) }

    // For rack rate 200 and price 149.2, ceil gives 150 and the discount is (200 - 150) * 100 /
    // 200 = 25 percent.
    val discount = (rate.rackRate - priceRoundUp) * (100) / rate.rackRate

    withContext(Dispatchers.Main) { showDiscountPercent(discount, priceView, priceRoundUp) }

}

internal suspend fun bindPriceIfSource4(
    availability: Availability,
    adapter: HotelMapSearchListAdapter,
    binding: PagerBinding,
    binding1: PagerBinding,
) {
    val tempRooms = availability.rooms ?: return
    val tempAvailability = tempRooms.firstOrNull() ?: return
    val tempRateOptions = tempAvailability.rateOptions ?: return
    val pevPrice = tempRateOptions.firstOrNull() ?: return
    val currentPrice = ceil(pevPrice.exclusiveRate ?: 0F)
    // Copied into a local so the checks below let it be used as a non-null Float.
    val rackRate = pevPrice.rackRate
    // A missing or zero rack rate is bound without a discount
    if (rackRate == null || rackRate == 0F) {
        CoroutineScope(Dispatchers.Default).launch {
            RackRatePriceBinder(binding, availability, availability)()
        }
        return
    }
    withContext(Dispatchers.Main) {
        binding1.cardFive.visibility = View.VISIBLE
        binding1.labelFive.visibility = View.VISIBLE
        binding1.labelSixteen.text = PriceFormatter.formatCurrency(rackRate.toString())
    }
    withContext(Dispatchers.Main) {
        val discount = ((rackRate - currentPrice) * 100) / rackRate
        // toInt truncates, so a discount of 33.9 shows as 33% off.
        binding1.labelFive.text = "${discount.toInt()}% off"
        binding1.labelTwelve.text = PriceFormatter.formatWholeAmount(currentPrice)
    }
}
