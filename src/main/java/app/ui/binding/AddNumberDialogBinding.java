/*
 * Binds the add-number dialog's views in one step: the country code picker, the number field, the
 * back and continue buttons and the progress bar. inflate builds the layout detached and adds it
 * to parent only when asked. The constructor then resolves every field through find, which throws
 * a NullPointerException naming a missing id, so a returned binding has all five child views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.cyrara.app.R;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

/** The views of layout add_number_dialog ("Add your mobile number"), as AddNumberDialog uses them. */
public final class AddNumberDialogBinding {
    private final ConstraintLayout root;
    public final CountryCodePicker ccp;
    public final AppCompatEditText etMobile;
    public final MaterialButton btnBack;
    public final MaterialButton btnContinue;
    public final ProgressBar pb;

    private AddNumberDialogBinding(ConstraintLayout root) {
        this.root = root;
        // Lookups run in field order, and the first missing id stops construction, so later fields
        // are never searched.
        ccp = find(root, R.id.ccp);
        etMobile = find(root, R.id.etMobile);
        btnBack = find(root, R.id.btnBack);
        btnContinue = find(root, R.id.btnContinue);
        pb = find(root, R.id.pb);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddNumberDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.add_number_dialog, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return new AddNumberDialogBinding((ConstraintLayout) view);
    }

    private static <T extends View> T find(View root, int id) {
        // findViewById searches the root and its descendants. T is inferred from the field being
        // assigned, so a view of the wrong class fails with ClassCastException at that assignment.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
