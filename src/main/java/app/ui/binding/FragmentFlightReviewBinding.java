/*
 * Binds the whole flight review screen and groups its reusable sections into nested binding
 * objects. The constructor looks up the screen's own views directly from the root. For each
 * section it finds the section's container by id and passes it to that section's bind, so every
 * nested binding searches only its own subtree. A caller reaches, for example, the book button
 * through priceLayout.btnNext instead of through a flat field. inflate and bind are the two entry
 * points, and both go through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import bindings.BaggageProtectionLayoutBinding;
import com.cyrara.app.R;

/**
 * The flight review screen: itinerary, travellers, add-ons, loyalty points and the price bar.
 */
public final class FragmentFlightReviewBinding {
    /**
     * The screen's root is a LinearLayout. The cast in bind depends on this, unlike the section
     * roots, which are ConstraintLayouts.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTimer;
    @NonNull public final ContentLoadingProgressBar loadingBar;
    @NonNull public final LinearLayout llTestSignIn;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView tvFlightDetails;
    @NonNull public final RecyclerView rvFlights;
    @NonNull public final TextView tvTravelerCount;
    @NonNull public final RecyclerView rvTravelers;
    @NonNull public final TextView tvOffers;
    @NonNull public final TextView tvAddOns;
    @NonNull public final FlightReviewInsuranceBinding insuranceLayout;
    @NonNull public final FlightReviewRefundBinding refundProtectionLayout;
    @NonNull public final BaggageProtectionLayoutBinding baggageProtectionLayout;
    @NonNull public final FlightReviewTripAddBinding tripaddLayout;
    @NonNull public final FlightReviewCovidBinding covidLayout;
    @NonNull public final ConstraintLayout clLoyaltyPoints;
    @NonNull public final TextView tvLoyaltyPoints;
    @NonNull public final FlightReviewPriceBinding priceLayout;

    /**
     * Top-level fields are looked up from the full screen root with findViewById. For a given id,
     * the first match in a depth-first walk of the tree is returned.
     */
    private FragmentFlightReviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        tvTimer = rootView.findViewById(R.id.tvTimer);
        loadingBar = rootView.findViewById(R.id.loadingBar);
        llTestSignIn = rootView.findViewById(R.id.llTestSignIn);
        scrollView = rootView.findViewById(R.id.scrollView);
        tvFlightDetails = rootView.findViewById(R.id.tvFlightDetails);
        rvFlights = rootView.findViewById(R.id.rvFlights);
        // The price bar's own binding also looks up R.id.tvTravelerCount. Because this lookup
        // searches the whole screen, which view it returns depends on where that view and
        // priceLayout sit in the layout order.
        tvTravelerCount = rootView.findViewById(R.id.tvTravelerCount);
        rvTravelers = rootView.findViewById(R.id.rvTravelers);
        tvOffers = rootView.findViewById(R.id.tvOffers);
        tvAddOns = rootView.findViewById(R.id.tvAddOns);
        // The found container is wrapped by the section's bind, whose lookups then stay inside the
        // container. That is how each section's clHeader, tvCurrency or rvOptions field reaches
        // the section's own view despite the repeated ids.
        insuranceLayout = FlightReviewInsuranceBinding.bind(rootView.findViewById(R.id.insuranceLayout));
        refundProtectionLayout = FlightReviewRefundBinding.bind(rootView.findViewById(R.id.refundProtectionLayout));
        // This section's binding class comes from the separate bindings package, but it is wired
        // the same way: the container is located by id and passed to its bind.
        baggageProtectionLayout = BaggageProtectionLayoutBinding.bind(rootView.findViewById(R.id.baggageProtectionLayout));
        tripaddLayout = FlightReviewTripAddBinding.bind(rootView.findViewById(R.id.tripaddLayout));
        covidLayout = FlightReviewCovidBinding.bind(rootView.findViewById(R.id.covidLayout));
        clLoyaltyPoints = rootView.findViewById(R.id.clLoyaltyPoints);
        tvLoyaltyPoints = rootView.findViewById(R.id.tvLoyaltyPoints);
        // The price bar is bound last, after the loyalty views, but it is just another container
        // found by id. Its fields such as btnNext and tvTotalAmount are reached through this
        // nested binding.
        priceLayout = FlightReviewPriceBinding.bind(rootView.findViewById(R.id.priceLayout));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so a non-null parent only contributes layout params.
        // With attachToParent true, the next line needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_flight_review, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentFlightReviewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the inflated or given root is a LinearLayout.
        return new FragmentFlightReviewBinding((LinearLayout) rootView);
    }
}
