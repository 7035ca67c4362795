/*
 * Singleton of price and duration helpers. It formats durations, works out a discount from a
 * Discount's markup, and prints whole-number amounts grouped with Locale.ENGLISH separators. Two
 * String and Float extension shortcuts at the end forward to it.
 */
package com.cyrara.app.utils

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {

    const val DEFAULT_VALUE = 0

    /**
     * Pads to at least two digits; for example, 5 becomes "05".
     */
    val twoDigitFormat  : DecimalFormat = DecimalFormat("00")
    val oneDigitFormat  : DecimalFormat = DecimalFormat("0")

    /**
     * Hours appear only from 60 minutes up: 125 gives "2h 5m", 60 gives "1h 0m" and 59 gives
     * "59m".
     */
    fun formatDuration(durationInMinute: Int): String {
        var duration = durationInMinute
        val result = StringBuilder()
        if (duration > 59) {
            result.append(duration / 60).append("h ")
            duration %= 60
        }
        result.append(duration).append('m')

        return result.toString()
    }

    /**
     * A non-null discount needs markupAmount set (and, in the percent branch, discountMarkup too),
     * or the !! throws. A null markupMaxAmount means no cap. For example, FLAT on UNIT with 100
     * and quantity 3 gives 300, cut to 250 if that is the cap; a percent of 10 on 1999 gives
     * 199.9, floored to 199.
     */
    fun calculateDiscount(baseRate: Float, discount: Discount?, quantity: Int): Float {
        val discountAmount = when {
            // no discount
            discount == null -> 0f
            // if flat and per unit
            discount.discountMarkup?.markupType == "FLAT" && discount.discountMarkup.applyOn?.contains("UNIT", ignoreCase = true) == true -> {
                val discountVal = discount.discountMarkup!!.markupAmount!!.toFloat() * quantity
                if (discountVal <= (discount.discountMarkup!!.markupMaxAmount ?: Int.MAX_VALUE)) {
                    Math.floor(discountVal.toDouble()).toFloat()
                } else {
                    discount.discountMarkup!!.markupMaxAmount!!.toFloat()
                }
            }
            // if flat only
            discount.discountMarkup?.markupType == "FLAT" -> {
                Math.floor(discount.discountMarkup!!.markupAmount!!.toFloat().toDouble()).toFloat()
            }
            // if percent
            else -> {
                val discountVal = (discount.discountMarkup?.markupAmount!!.toFloat() * baseRate) / 100
                if (discountVal <= (discount.discountMarkup!!.markupMaxAmount ?: Int.MAX_VALUE)) {
                    discountVal
                } else {
                    discount.discountMarkup!!.markupMaxAmount!!.toFloat()
                }
            }
        }
        return Math.floor(discountAmount.toDouble()).toFloat()
    }

    fun formatAmountCeil(amount: String): String {
        val ceiled = Math.ceil(amount.toFloat().toDouble()).toFloat()
        // Rounds up before grouping, so "1234.2" becomes "1,235".
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(ceiled.toInt())
    }

    fun formatCurrency(amount: String): String {
        // Truncates rather than rounds: "1234.9" gives the stored currency, a space, then "1,234".
        return PrefManager.currency + " " + NumberFormat.getNumberInstance(Locale.ENGLISH).format(amount.toFloat().toInt())
    }

    fun formatWholeAmount(amount: Float): String {
        return NumberFormat.getNumberInstance(Locale.ENGLISH).format(amount.toInt())
    }
}

fun String.formatAmountCeil() = PriceFormatter.formatAmountCeil(this)
fun Float.formatWholeAmount() = PriceFormatter.formatWholeAmount(this)
