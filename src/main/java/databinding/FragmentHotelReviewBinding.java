/*
 * Binds the inflated fragment_hotel_review layout to typed fields for a scrolling hotel review:
 * stay dates, rooms and guests, contact, bedding and smoking choices, requests, add-ons, price,
 * cancellation notes and policy text, and a bottom sheet. inflate builds the view tree, and the
 * private constructor resolves every field by id from it. Four nested classes (InsuranceLayout,
 * PriceDetails, Note, BottomSheet) each take an included layout's root and resolve their own views
 * within it. Views are resolved once, at construction, and the fields never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import com.cyrara.app.R;

/** The hotel review screen (R.layout.fragment_hotel_review), as HotelReviewFragment uses it. */
public final class FragmentHotelReviewBinding {
    /**
     * The view getRoot returns; it is set once in the constructor and never replaced.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivBack and the other direct fields are resolved from the whole inflated tree by their
     * hr_-prefixed ids.
     */
    @NonNull public final ImageView ivBack;
    @NonNull public final NestedScrollView scrollView;
    /**
     * A ContentLoadingProgressBar, distinct from the plain ProgressBar inside InsuranceLayout.
     */
    @NonNull public final ContentLoadingProgressBar progressBar;
    @NonNull public final ImageView ivHotel;
    @NonNull public final TextView tvHotelName;
    /**
     * Check-in and check-out are each split over three text views: date, day and time.
     */
    @NonNull public final TextView tvCheckInDate;
    @NonNull public final TextView tvCheckInDay;
    @NonNull public final TextView tvCheckInTime;
    @NonNull public final TextView tvCheckOutDate;
    @NonNull public final TextView tvCheckOutDay;
    @NonNull public final TextView tvCheckOutTime;
    @NonNull public final TextView tvStayInfo;
    /**
     * The lists here are RecyclerViews; the binding sets no adapter or layout manager on them.
     */
    @NonNull public final RecyclerView rvSelectedRooms;
    @NonNull public final TextView tvGuestAdded;
    @NonNull public final RecyclerView rvRoomGuests;
    @NonNull public final TextInputLayout spinner;
    @NonNull public final AutoCompleteTextView autoCompleteLeadGuest;
    /**
     * The country code picker and the number field are separate fields; the binding does not link
     * them to each other.
     */
    @NonNull public final CountryCodePicker ccp;
    @NonNull public final EditText editTextCarrierNumber;
    @NonNull public final RecyclerView rvAdditional;
    /**
     * Each RadioGroup is exposed along with its two buttons, so callers can read the checked id or
     * a single button directly.
     */
    @NonNull public final RadioGroup radioGroupBedding;
    @NonNull public final RadioButton radioBeddingDouble;
    @NonNull public final RadioButton radioBeddingTwin;
    @NonNull public final RadioGroup radioGroupSmoking;
    @NonNull public final RadioButton radioNonSmoking;
    @NonNull public final RadioButton radioSmoking;
    @NonNull public final EditText etSpecialRequest;
    @NonNull public final TextView tvAddOns;
    /**
     * Included sections are wrapped in their nested binding classes, which search only within the
     * include's root.
     */
    @NonNull public final InsuranceLayout insuranceLayout;
    /**
     * clLoyaltyPoints is the container and tvLoyaltyPoints its text, the same container-plus-text
     * pairing BottomSheet uses for the discount.
     */
    @NonNull public final ConstraintLayout clLoyaltyPoints;
    @NonNull public final TextView tvLoyaltyPoints;
    @NonNull public final PriceDetails layoutPriceDetails;
    @NonNull public final TextView tvCancellationPolicy;
    @NonNull public final RecyclerView rvCancellationPolicy;
    @NonNull public final TextView tvNote;
    /**
     * The three notes share the Note class and the same inner id; because each Note searches only
     * its own row, note1, note2 and note3 get three different description views.
     */
    @NonNull public final Note note1;
    @NonNull public final Note note2;
    @NonNull public final Note note3;
    @NonNull public final LinearLayout layoutPolicy;
    @NonNull public final TextView tvInstructions;
    @NonNull public final TextView tvInstructionsInfo;
    /**
     * The policy section repeats a pattern: a title, an info text and a divider View for each
     * topic, ending with house rules and the plain div.
     */
    @NonNull public final View divInstructions;
    @NonNull public final TextView tvSpecialInstructions;
    @NonNull public final TextView tvSpecialInstructionsInfo;
    @NonNull public final View divSpecialInstructions;
    @NonNull public final TextView tvFees;
    @NonNull public final TextView tvFeesInfo;
    @NonNull public final View divFees;
    @NonNull public final TextView tvOptionalFees;
    @NonNull public final TextView tvOptionalFeesInfo;
    @NonNull public final View divOptionalFees;
    @NonNull public final TextView tvKnowBeforeGo;
    @NonNull public final TextView tvKnowBeforeGoInfo;
    @NonNull public final View divKnowBeforeGo;
    @NonNull public final TextView tvHouseRules;
    @NonNull public final TextView tvHouseRulesInfo;
    @NonNull public final View div;
    @NonNull public final RecyclerView rvPolicyList;
    @NonNull public final BottomSheet bottomSheet;

    private FragmentHotelReviewBinding(@NonNull View root) {
        // A top element that is not a LinearLayout throws ClassCastException here, before any
        // lookup runs.
        this.rootView = (LinearLayout) root;
        // findViewById checks root itself and then its descendants, returning null when no view
        // has the id.
        this.ivBack = root.findViewById(R.id.hr_iv_back);
        this.scrollView = root.findViewById(R.id.hr_scroll_view);
        this.progressBar = root.findViewById(R.id.hr_progress_bar);
        this.ivHotel = root.findViewById(R.id.hr_iv_hotel);
        this.tvHotelName = root.findViewById(R.id.hr_tv_hotel_name);
        this.tvCheckInDate = root.findViewById(R.id.hr_tv_check_in_date);
        this.tvCheckInDay = root.findViewById(R.id.hr_tv_check_in_day);
        this.tvCheckInTime = root.findViewById(R.id.hr_tv_check_in_time);
        this.tvCheckOutDate = root.findViewById(R.id.hr_tv_check_out_date);
        this.tvCheckOutDay = root.findViewById(R.id.hr_tv_check_out_day);
        this.tvCheckOutTime = root.findViewById(R.id.hr_tv_check_out_time);
        this.tvStayInfo = root.findViewById(R.id.hr_tv_stay_info);
        this.rvSelectedRooms = root.findViewById(R.id.hr_rv_selected_rooms);
        this.tvGuestAdded = root.findViewById(R.id.hr_tv_guest_added);
        this.rvRoomGuests = root.findViewById(R.id.hr_rv_room_guests);
        this.spinner = root.findViewById(R.id.hr_spinner);
        this.autoCompleteLeadGuest = root.findViewById(R.id.hr_auto_complete_lead_guest);
        this.ccp = root.findViewById(R.id.hr_ccp);
        this.editTextCarrierNumber = root.findViewById(R.id.hr_edit_text_carrier_number);
        this.rvAdditional = root.findViewById(R.id.hr_rv_additional);
        this.radioGroupBedding = root.findViewById(R.id.hr_radio_group_bedding);
        this.radioBeddingDouble = root.findViewById(R.id.hr_radio_bedding_double);
        this.radioBeddingTwin = root.findViewById(R.id.hr_radio_bedding_twin);
        this.radioGroupSmoking = root.findViewById(R.id.hr_radio_group_smoking);
        this.radioNonSmoking = root.findViewById(R.id.hr_radio_non_smoking);
        this.radioSmoking = root.findViewById(R.id.hr_radio_smoking);
        this.etSpecialRequest = root.findViewById(R.id.hr_et_special_request);
        this.tvAddOns = root.findViewById(R.id.hr_tv_add_ons);
        // The include's root is found in this tree first; InsuranceLayout then casts it to
        // ConstraintLayout and searches inside it.
        this.insuranceLayout = new InsuranceLayout(root.findViewById(R.id.hr_insurance_layout));
        this.clLoyaltyPoints = root.findViewById(R.id.hr_cl_loyalty_points);
        this.tvLoyaltyPoints = root.findViewById(R.id.hr_tv_loyalty_points);
        this.layoutPriceDetails = new PriceDetails(root.findViewById(R.id.hr_layout_price_details));
        this.tvCancellationPolicy = root.findViewById(R.id.hr_tv_cancellation_policy);
        this.rvCancellationPolicy = root.findViewById(R.id.hr_rv_cancellation_policy);
        this.tvNote = root.findViewById(R.id.hr_tv_note);
        this.note1 = new Note(root.findViewById(R.id.hr_note1));
        this.note2 = new Note(root.findViewById(R.id.hr_note2));
        this.note3 = new Note(root.findViewById(R.id.hr_note3));
        this.layoutPolicy = root.findViewById(R.id.hr_layout_policy);
        this.tvInstructions = root.findViewById(R.id.hr_tv_instructions);
        this.tvInstructionsInfo = root.findViewById(R.id.hr_tv_instructions_info);
        this.divInstructions = root.findViewById(R.id.hr_div_instructions);
        this.tvSpecialInstructions = root.findViewById(R.id.hr_tv_special_instructions);
        this.tvSpecialInstructionsInfo = root.findViewById(R.id.hr_tv_special_instructions_info);
        this.divSpecialInstructions = root.findViewById(R.id.hr_div_special_instructions);
        this.tvFees = root.findViewById(R.id.hr_tv_fees);
        this.tvFeesInfo = root.findViewById(R.id.hr_tv_fees_info);
        this.divFees = root.findViewById(R.id.hr_div_fees);
        this.tvOptionalFees = root.findViewById(R.id.hr_tv_optional_fees);
        this.tvOptionalFeesInfo = root.findViewById(R.id.hr_tv_optional_fees_info);
        this.divOptionalFees = root.findViewById(R.id.hr_div_optional_fees);
        this.tvKnowBeforeGo = root.findViewById(R.id.hr_tv_know_before_go);
        this.tvKnowBeforeGoInfo = root.findViewById(R.id.hr_tv_know_before_go_info);
        this.divKnowBeforeGo = root.findViewById(R.id.hr_div_know_before_go);
        this.tvHouseRules = root.findViewById(R.id.hr_tv_house_rules);
        this.tvHouseRulesInfo = root.findViewById(R.id.hr_tv_house_rules_info);
        this.div = root.findViewById(R.id.hr_div);
        this.rvPolicyList = root.findViewById(R.id.hr_rv_policy_list);
        // The bottom sheet is resolved last; its tvCurrency and tvPrice are separate views from
        // InsuranceLayout's fields of the same names.
        this.bottomSheet = new BottomSheet(root.findViewById(R.id.hr_bottom_sheet));
    }

    @NonNull
    public LinearLayout getRoot() {
        // Always the same LinearLayout that the constructor cast.
        return rootView;
    }

    @NonNull
    public static FragmentHotelReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached, so attachToParent alone decides
        // the addView below; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_hotel_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in this constructor call, after any attachment.
        return new FragmentHotelReviewBinding(root);
    }

    /** The add-on insurance card. */
    public static final class InsuranceLayout {
        @NonNull private final ConstraintLayout rootView;
        @NonNull public final ConstraintLayout clHeader;
        @NonNull public final ImageView ivArrow;
        /**
         * Typed as a plain View, so callers must cast it to use a specific widget's methods.
         */
        @NonNull public final View insuranceToggle;
        @NonNull public final ConstraintLayout clContent;
        @NonNull public final ProgressBar progressBar;
        @NonNull public final RecyclerView rvInsuranceOptions;
        @NonNull public final RecyclerView rvBenefits;
        /**
         * The card's currency, price and travellers texts share names with BottomSheet's fields
         * but are its own views under hr_ins_ ids.
         */
        @NonNull public final TextView tvDifference;
        @NonNull public final TextView tvCurrency;
        @NonNull public final TextView tvPrice;
        @NonNull public final TextView tvTravellers;
        @NonNull public final TextView tvPolicy;

        InsuranceLayout(@NonNull View root) {
            // Casts the include's root, so that included layout's top element must be a
            // ConstraintLayout.
            this.rootView = (ConstraintLayout) root;
            this.clHeader = root.findViewById(R.id.hr_ins_cl_header);
            this.ivArrow = root.findViewById(R.id.hr_ins_iv_arrow);
            this.insuranceToggle = root.findViewById(R.id.hr_ins_toggle);
            this.clContent = root.findViewById(R.id.hr_ins_cl_content);
            this.progressBar = root.findViewById(R.id.hr_ins_progress_bar);
            this.rvInsuranceOptions = root.findViewById(R.id.hr_ins_rv_options);
            this.rvBenefits = root.findViewById(R.id.hr_ins_rv_benefits);
            this.tvDifference = root.findViewById(R.id.hr_ins_tv_difference);
            this.tvCurrency = root.findViewById(R.id.hr_ins_tv_currency);
            this.tvPrice = root.findViewById(R.id.hr_ins_tv_price);
            this.tvTravellers = root.findViewById(R.id.hr_ins_tv_travellers);
            this.tvPolicy = root.findViewById(R.id.hr_ins_tv_policy);
        }

        /**
         * Returns the card's root, for example to show or hide the whole card at once.
         */
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }
    }

    /** The price-details row. */
    public static final class PriceDetails {
        @NonNull private final LinearLayout rootView;
        @NonNull public final TextView tvViewDetails;

        PriceDetails(@NonNull View root) {
            // The price-details include's root must be a LinearLayout; only its view-details text
            // is bound.
            this.rootView = (LinearLayout) root;
            this.tvViewDetails = root.findViewById(R.id.hr_pd_tv_view_details);
        }

        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** One cancellation note row. */
    public static final class Note {
        @NonNull private final LinearLayout rootView;
        @NonNull public final TextView tvDescription;

        Note(@NonNull View root) {
            this.rootView = (LinearLayout) root;
            // Searches only this row, which is why one id serves all three notes.
            this.tvDescription = root.findViewById(R.id.hr_note_tv_description);
        }

        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The bottom price sheet with the book button. */
    public static final class BottomSheet {
        @NonNull private final ConstraintLayout rootView;
        /**
         * clDiscount is a container and tvDiscount its text; exposing both lets callers hide the
         * whole discount block or only set its text.
         */
        @NonNull public final ConstraintLayout clDiscount;
        @NonNull public final TextView tvDiscount;
        @NonNull public final TextView tvCurrency;
        @NonNull public final TextView tvPrice;
        @NonNull public final TextView tvTaxFee;
        @NonNull public final MaterialButton btnNext;

        BottomSheet(@NonNull View root) {
            // The sheet's root must be a ConstraintLayout; btnNext and the price texts are found
            // beneath it.
            this.rootView = (ConstraintLayout) root;
            this.clDiscount = root.findViewById(R.id.hr_bs_cl_discount);
            this.tvDiscount = root.findViewById(R.id.hr_bs_tv_discount);
            this.tvCurrency = root.findViewById(R.id.hr_bs_tv_currency);
            this.tvPrice = root.findViewById(R.id.hr_bs_tv_price);
            this.tvTaxFee = root.findViewById(R.id.hr_bs_tv_tax_fee);
            this.btnNext = root.findViewById(R.id.hr_bs_btn_next);
        }

        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }
    }
}
