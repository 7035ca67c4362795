/*
 * Routes each value that this androidx Observer receives to one screen's handler, picked by the
 * integer code given at construction. target and code stay fixed for the life of the instance.
 * onChanged casts target, and for every code but 6 also value, to the types that code expects,
 * then calls a static handler on that screen's class. Code 7 is the exception: it writes room and
 * guest counts straight into a binding's labels. If target or value has the wrong type for its
 * code, the cast throws a ClassCastException when the value arrives.
 */
package com.cyrara.app.view.auth.fragment

import androidx.lifecycle.Observer
import app.ui.binding.CoordinatorBinding
import pricing.RoomPriceCalculator
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.home.fragments.ProfileFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailBusFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment

/**
 * target is the screen or binding the handler acts on. Codes 0 through 14 each have their own
 * branch, and any other code, negatives included, falls to the last branch, which expects an
 * InternationalPaymentFragment and a DataState.
 */
class FragmentEventObserver(val target: Any, val code: Int) : Observer<Any?> {

    /**
     * Branches that cast value to a non-null type throw when value is null. Code 6 never reads
     * value, and code 7 casts it as nullable.
     */
    override fun onChanged(value: Any?) {
        when (code) {
            0 -> LoginFragment.onLoginStateChanged(target as LoginFragment, value as DataState<*>)
            1 -> BusReviewFragment.onCoachDetailLoaded(target as BusReviewFragment, value as CoachDetailResult)
            2 -> BusSearchResultFragment.handleSearchState(target as BusSearchResultFragment, value as DataState<*>)
            3 -> FlightResultDetailFragment.onReturnDiscountChanged(target as FlightResultDetailFragment, value as Discount)
            4 -> FlightReviewFragment.onLabelChanged(target as FlightReviewFragment, value as String)
            5 -> FlightSearchFragment.updateMultiCityList(target as FlightSearchFragment, value as ArrayList<*>)
            6 -> ProfileFragment.onInternetChanged(target as ProfileFragment)
            // A null value skips the update and leaves both labels as they were. Otherwise the
            // pair from countRoomsAndTotal fills them, first as rooms and second as guests, so a
            // pair of 2 and 5 shows "2 Rooms" and "5 Guests".
            7 -> (value as HotelRoomPickerParams?)?.let {
                // After the first cast, target stays smart-cast to CoordinatorBinding, so the
                // guest label needs no second cast.
                val counts = RoomPriceCalculator.countRoomsAndTotal(it.paramsList)
                (target as CoordinatorBinding).footerLabel.text = "${counts.first} Rooms"
                (target).footerText.text = "${counts.second} Guests"
            }
            8 -> HotelSearchResultFragment.handleSearchResult(target as HotelSearchResultFragment, value as DataState<*>)
            9 -> BookingDetailBusFragment.handleDownloadState(target as BookingDetailBusFragment, value as DataState<*>)
            10 -> BookingDetailHotelFragment.handleVoucherDownloadState(target as BookingDetailHotelFragment, value as DataState<*>)
            11 -> FlightDiscountValidationFragment.onCouponsListChanged(target as FlightDiscountValidationFragment, value as ArrayList<*>)
            12 -> PayInCashFragment.onDiscountListChanged(target as PayInCashFragment, value as DataState<*>)
            13 -> PaymentHomeFragment.handleConvenienceCharges(target as PaymentHomeFragment, value as DataState<*>)
            14 -> HotelCardPaymentFragment.onInvoiceUpdated(target as HotelCardPaymentFragment, value as DataState<*>)
            else -> InternationalPaymentFragment.handleCurrencyConversion(target as InternationalPaymentFragment, value as DataState<*>)
        }
    }
}
