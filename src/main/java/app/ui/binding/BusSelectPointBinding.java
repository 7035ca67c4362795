/*
 * Groups the views of the bus boarding and dropping point screen, including a nested binding for
 * its bottom sheet, behind one object. It has no inflate or bind, only a public constructor, so
 * the calling code finds each view itself and passes it in. The object stores them and returns the
 * root through getRoot.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The bus boarding and dropping point screen (layout 2131558580), with its bottom price sheet.
 */
public final class BusSelectPointBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * A nested binding object, so the bottom sheet's own views are reached through it rather than
     * through this class.
     */
    @NonNull public final StatusBinding2 bottomSheet;
    /**
     * The two AutoCompleteTextViews are the editable fields that show suggestion lists;
     * spinnerBoarding and spinnerDropOff are held as separate TextInputLayout references.
     */
    @NonNull public final AutoCompleteTextView etSpinnerBoarding;
    @NonNull public final AutoCompleteTextView etSpinnerDropOff;
    @NonNull public final AppCompatImageButton btnBack;
    @NonNull public final ContentLoadingProgressBar progressBar;
    @NonNull public final TextInputLayout spinnerBoarding;
    @NonNull public final TextInputLayout spinnerDropOff;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final AppCompatTextView tvDropOffPoint;
    @NonNull public final AppCompatTextView secondaryLabel;
    @NonNull public final TextView headerText;

    public BusSelectPointBinding(@NonNull ConstraintLayout rootView, @NonNull StatusBinding2 bottomSheet,
            @NonNull AutoCompleteTextView etSpinnerBoarding, @NonNull AutoCompleteTextView etSpinnerDropOff,
            @NonNull AppCompatImageButton btnBack, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull TextInputLayout spinnerBoarding, @NonNull TextInputLayout spinnerDropOff,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView tvDropOffPoint,
            @NonNull AppCompatTextView secondaryLabel, @NonNull TextView headerText) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.etSpinnerBoarding = etSpinnerBoarding;
        this.etSpinnerDropOff = etSpinnerDropOff;
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.spinnerBoarding = spinnerBoarding;
        this.spinnerDropOff = spinnerDropOff;
        this.contentLayout = contentLayout;
        this.tvDropOffPoint = tvDropOffPoint;
        this.secondaryLabel = secondaryLabel;
        this.headerText = headerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
