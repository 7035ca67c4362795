/*
 * Routes a LiveData emission to one fragment's handler, chosen by an integer fixed when the
 * observer is built, so one Observer class can serve many screens. The caller pairs a target
 * fragment with the index whose branch expects that fragment's class. onChanged then casts both
 * the target and the emitted value and forwards them to a handler called on that fragment's class.
 * No state is kept beyond the two constructor values, so each emission is handled on its own. A
 * mismatched index, target or value type compiles but throws a ClassCastException when a value
 * arrives, not when the observer is registered.
 */
package com.cyrara.app.view.account_details.fragments

import androidx.lifecycle.Observer

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.view.auth.fragment.CreateAccountFragment
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.home.fragments.ProfileFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramTiersListFragment
import com.cyrara.app.view.my_bookings.detail.fragments.PtrOfflineCancellationForm
import com.cyrara.app.view.my_travelers.fragments.TravelerDetailsFragment
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightBankTransferFragment
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment

/**
 * Both constructor values are read on every emission; index must match target's class, because
 * each branch casts target to one specific fragment type.
 */
class BaseFragmentObserver(val target: BaseFragment, val index: Int) : Observer<Any?> {
    /**
     * raw is the value the observed LiveData emitted. Nullable casts such as DataState? let a null
     * emission reach the handler, but a non-null value of another type throws.
     */
    override fun onChanged(raw: Any?) {
        // Each index selects exactly one branch. The fragment is passed explicitly because the
        // handlers are called on the class, not on the instance.
        when (index) {
            0 -> ResetPasswordLinkSendMessageFragment.handleSendState(target as ResetPasswordLinkSendMessageFragment, raw as DataState?)
            1 -> CreateAccountFragment.handleSignupState(target as CreateAccountFragment, raw as DataState?)
            // Any Discount emission, including null, triggers a price summary refresh that reads
            // the fragment's own state.
            2 -> {
                val b = target as BusSelectPointFragment
                // The cast still checks the value: a non-null emission that is not a Discount
                // throws before the refresh runs.
                val it = raw as Discount?
                b.refreshPriceSummary()
            }
            3 -> FlightReviewFragment.onBookingStateChanged(target as FlightReviewFragment, raw as DataState?)
            4 -> PaxFormFragment.onTravelersLoaded(target as PaxFormFragment, raw as DataState?)
            5 -> ProfileFragment.onAccountResult(target as ProfileFragment, raw as UserAccountResult?)
            // The value is cast to ArrayList<*>, so only the container class is checked at
            // runtime; element types are left to the handler.
            6 -> HotelFareSummaryFragment.handleTravelerList(target as HotelFareSummaryFragment, raw as ArrayList<*>?)
            7 -> HotelReviewFragment.onInsuranceListChanged(target as HotelReviewFragment, raw as ArrayList<*>?)
            // Index 8 reacts to any Boolean emission, whether true, false or null, by running the
            // tiers observation on the fragment again.
            8 -> {
                val b = target as LoyaltyProgramTiersListFragment
                val it = raw as Boolean?
                LoyaltyProgramTiersListFragment.observeTiers(b)
            }
            9 -> PtrOfflineCancellationForm.handleMakeQuoteState(target as PtrOfflineCancellationForm, raw as DataState?)
            10 -> TravelerDetailsFragment.handleDataState(target as TravelerDetailsFragment, raw as DataState?)
            11 -> CardPaymentFragment.handleDiscountResult(target as CardPaymentFragment, raw as Discount?)
            12 -> FlightBankTransferFragment.onUploadStateChanged(target as FlightBankTransferFragment, raw as DataState?)
            13 -> FlightJazzCashFragment.onInvoiceUpdated(target as FlightJazzCashFragment, raw as DataState?)
            14 -> {
                val b = target as NetBankingFragment
                // As with index 2, any Discount emission, including null, leads to the same price
                // refresh on the fragment.
                val it = raw as Discount?
                NetBankingFragment.onPriceRefreshRequested(b)
            }
            15 -> HotelCardPaymentFragment.onLoadingStateChanged(target as HotelCardPaymentFragment, raw as Boolean?)
            16 -> HotelMobileBankingFragment.onTransactionStateChanged(target as HotelMobileBankingFragment, raw as DataState?)
            17 -> {
                val b = target as HotelPayInCashFragment
                // Any Discount emission, including null, leads to the same price view update on
                // the fragment.
                val it = raw as Discount?
                HotelPayInCashFragment.updatePriceView(b)
            }
            // Index 18 is the highest explicit case; every other value, including negatives and
            // anything above 18, falls through to the city picker branch.
            18 -> HotelPaymentHomeFragment.updateBusRouteHeader(target as HotelPaymentHomeFragment, raw as BusSearchRequest?)
            else -> HotelCityPickerFragment.handleCityState(target as HotelCityPickerFragment, raw as DataState?)
        }
    }
}
