/*
 * Factory for the loyalty coupon collection navigation action: the five strings pass through
 * unchanged, and callers get back only the NavDirections interface.
 */
package com.cyrara.app

import androidx.navigation.NavDirections

public object CouponCollectionDirections {
  public
      fun createCouponCollectionAction(
      templateId: String,
      currency: String,
      redeemAmount: String,
      pointAmount: String,
      couponName: String
  ): NavDirections {
    return LoyaltyCouponCollectionAction(
        templateId = templateId,
      currency = currency,
      redeemAmount = redeemAmount,
      pointAmount = pointAmount,
      couponName = couponName
      )
  }
}
