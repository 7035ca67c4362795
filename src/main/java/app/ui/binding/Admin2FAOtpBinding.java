package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import com.cyrara.app.R;
import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;
import com.google.android.material.button.MaterialButton;

/** The views of layout admin_2_fa_otp (the 2-factor login code screen), as its fragment and listener use them. */
public final class Admin2FAOtpBinding {
    private final ConstraintLayout root;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView descriptionText;
    public final OtpTextWidget otpInput;
    public final MaterialButton verifyButton;
    public final ContentLoadingProgressBar progressBar;
    public final View backButton;

    private Admin2FAOtpBinding(ConstraintLayout root) {
        this.root = root;
        logoImage = find(root, R.id.logoImage);
        iconImage = find(root, R.id.iconImage);
        descriptionText = find(root, R.id.descriptionText);
        otpInput = find(root, R.id.otpInput);
        verifyButton = find(root, R.id.verifyButton);
        progressBar = find(root, R.id.progressBar);
        backButton = find(root, R.id.backButton);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static Admin2FAOtpBinding bind(@NonNull View view) {
        return new Admin2FAOtpBinding((ConstraintLayout) view);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
