/*
 * Lets one Observer class serve many fragments. Each instance pairs a fragment with an integer
 * selector, and every emitted value is routed to that fragment's static handler after both the
 * fragment and the value are cast to the types that handler takes. The selector is fixed at
 * construction, so the caller must pick the number that matches both the fragment's class and the
 * LiveData's value type. A wrong pairing fails only when a value arrives, with a cast exception.
 */
package com.cyrara.app.view.account_details.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSelectFragment
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment
import com.cyrara.app.view.home.fragments.LocationFragment
import com.cyrara.app.view.home.fragments.SavedWishlistFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.hotel.search.fragments.HotelMapSearchFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramMainFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment
import com.cyrara.app.view.my_travelers.fragments.TravelerAccountDetailsFragment
import com.cyrara.app.view.payment.MobileBankingFragment
import com.cyrara.app.view.payment.PaymentCompletionFragment
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.flight.traveler_picker.TravelerPickerFragment
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams
import com.cyrara.app.view.pickers.hotel.traveler_picker.HotelTravelerPickerFragment

/**
 * Shared LiveData observer; [selector] picks which fragment handler receives the value.
 */
class FragmentResultObserver3(
    val fragment: Fragment,
    val selector: Int
) : Observer<Any?> {

    /**
     * Each branch casts with as, so a null value fails in every branch that casts it to a non-null
     * type. Only selector 1 ignores the value, so null or any other value there just triggers
     * updatePriceSummary.
     */
    override fun onChanged(value: Any?) {
        // Selectors 0 through 23 have their own branches. Any other number, negatives included,
        // falls to the else branch, which treats the fragment as a HotelTravelerPickerFragment and
        // the value as an ArrayList.
        when (selector) {
            // Example: an observer made with selector 0 for an AccountDetailsFragment that
            // receives true calls handleFetchTrigger with that fragment and true.
            0 -> AccountDetailsFragment.handleFetchTrigger(fragment as AccountDetailsFragment, value as Boolean)
            1 -> (fragment as BusReviewFragment).updatePriceSummary()
            2 -> BusSelectFragment.updateSeatState(fragment as BusSelectFragment, value as DataState)
            3 -> FlightFareSummaryFragment.onDiscountsStateChanged(fragment as FlightFareSummaryFragment, value as DataState)
            // Selector 4 is the only branch that expects a String value.
            4 -> FlightSearchResultFragment.updateSortIcons(fragment as FlightSearchResultFragment, value as String)
            5 -> RewardCouponVerificationDialogFragment.handleFlightOtpErrorState(fragment as RewardCouponVerificationDialogFragment, value as DataState)
            // Selectors 0, 6 and 12 take Boolean values; a non-Boolean value throws a
            // ClassCastException.
            6 -> LocationFragment.onLocationChanged(fragment as LocationFragment, value as Boolean)
            7 -> SavedWishlistFragment.handleDeleteState(fragment as SavedWishlistFragment, value as DataState)
            // The value must be a java.util.ArrayList itself, so another List implementation fails
            // the cast. Its element type is not checked here.
            8 -> HotelFareSummaryFragment.handleDiscountList(fragment as HotelFareSummaryFragment, value as java.util.ArrayList<*>)
            9 -> HotelReviewFragment.onLoyaltyTiersChanged(fragment as HotelReviewFragment, value as DataState)
            10 -> SelectHotelFragment.updateLoaderVisibility(fragment as SelectHotelFragment, value as DataState)
            11 -> HotelMapSearchFragment.handleSearchState(fragment as HotelMapSearchFragment, value as DataState)
            12 -> LoyaltyProgramMainFragment.handleInternetStatus(fragment as LoyaltyProgramMainFragment, value as Boolean)
            // Selector 13 expects a HotelCancelResponse rather than a DataState.
            13 -> BookingCancellationFragment.showHotelCancelResult(fragment as BookingCancellationFragment, value as HotelCancelResponse)
            14 -> BookingDetailFragment.handleVoucherDownloadState(fragment as BookingDetailFragment, value as DataState)
            15 -> BookingDetailTourFragment.handleInvoiceState(fragment as BookingDetailTourFragment, value as DataState)
            16 -> {
                TravelerAccountDetailsFragment.handleTravelerState(fragment as TravelerAccountDetailsFragment, value as DataState)
            }

            17 -> MobileBankingFragment.handleInvoiceUpdate(fragment as MobileBankingFragment, value as DataState)
            18 -> PaymentCompletionFragment.handleRatingState(fragment as PaymentCompletionFragment, value as DataState)
            19 -> HotelDiscountValidationFragment.handleValidationState(fragment as HotelDiscountValidationFragment, value as DataState)
            20 -> HotelJazzCashFragment.handlePaymentState(fragment as HotelJazzCashFragment, value as DataState)
            21 -> HotelNetBankingFragment.onTransactionStateChanged(fragment as HotelNetBankingFragment, value as DataState)
            22 -> HotelPaymentHomeFragment.onDiscountsLoaded(fragment as HotelPaymentHomeFragment, value as DataState)
            // Selector 23 takes a TravelerPickerParams; numbers beyond it reach the else branch
            // below.
            23 -> TravelerPickerFragment.updateViews(fragment as TravelerPickerFragment, value as TravelerPickerParams)
            else -> HotelTravelerPickerFragment.updateAddRoomVisibility(fragment as HotelTravelerPickerFragment, value as java.util.ArrayList<*>)
        }
    }
}
