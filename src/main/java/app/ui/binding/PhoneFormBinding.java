package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.p_2;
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
 * Binding for one inflated form layout. Every view is looked up eagerly in inflate, so no instance
 * can exist for a layout that lacks any of them.
 */
public final class PhoneFormBinding {
    public final AppCompatTextView actionLabel;
    
    public final AppCompatEditText firstInput;
    public final AppCompatTextView footerLabel;

    public final AppCompatTextView captionLabel;
    public final CountryCodePicker countryCodePicker;

    public final AutoCompleteTextView dropdown;
    public final AppCompatEditText fourthInput;
    public final NestedScrollView scrollView;

    public final AppCompatTextView extraLabel;
    
    public final AppCompatTextView hintLabel;
    public final AppCompatEditText secondInput;

    public final TextView tipText;
    
    public final AppCompatEditText thirdInput;
    public final TextView counterText;
    public final AppCompatImageView imageView;
    public final LinearLayoutCompat container;
    public final AppCompatImageButton button;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixLabel;
    public final PlayerListBinding includedRow;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatTextView linkLabel;
    public final AppCompatTextView badgeLabel;
    public final TextView noteText;
    /**
     * Private, and exposed only through getRootLayout, because the caller needs the root to attach
     * the form.
     */
    private final ConstraintLayout rootLayout;
    public final AppCompatTextView titleLabel;
    public final StatusBinding2 includedProgress;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatTextView helperLabel;
    public final AppCompatTextView suffixLabel;
    public final AppCompatTextView errorLabel;
    public final TextView hintText;
    /**
     * Parameters are positional and many share a type. Swapping two AppCompatTextView or
     * AppCompatEditText arguments still compiles and silently binds the wrong view to a field.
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
     * Inflates with attachToRoot false. parent only supplies layout parameters, and the caller
     * must add getRootLayout() to a hierarchy itself. The inflated root must be a ConstraintLayout
     * for the final cast to succeed.
     */
    public static PhoneFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131558576, parent, false);
        int id;
        // Every break below exits with id set to the view that failed, and control falls through
        // to the exception. Each id must therefore be assigned before its own lookup.
        missingId: {
            id = 2131362109;
            AppCompatImageView imageView = (AppCompatImageView) p_2.h(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362266;
            // Only checked for presence; this button is not stored. The same holds for the layouts
            // that follow, up to the first input field.
            MaterialButton submitButton = (MaterialButton) p_2.h(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362405;
            CountryCodePicker countryCodePicker = (CountryCodePicker) p_2.h(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            id = 2131362439;
            ConstraintLayout contentLayout = (ConstraintLayout) p_2.h(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362441;
            ConstraintLayout contentLayout_2 = (ConstraintLayout) p_2.h(rootView, id);
            if (contentLayout_2 == null) {
                break missingId;
            }

            id = 2131362523;
            ConstraintLayout contentLayout_3 = (ConstraintLayout) p_2.h(rootView, id);
            if (contentLayout_3 == null) {
                break missingId;
            }

            id = 2131362552;
            LinearLayout layoutDayImage = (LinearLayout) p_2.h(rootView, id);
            if (layoutDayImage == null) {
                break missingId;
            }

            id = 2131362553;
            View zitat1Layout = p_2.h(rootView, id);
            if (zitat1Layout == null) {
                break missingId;
            }
            // Only the presence of this included view is checked here. The OptionBinding result is
            // not kept on this class.
            OptionBinding.bind(zitat1Layout);

            id = 2131362579;
            RelativeLayout zitat2Layout = (RelativeLayout) p_2.h(rootView, id);
            if (zitat2Layout == null) {
                break missingId;
            }

            id = 2131362646;
            AppCompatEditText number1 = (AppCompatEditText) p_2.h(rootView, id);
            if (number1 == null) {
                break missingId;
            }

            id = 2131362679;
            // A check with no local variable. The view must exist, but nothing keeps a reference
            // to it. Removing it from the layout makes inflate throw.
            if ((AppCompatEditText) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131362683;
            AppCompatEditText number2 = (AppCompatEditText) p_2.h(rootView, id);
            if (number2 == null) {
                break missingId;
            }

            id = 2131362686;
            AppCompatEditText number3 = (AppCompatEditText) p_2.h(rootView, id);
            if (number3 == null) {
                break missingId;
            }

            id = 2131362690;
            AppCompatEditText number4 = (AppCompatEditText) p_2.h(rootView, id);
            if (number4 == null) {
                break missingId;
            }

            id = 2131362706;
            AutoCompleteTextView number5 = (AutoCompleteTextView) p_2.h(rootView, id);
            if (number5 == null) {
                break missingId;
            }

            id = 2131362856;
            RelativeLayout number6 = (RelativeLayout) p_2.h(rootView, id);
            if (number6 == null) {
                break missingId;
            }

            id = 2131363001;
            View row1View = p_2.h(rootView, id);
            if (row1View == null) {
                break missingId;
            }
            // The include is wrapped in its own binding right after its null check. includedRow
            // exposes that binding, not the raw view.
            PlayerListBinding row1 = PlayerListBinding.bind(row1View);

            id = 2131363019;
            AppCompatImageButton popMenuButton = (AppCompatImageButton) p_2.h(rootView, id);
            if (popMenuButton == null) {
                break missingId;
            }

            id = 2131363225;
            LinearLayout row1Layout = (LinearLayout) p_2.h(rootView, id);
            if (row1Layout == null) {
                break missingId;
            }

            id = 2131363256;
            LinearLayout row2Layout = (LinearLayout) p_2.h(rootView, id);
            if (row2Layout == null) {
                break missingId;
            }

            id = 2131363306;
            LinearLayoutCompat scrollLayout = (LinearLayoutCompat) p_2.h(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = 2131363430;
            NestedScrollView scrollView = (NestedScrollView) p_2.h(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363533;
            View shimmer2 = p_2.h(rootView, id);
            if (shimmer2 == null) {
                break missingId;
            }
            // includedProgress exposes this binding object, not the raw shimmer view.
            StatusBinding2 shimmer2Binding = StatusBinding2.bind(shimmer2);

            id = 2131363545;
            // Cast to ContentLoadingProgressBar. A different widget under this id throws
            // ClassCastException, not the NullPointerException below.
            ContentLoadingProgressBar shimmerLayout = (ContentLoadingProgressBar) p_2.h(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = 2131363860;
            TextInputLayout textInputLayout = (TextInputLayout) p_2.h(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = 2131363974;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131363975;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364002;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364052;
            if ((LinearLayout) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364110;
            AppCompatTextView titleLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = 2131364120;
            AppCompatTextView subtitleLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = 2131364144;
            AppCompatTextView hintLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }

            id = 2131364209;
            AppCompatTextView errorLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (errorLabel == null) {
                break missingId;
            }

            id = 2131364212;
            AppCompatTextView actionLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = 2131364282;
            AppCompatTextView footerLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = 2131364323;
            AppCompatTextView helperLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (helperLabel == null) {
                break missingId;
            }

            id = 2131364325;
            AppCompatTextView captionLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (captionLabel == null) {
                break missingId;
            }

            id = 2131364329;
            AppCompatTextView prefixLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (prefixLabel == null) {
                break missingId;
            }

            id = 2131364355;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364406;
            AppCompatTextView suffixLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (suffixLabel == null) {
                break missingId;
            }

            id = 2131364529;
            TextView noteText = (TextView) p_2.h(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = 2131364530;
            TextView hintText = (TextView) p_2.h(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131364531;
            TextView counterText = (TextView) p_2.h(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = 2131364629;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364687;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364707;
            AppCompatTextView badgeLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (badgeLabel == null) {
                break missingId;
            }

            id = 2131364736;
            if ((AppCompatTextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364738;
            AppCompatTextView linkLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (linkLabel == null) {
                break missingId;
            }

            id = 2131364742;
            TextView tipText = (TextView) p_2.h(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = 2131364814;
            AppCompatTextView extraLabel = (AppCompatTextView) p_2.h(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }

            id = 2131364819;
            if ((TextView) p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364933;
            // These last lookups have no cast. Any view type passes as long as the id resolves to
            // a non-null view.
            if (p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364936;
            if (p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364978;
            if (p_2.h(rootView, id) == null) {
                break missingId;
            }

            id = 2131364985;
            if (p_2.h(rootView, id) == null) {
                break missingId;
            }

            // Local names differ from field names. number1 to number4 become firstInput to
            // fourthInput, number5 becomes dropdown, popMenuButton becomes button, scrollLayout
            // becomes container, shimmer2Binding becomes includedProgress and shimmerLayout
            // becomes progressBar.
            return new PhoneFormBinding((ConstraintLayout) rootView, imageView,
                    countryCodePicker, number1, number2, number3, number4, number5, row1,
                    popMenuButton, scrollLayout, scrollView, shimmer2Binding,
                    shimmerLayout, textInputLayout, titleLabel, subtitleLabel, hintLabel,
                    errorLabel, actionLabel, footerLabel, helperLabel, captionLabel,
                    prefixLabel, suffixLabel, noteText, hintText, counterText,
                    badgeLabel, linkLabel, tipText, extraLabel);
        }

        // id is the first id, in lookup order, whose lookup returned null. If the id has no
        // resource name, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
