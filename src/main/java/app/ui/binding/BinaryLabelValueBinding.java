package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A popular filter row: the check box (labelView) and the count (valueView). PopularFilterAdapter
 * looks them up itself and passes them in; kind is the layout variant it passes.
 */
public final class BinaryLabelValueBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View labelView;

    @NonNull
    public final View valueView;

    public final int kind;

    public BinaryLabelValueBinding(@NonNull ConstraintLayout rootView, @NonNull View labelView, @NonNull View valueView, int kind) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.kind = kind;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
