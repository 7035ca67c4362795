/*
 * Inflates the otp_input layout, whose root must be a NestedScrollView, and exposes eight of its
 * child views as final fields. inflate walks fourteen required ids in a fixed order, with each
 * lookup nested inside the success branch of the previous one, and only the innermost branch
 * builds the binding. Six of the found views are checked for presence and then dropped, so the
 * layout must contain them even though no field refers to them. Because inflate passes false for
 * attachToRoot, the parent only supplies layout params, and the caller must add getRoot() to the
 * hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;

public final class OtpInputBinding {
    private final NestedScrollView root;

    /**
     * Found under R.id.submitButton_01bd, the first id inflate checks, so a layout without it
     * fails before any other lookup.
     */
    public final MaterialButton submitButton;

    /**
     * Comes from R.id.logoImage_053e, which is looked up after the R.id.backgroundImage and
     * R.id.bannerImage views that are required but not kept.
     */
    public final AppCompatImageView logoImage;

    public final AppCompatImageView iconImage;

    /**
     * The OtpTextWidget found under R.id.otpInput; if the view under that id has another type, the
     * implicit cast at the assignment in inflate throws ClassCastException instead of the
     * missing-view exception.
     */
    public final OtpTextWidget otpInput;

    /**
     * From R.id.titleText_0698, found after the R.id.inputLabel text that is only checked.
     */
    public final AppCompatTextView titleText;

    /**
     * Taken from R.id.progressBar_06d9; the field and the id have different names, so match them
     * in the layout by id.
     */
    public final ContentLoadingProgressBar loadingBar;

    /**
     * From R.id.descriptionText_0b96, read after the R.id.footerLayout container that must exist
     * but is not kept.
     */
    public final AppCompatTextView descriptionText;

    /**
     * From R.id.footerText_0c09, the last id checked; its success branch is the only one that
     * constructs the binding.
     */
    public final AppCompatTextView footerText;

    /**
     * Private, so inflate is the only source of instances; it receives just the eight kept views,
     * in the same order as the field declarations.
     */
    private OtpInputBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton submitButton,
            @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView iconImage,
            @NonNull OtpTextWidget otpInput, @NonNull AppCompatTextView titleText,
            @NonNull ContentLoadingProgressBar loadingBar, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView footerText) {
        this.root = rootView;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.otpInput = otpInput;
        this.titleText = titleText;
        this.loadingBar = loadingBar;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    /**
     * Returns the inflated NestedScrollView; because inflate never attaches it, this is the view
     * the caller adds to a container.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static OtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the view detached even when parent is non-null; parent then only
        // lets the root's layout_* attributes produce LayoutParams.
        View view = inflater.inflate(R.layout.otp_input, parent, false);
        // Every required child view must exist; otherwise the id of the first missing one is reported.
        int i = R.id.submitButton_01bd;
        MaterialButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.submitButton_01bd);
        if (submitButton != null) {
            i = R.id.backgroundImage;
            AppCompatImageView backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.backgroundImage);
            if (backgroundImage != null) {
                i = R.id.bannerImage;
                AppCompatImageView bannerImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bannerImage);
                if (bannerImage != null) {
                    i = R.id.logoImage_053e;
                    AppCompatImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.logoImage_053e);
                    if (logoImage != null) {
                        i = R.id.iconImage_053f;
                        AppCompatImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iconImage_053f);
                        if (iconImage != null) {
                            i = R.id.otpInput;
                            OtpTextWidget otpInput = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.otpInput);
                            if (otpInput != null) {
                                i = R.id.inputLabel;
                                AppCompatTextView inputLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.inputLabel);
                                if (inputLabel != null) {
                                    i = R.id.titleText_0698;
                                    AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText_0698);
                                    if (titleText != null) {
                                        i = R.id.labelLayout;
                                        LinearLayoutCompat labelLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.labelLayout);
                                        if (labelLayout != null) {
                                            i = R.id.mainLayout;
                                            FrameLayout mainLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mainLayout);
                                            if (mainLayout != null) {
                                                i = R.id.progressBar_06d9;
                                                ContentLoadingProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar_06d9);
                                                if (loadingBar != null) {
                                                    i = R.id.footerLayout;
                                                    LinearLayoutCompat footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footerLayout);
                                                    if (footerLayout != null) {
                                                        i = R.id.descriptionText_0b96;
                                                        AppCompatTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.descriptionText_0b96);
                                                        if (descriptionText != null) {
                                                            i = R.id.footerText_0c09;
                                                            AppCompatTextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footerText_0c09);
                                                            if (footerText != null) {
                                                                // The root is cast only after every child is found,
                                                                // so a layout whose root is not a NestedScrollView
                                                                // throws ClassCastException here, not the
                                                                // missing-view error.
                                                                return new OtpInputBinding((NestedScrollView) view, submitButton, logoImage, iconImage, otpInput, titleText, loadingBar, descriptionText, footerText);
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
        }

        // Reached only when some lookup returned null; getResourceName turns i into a
        // package:id/name string, so a layout missing only the footer text reports
        // "...:id/footerText_0c09".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
