/*
 * Dispatches each observed value to one of 24 static fragment handlers, chosen by an index fixed
 * at construction. onChanged casts the stored Fragment and the value to the types that index
 * expects, calls that handler, then returns, keeping nothing between calls. Several fragments
 * appear under more than one route in this package, so separate instances with different indexes
 * wire one fragment to different handlers. For example, BusDatePickerFragment uses
 * updateSelectedDate at index 2 here and updateDateLabel at index 1 in
 * BookingAndRewardsResultDispatcher.
 */
package com.cyrara.app.view.account_details.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.bodies.flight.SearchParams;
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById;
import com.cyrara.app.data.models.responses.my_bookings.TourBookingDetailByIdResult;
import com.cyrara.app.view.auth.fragment.Admin2FAOtpFragment;
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment;
import com.cyrara.app.view.bus.fragments.BusSelectFragment;
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment;
import com.cyrara.app.view.home.fragments.OfferDetailsFragment;
import com.cyrara.app.view.home.fragments.SavedWishlistFragment;
import com.cyrara.app.view.hotel.detail.fragments.FacilityDialog;
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment;
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment;
import com.cyrara.app.view.inbox.fragments.InboxFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramMainFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment;
import com.cyrara.app.view.payment.FlightBankTransferFragment;
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment;
import com.cyrara.app.view.payment.PaymentCompletionFragment;
import com.cyrara.app.view.payment_hotel.BankTransferFragment;
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment;
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment;
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Holds no mutable state, so the same instance can receive values repeatedly with no call order to
 * respect.
 */
public final class PaymentAndBookingResultDispatcher implements Observer {

    /**
     * Values 0 to 22 select an explicit case. Every other int selects the HotelPaymentHomeFragment
     * discount route.
     */
    public final int index;

    /**
     * Must be the exact class the index expects, or a subclass of it. Otherwise the first delivery
     * throws ClassCastException.
     */
    public final Fragment fragment;

    /**
     * Does no validation. For instance, a SelectHotelFragment with index 11 routes each ArrayList
     * to SelectHotelFragment.onHotelListChanged, whereas the same fragment with index 10 fails on
     * the first value because index 10 expects a HotelReviewFragment.
     */
    public PaymentAndBookingResultDispatcher(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The chosen case casts obj to its expected type before the call. A null value passes any
        // cast, so handlers receive null as is. A value of another type throws ClassCastException,
        // and the handler never runs.
        switch (this.index) {
            case 0:
                ChangePasswordPasswordEntryFragment.onChangePasswordState((ChangePasswordPasswordEntryFragment) this.fragment, (DataState) obj);
                return;
            case 1:
                Admin2FAOtpFragment.onOtpVerificationState((Admin2FAOtpFragment) this.fragment, (DataState) obj);
                return;
            case 2:
                // Takes the same LocalDate type as index 1 of BookingAndRewardsResultDispatcher
                // but calls a different handler, so the two indexes are not interchangeable.
                BusDatePickerFragment.updateSelectedDate((BusDatePickerFragment) this.fragment, (LocalDate) obj);
                return;
            case 3:
                // the observed discount itself is not passed on
                BusSelectFragment.onDiscountChanged((BusSelectFragment) this.fragment);
                return;
            case 4:
                FlightFareSummaryFragment.onFareSummaryState((FlightFareSummaryFragment) this.fragment, (DataState) obj);
                return;
            case 5:
                FlightSearchResultFragment.onSearchParamsChanged((FlightSearchResultFragment) this.fragment, (SearchParams) obj);
                return;
            case 6:
                // the observed flag itself is not passed on
                OfferDetailsFragment.onRefreshRequested((OfferDetailsFragment) this.fragment);
                return;
            case 7:
                SavedWishlistFragment.onWishlistState((SavedWishlistFragment) this.fragment, (DataState) obj);
                return;
            case 8:
                // Only List is required here, so any list implementation passes. Element types are
                // not checked by this cast.
                FacilityDialog.onFacilitiesChanged((FacilityDialog) this.fragment, (List) obj);
                return;
            case 9:
                HotelFareSummaryFragment.onFareSummaryState((HotelFareSummaryFragment) this.fragment, (DataState) obj);
                return;
            case 10:
                HotelReviewFragment.onDiscountChanged((HotelReviewFragment) this.fragment, (Discount) obj);
                return;
            case 11:
                // Requires an ArrayList specifically, so a different List implementation fails the
                // cast.
                SelectHotelFragment.onHotelListChanged((SelectHotelFragment) this.fragment, (ArrayList) obj);
                return;
            case 12:
                InboxFragment.onInboxListChanged((InboxFragment) this.fragment, (ArrayList) obj);
                return;
            case 13:
                LoyaltyProgramMainFragment.onLoyaltyProgramState((LoyaltyProgramMainFragment) this.fragment, (DataState) obj);
                return;
            case 14:
                BookingCancellationFragment.onInvoiceDetailChanged((BookingCancellationFragment) this.fragment, (BookingInvoiceDetailById) obj);
                return;
            case 15:
                BookingDetailFragment.onBookingDetailState((BookingDetailFragment) this.fragment, (DataState) obj);
                return;
            case 16:
                BookingDetailTourFragment.onTourBookingDetailChanged((BookingDetailTourFragment) this.fragment, (TourBookingDetailByIdResult) obj);
                return;
            case 17:
                FlightBankTransferFragment.onBankTransferState((FlightBankTransferFragment) this.fragment, (DataState) obj);
                return;
            case 18:
                FlightInternationalPaymentFragment.onDiscountChanged((FlightInternationalPaymentFragment) this.fragment, (Discount) obj);
                return;
            case 19:
                PaymentCompletionFragment.onPaymentCompletionState((PaymentCompletionFragment) this.fragment, (DataState) obj);
                return;
            case 20:
                BankTransferFragment.onBankTransferState((BankTransferFragment) this.fragment, (DataState) obj);
                return;
            case 21:
                HotelDiscountValidationFragment.onDiscountValidationState((HotelDiscountValidationFragment) this.fragment, (DataState) obj);
                return;
            case 22:
                HotelPayInCashFragment.onPayInCashState((HotelPayInCashFragment) this.fragment, (DataState) obj);
                return;
            // Receives index 23 and anything out of range, then casts the value to Discount for
            // HotelPaymentHomeFragment.onDiscountChanged.
            default:
                HotelPaymentHomeFragment.onDiscountChanged((HotelPaymentHomeFragment) this.fragment, (Discount) obj);
                return;
        }
    }
}
