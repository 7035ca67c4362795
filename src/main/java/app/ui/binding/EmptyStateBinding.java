/*
 * Wraps a screen root and keeps no child references. inflate builds the hotel detail layout with
 * no parent and checks nothing, while bind accepts an existing view only if it holds
 * error_message_text and then keeps just the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class EmptyStateBinding {
    private final ViewGroup rootView;

    public EmptyStateBinding(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * Unchecked cast: it throws ClassCastException when the root is not a CoordinatorLayout, for
     * example the ConstraintLayout root that bind stores.
     */
    public CoordinatorLayout asCoordinatorLayout() {
        return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

    }

    public ViewGroup getRoot() {
        return rootView;
    }

    /** The hotel detail activity's screen: a host for its navigation graph. */
    public static EmptyStateBinding inflate(LayoutInflater inflater) {
        return new EmptyStateBinding((ViewGroup) inflater.inflate(R.layout.activity_hotel_detail, null, false));
    }

    public static EmptyStateBinding bind(View root) {
        int id = R.id.error_message_text;
        missingId: {
            // The text view is looked up only to prove it exists; it is not kept.
            if ((AppCompatTextView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            return new EmptyStateBinding((androidx.constraintlayout.widget.ConstraintLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
