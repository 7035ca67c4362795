/*
 * Inflates or wraps the reason row and exposes its bullet image and two texts. inflate creates the
 * row, attaches it on request, then defers to bind, which casts the root and lets the constructor
 * resolve the three children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrara.app.R;

/**
 * A refund protection reason row of the flight review screen (InsuranceReasonAdapter): bullet, text, view-reasons link.
 */
public final class ItemInsuranceReasonBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView dividerView;
    @NonNull public final TextView labelView;
    @NonNull public final TextView tvViewReason;

    private ItemInsuranceReasonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        dividerView = rootView.findViewById(R.id.dividerView);
        labelView = rootView.findViewById(R.id.labelView);
        tvViewReason = rootView.findViewById(R.id.tvViewReason);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInsuranceReasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout params without adding the row; the next
        // line adds it only on request, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_insurance_reason, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemInsuranceReasonBinding bind(@NonNull View rootView) {
        return new ItemInsuranceReasonBinding((LinearLayout) rootView);
    }
}
