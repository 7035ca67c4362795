/*
 * Gives typed handles to the bus review screen's views, from the trip summary and passenger fields
 * down to the total, progress bar and book button. inflate builds R.layout.fragment_bus_review
 * unattached and passes its root to the private constructor, which resolves each child view by id.
 * getRoot returns that root to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrara.app.R;

/**
 * The bus review screen (layout fragment_bus_review): trip summary, the passenger's details,
 * discount, the insurance offered, terms and the book button.
 */
public final class BusReviewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageButton backButton;
    @NonNull public final TextView summaryText;
    /**
     * An AutoCompleteTextView, so it offers suggestions from whatever adapter the caller sets on
     * it.
     */
    @NonNull public final AutoCompleteTextView travellerPicker;
    @NonNull public final EditText firstNameInput;
    @NonNull public final EditText lastNameInput;
    /**
     * The two radio buttons are held alongside their group, so callers can check either one
     * directly or read the group's checked id.
     */
    @NonNull public final RadioGroup genderGroup;
    @NonNull public final RadioButton maleButton;
    @NonNull public final RadioButton femaleButton;
    @NonNull public final EditText phoneInput;
    @NonNull public final EditText emailInput;
    @NonNull public final TextView discountText;
    /** The insurance offered for the seats. */
    @NonNull public final CheckBox insuranceCheck;
    @NonNull public final CheckBox termsCheck;
    @NonNull public final TextView totalText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final Button bookButton;

    /**
     * Only inflate calls this, so rootView is a freshly inflated fragment_bus_review tree;
     * findViewById gives null for any id that layout lacks.
     */
    private BusReviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.bus_review_back);
        summaryText = rootView.findViewById(R.id.bus_review_summary);
        travellerPicker = rootView.findViewById(R.id.bus_review_traveller_picker);
        firstNameInput = rootView.findViewById(R.id.bus_review_first_name);
        lastNameInput = rootView.findViewById(R.id.bus_review_last_name);
        genderGroup = rootView.findViewById(R.id.bus_review_gender);
        maleButton = rootView.findViewById(R.id.bus_review_male);
        femaleButton = rootView.findViewById(R.id.bus_review_female);
        phoneInput = rootView.findViewById(R.id.bus_review_phone);
        emailInput = rootView.findViewById(R.id.bus_review_email);
        discountText = rootView.findViewById(R.id.bus_review_discount);
        insuranceCheck = rootView.findViewById(R.id.bus_review_insurance);
        termsCheck = rootView.findViewById(R.id.bus_review_terms);
        totalText = rootView.findViewById(R.id.bus_review_total);
        progressBar = rootView.findViewById(R.id.bus_review_progress);
        bookButton = rootView.findViewById(R.id.bus_review_book);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BusReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent, when given, only supplies layout params; the view is not added to it, so the
        // caller must attach getRoot itself.
        View root = inflater.inflate(R.layout.fragment_bus_review, parent, false);
        // Throws ClassCastException unless fragment_bus_review's root element is a LinearLayout.
        return new BusReviewBinding((LinearLayout) root);
    }
}
