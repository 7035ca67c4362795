/*
 * Inflates the two_labels layout and exposes its two text views as firstLabel and secondLabel;
 * inflate is the sole way to build one, and it throws naming the first of the two views it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoLabelsBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from textViewConfort; secondLabel comes from textViewState.
     */
    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    private TwoLabelsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView firstLabel,
            @NonNull AppCompatTextView secondLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoLabelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // false leaves the layout detached; parent, if given, only supplies layout parameters, so
        // the caller must add getRoot() itself.
        View root = inflater.inflate(R.layout.two_labels, parent, false);
        int id;
        missingId: {
            id = R.id.textViewConfort;
            AppCompatTextView textViewConfort = ViewBindings.findChildViewById(root, id);
            if (textViewConfort == null) {
                break missingId;
            }

            id = R.id.textViewState;
            AppCompatTextView textViewState = ViewBindings.findChildViewById(root, id);
            if (textViewState == null) {
                break missingId;
            }

            return new TwoLabelsBinding((ConstraintLayout) root, textViewConfort, textViewState);
        }
        // Reached only through a break, with id still holding the lookup that failed, e.g.
        // textViewState when only that view is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
