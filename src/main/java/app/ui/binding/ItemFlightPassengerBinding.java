/*
 * Inflates or binds the row that shows one traveller's details: title, contact flag, edit action,
 * type, names, date of birth, email, phone, passport number and expiry, and a passport image with
 * a status icon. Both entry points end in bind, which casts the root and hands it to the private
 * constructor. The constructor then fills all twenty fields by id from that root. No lookup result
 * is checked, so a view missing from the layout leaves its field null instead of raising an error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cyrara.app.R;

/**
 * A filled-in traveller row of the flight review screen (PassengerAdapter2).
 */
public final class ItemFlightPassengerBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView passengerTitleText;
    @NonNull public final TextView primaryContactText;
    @NonNull public final TextView editView;
    @NonNull public final TextView passengerTypeText;
    @NonNull public final TextView firstNameText;
    @NonNull public final TextView lastNameText;
    @NonNull public final TextView dateOfBirthLabel;
    @NonNull public final TextView dateOfBirthText;
    @NonNull public final TextView emailLabel;
    @NonNull public final TextView emailText;
    @NonNull public final TextView phoneLabel;
    @NonNull public final TextView phoneText;
    @NonNull public final TextView passportNumberLabel;
    @NonNull public final TextView passportNumberText;
    @NonNull public final TextView passportExpiryLabel;
    @NonNull public final TextView passportExpiryText;
    @NonNull public final View passportImageDivider;
    @NonNull public final TextView passportImageLabel;
    @NonNull public final ImageView passportImage;
    @NonNull public final ImageView passportStatusIcon;

    /**
     * Each field is assigned exactly once, by a search of the root and its descendants, so all
     * views must already be in the tree passed in.
     */
    private ItemFlightPassengerBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        passengerTitleText = rootView.findViewById(R.id.passengerTitleText);
        primaryContactText = rootView.findViewById(R.id.primaryContactText);
        editView = rootView.findViewById(R.id.editView);
        passengerTypeText = rootView.findViewById(R.id.passengerTypeText);
        firstNameText = rootView.findViewById(R.id.firstNameText);
        lastNameText = rootView.findViewById(R.id.lastNameText);
        dateOfBirthLabel = rootView.findViewById(R.id.dateOfBirthLabel);
        dateOfBirthText = rootView.findViewById(R.id.dateOfBirthText);
        emailLabel = rootView.findViewById(R.id.emailLabel);
        emailText = rootView.findViewById(R.id.emailText);
        phoneLabel = rootView.findViewById(R.id.phoneLabel);
        phoneText = rootView.findViewById(R.id.phoneText);
        passportNumberLabel = rootView.findViewById(R.id.passportNumberLabel);
        passportNumberText = rootView.findViewById(R.id.passportNumberText);
        passportExpiryLabel = rootView.findViewById(R.id.passportExpiryLabel);
        passportExpiryText = rootView.findViewById(R.id.passportExpiryText);
        // findViewById is generic, so each result takes the declared field type: View for the
        // divider, ImageView for the image and icon, TextView elsewhere. A view of an incompatible
        // class under one of these ids throws ClassCastException on assignment.
        passportImageDivider = rootView.findViewById(R.id.passportImageDivider);
        passportImageLabel = rootView.findViewById(R.id.passportImageLabel);
        passportImage = rootView.findViewById(R.id.passportImage);
        passportStatusIcon = rootView.findViewById(R.id.passportStatusIcon);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlightPassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching with attachToParent true and a null parent
        // throws in addView.
        View root = inflater.inflate(R.layout.item_flight_passenger, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any existing root, which must be a ConstraintLayout or the cast fails. It runs no id
     * checks of its own before building the binding.
     */
    @NonNull
    public static ItemFlightPassengerBinding bind(@NonNull View rootView) {
        return new ItemFlightPassengerBinding((ConstraintLayout) rootView);
    }
}
