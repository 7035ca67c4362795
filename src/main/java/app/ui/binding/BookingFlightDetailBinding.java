/*
 * Binds the flight itinerary sheet in one constructor pass: the top-level views first, then four
 * nested holder classes, each built from its own parent view and searching only inside it. All
 * lookups go through the shared static find, which throws a NullPointerException naming the
 * missing resource. Construction therefore either sets every field or fails on the first absent
 * id. The fare holder passes each passenger row on to SectionBinding.bind, which runs its own
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SectionBinding;

/**
 * The flight itinerary sheet of a booking (layout booking_flight_detail): trip labels, four tabs
 * with their dividers, the flight lists, and the baggage, fare and policy panels under one
 * scroll view, with the price sheet at the bottom.
 */
public final class BookingFlightDetailBinding {
    private final CoordinatorLayout rootView;

    public final ImageButton closeButton;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView dateText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final View dividerOne;

    public final View dividerTwo;

    public final View dividerThree;

    public final View dividerFour;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView rvFlightTitle;

    public final RecyclerView rvDetailParent;

    public final BaggageLayout layoutBaggage;

    public final FareResultLayout layoutFareResult;

    public final PolicyLayout layoutPolicy;

    public final PriceLayout priceLayout;

    /**
     * Lookups go in field order, and any failure stops the rest, so the reported id is the first
     * missing one in this sequence.
     */
    private BookingFlightDetailBinding(View root) {
        // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails before
        // any view id is checked.
        this.rootView = (CoordinatorLayout) root;
        this.closeButton = find(root, R.id.closeButton);
        this.labelOne = find(root, R.id.labelOne);
        this.labelTwo = find(root, R.id.labelTwo);
        this.labelThree = find(root, R.id.labelThree);
        this.labelFour = find(root, R.id.labelFour);
        this.dateText = find(root, R.id.dateText);
        this.titleText = find(root, R.id.titleText);
        this.subtitleText = find(root, R.id.subtitleText);
        this.valueText = find(root, R.id.valueText);
        this.dividerOne = find(root, R.id.dividerOne);
        this.dividerTwo = find(root, R.id.dividerTwo);
        this.dividerThree = find(root, R.id.dividerThree);
        this.dividerFour = find(root, R.id.dividerFour);
        this.nestedScrollView = find(root, R.id.nestedScrollView);
        this.rvFlightTitle = find(root, R.id.rvFlightTitle);
        this.rvDetailParent = find(root, R.id.rvDetailParent);
        // Each holder gets the parent view found here, and its own lookups search only that
        // subtree; an id outside it is not found even if it exists elsewhere in the sheet.
        this.layoutBaggage = new BaggageLayout(find(root, R.id.baggageParent));
        this.layoutFareResult = new FareResultLayout(find(root, R.id.fareResultParent));
        this.layoutPolicy = new PolicyLayout(find(root, R.id.policyParent));
        // The price holder is built last, so a missing sheetLayout is reported only after all
        // three tab holders are bound.
        this.priceLayout = new PriceLayout(find(root, R.id.sheetLayout));
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** attachToRoot is false: parent only supplies layout parameters. */
    public static BookingFlightDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new BookingFlightDetailBinding(inflater.inflate(R.layout.booking_flight_detail, parent, false));
    }

    /** A missing view throws NullPointerException naming its resource. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // findChildViewById searches the root and its descendants. The unchecked cast below moves
        // the type check to where the result is assigned, which throws ClassCastException on a
        // mismatch.
        View view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /** The baggage tab: its list and the check-in baggage warning. */
    public static final class BaggageLayout {
        public final ConstraintLayout baggageParent;

        public final RecyclerView rvBaggage;

        public final ConstraintLayout clCheckInBaggageWarning;

        /**
         * The cast of root to ConstraintLayout happens at the call site, where find's T is
         * inferred from this parameter type.
         */
        BaggageLayout(ConstraintLayout root) {
            this.baggageParent = root;
            this.rvBaggage = find(root, R.id.rvBaggage);
            this.clCheckInBaggageWarning = find(root, R.id.clCheckInBaggageWarning);
        }
    }

    /** The fare tab: one row a passenger type. */
    public static final class FareResultLayout {
        public final ConstraintLayout fareResultParent;

        public final SectionBinding adultLayout;

        public final SectionBinding childLayout;

        public final SectionBinding infantLayout;

        FareResultLayout(ConstraintLayout root) {
            this.fareResultParent = root;
            // SectionBinding.bind runs its own lookups within each row, so a failure there is
            // raised by that class, not by find.
            this.adultLayout = SectionBinding.bind(find(root, R.id.adultLayout));
            this.childLayout = SectionBinding.bind(find(root, R.id.childLayout));
            this.infantLayout = SectionBinding.bind(find(root, R.id.infantLayout));
        }
    }

    /** The policy tab: cancellation and date-change fee lines. */
    public static final class PolicyLayout {
        public final ConstraintLayout policyParent;

        public final TextView cancelFeeText;

        public final TextView changeFeeText;

        PolicyLayout(ConstraintLayout root) {
            this.policyParent = root;
            this.cancelFeeText = find(root, R.id.cancelFeeText);
            this.changeFeeText = find(root, R.id.changeFeeText);
        }
    }

    /** The price sheet at the bottom (a bottom-sheet child of the root). */
    public static final class PriceLayout {
        public final ConstraintLayout sheetLayout;

        public final ImageView expandButton;

        public final Button continueButton;

        /**
         * Both controls are searched for only inside sheetLayout, not across the whole sheet.
         */
        PriceLayout(ConstraintLayout root) {
            this.sheetLayout = root;
            this.expandButton = find(root, R.id.expandButton);
            this.continueButton = find(root, R.id.continueButton);
        }
    }
}
