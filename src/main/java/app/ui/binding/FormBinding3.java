/*
 * Inflates the form layout detached from its parent, checks that every required child exists, and
 * wraps the inputs, buttons and texts in public final fields on a new binding. inflate is the only
 * factory, and getRoot returns the NestedScrollView root for the caller to attach. Lookups run in
 * a fixed order, and the first missing ID aborts with an exception naming it. The card, container,
 * rememberForgot and registrationContainer groups are checked for presence only and are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class FormBinding3 {
  /**
   * Layout root returned by getRoot; inflate casts the inflated view to NestedScrollView, so the
   * layout's outer element must be one.
   */
  private final NestedScrollView rootView;

  public final MaterialButton submitButton;

  /**
   * A CountryCodePicker from the com.hbb20 library, filled from the view with ID
   * countryCodePicker.
   */
  public final CountryCodePicker countryPicker;

  public final AppCompatCheckBox rememberCheckBox;

  public final AppCompatEditText phoneInput;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final AppCompatEditText passwordInput;

  public final AppCompatImageButton clearButton;

  public final ContentLoadingProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView helperText;

  public final AppCompatTextView linkText;

  public final AppCompatTextView footerText;

  /**
   * Private; inflate supplies every argument after its null check, and the body only copies
   * references.
   */
  private FormBinding3(@NonNull NestedScrollView rootView, @NonNull MaterialButton submitButton,
      @NonNull CountryCodePicker countryPicker, @NonNull AppCompatCheckBox rememberCheckBox,
      @NonNull AppCompatEditText phoneInput, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull AppCompatEditText passwordInput,
      @NonNull AppCompatImageButton clearButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.countryPicker = countryPicker;
    this.rememberCheckBox = rememberCheckBox;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helperText = helperText;
    this.linkText = linkText;
    this.footerText = footerText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent gives layout params only; with attachToRoot false, the root comes back detached.
    View root = inflater.inflate(R.layout.form_3, parent, false);
    int id;
    // Any break jumps past the constructor call to the throw, carrying whatever id holds at that
    // point.
    missingId: {
      // For this lookup, id is assigned only inside the failing branch, unlike the steps that set
      // it first; both orders leave the missing ID in id when the block is left.
      LinearLayoutCompat card = ViewBindings.findChildViewById(root, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      id = R.id.submitButton_01b8;
      MaterialButton submitButton = ViewBindings.findChildViewById(root, R.id.submitButton_01b8);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(root, R.id.countryCodePicker);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.rememberCheckBox;
      AppCompatCheckBox rememberCheckBox = ViewBindings.findChildViewById(root, R.id.rememberCheckBox);
      if (rememberCheckBox == null) {
        break missingId;
      }

      // The RelativeLayout with ID container is held in a local named passwordBlock and only
      // checked for presence; a layout without it fails here, before phoneInput is searched.
      RelativeLayout passwordBlock = ViewBindings.findChildViewById(root, R.id.container);
      if (passwordBlock == null) {
        id = R.id.container;
        break missingId;
      }

      id = R.id.phoneInput;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(root, R.id.phoneInput);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.emailInput_036f;
      TextInputEditText emailInput = ViewBindings.findChildViewById(root, R.id.emailInput_036f);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(root, R.id.emailLayout);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput_038d;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(root, R.id.passwordInput_038d);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(root, R.id.clearButton);
      if (clearButton == null) {
        break missingId;
      }

      LinearLayout rememberForgot = ViewBindings.findChildViewById(root, R.id.rememberForgot);
      if (rememberForgot == null) {
        id = R.id.rememberForgot;
        break missingId;
      }

      id = R.id.progressBar_06d9;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar_06d9);
      if (progressBar == null) {
        break missingId;
      }

      LinearLayoutCompat registrationContainer = ViewBindings.findChildViewById(root, R.id.registrationContainer);
      if (registrationContainer == null) {
        id = R.id.registrationContainer;
        break missingId;
      }

      id = R.id.titleText_0a9c;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText_0a9c);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0b04;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleText_0b04);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.helperText_0b05;
      AppCompatTextView helperText = ViewBindings.findChildViewById(root, R.id.helperText_0b05);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.linkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(root, R.id.linkText);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.footerText_0bbf;
      AppCompatTextView footerText = ViewBindings.findChildViewById(root, R.id.footerText_0bbf);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all checks passed. The fields get the views in constructor order, so
      // swapping two same-typed arguments such as titleText and subtitleText would compile but
      // bind the wrong views.
      return new FormBinding3((NestedScrollView) root, submitButton, countryPicker,
          rememberCheckBox, phoneInput, emailInput, emailLayout, passwordInput, clearButton,
          progressBar, titleText, subtitleText, helperText, linkText, footerText);
    }
    // The message names the first missing view in lookup order. For example, a layout lacking both
    // clearButton and progressBar_06d9 reports clearButton, since that lookup runs first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
