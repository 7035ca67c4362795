/*
 * Inflates the otp_screen layout and checks twenty-three children in a fixed order, keeping nine
 * of them and the root in public final fields. Two children are included layouts. The
 * summaryBinding view is wrapped by HeaderBinding.bind and the includedView view by
 * LoadingStateBinding.bind, giving nested bindings for their inner views. Any null lookup breaks
 * out of the labeled block, and the throw names the last id assigned. Many ids are looked up only
 * to confirm they exist and are then dropped.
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

import androidx.viewbinding.ViewBindings;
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

  /**
   * Bound from R.id.otpView. The otpView_013c id is only checked, as a com.mukesh.OtpView.
   */
  public final OtpTextWidget otpView;

  public final ProgressBar progressBar;

  public final LoadingStateBinding footerBinding;

  /**
   * titleText and subtitleText hold the views under titleText_094b and subtitleText_09f0. The
   * plain titleText id is checked but not kept.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Holds the view found under R.id.thirdLabel.
   */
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

  public static OtpScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is not attached to parent, so the caller adds getRoot() where it belongs.
    View rootView = inflater.inflate(R.layout.otp_screen, parent, false);
    int id;
    missingId: {
      id = R.id.otpView_013c;
      // Because of the cast, a view present under this id but not an OtpView fails with
      // ClassCastException instead of the missing-id error.
      if ((OtpView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button ConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmBtn == null) {
        break missingId;
      }

      id = R.id.contentLayout_02dd;
      if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.summaryBinding;
      View HeaderView = ViewBindings.findChildViewById(rootView, id);
      if (HeaderView == null) {
        break missingId;
      }
      // Runs only after the lookup is non-null, so HeaderBinding.bind never receives null from
      // here.
      HeaderBinding headerBinding = HeaderBinding.bind(HeaderView);

      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton btn_OpenCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (btn_OpenCloseLayout == null) {
        break missingId;
      }

      // The six ImageView ids from here on are presence checks only; none is passed to the
      // constructor.
      id = R.id.logoImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.iconImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.descriptionImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footerImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.mainImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.scrollView;
      if ((NestedScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextWidget otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.includedView;
      View FooterView = ViewBindings.findChildViewById(rootView, id);
      if (FooterView == null) {
        break missingId;
      }
      // Same pattern as the header: the non-null included view becomes a LoadingStateBinding kept
      // as footerBinding.
      LoadingStateBinding footerBinding = LoadingStateBinding.bind(FooterView);

      id = R.id.titleText_087f;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText_094b;
      TextView TvOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (TvOtpTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText_09f0;
      TextView TvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (TvSubTitle == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      AppCompatTextView TvSubTitle_Comming = ViewBindings.findChildViewById(rootView, id);
      if (TvSubTitle_Comming == null) {
        break missingId;
      }

      id = R.id.titleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the TextView type, so a
      // swap would compile but bind the wrong views. The root cast fails unless the top view is a
      // ConstraintLayout.
      return new OtpScreenBinding((ConstraintLayout) rootView, ConfirmBtn, headerBinding,
          btn_OpenCloseLayout, otpView, ProgressBar, footerBinding, TvOtpTitle, TvSubTitle,
          TvSubTitle_Comming);
    }
    // For example, if titleText_087f is absent while all earlier ids resolve, id equals
    // R.id.titleText_087f here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
