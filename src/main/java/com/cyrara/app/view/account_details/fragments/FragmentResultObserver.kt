/*
 * Routes LiveData changes to the screen that registered for them. One Observer class serves many
 * fragments and activities, and each instance pairs a target object with an integer kind chosen at
 * construction. On every change, onChanged switches on kind, casts target to the matching screen
 * class and value to the type that screen expects, then calls that screen's handler with both. The
 * kind must agree with the target's real class. If it does not, the unchecked cast throws
 * ClassCastException at the first emission, not at construction.
 */
package com.cyrara.app.view.account_details.fragments

import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult
import com.cyrara.app.view.auth.fragment.OTPFragment
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment
import com.cyrara.app.view.home.fragments.HomeFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.RoomDetailFragment
import com.cyrara.app.view.hotel.search.fragments.HotelFilterFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramHistoryFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.MobileBankingFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment.PaymentProcessingFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.payment_hotel.PaymentActivity
import com.cyrara.app.view.pickers.flight.date_picker.DatePickerFragment
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

class FragmentResultObserver(@JvmField val target: Any?, @JvmField val kind: Int) : Observer<Any?> {

    /**
     * Runs on each emission of the observed LiveData. Values are cast to nullable types, so a null
     * emission reaches the handler as null instead of failing the cast. A non-null value of the
     * wrong type still throws.
     */
    override fun onChanged(value: Any?) {
        // Kinds 0 to 25 each select one handler. Any other value, such as 26 or -1, falls into the
        // else branch and is treated as a date picker.
        when (kind) {
            0 -> AccountDetailsFragment.handleUpdateResult(target as AccountDetailsFragment, value as DataState?)
            1 -> {
                val fragment = target as OTPFragment
                val isResent = value as Boolean?
                val defaultState = OTPFragment.DEFAULT_STATE
                // Only an explicit false shows the error snackbar. Both true and null pass
                // silently, so a null emission is not reported as a failed resend.
                if (isResent == false) {
                    fragment.snackbarUtils.showErrorSnackbar(
                        fragment.requireContext(), "Could not resend otp, try again"
                    )
                }
            }
            2 -> BusReviewFragment.onInsuranceLoaded(target as BusReviewFragment, value as DataState?)
            3 -> BusSearchResultFragment.setTitleText(target as BusSearchResultFragment, value as String?)
            4 -> FlightActivity.handleConvenienceFee(target as FlightActivity, value as DataState?)
            5 -> FlightReviewFragment.onDiscountChanged(target as FlightReviewFragment, value as Discount?)
            6 -> FlightSearchResultFragment.handleSearchState(target as FlightSearchResultFragment, value as DataState?)
            7 -> RewardCouponVerificationDialogFragment.handleHotelOtpErrorState(target as RewardCouponVerificationDialogFragment, value as DataState?)
            8 -> HomeFragment.handleAdvertState(target as HomeFragment, value as DataState?)
            9 -> HotelDetailFragment.handleSingleHotelState(target as HotelDetailFragment, value as DataState?)
            10 -> HotelReviewFragment.onBookingResult(target as HotelReviewFragment, value as DataState?)
            11 -> RoomDetailFragment.updateOriginalPrice(target as RoomDetailFragment, value as Discount?)
            12 -> HotelFilterFragment.bindFilterResult(target as HotelFilterFragment, value as HotelFilterResponseResult?)
            13 -> HotelSearchResultFragment.handleWishlistCheckResult(target as HotelSearchResultFragment, value as DataState?)
            // The star projection means the list's element type is not checked here. The handler
            // receives whatever elements the emitted list holds.
            14 -> LoyaltyProgramHistoryFragment.handleHistoryItems(target as LoyaltyProgramHistoryFragment, value as ArrayList<*>?)
            15 -> BookingDetailFragment.updateCancellationUi(target as BookingDetailFragment, value as Pair<*, *>?)
            16 -> BookingDetailHotelFragment.bindPaymentMethods(target as BookingDetailHotelFragment, value as List<*>?)
            17 -> FlightDiscountValidationFragment.onCouponState(target as FlightDiscountValidationFragment, value as DataState?)
            // Kinds 18, 19 and 23 ignore the emitted value: the change itself is the signal to
            // refresh.
            18 -> MobileBankingFragment.onRefresh(target as MobileBankingFragment)
            19 -> PayInCashFragment.onRefreshPrice(target as PayInCashFragment)
            // The components of this Triple, like those of the Pair in kind 15, are not
            // type-checked here.
            20 -> PaymentProcessingFragment.onBookingResult(target as PaymentProcessingFragment, value as Triple<*, *, *>?)
            21 -> HotelCardPaymentFragment.onTransactionResult(target as HotelCardPaymentFragment, value as DataState?)
            22 -> HotelJazzCashFragment.onDiscountChanged(target as HotelJazzCashFragment, value as Discount?)
            23 -> HotelNetBankingFragment.refreshAmounts(target as HotelNetBankingFragment)
            24 -> HotelPaymentHomeFragment.onGatewayStateChanged(target as HotelPaymentHomeFragment, value as DataState?)
            25 -> PaymentActivity.handlePaymentState(target as PaymentActivity, value as DataState?)
            else -> DatePickerFragment.setupCalendar(target as DatePickerFragment, value as DatePickerParams?)
        }
    }
}
