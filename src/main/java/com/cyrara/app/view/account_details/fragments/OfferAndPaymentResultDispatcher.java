/*
 * Pairs one BaseFragment with a fixed index and, for each observed value, casts both to the types
 * that index expects before forwarding them to a single static handler on that fragment's class.
 * The index is set once at construction, so each instance carries one route. Indexes 0 to 19 name
 * explicit routes, and any other index uses the default one. Numbering is local to this class:
 * index 0 here reaches ChangePasswordPasswordEntryFragment.onVerifyPasswordState, whereas index 0
 * in the other dispatchers reaches different handlers of that same fragment.
 */
package com.cyrara.app.view.account_details.fragments;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.responses.BusCancelResponse;
import com.cyrara.app.data.models.responses.bus.CoachDetailResult;
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById;
import com.cyrara.app.view.base.BaseFragment;
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment;
import com.cyrara.app.view.flight.fragments.FlightReviewFragment;
import com.cyrara.app.view.home.fragments.OfferFragment;
import com.cyrara.app.view.home.fragments.SpecialOfferDetailsFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment;
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment;
import com.cyrara.app.view.inbox.fragments.InboxFragment;
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramRewardsFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailTourFragment;
import com.cyrara.app.view.payment.CardPaymentFragment;
import com.cyrara.app.view.payment.FlightBankTransferFragment;
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment;
import com.cyrara.app.view.payment.NetBankingFragment;
import com.cyrara.app.view.payment_hotel.BankTransferFragment;
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment;
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment;
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class OfferAndPaymentResultDispatcher implements Observer {

    /**
     * Chooses the route on every call. An index of 20, or one that is negative or larger, takes
     * the default branch.
     */
    public final int index;

    /**
     * Declared as BaseFragment rather than Fragment, so only BaseFragment instances can be passed
     * in. Each route still narrows it by a cast at dispatch time.
     */
    public final BaseFragment fragment;

    /**
     * Stores both values without checking them against each other. A wrong pairing surfaces only
     * as a ClassCastException when the first value is observed.
     */
    public OfferAndPaymentResultDispatcher(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Exactly one branch runs per call and returns at once. The incoming value is cast to that
        // branch's expected type, and a null value passes the cast and reaches the handler as
        // null.
        switch (this.index) {
            case 0:
                ChangePasswordPasswordEntryFragment.onVerifyPasswordState((ChangePasswordPasswordEntryFragment) this.fragment, (DataState) obj);
                return;
            case 1:
                FlightFareSummaryFragment.onDiscountChanged((FlightFareSummaryFragment) this.fragment, (Discount) obj);
                return;
            case 2:
                FlightReviewFragment.onReviewState((FlightReviewFragment) this.fragment, (DataState) obj);
                return;
            case 3:
                OfferFragment.onFlagChanged((OfferFragment) this.fragment, (Boolean) obj);
                return;
            case 4:
                SpecialOfferDetailsFragment.onSpecialOfferState((SpecialOfferDetailsFragment) this.fragment, (DataState) obj);
                return;
            case 5:
                HotelFareSummaryFragment.onAppliedDiscountChanged((HotelFareSummaryFragment) this.fragment, (Discount) obj);
                return;
            case 6:
                // This cast checks only the list type. Element types stay unchecked until the
                // handler reads them.
                HotelReviewFragment.onReviewItemsChanged((HotelReviewFragment) this.fragment, (ArrayList) obj);
                return;
            case 7:
                SelectHotelFragment.onAppliedDiscountChanged((SelectHotelFragment) this.fragment, (Discount) obj);
                return;
            case 8:
                InboxFragment.onFlagChanged((InboxFragment) this.fragment, (Boolean) obj);
                return;
            case 9:
                LoyaltyProgramRewardsFragment.onFlagChanged((LoyaltyProgramRewardsFragment) this.fragment, (Boolean) obj);
                return;
            case 10:
                BookingCancellationFragment.onBusCancelResponse((BookingCancellationFragment) this.fragment, (BusCancelResponse) obj);
                return;
            case 11:
                BookingDetailFragment.onInvoiceDetailChanged((BookingDetailFragment) this.fragment, (BookingInvoiceDetailById) obj);
                return;
            case 12:
                BookingDetailTourFragment.onInvoiceDetailChanged((BookingDetailTourFragment) this.fragment, (BookingInvoiceDetailById) obj);
                return;
            case 13:
                CardPaymentFragment.onCardPaymentState((CardPaymentFragment) this.fragment, (DataState) obj);
                return;
            case 14:
                FlightBankTransferFragment.onDiscountChanged((FlightBankTransferFragment) this.fragment, (Discount) obj);
                return;
            case 15:
                FlightInternationalPaymentFragment.onPaymentSaveState((FlightInternationalPaymentFragment) this.fragment, (DataState) obj);
                return;
            case 16:
                NetBankingFragment.onNetBankingState((NetBankingFragment) this.fragment, (DataState) obj);
                return;
            case 17:
                BankTransferFragment.onPaymentSaveState((BankTransferFragment) this.fragment, (DataState) obj);
                return;
            case 18:
                HotelMobileBankingFragment.onFlagChanged((HotelMobileBankingFragment) this.fragment, (Boolean) obj);
                return;
            case 19:
                // Accepts any List implementation, unlike the routes that demand an ArrayList.
                HotelPayInCashFragment.onPaymentItemsChanged((HotelPayInCashFragment) this.fragment, (List) obj);
                return;
            // Worked case: an instance built with index 20 and a HotelPaymentHomeFragment sends
            // each CoachDetailResult to onCoachDetailChanged. Index 99 does the same, because
            // nothing bounds the index.
            default:
                HotelPaymentHomeFragment.onCoachDetailChanged((HotelPaymentHomeFragment) this.fragment, (CoachDetailResult) obj);
                return;
        }
    }
}
