/*
 * Inflates or wraps a summary row and exposes its title, currency and price texts. inflate builds
 * the row and defers to bind, which casts the root and lets the constructor look up the three
 * texts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cyrara.app.R;

/**
 * A TripAdd product row of the flight fare summary (AddOnTripAdapter): name with traveller count, currency, price.
 */
public final class ItemTripAddSummaryBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView currencyText;
    @NonNull public final TextView priceText;

    private ItemTripAddSummaryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById yields null for an id absent from the tree, and these results are stored
        // unchecked.
        titleText = rootView.findViewById(R.id.titleText);
        currencyText = rootView.findViewById(R.id.currencyText);
        priceText = rootView.findViewById(R.id.priceText);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTripAddSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tripadd_summary, parent, false);
        // The row is inflated unattached and added here only on request; attachToParent true needs
        // a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTripAddSummaryBinding bind(@NonNull View rootView) {
        return new ItemTripAddSummaryBinding((LinearLayout) rootView);
    }
}
