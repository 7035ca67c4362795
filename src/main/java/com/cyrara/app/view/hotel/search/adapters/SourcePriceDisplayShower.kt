/*
 * Shows the discount card and label and puts price, turned into a string and formatted as
 * currency, into labelSixteen, without switching dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import android.view.View
import app.ui.binding.PagerBinding
import com.cyrara.app.utils.PriceFormatter

internal class SourcePriceDisplayShower(private val binding: PagerBinding, private val price: Float) {
    suspend operator fun invoke() {
        binding.cardFive.visibility = View.VISIBLE
        binding.labelFive.visibility = View.VISIBLE
        binding.labelSixteen.text = PriceFormatter.formatCurrency(price.toString())
    }
}
