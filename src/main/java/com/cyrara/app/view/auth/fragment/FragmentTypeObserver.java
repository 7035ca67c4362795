/*
 * Routes a LiveData value to one of eighteen static fragment handlers, picked by the integer type
 * fixed at construction. One class serves many screens: the caller pairs a fragment with the type
 * code whose case casts that fragment and the emitted value to the classes the handler expects.
 * Types 0 through 16 each select one handler, and every other value, negative ones included, falls
 * to the HotelDatePickerFragment branch. The two final fields are the only state.
 */
package com.cyrara.app.view.auth.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.cyrara.app.data.models.DataState;
import com.cyrara.app.data.models.bodies.Discount;
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody;
import com.cyrara.app.data.models.responses.bus.BusSearchRequest;
import com.cyrara.app.data.models.responses.flight.Airport;
import com.cyrara.app.data.models.responses.flight.PaxItem;
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult;
import com.cyrara.app.view.bus.fragments.BusReviewFragment;
import com.cyrara.app.view.bus.fragments.BusSearchResultFragment;
import com.cyrara.app.view.emergency_contacts.fragments.EmergencyContactEditFragment;
import com.cyrara.app.view.flight.fragments.FlightResultDetailFragment;
import com.cyrara.app.view.flight.fragments.FlightReviewFragment;
import com.cyrara.app.view.flight.fragments.FlightSearchFragment;
import com.cyrara.app.view.hotel.search.fragments.HotelSearchResultFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailBusFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.BookingDetailHotelFragment;
import com.cyrara.app.view.my_bookings.detail.fragments.PtrOnlineCancellationForm;
import com.cyrara.app.view.payment.FlightDiscountValidationFragment;
import com.cyrara.app.view.payment.PayInCashFragment;
import com.cyrara.app.view.payment.PaymentHomeFragment;
import com.cyrara.app.view.payment_hotel.HotelCardPaymentFragment;
import com.cyrara.app.view.payment_hotel.InternationalPaymentFragment;
import com.cyrara.app.view.pickers.flight.city_picker.CityPickerFragment;
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams;
import com.cyrara.app.view.pickers.hotel.date_picker.HotelDatePickerFragment;

import java.util.List;

/**
 * LiveData observer shared by several fragments.
 * Each instance delegates to a specific static handler chosen by [type].
 */
public final class FragmentTypeObserver implements Observer {
    /**
     * Selects the switch branch in onChanged. It must match the runtime class of fragment and the
     * type the observed LiveData emits, or the casts throw ClassCastException when the first value
     * arrives.
     */
    public final int type;
    /**
     * Held as a plain Fragment and downcast per branch; type 6, for example, requires a
     * FlightSearchFragment.
     */
    public final Fragment fragment;

    public FragmentTypeObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object i) {
        // A null value passes every reference cast and reaches the handler as null. For type 0 the
        // Boolean is passed boxed and is not unboxed here.
        switch (type) {
            case 0:
                LoginFragment.navigateOnAdminSuccess((LoginFragment) fragment, (Boolean) i);
                break;
            case 1:
                // The value is cast to the raw List type, so its element type is not checked at
                // this point.
                BusReviewFragment.onPassengersLoaded((BusReviewFragment) fragment, (List) i);
                break;
            case 2:
                BusSearchResultFragment.handleRequestUpdate((BusSearchResultFragment) fragment, (BusSearchRequest) i);
                break;
            case 3:
                EmergencyContactEditFragment.populateFields((EmergencyContactEditFragment) fragment, (PaxItem) i);
                break;
            case 4:
                FlightResultDetailFragment.onOutboundDiscountChanged((FlightResultDetailFragment) fragment, (Discount) i);
                break;
            case 5:
                // Branches 5, 9, 10, 11, 12, 13 and 15 all take a DataState, so the value's class
                // alone does not decide which handler runs; only type does.
                FlightReviewFragment.onLoyaltyTiersLoaded((FlightReviewFragment) fragment, (DataState) i);
                break;
            case 6:
                FlightSearchFragment.bindFromAirport((FlightSearchFragment) fragment, (Airport) i);
                break;
            case 7:
                HotelSearchResultFragment.bindSearchBody((HotelSearchResultFragment) fragment, (HotelSearchBody) i);
                break;
            case 8:
                BookingDetailBusFragment.bindBookingDetail((BookingDetailBusFragment) fragment, (BusBookingDetailByIdResult) i);
                break;
            case 9:
                BookingDetailHotelFragment.handlePrimaryContactState((BookingDetailHotelFragment) fragment, (DataState) i);
                break;
            case 10:
                PtrOnlineCancellationForm.observeCancelResult((PtrOnlineCancellationForm) fragment, (DataState) i);
                break;
            case 11:
                FlightDiscountValidationFragment.onShimmerState((FlightDiscountValidationFragment) fragment, (DataState) i);
                break;
            case 12:
                PayInCashFragment.onAreaListChanged((PayInCashFragment) fragment, (DataState) i);
                break;
            case 13:
                PaymentHomeFragment.handleDiscountState((PaymentHomeFragment) fragment, (DataState) i);
                break;
            case 14:
                HotelCardPaymentFragment.onDiscountApplied((HotelCardPaymentFragment) fragment, (Discount) i);
                break;
            case 15:
                InternationalPaymentFragment.handleInvoiceUpdate((InternationalPaymentFragment) fragment, (DataState) i);
                break;
            case 16:
                // The emitted value is ignored here. The change itself triggers the handler, which
                // receives only the fragment.
                CityPickerFragment.syncToField((CityPickerFragment) fragment);
                break;
            default:
                // Reached for any type outside 0 to 16, so a mistyped code lands here and fails
                // the HotelDatePickerFragment cast unless the fragment is one.
                HotelDatePickerFragment.onDatePickerParams((HotelDatePickerFragment) fragment, (DatePickerParams) i);
                break;
        }
    }
}
