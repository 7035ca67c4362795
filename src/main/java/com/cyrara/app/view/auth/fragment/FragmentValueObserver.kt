/*
 * Forwards each value this androidx Observer receives to the screen handler picked by the index
 * fixed at construction, along with the target that handler acts on. Most branches cast target to
 * a screen class and value to the handler's parameter type, then call a static method on that
 * class. Indexes 2, 3, 15 and 18 pass only the target. Index 1 formats a date into two texts on a
 * list screen binding. A target or value whose type does not match its index throws a
 * ClassCastException on delivery.
 */
package com.cyrara.app.view.auth.fragment

import androidx.lifecycle.Observer
import app.ui.binding.ListScreenBinding
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.view.flight.fragments.FlightFilterFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.flight.fragments.PaxFormFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.home.fragments.ProfileFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelGuestReviewFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailBusFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.my_bookings.detail.fragments.PtrOnlineCancellationForm
import com.cyrara.app.view.payment.CardPaymentFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.FlightJazzCashFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment_hotel.HotelEmiFragment
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentCompletionFragment
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment
import org.threeten.bp.LocalDate

/**
 * Indexes 0 through 20 each have their own branch, and any other index, negatives included, falls
 * to the last one, which expects a Discount.
 */
class FragmentValueObserver(val target: Any, val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Wherever a branch casts value to a non-null type, a null value throws. The four
        // target-only branches never read value.
        when (index) {
            0 -> LoginFragment.handleLoginResult(target as LoginFragment, value as DataState<*>)
            // The same LocalDate fills both texts: headerText through shortDateFormat and
            // titleText through dayNameFormat. The second call relies on value already being
            // smart-cast to LocalDate by the first.
            1 -> with(target as ListScreenBinding) {
                headerText.text = DateFormats.shortDateFormat.format(value as LocalDate)
                titleText.text = DateFormats.dayNameFormat.format(value)
            }
            2 -> FlightFilterFragment.onViewModelReset(target as FlightFilterFragment)
            3 -> FlightReviewFragment.onLoyaltyChanged(target as FlightReviewFragment)
            4 -> FlightSearchFragment.bindToAirport(target as FlightSearchFragment, value as Airport)
            // Here value is cast to the read-only List rather than ArrayList, so any List
            // implementation passes.
            5 -> PaxFormFragment.onCountryListLoaded(target as PaxFormFragment, value as List<*>)
            6 -> HomeActivity.onRegionChanged(target as HomeActivity, value as Region)
            7 -> ProfileFragment.onLogoutState(target as ProfileFragment, value as DataState<*>)
            8 -> HotelDetailFragment.updateOriginalPrice(target as HotelDetailFragment, value as Discount)
            9 -> HotelGuestReviewFragment.onReviewsChanged(target as HotelGuestReviewFragment, value as ArrayList<*>)
            10 -> BookingDetailBusFragment.handleCancelState(target as BookingDetailBusFragment, value as DataState<*>)
            11 -> BookingDetailHotelFragment.handleInvoiceState(target as BookingDetailHotelFragment, value as DataState<*>)
            12 -> PtrOnlineCancellationForm.observeMakeQuoteResult(target as PtrOnlineCancellationForm, value as DataState<*>)
            13 -> CardPaymentFragment.handlePaymentState(target as CardPaymentFragment, value as DataState<*>)
            14 -> FlightDiscountValidationFragment.onCouponSelected(target as FlightDiscountValidationFragment, value as Discount)
            // This branch calls onBackPressed on the fragment whenever the observed value changes,
            // whatever that value is.
            15 -> FlightJazzCashFragment.onBackPressed(target as FlightJazzCashFragment)
            16 -> PayInCashFragment.onHolidayStateChanged(target as PayInCashFragment, value as DataState<*>)
            17 -> PaymentHomeFragment.handleLiveData(target as PaymentHomeFragment, value as ArrayList<*>)
            18 -> HotelEmiFragment.refreshEmiTotals(target as HotelEmiFragment)
            19 -> HotelMobileBankingFragment.onDiscountListLoaded(target as HotelMobileBankingFragment, value as DataState<*>)
            20 -> HotelPaymentCompletionFragment.onRatingStateChanged(target as HotelPaymentCompletionFragment, value as DataState<*>)
            else -> InternationalPaymentFragment.handleAppliedDiscount(target as InternationalPaymentFragment, value as Discount)
        }
    }
}
