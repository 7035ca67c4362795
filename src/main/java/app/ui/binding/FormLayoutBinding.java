/*
 * Holds the views of a form screen that comes in two variants: one with a switch, and one with a
 * button, an edit field and a progress bar. Each constructor records its variant in layoutType.
 * The fields use common supertypes so that both variants fit. The static bind method finds the
 * button variant's views under an existing root and builds that variant, throwing if any view is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FormLayoutBinding {
    // Records which constructor built this binding.
    public final int layoutType;

    public final ConstraintLayout rootView;

    public final Button submitButton;

    public final TextView messageText;

    public final AppCompatTextView titleText;

    public final View progressBar;

    /**
     * Switch variant, which sets layoutType to 1; titleText comes before messageText here, the
     * reverse of the other constructor.
     */
    public FormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial submitButton,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText,
            @NonNull View progressBar) {
        this.layoutType = 1;
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
    }

    /**
     * Button variant, used by bind, which sets layoutType to 0 and takes messageText before
     * titleText.
     */
    public FormLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton,
            @NonNull AppCompatEditText messageText, @NonNull AppCompatTextView titleText,
            @NonNull ProgressBar progressBar) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.messageText = messageText;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Every case returns the same field, so the result does not depend on layoutType.
        switch (layoutType) {
            case 0: {
                return rootView;
            }
            default: {
                return rootView;
            }
        }
    }

    @NonNull
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so on failure the error path reports the first missing
        // view in check order.
        int id = R.id.submitButton;
        missingId: {
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.messageText_0377;
            AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.titleText_09ba;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progressBar_0c39;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast assumes the given root is a ConstraintLayout.
            return new FormLayoutBinding((ConstraintLayout) rootView, submitButton, messageText,
                    titleText, progressBar);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
