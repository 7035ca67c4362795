/*
 * Navigates from the fare summary to the reward-coupon verification destination, passing the
 * clicked coupon as the navigation argument.
 */
package com.cyrara.app.view.hotel.detail.fragments

import androidx.navigation.fragment.findNavController
import com.cyrara.app.AppNavActions
import com.cyrara.app.data.models.local.RewardCouponItem

class RewardCouponClickHandler(
    private val fragment: HotelFareSummaryFragment
) : (RewardCouponItem) -> Unit {
    override fun invoke(coupon: RewardCouponItem) {
        fragment.findNavController().navigate(
            AppNavActions.rewardCouponVerificationAction(coupon)
        )
    }
}
