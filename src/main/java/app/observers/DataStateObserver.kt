/*
 * Routes each value a LiveData emits to one screen's handler, chosen by an integer fixed when the
 * observer is built. The constructor stores an untyped target and an index. onChanged switches on
 * that index, casts the target to the matching activity or fragment and the value to the type that
 * handler expects, then calls it. Indices 0 to 15 each pick one screen, and any other index falls
 * through to the international payment handler. A target or value of the wrong type makes the cast
 * throw ClassCastException when the value is delivered, not when the observer is built.
 */
package app.observers

import android.content.Intent
import androidx.lifecycle.Observer
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.responses.bus.Coach
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import com.cyrara.app.view.SplashActivity
import com.cyrara.app.view.app_update.AppUpdateDialogActivity
import com.cyrara.app.view.bus.fragments.BusReviewFragment
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment
import com.cyrara.app.view.emergency_contacts.fragments.EmergencyContactListFragment
import com.cyrara.app.view.flight.fragments.FlightReviewFragment
import com.cyrara.app.view.flight.fragments.FlightSearchFragment
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment
import com.cyrara.app.view.loyalty_program.fragments.LoyaltyProgramCouponCollectionDialogFragment
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailFlightFragmentExpanded
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment
import com.cyrara.app.view.my_bookings.fragments.MyBookingsFragment
import com.cyrara.app.view.payment.FlightDiscountValidationFragment
import com.cyrara.app.view.payment.PayInCashFragment
import com.cyrara.app.view.payment.PaymentHomeFragment
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment
import com.cyrara.app.view.payment_hotel.HotelJazzCashFragment
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

class DataStateObserver(target: Any, function_index: Int) : Observer<Any?> {
    /**
     * Held as Any so that one observer class can serve every screen; it is cast to a concrete type
     * only inside onChanged.
     */
    val target: Any = target
    /**
     * Must agree with the type of target: index 0 expects a SplashActivity, 3 an
     * EmergencyContactListFragment, and so on, and any value outside 0 to 15 expects an
     * InternationalPaymentFragment.
     */
    val function_index: Int = function_index
    /**
     * Only branch 0 casts to a nullable type; in every other branch a null value fails the cast
     * and throws.
     */
    override fun onChanged(it: Any?) {
        when (function_index) {
            0 -> {
                val target1 = target as SplashActivity
                val response = it as AppUpdater?
                val versionCode = "release"
                val DEFAULT_STATE = SplashActivity.DEFAULT_STATE
                // A null response skips the version check and goes straight to the next screen,
                // the same path taken when no update is needed.
                if (response != null) {
                    // Falls back to the current version code when the server value is missing or not a number
                    val intVal: Int = response.version?.toIntOrNull() ?: 184
                    // versionCode is the constant release, so only the numeric test decides. A
                    // server version of 190 passes 190 > 184 and opens the update dialog. A
                    // version of 184, a missing value or text such as 1.8 gives 184 and proceeds.
                    if (versionCode != "debug" && intVal > 184) {
                        val intent = Intent(target1, AppUpdateDialogActivity::class.java)
                        // The whole AppUpdater response goes to the dialog activity as an extra
                        // under this key, and it is read back there.
                        intent.putExtra("hsrtusrtyuhaergh", response)
                        target1.startActivity(intent)
                        target1.overridePendingTransition(2130771980, 0)
                    } else {
                        target1.proceedToNextScreen()
                    }
                } else {
                    target1.proceedToNextScreen()
                }
            }
            1 -> {
                val target2 = target as BusReviewFragment
                val resource = it as DataState
                BusReviewFragment.onCartResult(target2, resource)
            }
            2 -> {
                val target3 = target as BusSearchResultFragment
                // The cast to ArrayList<*> checks only the list type, because element types are
                // erased at runtime; a list of other elements passes here and fails only where the
                // handler reads a Coach.
                val it1 = it as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                BusSearchResultFragment.handleBusList(target3, it1 as ArrayList<Coach>)
            }
            3 -> {
                val target4 = target as EmergencyContactListFragment
                val resource = it as DataState
                target4.handleDataState(resource)
            }
            4 -> {
                val target5 = target as FlightReviewFragment
                val resource = it as DataState
                target5.onPriceCheckResponse(resource)
            }
            5 -> {
                val target6 = target as FlightSearchFragment
                val it2 = it as TravelerPickerParams
                target6.applyTravelerParams(it2)
            }
            6 -> {
                val target7 = target as HotelSearchResultFragment
                val updateState = it as DataState
                HotelSearchResultFragment.handleLoadMoreResult(target7, updateState)
            }
            7 -> {
                val target8 = target as LoyaltyProgramCouponCollectionDialogFragment
                val it3 = it as Boolean
                LoyaltyProgramCouponCollectionDialogFragment.observeRedeemState(target8)
            }
            8 -> {
                val target9 = target as BookingDetailFlightFragmentExpanded
                val searchParams = it as SearchParams
                target9.bindSearchParams(searchParams)
            }
            9 -> {
                val target10 = target as BookingDetailHotelFragment
                val it4 = it as DataState
                target10.handleTicketDownloadState(it4)
            }
            10 -> {
                val target11 = target as MyBookingsFragment
                val it5 = it as String
                MyBookingsFragment.onStatusChanged(target11, it5)
            }
            11 -> {
                val target12 = target as FlightDiscountValidationFragment
                val it6 = it as ArrayList<*>
                FlightDiscountValidationFragment.onCouponsState(target12)
            }
            12 -> {
                val target13 = target as PayInCashFragment
                // As in branch 2, only the List type is checked at runtime; the element cast is
                // unchecked.
                val list = it as List<*>
                @Suppress("UNCHECKED_CAST")
                target13.onPicAreaListChanged(list as List<PICAreaResultList>)
            }
            13 -> {
                val target14 = target as PaymentHomeFragment
                val discount = it as Discount
                PaymentHomeFragment.showSelectedDiscount(target14, discount)
            }
            14 -> {
                val target15 = target as HotelCardPaymentFragment
                val response = it as DataState
                target15.onBinValidated(response)
            }
            15 -> {
                val target16 = target as HotelJazzCashFragment
                val it7 = it as Boolean
                target16.observeLoading(it7)
            }
            else -> {
                // Reached for every index not listed above, including negative ones, so an
                // unmatched index is handled as the international payment case instead of being
                // rejected.
                val target17 = target as InternationalPaymentFragment
                val response = it as DataState
                InternationalPaymentFragment.handleTransactionResult(target17, response)
            }
        }
    }
}
