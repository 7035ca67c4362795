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

/**
 * The root here is a NestedScrollView rather than a ConstraintLayout, so getRoot returns that type
 * and callers must not assume a ConstraintLayout.
 */
public final class OtpInputBinding {
    private final NestedScrollView root;

    public final MaterialButton submitButton;

    public final AppCompatImageView logoImage;

    public final AppCompatImageView iconImage;

    public final OtpTextWidget otpInput;

    public final AppCompatTextView titleText;

    /**
     * ContentLoadingProgressBar delays its show and hide calls to avoid brief flashes, so its
     * visibility can lag behind a call to show() or hide().
     */
    public final ContentLoadingProgressBar loadingBar;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView footerText;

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

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static OtpInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent supplies layout params only. attachToRoot is false, so the caller must add
        // the returned root itself.
        View view = inflater.inflate(2131558650, parent, false);
        // Every required child view must exist; otherwise the id of the first missing one is reported.
        int i = 2131362237;
        MaterialButton submitButton = (MaterialButton) androidx.activity.p_2.h(view, 2131362237);
        if (submitButton != null) {
            i = 2131363132;
            // The background and banner images are required but not stored; only the third and
            // fourth images in this group become fields.
            AppCompatImageView backgroundImage = (AppCompatImageView) androidx.activity.p_2.h(view, 2131363132);
            if (backgroundImage != null) {
                i = 2131363133;
                AppCompatImageView bannerImage = (AppCompatImageView) androidx.activity.p_2.h(view, 2131363133);
                if (bannerImage != null) {
                    i = 2131363134;
                    AppCompatImageView logoImage = (AppCompatImageView) androidx.activity.p_2.h(view, 2131363134);
                    if (logoImage != null) {
                        i = 2131363135;
                        AppCompatImageView iconImage = (AppCompatImageView) androidx.activity.p_2.h(view, 2131363135);
                        if (iconImage != null) {
                            i = 2131363478;
                            OtpTextWidget otpInput = (OtpTextWidget) androidx.activity.p_2.h(view, 2131363478);
                            if (otpInput != null) {
                                i = 2131363479;
                                // inputLabel, labelLayout, mainLayout and footerLayout are
                                // presence checks; dropping any one of them from the layout makes
                                // inflate throw.
                                AppCompatTextView inputLabel = (AppCompatTextView) androidx.activity.p_2.h(view, 2131363479);
                                if (inputLabel != null) {
                                    i = 2131363480;
                                    AppCompatTextView titleText = (AppCompatTextView) androidx.activity.p_2.h(view, 2131363480);
                                    if (titleText != null) {
                                        i = 2131363481;
                                        LinearLayoutCompat labelLayout = (LinearLayoutCompat) androidx.activity.p_2.h(view, 2131363481);
                                        if (labelLayout != null) {
                                            i = 2131363482;
                                            FrameLayout mainLayout = (FrameLayout) androidx.activity.p_2.h(view, 2131363482);
                                            if (mainLayout != null) {
                                                i = 2131363545;
                                                ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) androidx.activity.p_2.h(view, 2131363545);
                                                if (loadingBar != null) {
                                                    i = 2131364061;
                                                    LinearLayoutCompat footerLayout = (LinearLayoutCompat) androidx.activity.p_2.h(view, 2131364061);
                                                    if (footerLayout != null) {
                                                        i = 2131364758;
                                                        AppCompatTextView descriptionText = (AppCompatTextView) androidx.activity.p_2.h(view, 2131364758);
                                                        if (descriptionText != null) {
                                                            i = 2131364873;
                                                            AppCompatTextView footerText = (AppCompatTextView) androidx.activity.p_2.h(view, 2131364873);
                                                            if (footerText != null) {
                                                                // The unchecked cast of the root needs the layout's
                                                                // top element to stay a NestedScrollView.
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

        // Reached only on a null lookup, with i naming the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
