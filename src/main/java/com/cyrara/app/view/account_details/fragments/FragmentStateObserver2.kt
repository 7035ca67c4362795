/*
 * Forwards each LiveData emission to a handler chosen by the index given when the observer was
 * created, so one Observer class serves many fragments and one view binding. For most indices, the
 * target and the emitted value are cast to fixed types and passed to a handler called on the
 * target's class. Index 10 instead turns a hotel search Hit into display lines and writes them
 * into a FilterPanelBinding. No state is kept between emissions, and a target or value of the
 * wrong type for its index throws a ClassCastException.
 */
package com.cyrara.app.view.account_details.fragments

import androidx.lifecycle.Observer

import app.ui.binding.FilterPanelBinding

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.utils.getLocationDisplayLines
import com.cyrara.app.view.bus.fragments.BusSearchFragment
import com.cyrara.app.view.bus.fragments.BusSelectPointFragment
import com.cyrara.app.view.flight.fragments.FlightFareSummaryFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.home.fragments.PrivacyPolicyFragment
import com.cyrara.app.view.home.fragments.TermsAndConditionFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelFareSummaryFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramRewardsFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_bookings.detail.fragments.HotelBookingChangeFragment
import com.cyrara.app.view.my_travelers.fragments.TravelerAccountDetailsFragment
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightBankTransferFragment
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment.NetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelEmiFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.flight.bank_picker.BankSelectFragment
import com.cyrara.app.view.pickers.hotel.city_picker.HotelCityPickerFragment


/**
 * target is Any because branch 10 expects a FilterPanelBinding while the other branches expect
 * fragments.
 */
class FragmentStateObserver2(val target: Any, val index: Int) : Observer<Any?> {
    override fun onChanged(raw: Any?) {
        // Indices 0 to 23 have explicit branches; every other value, including negatives, is
        // routed to HotelCityPickerFragment.onCityStateChanged.
        when (index) {
            0 -> ResetPasswordLinkSendMessageFragment.handleResendChanged(target as ResetPasswordLinkSendMessageFragment, raw as Boolean?)
            1 -> BusSearchFragment.updateFromStations(target as BusSearchFragment, raw as DataState?)
            2 -> BusSelectPointFragment.onBookingStateChanged(target as BusSelectPointFragment, raw as DataState?)
            3 -> FlightFareSummaryFragment.onRewardCouponChanged(target as FlightFareSummaryFragment, raw as Discount?)
            // The cast to ArrayList<*> checks only the container class; the handler has to deal
            // with the element types.
            4 -> FlightReviewFragment.onAddOnListChanged(target as FlightReviewFragment, raw as ArrayList<*>?)
            5 -> PaxFormFragment.onImageUploaded(target as PaxFormFragment, raw as DataState?)
            6 -> PrivacyPolicyFragment.onInternetStatusChanged(target as PrivacyPolicyFragment, raw as Boolean?)
            7 -> TermsAndConditionFragment.onToggleChanged(target as TermsAndConditionFragment, raw as Boolean?)
            8 -> HotelFareSummaryFragment.handleRateOptions(target as HotelFareSummaryFragment, raw as ArrayList<*>?)
            9 -> HotelReviewFragment.onInsuranceResultChanged(target as HotelReviewFragment, raw as DataState?)
            10 -> {
                // Index 10 writes into a view binding instead of calling a fragment handler.
                val b = target as FilterPanelBinding
                val it = raw as Hit?
                if (it != null) {
                    // A null Hit skips this block, so both text views keep whatever they showed
                    // before.
                    val lines: ArrayList<String> = getLocationDisplayLines(it)
                    // Example: lines ["Lahore", "Punjab", "Pakistan"] give the title Lahore and
                    // the subtitle Pakistan, and the middle line is not shown. A one-line list
                    // shows that line in both views, and an empty list sets both texts to null.
                    b.countText.text = lines.firstOrNull()
                    b.hintText.text = lines.lastOrNull()
                }
            }
            11 -> LoyaltyProgramRewardsFragment.renderCouponTemplates(target as LoyaltyProgramRewardsFragment, raw as DataState?)
            12 -> BookingDetailFragment.handlePtrStatusState(target as BookingDetailFragment, raw as DataState?)
            13 -> HotelBookingChangeFragment.handleState(target as HotelBookingChangeFragment, raw as DataState?)
            14 -> TravelerAccountDetailsFragment.handleDataState(target as TravelerAccountDetailsFragment, raw as DataState?)
            // The card validation state, null included, is handed to the fragment unchanged; only
            // its type is checked here.
            15 -> CardPaymentFragment.handleCardValidationState(target as CardPaymentFragment, raw as DataState?)
            16 -> FlightBankTransferFragment.onPaymentStateChanged(target as FlightBankTransferFragment, raw as DataState?)
            17 -> FlightJazzCashFragment.onDiscountsLoaded(target as FlightJazzCashFragment, raw as DataState?)
            18 -> NetBankingFragment.onAppliedDiscountChanged(target as NetBankingFragment, raw as Discount?)
            19 -> HotelEmiFragment.handleDiscountList(target as HotelEmiFragment, raw as DataState?)
            20 -> HotelMobileBankingFragment.onInvoiceUpdated(target as HotelMobileBankingFragment, raw as DataState?)
            21 -> HotelPayInCashFragment.onDiscountChanged(target as HotelPayInCashFragment, raw as Discount?)
            22 -> HotelPaymentHomeFragment.onBoardingPointChanged(target as HotelPaymentHomeFragment, raw as BoardingPoint?)
            23 -> BankSelectFragment.handleHotelState(target as BankSelectFragment, raw as DataState?)
            else -> HotelCityPickerFragment.onCityStateChanged(target as HotelCityPickerFragment, raw as DataState?)
        }
    }
}
