/*
 * Keeps final, typed references to six child views of a ConstraintLayout panel. Only bind creates
 * an instance, and only after every lookup has succeeded. bind looks the views up one at a time
 * and throws at the first one it cannot find, so a constructed instance always holds six non-null
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** The savings and payable panel of the discount check screen (sideBinding). */
public final class DiscountSavingsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvYouSave;

    @NonNull
    public final TextView tvSaveBdt;

    @NonNull
    public final TextView tvSaveAmount;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final MaterialButton button;

    /**
     * Private, so bind is the only way in, and bind passes each view only after its null check.
     */
    private DiscountSavingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvYouSave,
            @NonNull TextView tvSaveBdt, @NonNull TextView tvSaveAmount, @NonNull TextView detailView,
            @NonNull TextView titleView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.tvYouSave = tvYouSave;
        this.tvSaveBdt = tvSaveBdt;
        this.tvSaveAmount = tvSaveAmount;
        this.detailView = detailView;
        this.titleView = titleView;
        this.button = button;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscountSavingsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed.
        int id;
        // Each failed lookup breaks out of this block and skips the return. Control reaches the
        // lines after the block only when a view was missing.
        missingId: {
            id = R.id.tvYouSave;
            TextView tvYouSave = ViewBindings.findChildViewById(rootView, id);
            if (tvYouSave == null) break missingId;
            id = R.id.tvSaveBdt;
            TextView tvSaveBdt = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveBdt == null) break missingId;
            id = R.id.tvSaveAmount;
            TextView tvSaveAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveAmount == null) break missingId;
            id = R.id.detailView;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) break missingId;
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException even if all six children were found.
            return new DiscountSavingsBinding((ConstraintLayout) rootView, tvYouSave, tvSaveBdt,
                    tvSaveAmount, detailView, titleView, button);
        }
        // For example, if tvYouSave and tvSaveBdt are found but tvSaveAmount is not, id is
        // R.id.tvSaveAmount here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
