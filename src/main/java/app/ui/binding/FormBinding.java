package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.activity.p_2;

/**
 * Binding for form-style screens.
 */
public final class FormBinding {

    /**
     * Verifies an existing view and inflates nothing. The returned instance holds no references,
     * so its only effect is the check. All thirteen IDs must be present, and the first missing one
     * is named in the thrown NullPointerException.
     */
    public static FormBinding bind(@NonNull View view) {
        // Updated just before each check, so when a check fails the code after the nested ifs
        // names exactly that ID.
        int missingId = 2131362329;
        if ((MaterialButton) p_2.h(view, 2131362329) != null) {
            missingId = 2131362675;
            if ((AppCompatEditText) p_2.h(view, 2131362675) != null) {
                missingId = 2131362940;
                if ((ShapeableImageView) p_2.h(view, 2131362940) != null) {
                    missingId = 2131362943;
                    if ((ImageView) p_2.h(view, 2131362943) != null) {
                        missingId = 2131363948;
                        if ((TextView) p_2.h(view, 2131363948) != null) {
                            missingId = 2131363965;
                            if ((AppCompatTextView) p_2.h(view, 2131363965) != null) {
                                missingId = 2131363966;
                                if ((TextView) p_2.h(view, 2131363966) != null) {
                                    missingId = 2131363993;
                                    if ((TextView) p_2.h(view, 2131363993) != null) {
                                        missingId = 2131363995;
                                        if ((AppCompatTextView) p_2.h(view, 2131363995) != null) {
                                            missingId = 2131364797;
                                            if ((AppCompatTextView) p_2.h(view, 2131364797) != null) {
                                                missingId = 2131364866;
                                                if ((TextView) p_2.h(view, 2131364866) != null) {
                                                    missingId = 2131364867;
                                                    if ((TextView) p_2.h(view, 2131364867) != null) {
                                                        missingId = 2131364910;
                                                        if ((ConstraintLayout) p_2.h(view, 2131364910) != null) {
                                                            // The cast makes a non-ConstraintLayout view throw
                                                            // ClassCastException even when every child is
                                                            // present.
                                                            ConstraintLayout ignoredRoot = (ConstraintLayout) view;
                                                            return new FormBinding();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Private, so instances come only from bind().
     */
    private FormBinding() {}
}
