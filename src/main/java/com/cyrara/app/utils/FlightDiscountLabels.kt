package com.cyrara.app.utils

import com.cyrara.app.data.models.bodies.Discount

/**
 * The hot deal chosen before the review screen, as it stands in the discount list fetched for this
 * flight; null when the list no longer offers it.
 */
fun findApplicableDiscount(hotDeal: Discount, discounts: List<Discount>): Discount? =
    discounts.firstOrNull { it.id == hotDeal.id }

/**
 * The price bar's discount label: the names of the chosen hot deal and coupon, or the prompt to
 * pick one when neither is chosen.
 */
fun getDiscountLabel(coupon: Discount?, hotDeal: Discount?): String {
    val names = listOfNotNull(hotDeal?.discountName, coupon?.discountName)
    return if (names.isEmpty()) "Apply discount" else names.joinToString(" + ")
}
