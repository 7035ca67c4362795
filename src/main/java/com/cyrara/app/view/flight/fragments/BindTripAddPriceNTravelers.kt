/*
 * Computes the trip add-on prices and shows them in the trip-add section of the review screen. The
 * traveler count scales each per-person price. The coroutine then sums three totals: the list
 * price and the bundled price of all offered items, and the list price of the products already
 * chosen in flightViewModel. On the main dispatcher it sets the select-all text and the discount
 * label, and it picks which price views show from the checkbox state and whether any product is
 * chosen.
 */
package com.cyrara.app.view.flight.fragments

import android.view.View
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.floor

fun FlightReviewFragment.bindTripAddPriceNTravelers(
    model: TripAddSearchItem,
    tripAddItems: List<TripAddProductsDetails>
) = launch {
    // Falls back from the item's passenger count to the searched adult count, then to 1, so a
    // missing count is treated as one traveler.
    val travelerCount = model.passengersCount
        ?: flightViewModel.searchParamsLiveData.value?.adultCount
        ?: 1

    var bundledTotalPrice = 0.0
    var originalTotalPrice = 0.0

    // Items whose pricingType is GROUP, ignoring case, count once, and every other item counts
    // once per traveler. Each item needs a non-null price here and a non-null bundledPrice below,
    // or !! throws and the coroutine fails.
    tripAddItems.forEach {
        originalTotalPrice += it.price!!.toDouble()
            .run {
                if (!it.pricingType.equals("GROUP", true)) {
                    this.times(travelerCount)
                } else {
                    this
                }
            }
    }

    tripAddItems.forEach {
        bundledTotalPrice += it.bundledPrice!!.toDouble()
            .run {
                if (!it.pricingType.equals("GROUP", true)) {
                    this.times(travelerCount)
                } else {
                    this
                }
            }
    }

    // Example: with 3 travelers, a per-person item at 20 bundled at 15 and a GROUP item at 30
    // bundled at 24 give totals of 90 and 69, so the result is floor(21 / 90 * 100) = 23. With no
    // items both totals are 0, the ratio is NaN and toInt turns it into 0.
    val discountPercentage =
        floor(((originalTotalPrice - bundledTotalPrice) / originalTotalPrice) * 100).toInt()

    // List-price total of the chosen products, scaled the same way, shown only when the select-all
    // box is unchecked.
    var individualTotalPrice = 0.0
    (flightViewModel.selectedTripAddProducts.value ?: arrayListOf()).forEach {
        individualTotalPrice += it.price!!.toDouble()
            .run {
                if (!it.pricingType.equals("GROUP", true)) {
                    this.times(travelerCount)
                } else {
                    this
                }
            }
    }

    val currencyCode = model.currency ?: "${PrefManager.currency} "

    withContext(Dispatchers.Main) {
        binding.tripAddBinding.run {
            // A single item hides the select-all box and the discount label. The price block's
            // visibility is left to the checkbox branches below.
            if (tripAddItems.size == 1) {
                ViewUtils.setVisibility(
                    listOf<View>(cbSelectForAll, tvDiscountPercentage),
                    View.GONE
                )
            } else {
                ViewUtils.setVisibility(
                    listOf<View>(cbSelectForAll, tvDiscountPercentage, clTripaddPrice, tvTripaddCount),
                    View.VISIBLE
                )
            }

            val selectAllForMsg = buildString {
                append("Select All for ")
                append(if (travelerCount == 1) "1 traveler and Get" else "$travelerCount travelers and Get")
            }

            cbSelectForAll.text = selectAllForMsg
            tvDiscountPercentage.text = "$discountPercentage% Off"

            // When checked, countText shows the bundled total and statusText shows the full list
            // total beside it.
            if (cbSelectForAll.isChecked) {
                ViewUtils.setVisibility(
                    listOf<View>(statusText, divider),
                    View.VISIBLE
                )

                countText.text =
                    "$currencyCode ${PriceFormatter.formatWholeAmount(bundledTotalPrice.toFloat())}"

                statusText.text =
                    "$currencyCode ${PriceFormatter.formatWholeAmount(originalTotalPrice.toFloat())}"

                tvTripaddCount.text =
                    resources.getString(
                        R.string.tor_add_on_prices,
                        if (travelerCount != 1) "$travelerCount travelers" else "1 traveler"
                    )
            } else {
                // When unchecked, the bundle comparison is hidden and the price block shows only
                // if products are chosen, with their list-price total.
                ViewUtils.setVisibility(
                    listOf<View>(statusText, divider),
                    View.GONE
                )
                if (flightViewModel.selectedTripAddProducts.value.isNullOrEmpty()) {
                    ViewUtils.setVisibility(
                        listOf<View>(clTripaddPrice, tvTripaddCount),
                        View.GONE
                    )
                } else {
                    ViewUtils.setVisibility(
                        listOf<View>(clTripaddPrice, tvTripaddCount),
                        View.VISIBLE
                    )

                    countText.text =
                        "$currencyCode ${PriceFormatter.formatWholeAmount(individualTotalPrice.toFloat())}"

                    tvTripaddCount.text =
                        resources.getString(
                            R.string.tor_add_on_prices,
                            if (travelerCount != 1) "$travelerCount travelers" else "1 traveler"
                        )
                }
            }
        }
    }
}
