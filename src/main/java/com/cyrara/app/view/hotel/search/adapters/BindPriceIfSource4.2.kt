package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import com.cyrara.app.data.models.responses.hotel.Availability
import com.cyrara.app.utils.PriceFormatter
import app.ui.binding.PagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.N
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.FareCalculator
import kotlin.math.ceil

private suspend fun bindPriceIfSource4(
    availability: Availability,
    adapter: HotelMapSearchListAdapter,
    binding: PagerBinding,
    binding1: PagerBinding,
) {
    // A missing rooms list or rate option list, or an empty one, ends without binding anything.
    val tempRooms = availability.rooms ?: return
    val tempAvailability = tempRooms.firstOrNull() ?: return
    val tempRateOptions = tempAvailability.rateOptions ?: return
    val pevPrice = tempRateOptions.firstOrNull() ?: return
    val currentPrice = ceil(pevPrice.exclusiveRate ?: 0F)
    val rackRate = pevPrice.rackRate
    // A missing or zero rack rate is bound without a discount
    if (rackRate == null || rackRate == 0F) {
        // Launched in its own scope and not awaited, so this function returns before that binding
        // runs.
        FareCalculator.createScope(N.a()).launch {
            bindPriceIfRackRateNullSource4(availability, availability, binding)
        }
        return
    }
    // This path writes to binding1, while the path without a rack rate writes to binding.
    withContext(Dispatchers.Main) {
        binding1.clStartingPrice.visibility = View.VISIBLE
        binding1.tvDiscount.visibility = View.VISIBLE
        binding1.labelSixteen.text = PriceFormatter.formatCurrency(rackRate.toString())
    }
    withContext(Dispatchers.Main) {
        // Example: rack rate 2000 and current price 1500 give 25% off. toInt cuts off any
        // fraction, so 33.3 shows as 33.
        val discount = ((rackRate - currentPrice) * 100) / rackRate
        binding1.tvDiscount.text = "${discount.toInt()}% off"
        binding1.labelTwelve.text = PriceFormatter.formatWholeAmount(currentPrice)
    }
}
