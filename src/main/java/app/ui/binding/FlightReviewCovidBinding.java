/*
 * Holds five views of a ConstraintLayout section, found by ID in the constructor once bind has
 * cast the root. inflate creates the root and then goes through bind.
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
 * Covid test add-on section of the flight review screen (FragmentFlightReviewBinding.covidLayout).
 */
public final class FlightReviewCovidBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clHeader;
    @NonNull public final ImageButton ibArrow;
    @NonNull public final View divider;
    @NonNull public final TextView tvDescription;
    @NonNull public final RecyclerView rvCovidAddOns;

    /**
     * Private; no lookup is checked, so a missing ID leaves its field null.
     */
    private FlightReviewCovidBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clHeader = rootView.findViewById(R.id.clHeader);
        ibArrow = rootView.findViewById(R.id.ibArrow);
        divider = rootView.findViewById(R.id.divider);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        rvCovidAddOns = rootView.findViewById(R.id.rvCovidAddOns);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightReviewCovidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added to parent afterwards only when asked; attachToParent true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_flight_review_covid, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlightReviewCovidBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new FlightReviewCovidBinding((ConstraintLayout) rootView);
    }
}
