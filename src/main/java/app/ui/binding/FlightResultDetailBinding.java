/*
 * Builds a holder for the result detail screen in two steps: bind casts the root, then the
 * constructor looks up every top-level view by ID and creates four nested holders for the baggage,
 * fare, policy and footer sections. Each nested holder is given the whole root rather than a
 * section container, so its lookups search the entire screen. Field names often differ from the
 * IDs they are loaded from, so the constructor's assignments are the reference for which view each
 * field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.cyrara.app.R;

/**
 * The flight result detail screen (R.layout.fragment_flight_result_detail): route header, four
 * tabs (flights, baggage, fare summary, policy) with their sections, and the price footer.
 */
public final class FlightResultDetailBinding {
    /**
     * The root LinearLayout, returned by getRoot and searched by every lookup, including those of
     * the nested holders.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageButton closeButton;
    @NonNull public final TextView labelText;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelFour;
    @NonNull public final TextView dateText;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView valueText;
    @NonNull public final View dividerOne;
    @NonNull public final View dividerTwo;
    @NonNull public final View dividerThree;
    @NonNull public final View dividerFour;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RecyclerView bottomList;
    @NonNull public final RecyclerView topList;
    @NonNull public final Baggage headerBinding;
    @NonNull public final Fare summaryBinding;
    @NonNull public final Policy infoBinding;
    @NonNull public final Footer footerBinding;

    private FlightResultDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // No result is checked; an ID absent from the layout leaves its field null.
        closeButton = rootView.findViewById(R.id.detailCloseButton);
        labelText = rootView.findViewById(R.id.detailDates);
        labelTwo = rootView.findViewById(R.id.detailTravelers);
        labelThree = rootView.findViewById(R.id.detailRoute);
        labelFour = rootView.findViewById(R.id.detailTripType);
        // The four tab labels map in order: flights, baggage, fare summary and policy go to
        // dateText, titleText, subtitleText and valueText.
        dateText = rootView.findViewById(R.id.tabFlights);
        titleText = rootView.findViewById(R.id.tabBaggage);
        subtitleText = rootView.findViewById(R.id.tabFareSummary);
        valueText = rootView.findViewById(R.id.tabPolicy);
        dividerOne = rootView.findViewById(R.id.tabFlightsLine);
        dividerTwo = rootView.findViewById(R.id.tabBaggageLine);
        // The underlines are not in tab order: dividerThree is the policy tab's line and
        // dividerFour the fare summary's. So subtitleText pairs with dividerFour, and valueText
        // with dividerThree.
        dividerThree = rootView.findViewById(R.id.tabPolicyLine);
        dividerFour = rootView.findViewById(R.id.tabFareSummaryLine);
        scrollView = rootView.findViewById(R.id.detailScrollView);
        // bottomList holds detailFlightTitles and topList holds detailFlights.
        bottomList = rootView.findViewById(R.id.detailFlightTitles);
        topList = rootView.findViewById(R.id.detailFlights);
        // Built after the top-level fields, but none of these holders reads those fields, so their
        // relative order does not matter.
        headerBinding = new Baggage(rootView);
        summaryBinding = new Fare(rootView);
        infoBinding = new Policy(rootView);
        footerBinding = new Footer(rootView);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters and the
        // caller adds the root itself.
        return bind(inflater.inflate(R.layout.fragment_flight_result_detail, parent, false));
    }

    @NonNull
    public static FlightResultDetailBinding bind(@NonNull View rootView) {
        // Only casts; a root that is not a LinearLayout throws ClassCastException before any
        // lookup.
        return new FlightResultDetailBinding((LinearLayout) rootView);
    }

    /** The baggage tab: allowance rows, the check-details link and the missing check-in warning. */
    public static final class Baggage {
        @NonNull public final View baggageParent;
        @NonNull public final RecyclerView baggageList;
        @NonNull public final TextView tvCheckDetails;
        @NonNull public final View clCheckInBaggageWarning;

        /**
         * Keeps no reference to root; baggageParent is the only section-level view it holds.
         */
        Baggage(@NonNull View root) {
            baggageParent = root.findViewById(R.id.baggageParent);
            baggageList = root.findViewById(R.id.baggageList);
            tvCheckDetails = root.findViewById(R.id.tvCheckDetails);
            clCheckInBaggageWarning = root.findViewById(R.id.clCheckInBaggageWarning);
        }
    }

    /** The fare summary tab: one base-fare/tax row per passenger type. */
    public static final class Fare {
        @NonNull public final View fareResultParent;
        @NonNull public final DetailPanelBinding adultLayout;
        @NonNull public final DetailPanelBinding childLayout;
        @NonNull public final DetailPanelBinding infantLayout;

        Fare(@NonNull View root) {
            fareResultParent = root.findViewById(R.id.fareResultParent);
            // Each row view found by ID is handed to DetailPanelBinding.bind. The three rows use
            // separate IDs, so each one gets its own binding.
            adultLayout = DetailPanelBinding.bind(root.findViewById(R.id.adultFareRow));
            childLayout = DetailPanelBinding.bind(root.findViewById(R.id.childFareRow));
            infantLayout = DetailPanelBinding.bind(root.findViewById(R.id.infantFareRow));
        }
    }

    /** The policy tab: cancellation and date change fee lines. */
    public static final class Policy {
        @NonNull public final View policyParent;
        @NonNull public final TextView cancellationFeeText;
        @NonNull public final TextView dateChangeFeeText;

        Policy(@NonNull View root) {
            policyParent = root.findViewById(R.id.policyParent);
            cancellationFeeText = root.findViewById(R.id.cancellationFeeText);
            dateChangeFeeText = root.findViewById(R.id.dateChangeFeeText);
        }
    }

    /** The price footer: payable amount, traveller count, deal label and the book button. */
    public static final class Footer {
        @NonNull public final TextView titleText;
        @NonNull public final TextView payableAmountText;
        @NonNull public final TextView travelerCountText;
        @NonNull public final TextView divider;
        @NonNull public final View secondaryView;
        @NonNull public final TextView primaryButton;

        Footer(@NonNull View root) {
            // These fields are also named apart from their IDs: titleText holds footerCurrency,
            // divider holds the footerDealLabel text, and secondaryView holds footerFareBreakdown.
            // primaryButton holds footerBookButton, typed as a TextView rather than a button type.
            titleText = root.findViewById(R.id.footerCurrency);
            payableAmountText = root.findViewById(R.id.footerPayableAmount);
            travelerCountText = root.findViewById(R.id.footerTravelerCount);
            divider = root.findViewById(R.id.footerDealLabel);
            secondaryView = root.findViewById(R.id.footerFareBreakdown);
            primaryButton = root.findViewById(R.id.footerBookButton);
        }
    }
}
