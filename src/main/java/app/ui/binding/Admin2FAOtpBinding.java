/*
 * Serves two layouts from one class. bind wraps an existing tree as the 2-factor code screen,
 * while inflate builds item_account_status and fills the change-password result fields instead.
 * Each private constructor resolves its own set of views through find and sets every field of the
 * other set to null, so callers must know which form they hold before touching a field. A missing
 * view in either set aborts construction with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

    /** The change-password result screen's views; null in the code screen form, as the above are here. */
    public final Button btnConfirm;
    public final Button btnBack;
    public final Button btBackToHome;
    public final ImageView ivResetSuccess;
    public final ImageView ivLoggedOut;
    public final TextView tvPassHasReset;
    public final TextView tvShouldLoggedOutOtherDevice;
    public final TextView tvLoggedOut;
    public final LinearLayout llYesNo;

    /**
     * Code-screen form: the seven code-screen views are required, and all nine result-screen
     * fields are null.
     */
    private Admin2FAOtpBinding(ConstraintLayout root) {
        this.root = root;
        logoImage = find(root, R.id.logoImage);
        iconImage = find(root, R.id.iconImage);
        descriptionText = find(root, R.id.descriptionText);
        otpInput = find(root, R.id.otpInput);
        verifyButton = find(root, R.id.verifyButton);
        progressBar = find(root, R.id.progressBar);
        // backButton is typed as a plain View, so a view of any type with this id satisfies the
        // lookup.
        backButton = find(root, R.id.backButton);
        btnConfirm = null;
        btnBack = null;
        btBackToHome = null;
        ivResetSuccess = null;
        ivLoggedOut = null;
        tvPassHasReset = null;
        tvShouldLoggedOutOtherDevice = null;
        tvLoggedOut = null;
        llYesNo = null;
    }

    /**
     * The boolean only tells this constructor apart from the one above; its value is not read.
     */
    private Admin2FAOtpBinding(ConstraintLayout root, boolean resultForm) {
        this.root = root;
        logoImage = null;
        iconImage = null;
        descriptionText = null;
        otpInput = null;
        verifyButton = null;
        progressBar = null;
        backButton = null;
        // Result-form lookups run in this order, not in field-declaration order, so the first
        // missing id in this sequence is the one reported.
        ivResetSuccess = find(root, R.id.ivResetSuccess);
        tvPassHasReset = find(root, R.id.tvPassHasReset);
        tvShouldLoggedOutOtherDevice = find(root, R.id.tvShouldLoggedOutOtherDevice);
        llYesNo = find(root, R.id.llYesNo);
        btnConfirm = find(root, R.id.btnConfirm);
        btnBack = find(root, R.id.btnBack);
        ivLoggedOut = find(root, R.id.ivLoggedOut);
        tvLoggedOut = find(root, R.id.tvLoggedOut);
        btBackToHome = find(root, R.id.btBackToHome);
    }

    /** The change-password result screen (R.layout.item_account_status). */
    @NonNull
    public static Admin2FAOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree has no parent and is not attached, so the caller must add getRoot() to its own
        // hierarchy. The cast expects a ConstraintLayout root.
        return new Admin2FAOtpBinding((ConstraintLayout) inflater.inflate(R.layout.item_account_status, null, false), true);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static Admin2FAOtpBinding bind(@NonNull View view) {
        // Nothing here checks which layout the view holds; a result-screen tree passed here fails
        // at the first code-screen lookup, logoImage.
        return new Admin2FAOtpBinding((ConstraintLayout) view);
    }

    private static <T extends View> T find(View root, int id) {
        // Searches the root and all its descendants by id; the first id not found ends
        // construction.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
