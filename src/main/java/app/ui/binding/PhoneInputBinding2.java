/*
 * Inflates the emergency phone input layout with no parent and binds its input fields, country
 * picker, buttons and progress bar. inflate looks up eighteen child views by id in a fixed order,
 * and the first one missing ends the search with a NullPointerException that names it. The private
 * constructor keeps eight of them plus the root, and the rest only have to exist. The root is
 * stored both as rootView and as container, so container and getRoot() refer to one object.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public final class PhoneInputBinding2 {
    private final ConstraintLayout rootView;

    public final AutoCompleteTextView codeInput;
    /**
     * Same object as rootView, because inflate passes the inflated root for both constructor
     * parameters.
     */
    public final ConstraintLayout container;
    public final CountryCodePicker countryPicker;
    /**
     * nameInput and phoneInput hold the views with ids nameInput and phoneInput; the
     * phoneCodeInput edit text looked up between them must exist, but no field keeps it.
     */
    public final AppCompatEditText nameInput;
    public final AppCompatEditText phoneInput;
    public final ProgressBar progressBar;
    public final Button submitButton;
    public final TextInputLayout inputLayout;
    /**
     * Holds the view with id phoneInputClear.
     */
    public final AppCompatImageButton clearButton;

    /**
     * The parameter order differs from the field order above, so the call in inflate must match
     * it, passing the root first and again as the fifth argument.
     */
    private PhoneInputBinding2(ConstraintLayout constraintLayout,
            AutoCompleteTextView autoCompleteTextView, Button button,
            CountryCodePicker countryCodePicker, ConstraintLayout constraintLayout2,
            AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2,
            AppCompatImageButton appCompatImageButton, ProgressBar progressBar,
            TextInputLayout textInputLayout) {
        this.rootView = constraintLayout;
        this.codeInput = autoCompleteTextView;
        this.submitButton = button;
        this.countryPicker = countryCodePicker;
        this.container = constraintLayout2;
        this.nameInput = appCompatEditText;
        this.phoneInput = appCompatEditText2;
        this.clearButton = appCompatImageButton;
        this.progressBar = progressBar;
        this.inputLayout = textInputLayout;
    }

    /**
     * With a null parent the returned root is detached and gets no layout parameters from a
     * parent, so whoever adds getRoot() to a hierarchy must supply them.
     */
    public static app.ui.binding.PhoneInputBinding2 inflate(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.phone_input_emergency, null, false);
        // i is set to each id just before its lookup, so whichever lookup yields null leaves i
        // naming that view for the throw. If codeInput, submitButton and countryPicker exist but
        // headerLayout does not, i holds the headerLayout id when control reaches the throw.
        int i = R.id.codeInput;
        // Each typed lookup takes its type from the variable it is assigned to; if the layout
        // declares a different view class under an id, the assignment throws ClassCastException
        // instead of reaching the missing-view error.
        AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(inflate,
                R.id.codeInput);
        if (autoCompleteTextView != null) {
            i = R.id.submitButton;
            Button button = ViewBindings.findChildViewById(inflate, R.id.submitButton);
            if (button != null) {
                i = R.id.countryPicker;
                CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(inflate,
                        R.id.countryPicker);
                if (countryCodePicker != null) {
                    // This cast runs once the first three lookups succeed and before the rest, so
                    // a root that is not a ConstraintLayout fails here with ClassCastException
                    // even if later children are missing too.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.headerLayout;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate,
                            R.id.headerLayout);
                    // headerLayout, like phoneCodeInput, phoneInputDefaultIcon, numberInputLayout,
                    // phoneCodeInputTextView, phoneInputHint, phoneInputLabel, phoneInputTitle,
                    // phoneInputTitleContainer and space below, must be present for inflate to
                    // succeed, but none is passed to the constructor.
                    if (relativeLayout != null) {
                        i = R.id.nameInput;
                        AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(inflate,
                                R.id.nameInput);
                        if (appCompatEditText != null) {
                            i = R.id.phoneCodeInput;
                            AppCompatEditText appCompatEditText2 = ViewBindings.findChildViewById(inflate,
                                    R.id.phoneCodeInput);
                            if (appCompatEditText2 != null) {
                                i = R.id.phoneInput;
                                AppCompatEditText appCompatEditText3 = ViewBindings.findChildViewById(inflate,
                                        R.id.phoneInput);
                                if (appCompatEditText3 != null) {
                                    i = R.id.phoneInputClear;
                                    AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate,
                                            R.id.phoneInputClear);
                                    if (appCompatImageButton != null) {
                                        i = R.id.phoneInputDefaultIcon;
                                        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate,
                                                R.id.phoneInputDefaultIcon);
                                        if (linearLayout != null) {
                                            i = R.id.progressBar;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(inflate,
                                                    R.id.progressBar);
                                            if (progressBar != null) {
                                                i = R.id.inputLayout;
                                                TextInputLayout textInputLayout = ViewBindings.findChildViewById(inflate,
                                                        R.id.inputLayout);
                                                if (textInputLayout != null) {
                                                    i = R.id.numberInputLayout;
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate,
                                                            R.id.numberInputLayout);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.phoneCodeInputTextView;
                                                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(inflate,
                                                                R.id.phoneCodeInputTextView);
                                                        if (appCompatTextView != null) {
                                                            i = R.id.phoneInputHint;
                                                            AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(inflate,
                                                                    R.id.phoneInputHint);
                                                            if (appCompatTextView2 != null) {
                                                                i = R.id.phoneInputLabel;
                                                                TextView textView = ViewBindings.findChildViewById(inflate,
                                                                        R.id.phoneInputLabel);
                                                                if (textView != null) {
                                                                    i = R.id.phoneInputTitle;
                                                                    TextView textView2 = ViewBindings.findChildViewById(inflate,
                                                                            R.id.phoneInputTitle);
                                                                    if (textView2 != null) {
                                                                        i = R.id.phoneInputTitleContainer;
                                                                        TextView textView3 = ViewBindings.findChildViewById(inflate,
                                                                                R.id.phoneInputTitleContainer);
                                                                        if (textView3 != null) {
                                                                            i = R.id.space;
                                                                            View spaceView = ViewBindings.findChildViewById(inflate,
                                                                                    R.id.space);
                                                                            if (spaceView != null) {
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // constraintLayout goes in as both root and
                                                                                // container, and appCompatEditText3, the phoneInput
                                                                                // view, becomes the phoneInput field rather than
                                                                                // appCompatEditText2.
                                                                                return new app.ui.binding.PhoneInputBinding2(constraintLayout,
                                                                                        autoCompleteTextView, button,
                                                                                        countryCodePicker,
                                                                                        constraintLayout,
                                                                                        appCompatEditText,
                                                                                        appCompatEditText3,
                                                                                        appCompatImageButton,
                                                                                        progressBar,
                                                                                        textInputLayout);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after some lookup returned null; getResourceName turns i into the full
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
