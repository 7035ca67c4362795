/*
 * Routes a LiveData value to one of twenty-three static handlers, selected by the constructor's
 * type code; the handlers cover fragments and HomeActivity. target is stored as Object because one
 * branch needs an activity rather than a fragment, and each case casts target and the emitted
 * value to the classes its handler takes. Codes 0 to 21 map one to one, and every other code goes
 * to the CityPickerFragment branch. These codes are independent of FragmentTypeObserver's: code 6
 * binds an Airport there but applies DatePickerParams here.
 */
package com.cyrara.app.view.auth.fragment;

import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.bodies.flight.SearchParams;
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody;
import com.cyrara.app.data.models.responses.bus.BusSearchRequest;
import com.cyrara.app.view.bus.fragments.BusReviewFragment;
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment;
import com.cyrara.app.view.emergency_contacts.fragments.EmergencyContactEditFragment;
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment;
import com.cyrara.app.view.flight.fragments.FlightReviewFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchFragment;
import com.cyrara.app.view.flight.fragments.PaxFormFragment;
import com.cyrara.app.view.home.HomeActivity;
import com.cyrara.app.view.home.fragments.HomeFragment;
import com.cyrara.app.view.hotel.detail.fragments.HotelDetailFragment;
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailBusFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.PtrOnlineCancellationForm;
import com.cyrara.app.view.payment.FlightDiscountValidationFragment;
import com.cyrara.app.view.payment.FlightJazzCashFragment;
import com.cyrara.app.view.payment.PaymentHomeFragment;
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment;
import com.cyrara.app.view.payment_hotel.HotelEmiFragment;
import com.cyrara.app.view.payment_hotel.HotelMobileBankingFragment;
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment;
import com.cyrara.app.view.pickers.flight.city_picker.CityPickerFragment;
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams;

import java.util.List;

/**
 * LiveData observer shared by several screens.
 * Each instance delegates to a specific static handler chosen by [type].
 */
public final class MultiTypeObserver implements Observer {
    /**
     * Fixed for the life of the observer. A mismatch between this code and target's class shows up
     * only as a ClassCastException on the first emitted value, not at construction.
     */
    public final int type;

    /**
     * Target instance. Cast to the matching class based on type.
     */
    public final Object target;

    /**
     * Takes target first and type second. Nothing here checks that the two belong together.
     */
    public MultiTypeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onChanged(Object i) {
        // Null values pass the reference casts unchanged, so each handler receives null when the
        // LiveData holds null.
        switch (type) {
            case 0:
                // LoginFragment::handleSocialAuthResult
                LoginFragment.handleSocialAuthResult((LoginFragment) target, (DataState) i);
                break;
            // Ten branches (1, 3, 5, 9, 12, 13, 14, 16, 19 and 21) take a DataState, so the
            // value's class cannot tell which handler runs; only the type code does.
            case 1:
                // BusReviewFragment::onDiscountChanged
                BusReviewFragment.onDiscountChanged((BusReviewFragment) target, (DataState) i);
                break;
            case 2:
                // BusSearchResultFragment::handleSearchRequest
                BusSearchResultFragment.handleSearchRequest((BusSearchResultFragment) target, (BusSearchRequest) i);
                break;
            case 3:
                // EmergencyContactEditFragment::handleSaveState
                EmergencyContactEditFragment.handleSaveState((EmergencyContactEditFragment) target, (DataState) i);
                break;
            case 4:
                // FlightResultDetailFragment::onSearchParamsChanged
                FlightResultDetailFragment.onSearchParamsChanged((FlightResultDetailFragment) target, (SearchParams) i);
                break;
            case 5:
                // FlightReviewFragment::onDiscountListLoaded
                FlightReviewFragment.onDiscountListLoaded((FlightReviewFragment) target, (DataState) i);
                break;
            case 6:
                // FlightSearchFragment::applyDateParams
                FlightSearchFragment.applyDateParams((FlightSearchFragment) target, (DatePickerParams) i);
                break;
            case 7:
                // PaxFormFragment::onCountryListReady
                PaxFormFragment.onCountryListReady((PaxFormFragment) target, (List) i);
                break;
            case 8:
                // HomeActivity::refreshRegionUiListener
                HomeActivity.refreshRegionUiListener((HomeActivity) target);
                break;
            case 9:
                // HomeFragment::handleHotDealsState
                HomeFragment.handleHotDealsState((HomeFragment) target, (DataState) i);
                break;
            case 10:
                // HotelDetailFragment::updateDiscountPrice
                HotelDetailFragment.updateDiscountPrice((HotelDetailFragment) target, (Discount) i);
                break;
            case 11:
                // HotelSearchResultFragment::updateLocationText
                HotelSearchResultFragment.updateLocationText((HotelSearchResultFragment) target, (HotelSearchBody) i);
                break;
            case 12:
                // BookingDetailBusFragment::handleBookingDetailState
                BookingDetailBusFragment.handleBookingDetailState((BookingDetailBusFragment) target, (DataState) i);
                break;
            case 13:
                // BookingDetailHotelFragment::handleTransactionsState
                BookingDetailHotelFragment.handleTransactionsState((BookingDetailHotelFragment) target, (DataState) i);
                break;
            case 14:
                // PtrOnlineCancellationForm::observeConfirmRejectResult
                PtrOnlineCancellationForm.observeConfirmRejectResult((PtrOnlineCancellationForm) target, (DataState) i);
                break;
            case 15:
                // FlightDiscountValidationFragment::onDealSelected
                FlightDiscountValidationFragment.onDealSelected((FlightDiscountValidationFragment) target, (Discount) i);
                break;
            case 16:
                // FlightJazzCashFragment::onTransactionState
                FlightJazzCashFragment.onTransactionState((FlightJazzCashFragment) target, (DataState) i);
                break;
            case 17:
                // PaymentHomeFragment::updateTitle
                PaymentHomeFragment.updateTitle((PaymentHomeFragment) target, (String) i);
                break;
            case 18:
                // HotelCardPaymentFragment::onPaymentTriggered
                HotelCardPaymentFragment.onPaymentTriggered((HotelCardPaymentFragment) target, (Boolean) i);
                break;
            case 19:
                // HotelEmiFragment::handleTransactionState
                HotelEmiFragment.handleTransactionState((HotelEmiFragment) target, (DataState) i);
                break;
            case 20:
                // HotelMobileBankingFragment::refreshDiscountState
                HotelMobileBankingFragment.refreshDiscountState((HotelMobileBankingFragment) target);
                break;
            case 21:
                // InternationalPaymentFragment::handleDiscountList
                InternationalPaymentFragment.handleDiscountList((InternationalPaymentFragment) target, (DataState) i);
                break;
            default:
                // CityPickerFragment::syncFromField
                CityPickerFragment.syncFromField((CityPickerFragment) target);
                break;
        }
    }
}
