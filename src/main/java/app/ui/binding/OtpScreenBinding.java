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

import androidx.activity.p_2;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.cyrara.app.utils.custom_otp_view.OtpTextWidget;
import com.mukesh.OtpView;

public final class OtpScreenBinding {
  private final ConstraintLayout rootView;

  public final Button confirmButton;

  public final HeaderBinding headerBinding;

  public final AppCompatImageButton closeButton;

  public final OtpTextWidget otpView;

  public final ProgressBar progressBar;

  public final LoadingStateBinding footerBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatTextView messageText;

  private OtpScreenBinding(ConstraintLayout rootView, Button confirmButton,
      HeaderBinding headerBinding, AppCompatImageButton closeButton,
      OtpTextWidget otpView, ProgressBar progressBar,
      LoadingStateBinding footerBinding, TextView titleText,
      TextView subtitleText, AppCompatTextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headerBinding = headerBinding;
    this.closeButton = closeButton;
    this.otpView = otpView;
    this.progressBar = progressBar;
    this.footerBinding = footerBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching to parent; parent only supplies layout params, so the caller must
   * add getRoot() to the hierarchy. Any null result throws NullPointerException naming the first
   * missing id, in the order written.
   */
  public static OtpScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558609, parent, false);
    int id;
    missingId: {
      id = 2131362108;
      // Checked as an OtpView but not kept; the stored otpView comes from a different id below.
      if ((OtpView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131362257;
      Button ConfirmBtn = (Button) p_2.h(rootView, id);
      if (ConfirmBtn == null) {
        break missingId;
      }

      id = 2131362525;
      if ((ConstraintLayout) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131362554;
      View HeaderView = p_2.h(rootView, id);
      if (HeaderView == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before the remaining ids are checked, so
      // anything this call throws surfaces ahead of a later missing id.
      HeaderBinding headerBinding = HeaderBinding.bind(HeaderView);

      id = 2131362579;
      if ((RelativeLayout) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363019;
      AppCompatImageButton btn_OpenCloseLayout = (AppCompatImageButton) p_2.h(rootView, id);
      if (btn_OpenCloseLayout == null) {
        break missingId;
      }

      id = 2131363037;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363075;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363091;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363122;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363178;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363181;
      if ((ImageView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363430;
      if ((NestedScrollView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131363477;
      OtpTextWidget otpView = (OtpTextWidget) p_2.h(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = 2131363512;
      ProgressBar ProgressBar = (ProgressBar) p_2.h(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = 2131363533;
      View FooterView = p_2.h(rootView, id);
      if (FooterView == null) {
        break missingId;
      }
      // Same early binding as the header: this runs before the ids below are checked.
      LoadingStateBinding footerBinding = LoadingStateBinding.bind(FooterView);

      id = 2131363967;
      if ((TextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364052;
      if ((LinearLayout) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364171;
      TextView TvOtpTitle = (TextView) p_2.h(rootView, id);
      if (TvOtpTitle == null) {
        break missingId;
      }

      id = 2131364336;
      TextView TvSubTitle = (TextView) p_2.h(rootView, id);
      if (TvSubTitle == null) {
        break missingId;
      }

      id = 2131364797;
      AppCompatTextView TvSubTitle_Comming = (AppCompatTextView) p_2.h(rootView, id);
      if (TvSubTitle_Comming == null) {
        break missingId;
      }

      id = 2131364819;
      if ((TextView) p_2.h(rootView, id) == null) {
        break missingId;
      }

      id = 2131364933;
      // Uncast check, so any View type satisfies this id.
      if (p_2.h(rootView, id) == null) {
        break missingId;
      }

      // Argument order must match the constructor: titleText, subtitleText and messageText take
      // TvOtpTitle, TvSubTitle and TvSubTitle_Comming. Swapping same-typed arguments compiles but
      // binds the wrong view.
      return new OtpScreenBinding((ConstraintLayout) rootView, ConfirmBtn, headerBinding,
          btn_OpenCloseLayout, otpView, ProgressBar, footerBinding, TvOtpTitle, TvSubTitle,
          TvSubTitle_Comming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
