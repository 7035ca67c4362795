/*
 * Inflates the phone_form_2_2 layout, requires 40 views beneath its ConstraintLayout root to exist
 * with the expected classes, and keeps 24 of them in final fields. inflate walks the lookups in a
 * fixed order inside a labeled block. Any lookup that returns null jumps past the constructor call
 * to code that turns the current id into a NullPointerException. On success, the private
 * constructor copies each argument into its field, and getRoot returns the detached root for the
 * caller to attach. Several fields receive views whose ids carry other names, so the id used in
 * inflate, not the field name, decides which view a field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class PhoneFormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  /**
   * Holds the CountryCodePicker found by R.id.countryCodePicker.
   */
  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  /**
   * Filled from the view with id R.id.nameInput, while nameInput itself comes from
   * R.id.nameInput_0379.
   */
  @NonNull
  public final AppCompatEditText confirmInput1;

  @NonNull
  public final AppCompatEditText addressInput;

  @NonNull
  public final AppCompatEditText confirmInput;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout footerEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView countryInput;

  @NonNull
  public final AutoCompleteTextView cityInput;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  /**
   * Filled from the view with id R.id.contentLayout.
   */
  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final AppCompatTextView submitText;

  /**
   * Arguments are positional and many share the AppCompatEditText or TextView type, so this order
   * must stay in step with the call in inflate; a swap still compiles and puts the wrong view in a
   * field.
   */
  private PhoneFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull CountryCodePicker countryPicker, @NonNull ConstraintLayout formLayout,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText emailInput,
      @NonNull AppCompatEditText phoneInput, @NonNull AppCompatEditText passwordInput,
      @NonNull AppCompatEditText confirmInput1, @NonNull AppCompatEditText addressInput,
      @NonNull AppCompatEditText confirmInput, @NonNull AppCompatImageButton closeButton,
      @NonNull LinearLayout footerEmail, @NonNull ProgressBar progressBar,
      @NonNull AutoCompleteTextView countryInput, @NonNull AutoCompleteTextView cityInput,
      @NonNull TextInputLayout countryLayout, @NonNull TextInputLayout cityLayout,
      @NonNull LinearLayout fieldsLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
      @NonNull AppCompatTextView submitText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.countryPicker = countryPicker;
    this.formLayout = formLayout;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.confirmInput1 = confirmInput1;
    this.addressInput = addressInput;
    this.confirmInput = confirmInput;
    this.closeButton = closeButton;
    this.footerEmail = footerEmail;
    this.progressBar = progressBar;
    this.countryInput = countryInput;
    this.cityInput = cityInput;
    this.countryLayout = countryLayout;
    this.cityLayout = cityLayout;
    this.fieldsLayout = fieldsLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.submitText = submitText;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's XML layout params are not applied and
    // the view is not attached; the caller adds getRoot() to a hierarchy.
    View rootView = inflater.inflate(R.layout.phone_form_2_2, null, false);
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.submitButton_01b2;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.formLayout_029f;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // A RelativeLayout with id R.id.container must exist, but it is not stored.
      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nameInput_0379;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // emailInput holds the view with id R.id.phoneInput, phoneInput below holds
      // R.id.phoneInput_037c, and passwordInput holds R.id.emailInput; code that reads these
      // fields gets the views of those ids.
      id = R.id.phoneInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput_037c;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      AppCompatEditText confirmInput1 = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput1 == null) {
        break missingId;
      }

      // This is a presence check with a cast: if a view with this id exists but has another class,
      // the cast throws ClassCastException instead of taking the missing-view path.
      id = R.id.appCompatEditText_0389;
      if ((AppCompatEditText) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.addressInput;
      AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.confirmInput;
      AppCompatEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_05db;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.footerEmail;
      LinearLayout footerEmail = ViewBindings.findChildViewById(rootView, id);
      if (footerEmail == null) {
        break missingId;
      }

      // The NestedScrollView is only checked. Views nested inside it are still reached by the
      // later lookups, because findChildViewById searches the whole subtree under the root.
      id = R.id.scrollView;
      if ((NestedScrollView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.countryInput;
      AutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.cityInput_081c;
      AutoCompleteTextView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      // The text views with ids R.id.vEditFieldEnd and R.id.vEditFieldStart are required here but
      // kept in no field.
      id = R.id.vEditFieldEnd;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.vEditFieldStart;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.titleText_09db;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleExtraText;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0a3a;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.firstLabel_0aa9;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel_0aaa;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // thirdLabel, fourthLabel and fifthLabel take the views with ids R.id.noteText,
      // R.id.hintText and R.id.counterText_0ab3, in that order.
      id = R.id.noteText;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.counterText_0ab3;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The next six text views must all exist, and none is stored, so they only make inflate
      // stricter about which layouts it accepts.
      id = R.id.footerFourthValue;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.linkExtraText;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionExtraText;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionExtraText2;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0b16;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.submitText;
      AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // divider is checked as a plain View, so any class is accepted under this id and only its
      // absence fails.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout; this cast runs only after all lookups pass.
      return new PhoneFormBinding2((ConstraintLayout) rootView, submitButton, countryPicker,
          formLayout, nameInput, emailInput, phoneInput, passwordInput, confirmInput1,
          addressInput, confirmInput, closeButton, footerEmail, progressBar, countryInput,
          cityInput, countryLayout, cityLayout, fieldsLayout, firstLabel, secondLabel,
          thirdLabel, fourthLabel, fifthLabel, submitText);
    }
    // Lookups stop at the first null, so the message names the first missing view. For example,
    // with both submitButton_01b2 and divider absent, it names submitButton_01b2 in the qualified
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
