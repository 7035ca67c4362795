/*
 * Holds the views of the baggage protection section, each found once by findViewById when the
 * binding is built. inflate creates the section detached, adds it to parent only when asked, and
 * goes through bind. bind just casts the root and constructs the binding. No lookup result is
 * checked, so each ID must exist in the layout for its field to be non-null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/**
 * Lost-baggage protection section of the flight review screen (FragmentFlightReviewBinding.baggageProtectionLayout).
 */
public final class BaggageProtectionLayoutBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout clHeader;
    @NonNull public final ImageView ivExpand;
    @NonNull public final View divider;
    @NonNull public final TextView tvDescription;
    @NonNull public final RecyclerView rvBaggageBenefits;
    @NonNull public final RadioGroup rgBaggageProtection;
    @NonNull public final ImageView ivBdtIconBaggage;
    @NonNull public final TextView tvBdtBaggage;
    @NonNull public final TextView tvBaggageProtectionAmount;
    @NonNull public final TextView tvNoOfTravelerBaggage;
    @NonNull public final TextView tvTermsCondition;

    /**
     * Searching from rootView means both the root and its descendants can match, so common IDs
     * such as divider or clHeader are only looked for inside this section.
     */
    private BaggageProtectionLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        clHeader = rootView.findViewById(R.id.clHeader);
        ivExpand = rootView.findViewById(R.id.ivExpand);
        divider = rootView.findViewById(R.id.divider);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        rvBaggageBenefits = rootView.findViewById(R.id.rvBaggageBenefits);
        rgBaggageProtection = rootView.findViewById(R.id.rgBaggageProtection);
        ivBdtIconBaggage = rootView.findViewById(R.id.ivBdtIconBaggage);
        tvBdtBaggage = rootView.findViewById(R.id.tvBdtBaggage);
        tvBaggageProtectionAmount = rootView.findViewById(R.id.tvBaggageProtectionAmount);
        tvNoOfTravelerBaggage = rootView.findViewById(R.id.tvNoOfTravelerBaggage);
        tvTermsCondition = rootView.findViewById(R.id.tvTermsCondition);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaggageProtectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.baggage_protection_layout, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BaggageProtectionLayoutBinding bind(@NonNull View rootView) {
        // bind also accepts a view that was inflated elsewhere, but the cast requires that root to
        // be a ConstraintLayout and otherwise throws ClassCastException.
        return new BaggageProtectionLayoutBinding((ConstraintLayout) rootView);
    }
}
