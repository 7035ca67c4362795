package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Serves two layouts whose fragments look the views up themselves and pass them in: the reward
 * coupon verification dialog (number entry, then OTP entry) and the currency picker. The fields
 * of the other layout stay null.
 */
public final class CouponVerificationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public final Button btnAction;
    public final Button btnContinue;
    /** The same button as btnContinue: it sends the OTP once the number is valid. */
    public final Button btnSendOtp;
    /** The same button as btnAction: it confirms once the OTP is complete. */
    public final Button btnConfirm;
    public final AppCompatEditText etMobile;
    public final Group groupNumber;
    public final Group groupOtp;
    public final AppCompatImageButton btnBack;
    public final OtpTextWidget otpWidget;
    public final ProgressBar progressBar;
    public final AppCompatTextView tvClickToResend;
    public final AppCompatTextView tvDidntGetACode;
    public final AppCompatTextView tvErrorMessage;
    public final TextView tvMessage;

    public final AppCompatImageButton backButton;
    public final MaterialRadioButton bdtRadio;
    public final MaterialRadioButton pkrRadio;
    public final MaterialRadioButton usdRadio;
    /** The dividers follow the radios in order: the first belongs to BDT, the second to PKR. */
    public final View bdtDivider;
    public final View pkrDivider;
    public final RadioGroup currencyGroup;

    public CouponVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
            @NonNull Button btnContinue, @NonNull AppCompatEditText etMobile,
            @NonNull Group groupNumber, @NonNull Group groupOtp,
            @NonNull AppCompatImageButton btnBack, @NonNull OtpTextWidget otpWidget,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvClickToResend,
            @NonNull AppCompatTextView tvDidntGetACode, @NonNull AppCompatTextView tvErrorMessage,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnContinue = btnContinue;
        this.btnSendOtp = btnContinue;
        this.btnConfirm = btnAction;
        this.etMobile = etMobile;
        this.groupNumber = groupNumber;
        this.groupOtp = groupOtp;
        this.btnBack = btnBack;
        this.otpWidget = otpWidget;
        this.progressBar = progressBar;
        this.tvClickToResend = tvClickToResend;
        this.tvDidntGetACode = tvDidntGetACode;
        this.tvErrorMessage = tvErrorMessage;
        this.tvMessage = tvMessage;
        this.backButton = null;
        this.bdtRadio = null;
        this.pkrRadio = null;
        this.usdRadio = null;
        this.bdtDivider = null;
        this.pkrDivider = null;
        this.currencyGroup = null;
    }

    /** The toolbar, options layout, title and the last two dividers are not kept. */
    public CouponVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout toolbar,
            @NonNull AppCompatImageButton backButton, @NonNull MaterialRadioButton bdtRadio,
            @NonNull MaterialRadioButton pkrRadio, @NonNull MaterialRadioButton usdRadio,
            @NonNull RadioGroup currencyGroup, @NonNull LinearLayout optionsLayout,
            @NonNull TextView titleText, @NonNull View bdtDivider, @NonNull View pkrDivider,
            @NonNull View thirdDivider, @NonNull View fourthDivider) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bdtRadio = bdtRadio;
        this.pkrRadio = pkrRadio;
        this.usdRadio = usdRadio;
        this.bdtDivider = bdtDivider;
        this.pkrDivider = pkrDivider;
        this.currencyGroup = currencyGroup;
        this.btnAction = null;
        this.btnContinue = null;
        this.btnSendOtp = null;
        this.btnConfirm = null;
        this.etMobile = null;
        this.groupNumber = null;
        this.groupOtp = null;
        this.btnBack = null;
        this.otpWidget = null;
        this.progressBar = null;
        this.tvClickToResend = null;
        this.tvDidntGetACode = null;
        this.tvErrorMessage = null;
        this.tvMessage = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
