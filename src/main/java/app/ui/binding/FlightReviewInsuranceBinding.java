/*
 * Exposes the views of an already built travel insurance section as typed fields, so callers do
 * not look them up by id. Either inflate builds the tree from its layout, optionally adds it to a
 * parent and hands it to bind, or bind is called on an existing root, as
 * FragmentFlightReviewBinding does with its insuranceLayout child. The private constructor
 * resolves every field once by searching only inside this section's root. Ids such as clHeader,
 * tvCurrency or tvPrice also occur in the refund section, and each still resolves to this
 * section's own view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/**
 * Travel insurance section of the flight review screen (FragmentFlightReviewBinding.insuranceLayout).
 */
public final class FlightReviewInsuranceBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clHeader;
    @NonNull public final ImageView ivSelectionIndicator;
    @NonNull public final ImageView ivArrow;
    @NonNull public final TextView tvStartingFrom;
    @NonNull public final TextView tvCurrency;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvPerTraveler;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final RecyclerView rvCauses;
    @NonNull public final RecyclerView rvOptions;
    @NonNull public final TextView tvPolicy;

    /**
     * findViewById checks this root and its descendants and returns the first view with the id, so
     * a view placed in a sibling section is never reached. Each result is stored exactly as
     * returned.
     */
    private FlightReviewInsuranceBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clHeader = rootView.findViewById(R.id.clHeader);
        ivSelectionIndicator = rootView.findViewById(R.id.ivSelectionIndicator);
        ivArrow = rootView.findViewById(R.id.ivArrow);
        tvStartingFrom = rootView.findViewById(R.id.tvStartingFrom);
        tvCurrency = rootView.findViewById(R.id.tvCurrency);
        tvPrice = rootView.findViewById(R.id.tvPrice);
        tvPerTraveler = rootView.findViewById(R.id.tvPerTraveler);
        clContent = rootView.findViewById(R.id.clContent);
        rvCauses = rootView.findViewById(R.id.rvCauses);
        rvOptions = rootView.findViewById(R.id.rvOptions);
        tvPolicy = rootView.findViewById(R.id.tvPolicy);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightReviewInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false lets a non-null parent supply layout params for the root
        // without adding it to that parent. When attachToParent is true the next line adds the
        // root explicitly, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_flight_review_insurance, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlightReviewInsuranceBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout; a root of any other view
        // type throws ClassCastException before any field is set.
        return new FlightReviewInsuranceBinding((ConstraintLayout) rootView);
    }
}
