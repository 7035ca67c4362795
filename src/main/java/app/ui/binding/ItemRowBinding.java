/*
 * Binds an already created row view in one of two shapes. bind expects a ConstraintLayout root
 * holding a divider and two text views. bindLinear expects a LinearLayoutCompat root holding a
 * divider container and one text view. Both store the root as a plain ViewGroup, and the typed
 * getters cast it back, throwing ClassCastException when the requested class differs from the
 * actual root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding {
    public final View dividerView;
    public final TextView labelView;
    public final View valueView;
    private final ViewGroup rootView;

    public ItemRowBinding(final ViewGroup rootView, final View dividerView, final TextView labelView,
                          final TextView valueView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id = R.id.dividerView_0341;
        final View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            id = R.id.labelView;
            final TextView labelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                id = R.id.valueView_0b6a;
                final TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (valueView != null) {
                    return new ItemRowBinding((ConstraintLayout) rootView, dividerView, labelView, valueView);
                }
            }
        }
        // id holds the first of the three ids whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRowBinding bindLinear(@NonNull View rootView) {
        int id = R.id.dividerView_05f1;
        final LinearLayoutCompat dividerView = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dividerView != null) {
            // The root is cast before the label lookup, so a root of another class fails with
            // ClassCastException even when the label is present.
            final LinearLayoutCompat rootLinear = (LinearLayoutCompat) rootView;
            id = R.id.labelView_0bfe;
            final AppCompatTextView labelView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
                return new ItemRowBinding(rootLinear, dividerView, rootLinear, labelView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Fills the same fields as the other constructor, but its parameter order puts valueView
     * before labelView.
     */
    public ItemRowBinding(final LinearLayoutCompat rootView, final LinearLayoutCompat dividerView,
                          final LinearLayoutCompat valueView, final AppCompatTextView labelView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    @NonNull
    public LinearLayoutCompat getLinearRootView() {
        // The cast runs on each call and only succeeds when the stored root is a
        // LinearLayoutCompat, as it is for instances from bindLinear.
        return (LinearLayoutCompat) rootView;
    }

    @NonNull
    public CardView getCardRootView() {
        return (CardView) rootView;
    }

    @NonNull
    public ConstraintLayout getConstraintRootView() {
        return (ConstraintLayout) rootView;
    }
}
