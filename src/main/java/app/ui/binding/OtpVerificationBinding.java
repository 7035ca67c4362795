/*
 * Inflates the otp_verification layout, rooted in a ConstraintLayout, and exposes nine parts of it
 * as final fields, two of which are nested bindings built from included layouts. inflate checks
 * twenty-three ids in a fixed order, each inside the success branch of the previous one, and
 * builds the binding only at the innermost level; otherwise it throws, naming the first missing
 * id. Fourteen of the found views are verified but not kept. Each included view is bound as soon
 * as it is found, before the later lookups run, and the root is attached to nothing, so the caller
 * must add getRoot() itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;
import com.mukesh.OtpView;

public final class OtpVerificationBinding {
    private final ConstraintLayout root;

    /**
     * Looked up under R.id.confirmButton, so the field name and the layout id differ; find it in
     * the layout by the id.
     */
    public final Button cancelButton;

    /**
     * Not a view but the result of FormLayoutBinding.bind applied to the view found under
     * R.id.summaryBinding.
     */
    public final FormLayoutBinding headerInclude;

    /**
     * Holds the AppCompatImageButton with id R.id.closeButton.
     */
    public final AppCompatImageButton backButton;

    /**
     * Comes from R.id.otpView. A separate R.id.otpView_013c of the OtpView type is also required
     * and is checked first, but it is not stored, so code that reads this field sees only the view
     * under R.id.otpView.
     */
    public final OtpTextWidget otpInput;

    /**
     * The ProgressBar found under R.id.progressBar.
     */
    public final ProgressBar progressBar;

    /**
     * Result of StatusBinding2.bind on the view found under R.id.includedView.
     */
    public final StatusBinding2 footerInclude;

    /**
     * Taken from R.id.titleText_094b, not from R.id.titleText or R.id.titleText_087f; both of
     * those are required but dropped.
     */
    public final TextView timerText;

    /**
     * From R.id.subtitleText_09f0, looked up right after timerText.
     */
    public final TextView resendText;

    /**
     * An AppCompatTextView found under R.id.thirdLabel, whereas timerText and resendText are
     * declared as plain TextViews.
     */
    public final AppCompatTextView hintText;

    /**
     * Private, so instances come only from inflate; the two include parameters take bindings that
     * are already built rather than raw views.
     */
    private OtpVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
            @NonNull FormLayoutBinding headerInclude, @NonNull AppCompatImageButton backButton,
            @NonNull OtpTextWidget otpInput, @NonNull ProgressBar progressBar,
            @NonNull StatusBinding2 footerInclude, @NonNull TextView timerText, @NonNull TextView resendText,
            @NonNull AppCompatTextView hintText) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.headerInclude = headerInclude;
        this.backButton = backButton;
        this.otpInput = otpInput;
        this.progressBar = progressBar;
        this.footerInclude = footerInclude;
        this.timerText = timerText;
        this.resendText = resendText;
        this.hintText = hintText;
    }

    /**
     * Returns the ConstraintLayout that inflate cast the inflated root to; it is detached until
     * the caller adds it to a container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the returned hierarchy is detached; a non-null parent only
        // supplies LayoutParams for the root.
        View view = inflater.inflate(R.layout.otp_verification, parent, false);
        // Every required child view must exist; otherwise the id of the first missing one is reported.
        int i = R.id.otpView_013c;
        // The OtpView is the first required id, so a layout that lacks it reports
        // R.id.otpView_013c even if other views are missing too.
        OtpView otpView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.otpView_013c);
        if (otpView != null) {
            i = R.id.confirmButton;
            Button cancelButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.confirmButton);
            if (cancelButton != null) {
                i = R.id.contentLayout_02dd;
                ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentLayout_02dd);
                if (contentLayout != null) {
                    i = R.id.summaryBinding;
                    View headerInclude = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.summaryBinding);
                    if (headerInclude != null) {
                        // bind runs immediately, before the later lookups, so it has already run
                        // even if a later required view turns out to be missing; any exception it
                        // throws propagates out of inflate.
                        FormLayoutBinding formLayoutInclude = FormLayoutBinding.bind(headerInclude);
                        i = R.id.container;
                        // Checked for presence only; like every view held in a local and not
                        // passed to the constructor, it is discarded after this check.
                        RelativeLayout headerBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container);
                        if (headerBar != null) {
                            i = R.id.closeButton;
                            AppCompatImageButton backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.closeButton);
                            if (backButton != null) {
                                i = R.id.logoImage;
                                // Six ImageViews, from R.id.logoImage through R.id.badgeImage,
                                // must all exist, yet none of them reaches the binding.
                                ImageView logoImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.logoImage);
                                if (logoImage != null) {
                                    i = R.id.iconImage;
                                    ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iconImage);
                                    if (iconImage != null) {
                                        i = R.id.descriptionImage;
                                        ImageView descriptionImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.descriptionImage);
                                        if (descriptionImage != null) {
                                            i = R.id.footerImage;
                                            ImageView footerImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footerImage);
                                            if (footerImage != null) {
                                                i = R.id.mainImage;
                                                ImageView mainImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mainImage);
                                                if (mainImage != null) {
                                                    i = R.id.badgeImage;
                                                    ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.badgeImage);
                                                    if (badgeImage != null) {
                                                        i = R.id.scrollView;
                                                        NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scrollView);
                                                        if (scrollView != null) {
                                                            i = R.id.otpView;
                                                            // If the view under R.id.otpView is not an
                                                            // OtpTextWidget, the implicit cast in this
                                                            // assignment throws ClassCastException rather than
                                                            // the missing-view exception.
                                                            OtpTextWidget otpInput = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.otpView);
                                                            if (otpInput != null) {
                                                                i = R.id.progressBar;
                                                                ProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
                                                                if (progressBar != null) {
                                                                    i = R.id.includedView;
                                                                    View footerInclude = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.includedView);
                                                                    if (footerInclude != null) {
                                                                        // As with the header include, this bind call runs
                                                                        // before the remaining lookups, and its result is
                                                                        // kept as footerInclude.
                                                                        StatusBinding2 statusInclude = StatusBinding2.bind(footerInclude);
                                                                        i = R.id.titleText_087f;
                                                                        TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText_087f);
                                                                        if (titleText != null) {
                                                                            i = R.id.contentLayout;
                                                                            LinearLayout buttonLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.contentLayout);
                                                                            if (buttonLayout != null) {
                                                                                i = R.id.titleText_094b;
                                                                                TextView timerText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText_094b);
                                                                                if (timerText != null) {
                                                                                    i = R.id.subtitleText_09f0;
                                                                                    TextView resendText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleText_09f0);
                                                                                    if (resendText != null) {
                                                                                        i = R.id.thirdLabel;
                                                                                        AppCompatTextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.thirdLabel);
                                                                                        if (hintText != null) {
                                                                                            i = R.id.titleText;
                                                                                            // R.id.titleText is fetched into a local that is
                                                                                            // never stored, so the layout's titleText is a
                                                                                            // different view from the timerText field.
                                                                                            TextView detailText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleText);
                                                                                            if (detailText != null) {
                                                                                                i = R.id.divider;
                                                                                                // The last required id; success here is the only
                                                                                                // path to a new binding.
                                                                                                View vertLineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
                                                                                                if (vertLineView != null) {
                                                                                                    // The root cast happens last, so a root that is not
                                                                                                    // a ConstraintLayout only surfaces as a
                                                                                                    // ClassCastException in a layout that has all
                                                                                                    // twenty-three children.
                                                                                                    return new OtpVerificationBinding((ConstraintLayout) view, cancelButton, formLayoutInclude, backButton, otpInput, progressBar, statusInclude, timerText, resendText, hintText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i still holds the id of the lookup that returned null; e.g. if only R.id.divider is
        // absent, every earlier step passed and the message names that id in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
