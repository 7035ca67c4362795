/*
 * Inflates the phone_form layout and checks that every child view it depends on is present before
 * exposing a subset of them as public final fields. inflate walks a long, fixed list of ids inside
 * a labelled block, storing each id in a shared variable before its lookup so that the first null
 * result can be named in a NullPointerException. Two included sub-layouts are wrapped by
 * PlayerListBinding and StatusBinding2, and a third is passed to OptionBinding.bind. Many ids are
 * checked only for presence and widget type. Once all checks pass, the root plus 31 views and
 * sub-bindings go to the private constructor by position.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Field declaration order is unrelated to the constructor's parameter order. Where a field name
 * and its source id differ, the id is noted on the field.
 */
public final class PhoneFormBinding {
    /**
     * From id text7.
     */
    public final AppCompatTextView actionLabel;
    
    /**
     * From id firstNameInput, held in the local number1.
     */
    public final AppCompatEditText firstInput;
    /**
     * From id titleText_09ba.
     */
    public final AppCompatTextView footerLabel;

    /**
     * From id text9.
     */
    public final AppCompatTextView captionLabel;
    public final CountryCodePicker countryCodePicker;

    /**
     * From id countryDropdown, which must be an AutoCompleteTextView or inflate throws
     * ClassCastException.
     */
    public final AutoCompleteTextView dropdown;
    /**
     * From id nameInput, held in the local number4.
     */
    public final AppCompatEditText fourthInput;
    public final NestedScrollView scrollView;

    /**
     * From id textView19.
     */
    public final AppCompatTextView extraLabel;
    
    /**
     * From id text5.
     */
    public final AppCompatTextView hintLabel;
    /**
     * From id phoneInput, held in the local number2.
     */
    public final AppCompatEditText secondInput;

    public final TextView tipText;
    
    /**
     * From id emailInput, held in the local number3.
     */
    public final AppCompatEditText thirdInput;
    /**
     * From id counterText_0ab3.
     */
    public final TextView counterText;
    /**
     * From id coverImage_013d, the first id checked, so it is the one reported when the layout
     * lacks it.
     */
    public final AppCompatImageView imageView;
    /**
     * From id container_05ea. Id container is a separate RelativeLayout that is only checked.
     */
    public final LinearLayoutCompat container;
    /**
     * From id closeButton, held in the local popMenuButton.
     */
    public final AppCompatImageButton button;
    /**
     * From id phoneLayout.
     */
    public final TextInputLayout inputLayout;
    /**
     * From id promptDebressingDescription.
     */
    public final AppCompatTextView prefixLabel;
    /**
     * Wraps the view with id phoneBinding through PlayerListBinding.bind.
     */
    public final PlayerListBinding includedRow;
    /**
     * From id progressBar_06d9, held in the local shimmerLayout.
     */
    public final ContentLoadingProgressBar progressBar;
    /**
     * From id textView18.
     */
    public final AppCompatTextView linkLabel;
    /**
     * From id badgeLabel_0b63.
     */
    public final AppCompatTextView badgeLabel;
    public final TextView noteText;
    private final ConstraintLayout rootLayout;
    /**
     * From id text10.
     */
    public final AppCompatTextView titleLabel;
    /**
     * Wraps the view with id includedView through StatusBinding2.bind.
     */
    public final StatusBinding2 includedProgress;
    /**
     * From id titleLabel, not from an id named after this field.
     */
    public final AppCompatTextView subtitleLabel;
    /**
     * From id text8.
     */
    public final AppCompatTextView helperLabel;
    /**
     * From id textView17.
     */
    public final AppCompatTextView suffixLabel;
    /**
     * From id text6.
     */
    public final AppCompatTextView errorLabel;
    public final TextView hintText;
    /**
     * The constructor takes 32 positional arguments, and several share a type. The call in inflate
     * must keep this order, because swapping two AppCompatTextView or AppCompatEditText arguments
     * compiles but binds the wrong views.
     */
    private PhoneFormBinding(ConstraintLayout rootView,
            AppCompatImageView imageView,
            CountryCodePicker countryCodePicker, AppCompatEditText firstInput,
            AppCompatEditText secondInput, AppCompatEditText thirdInput,
            AppCompatEditText fourthInput, AutoCompleteTextView dropdown,
            PlayerListBinding includedRow, AppCompatImageButton button,
            LinearLayoutCompat container, NestedScrollView scrollView,
            StatusBinding2 includedProgress, ContentLoadingProgressBar progressBar,
            TextInputLayout inputLayout, AppCompatTextView titleLabel,
            AppCompatTextView subtitleLabel, AppCompatTextView hintLabel,
            AppCompatTextView errorLabel, AppCompatTextView actionLabel,
            AppCompatTextView footerLabel, AppCompatTextView helperLabel,
            AppCompatTextView captionLabel, AppCompatTextView prefixLabel,
            AppCompatTextView suffixLabel, TextView noteText,
            TextView hintText, TextView counterText,
            AppCompatTextView badgeLabel, AppCompatTextView linkLabel,
            TextView tipText, AppCompatTextView extraLabel) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.countryCodePicker = countryCodePicker;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.dropdown = dropdown;
        this.includedRow = includedRow;
        this.button = button;
        this.container = container;
        this.scrollView = scrollView;
        this.includedProgress = includedProgress;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
        this.actionLabel = actionLabel;
        this.footerLabel = footerLabel;
        this.helperLabel = helperLabel;
        this.captionLabel = captionLabel;
        this.prefixLabel = prefixLabel;
        this.suffixLabel = suffixLabel;
        this.noteText = noteText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.badgeLabel = badgeLabel;
        this.linkLabel = linkLabel;
        this.tipText = tipText;
        this.extraLabel = extraLabel;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * attachToParent is false, so parent only supplies layout parameters and the caller must add
     * getRootLayout() to a view group itself. Failures surface as NullPointerException naming the
     * first missing id, or as ClassCastException when a view is not of the type it is read as.
     */
    public static PhoneFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.phone_form, parent, false);
        int id;
        missingId: {
            id = R.id.coverImage_013d;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The typed local also enforces the widget type. A view here that is not a
            // MaterialButton throws ClassCastException rather than reaching the null test.
            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.countryCodePicker;
            CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            // indicator5, assignCardsButton, contentLayout_3, layoutDayImage, container, number6,
            // rememberForgot and row2Layout are required to exist with the local's type for
            // inflate to succeed.
            id = R.id.indicator5;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.assignCardsButton;
            ConstraintLayout contentLayout_2 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout_2 == null) {
                break missingId;
            }

            id = R.id.contentLayout_3;
            ConstraintLayout contentLayout_3 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout_3 == null) {
                break missingId;
            }

            id = R.id.layoutDayImage;
            LinearLayout layoutDayImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutDayImage == null) {
                break missingId;
            }

            id = R.id.zitat1Layout;
            View zitat1Layout = ViewBindings.findChildViewById(rootView, id);
            if (zitat1Layout == null) {
                break missingId;
            }
            // Bound as soon as it is found, so anything OptionBinding.bind throws escapes before
            // the remaining ids are checked.
            OptionBinding.bind(zitat1Layout);

            id = R.id.container;
            RelativeLayout zitat2Layout = ViewBindings.findChildViewById(rootView, id);
            if (zitat2Layout == null) {
                break missingId;
            }

            id = R.id.firstNameInput;
            AppCompatEditText number1 = ViewBindings.findChildViewById(rootView, id);
            if (number1 == null) {
                break missingId;
            }

            // The cast inside the condition still checks the type: a view here that is not an
            // AppCompatEditText throws ClassCastException instead of passing the null test.
            id = R.id.messageText_0377;
            if ((AppCompatEditText) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            AppCompatEditText number2 = ViewBindings.findChildViewById(rootView, id);
            if (number2 == null) {
                break missingId;
            }

            id = R.id.emailInput;
            AppCompatEditText number3 = ViewBindings.findChildViewById(rootView, id);
            if (number3 == null) {
                break missingId;
            }

            id = R.id.nameInput;
            AppCompatEditText number4 = ViewBindings.findChildViewById(rootView, id);
            if (number4 == null) {
                break missingId;
            }

            id = R.id.countryDropdown;
            AutoCompleteTextView number5 = ViewBindings.findChildViewById(rootView, id);
            if (number5 == null) {
                break missingId;
            }

            id = R.id.number6;
            RelativeLayout number6 = ViewBindings.findChildViewById(rootView, id);
            if (number6 == null) {
                break missingId;
            }

            id = R.id.phoneBinding;
            View row1View = ViewBindings.findChildViewById(rootView, id);
            if (row1View == null) {
                break missingId;
            }
            // Bound before closeButton and the later ids are looked up, so failures inside
            // PlayerListBinding.bind surface first.
            PlayerListBinding row1 = PlayerListBinding.bind(row1View);

            id = R.id.closeButton;
            AppCompatImageButton popMenuButton = ViewBindings.findChildViewById(rootView, id);
            if (popMenuButton == null) {
                break missingId;
            }

            id = R.id.rememberForgot;
            LinearLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
            if (row1Layout == null) {
                break missingId;
            }

            id = R.id.row2Layout;
            LinearLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
            if (row2Layout == null) {
                break missingId;
            }

            id = R.id.container_05ea;
            LinearLayoutCompat scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.includedView;
            View shimmer2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmer2 == null) {
                break missingId;
            }
            // Like the other includes, bound immediately after its null check.
            StatusBinding2 shimmer2Binding = StatusBinding2.bind(shimmer2);

            id = R.id.progressBar_06d9;
            ContentLoadingProgressBar shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.phoneLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            // vEditFieldEnd, vEditFieldStart and appCompatTextView_08a2 must be AppCompatTextView
            // instances, and contentLayout must be a LinearLayout; none of them is stored.
            id = R.id.vEditFieldEnd;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.vEditFieldStart;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.appCompatTextView_08a2;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // From here on, labels are assigned by lookup order rather than by id name. For
            // example, id text10 fills titleLabel and the next id fills subtitleLabel.
            id = R.id.text10;
            AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.text5;
            AppCompatTextView hintLabel = ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            id = R.id.text6;
            AppCompatTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
            if (errorLabel == null) {
                break missingId;
            }

            id = R.id.text7;
            AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = R.id.titleText_09ba;
            AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = R.id.text8;
            AppCompatTextView helperLabel = ViewBindings.findChildViewById(rootView, id);
            if (helperLabel == null) {
                break missingId;
            }

            id = R.id.text9;
            AppCompatTextView captionLabel = ViewBindings.findChildViewById(rootView, id);
            if (captionLabel == null) {
                break missingId;
            }

            id = R.id.promptDebressingDescription;
            AppCompatTextView prefixLabel = ViewBindings.findChildViewById(rootView, id);
            if (prefixLabel == null) {
                break missingId;
            }

            // titleExtraText, actionExtraText3, resetAssignCardsButton and
            // rightPromptResettingButton are type-checked as AppCompatTextView and required, but
            // they are not stored.
            id = R.id.titleExtraText;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.textView17;
            AppCompatTextView suffixLabel = ViewBindings.findChildViewById(rootView, id);
            if (suffixLabel == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.counterText_0ab3;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.actionExtraText3;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.resetAssignCardsButton;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.badgeLabel_0b63;
            AppCompatTextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
            if (badgeLabel == null) {
                break missingId;
            }

            id = R.id.rightPromptResettingButton;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.textView18;
            AppCompatTextView linkLabel = ViewBindings.findChildViewById(rootView, id);
            if (linkLabel == null) {
                break missingId;
            }

            id = R.id.tipText;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.textView19;
            AppCompatTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }

            // titleText must be a TextView. divider, bottomDivider_0c48, view4 and view5 have no
            // cast, so any View type passes.
            id = R.id.titleText;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.divider;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.bottomDivider_0c48;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.view4;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.view5;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root cast runs only after every child check has passed, so a missing id is
            // reported before a root that is not a ConstraintLayout.
            return new PhoneFormBinding((ConstraintLayout) rootView, imageView,
                    countryCodePicker, number1, number2, number3, number4, number5, row1,
                    popMenuButton, scrollLayout, scrollView, shimmer2Binding,
                    shimmerLayout, textInputLayout, titleLabel, subtitleLabel, hintLabel,
                    errorLabel, actionLabel, footerLabel, helperLabel, captionLabel,
                    prefixLabel, suffixLabel, noteText, hintText, counterText,
                    badgeLabel, linkLabel, tipText, extraLabel);
        }

        // Reached only by a break, with id holding the failing lookup. getResourceName renders it
        // as package:id/entry, for instance ending in id/phoneLayout when the TextInputLayout is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
