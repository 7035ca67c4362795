/*
 * Navigation action that opens the loyalty coupon collection dialog with five string arguments;
 * CouponCollectionDirections also builds it.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

data class LoyaltyCouponCollectionAction(
    private val templateId: String = "",
    private val currency: String = "",
    private val redeemAmount: String = "",
    private val pointAmount: String = "",
    private val couponName: String = ""
) : NavDirections {

  override val arguments: Bundle get() {
    val result = Bundle()
    // Every key is always written, so the dialog receives all five even when a value was left at
    // its default.
    result.putString("templateId", this.templateId)
    result.putString("currency", this.currency)
    result.putString("redeemAmount", this.redeemAmount)
    result.putString("pointAmount", this.pointAmount)
    result.putString("couponName", this.couponName)
    return result
  }
  override val actionId: Int get() = R.id.action_global_loyaltyProgramCouponCollectionDialogFragment

}
