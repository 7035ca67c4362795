/*
 * Exposes the views of the refund protection section as typed fields: a header with icon and arrow
 * buttons, per-traveler price texts, and an expandable content area holding two lists and a policy
 * text. inflate builds the tree and passes it to bind, or bind wraps an existing root. The private
 * constructor fills every field by searching below that root only. This keeps ids shared with the
 * insurance section, such as rvOptions or tvPolicy, bound to this section's own views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/**
 * Refund protection section of the flight review screen (FragmentFlightReviewBinding.refundProtectionLayout).
 */
public final class FlightReviewRefundBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clHeader;
    @NonNull public final ImageButton ibIcon;
    @NonNull public final ImageButton ibArrow;
    @NonNull public final TextView tvCurrency;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvPerTraveler;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final RecyclerView rvReasons;
    @NonNull public final RecyclerView rvOptions;
    @NonNull public final TextView tvPolicy;

    /**
     * Each findViewById returns the first view with that id found in this root's subtree. Nothing
     * outside the section is searched, and each result is assigned without further checks.
     */
    private FlightReviewRefundBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clHeader = rootView.findViewById(R.id.clHeader);
        ibIcon = rootView.findViewById(R.id.ibIcon);
        ibArrow = rootView.findViewById(R.id.ibArrow);
        tvCurrency = rootView.findViewById(R.id.tvCurrency);
        tvPrice = rootView.findViewById(R.id.tvPrice);
        tvPerTraveler = rootView.findViewById(R.id.tvPerTraveler);
        clContent = rootView.findViewById(R.id.clContent);
        rvReasons = rootView.findViewById(R.id.rvReasons);
        rvOptions = rootView.findViewById(R.id.rvOptions);
        tvPolicy = rootView.findViewById(R.id.tvPolicy);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightReviewRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and added by hand only when attachToParent
        // is true. That branch calls addView on parent, so parent must be non-null then.
        View root = inflater.inflate(R.layout.layout_flight_review_refund, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlightReviewRefundBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new FlightReviewRefundBinding((ConstraintLayout) rootView);
    }
}
