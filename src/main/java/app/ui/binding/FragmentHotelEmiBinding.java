/*
 * Binds the EMI payment screen: duration and info views, total and monthly amount texts, a bank
 * picker with its selected bank text, a loader, a nested price binding and three bottom buttons.
 * There is no separate bind method. inflate builds the tree, optionally attaches it, then looks up
 * each view in turn and throws on the first one missing. The private constructor only stores views
 * that inflate has already found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** The EMI payment screen (R.layout.fragment_hotel_emi), as HotelEmiFragment uses it. */
public final class FragmentHotelEmiBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final TextView emiTotalAmount;

    @NonNull
    public final TextView emiMonthlyAmount;

    @NonNull
    public final TextView tvSelectedBank;

    @NonNull
    public final FrameLayout flBankPicker;

    @NonNull
    public final ProgressBar loaderView;

    /**
     * Holds a nested binding rather than a view. It is built from the priceLayout container, so
     * its own fields come from that container's subtree.
     */
    @NonNull
    public final HotelEmiPriceBinding priceLayout;

    @NonNull
    public final MaterialButton btnBottomNavHome;

    @NonNull
    public final MaterialButton btnBottomNavCancel;

    @NonNull
    public final MaterialButton btnBottomTerms;

    /**
     * Private and called only from inflate, after every lookup has returned non-null, so each
     * field is set to a found view.
     */
    private FragmentHotelEmiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDuration,
            @NonNull ConstraintLayout layoutInfo, @NonNull TextView emiTotalAmount,
            @NonNull TextView emiMonthlyAmount, @NonNull TextView tvSelectedBank,
            @NonNull FrameLayout flBankPicker, @NonNull ProgressBar loaderView,
            @NonNull HotelEmiPriceBinding priceLayout, @NonNull MaterialButton btnBottomNavHome,
            @NonNull MaterialButton btnBottomNavCancel, @NonNull MaterialButton btnBottomTerms) {
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.layoutInfo = layoutInfo;
        this.emiTotalAmount = emiTotalAmount;
        this.emiMonthlyAmount = emiMonthlyAmount;
        this.tvSelectedBank = tvSelectedBank;
        this.flBankPicker = flBankPicker;
        this.loaderView = loaderView;
        this.priceLayout = priceLayout;
        this.btnBottomNavHome = btnBottomNavHome;
        this.btnBottomNavCancel = btnBottomNavCancel;
        this.btnBottomTerms = btnBottomTerms;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Combines inflation and binding in one step. Each view is located below the new root in
     * declaration order, and the first absent id ends the search with an exception that names it.
     */
    @NonNull
    public static FragmentHotelEmiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hotel_emi, parent, false);
        // The root is added to parent before any lookup. If a view then turns out to be missing,
        // the exception is thrown with the root already in parent. With attachToParent true,
        // parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id being looked up so that the error path below can name it.
        int id;
        missingId: {
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(root, id);
            if (tvDuration == null) break missingId;
            id = R.id.layoutInfo;
            ConstraintLayout layoutInfo = ViewBindings.findChildViewById(root, id);
            if (layoutInfo == null) break missingId;
            id = R.id.emiTotalAmount;
            TextView emiTotalAmount = ViewBindings.findChildViewById(root, id);
            if (emiTotalAmount == null) break missingId;
            id = R.id.emiMonthlyAmount;
            TextView emiMonthlyAmount = ViewBindings.findChildViewById(root, id);
            if (emiMonthlyAmount == null) break missingId;
            id = R.id.tvSelectedBank;
            TextView tvSelectedBank = ViewBindings.findChildViewById(root, id);
            if (tvSelectedBank == null) break missingId;
            id = R.id.flBankPicker;
            FrameLayout flBankPicker = ViewBindings.findChildViewById(root, id);
            if (flBankPicker == null) break missingId;
            id = R.id.loaderView;
            ProgressBar loaderView = ViewBindings.findChildViewById(root, id);
            if (loaderView == null) break missingId;
            // The price container is first found as a plain View and checked for null. Only then
            // is it wrapped by HotelEmiPriceBinding.bind, so a missing container is reported here
            // under R.id.priceLayout.
            id = R.id.priceLayout;
            View priceView = ViewBindings.findChildViewById(root, id);
            if (priceView == null) break missingId;
            HotelEmiPriceBinding priceLayout = HotelEmiPriceBinding.bind(priceView);
            // Lookups continue after the nested binding is built. A missing bottom button
            // therefore fails after priceLayout has already been constructed, and that instance is
            // discarded with the exception.
            id = R.id.btnBottomNavHome;
            MaterialButton btnBottomNavHome = ViewBindings.findChildViewById(root, id);
            if (btnBottomNavHome == null) break missingId;
            id = R.id.btnBottomNavCancel;
            MaterialButton btnBottomNavCancel = ViewBindings.findChildViewById(root, id);
            if (btnBottomNavCancel == null) break missingId;
            id = R.id.btnBottomTerms;
            MaterialButton btnBottomTerms = ViewBindings.findChildViewById(root, id);
            if (btnBottomTerms == null) break missingId;
            // Reached only when all eleven lookups have succeeded. The root is cast to
            // ConstraintLayout here, and any other root type throws ClassCastException.
            return new FragmentHotelEmiBinding((ConstraintLayout) root, tvDuration, layoutInfo,
                    emiTotalAmount, emiMonthlyAmount, tvSelectedBank, flBankPicker, loaderView,
                    priceLayout, btnBottomNavHome, btnBottomNavCancel, btnBottomTerms);
        }
        // getResourceName turns the last attempted id into its package:type/entry name for the
        // message. For example, if loaderView is missing, the name ends in id/loaderView.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
