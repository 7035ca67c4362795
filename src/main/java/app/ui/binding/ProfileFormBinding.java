package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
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
 * Typed references to the views of one inflated form layout. Instances come only from inflate(),
 * which checks every lookup first, so every public field is non-null once the object exists.
 */
public final class ProfileFormBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton submitButton;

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

  public final ItemRowBinding headerBlock;

  public final ShapeableImageView avatarFrame;

  public final ItemRowBinding footerBlock;

  public final Barrier fieldBarrier;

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
   * Private so that the only way to build the object is through inflate(), after all of its null
   * checks have passed.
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
   * The root is the same view that inflate() created. The caller must attach it, because inflate()
   * does not add it to the parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and resolves every required view. Throws NullPointerException naming the
   * first id it cannot find. A view whose type differs from its cast throws ClassCastException
   * instead.
   */
  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout params and the new view stays
    // detached until the caller adds it.
    View rootView = inflater.inflate(2131558651, parent, false);
    // Holds the id of the lookup in progress, so that after a break it names exactly the view that
    // failed.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // Lookups run in this fixed order and the block stops at the first null. When several views
      // are missing, only the earliest one here is reported.
      id = 2131362299;
      MaterialButton submitButton = (MaterialButton) p_2.h(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362402;
      // This id is checked like the rest even though no field keeps it. The layout must still
      // contain it, or inflation throws.
      AppCompatCheckBox acceptTermsCheckbox = (AppCompatCheckBox) p_2.h(rootView, id);
      if (acceptTermsCheckbox == null) {
        break missingId;
      }

      id = 2131362405;
      CountryCodePicker countryPicker = (CountryCodePicker) p_2.h(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = 2131362446;
      ConstraintLayout phoneContainer = (ConstraintLayout) p_2.h(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = 2131362472;
      ConstraintLayout emailContainer = (ConstraintLayout) p_2.h(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = 2131362474;
      // Checked for presence only. Removing this id from the layout makes inflate() throw even
      // though no field refers to it.
      ConstraintLayout containerLayout = (ConstraintLayout) p_2.h(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362480;
      ConstraintLayout passwordContainer = (ConstraintLayout) p_2.h(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = 2131362579;
      RelativeLayout nameInputLayout = (RelativeLayout) p_2.h(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = 2131362646;
      AppCompatEditText nameInput = (AppCompatEditText) p_2.h(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131362682;
      AppCompatEditText emailInput = (AppCompatEditText) p_2.h(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362683;
      AppCompatEditText phoneInput = (AppCompatEditText) p_2.h(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131362684;
      AppCompatEditText addressInput = (AppCompatEditText) p_2.h(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131362686;
      AppCompatEditText postalCodeInput = (AppCompatEditText) p_2.h(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = 2131362687;
      AppCompatEditText streetInput = (AppCompatEditText) p_2.h(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = 2131362690;
      AppCompatEditText dateInput = (AppCompatEditText) p_2.h(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = 2131362695;
      AppCompatEditText otherInput = (AppCompatEditText) p_2.h(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = 2131362698;
      AppCompatEditText noteInput = (AppCompatEditText) p_2.h(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131362706;
      AutoCompleteTextView genderDropdown = (AutoCompleteTextView) p_2.h(rootView, id);
      if (genderDropdown == null) {
        break missingId;
      }

      id = 2131362709;
      AutoCompleteTextView countryDropdown = (AutoCompleteTextView) p_2.h(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = 2131362710;
      AutoCompleteTextView stateDropdown = (AutoCompleteTextView) p_2.h(rootView, id);
      if (stateDropdown == null) {
        break missingId;
      }

      id = 2131363019;
      AppCompatImageButton closeButton = (AppCompatImageButton) p_2.h(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363078;
      AppCompatImageView iconImage = (AppCompatImageView) p_2.h(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363079;
      AppCompatImageView previewImage = (AppCompatImageView) p_2.h(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131363140;
      ShapeableImageView profileImage = (ShapeableImageView) p_2.h(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = 2131363142;
      // Fetched as a plain View because it is the root of an included row. Only that row's binding
      // is kept.
      View headerBlock = p_2.h(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      // bind is called only after the null check above, so it always receives a view that is
      // present.
      ItemRowBinding binding_headerBlock = ItemRowBinding.bind(headerBlock);

      id = 2131363148;
      ShapeableImageView otherImage = (ShapeableImageView) p_2.h(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = 2131363181;
      ShapeableImageView avatarFrame = (ShapeableImageView) p_2.h(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = 2131363182;
      // Same pattern as the header row: find the included view, then wrap it in its own binding.
      View footerBlock = p_2.h(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      // The footer's binding is built independently of the header's, so both rows must exist under
      // their own ids.
      ItemRowBinding binding_footerBlock = ItemRowBinding.bind(footerBlock);

      id = 2131363225;
      LinearLayout innerLinearLayout = (LinearLayout) p_2.h(rootView, id);
      if (innerLinearLayout == null) {
        break missingId;
      }

      id = 2131363516;
      // A Barrier is resolved like any other view. Its id must exist in this layout or inflation
      // fails here.
      Barrier fieldBarrier = (Barrier) p_2.h(rootView, id);
      if (fieldBarrier == null) {
        break missingId;
      }

      id = 2131363860;
      TextInputLayout phoneInputLayout = (TextInputLayout) p_2.h(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = 2131363866;
      TextInputLayout passwordInputLayout = (TextInputLayout) p_2.h(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = 2131363869;
      TextInputLayout confirmPasswordInputLayout = (TextInputLayout) p_2.h(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = 2131363968;
      // None of these seven text views is stored. Each still has to be present for inflate() to
      // succeed.
      AppCompatTextView orText = (AppCompatTextView) p_2.h(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = 2131363970;
      AppCompatTextView orText2 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText2 == null) {
        break missingId;
      }

      id = 2131363977;
      AppCompatTextView orText3 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText3 == null) {
        break missingId;
      }

      id = 2131363980;
      AppCompatTextView orText4 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText4 == null) {
        break missingId;
      }

      id = 2131363981;
      AppCompatTextView orText5 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText5 == null) {
        break missingId;
      }

      id = 2131363983;
      AppCompatTextView orText6 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText6 == null) {
        break missingId;
      }

      id = 2131363989;
      AppCompatTextView orText7 = (AppCompatTextView) p_2.h(rootView, id);
      if (orText7 == null) {
        break missingId;
      }

      id = 2131364052;
      LinearLayout optionsList = (LinearLayout) p_2.h(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = 2131364315;
      // The value found under this id is the one passed as titleText to the constructor.
      AppCompatTextView textTitle = (AppCompatTextView) p_2.h(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131364355;
      AppCompatTextView titleExtraText = (AppCompatTextView) p_2.h(rootView, id);
      if (titleExtraText == null) {
        break missingId;
      }

      id = 2131364391;
      AppCompatTextView subtitleText = (AppCompatTextView) p_2.h(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364403;
      AppCompatTextView subtitleExtraText = (AppCompatTextView) p_2.h(rootView, id);
      if (subtitleExtraText == null) {
        break missingId;
      }

      id = 2131364502;
      AppCompatTextView helperText = (AppCompatTextView) p_2.h(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131364529;
      TextView errorText = (TextView) p_2.h(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131364530;
      TextView infoText = (TextView) p_2.h(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131364531;
      TextView hintText = (TextView) p_2.h(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364534;
      AppCompatTextView hintExtraText = (AppCompatTextView) p_2.h(rootView, id);
      if (hintExtraText == null) {
        break missingId;
      }

      id = 2131364537;
      AppCompatTextView hintExtraText2 = (AppCompatTextView) p_2.h(rootView, id);
      if (hintExtraText2 == null) {
        break missingId;
      }

      id = 2131364592;
      AppCompatTextView textLabel = (AppCompatTextView) p_2.h(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = 2131364596;
      AppCompatTextView textCaption = (AppCompatTextView) p_2.h(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = 2131364603;
      AppCompatTextView linkText = (AppCompatTextView) p_2.h(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131364604;
      AppCompatTextView linkExtraText = (AppCompatTextView) p_2.h(rootView, id);
      if (linkExtraText == null) {
        break missingId;
      }

      id = 2131364607;
      AppCompatTextView actionText = (AppCompatTextView) p_2.h(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364608;
      AppCompatTextView actionExtraText = (AppCompatTextView) p_2.h(rootView, id);
      if (actionExtraText == null) {
        break missingId;
      }

      id = 2131364609;
      AppCompatTextView actionExtraText2 = (AppCompatTextView) p_2.h(rootView, id);
      if (actionExtraText2 == null) {
        break missingId;
      }

      id = 2131364629;
      AppCompatTextView actionExtraText3 = (AppCompatTextView) p_2.h(rootView, id);
      if (actionExtraText3 == null) {
        break missingId;
      }

      id = 2131364819;
      TextView extraTextView = (TextView) p_2.h(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      id = 2131364883;
      AppCompatTextView termsText = (AppCompatTextView) p_2.h(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = 2131364933;
      // Plain View lookups like this one are never cast, so any view type under these ids
      // satisfies the check.
      View extraView = p_2.h(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = 2131364939;
      View extraView2 = p_2.h(rootView, id);
      if (extraView2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root element to
      // be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ProfileFormBinding((ConstraintLayout) rootView, submitButton, countryPicker,
          phoneContainer, emailContainer, passwordContainer, nameInput, emailInput, phoneInput,
          addressInput, postalCodeInput, streetInput, dateInput, noteInput, genderDropdown,
          countryDropdown, stateDropdown, closeButton, iconImage, previewImage, profileImage,
          binding_headerBlock, avatarFrame, binding_footerBlock, fieldBarrier, phoneInputLayout,
          optionsList, textTitle, subtitleText, helperText, errorText, infoText, hintText,
          textLabel, textCaption, linkText, actionText, termsText);
    }
    // Runs only after a break, with id still set to the failing lookup. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, never by returning null, so callers can use the result
    // without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
