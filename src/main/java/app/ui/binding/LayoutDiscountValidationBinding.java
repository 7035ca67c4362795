/*
 * Binds an already inflated discount check layout by looking up twelve children in a fixed order
 * and failing on the first one absent. Two of them are included layouts, turned into
 * DiscountCouponBinding and DiscountSavingsBinding so their own children are reached through those
 * objects. There is no inflate: the view comes from the enclosing screen layout and bind only
 * reads it. Callers get every field non-null or an exception, never a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The content of the flight discount check screen (contentView in
 * R.layout.fragment_flight_discount_validation): the deals and coupons lists, the promo code row,
 * the savings panel and the not-applicable message.
 */
public final class LayoutDiscountValidationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvDealTitle;

    @NonNull
    public final View div124;

    @NonNull
    public final View view234;

    @NonNull
    public final LinearLayout llDiscount;

    @NonNull
    public final RecyclerView searchBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final View contentPanel;

    /**
     * Built from the view with id couponLayout by DiscountCouponBinding.bind during this class's
     * bind.
     */
    @NonNull
    public final DiscountCouponBinding couponLayout;

    /**
     * Built from the view with id sideBinding by DiscountSavingsBinding.bind, the last lookup step
     * of bind.
     */
    @NonNull
    public final DiscountSavingsBinding sideBinding;

    /**
     * Private, so bind is the only way to get an instance and its checks run first.
     */
    private LayoutDiscountValidationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView errorView, @NonNull TextView tvMessage, @NonNull TextView tvDealTitle,
            @NonNull View div124, @NonNull View view234, @NonNull LinearLayout llDiscount,
            @NonNull RecyclerView searchBar, @NonNull RecyclerView recycler,
            @NonNull ShimmerFrameLayout shimmer, @NonNull View contentPanel,
            @NonNull DiscountCouponBinding couponLayout, @NonNull DiscountSavingsBinding sideBinding) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.tvMessage = tvMessage;
        this.tvDealTitle = tvDealTitle;
        this.div124 = div124;
        this.view234 = view234;
        this.llDiscount = llDiscount;
        this.searchBar = searchBar;
        this.recycler = recycler;
        this.shimmer = shimmer;
        this.contentPanel = contentPanel;
        this.couponLayout = couponLayout;
        this.sideBinding = sideBinding;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDiscountValidationBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; when a lookup fails, the break leaves the block
        // with id still naming that view, which the code after the block reports.
        int id;
        // Each step sets id, looks the view up under rootView and breaks out on null; reaching the
        // return means all twelve were found.
        missingId: {
            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) break missingId;
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) break missingId;
            id = R.id.tvDealTitle;
            TextView tvDealTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDealTitle == null) break missingId;
            id = R.id.div124;
            View div124 = ViewBindings.findChildViewById(rootView, id);
            if (div124 == null) break missingId;
            id = R.id.view234;
            View view234 = ViewBindings.findChildViewById(rootView, id);
            if (view234 == null) break missingId;
            id = R.id.llDiscount;
            LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscount == null) break missingId;
            id = R.id.searchBar;
            RecyclerView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) break missingId;
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) break missingId;
            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) break missingId;
            id = R.id.contentPanel;
            View contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) break missingId;
            id = R.id.couponLayout;
            View couponView = ViewBindings.findChildViewById(rootView, id);
            if (couponView == null) break missingId;
            // The coupon binding is created before sideBinding is checked, so a layout lacking
            // sideBinding still runs DiscountCouponBinding.bind before the exception.
            DiscountCouponBinding couponLayout = DiscountCouponBinding.bind(couponView);
            id = R.id.sideBinding;
            View sideView = ViewBindings.findChildViewById(rootView, id);
            if (sideView == null) break missingId;
            DiscountSavingsBinding sideBinding = DiscountSavingsBinding.bind(sideView);
            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all lookups have succeeded.
            return new LayoutDiscountValidationBinding((ConstraintLayout) rootView, errorView,
                    tvMessage, tvDealTitle, div124, view234, llDiscount, searchBar, recycler,
                    shimmer, contentPanel, couponLayout, sideBinding);
        }
        // Example: if llDiscount is absent, the five earlier lookups succeed, id equals
        // R.id.llDiscount at the break, and the message names it as package:id/llDiscount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
