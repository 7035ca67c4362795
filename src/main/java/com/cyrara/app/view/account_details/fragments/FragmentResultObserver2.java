/*
 * LiveData Observer that forwards each emitted value to a static handler on one fragment class,
 * chosen by caseIndex. The constructor fixes the fragment and the index, and onChanged casts both
 * the fragment and the value to the types that case expects before calling the handler, so one
 * class serves many screens. Callers must pair each index with a fragment of the matching class
 * and a LiveData of the matching value type, or a ClassCastException is thrown when the first
 * value arrives.
 */
package com.cyrara.app.view.account_details.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.bus.BusStation;
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult;
import com.cyrara.app.view.auth.fragment.AddNumberDialog;
import com.cyrara.app.view.bus.fragments.BusReviewFragment;
import com.cyrara.app.view.flight.fragments.FlightReviewFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment;
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment;
import com.cyrara.app.view.home.fragments.HomeFragment;
import com.cyrara.app.view.home.fragments.SavedWishlistFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment;
import com.cyrara.app.view.hotel.detail.fragments.RoomDetailFragment;
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragmentExpanded;
import com.cyrara.app.view.onboarding.fragments.OnboardingFragment;
import com.cyrara.app.view.payment.EmiFragment;
import com.cyrara.app.view.payment.FlightDiscountValidationFragment;
import com.cyrara.app.view.payment.MobileBankingFragment;
import com.cyrara.app.view.payment.PayInCashFragment;
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment;
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment;
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment;
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment;
import com.cyrara.app.view.pickers.bus.city_picker.BusCityPickerFragment;

import java.util.ArrayList;

public final class FragmentResultObserver2 implements Observer {
    /**
     * Values 0 to 21 each select one handler; any other int, negative included, reaches the
     * default case.
     */
    public final int caseIndex;

    /**
     * Passed as the first argument to whichever static handler the index selects.
     */
    public final Fragment fragment;

    @Override
    public final void onChanged(Object t) {
        // Each index is a contract with the code that creates these observers, so inserting or
        // reordering cases moves every later screen onto the wrong handler. The numbering is
        // independent of FragmentStateObserver: HotelReviewFragment is 8 here but 10 there.
        switch (caseIndex) {
            case 0:
                // A null value passes every cast and reaches the handler as null.
                AccountDetailsFragment.onDataStateResult((AccountDetailsFragment)fragment, (DataState)t);
                break;
            case 1:
                AddNumberDialog.onDataStateResult((AddNumberDialog)fragment, (DataState)t);
                break;
            case 2:
                // Unlike the DataState cases, this one expects the LiveData to carry a String.
                BusReviewFragment.onTextResult((BusReviewFragment)fragment, (String)t);
                break;
            case 3:
                // The emitted value is dropped and the handler receives only the fragment; cases
                // 14 and 19 do the same.
                FlightReviewFragment.onListResult((FlightReviewFragment)fragment);
                break;
            case 4:
                FlightSearchResultFragment.onDataStateResult((FlightSearchResultFragment)fragment, (DataState)t);
                break;
            case 5:
                RewardCouponVerificationDialogFragment.onDataStateResult((RewardCouponVerificationDialogFragment)fragment, (DataState)t);
                break;
            case 6:
                HomeFragment.onDataStateResult((HomeFragment)fragment, (DataState)t);
                break;
            case 7:
                SavedWishlistFragment.onDataStateResult((SavedWishlistFragment)fragment, (DataState)t);
                break;
            case 8:
                HotelReviewFragment.onDataStateResult((HotelReviewFragment)fragment, (DataState)t);
                break;
            case 9:
                // Discount payload, as in case 18.
                RoomDetailFragment.onDiscountResult((RoomDetailFragment)fragment, (Discount)t);
                break;
            case 10:
                HotelSearchResultFragment.onDataStateResult((HotelSearchResultFragment)fragment, (DataState)t);
                break;
            case 11:
                BookingDetailFragment.onDataStateResult((BookingDetailFragment)fragment, (DataState)t);
                break;
            case 12:
                // Expects the booking detail result itself, not a DataState wrapping it.
                BookingDetailHotelFragmentExpanded.onBookingDetailResult((BookingDetailHotelFragmentExpanded)fragment, (HotelBookingDetailByIdResult)t);
                break;
            case 13:
                OnboardingFragment.onDataStateResult((OnboardingFragment)fragment, (DataState)t);
                break;
            case 14:
                EmiFragment.onDiscountResult((EmiFragment)fragment);
                break;
            case 15:
                // Raw ArrayList cast, so the element type is not checked here.
                FlightDiscountValidationFragment.onListResult((FlightDiscountValidationFragment)fragment, (ArrayList)t);
                break;
            case 16:
                MobileBankingFragment.onDataStateResult((MobileBankingFragment)fragment, (DataState)t);
                break;
            case 17:
                PayInCashFragment.onDataStateResult((PayInCashFragment)fragment, (DataState)t);
                break;
            case 18:
                HotelDiscountValidationFragment.onDiscountResult((HotelDiscountValidationFragment)fragment, (Discount)t);
                break;
            case 19:
                HotelJazzCashFragment.onDiscountResult((HotelJazzCashFragment)fragment);
                break;
            case 20:
                HotelNetBankingFragment.onDataStateResult((HotelNetBankingFragment)fragment, (DataState)t);
                break;
            case 21:
                HotelPaymentHomeFragment.onDataStateResult((HotelPaymentHomeFragment)fragment, (DataState)t);
                break;
            default:
                // The default catches every index outside 0 to 21, including whatever index
                // BusCityPickerFragment's observers are built with, so a new case numbered 22 or
                // above could take over that screen's index.
                BusCityPickerFragment.onBusStationResult((BusCityPickerFragment)fragment, (BusStation)t);
                break;
        }
    }

    /**
     * Nothing checks the index or the fragment's type here; a mismatch surfaces only on the first
     * onChanged call.
     */
    public FragmentResultObserver2(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }
}
