/*
 * Inflates the button_row layout and checks that five child views exist before wrapping the root.
 * Only the root and the button are kept; the other lookups serve as presence checks. The first
 * lookup that fails ends the call with an exception naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ButtonRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;
    private ButtonRowBinding(@NonNull ConstraintLayout rootView,
                             @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false for attachToRoot means parent only supplies layout parameters, and the
        // caller must add getRoot() to a hierarchy itself.
        View rootView = inflater.inflate(R.layout.button_row, parent, false);
        int id;
        // Each failed lookup breaks out of this block with id still holding the identifier that
        // was not found, so the error after the block reports exactly that view.
        missingId: {
            id = R.id.button_01ec;
            Button button = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout click = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (click == null) {
                break missingId;
            }

            id = R.id.icon_04f5;
            ShapeableImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.divider_0c40;
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ButtonRowBinding((ConstraintLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
