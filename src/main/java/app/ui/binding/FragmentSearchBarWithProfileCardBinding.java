package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The flight discount check screen (R.layout.fragment_flight_discount_validation). Its fragment
 * inflates the layout and binds the content itself; rootView is that content's binding.
 */
public final class FragmentSearchBarWithProfileCardBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LayoutDiscountValidationBinding rootView;

    public final int kind;

    public FragmentSearchBarWithProfileCardBinding(@NonNull ConstraintLayout root,
            @NonNull LayoutDiscountValidationBinding rootView, int kind) {
        this.root = root;
        this.rootView = rootView;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
