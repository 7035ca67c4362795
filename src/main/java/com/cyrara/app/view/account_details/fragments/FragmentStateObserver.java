/*
 * LiveData Observer that routes each value to a static handler on one of 25 fragment classes,
 * picked by caseIndex, passing the fragment and the value cast to the type that case expects.
 * Depending on the case the value is a DataState, an ArrayList, a Boolean, a Discount or a booking
 * detail result, and two handlers ignore it. The numbering is separate from
 * FragmentResultObserver2 even where a class appears in both: BusReviewFragment is 2 in each, but
 * BookingDetailFragment is 15 here and 11 there.
 */
package com.cyrara.app.view.account_details.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult;
import com.cyrara.app.view.auth.fragment.Admin2FAOtpFragment;
import com.cyrara.app.view.bus.fragments.BusReviewFragment;
import com.cyrara.app.view.bus.fragments.BusSelectFragment;
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment;
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment;
import com.cyrara.app.view.home.fragments.NotificationFragment;
import com.cyrara.app.view.home.fragments.SavedWishlistFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment;
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment;
import com.cyrara.app.view.inbox.fragments.InboxFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramMainFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment;
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment;
import com.cyrara.app.view.payment.PaymentCompletionFragment;
import com.cyrara.app.view.payment_hotel.BankTransferFragment;
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment;
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment;
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment;
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment;
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment;

import java.util.ArrayList;

public final class FragmentStateObserver implements Observer {
    /**
     * Fixed at construction; 0 to 23 select a case, and every other int, negative or too large,
     * selects BankSelectFragment.
     */
    public final int caseIndex;

    /**
     * Must be an instance of the class the index names, since each case casts it without checking.
     */
    public final Fragment fragment;

    @Override
    public final void onChanged(Object dataState) {
        // Creating code relies on this fixed numbering, so adding a screen means giving it a new
        // index rather than renumbering existing cases.
        switch (caseIndex) {
            case 0:
                AccountDetailsFragment.onDataStateChanged((AccountDetailsFragment)fragment, (DataState)dataState);
                break;
            case 1:
                Admin2FAOtpFragment.onDataStateChanged((Admin2FAOtpFragment)fragment, (DataState)dataState);
                break;
            case 2:
                BusReviewFragment.onDataStateChanged((BusReviewFragment)fragment, (DataState)dataState);
                break;
            case 3:
                // This case, like 4, 5, 9, 18 and 20, receives a raw ArrayList whose elements the
                // cast does not check.
                BusSelectFragment.onListChanged((BusSelectFragment)fragment, (ArrayList)dataState);
                break;
            case 4:
                FlightFareSummaryFragment.onListChanged((FlightFareSummaryFragment)fragment, (ArrayList)dataState);
                break;
            case 5:
                FlightSearchResultFragment.onListChanged((FlightSearchResultFragment)fragment, (ArrayList)dataState);
                break;
            case 6:
                RewardCouponVerificationDialogFragment.onDataStateChanged((RewardCouponVerificationDialogFragment)fragment, (DataState)dataState);
                break;
            case 7:
                // The only case whose value is cast to Boolean.
                NotificationFragment.onFlagChanged((NotificationFragment)fragment, (Boolean)dataState);
                break;
            case 8:
                SavedWishlistFragment.onDataStateChanged((SavedWishlistFragment)fragment, (DataState)dataState);
                break;
            case 9:
                HotelFareSummaryFragment.onListChanged((HotelFareSummaryFragment)fragment, (ArrayList)dataState);
                break;
            case 10:
                HotelReviewFragment.onDataStateChanged((HotelReviewFragment)fragment, (DataState)dataState);
                break;
            case 11:
                SelectHotelFragment.onDataStateChanged((SelectHotelFragment)fragment, (DataState)dataState);
                break;
            case 12:
                InboxFragment.onDataStateChanged((InboxFragment)fragment, (DataState)dataState);
                break;
            case 13:
                // The value is ignored and only the fragment is passed, as in the default case.
                LoyaltyProgramMainFragment.onFlagChanged((LoyaltyProgramMainFragment)fragment);
                break;
            case 14:
                // Takes the booking detail result directly rather than wrapped in DataState, like
                // case 12 of FragmentResultObserver2.
                BookingCancellationFragment.onBookingDetailChanged((BookingCancellationFragment)fragment, (HotelBookingDetailByIdResult)dataState);
                break;
            case 15:
                BookingDetailFragment.onDataStateChanged((BookingDetailFragment)fragment, (DataState)dataState);
                break;
            case 16:
                BookingDetailTourFragment.onDataStateChanged((BookingDetailTourFragment)fragment, (DataState)dataState);
                break;
            case 17:
                FlightInternationalPaymentFragment.onDataStateChanged((FlightInternationalPaymentFragment)fragment, (DataState)dataState);
                break;
            case 18:
                PaymentCompletionFragment.onListChanged((PaymentCompletionFragment)fragment, (ArrayList)dataState);
                break;
            case 19:
                // Cases 19 and 23 carry a Discount.
                BankTransferFragment.onDiscountChanged((BankTransferFragment)fragment, (Discount)dataState);
                break;
            case 20:
                HotelDiscountValidationFragment.onListChanged((HotelDiscountValidationFragment)fragment, (ArrayList)dataState);
                break;
            case 21:
                HotelJazzCashFragment.onDataStateChanged((HotelJazzCashFragment)fragment, (DataState)dataState);
                break;
            case 22:
                HotelPayInCashFragment.onDataStateChanged((HotelPayInCashFragment)fragment, (DataState)dataState);
                break;
            case 23:
                HotelPaymentHomeFragment.onDiscountChanged((HotelPaymentHomeFragment)fragment, (Discount)dataState);
                break;
            default:
                // The default also catches whatever index BankSelectFragment's observers are
                // created with, so a new case numbered 24 or above could take over that index and
                // stop BankSelectFragment from being reached.
                BankSelectFragment.onFlagChanged((BankSelectFragment)fragment);
                break;
        }
    }

    /**
     * Both values are stored without validation, so a wrong pairing is detected only when a value
     * is delivered and a cast fails.
     */
    public FragmentStateObserver(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }
}
