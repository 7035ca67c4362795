/*
 * Binds the four text views of the price bottom sheet from a view the caller already has. bind
 * checks each id in turn, remembering the last one tried. It either returns a binding holding all
 * four or throws a NullPointerException naming the first id it could not find. The root is kept as
 * a plain View, so no root cast can fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;

/**
 * The price bottom sheet included in the room detail screen: a title, the price, the tax and fee
 * line and a note line (read as divider by its callers).
 */
public final class BottomSheetPriceBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTaxFee;

    /**
     * Typed as TextView, so the view with id divider must be a text view, or the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final TextView divider;

    private BottomSheetPriceBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull TextView tvPrice, @NonNull TextView tvTaxFee, @NonNull TextView divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.tvPrice = tvPrice;
        this.tvTaxFee = tvTaxFee;
        this.divider = divider;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPriceBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the shared throw at the end can name the view that
        // was absent.
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missingId;
            id = R.id.tvTaxFee;
            TextView tvTaxFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxFee == null) break missingId;
            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            // rootView is stored as passed, without a cast.
            return new BottomSheetPriceBinding(rootView, titleText, tvPrice, tvTaxFee, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
