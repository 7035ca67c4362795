/*
 * Holds a progress bar, a title view and a list view under one root, with layoutType recording how
 * the binding was built. The first constructor fixes layoutType at 3 for a ConstraintLayout root
 * with a RecyclerView. The second takes any views and an explicit layoutType. The static bind
 * method finds three children under an existing root and builds through the second constructor
 * with layoutType 1.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {
    // Records which constructor built this binding.
    public final int layoutType;

    public final ViewGroup rootView;

    public final View progressBar;

    public final View titleText;

    public final View listView;

    /**
     * Argument order here is listView, progressBar, titleText, unlike the second constructor.
     */
    public ProgressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView listView, @NonNull AppCompatTextView progressBar,
            @NonNull AppCompatTextView titleText) {
        this.layoutType = 3;
        this.rootView = rootView;
        this.listView = listView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public ProgressListBinding(@NonNull ViewGroup rootView, @NonNull View progressBar,
            @NonNull View titleText, @NonNull View listView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.listView = listView;
    }

    /**
     * All cases cast rootView to ConstraintLayout, so the result is the same whatever layoutType
     * holds.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        switch (layoutType) {
            case 2: {
                return (ConstraintLayout) rootView;
            }
            case 3: {
                return (ConstraintLayout) rootView;
            }
            default: {
                return (ConstraintLayout) rootView;
            }
        }
    }

    @NonNull
    public CoordinatorLayout getCoordinatorRoot() {
        return (CoordinatorLayout) rootView;
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing view.
        int id = R.id.progressBar_06f2;
        missingId: {
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.messageText;
            // The view with ID messageText is stored in the titleText field.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleText_098a;
            // The view with ID titleText_098a is stored in the listView field.
            TextView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            return new ProgressListBinding((ConstraintLayout) rootView, progressBar,
                    titleText, listView, 1);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
