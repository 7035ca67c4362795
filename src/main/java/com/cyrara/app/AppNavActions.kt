/*
 * Static factory functions that each build one NavDirections object, so callers, including Java
 * callers through @JvmStatic, get a destination and its argument bundle from one place. Each
 * function forwards its inputs to a direction class constructor, sometimes with a fixed string
 * added, and returns the result as NavDirections.
 */
package com.cyrara.app

import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.local.SelectedRoomAndRatesList
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.data.models.responses.hotel.RateOptionsItems
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure

object AppNavActions {

    @JvmStatic
    fun hotelAction(): NavDirections = BankSelectAction("Hotel")

    @JvmStatic
    fun hotelFareSummaryAction(
        origin: String,
        fromDeals: Boolean,
        fromCart: Boolean,
        selectedRooms: SelectedRoomAndRatesList?,
        coupon: Discount?,
        discount: Discount?,
        hotelSource: Int,
        busCartId: Int,
        hotelDetails: HotelDetail?,
        rateOptions: RateOptionsItems?,
        busDetail: CoachDetailResult?,
        selectedBusSeatList: SelectedSeatList?,
        addonsList: AddOnInsuranceList?,
        selectedEmi: EmiTenure?,
        emiNotAvailable: Boolean,
        isCouponApplied: Boolean,
        ebit: Float
    ): NavDirections {
        // All seventeen parameters are passed by position in declaration order. If either list is
        // reordered, values of the same type, such as the two Discount arguments or the Boolean
        // flags, can be swapped without any compile error.
        return HotelFareSummaryAction(
            origin,
            fromDeals,
            fromCart,
            selectedRooms,
            coupon,
            discount,
            hotelSource,
            busCartId,
            hotelDetails,
            rateOptions,
            busDetail,
            selectedBusSeatList,
            addonsList,
            selectedEmi,
            emiNotAvailable,
            isCouponApplied,
            ebit
        )
    }

    /**
     * Passes the same fixed "Hotel" argument as hotelAction, but to a different direction class.
     */
    @JvmStatic
    fun hotelSearchAction(): NavDirections = TenureSelectAction("Hotel")

    @JvmStatic
    fun paymentOptionAction(
        selectedPaymentOption: PaymentOption,
        binValidationResult: BinValidationResult?,
        hasMoreAction: Boolean
    ): NavDirections {
        return ToHotelDiscountValidationAction(
            selectedPaymentOption,
            binValidationResult,
            hasMoreAction
        )
    }

    @JvmStatic
    fun termsWebViewAction(title: String?): NavDirections {
        // The page URL is a fixed constant. A null title becomes an empty string, so the direction
        // always receives a non-null title.
        return PolicyWebViewAction(
            "https://www.travel-app.example/terms?source=app",
            title ?: ""
        )
    }

    @JvmStatic
    fun rewardCouponVerificationAction(
        rewardCouponItem: RewardCouponItem
    ): NavDirections {
        // The resulting direction always carries a null flight result alongside this coupon.
        return RewardCouponVerificationDialogAction(rewardCouponItem)
    }
}
