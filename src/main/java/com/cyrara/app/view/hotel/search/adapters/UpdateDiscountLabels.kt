/*
 * Fills a hotel row's labels for discount percentage, original price and current price. The plain
 * function shows fares it is given, while the extension reads the first room's first rate option
 * and removes tax from both rates to get a rounded-down percentage. When there is no discount, it
 * falls back to bindPriceIfSource3ForEqualOrLess.
 */
package com.cyrara.app.view.hotel.search.adapters

import app.ui.binding.OnboardingBinding
import com.cyrara.app.utils.PriceFormatter
import util.ClassNameHelper
import kotlin.math.ceil
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.view.hotel.search.adapters.HotelMapSearchListAdapter.HotelMapSearchListViewHolder
import app.ui.binding.PagerBinding
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both fares are rounded up before display, and discountPercentage is shown as given.
 */
fun updateDiscountLabels(discountPercentage: Int, binding: OnboardingBinding, initialFare: Float, initialFare1: Float) {
    binding.textLabel6.text = "$discountPercentage% off"
    binding.textLabel25.text = PriceFormatter.formatCurrency((ceil(initialFare)).toString())
    ClassNameHelper.applyPrice(ceil(initialFare1), binding.textLabel18)
}

internal suspend fun HotelMapSearchListAdapter.updateDiscountLabels(
    hotel: Hotel,
    binding: PagerBinding,
    holder: HotelMapSearchListViewHolder
) {
    // Returns without touching any label when availability, the first room, its first rate option
    // or either rate is missing.
    val availability = hotel.availability ?: return
    val room = availability.rooms?.firstOrNull() ?: return
    val rateOption = room.rateOptions?.firstOrNull() ?: return
    val barRate = rateOption.rackRate
    val vatPrice = rateOption.barRate
    if (barRate == null || vatPrice == null) return
    if (barRate > vatPrice) {
        val taxRate = availability.taxRate ?: 1.265f
        val barRateApi = ceil(barRate / taxRate)
        val vatPriceApi = ceil(vatPrice / taxRate)
        // For example, taxRate 1.25 with rackRate 250 and barRate 200 gives 200 and 160, so (200 −
        // 160) / 200 × 100 = 20, shown as 20% off.
        val percentage = floor((barRateApi - vatPriceApi) / barRateApi * 100).toInt()
        withContext(Dispatchers.Main) {
            binding.labelFive.text = "$percentage% off"
            binding.labelSixteen.text = PriceFormatter.formatCurrency(ceil(barRateApi).toString())
            ClassNameHelper.applyPrice(ceil(vatPriceApi), binding.labelTwelve)
        }
    } else if (barRate <= vatPrice) {
        withContext(Dispatchers.Main) {
            val binding1 = holder.binding
            bindPriceIfSource3ForEqualOrLess(hotel.availability, binding1)
        }
    }
}
