/*
 * Implements one observer shared by many screens: the integer fixed at construction selects a
 * branch, which casts the held fragment and the emitted value to the types that screen expects and
 * passes both to a handler called on that fragment's class. The fragment is held for the
 * observer's whole lifetime, and a mismatch between action and fragment type only surfaces when a
 * value is emitted, not when the observer is created or registered.
 */
package com.cyrara.app.view.auth.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment
import com.cyrara.app.view.home.fragments.HomeFragment
import com.cyrara.app.view.home.fragments.SavedWishlistFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramMainFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment
import com.cyrara.app.view.payment.EmiFragment
import com.cyrara.app.view.payment.MobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.bus.city_picker.BusCityPickerFragment

/** Routes an observed value to the handler of [fragment] selected by [action]. */
class ObserverDispatcher(val fragment: Fragment, public val action: Int) : Observer<Any?> {
    /**
     * Every value cast targets a nullable type, so a null emission passes through to the handler,
     * while a non-null value of another type throws ClassCastException; action numbers are not
     * range-checked, so anything outside 0 to 19, negatives included, reaches the bus city picker
     * branch.
     */
    override fun onChanged(t: Any?) {
        when (action) {
            // A null emission reaches onVerifyResult as null rather than as false.
            0 -> OTPFragment.onVerifyResult(fragment as OTPFragment, t as Boolean?)
            1 -> {
                val busReviewFragment = fragment as BusReviewFragment
                // The cast result is discarded; it only asserts that the value is a Discount or
                // null before updatePriceSummary runs with no argument, so the emitted value
                // itself is not passed on.
                t as Discount?
                busReviewFragment.updatePriceSummary()
            }
            // Element types are erased at runtime, so this cast only checks the container; an
            // ArrayList holding elements of any type passes.
            2 -> FlightSearchResultFragment.onFlightsLoaded(
                fragment as FlightSearchResultFragment,
                t as ArrayList<*>?)
            3 -> RewardCouponVerificationDialogFragment.handleFlightNumberResendState(
                fragment as RewardCouponVerificationDialogFragment,
                t as DataState?)
            4 -> HomeFragment.handleSpecialOfferState(fragment as HomeFragment, t as DataState?)
            5 -> SavedWishlistFragment.handleWishlistItems(
                fragment as SavedWishlistFragment,
                t as ArrayList<*>?)
            6 -> HotelFareSummaryFragment.handleDiscountState(
                fragment as HotelFareSummaryFragment,
                t as DataState?)
            7 -> {
                val hotelReviewFragment = fragment as HotelReviewFragment
                // As in action 1, this cast only checks the value's type; the list is not
                // forwarded, and onRetryRequested receives only the fragment.
                t as List<*>?
                HotelReviewFragment.onRetryRequested(hotelReviewFragment)
            }
            // List<*> accepts any List implementation, not only ArrayList as in actions 2, 5 and
            // 19.
            8 -> SelectHotelFragment.updateEmptyState(
                fragment as SelectHotelFragment,
                t as List<*>?)
            9 -> HotelSearchResultFragment.handleSearchText(
                fragment as HotelSearchResultFragment,
                t as DataState?)
            10 -> LoyaltyProgramMainFragment.handleBalanceResult(
                fragment as LoyaltyProgramMainFragment,
                t as LoyaltyBalanceCheckResult?)
            11 -> BookingCancellationFragment.handleHotelCancelState(
                fragment as BookingCancellationFragment,
                t as DataState?)
            12 -> BookingDetailFragment.handleTransactionsState(
                fragment as BookingDetailFragment,
                t as DataState?)
            13 -> BookingDetailTourFragment.handleBookingDetailState(
                fragment as BookingDetailTourFragment,
                t as DataState?)
            14 -> EmiFragment.onTransactionStateChanged(fragment as EmiFragment, t as DataState?)
            15 -> MobileBankingFragment.handleTransactionState(
                fragment as MobileBankingFragment,
                t as DataState?)
            16 -> HotelDiscountValidationFragment.onDiscountChanged(
                fragment as HotelDiscountValidationFragment,
                t as Discount?)
            17 -> HotelJazzCashFragment.onTransactionStateChanged(
                fragment as HotelJazzCashFragment,
                t as DataState?)
            18 -> HotelNetBankingFragment.onDiscountsLoaded(
                fragment as HotelNetBankingFragment,
                t as DataState?)
            19 -> HotelPaymentHomeFragment.onPaymentGatewaysLoaded(
                fragment as HotelPaymentHomeFragment,
                t as ArrayList<*>?)
            else -> BusCityPickerFragment.setToText(
                fragment as BusCityPickerFragment,
                t as BusStation?)
        }
    }
}
