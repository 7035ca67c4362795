/*
 * Wraps the chip_item layout, whose only required child is the check handle. inflate creates the
 * row, verifies the handle, and stores the root as a plain ViewGroup so that either typed accessor
 * can cast it when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CheckableItemBinding2 {
    private final ViewGroup rootView;

    public final View checkBox;

    public CheckableItemBinding2(ViewGroup rootView, View checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    /**
     * Casts without checking, so it throws ClassCastException unless the root really is a
     * CoordinatorLayout.
     */
    public CoordinatorLayout asCoordinatorLayout() {
        return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

    }

    public ConstraintLayout asConstraintLayout() {
        return (androidx.constraintlayout.widget.ConstraintLayout) rootView;

    }

    public static CheckableItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.chip_item, parent, false);
        CheckBox checkBox = ViewBindings.findChildViewById(root, R.id.chip_check_handle);

        // A layout without the handle fails here at inflation, and the message carries the id's
        // resource name.
        if (checkBox == null) {
            String missingId = root.getResources().getResourceName(R.id.chip_check_handle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CheckableItemBinding2((androidx.constraintlayout.widget.ConstraintLayout) root, checkBox);
    }
}
