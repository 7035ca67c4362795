/*
 * Gathers factory functions that turn screen data into NavDirections for global navigation
 * actions, so callers do not name the Args classes themselves. Each function passes its parameters
 * in the same order to one Args constructor and returns the result typed as NavDirections. No
 * function checks or changes its input. The object holds no state, so the functions can be called
 * in any order.
 */
package com.cyrara.app

import androidx.navigation.NavDirections
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.data.models.responses.flight.FlightBookingResult
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.data.models.responses.payment.TransactionResult
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

/**
 * A singleton object: there is one shared instance and nothing to set up before calling.
 */
object NavActions {

    fun discountCampaignAction(
        discountCampaign: DiscountCampaign,
        from: String
    ): NavDirections = FlightSearchToOfferDetailsAction(discountCampaign, from)


    /**
     * Supplies the fixed string "Flight" as the only argument instead of taking one from the
     * caller.
     */
    fun flightAction(): NavDirections = GlobalBankSelectAction("Flight")

    /**
     * Several functions here take the same FlightResultsItem and FlightBookingResult pair and
     * differ only in which Args class they build, so the function chosen alone decides the
     * destination.
     */
    fun flightBookingAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections =
        ActionGlobalCardPaymentFragmentArgs(flightOrder, flightBookingResult)

    /**
     * The three nullable values are forwarded as given, so a null city or multi-city item reaches
     * the picker arguments unchanged.
     */
    fun airportSearchAction(
        fromCity: Airport?,
        toCity: Airport?,
        multiCityItem: MultiCityItem?,
        isFromView: Boolean,
        isMultiCity: Boolean,
        tripIndexMultiCity: Int,
        origin: String
    ): NavDirections =
        ActionGlobalCityPickerFragmentArgs(
            fromCity,
            toCity,
            multiCityItem,
            isFromView,
            isMultiCity,
            tripIndexMultiCity,
            origin
        )

    fun datePickerAction(dateData: DatePickerParams): NavDirections =
        ActionGlobalDatePickerFragmentArgs(dateData)

    fun flightDetailAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = ActionGlobalEmiFragmentArgs(flightOrder, flightBookingResult)

    fun flightFareAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections =
        ActionGlobalFlightBankTransferFragmentArgs(flightOrder, flightBookingResult)

    /**
     * The six values are passed by position. Five of them are Booleans, so two swapped at a call
     * site still compile and silently land in the wrong slots.
     */
    fun flightFilterAction(
        hasCouponSelected: Boolean,
        flightResultItem: FlightResultsItem,
        hideDeals: Boolean,
        removePF: Boolean,
        removeCF: Boolean,
        hideReward: Boolean
    ): NavDirections = ActionGlobalFlightFareSummaryFragmentArgs(
        hasCouponSelected,
        flightResultItem,
        hideDeals,
        removePF,
        removeCF,
        hideReward
    )

    fun flightReviewAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = ActionGlobalFlightJazzCashFragmentArgs(flightOrder, flightBookingResult)

    fun searchParamsAction(
        searchParams: SearchParams,
    ): NavDirections = ActionGlobalFlightSearchResultFragmentArgs(searchParams)

    fun flightSeatAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = InternationalPaymentFragmentArgs(flightOrder, flightBookingResult)

    fun flightBaggageAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = MobileBankingFragmentArgs(flightOrder, flightBookingResult)

    fun flightInsuranceAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = NetBankingFragmentArgs(flightOrder, flightBookingResult)

    fun flightTravelerAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = PayInCashFragmentArgs(flightOrder, flightBookingResult)

    /**
     * Like flightAction, this fills its one argument with the fixed string "Flight".
     */
    fun flightHomeAction(): NavDirections = TenureSelectFragmentArgs("Flight")

    /**
     * binValidation is the only nullable input here and is forwarded unchanged, along with the
     * payment option and the insurance flag.
     */
    fun flightPaymentAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult,
        selectedPaymentOption: PaymentOption,
        binValidation: BinValidationResult?,
        addInsurance: Boolean
    ): NavDirections = FlightDiscountValidationFragmentArgs(
        flightOrder,
        flightBookingResult,
        selectedPaymentOption,
        binValidation,
        addInsurance
    )

    fun flightConfirmAction(
        flightOrder: FlightResultsItem,
        flightBookingResult: FlightBookingResult
    ): NavDirections = PaymentHomeFragmentArgs(flightOrder, flightBookingResult)

    /**
     * Builds the PolicyWebViewFragmentArgs shown below, where the two strings become the pageUrl
     * and pageTitle bundle entries.
     */
    fun policyWebViewAction(
        pageUrl: String,
        pageTitle: String
    ): NavDirections = PolicyWebViewFragmentArgs(pageUrl, pageTitle)

    /**
     * flightOrder may be null, and the dialog arguments then hold a null entry for it, while
     * rewardCouponItem must be supplied.
     */
    fun rewardCouponAction(
        flightOrder: FlightResultsItem?,
        rewardCouponItem: RewardCouponItem
    ): NavDirections = RewardCouponVerificationDialogArgs(flightOrder, rewardCouponItem)

    /**
     * Wraps the params in TravelerPickerArgs, whose bundle stores them under the key
     * travelerParam.
     */
    fun travelerPickerAction(
        travelerParam: TravelerPickerParams,
    ): NavDirections = TravelerPickerArgs(travelerParam)

    /**
     * Both results are required, and each ends up under its own property name in the
     * WebPaymentArgs bundle.
     */
    fun webPaymentAction(
        flightBookingResult: FlightBookingResult,
        transactionResult: TransactionResult
    ): NavDirections = WebPaymentArgs(flightBookingResult, transactionResult)

}
