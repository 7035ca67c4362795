/*
 * Groups factory functions that return navigation directions typed only as NavDirections, so
 * callers need not name the concrete classes. Several pass their parameters straight through.
 * policyWebViewAction first replaces a null title, and verifyEmailAction builds a new anonymous
 * directions object on each call.
 */
package com.cyrara.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignList
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody

object NavActions2 {
    fun flightActivityAction(
        hotDeals: DiscountCampaignList?
    ): NavDirections = FlightActivityAction(hotDeals)

    fun hotelActivityAction(
        hotDeals: DiscountCampaignList?,
        isFromCrossSell: Boolean,
        crossSellHotelBody: HotelSearchBody?,
    ): NavDirections =
        HotelActivityAction(hotDeals, isFromCrossSell, crossSellHotelBody)

    /**
     * A null pageTitle becomes an empty string, so PolicyWebViewAltArgs always gets a non-null
     * title; pageUrl is passed unchanged.
     */
    fun policyWebViewAction(pageUrl: String, pageTitle: String?): NavDirections =
        PolicyWebViewAltArgs(pageUrl, pageTitle ?: "")

    fun boolFlagAction(flag: Boolean): NavDirections = BackPressedCallback(flag)

    /** To the support screen. */
    fun actionGlobal(): NavDirections = ActionOnlyNavDirections(R.id.supportFragment)

    fun offerDetailsAction(source: String, offer: DiscountCampaign?, offerId: String ): NavDirections = OfferDetailsAction(source, offer, offerId)

    /** The drawer's "Verify email": the OTP screen opened from home, not from a booking. */
    fun verifyEmailAction(): NavDirections = object : NavDirections {
        // The anonymous object does not override equals, so results from two calls compare
        // unequal, and its Bundle is rebuilt on every read.
        override val actionId: Int get() = R.id.verifyEmailFragment
        override val arguments: android.os.Bundle get() = android.os.Bundle().apply {
            putBoolean("isFromBooking", false)
            putBoolean("isFromHome", true)
        }
    }
}
