/*
 * Holds a label view and a value view under a ConstraintLayout root, built by one of two bind
 * methods that target different id pairs. bindPrimary expects labelView_0935 as a
 * LinearLayoutCompat and valueView as a text view. bindSecondary expects two text views,
 * valueView_0a8b and labelView_0b09. bindPrimary sets variant to 0, and bindSecondary, through the
 * three-argument constructor, always gets 3.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PairLabelBinding {

    private final ConstraintLayout root;

    /**
     * Typed as View because bindPrimary stores a LinearLayoutCompat here. Cast before calling any
     * text methods.
     */
    @NonNull
    public final View labelView;

    @NonNull
    public final View valueView;

    /** Indica qual construtor criou o binding. */
    public final int variant;

    /**
     * Public, so variant is whatever the caller passes. bindPrimary passes 0.
     */
    public PairLabelBinding(@NonNull ConstraintLayout root, @NonNull View labelView, @NonNull View valueView, int variant) {
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
        this.variant = variant;
    }

    /**
     * Takes the value before the label, the reverse of the field order. bindSecondary passes them
     * in that order.
     */
    public PairLabelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView valueView, @NonNull AppCompatTextView labelView) {
        this.variant = 3;
        this.root = root;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    @NonNull
    public static PairLabelBinding bindPrimary(@NonNull View root) {
        int id = R.id.labelView_0935;
        LinearLayoutCompat label = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.labelView_0935);
        if (label == null) {
            throw missingId(root, id);
        }
        id = R.id.valueView;
        AppCompatTextView value = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.valueView);
        if (value == null) {
            throw missingId(root, id);
        }

        // The cast requires the view given to bindPrimary to be a ConstraintLayout.
        return new PairLabelBinding((ConstraintLayout) root, label, value, 0);
    }

    @NonNull
    public static PairLabelBinding bindSecondary(@NonNull View root) {
        int id = R.id.valueView_0a8b;
        AppCompatTextView value = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.valueView_0a8b);
        if (value == null) {
            throw missingId(root, id);
        }
        id = R.id.labelView_0b09;
        AppCompatTextView label = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.labelView_0b09);
        if (label == null) {
            throw missingId(root, id);
        }

        // Here value is the valueView_0a8b text and label is labelView_0b09, matching the
        // constructor's parameter order.
        return new PairLabelBinding((ConstraintLayout) root, value, label);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    private static NullPointerException missingId(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
