/*
 * Exposes the views of the review screen's price bar as typed fields: the discount block, the
 * currency and total amount texts, the traveler count and the next button. The fields are resolved
 * once by searching from this bar's own root. That root comes either from inflate or from the
 * priceLayout child that FragmentFlightReviewBinding hands to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cyrara.app.R;

/**
 * Price bar of the flight review screen (FragmentFlightReviewBinding.priceLayout): total, discount, book button.
 */
public final class FlightReviewPriceBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clDiscount;
    @NonNull public final TextView tvDiscount;
    @NonNull public final TextView tvCurrency;
    @NonNull public final TextView tvTotalAmount;
    @NonNull public final TextView tvTravelerCount;
    @NonNull public final Button btnNext;

    /**
     * tvTravelerCount is looked up here below the bar's root. FragmentFlightReviewBinding looks up
     * the same id from the whole screen, so the two fields can refer to different views.
     */
    private FlightReviewPriceBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clDiscount = rootView.findViewById(R.id.clDiscount);
        tvDiscount = rootView.findViewById(R.id.tvDiscount);
        tvCurrency = rootView.findViewById(R.id.tvCurrency);
        tvTotalAmount = rootView.findViewById(R.id.tvTotalAmount);
        tvTravelerCount = rootView.findViewById(R.id.tvTravelerCount);
        btnNext = rootView.findViewById(R.id.btnNext);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightReviewPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that a non-null parent only shapes the root's layout
        // params. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_flight_review_price, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlightReviewPriceBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the given root is a ConstraintLayout.
        return new FlightReviewPriceBinding((ConstraintLayout) rootView);
    }
}
