package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.p_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * The add-number dialog (R.layout.add_number_dialog): phone number entry with country picker.
 */
public final class AddNumberDialogBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout etMobile;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final AppCompatTextView btnContinue;

    @NonNull
    public final ProgressBar pb;

    private AddNumberDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout etMobile, @NonNull CountryCodePicker ccp, @NonNull MaterialButton btnBack, @NonNull AppCompatTextView btnContinue, @NonNull ProgressBar pb) {
        this.rootView = rootView;
        this.etMobile = etMobile;
        this.ccp = ccp;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.pb = pb;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddNumberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_number_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddNumberDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etMobile;
            TextInputLayout etMobile = (TextInputLayout) p_2.h(rootView, id);
            if (etMobile == null) break missingId;
            id = R.id.ccp;
            CountryCodePicker ccp = (CountryCodePicker) p_2.h(rootView, id);
            if (ccp == null) break missingId;
            id = R.id.btnBack;
            MaterialButton btnBack = (MaterialButton) p_2.h(rootView, id);
            if (btnBack == null) break missingId;
            id = R.id.btnContinue;
            AppCompatTextView btnContinue = (AppCompatTextView) p_2.h(rootView, id);
            if (btnContinue == null) break missingId;
            id = R.id.pb;
            ProgressBar pb = (ProgressBar) p_2.h(rootView, id);
            if (pb == null) break missingId;
            return new AddNumberDialogBinding((ConstraintLayout) rootView, etMobile, ccp, btnBack, btnContinue, pb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
