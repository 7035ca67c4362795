/*
 * Inflates the phone_input layout without a parent and binds its required views, including a
 * CountryCodePicker and Material text inputs, to public final fields. inflate takes only a
 * LayoutInflater, so the result is never created with a parent's layout parameters. Each id is
 * checked in sequence inside a labeled block, and the first one that is absent breaks out and
 * becomes a NullPointerException naming that resource. The root is used twice: as the private
 * rootView and, through a cast, as the public inputLayout. Several fields are filled from ids with
 * other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class PhoneInputBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final ShapeableImageView photoView;

  @NonNull
  public final ShapeableImageView badgeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView hintView;

  /**
   * Private; inflate passes the fifteen views by position, and inputLayout receives the same
   * object as rootView.
   */
  private PhoneInputBinding3(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull CountryCodePicker countryPicker, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull TextInputEditText nameInput,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText passwordInput,
      @NonNull AppCompatEditText codeInput, @NonNull AppCompatImageButton clearButton,
      @NonNull ShapeableImageView photoView, @NonNull ShapeableImageView badgeView,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView hintView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.countryPicker = countryPicker;
    this.containerLayout = containerLayout;
    this.inputLayout = inputLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.codeInput = codeInput;
    this.clearButton = clearButton;
    this.photoView = photoView;
    this.badgeView = badgeView;
    this.scrollView = scrollView;
    this.loadingBar = loadingBar;
    this.hintView = hintView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, layout attributes on the root element are not turned into layout
    // parameters; whatever container later receives getRoot must supply them.
    View root = inflater.inflate(R.layout.phone_input, null, false);
    int id;
    missingId: {
      id = R.id.submitButton;
      Button submitButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      CountryCodePicker countryPicker = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (countryPicker == null) {
        break missingId;
      }

      // The bodyLayout id fills containerLayout.
      id = R.id.bodyLayout;
      ConstraintLayout containerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root view itself doubles as the input layout.
      ConstraintLayout inputLayout = (ConstraintLayout) root;

      // Lookups resume after the root cast, so a root of the wrong class fails with
      // ClassCastException before this id or any later missing id is reported.
      id = R.id.headerContainer;
      RelativeLayout headerContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.nameInput;
      // Declared as TextInputEditText, unlike the AppCompatEditText inputs below; the layout's
      // view must be of that class or the assignment throws ClassCastException.
      TextInputEditText nameInput = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      AppCompatEditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      AppCompatEditText codeInput = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.inputGroup;
      FrameLayout inputGroup = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (inputGroup == null) {
        break missingId;
      }

      // The menuButton id fills clearButton.
      id = R.id.menuButton;
      AppCompatImageButton clearButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.photoView;
      ShapeableImageView photoView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      ShapeableImageView badgeView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.permissionsBox;
      LinearLayout permissionsBox = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (permissionsBox == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (nameLayout == null) {
        break missingId;
      }

      // The profileContainer id is read into a local named phoneLayout; it must be present for
      // inflate to succeed.
      id = R.id.profileContainer;
      LinearLayout phoneLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.hintView;
      AppCompatTextView hintView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (hintView == null) {
        break missingId;
      }

      // From here on the locals are named differently from their ids: iconText goes to iconView,
      // labelText to labelView, permissionText to permissionLabel, permissionLabel to
      // permissionTick and infoGroup to permissionUntick; each must still be present.
      id = R.id.iconText;
      AppCompatTextView iconView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatTextView lockIcon = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.permissionText;
      AppCompatTextView permissionLabel = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (permissionLabel == null) {
        break missingId;
      }

      id = R.id.permissionLabel;
      TextView permissionTick = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (permissionTick == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      View permissionUntick = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (permissionUntick == null) {
        break missingId;
      }

      // The cast repeats the earlier one on the same root, so rootView and inputLayout are one
      // object, and a change made through either shows in both.
      return new PhoneInputBinding3((ConstraintLayout) root, submitButton, countryPicker,
          containerLayout, inputLayout, nameInput, emailInput, passwordInput, codeInput, clearButton,
          photoView, badgeView, scrollView, loadingBar, hintView);
    }
    // For example, with codeInput absent the break leaves id at R.id.codeInput, and
    // getResourceName supplies its full package:id/codeInput name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
