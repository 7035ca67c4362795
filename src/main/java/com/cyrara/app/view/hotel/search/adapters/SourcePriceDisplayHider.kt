/*
 * Hides the discount card and label and applies the undiscounted price to labelTwelve, writing
 * views directly without switching dispatcher.
 */
package com.cyrara.app.view.hotel.search.adapters

import util.ClassNameHelper
import app.ui.binding.PagerBinding
import com.cyrara.app.utils.ViewUtils

internal class SourcePriceDisplayHider(private val binding: PagerBinding, private val price: Float) {
    suspend operator fun invoke() {
        ViewUtils.hide(binding.cardFive)
        ClassNameHelper.applyPrice(price, binding.labelTwelve)
        ViewUtils.hide(binding.labelFive)
    }
}
