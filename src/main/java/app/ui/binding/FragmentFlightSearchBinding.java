/*
 * Binds the flight search screen: trip type buttons, single-city and multi-city forms, origin,
 * destination, date and traveler pickers, and a deals area. Unlike the review section bindings,
 * bind checks each lookup and throws if a view is absent, so a constructed instance never holds a
 * null field. inflate always builds a detached tree and delegates to bind. The private constructor
 * only stores the views that bind has already found, in the same order as its parameter list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The flight search screen (R.layout.fragment_flight_search).
 */
public final class FragmentFlightSearchBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any kind of view carrying this id is accepted and no cast can fail
     * for it.
     */
    @NonNull
    public final View tripTypeGroup;

    @NonNull
    public final ConstraintLayout layoutSingleCity;

    @NonNull
    public final ConstraintLayout layoutMultiCity;

    /**
     * Found with a null check like every other field, so the multi-city list is always present in
     * the binding even when that form is not in use.
     */
    @NonNull
    public final RecyclerView rvMultiCity;

    /**
     * Both the return layout and the return date layout are required. bind throws if either id is
     * absent from the inflated tree.
     */
    @NonNull
    public final ConstraintLayout returnLayout;

    @NonNull
    public final ConstraintLayout returnDateLayout;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final ConstraintLayout layoutFrom;

    @NonNull
    public final MaterialButton btnSearch;

    @NonNull
    public final MaterialButton btnSearchFlight;

    @NonNull
    public final ConstraintLayout layoutTo;

    @NonNull
    public final ConstraintLayout layoutPassengers;

    @NonNull
    public final MaterialButton btnClearReturnDate;

    @NonNull
    public final MaterialButton btnAddCity;

    @NonNull
    public final MaterialButton btnSwap;

    @NonNull
    public final ConstraintLayout layoutTraveler;

    @NonNull
    public final ConstraintLayout layoutDepartureDate;

    @NonNull
    public final MaterialButton btnOneWay;

    @NonNull
    public final MaterialButton btnRoundTrip;

    @NonNull
    public final MaterialButton btnMultiCity;

    @NonNull
    public final AppCompatTextView tvFromAirportCode;

    @NonNull
    public final AppCompatTextView tvFromAirportName;

    @NonNull
    public final AppCompatTextView tvToAirportCode;

    @NonNull
    public final AppCompatTextView tvToAirportName;

    @NonNull
    public final AppCompatTextView tvDepartureDay;

    @NonNull
    public final AppCompatTextView tvDepartureMonth;

    @NonNull
    public final AppCompatTextView tvReturnDay;

    @NonNull
    public final AppCompatTextView tvReturnMonth;

    @NonNull
    public final AppCompatTextView tvTravelerCount;

    @NonNull
    public final AppCompatTextView tvCabinClass;

    @NonNull
    public final ConstraintLayout dealsLayout;

    @NonNull
    public final AppCompatTextView tvBanner;

    @NonNull
    public final RecyclerView rvFlightDeal;

    @NonNull
    public final AppCompatTextView tvHotDeals;

    /**
     * Stores the arguments unchanged. The constructor is private and is called only from bind,
     * after bind has confirmed that every argument is non-null.
     */
    private FragmentFlightSearchBinding(
            @NonNull ConstraintLayout rootView, @NonNull View tripTypeGroup, @NonNull ConstraintLayout
            layoutSingleCity, @NonNull ConstraintLayout layoutMultiCity, @NonNull RecyclerView
            rvMultiCity, @NonNull ConstraintLayout returnLayout, @NonNull ConstraintLayout
            returnDateLayout, @NonNull MaterialButton btnClose, @NonNull ConstraintLayout layoutFrom,
            @NonNull MaterialButton btnSearch, @NonNull MaterialButton btnSearchFlight, @NonNull
            ConstraintLayout layoutTo, @NonNull ConstraintLayout layoutPassengers, @NonNull
            MaterialButton btnClearReturnDate, @NonNull MaterialButton btnAddCity, @NonNull
            MaterialButton btnSwap, @NonNull ConstraintLayout layoutTraveler, @NonNull ConstraintLayout
            layoutDepartureDate, @NonNull MaterialButton btnOneWay, @NonNull MaterialButton
            btnRoundTrip, @NonNull MaterialButton btnMultiCity, @NonNull AppCompatTextView
            tvFromAirportCode, @NonNull AppCompatTextView tvFromAirportName, @NonNull AppCompatTextView
            tvToAirportCode, @NonNull AppCompatTextView tvToAirportName, @NonNull AppCompatTextView
            tvDepartureDay, @NonNull AppCompatTextView tvDepartureMonth, @NonNull AppCompatTextView
            tvReturnDay, @NonNull AppCompatTextView tvReturnMonth, @NonNull AppCompatTextView
            tvTravelerCount, @NonNull AppCompatTextView tvCabinClass, @NonNull ConstraintLayout
            dealsLayout, @NonNull AppCompatTextView tvBanner, @NonNull RecyclerView rvFlightDeal,
            @NonNull AppCompatTextView tvHotDeals) {
        this.rootView = rootView;
        this.tripTypeGroup = tripTypeGroup;
        this.layoutSingleCity = layoutSingleCity;
        this.layoutMultiCity = layoutMultiCity;
        this.rvMultiCity = rvMultiCity;
        this.returnLayout = returnLayout;
        this.returnDateLayout = returnDateLayout;
        this.btnClose = btnClose;
        this.layoutFrom = layoutFrom;
        this.btnSearch = btnSearch;
        this.btnSearchFlight = btnSearchFlight;
        this.layoutTo = layoutTo;
        this.layoutPassengers = layoutPassengers;
        this.btnClearReturnDate = btnClearReturnDate;
        this.btnAddCity = btnAddCity;
        this.btnSwap = btnSwap;
        this.layoutTraveler = layoutTraveler;
        this.layoutDepartureDate = layoutDepartureDate;
        this.btnOneWay = btnOneWay;
        this.btnRoundTrip = btnRoundTrip;
        this.btnMultiCity = btnMultiCity;
        this.tvFromAirportCode = tvFromAirportCode;
        this.tvFromAirportName = tvFromAirportName;
        this.tvToAirportCode = tvToAirportCode;
        this.tvToAirportName = tvToAirportName;
        this.tvDepartureDay = tvDepartureDay;
        this.tvDepartureMonth = tvDepartureMonth;
        this.tvReturnDay = tvReturnDay;
        this.tvReturnMonth = tvReturnMonth;
        this.tvTravelerCount = tvTravelerCount;
        this.tvCabinClass = tvCabinClass;
        this.dealsLayout = dealsLayout;
        this.tvBanner = tvBanner;
        this.rvFlightDeal = rvFlightDeal;
        this.tvHotDeals = tvHotDeals;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The public entry point always passes attachToParent false. The returned root is therefore
     * never added to parent, and the caller must add it, or return it from a fragment's view
     * creation.
     */
    @NonNull
    public static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The three-argument overload is private, so from outside it is reachable only through the
     * two-argument form. That form fixes attachToParent to false.
     */
    @NonNull
    private static FragmentFlightSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent here only provides layout params for the root, because attachToRoot is
        // false.
        View root = inflater.inflate(R.layout.fragment_flight_search, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each view below rootView with ViewBindings.findChildViewById, in a fixed order, and
     * stops at the first one that is absent. If all 34 are found it returns the new binding.
     * Otherwise control leaves the labeled block with id still holding the failed id, and the
     * method throws. The cast of rootView to ConstraintLayout happens only after every lookup has
     * succeeded.
     */
    @NonNull
    public static FragmentFlightSearchBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. It is what the error message reports
        // after a break.
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with a
        // single break. Only a complete set of views reaches the return statement inside the
        // block.
        missingId: {
            // id is assigned before each lookup so that, on failure, it names exactly that view.
            // For example, if btnSwap is missing, the first fourteen lookups succeed, id is
            // R.id.btnSwap when the break happens, and the message ends in id/btnSwap.
            id = R.id.tripTypeGroup;
            View tripTypeGroup = ViewBindings.findChildViewById(rootView, id);
            // A null result means the id does not occur below rootView. Breaking here skips every
            // later lookup, so only the first missing view is reported even if several are absent.
            if (tripTypeGroup == null) break missingId;
            id = R.id.layoutSingleCity;
            ConstraintLayout layoutSingleCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutSingleCity == null) break missingId;
            id = R.id.layoutMultiCity;
            ConstraintLayout layoutMultiCity = ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiCity == null) break missingId;
            id = R.id.rvMultiCity;
            RecyclerView rvMultiCity = ViewBindings.findChildViewById(rootView, id);
            if (rvMultiCity == null) break missingId;
            id = R.id.returnLayout;
            ConstraintLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
            if (returnLayout == null) break missingId;
            id = R.id.returnDateLayout;
            ConstraintLayout returnDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (returnDateLayout == null) break missingId;
            id = R.id.btnClose;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.layoutFrom;
            ConstraintLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
            if (layoutFrom == null) break missingId;
            id = R.id.btnSearch;
            MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) break missingId;
            id = R.id.btnSearchFlight;
            MaterialButton btnSearchFlight = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchFlight == null) break missingId;
            id = R.id.layoutTo;
            ConstraintLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTo == null) break missingId;
            id = R.id.layoutPassengers;
            ConstraintLayout layoutPassengers = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassengers == null) break missingId;
            id = R.id.btnClearReturnDate;
            MaterialButton btnClearReturnDate = ViewBindings.findChildViewById(rootView, id);
            if (btnClearReturnDate == null) break missingId;
            id = R.id.btnAddCity;
            MaterialButton btnAddCity = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCity == null) break missingId;
            id = R.id.btnSwap;
            MaterialButton btnSwap = ViewBindings.findChildViewById(rootView, id);
            if (btnSwap == null) break missingId;
            id = R.id.layoutTraveler;
            ConstraintLayout layoutTraveler = ViewBindings.findChildViewById(rootView, id);
            if (layoutTraveler == null) break missingId;
            id = R.id.layoutDepartureDate;
            ConstraintLayout layoutDepartureDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutDepartureDate == null) break missingId;
            // The three trip type buttons use snake_case ids such as btn_one_way, while their
            // fields are camelCase. The layout file must keep these exact id names.
            id = R.id.btn_one_way;
            MaterialButton btnOneWay = ViewBindings.findChildViewById(rootView, id);
            if (btnOneWay == null) break missingId;
            id = R.id.btn_round_trip;
            MaterialButton btnRoundTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnRoundTrip == null) break missingId;
            id = R.id.btn_multi_city;
            MaterialButton btnMultiCity = ViewBindings.findChildViewById(rootView, id);
            if (btnMultiCity == null) break missingId;
            id = R.id.tvFromAirportCode;
            AppCompatTextView tvFromAirportCode = ViewBindings.findChildViewById(rootView, id);
            if (tvFromAirportCode == null) break missingId;
            id = R.id.tvFromAirportName;
            AppCompatTextView tvFromAirportName = ViewBindings.findChildViewById(rootView, id);
            if (tvFromAirportName == null) break missingId;
            id = R.id.tvToAirportCode;
            AppCompatTextView tvToAirportCode = ViewBindings.findChildViewById(rootView, id);
            if (tvToAirportCode == null) break missingId;
            id = R.id.tvToAirportName;
            AppCompatTextView tvToAirportName = ViewBindings.findChildViewById(rootView, id);
            if (tvToAirportName == null) break missingId;
            id = R.id.tvDepartureDay;
            AppCompatTextView tvDepartureDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartureDay == null) break missingId;
            id = R.id.tvDepartureMonth;
            AppCompatTextView tvDepartureMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartureMonth == null) break missingId;
            id = R.id.tvReturnDay;
            AppCompatTextView tvReturnDay = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnDay == null) break missingId;
            id = R.id.tvReturnMonth;
            AppCompatTextView tvReturnMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnMonth == null) break missingId;
            id = R.id.tvTravelerCount;
            AppCompatTextView tvTravelerCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTravelerCount == null) break missingId;
            id = R.id.tvCabinClass;
            AppCompatTextView tvCabinClass = ViewBindings.findChildViewById(rootView, id);
            if (tvCabinClass == null) break missingId;
            id = R.id.dealsLayout;
            ConstraintLayout dealsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dealsLayout == null) break missingId;
            id = R.id.tvBanner;
            AppCompatTextView tvBanner = ViewBindings.findChildViewById(rootView, id);
            if (tvBanner == null) break missingId;
            id = R.id.rvFlightDeal;
            RecyclerView rvFlightDeal = ViewBindings.findChildViewById(rootView, id);
            if (rvFlightDeal == null) break missingId;
            id = R.id.tvHotDeals;
            AppCompatTextView tvHotDeals = ViewBindings.findChildViewById(rootView, id);
            if (tvHotDeals == null) break missingId;
            // Reached only after all checks have passed, so every argument is non-null. The root
            // is cast to ConstraintLayout here, and a different root type throws
            // ClassCastException.
            return new FragmentFlightSearchBinding(
                    (ConstraintLayout) rootView, tripTypeGroup, layoutSingleCity, layoutMultiCity,
                    rvMultiCity, returnLayout, returnDateLayout, btnClose, layoutFrom, btnSearch,
                    btnSearchFlight, layoutTo, layoutPassengers, btnClearReturnDate, btnAddCity,
                    btnSwap, layoutTraveler, layoutDepartureDate, btnOneWay, btnRoundTrip, btnMultiCity,
                    tvFromAirportCode, tvFromAirportName, tvToAirportCode, tvToAirportName,
                    tvDepartureDay, tvDepartureMonth, tvReturnDay, tvReturnMonth, tvTravelerCount,
                    tvCabinClass, dealsLayout, tvBanner, rvFlightDeal, tvHotDeals);
        }
        // getResourceName returns the fully qualified name in package:type/entry form, for example
        // a name ending in id/tvHotDeals. It throws Resources.NotFoundException if the id cannot
        // be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message names the missing view's
        // resource, not as a null field left for later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
