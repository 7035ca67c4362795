/*
 * Builds the fare summary screen's view holder from an inflated LinearLayout and looks up every
 * field in the constructor with findViewById. Five fields are nested holders: three PaxRow
 * instances for the adult, child and infant rows, a Coupon for the code entry and a RewardApplied
 * for the applied reward card. Each nested holder searches only inside its own container. inflate
 * is the only factory, so an instance always wraps a fresh inflation of
 * fragment_flight_fare_breakdown, and getRoot hands that root back for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The flight fare summary (R.layout.fragment_flight_fare_breakdown): per-passenger fares, add-ons,
 * hot deals, coupon entry, reward coupons, discounts, convenience fee, totals and loyalty points.
 */
public final class FlightFareSummaryBinding {
    /**
     * The root that every top-level lookup searches; findViewById walks its whole subtree and
     * takes the first view with a matching ID.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvOffersTitle;
    @NonNull public final TextView tvForBreakDown;
    @NonNull public final TextView tvAddOnsLabel;
    @NonNull public final TextView tvBaggageValue;
    @NonNull public final TextView tvBaggageTitle;
    @NonNull public final TextView tvBaggageBdt;
    @NonNull public final TextView tvMealValue;
    @NonNull public final TextView tvMealDetails;
    @NonNull public final TextView tvMealBdt;
    @NonNull public final TextView tvAmountPayable;
    @NonNull public final TextView tvHotDeal;
    @NonNull public final TextView tvHotDealTitle;
    @NonNull public final TextView tvDiscountCode;
    @NonNull public final TextView tvHdBdt;
    @NonNull public final TextView tvCouponPrice;
    @NonNull public final TextView textView59;
    @NonNull public final TextView tvCouponBdt;
    @NonNull public final TextView tvCouponCode;
    @NonNull public final TextView tvSaveAmount;
    @NonNull public final TextView textView69;
    @NonNull public final TextView tvYouSaveBdt;
    @NonNull public final TextView tvSurchargeValue;
    @NonNull public final TextView tvSurchargeBdt;
    @NonNull public final TextView textView62;
    @NonNull public final TextView tvTotal;
    @NonNull public final TextView tvLoyaltyPoints;
    @NonNull public final TextView tvSubTotalBdt;
    @NonNull public final TextView tvTotalBdt;
    @NonNull public final TextView removeCoupon;
    @NonNull public final View innerView;
    @NonNull public final View viewOffersDivider;
    @NonNull public final View viewAddon;
    @NonNull public final View dealsLayout;
    @NonNull public final View clLoyaltyPoints;
    @NonNull public final View clRewardLayout;
    @NonNull public final View ivProceedToPay;
    @NonNull public final View ivRemoveCoupon;
    /**
     * These five RecyclerViews are only looked up here; nothing in this class sets an adapter or a
     * layout manager on them.
     */
    @NonNull public final RecyclerView couponRv;
    @NonNull public final RecyclerView hotDealRv;
    @NonNull public final RecyclerView rvInsuranceAddon;
    @NonNull public final RecyclerView rvTripaddAddon;
    @NonNull public final RecyclerView rewardCouponRv;
    @NonNull public final ShimmerFrameLayout shimmer;
    @NonNull public final PaxRow adultLayout;
    @NonNull public final PaxRow childLayout;
    @NonNull public final PaxRow infantLayout;
    @NonNull public final Coupon couponLayout;
    @NonNull public final RewardApplied rewardCouponAppliedLayout;

    /**
     * Private and called only from inflate. No lookup result is checked, so an ID absent from the
     * layout leaves its field null, and that shows up only where the field is first used.
     */
    private FlightFareSummaryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvOffersTitle = rootView.findViewById(R.id.tvOffersTitle);
        tvForBreakDown = rootView.findViewById(R.id.tvForBreakDown);
        tvAddOnsLabel = rootView.findViewById(R.id.tvAddOnsLabel);
        tvBaggageValue = rootView.findViewById(R.id.tvBaggageValue);
        tvBaggageTitle = rootView.findViewById(R.id.tvBaggageTitle);
        tvBaggageBdt = rootView.findViewById(R.id.tvBaggageBdt);
        tvMealValue = rootView.findViewById(R.id.tvMealValue);
        tvMealDetails = rootView.findViewById(R.id.tvMealDetails);
        tvMealBdt = rootView.findViewById(R.id.tvMealBdt);
        tvAmountPayable = rootView.findViewById(R.id.tvAmountPayable);
        tvHotDeal = rootView.findViewById(R.id.tvHotDeal);
        tvHotDealTitle = rootView.findViewById(R.id.tvHotDealTitle);
        tvDiscountCode = rootView.findViewById(R.id.tvDiscountCode);
        tvHdBdt = rootView.findViewById(R.id.tvHdBdt);
        tvCouponPrice = rootView.findViewById(R.id.tvCouponPrice);
        textView59 = rootView.findViewById(R.id.textView59);
        tvCouponBdt = rootView.findViewById(R.id.tvCouponBdt);
        tvCouponCode = rootView.findViewById(R.id.tvCouponCode);
        tvSaveAmount = rootView.findViewById(R.id.tvSaveAmount);
        textView69 = rootView.findViewById(R.id.textView69);
        tvYouSaveBdt = rootView.findViewById(R.id.tvYouSaveBdt);
        tvSurchargeValue = rootView.findViewById(R.id.tvSurchargeValue);
        tvSurchargeBdt = rootView.findViewById(R.id.tvSurchargeBdt);
        textView62 = rootView.findViewById(R.id.textView62);
        tvTotal = rootView.findViewById(R.id.tvTotal);
        tvLoyaltyPoints = rootView.findViewById(R.id.tvLoyaltyPoints);
        tvSubTotalBdt = rootView.findViewById(R.id.tvSubTotalBdt);
        tvTotalBdt = rootView.findViewById(R.id.tvTotalBdt);
        removeCoupon = rootView.findViewById(R.id.removeCoupon);
        innerView = rootView.findViewById(R.id.innerView);
        viewOffersDivider = rootView.findViewById(R.id.viewOffersDivider);
        viewAddon = rootView.findViewById(R.id.viewAddon);
        dealsLayout = rootView.findViewById(R.id.dealsLayout);
        clLoyaltyPoints = rootView.findViewById(R.id.clLoyaltyPoints);
        clRewardLayout = rootView.findViewById(R.id.clRewardLayout);
        ivProceedToPay = rootView.findViewById(R.id.ivProceedToPay);
        ivRemoveCoupon = rootView.findViewById(R.id.ivRemoveCoupon);
        couponRv = rootView.findViewById(R.id.couponRv);
        hotDealRv = rootView.findViewById(R.id.hotDealRv);
        rvInsuranceAddon = rootView.findViewById(R.id.rvInsuranceAddon);
        rvTripaddAddon = rootView.findViewById(R.id.rvTripaddAddon);
        rewardCouponRv = rootView.findViewById(R.id.rewardCouponRv);
        shimmer = rootView.findViewById(R.id.shimmer);
        // Each row is its own container holding the same inner IDs. Wrapping it in PaxRow scopes
        // the second lookup, so adultLayout.priceTotal and infantLayout.priceTotal are different
        // views even though both come from R.id.priceTotal.
        adultLayout = new PaxRow(rootView.findViewById(R.id.adultLayout));
        childLayout = new PaxRow(rootView.findViewById(R.id.childLayout));
        infantLayout = new PaxRow(rootView.findViewById(R.id.infantLayout));
        // If R.id.couponLayout or R.id.rewardCouponAppliedLayout is absent, the nested constructor
        // receives null and its first findViewById call throws NullPointerException, so the whole
        // outer constructor fails.
        couponLayout = new Coupon(rootView.findViewById(R.id.couponLayout));
        rewardCouponAppliedLayout = new RewardApplied(rootView.findViewById(R.id.rewardCouponAppliedLayout));
    }

    /**
     * Returns the same root that inflate created; the binding never inflates again.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightFareSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the returned root
        // is not yet in the hierarchy. The cast requires the layout's root element to be a
        // LinearLayout.
        return new FlightFareSummaryBinding((LinearLayout) inflater.inflate(R.layout.fragment_flight_fare_breakdown, parent, false));
    }

    /** One passenger type's row: count label, base fare and total. */
    public static final class PaxRow {
        /**
         * The row container itself; hiding it also hides every field below.
         */
        @NonNull public final View root;
        @NonNull public final TextView baseFareTitle;
        @NonNull public final TextView baseFareValue;
        @NonNull public final TextView unitPrice;
        @NonNull public final TextView priceTotal;
        @NonNull public final TextView tvFirstSubTotal;

        /**
         * Package-private and built only by the outer constructor. Every lookup starts at this
         * row's root, so IDs shared with the other rows or with the top level never resolve
         * outside it.
         */
        PaxRow(@NonNull View root) {
            this.root = root;
            baseFareTitle = root.findViewById(R.id.baseFareTitle);
            baseFareValue = root.findViewById(R.id.baseFareValue);
            unitPrice = root.findViewById(R.id.unitPrice);
            priceTotal = root.findViewById(R.id.priceTotal);
            tvFirstSubTotal = root.findViewById(R.id.tvFirstSubTotal);
        }
    }

    /** The coupon code entry: prompt, field, apply button and its progress. */
    public static final class Coupon {
        @NonNull public final View root;
        @NonNull public final TextView tvCoupon;
        @NonNull public final AppCompatEditText etCoupon;
        @NonNull public final MaterialButton btnCoupon;
        @NonNull public final View vProgress;

        /**
         * Scoped the same way as PaxRow. etCoupon is the only editable field in the whole holder,
         * and vProgress is a plain View found in the same container as the apply button.
         */
        Coupon(@NonNull View root) {
            this.root = root;
            tvCoupon = root.findViewById(R.id.tvCoupon);
            etCoupon = root.findViewById(R.id.etCoupon);
            btnCoupon = root.findViewById(R.id.btnCoupon);
            vProgress = root.findViewById(R.id.vProgress);
        }
    }

    /** The applied reward coupon card. */
    public static final class RewardApplied {
        @NonNull public final View root;
        @NonNull public final AppCompatTextView tvCouponTitle;
        @NonNull public final AppCompatTextView tvCouponDescription;
        @NonNull public final TextView tvRemove;
        @NonNull public final TextView tvTermsConditions;

        /**
         * Scoped the same way again. The two title and description fields are AppCompatTextView,
         * while tvRemove and tvTermsConditions are plain TextView, which matters wherever a caller
         * declares their types.
         */
        RewardApplied(@NonNull View root) {
            this.root = root;
            tvCouponTitle = root.findViewById(R.id.tvCouponTitle);
            tvCouponDescription = root.findViewById(R.id.tvCouponDescription);
            tvRemove = root.findViewById(R.id.tvRemove);
            tvTermsConditions = root.findViewById(R.id.tvTermsConditions);
        }
    }
}
