/*
 * Exposes the add-on section's views as typed fields: a header with an arrow, an expanded
 * container with a product list, a select-all checkbox, and a terms text with its button. As in
 * the other review sections, inflate creates the tree and defers to bind, while bind accepts a
 * root that already exists. The constructor performs one subtree lookup per field, so clHeader and
 * ivArrow resolve to this section rather than to the insurance or refund headers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/**
 * TripAdd add-on section of the flight review screen (FragmentFlightReviewBinding.tripaddLayout).
 */
public final class FlightReviewTripAddBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clHeader;
    @NonNull public final ImageView ivArrow;
    @NonNull public final ConstraintLayout clExpandedViewTripadd;
    @NonNull public final RecyclerView rvProducts;
    @NonNull public final CheckBox cbSelectAll;
    @NonNull public final TextView tvTerms;
    @NonNull public final ImageButton ibTermsAndCons;

    /**
     * Lookups start at this section's root. findViewById returns the first match in its subtree,
     * and the value is kept as returned.
     */
    private FlightReviewTripAddBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clHeader = rootView.findViewById(R.id.clHeader);
        ivArrow = rootView.findViewById(R.id.ivArrow);
        clExpandedViewTripadd = rootView.findViewById(R.id.clExpandedViewTripadd);
        rvProducts = rootView.findViewById(R.id.rvProducts);
        cbSelectAll = rootView.findViewById(R.id.cbSelectAll);
        tvTerms = rootView.findViewById(R.id.tvTerms);
        ibTermsAndCons = rootView.findViewById(R.id.ibTermsAndCons);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightReviewTripAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater does not add the root itself. A true
        // attachToParent adds it on the next line and then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_flight_review_tripadd, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlightReviewTripAddBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the root view is not a ConstraintLayout.
        return new FlightReviewTripAddBinding((ConstraintLayout) rootView);
    }
}
