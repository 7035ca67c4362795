/*
 * Inflates the loading layout and confirms that it has both a progress indicator and a message
 * text before wrapping it. Neither child is kept, so callers reach them only through the root. The
 * constructor is private, which leaves inflate as the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LoadingBinding {
    private final ConstraintLayout rootView;

    private LoadingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.loading, parent, false);
        int id;
        // Checks run in order, so if the indicator is missing the error names loading_indicator
        // even when the message is missing too.
        missingId: {
            id = R.id.loading_indicator;
            if ((CircularProgressIndicator) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            id = R.id.loading_message;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            return new LoadingBinding((ConstraintLayout) root);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
