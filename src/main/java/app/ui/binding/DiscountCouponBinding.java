/*
 * Binds the promo code row inside a screen that is already inflated: the code entry, the apply
 * button, a text and a progress bar. It has no inflate. bind takes the row's root view, finds
 * etCoupon, btnCoupon, tvCoupon and vProgress in that order, and either builds the binding or
 * throws naming the first id missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** The promo code row of the discount check screen (couponLayout). */
public final class DiscountCouponBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etCoupon;

    @NonNull
    public final MaterialButton btnCoupon;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final ProgressBar vProgress;

    private DiscountCouponBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etCoupon,
            @NonNull MaterialButton btnCoupon, @NonNull TextView tvCoupon, @NonNull ProgressBar vProgress) {
        this.rootView = rootView;
        this.etCoupon = etCoupon;
        this.btnCoupon = btnCoupon;
        this.tvCoupon = tvCoupon;
        this.vProgress = vProgress;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView is the row's own root, not the screen's, and must be a ConstraintLayout for the
     * cast at the end.
     */
    @NonNull
    public static DiscountCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is written before each lookup, so a missing vProgress, for example, leaves id =
            // R.id.vProgress after the first three were found.
            id = R.id.etCoupon;
            AppCompatEditText etCoupon = ViewBindings.findChildViewById(rootView, id);
            if (etCoupon == null) break missingId;
            id = R.id.btnCoupon;
            MaterialButton btnCoupon = ViewBindings.findChildViewById(rootView, id);
            if (btnCoupon == null) break missingId;
            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) break missingId;
            id = R.id.vProgress;
            ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) break missingId;
            return new DiscountCouponBinding((ConstraintLayout) rootView, etCoupon, btnCoupon, tvCoupon, vProgress);
        }
        // The exception names the missing view by the full resource name that getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
