/*
 * Holds typed references to the views of the profile_form layout. The static inflate method
 * inflates that layout against the given parent without attaching it, then looks up each required
 * child by id in a fixed order inside a labeled block, breaking out on the first null. Two child
 * blocks are wrapped in ItemRowBinding holders before being stored. A complete scan builds the
 * holder through the private constructor, while a miss becomes a NullPointerException naming the
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Instances are created only by inflate, which both inflates the layout and checks it; the private
 * constructor performs no checks of its own.
 */
public final class ProfileFormBinding {
  /**
   * Private, unlike the view fields, so the root is read only through getRoot; it is the inflated
   * view cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * submitButton is read from R.id.completeButton; the id passed to the lookup, not the field
   * name, decides which view is bound.
   */
  public final MaterialButton submitButton;

  /**
   * Typed as the country-code picker from the com.hbb20 library, so the layout must declare that
   * widget class, or a subclass, under this id.
   */
  public final CountryCodePicker countryPicker;

  public final ConstraintLayout phoneContainer;

  public final ConstraintLayout emailContainer;

  public final ConstraintLayout passwordContainer;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText phoneInput;

  public final AppCompatEditText addressInput;

  public final AppCompatEditText postalCodeInput;

  public final AppCompatEditText streetInput;

  public final AppCompatEditText dateInput;

  public final AppCompatEditText noteInput;

  public final AutoCompleteTextView genderDropdown;

  public final AutoCompleteTextView countryDropdown;

  public final AutoCompleteTextView stateDropdown;

  public final AppCompatImageButton closeButton;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView previewImage;

  public final ShapeableImageView profileImage;

  /**
   * Nested holder built by ItemRowBinding.bind from the headerBlock child view; the row's inner
   * views are reached through it rather than through fields here.
   */
  public final ItemRowBinding headerBlock;

  public final ShapeableImageView avatarFrame;

  /**
   * Built the same way as headerBlock, from the view under R.id.footerBlock.
   */
  public final ItemRowBinding footerBlock;

  /**
   * A ConstraintLayout helper found by id like any other view; it is a layout construct rather
   * than a visible widget.
   */
  public final Barrier fieldBarrier;

  /**
   * Material text-input wrapper read from R.id.phoneLayout; it is a separate lookup from
   * phoneInput, which comes from R.id.phoneInput.
   */
  public final TextInputLayout phoneInputLayout;

  public final LinearLayout optionsList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView helperText;

  public final TextView errorText;

  public final TextView infoText;

  public final TextView hintText;

  public final AppCompatTextView labelText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView linkText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView termsText;

  /**
   * Stores references only; every argument is assumed non-null because inflate calls this only
   * after its checks pass. Argument order must match the call in inflate exactly, since many
   * parameters share a type and a swap would compile without error.
   */
  private ProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull CountryCodePicker countryPicker,
      @NonNull ConstraintLayout phoneContainer, @NonNull ConstraintLayout emailContainer,
      @NonNull ConstraintLayout passwordContainer, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText phoneInput,
      @NonNull AppCompatEditText addressInput, @NonNull AppCompatEditText postalCodeInput,
      @NonNull AppCompatEditText streetInput, @NonNull AppCompatEditText dateInput,
      @NonNull AppCompatEditText noteInput, @NonNull AutoCompleteTextView genderDropdown,
      @NonNull AutoCompleteTextView countryDropdown,
      @NonNull AutoCompleteTextView stateDropdown, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView previewImage,
      @NonNull ShapeableImageView profileImage, @NonNull ItemRowBinding headerBlock,
      @NonNull ShapeableImageView avatarFrame, @NonNull ItemRowBinding footerBlock,
      @NonNull Barrier fieldBarrier, @NonNull TextInputLayout phoneInputLayout,
      @NonNull LinearLayout optionsList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView helperText,
      @NonNull TextView errorText, @NonNull TextView infoText, @NonNull TextView hintText,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView termsText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.countryPicker = countryPicker;
    this.phoneContainer = phoneContainer;
    this.emailContainer = emailContainer;
    this.passwordContainer = passwordContainer;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.postalCodeInput = postalCodeInput;
    this.streetInput = streetInput;
    this.dateInput = dateInput;
    this.noteInput = noteInput;
    this.genderDropdown = genderDropdown;
    this.countryDropdown = countryDropdown;
    this.stateDropdown = stateDropdown;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
    this.profileImage = profileImage;
    this.headerBlock = headerBlock;
    this.avatarFrame = avatarFrame;
    this.footerBlock = footerBlock;
    this.fieldBarrier = fieldBarrier;
    this.phoneInputLayout = phoneInputLayout;
    this.optionsList = optionsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helperText = helperText;
    this.errorText = errorText;
    this.infoText = infoText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.linkText = linkText;
    this.actionText = actionText;
    this.termsText = termsText;
  }

  /**
   * Returns the same ConstraintLayout that inflate produced; since inflate does not attach it, the
   * caller adds it to a parent itself.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters for the inflated root, because attachToRoot is passed
   * as false below.
   */
  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With attachToRoot false, the returned view is the layout's own root, not parent, and it is
    // not added to parent. That root must be a ConstraintLayout for the cast at the end to
    // succeed.
    View rootView = inflater.inflate(R.layout.profile_form, parent, false);
    // Updated before every lookup so that, after a break, it still identifies the view that
    // failed; it is read only on the failure path.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // Each lookup searches the inflated tree for the id and returns null when none matches. The
      // result is typed by the receiving variable, so a view of another class under that id throws
      // ClassCastException at the assignment instead of reaching the null check.
      id = R.id.completeButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Example: if this checkbox were absent, id would hold R.id.acceptTermsCheckbox at the
      // break, and the message would name that id rather than any later one, because checking
      // stops at the first miss.
      id = R.id.acceptTermsCheckbox;
      AppCompatCheckBox acceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      // emailContainer is read from R.id.constraintLayout; the id, not the variable name, ties it
      // to the layout.
      id = R.id.constraintLayout;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput_037a;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInput_037c;
      AppCompatEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      // postalCodeInput takes the view under R.id.emailInput, while emailInput above uses
      // R.id.emailInput_037a; these are two separate resource ids.
      id = R.id.emailInput;
      AppCompatEditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.streetInput;
      AppCompatEditText streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      // dateInput is bound to the view under R.id.nameInput.
      id = R.id.nameInput;
      AppCompatEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.otherInput;
      AppCompatEditText otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      AppCompatEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      // genderDropdown reads R.id.countryDropdown and countryDropdown reads
      // R.id.countryDropdown_0395, so the two fields come from different ids despite the overlap
      // in names.
      id = R.id.countryDropdown;
      AutoCompleteTextView genderDropdown = ViewBindings.findChildViewById(rootView, id);
      if (genderDropdown == null) {
        break missingId;
      }

      id = R.id.countryDropdown_0395;
      AutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = R.id.stateDropdown;
      AutoCompleteTextView stateDropdown = ViewBindings.findChildViewById(rootView, id);
      if (stateDropdown == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconImage_0506;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.previewImage;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed whole to ItemRowBinding.bind below rather
      // than used as a single widget.
      id = R.id.headerBlock;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      // bind is called only after the null check above, so it always receives a view that is
      // present.
      ItemRowBinding binding_headerBlock = ItemRowBinding.bind(headerBlock);

      id = R.id.otherImage;
      ShapeableImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ShapeableImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.footerBlock;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      // Anything ItemRowBinding.bind throws is not caught here and leaves inflate directly, so no
      // missing-id message is produced for a failure inside the nested row.
      ItemRowBinding binding_footerBlock = ItemRowBinding.bind(footerBlock);

      id = R.id.rememberForgot;
      LinearLayout innerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLinearLayout == null) {
        break missingId;
      }

      id = R.id.fieldBarrier;
      Barrier fieldBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldBarrier == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.labelOne;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.orText2;
      AppCompatTextView orText2 = ViewBindings.findChildViewById(rootView, id);
      if (orText2 == null) {
        break missingId;
      }

      id = R.id.orText3;
      AppCompatTextView orText3 = ViewBindings.findChildViewById(rootView, id);
      if (orText3 == null) {
        break missingId;
      }

      id = R.id.orText4;
      AppCompatTextView orText4 = ViewBindings.findChildViewById(rootView, id);
      if (orText4 == null) {
        break missingId;
      }

      id = R.id.orText5;
      AppCompatTextView orText5 = ViewBindings.findChildViewById(rootView, id);
      if (orText5 == null) {
        break missingId;
      }

      id = R.id.orText6;
      AppCompatTextView orText6 = ViewBindings.findChildViewById(rootView, id);
      if (orText6 == null) {
        break missingId;
      }

      id = R.id.orText7;
      AppCompatTextView orText7 = ViewBindings.findChildViewById(rootView, id);
      if (orText7 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // optionsList is the LinearLayout under R.id.contentLayout.
      LinearLayout optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.titleText_09db;
      // Stored in the titleText field; the local name differs, and the constructor call pairs
      // locals with fields only by position.
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleExtraText;
      AppCompatTextView titleExtraText = ViewBindings.findChildViewById(rootView, id);
      if (titleExtraText == null) {
        break missingId;
      }

      id = R.id.subtitleText_0a27;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.subtitleExtraText;
      AppCompatTextView subtitleExtraText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleExtraText == null) {
        break missingId;
      }

      id = R.id.helperText_0a96;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.noteText;
      // errorText, infoText and hintText come from R.id.noteText, R.id.hintText and
      // R.id.counterText_0ab3 in turn, so these field names do not match their ids.
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.counterText_0ab3;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hintExtraText;
      AppCompatTextView hintExtraText = ViewBindings.findChildViewById(rootView, id);
      if (hintExtraText == null) {
        break missingId;
      }

      id = R.id.hintExtraText2;
      AppCompatTextView hintExtraText2 = ViewBindings.findChildViewById(rootView, id);
      if (hintExtraText2 == null) {
        break missingId;
      }

      id = R.id.labelText_0af0;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.captionText_0af4;
      AppCompatTextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.footerFourthValue;
      // linkText reads the view under R.id.footerFourthValue.
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.linkExtraText;
      AppCompatTextView linkExtraText = ViewBindings.findChildViewById(rootView, id);
      if (linkExtraText == null) {
        break missingId;
      }

      id = R.id.actionText_0aff;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.actionExtraText;
      AppCompatTextView actionExtraText = ViewBindings.findChildViewById(rootView, id);
      if (actionExtraText == null) {
        break missingId;
      }

      id = R.id.actionExtraText2;
      AppCompatTextView actionExtraText2 = ViewBindings.findChildViewById(rootView, id);
      if (actionExtraText2 == null) {
        break missingId;
      }

      id = R.id.actionExtraText3;
      AppCompatTextView actionExtraText3 = ViewBindings.findChildViewById(rootView, id);
      if (actionExtraText3 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView extraTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      id = R.id.termsText;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.divider;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.extraView2;
      View extraView2 = ViewBindings.findChildViewById(rootView, id);
      if (extraView2 == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned non-null. The cast of rootView
      // happens last, so a root that is not a ConstraintLayout fails with ClassCastException only
      // after the whole scan succeeds.
      return new ProfileFormBinding((ConstraintLayout) rootView, submitButton, countryPicker,
          phoneContainer, emailContainer, passwordContainer, nameInput, emailInput, phoneInput,
          addressInput, postalCodeInput, streetInput, dateInput, noteInput, genderDropdown,
          countryDropdown, stateDropdown, closeButton, iconImage, previewImage, profileImage,
          binding_headerBlock, avatarFrame, binding_footerBlock, fieldBarrier, phoneInputLayout,
          optionsList, textTitle, subtitleText, helperText, errorText, infoText, hintText,
          textLabel, textCaption, linkText, actionText, termsText);
    }
    // getResourceName turns the int id into a package:type/entry string for the message; an id
    // with no resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed check surfaces as this unchecked exception, so inflate never returns null and never
    // returns a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
