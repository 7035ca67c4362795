/*
 * Forwards each emitted value to one method of one fragment, chosen by the fragId fixed at
 * construction. Each id casts the fragment to one screen type and the value to the type that
 * screen expects, so a mismatched pairing throws ClassCastException on the first emission. Ids 0,
 * 13 and 16 ignore the value and only trigger a refresh. Branch 17 and the default branch accept
 * null. Every other branch casts to a non-null type, so a null emission throws there.
 */
package app.view.handlers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchResultFragment
import com.cyrara.app.view.flight.fragments.RewardCouponVerificationDialogFragment
import com.cyrara.app.view.home.fragments.HomeFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment
import com.cyrara.app.view.hotel.detail.fragments.HotelReviewFragment
import com.cyrara.app.view.hotel.detail.fragments.RoomDetailFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramHistoryFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.MobileBankingFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelNetBankingFragment
import com.cyrara.app.view.payment_hotel.HotelPaymentHomeFragment
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams

/**
 * Neither field changes, so a given instance always drives the same fragment method; each fragment
 * and handler pairing needs its own observer.
 */
class FragmentResultObserver(val fragment: Fragment, val fragId: Int) : Observer<Any> {


    /**
     * The casts in the branches are the only type check on value, and a wrong type has no
     * fallback.
     */
    override fun onChanged(value: Any?) {

        // Any fragId outside 0 to 17, negatives included, falls to the default branch for
        // HotelPaymentHomeFragment, which takes a nullable Boolean.
        when (fragId) {
            // Ids 0, 13 and 16 never read value, so every emission, null included, just triggers a
            // refresh.
            0 -> (fragment as BusReviewFragment).also { frag ->
                frag.updatePriceSummary()
            }
            // Ids 1, 4, 9, 10 and 11 all expect a DataState and differ only in the screen and
            // handler that receive it.
            1 -> (fragment as BusSearchResultFragment).also { frag ->
                val reference = value as DataState
                frag.handleLoadingState(reference)

            }
            // Ids 2, 14 and 15 take a non-null Discount, while id 17 takes the same type as
            // nullable.
            2 -> (fragment as FlightReviewFragment).also { frag ->
                val reference = value as Discount
                frag.onDiscountSelected(reference)
            }
            3 -> (fragment as FlightSearchResultFragment).also { frag ->
                val reference = value as SearchParams
                frag.updateSearchParams(reference)
            }
            4 -> (fragment as RewardCouponVerificationDialogFragment).also { frag ->
                val reference = value as DataState
                frag.handleFlightNumberState(reference)
            }
            // ArrayList<*> checks only the container, not the elements, so the element types are
            // left to the fragment method.
            5 -> (fragment as HomeFragment).also { frag ->
                val reference = value as ArrayList<*>
                frag.handleFeatureList(reference)
            }
            6 -> (fragment as HotelDetailFragment).also { frag ->
                val reference = value as DatePickerParams
                frag.updateDateText(reference)
            }

            7 -> (fragment as HotelReviewFragment).also { frag ->
                val reference = value as AddOnInsuranceResult
                frag.onInsuranceSelected(reference)
            }
            8 -> (fragment as RoomDetailFragment).also { frag ->
                val reference = value as ArrayList<*>
                frag.updatePriceSummary(reference)
            }
            9 -> (fragment as HotelSearchResultFragment).also { frag ->
                val reference = value as DataState
                frag.handleFilterResult(reference)
            }
            10 -> (fragment as LoyaltyProgramHistoryFragment).also { frag ->
                val reference = value as DataState
                frag.handleHistoryState(reference)
            }
            11 -> (fragment as BookingDetailFragment).also { frag ->
                val reference = value as DataState
                frag.handlePtrServiceState(reference)
            }
            // Id 12 is the only branch that receives a single invoice model instead of a state
            // wrapper or a discount.
            12 -> (fragment as BookingDetailHotelFragment).also { frag ->
                val reference = value as BookingInvoiceDetailById
                frag.bindInvoiceDetails(reference)
            }
            13 -> (fragment as FlightDiscountValidationFragment).also { frag ->
                frag.onDealsRefreshed()
            }
            14 -> (fragment as MobileBankingFragment).also { frag ->
                val reference = value as Discount
                frag.onDiscountChanged(reference)
            }
            15 -> (fragment as PayInCashFragment).also { frag ->
                val reference = value as Discount
                frag.onDiscountChanged(reference)
            }
            16 -> (fragment as HotelCardPaymentFragment).also { frag ->
                frag.refreshPrices()
            }
            // This branch and the default are the only ones with nullable casts, so a null
            // emission reaches the fragment instead of throwing.
            17 -> (fragment as HotelNetBankingFragment).also { frag ->
                val reference = value as Discount?
                frag.onDiscountChanged(reference)
            }
            else -> (fragment as HotelPaymentHomeFragment).also { frag ->
                val reference = value as Boolean?
                frag.onLoadingChanged(reference)
            }


        }
    }
}
