/*
 * Passes each value this androidx Observer receives to a screen handler, chosen by the kind number
 * fixed at construction together with the target. Most branches cast target to a fragment or
 * activity and value to the type that handler takes, then call a static method on that class.
 * Kinds 1, 7 and 18 ignore value and only trigger a refresh on the target. Kind 13 writes room and
 * guest counts into a filter panel binding. A mismatch between kind and the actual target or value
 * type throws a ClassCastException when the value is delivered.
 */
package com.cyrara.app.view.auth.fragment

import androidx.lifecycle.Observer
import app.ui.binding.FilterPanelBinding
import pricing.RoomPriceCalculator
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.responses.flight.FlightFilterParams
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import com.cyrara.app.view.flight.fragments.FlightFilterFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.fragments.HomeFragment
import com.cyrara.app.view.home.fragments.ProfileFragment
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.hotel.detail.HotelListFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelGuestReviewFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramTiersListFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.my_bookings.detail.fragments.PtrOfflineChangeBookingForm
import com.cyrara.app.view.my_travelers.fragments.TravelerDetailsFragment
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentProcessingFragment

/**
 * Kinds 0 through 23 each have their own branch, and anything else, negatives included, lands on
 * the final branch, which expects value to be a Triple.
 */
class FragmentStateObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Casts to star-projected types such as DataState<*> or ArrayList<*> check only the outer
     * class at runtime, so wrong element types are not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Branches that cast value to a non-null type throw when value is null. Kinds 1, 7 and 18
        // never read value, and kind 13 casts it as nullable.
        when (kind) {
            0 -> LoginFragment.updateProgressVisibility(target as LoginFragment, value as DataState<*>)
            1 -> (target as BusSelectPointFragment).refreshPriceSummary()
            2 -> FlightFilterFragment.onFilterParamsChanged(target as FlightFilterFragment, value as FlightFilterParams)
            3 -> FlightReviewFragment.onUserAccountLoaded(target as FlightReviewFragment, value as DataState<*>)
            4 -> FlightSearchFragment.applySearchTripCount(target as FlightSearchFragment, value as SearchParams)
            5 -> PaxFormFragment.onNationalitiesLoaded(target as PaxFormFragment, value as DataState<*>)
            6 -> HomeActivity.onUserAccountLoaded(target as HomeActivity, value as UserAccountResult)
            7 -> HomeFragment.refreshHomeSections(target as HomeFragment)
            8 -> ProfileFragment.onAccountState(target as ProfileFragment, value as DataState<*>)
            9 -> HotelDetailActivity.handleConvenienceFeeState(target as HotelDetailActivity, value as DataState<*>)
            10 -> HotelListFragment.updateRooms(target as HotelListFragment, value as ArrayList<*>)
            11 -> HotelDetailFragment.updatePriceSummary(target as HotelDetailFragment, value as ArrayList<*>)
            12 -> HotelGuestReviewFragment.onReviewStateChanged(target as HotelGuestReviewFragment, value as DataState<*>)
            // A null value leaves the panel untouched. Otherwise the pair from countRoomsAndTotal
            // is destructured, its first part labelled as rooms and its second as guests, so a
            // pair of 3 and 6 reads "3 Rooms" and "6 Guests".
            13 -> (value as HotelRoomPickerParams?)?.let {
                val (rooms, guests) = RoomPriceCalculator.countRoomsAndTotal(it.paramsList)
                (target as FilterPanelBinding).detailText.text = "$rooms Rooms"
                (target as FilterPanelBinding).statusText.text = "$guests Guests"
            }
            14 -> LoyaltyProgramTiersListFragment.renderTiersState(target as LoyaltyProgramTiersListFragment, value as DataState<*>)
            15 -> BookingDetailHotelFragment.handleBookingDetailState(target as BookingDetailHotelFragment, value as DataState<*>)
            16 -> PtrOfflineChangeBookingForm.handleMakeQuoteState(target as PtrOfflineChangeBookingForm, value as DataState<*>)
            // Unlike the other branches, this one casts value to Boolean, so a Boolean must be
            // delivered for this kind.
            17 -> TravelerDetailsFragment.handleInternetStatus(target as TravelerDetailsFragment, value as Boolean)
            18 -> CardPaymentFragment.refreshSummaryCallback(target as CardPaymentFragment)
            19 -> FlightJazzCashFragment.onDiscountChanged(target as FlightJazzCashFragment, value as Discount)
            20 -> NetBankingFragment.onPaymentStateChanged(target as NetBankingFragment, value as DataState<*>)
            21 -> PaymentHomeFragment.handlePaymentGateways(target as PaymentHomeFragment, value as DataState<*>)
            22 -> HotelMobileBankingFragment.onPaymentStatusChanged(target as HotelMobileBankingFragment, value as DataState<*>)
            // Kind 23 is the last explicit case, and every kind beyond it reaches the Triple
            // branch below.
            23 -> HotelPayInCashFragment.onPaymentStateChanged(target as HotelPayInCashFragment, value as DataState<*>)
            else -> HotelPaymentProcessingFragment.onPaymentResult(target as HotelPaymentProcessingFragment, value as Triple<*, *, *>)
        }
    }
}
