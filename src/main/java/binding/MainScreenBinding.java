/*
 * Binds the fare summary layout by looking up every view once in the constructor and keeping each
 * in a final field. Two nested groups, the coupon row and the applied reward panel, are each
 * wrapped in their own holder class. inflate is the only way to build the binding: it inflates the
 * layout, attaches it only when asked, and passes the root to the private constructor. The lookups
 * use plain findViewById, so each fs_ ID must be present in the layout for its field to be usable.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.cyrara.app.R;

/** The hotel and bus fare summary (R.layout.fragment_hotel_fare_summary), as HotelFareSummaryFragment uses it. */
public final class MainScreenBinding {
    /**
     * Set by casting the inflated root, so the layout's root element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field from here on maps to one fs_-prefixed ID, and the constructor assigns them in the
     * same order they are declared.
     */
    @NonNull public final ImageView backButton;
    @NonNull public final LinearLayout dealsLayout;
    @NonNull public final TextView dealsTitle;
    @NonNull public final View dividerView;
    @NonNull public final View footerDivider;
    @NonNull public final ShimmerFrameLayout shimmer;
    @NonNull public final RecyclerView gridView;
    @NonNull public final RecyclerView listView;
    @NonNull public final LinearLayout clRewardLayout;
    @NonNull public final RecyclerView historyView;
    @NonNull public final TextView roomRateTitle;
    @NonNull public final TextView subTotalBdt;
    @NonNull public final TextView subTotalView;
    @NonNull public final TextView tvRackTitle;
    @NonNull public final TextView rackBdt;
    @NonNull public final TextView tvRackRate;
    @NonNull public final TextView tvHotelOfferTitle;
    @NonNull public final TextView offerBdt;
    @NonNull public final TextView tvHotelOffer;
    @NonNull public final TextView tvOfferPercentage;
    @NonNull public final TextView tvHotDealTitle;
    @NonNull public final TextView tvDiscountCode;
    @NonNull public final TextView tvHdBdt;
    @NonNull public final TextView tvHotDeal;
    @NonNull public final TextView textView59;
    @NonNull public final TextView tvCouponCode;
    @NonNull public final TextView tvCouponBdt;
    @NonNull public final TextView tvCouponPrice;
    @NonNull public final TextView tvHotVatTitle;
    @NonNull public final TextView tvVatBdt;
    @NonNull public final TextView tvVat;
    @NonNull public final TextView authorView;
    @NonNull public final TextView priceView;
    @NonNull public final TextView insuranceBdt;
    @NonNull public final TextView insuranceAmountView;
    @NonNull public final TextView textView62;
    @NonNull public final TextView publisherView;
    @NonNull public final TextView convenienceFeeView;
    @NonNull public final LinearLayout totalLayout;
    @NonNull public final TextView textView65;
    @NonNull public final TextView tvTotalTraveler;
    @NonNull public final TextView totalBdt;
    @NonNull public final TextView totalAmountView;
    @NonNull public final TextView textView69;
    @NonNull public final TextView tvYouSaveBdt;
    @NonNull public final TextView tvSaveAmount;
    @NonNull public final LinearLayout loadingLayout;
    @NonNull public final TextView tvDueatpropertyLabel;
    @NonNull public final TextView dueAtPropertyTitle;
    @NonNull public final TextView dueAtPropertyBdt;
    @NonNull public final TextView dueAtPropertyView;
    @NonNull public final TextView grandTotalBdt;
    @NonNull public final TextView grandTotalView;
    @NonNull public final LinearLayout clLoyaltyPoints;
    @NonNull public final TextView loyaltyPointsView;
    @NonNull public final CouponLayout couponLayout;
    @NonNull public final RewardCouponAppliedLayout rewardCouponAppliedLayout;

    /**
     * Runs every lookup from the given root in one pass. View.findViewById matches the root itself
     * as well as its descendants, and returns the first view that carries the ID.
     */
    private MainScreenBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        this.backButton = root.findViewById(R.id.fs_back_button);
        this.dealsLayout = root.findViewById(R.id.fs_deals_layout);
        this.dealsTitle = root.findViewById(R.id.fs_deals_title);
        this.dividerView = root.findViewById(R.id.fs_divider_view);
        this.footerDivider = root.findViewById(R.id.fs_footer_divider);
        this.shimmer = root.findViewById(R.id.fs_shimmer);
        this.gridView = root.findViewById(R.id.fs_grid_view);
        this.listView = root.findViewById(R.id.fs_list_view);
        this.clRewardLayout = root.findViewById(R.id.fs_cl_reward_layout);
        this.historyView = root.findViewById(R.id.fs_history_view);
        this.roomRateTitle = root.findViewById(R.id.fs_room_rate_title);
        this.subTotalBdt = root.findViewById(R.id.fs_sub_total_bdt);
        this.subTotalView = root.findViewById(R.id.fs_sub_total_view);
        this.tvRackTitle = root.findViewById(R.id.fs_tv_rack_title);
        this.rackBdt = root.findViewById(R.id.fs_rack_bdt);
        this.tvRackRate = root.findViewById(R.id.fs_tv_rack_rate);
        this.tvHotelOfferTitle = root.findViewById(R.id.fs_tv_hotel_offer_title);
        this.offerBdt = root.findViewById(R.id.fs_offer_bdt);
        this.tvHotelOffer = root.findViewById(R.id.fs_tv_hotel_offer);
        this.tvOfferPercentage = root.findViewById(R.id.fs_tv_offer_percentage);
        this.tvHotDealTitle = root.findViewById(R.id.fs_tv_hot_deal_title);
        this.tvDiscountCode = root.findViewById(R.id.fs_tv_discount_code);
        this.tvHdBdt = root.findViewById(R.id.fs_tv_hd_bdt);
        this.tvHotDeal = root.findViewById(R.id.fs_tv_hot_deal);
        this.textView59 = root.findViewById(R.id.fs_textview59);
        this.tvCouponCode = root.findViewById(R.id.fs_tv_coupon_code);
        this.tvCouponBdt = root.findViewById(R.id.fs_tv_coupon_bdt);
        this.tvCouponPrice = root.findViewById(R.id.fs_tv_coupon_price);
        this.tvHotVatTitle = root.findViewById(R.id.fs_tv_hot_vat_title);
        this.tvVatBdt = root.findViewById(R.id.fs_tv_vat_bdt);
        this.tvVat = root.findViewById(R.id.fs_tv_vat);
        this.authorView = root.findViewById(R.id.fs_author_view);
        this.priceView = root.findViewById(R.id.fs_price_view);
        this.insuranceBdt = root.findViewById(R.id.fs_insurance_bdt);
        this.insuranceAmountView = root.findViewById(R.id.fs_insurance_amount_view);
        this.textView62 = root.findViewById(R.id.fs_textview62);
        this.publisherView = root.findViewById(R.id.fs_publisher_view);
        this.convenienceFeeView = root.findViewById(R.id.fs_convenience_fee_view);
        this.totalLayout = root.findViewById(R.id.fs_total_layout);
        this.textView65 = root.findViewById(R.id.fs_textview65);
        this.tvTotalTraveler = root.findViewById(R.id.fs_tv_total_traveler);
        this.totalBdt = root.findViewById(R.id.fs_total_bdt);
        this.totalAmountView = root.findViewById(R.id.fs_total_amount_view);
        this.textView69 = root.findViewById(R.id.fs_textview69);
        this.tvYouSaveBdt = root.findViewById(R.id.fs_tv_you_save_bdt);
        this.tvSaveAmount = root.findViewById(R.id.fs_tv_save_amount);
        this.loadingLayout = root.findViewById(R.id.fs_loading_layout);
        this.tvDueatpropertyLabel = root.findViewById(R.id.fs_tv_dueatproperty_label);
        this.dueAtPropertyTitle = root.findViewById(R.id.fs_due_at_property_title);
        this.dueAtPropertyBdt = root.findViewById(R.id.fs_due_at_property_bdt);
        this.dueAtPropertyView = root.findViewById(R.id.fs_due_at_property_view);
        this.grandTotalBdt = root.findViewById(R.id.fs_grand_total_bdt);
        this.grandTotalView = root.findViewById(R.id.fs_grand_total_view);
        this.clLoyaltyPoints = root.findViewById(R.id.fs_cl_loyalty_points);
        this.loyaltyPointsView = root.findViewById(R.id.fs_loyalty_points_view);
        // The coupon row's root is found first and handed to CouponLayout, which starts its own
        // lookups from that row, so its four IDs are searched only inside it. If fs_coupon_layout
        // is absent, the holder receives null and its first findViewById call throws
        // NullPointerException.
        this.couponLayout = new CouponLayout(root.findViewById(R.id.fs_coupon_layout));
        // Same pattern for the reward panel: it is found under fs_reward_coupon_applied_layout,
        // then its children are looked up inside it.
        this.rewardCouponAppliedLayout = new RewardCouponAppliedLayout(root.findViewById(R.id.fs_reward_coupon_applied_layout));
    }

    /**
     * Returns the LinearLayout the constructor cast, which is the same view inflate created.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while supplying parent lets the inflater derive layout params from parent
        // without attaching the view; attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.fragment_hotel_fare_summary, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // No existence check follows, so a layout missing an fs_ ID still yields a binding in
        // which that field is null.
        return new MainScreenBinding(root);
    }

    /** The coupon code row. */
    public static final class CouponLayout {
        /**
         * Cast from the view found under fs_coupon_layout, so that element must be a LinearLayout.
         */
        @NonNull private final LinearLayout rootView;
    /**
     * tvCoupon, etCoupon, btnCoupon and vProgress are looked up inside the coupon row only.
     */
    @NonNull public final TextView tvCoupon;
    @NonNull public final EditText etCoupon;
    @NonNull public final Button btnCoupon;
    @NonNull public final ProgressBar vProgress;

        /**
         * Package-private, so only code in this package, such as the enclosing binding, creates
         * it; a null root fails on the first child lookup.
         */
        CouponLayout(@NonNull View root) {
            this.rootView = (LinearLayout) root;
            this.tvCoupon = root.findViewById(R.id.fs_coupon_tv_coupon);
            this.etCoupon = root.findViewById(R.id.fs_coupon_et_coupon);
            this.btnCoupon = root.findViewById(R.id.fs_coupon_btn_coupon);
            this.vProgress = root.findViewById(R.id.fs_coupon_v_progress);
        }

        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The applied reward coupon panel. */
    public static final class RewardCouponAppliedLayout {
        /**
         * Cast from the view found under fs_reward_coupon_applied_layout, so that element must be
         * a LinearLayout.
         */
        @NonNull private final LinearLayout rootView;
    @NonNull public final TextView promoCodeText;
    @NonNull public final TextView nameText;
    @NonNull public final TextView termsText;
    @NonNull public final ImageView removeButton;

        /**
         * Lookups start at the panel, so its four IDs are searched only within it; like
         * CouponLayout, it needs a non-null root.
         */
        RewardCouponAppliedLayout(@NonNull View root) {
            this.rootView = (LinearLayout) root;
            this.promoCodeText = root.findViewById(R.id.fs_reward_promo_code_text);
            this.nameText = root.findViewById(R.id.fs_reward_name_text);
            this.termsText = root.findViewById(R.id.fs_reward_terms_text);
            this.removeButton = root.findViewById(R.id.fs_reward_remove_button);
        }

        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
