/*
 * Holds direct references to every view of the hotel detail layout, so the screen's code reads
 * fields instead of searching the tree. The static inflate builds the view tree and hands its root
 * to the private constructor, which resolves each field once by id. The nested PriceLayout does
 * the same for the included price bar, searching only inside it. All fields are final and set only
 * in the constructor, so one binding stays tied to one inflated tree, and inflating again gives a
 * new binding with new views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator3;

import com.cyrara.app.R;

/** The hotel detail screen (R.layout.fragment_hotel_detail_screen), as HotelDetailFragment uses it. */
public final class DetailScreenBinding {
    /**
     * The inflated layout's top view, reached through getRoot. Because of the constructor's cast,
     * the layout's root element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field's declared type is what the generic findViewById result is cast to on assignment.
     * A layout widget of another class therefore makes construction throw ClassCastException,
     * instead of failing later when the field is used.
     */
    @NonNull public final AppCompatImageButton previousButton;
    /**
     * The pager and its indicator are separate references; nothing here links the indicator to the
     * pager, so the dots follow pages only once the screen's code connects them.
     */
    @NonNull public final ViewPager2 pager;
    @NonNull public final CircleIndicator3 indicator;
    @NonNull public final TextView tvImagePosition;
    /**
     * Two loading indicators held side by side; which one shows, and when, is set by the screen's
     * code, not by the binding.
     */
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    @NonNull public final ProgressBar loadingBar;
    @NonNull public final ConstraintLayout clMain;
    @NonNull public final AppCompatImageButton nextButton;
    @NonNull public final ConstraintLayout clWishlist;
    @NonNull public final ImageView photoSecond;
    @NonNull public final ConstraintLayout clWishlistExpanded;
    @NonNull public final ImageView photoThird;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView labelFive;
    @NonNull public final ImageView ivRightArrow;
    @NonNull public final TextView labelFour;
    @NonNull public final TextView tvGzSelect;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final TextView tvCoupleFriendly;
    @NonNull public final LinearLayout llGuestReview;
    @NonNull public final TextView tvGuestReview;
    @NonNull public final TextView labelSix;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelNine;
    @NonNull public final TextView hostNameText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView guestsText;
    @NonNull public final TextView policyTextThree;
    @NonNull public final TextView captionText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView amenityTextOne;
    @NonNull public final TextView tvDescription;
    @NonNull public final View separatorFour;
    @NonNull public final LinearLayout optionsRowFirst;
    @NonNull public final AppCompatTextView tvFacility1;
    @NonNull public final AppCompatTextView tvFacility2;
    @NonNull public final AppCompatTextView tvFacility3;
    @NonNull public final TextView policyTextFour;
    /**
     * listFirst, listThird, listFifth, rvHouseRules and rvPayment are RecyclerViews; the binding
     * sets no adapter on any of them, so their rows come only from what the screen's code
     * attaches.
     */
    @NonNull public final RecyclerView listFirst;
    @NonNull public final TextView tvInterestingPoint;
    @NonNull public final RecyclerView listThird;
    @NonNull public final TextView labelEight;
    @NonNull public final TextView bodyText;
    /**
     * A MapView draws only after its host forwards the lifecycle calls (onCreate, onResume and the
     * rest) to it; the binding only holds the reference.
     */
    @NonNull public final MapView mapView;
    @NonNull public final TextView ruleTextOne;
    @NonNull public final TextView tvInstructionsInfo;
    @NonNull public final View divInstructions;
    @NonNull public final TextView separatorOne;
    @NonNull public final TextView tvSpecialInstructionsInfo;
    @NonNull public final View separatorSix;
    @NonNull public final TextView reviewTextOne;
    @NonNull public final TextView tvFeesInfo;
    @NonNull public final View separatorFive;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView tvOptionalFeesInfo;
    @NonNull public final View divOptionalFees;
    @NonNull public final TextView policyTextOne;
    @NonNull public final TextView tvKnowBeforeGoInfo;
    @NonNull public final View divKnowBeforeGo;
    @NonNull public final TextView tvHouseRules;
    @NonNull public final RecyclerView rvHouseRules;
    @NonNull public final View divHouseRules;
    @NonNull public final RecyclerView listFifth;
    @NonNull public final TextView tvPayment;
    @NonNull public final RecyclerView rvPayment;
    @NonNull public final View divPayment;
    /**
     * The included price bar gets its own binding object rather than flat fields, so its views are
     * reached as priceLayout.tvPrice and so on.
     */
    @NonNull public final PriceLayout priceLayout;

    /**
     * Private, so instances come only from inflate, and root is always a freshly inflated tree of
     * R.layout.fragment_hotel_detail_screen.
     */
    private DetailScreenBinding(@NonNull View root) {
        this.rootView = (LinearLayout) root;
        // Each lookup searches the whole subtree under root and returns the first view carrying
        // the id, so an id must be unique within this layout for its field to get the intended
        // view.
        this.previousButton = root.findViewById(R.id.hd_previous_button);
        this.pager = root.findViewById(R.id.hd_pager);
        this.indicator = root.findViewById(R.id.hd_indicator);
        this.tvImagePosition = root.findViewById(R.id.hd_tv_image_position);
        this.shimmerLayout = root.findViewById(R.id.hd_shimmer_layout);
        this.loadingBar = root.findViewById(R.id.hd_loading_bar);
        this.clMain = root.findViewById(R.id.hd_cl_main);
        this.nextButton = root.findViewById(R.id.hd_next_button);
        this.clWishlist = root.findViewById(R.id.hd_cl_wishlist);
        this.photoSecond = root.findViewById(R.id.hd_photo_second);
        this.clWishlistExpanded = root.findViewById(R.id.hd_cl_wishlist_expanded);
        this.photoThird = root.findViewById(R.id.hd_photo_third);
        this.subtitleText = root.findViewById(R.id.hd_subtitle_text);
        this.labelFive = root.findViewById(R.id.hd_label_five);
        this.ivRightArrow = root.findViewById(R.id.hd_iv_right_arrow);
        this.labelFour = root.findViewById(R.id.hd_label_four);
        this.tvGzSelect = root.findViewById(R.id.hd_tv_gz_select);
        this.ratingBar = root.findViewById(R.id.hd_rating_bar);
        this.tvCoupleFriendly = root.findViewById(R.id.hd_tv_couple_friendly);
        this.llGuestReview = root.findViewById(R.id.hd_ll_guest_review);
        this.tvGuestReview = root.findViewById(R.id.hd_tv_guest_review);
        this.labelSix = root.findViewById(R.id.hd_label_six);
        this.labelThree = root.findViewById(R.id.hd_label_three);
        this.labelNine = root.findViewById(R.id.hd_label_nine);
        this.hostNameText = root.findViewById(R.id.hd_host_name_text);
        this.titleText = root.findViewById(R.id.hd_title_text);
        this.guestsText = root.findViewById(R.id.hd_guests_text);
        this.policyTextThree = root.findViewById(R.id.hd_policy_text_three);
        this.captionText = root.findViewById(R.id.hd_caption_text);
        this.priceText = root.findViewById(R.id.hd_price_text);
        this.amenityTextOne = root.findViewById(R.id.hd_amenity_text_one);
        this.tvDescription = root.findViewById(R.id.hd_tv_description);
        this.separatorFour = root.findViewById(R.id.hd_separator_four);
        this.optionsRowFirst = root.findViewById(R.id.hd_options_row_first);
        this.tvFacility1 = root.findViewById(R.id.hd_tv_facility_1);
        this.tvFacility2 = root.findViewById(R.id.hd_tv_facility_2);
        this.tvFacility3 = root.findViewById(R.id.hd_tv_facility_3);
        this.policyTextFour = root.findViewById(R.id.hd_policy_text_four);
        this.listFirst = root.findViewById(R.id.hd_list_first);
        this.tvInterestingPoint = root.findViewById(R.id.hd_tv_interesting_point);
        this.listThird = root.findViewById(R.id.hd_list_third);
        this.labelEight = root.findViewById(R.id.hd_label_eight);
        this.bodyText = root.findViewById(R.id.hd_body_text);
        this.mapView = root.findViewById(R.id.hd_map_view);
        this.ruleTextOne = root.findViewById(R.id.hd_rule_text_one);
        this.tvInstructionsInfo = root.findViewById(R.id.hd_tv_instructions_info);
        this.divInstructions = root.findViewById(R.id.hd_div_instructions);
        this.separatorOne = root.findViewById(R.id.hd_separator_one);
        this.tvSpecialInstructionsInfo = root.findViewById(R.id.hd_tv_special_instructions_info);
        this.separatorSix = root.findViewById(R.id.hd_separator_six);
        this.reviewTextOne = root.findViewById(R.id.hd_review_text_one);
        this.tvFeesInfo = root.findViewById(R.id.hd_tv_fees_info);
        this.separatorFive = root.findViewById(R.id.hd_separator_five);
        this.labelOne = root.findViewById(R.id.hd_label_one);
        this.tvOptionalFeesInfo = root.findViewById(R.id.hd_tv_optional_fees_info);
        this.divOptionalFees = root.findViewById(R.id.hd_div_optional_fees);
        this.policyTextOne = root.findViewById(R.id.hd_policy_text_one);
        this.tvKnowBeforeGoInfo = root.findViewById(R.id.hd_tv_know_before_go_info);
        this.divKnowBeforeGo = root.findViewById(R.id.hd_div_know_before_go);
        this.tvHouseRules = root.findViewById(R.id.hd_tv_house_rules);
        this.rvHouseRules = root.findViewById(R.id.hd_rv_house_rules);
        this.divHouseRules = root.findViewById(R.id.hd_div_house_rules);
        this.listFifth = root.findViewById(R.id.hd_list_fifth);
        this.tvPayment = root.findViewById(R.id.hd_tv_payment);
        this.rvPayment = root.findViewById(R.id.hd_rv_payment);
        this.divPayment = root.findViewById(R.id.hd_div_payment);
        // This lookup returns the include's root view, which PriceLayout then casts and searches.
        // The price bar's children are found from that view, so their ids resolve within the bar
        // even if the same id appears elsewhere in the tree.
        this.priceLayout = new PriceLayout(root.findViewById(R.id.hd_price_layout));
    }

    /**
     * Returns the same LinearLayout instance on every call: the top of the tree that every field
     * lives in.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent may be null. With attachToParent set to false, the parent only supplies layout
     * params for the root, and the root is not added to it. The caller has to attach the returned
     * view, for example by returning it as a fragment's view.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return new DetailScreenBinding(inflater.inflate(R.layout.fragment_hotel_detail_screen, parent, false));
    }

    /** The price bar at the bottom: total, taxes and stay, deal label and the next button. */
    public static final class PriceLayout {
        @NonNull public final ConstraintLayout priceContainer;
        @NonNull public final TextView currencyText;
        @NonNull public final TextView tvPrice;
        @NonNull public final TextView tvTaxFee;
        @NonNull public final TextView discountPriceText;
        @NonNull public final MaterialButton btnNext;

        /**
         * Package-private, so only DetailScreenBinding creates it, passing the include's root from
         * its own constructor.
         */
        PriceLayout(@NonNull View root) {
            // The include's root element must be a ConstraintLayout for this cast to pass; the
            // child lookups below search only beneath it.
            this.priceContainer = (ConstraintLayout) root;
            this.currencyText = root.findViewById(R.id.hd_currency_text);
            this.tvPrice = root.findViewById(R.id.hd_tv_price);
            this.tvTaxFee = root.findViewById(R.id.hd_tv_tax_fee);
            this.discountPriceText = root.findViewById(R.id.hd_discount_price_text);
            this.btnNext = root.findViewById(R.id.hd_btn_next);
        }
    }
}
