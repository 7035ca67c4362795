package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The loyalty rewards list: the list (firstView) and its shimmer (secondView).
 * LoyaltyProgramRewardsFragment looks them up itself and passes them in; kind is the layout variant
 * it passes.
 */
public final class FragmentLoyaltyProgramRedemptionListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    public final int kind;

    public FragmentLoyaltyProgramRedemptionListBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView, @NonNull View secondView, int kind) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
