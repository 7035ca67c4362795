/*
 * Binds the price panel. Given the panel's root view, bind finds the deals-applied text, the next
 * button, the card wrapper, the guest count and the total price by id and keeps them as typed
 * fields. There is no inflate: the panel is bound from a view that already exists, and bind either
 * returns a binding with all five children or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** The price panel of the EMI payment screen (priceLayout in R.layout.fragment_hotel_emi). */
public final class HotelEmiPriceBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDealsApplied;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final ConstraintLayout cardWrapper;

    @NonNull
    public final TextView guestNumber;

    @NonNull
    public final TextView totalPrice;

    /**
     * Private, so an instance exists only after bind has found every child.
     */
    private HotelEmiPriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDealsApplied,
            @NonNull MaterialButton btnNext, @NonNull ConstraintLayout cardWrapper,
            @NonNull TextView guestNumber, @NonNull TextView totalPrice) {
        this.rootView = rootView;
        this.tvDealsApplied = tvDealsApplied;
        this.btnNext = btnNext;
        this.cardWrapper = cardWrapper;
        this.guestNumber = guestNumber;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HotelEmiPriceBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out on a null result leaves it naming the
        // missing view. For example, with tvDealsApplied present and btnNext absent, the message
        // names btnNext and the last three ids are never searched.
        missingId: {
            id = R.id.tvDealsApplied;
            TextView tvDealsApplied = ViewBindings.findChildViewById(rootView, id);
            if (tvDealsApplied == null) break missingId;
            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            id = R.id.cardWrapper;
            ConstraintLayout cardWrapper = ViewBindings.findChildViewById(rootView, id);
            if (cardWrapper == null) break missingId;
            id = R.id.guestNumber;
            TextView guestNumber = ViewBindings.findChildViewById(rootView, id);
            if (guestNumber == null) break missingId;
            id = R.id.totalPrice;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) break missingId;
            // The root is cast, not searched, so a root that is not a ConstraintLayout fails here
            // with ClassCastException even when every child was found.
            return new HotelEmiPriceBinding((ConstraintLayout) rootView, tvDealsApplied, btnNext,
                    cardWrapper, guestNumber, totalPrice);
        }
        // Reached only through a break, so id always holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
