/*
 * Dispatches a LiveData emission to one of many screen handlers, choosing the handler by an index
 * fixed at construction. target is typed Any, so it can be an activity or a view binding as well
 * as a fragment. Most branches cast the target and the value and pass them to a handler called on
 * the target's class. Index 12 instead writes the hotel search location straight into a
 * FilterPanelBinding's two text views. Only the constructor values are stored, and a wrong pairing
 * of index, target and value type shows up as a cast exception on the first emission.
 */
package com.cyrara.app.view.account_details.fragments

import androidx.lifecycle.Observer

import app.ui.binding.FilterPanelBinding

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.data.models.responses.bus.BusFilterResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult
import com.cyrara.app.view.bus.fragments.BusFilterFragment
import com.cyrara.app.view.bus.fragments.BusSearchFragment
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.fragments.OfferFragment
import com.cyrara.app.view.home.fragments.SpecialOfferDetailsFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.SelectHotelFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramRewardsFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingCancellationFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_travelers.fragments.TravelerAccountDetailsFragment
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightBankTransferFragment
import com.cyrara.app.view.payment.FlightInternationalPaymentFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment_hotel.BankTransferFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment

/**
 * index fixes both the class expected for target and the type expected for the emitted value. A
 * mismatched pair compiles, but throws once a value arrives.
 */
class FragmentCallbackObserver(val target: Any, val index: Int) : Observer<Any?> {
    override fun onChanged(raw: Any?) {
        // Indices 0 to 25 have explicit branches; any other index, including negatives, goes to
        // the HotelCityPickerFragment branch.
        when (index) {
            0 -> ChangePasswordSuccessFragment.onConnectionChanged(target as ChangePasswordSuccessFragment, raw as Boolean?)
            1 -> BusFilterFragment.applyFilterResult(target as BusFilterFragment, raw as BusFilterResult?)
            2 -> BusSearchFragment.updateToStations(target as BusSearchFragment, raw as DataState?)
            3 -> FlightFareSummaryFragment.onHotDealSelected(target as FlightFareSummaryFragment, raw as Discount?)
            4 -> FlightReviewFragment.onTripAddLoaded(target as FlightReviewFragment, raw as TripAddSearchItem?)
            5 -> HomeActivity.onLoggedInChanged(target as HomeActivity, raw as Boolean?)
            6 -> OfferFragment.handleDataState(target as OfferFragment, raw as DataState?)
            7 -> SpecialOfferDetailsFragment.bindOfferDetails(target as SpecialOfferDetailsFragment, raw as HomeSpecialOfferItem?)
            8 -> HotelDetailFragment.applySearchParams(target as HotelDetailFragment, raw as HotelSearchBody?)
            9 -> HotelFareSummaryFragment.handleRewardCoupons(target as HotelFareSummaryFragment, raw as Discount?)
            10 -> {
                // Index 10 refreshes the review price on every list emission, whatever the list
                // contains and including null.
                val b = target as HotelReviewFragment
                val list = raw as ArrayList<*>?
                HotelReviewFragment.refreshPrice(b)
            }
            11 -> SelectHotelFragment.autoProceedWhenAllRoomsSelected(target as SelectHotelFragment, raw as ArrayList<*>?)
            12 -> {
                // Index 12 targets a view binding rather than a screen, so this branch fills the
                // binding's text views itself instead of calling a handler.
                val b = target as FilterPanelBinding
                // This cast is non-null, so a null emission throws here, unlike the nullable casts
                // used in the other branches.
                val body = raw as HotelSearchBody
                // These defaults hold when locationObject is null or its type is none of the three
                // matched below. The title is the city and the subtitle the country, and both are
                // null when locationObject is null.
                var area = body.locationObject?.city
                var hint = body.locationObject?.country
                // The location type decides which fields fill the title and subtitle
                when (body.locationObject?.type) {
                    "city" -> { area = body.locationObject?.city; hint = body.locationObject?.country }
                    "area" -> { area = body.locationObject?.area.toString(); hint = body.locationObject?.city + ", " + body.locationObject?.country }
                    "hotel" -> { area = body.locationObject?.hotel.toString(); hint = body.locationObject?.city + ", " + body.locationObject?.country }
                }
                // Example: type "area" with area Gulberg, city Lahore and country Pakistan gives
                // the title Gulberg and the subtitle "Lahore, Pakistan". Type "city" gives Lahore
                // and Pakistan.
                b.countText.text = area
                // The subtitle is set in the same pass as the title, so both always describe the
                // same emission.
                b.hintText.text = hint
            }
            13 -> {
                val b = target as LoyaltyProgramRewardsFragment
                // Index 13 runs the rewards observation on the fragment again for any Boolean
                // emission, whether true, false or null.
                val it = raw as Boolean?
                LoyaltyProgramRewardsFragment.observeRewards(b)
            }
            14 -> BookingCancellationFragment.populateBusDetails(target as BookingCancellationFragment, raw as BusBookingDetailByIdResult?)
            // Only the List container is checked at runtime; because of type erasure, the element
            // types are not verified here.
            15 -> BookingDetailFragment.bindPaymentMethods(target as BookingDetailFragment, raw as List<*>?)
            16 -> TravelerAccountDetailsFragment.onInternetStatusChanged(target as TravelerAccountDetailsFragment, raw as Boolean?)
            17 -> CardPaymentFragment.handleInvoiceUpdate(target as CardPaymentFragment, raw as DataState?)
            18 -> {
                val b = target as FlightBankTransferFragment
                // Index 18 refreshes the bank transfer summary on every Discount emission, null
                // included. A non-null value that is not a Discount still throws at the cast.
                val it = raw as Discount?
                FlightBankTransferFragment.refreshSummaryCallback(b)
            }
            19 -> FlightInternationalPaymentFragment.onTransactionResult(target as FlightInternationalPaymentFragment, raw as DataState?)
            20 -> NetBankingFragment.onInvoiceUpdated(target as NetBankingFragment, raw as DataState?)
            21 -> BankTransferFragment.onImageUploadStateChanged(target as BankTransferFragment, raw as DataState?)
            22 -> HotelMobileBankingFragment.onDiscountChanged(target as HotelMobileBankingFragment, raw as Discount?)
            23 -> HotelPayInCashFragment.onInvoiceUpdated(target as HotelPayInCashFragment, raw as DataState?)
            24 -> HotelPaymentHomeFragment.onDroppingPointChanged(target as HotelPaymentHomeFragment, raw as DroppingPoint?)
            25 -> BankSelectFragment.handleFlightState(target as BankSelectFragment, raw as DataState?)
            else -> HotelCityPickerFragment.onConnectivityChanged(target as HotelCityPickerFragment, raw as Boolean?)
        }
    }
}
