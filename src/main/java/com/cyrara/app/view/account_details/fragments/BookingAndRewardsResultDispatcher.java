/*
 * Routes each value delivered to an androidx Observer to one static handler on one screen
 * fragment. A dispatcher is built with a fragment and a fixed index. onChanged switches on that
 * index, casts both the stored fragment and the incoming value to the types that route expects,
 * and passes them to the handler. The index and fragment never change after construction, so one
 * instance serves one route. Each observed value on each fragment needs its own instance.
 */
package com.cyrara.app.view.account_details.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem;
import com.cyrara.app.data.models.responses.bus.BusSearchRequest;
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult;
import com.cyrara.app.view.bus.fragments.BusDatePickerFragment;
import com.cyrara.app.view.bus.fragments.BusSearchFragment;
import com.cyrara.app.view.bus.fragments.BusSelectFragment;
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment;
import com.cyrara.app.view.flight.fragments.FlightReviewFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment;
import com.cyrara.app.view.home.fragments.OfferDetailsFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment;
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment;
import com.cyrara.app.view.inbox.fragments.InboxFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramRewardsFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment;
import com.cyrara.app.view.my_travelers.fragments.TravelerAccountDetailsFragment;
import com.cyrara.app.view.payment.CardPaymentFragment;
import com.cyrara.app.view.payment.FlightBankTransferFragment;
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment;
import com.cyrara.app.view.payment_hotel.BankTransferFragment;
import com.cyrara.app.view.payment_hotel.HotelDiscountValidationFragment;
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment;
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment;
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment;

import java.util.ArrayList;

import kotlin.Pair;

import org.threeten.bp.LocalDate;

/**
 * Index numbers mean nothing outside this class. HotelReviewFragment, for example, is reached
 * through index 9 here but through index 6 and index 10 in the other dispatchers of this package.
 */
public final class BookingAndRewardsResultDispatcher implements Observer {

    /**
     * The route selector, read on every onChanged call. Values 0 to 23 pick a listed case, and any
     * other value, negative ones included, falls to the default route.
     */
    public final int index;

    /**
     * Must be an instance of the class the chosen index expects. Otherwise the cast inside
     * onChanged throws ClassCastException on the first delivered value rather than at
     * construction.
     */
    public final Fragment fragment;

    /**
     * Stores the pair as given, without validation. For example, a BusDatePickerFragment with
     * index 1 makes every later LocalDate go to BusDatePickerFragment.updateDateLabel.
     */
    public BookingAndRewardsResultDispatcher(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns right after its call, so exactly one handler runs per value. Because
        // the Observer type is raw, obj arrives as Object and its real type is enforced only by
        // the cast in the chosen case. That cast throws ClassCastException on a mismatch, while a
        // null value passes through unchanged.
        switch (this.index) {
            case 0:
                ChangePasswordPasswordEntryFragment.onFlagChanged((ChangePasswordPasswordEntryFragment) this.fragment, (Boolean) obj);
                return;
            case 1:
                BusDatePickerFragment.updateDateLabel((BusDatePickerFragment) this.fragment, (LocalDate) obj);
                return;
            case 2:
                BusSearchFragment.onBusSearchRequestChanged((BusSearchFragment) this.fragment, (BusSearchRequest) obj);
                return;
            case 3:
                // the observed discount itself is not passed on
                BusSelectFragment.onCouponDiscountChanged((BusSelectFragment) this.fragment);
                return;
            case 4:
                // The raw ArrayList cast checks only that obj is an ArrayList. Its elements are
                // not checked here, so a list with the wrong element type fails later, inside the
                // handler, if at all.
                FlightFareSummaryFragment.onFareItemsChanged((FlightFareSummaryFragment) this.fragment, (ArrayList) obj);
                return;
            case 5:
                FlightReviewFragment.onLostBaggageProtectionChanged((FlightReviewFragment) this.fragment, (LostBaggageProtectionItem) obj);
                return;
            case 6:
                FlightSearchResultFragment.onSearchTextChanged((FlightSearchResultFragment) this.fragment, (String) obj);
                return;
            case 7:
                OfferDetailsFragment.onOfferDetailsState((OfferDetailsFragment) this.fragment, (DataState) obj);
                return;
            case 8:
                HotelFareSummaryFragment.onDiscountChanged((HotelFareSummaryFragment) this.fragment, (Discount) obj);
                return;
            case 9:
                HotelReviewFragment.onAppliedDiscountChanged((HotelReviewFragment) this.fragment, (Discount) obj);
                return;
            case 10:
                SelectHotelFragment.onDiscountChanged((SelectHotelFragment) this.fragment, (Discount) obj);
                return;
            case 11:
                InboxFragment.onInboxState((InboxFragment) this.fragment, (DataState) obj);
                return;
            case 12:
                // The Pair is raw as well, so neither of its two components is type-checked at
                // this point.
                LoyaltyProgramRewardsFragment.onRewardsChanged((LoyaltyProgramRewardsFragment) this.fragment, (Pair) obj);
                return;
            case 13:
                BookingCancellationFragment.onCancellationState((BookingCancellationFragment) this.fragment, (DataState) obj);
                return;
            case 14:
                BookingDetailFragment.onBookingDetailChanged((BookingDetailFragment) this.fragment, (BookingDetailByIdResult) obj);
                return;
            case 15:
                BookingDetailTourFragment.onTourBookingState((BookingDetailTourFragment) this.fragment, (DataState) obj);
                return;
            case 16:
                TravelerAccountDetailsFragment.onTravelerDetailsState((TravelerAccountDetailsFragment) this.fragment, (DataState) obj);
                return;
            case 17:
                CardPaymentFragment.onFlagChanged((CardPaymentFragment) this.fragment, (Boolean) obj);
                return;
            case 18:
                FlightBankTransferFragment.onPaymentState((FlightBankTransferFragment) this.fragment, (DataState) obj);
                return;
            case 19:
                FlightInternationalPaymentFragment.onPaymentState((FlightInternationalPaymentFragment) this.fragment, (DataState) obj);
                return;
            case 20:
                BankTransferFragment.onPaymentState((BankTransferFragment) this.fragment, (DataState) obj);
                return;
            case 21:
                HotelDiscountValidationFragment.onDiscountListChanged((HotelDiscountValidationFragment) this.fragment, (ArrayList) obj);
                return;
            case 22:
                HotelPayInCashFragment.onPaymentState((HotelPayInCashFragment) this.fragment, (DataState) obj);
                return;
            case 23:
                HotelPaymentHomeFragment.onPaymentMethodsChanged((HotelPaymentHomeFragment) this.fragment, (ArrayList) obj);
                return;
            // Catches index 24 and every other value outside 0 to 23. A wrong index therefore
            // lands here without warning and then fails the BankSelectFragment cast unless the
            // fragment really is one.
            default:
                // the observed flag itself is not passed on
                BankSelectFragment.onRefreshRequested((BankSelectFragment) this.fragment);
                return;
        }
    }
}
