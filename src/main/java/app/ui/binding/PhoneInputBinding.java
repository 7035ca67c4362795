/*
 * Inflates the phone_input_2 layout, confirms that each required child view exists, and collects
 * the ones callers use into final fields. The inflate method walks a fixed list of IDs inside a
 * labeled block, recording the current ID before each lookup. The first lookup that returns null
 * breaks out, and the recorded ID is turned into a resource name for a NullPointerException. Many
 * IDs are only checked for presence and not kept. The included header view is wrapped by
 * LoadingStateBinding.bind, and getRoot returns the inflated ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrara.app.view.base.NonScrollingExpandableListView;
import com.hbb20.CountryCodePicker;

public final class PhoneInputBinding {
  @NonNull
  public final NonScrollingExpandableListView countryList;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatEditText nameEditText;

  @NonNull
  public final AutoCompleteTextView stateInput;

  @NonNull
  public final AutoCompleteTextView cityInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText emailEditText;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Exposed through getRoot; inflate casts the inflated view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Binding for the view included under R.id.includedView; inflate creates it in the middle of the
   * lookups.
   */
  @NonNull
  public final LoadingStateBinding headerBinding;

  /**
   * Private, so inflate is the only way to build an instance, and it calls this only after every
   * view argument has passed its null check.
   */
  private PhoneInputBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull NonScrollingExpandableListView countryList,
      @NonNull CountryCodePicker countryCodePicker,
      @NonNull LinearLayout detailsLayout,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatEditText phoneEditText,
      @NonNull ShapeableImageView avatarImage,
      @NonNull AppCompatEditText nameEditText,
      @NonNull AutoCompleteTextView stateInput,
      @NonNull AutoCompleteTextView cityInput,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatEditText emailEditText,
      @NonNull AppCompatImageButton clearButton,
      @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour,
      @NonNull RecyclerView recyclerView,
      @NonNull LoadingStateBinding headerBinding,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.countryCodePicker = countryCodePicker;
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.phoneEditText = phoneEditText;
    this.avatarImage = avatarImage;
    this.nameEditText = nameEditText;
    this.stateInput = stateInput;
    this.cityInput = cityInput;
    this.progressBar = progressBar;
    this.emailEditText = emailEditText;
    this.clearButton = clearButton;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters; the caller must
    // add getRoot() to a hierarchy itself.
    View rootView = inflater.inflate(R.layout.phone_input_2, parent, false);
    // Every listed child view is required; the first missing one is reported by name.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it naming the
    // missing view. Example: if R.id.nameEditText is absent, the checks through
    // R.id.expandableList pass, id is set to R.id.nameEditText, the lookup returns null, and
    // control jumps past the block to the report.
    missingId: {
      id = R.id.coverText;
      // Presence-only check: the view must exist, but the binding keeps no reference to it; the
      // same holds for every check whose result is not assigned.
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.newBalance;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textInputLayout_0142;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      // findChildViewById is generic, so the assignment target's type acts as a check: a view of
      // another class throws ClassCastException here rather than breaking out to the missing-ID
      // report.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.textInputLayout_0281;
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.container;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      // Stored as phoneEditText although looked up under R.id.firstNameInput; the field names
      // callers use do not follow the IDs.
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.expandableList;
      NonScrollingExpandableListView countryList =
          (NonScrollingExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      AppCompatEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.stateInput;
      AutoCompleteTextView stateInput = ViewBindings.findChildViewById(rootView, id);
      if (stateInput == null) {
        break missingId;
      }

      id = R.id.cityInput;
      AutoCompleteTextView cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      AppCompatEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // R.id.closeButton is kept as clearButton.
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Three ShapeableImageView IDs are only checked; a fourth, R.id.avatarImage_0550, is the one
      // stored as avatarImage.
      id = R.id.shapeableImageView_0515;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.shapeableImageView_0536;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.shapeableImageView_0537;
      if ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.avatarImage_0550;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.rememberForgot;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // detailsLayout is kept, whereas R.id.rememberForgot and R.id.linearLayout_05ed, also
      // LinearLayouts, only have to exist.
      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_05ed;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here; binding its own children is left
      // to LoadingStateBinding.bind. If that call throws, the exception propagates out of inflate
      // instead of reaching the missing-ID report.
      id = R.id.includedView;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Runs before the checks from R.id.contentLayout_073e onward, so if one of those views is
      // missing, the header binding is built and then discarded.
      LoadingStateBinding headerBinding = LoadingStateBinding.bind(header);

      // Two IDs with contentLayout in their names are looked up: this RelativeLayout is stored as
      // contentLayout, while R.id.contentLayout further down is a LinearLayout that is only
      // checked for presence.
      id = R.id.contentLayout_073e;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_079a;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subjectTitle;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_087c;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText_087f;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.orText2;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textHeader;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_08af;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0922;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_092f;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_09a3;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.appCompatTextView_0ab5;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.actionExtraText3;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // R.id.thirdLabel is stored as labelFour, while labelThree comes from R.id.labelThree.
      id = R.id.thirdLabel;
      AppCompatTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.titleText;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Untyped checks: any View class passes these, because only presence matters.
      id = R.id.divider;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider_0c46;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.bottomDivider_0c48;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.dividerView_0c4a;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.extraView2;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new PhoneInputBinding((ConstraintLayout) rootView, countryList, countryCodePicker,
          detailsLayout, scrollView, phoneEditText, avatarImage, nameEditText, stateInput, cityInput,
          progressBar, emailEditText, clearButton, labelOne, labelTwo, labelThree, labelFour,
          recyclerView, headerBinding, contentLayout);
    }
    // getResourceName returns the fully qualified package:type/entry name of the last ID tried;
    // for an ID with no resource entry it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends in this exception, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
