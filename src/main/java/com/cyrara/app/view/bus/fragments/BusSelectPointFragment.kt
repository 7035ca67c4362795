/*
 * Lets the user pick a boarding point and, where the trip has any, a drop-off point for seats
 * already chosen, shows the running price in a bottom sheet, then submits the cart and opens the
 * review screen. All selections, point lists, discounts and cart state live in the activity-shared
 * BusViewModel, so this screen reads what earlier bus screens stored. onCreateView builds the
 * binding by hand, onViewCreated wires clicks, observers and back handling, and onResume fills the
 * dropdown adapters. Next checks the inputs and calls submitCart, and the outcome returns through
 * the cartState observer into onBookingStateChanged.
 */
package com.cyrara.app.view.bus.fragments

import android.text.Editable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.textfield.TextInputLayout
import com.cyrara.app.AppNavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceList
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.BusCartResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.SelectedSeatList
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.adjustForKeyboard
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setButtonEnabled
import com.cyrara.app.utils.setCurrencyText
import com.cyrara.app.utils.setInputError
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.showDialog
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.BusViewModel
import com.segment.analytics.Properties
import app.ui.binding.BusSelectPointBinding
import app.ui.binding.StatusBinding2
import app.view.handlers.ClickHandler
import fare.FareCalculator
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.pricing.RateCalculator

/**
 * Handles its own view clicks through onClick and dialog OK presses through ClickHandler's
 * onSearchClick.
 */
class BusSelectPointFragment : BaseFragment(), View.OnClickListener, ClickHandler {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding and the binding!! calls rely
     * on that window.
     */
    private var binding: BusSelectPointBinding? = null
    /**
     * Koin's sharedViewModel scopes the model to the host activity, so seat choices and point
     * lists survive moving between bus fragments.
     */
    private val viewModel by sharedViewModel<BusViewModel>()

    companion object {
        // Builds the dropdown label, for example counterName "Central" with reportingTime "08:30"
        // gives "Central (08:30)", and a null name gives " (08:30)". The same string is the key
        // used to find a clicked item again, so two points with equal labels resolve to the first
        // of them.
        private fun formatBoardingPoint(point: BoardingPoint): String =
            "${point.counterName ?: ""} (${point.reportingTime})"

        private fun formatDroppingPoint(point: DroppingPoint): String =
            "${point.counterName ?: ""} (${point.reportingTime})"

        const val DEFAULT_POSITION = 0
    }

    /**
     * Both adapters are rebuilt in onResume and stay null until the first resume; dropOffAdapter
     * is not rebuilt when the trip has no drop-off points.
     */
    private var boardingAdapter: ArrayAdapter<String>? = null
    private var dropOffAdapter: ArrayAdapter<String>? = null

    private fun getBinding() = binding!!

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        adjustForKeyboard(view, requireActivity())

        NavHostFragment.findNavController(this)

        with(binding!!) {
            val currencyTextViews = listOf(bottomSheet.titleText)
            // Falls back to the stored preference currency when coach details have not loaded.
            val currency = viewModel.coachDetailLiveData.value?.currency ?: PrefManager.currency
            setCurrencyText(currency, currencyTextViews)

            btnBack.setOnClickListener(this@BusSelectPointFragment)

            //update bottom node summary
            with(bottomSheet) {
                btnNext.text = getString(R.string.next)

                //bind to this fragment
                root.setOnClickListener(this@BusSelectPointFragment)
                divider.setOnClickListener(this@BusSelectPointFragment)
                btnNext.setOnClickListener(this@BusSelectPointFragment)

                //update view based on latest state
                refreshPriceSummary()
            }

            //update points
            viewModel.selectedBoardingPoint?.let { boardingPoint ->
                setBoardingPointText(formatBoardingPoint(boardingPoint))
            }

            // Restores earlier selections into the fields when the view is recreated, for example
            // after returning from the fare summary.
            viewModel.selectedDroppingPoint?.let { droppingPoint ->
                setDropOffPointText(formatDroppingPoint(droppingPoint))
            }
        }

        //observers
        viewModel.cartState.observe(
            viewLifecycleOwner,
            ::onBookingStateChanged
        )

        // Both discount streams feed the bottom-sheet total, so a change to either redraws it.
        viewModel.appliedDiscount.observe(viewLifecycleOwner) {
            refreshPriceSummary()
        }

        viewModel.pendingDiscount.observe(viewLifecycleOwner) {
            refreshPriceSummary()
        }

        // Clicks report the position in the adapter's current, possibly filtered list, and the
        // handlers turn it back into a list item.
        binding!!.etSpinnerDropOff.setOnItemClickListener { _, _, position, _ ->
            onDropOffPointSelected(position)
        }

        binding!!.etSpinnerBoarding.setOnItemClickListener { _, _, position, _ ->
            onBoardingPointSelected(position)
        }

        // Registered against viewLifecycleOwner, so it is removed with the view; it clears the
        // pending cart body before leaving, just as the back button in onClick does.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.cartBodyLiveData.postValue(null)
                    AppHelpers.findNavControllerOrNull(this@BusSelectPointFragment)
                        ?.navigateBack(requireActivity())
                }
            }
        )

        // Resets passenger count and discount every time the view is created, so values left over
        // from an earlier cart do not carry into this screen.
        viewModel.setPassengerCount(0)
        viewModel.applyDiscount(null)
    }

    /**
     * Clears any "pick boarding point" error, stores the chosen BoardingPoint in the view model
     * and sends an analytics event.
     */
    private fun onBoardingPointSelected(position: Int) {
        with(getBinding().spinnerBoarding) {
            setInputError(null)
        }
        //set value in view model as well
        with(viewModel) {
            // The clicked item is read from the adapter, which may be filtered, and then looked
            // up in viewModel.boardingPoint, the list the adapter is built from.
            val index = boardingPoint.map(::formatBoardingPoint).indexOf(boardingAdapter?.getItem(position))
            // Setting the text also resets the adapter filter (see setBoardingPointText), so the
            // dropdown offers the whole list again.
            setBoardingPointText(formatBoardingPoint(boardingPoint[index]))
            selectedBoardingPoint = viewModel.boardingPoint[index]

            // The fold adds " seatNo," for each seat and substring drops the final comma, so seats
            // A1 and A2 give " A1, A2".
            AnalyticsTracker.trackBusBoardingPointSelected(
                Properties()
                    .putValue(
                        "busSeatSelection",
                        selectedSeats.fold("") { result, seat ->
                            "$result ${seat.seatNo},"
                        }
                            .let { it.substring(0, it.length - 1) }
                    ).putValue(
                        "busSeatSelectionCount",
                        selectedSeats.size
                    ).putValue(
                        "searchId", tripId ?: ""
                    )
            )
        }
    }

    /**
     * Mirrors onBoardingPointSelected for the drop-off field and selectedDroppingPoint.
     */
    private fun onDropOffPointSelected(position: Int) {
        with(getBinding().spinnerDropOff) {
            setInputError(null)
        }

        //set value in view model as well
        with(viewModel) {
            // Same lookup as boarding: the clicked dropOffAdapter item is found in dropOffPoint.
            val index = dropOffPoint.map(::formatDroppingPoint).indexOf(dropOffAdapter?.getItem(position))
            setDropOffPointText(formatDroppingPoint(dropOffPoint[index]))
            selectedDroppingPoint = viewModel.dropOffPoint[index]

            AnalyticsTracker.trackBusDropOffPointSelected(
                Properties()
                    .putValue(
                        "busSeatSelection",
                        selectedSeats.fold("") { result, seat ->
                            "$result ${seat.seatNo},"
                        }
                            .let { it.substring(0, it.length - 1) }
                    ).putValue(
                        "busSeatSelectionCount",
                        selectedSeats.size
                    ).putValue(
                        "searchId", tripId ?: ""
                    )
            )
        }
    }

    /**
     * Adapters are rebuilt here from the view model's current lists, so any change made while the
     * fragment was paused shows on return.
     */
    override fun onResume() {
        super.onResume()
        with(binding!!) {
            boardingAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_spinner,
                viewModel.boardingPoint.map(::formatBoardingPoint)
            )
            etSpinnerBoarding.setAdapter(boardingAdapter)

            val droppingPoints = viewModel.dropOffPoint

            // A trip with no drop-off points hides the label, the input layout and the field; the
            // Next check in onClick then skips the drop-off requirement.
            if (droppingPoints.isNullOrEmpty()) {
                setViewsVisibility(
                    listOf(
                        tvDropOffPoint,
                        spinnerDropOff,
                        etSpinnerDropOff
                    ),
                    View.GONE
                )
            } else {

                dropOffAdapter = ArrayAdapter(
                    requireContext(),
                    R.layout.item_spinner,
                    viewModel.dropOffPoint.map(::formatDroppingPoint)
                )
                etSpinnerDropOff.setAdapter(dropOffAdapter)
            }
            // Re-enables Next and hides the spinner, in case the screen was left while a cart
            // request was in progress.
            hideLoading()
        }
    }

    /**
     * An empty or null text clears the field.
     */
    private fun setBoardingPointText(text: String?) {
        with(getBinding().etSpinnerBoarding) {
            setText(
                if (text.isNullOrEmpty())
                    Editable.Factory.getInstance().newEditable("")
                else
                    Editable.Factory.getInstance().newEditable(text)
            )
        }
        // setText on an AutoCompleteTextView starts filtering by the new text; filtering with null
        // restores the adapter's full list.
        boardingAdapter?.filter?.filter(null)
    }

    private fun setDropOffPointText(text: String?) {
        with(getBinding().etSpinnerDropOff) {
            setText(
                if (text.isNullOrEmpty())
                    Editable.Factory.getInstance().newEditable("")
                else
                    Editable.Factory.getInstance().newEditable(text)
            )
        }
        dropOffAdapter?.filter?.filter(null)
    }

    /**
     * Receives every cartState value, including a value LiveData delivers again when the view is
     * recreated.
     */
    private fun onBookingStateChanged(
        dataState: DataState
    ) {
        // Cases are checked in order, so a state that is in progress is never treated as an error
        // or result, even if those fields are also set.
        when {
            dataState.isInProgress -> {
                with(getBinding()) {
                    bottomSheet.btnNext.setButtonEnabled(false)
                    progressBar.show()
                }
            }

            dataState.error != null -> {
                hideLoading()
                // consume marks the event as handled, so a value delivered again shows no second
                // dialog.
                if (!dataState.error!!.isConsumed) {
                    // The match is case-sensitive because ignoreCase is false. Either way the
                    // dialog's OK goes to onSearchClick.
                    if ((dataState.error!!.consume() as String)
                            .contains("SEAT_BEING_PROCESSED_BY_OTHERS", false)
                    ) {
                        // Both dialogs report their OK through onSearchClick, which drops the
                        // seat selection.
                        requireContext().showDialog(
                            getString(R.string.oops),
                            getString(R.string.seat_being_processed),
                            this
                        )
                    } else {
                        requireContext().showDialog(
                            getString(R.string.something_went_wrong),
                            getString(R.string.select_seats_againg),
                            this
                        )
                    }
                }
            }

            dataState.data != null -> {
                hideLoading()
                if (!dataState.data!!.isConsumed) {
                    // The result is consumed once, so navigation to review happens only once per
                    // cart result.
                    val cart = dataState.data!!.consume() as BusCartResult
                    with(viewModel) {
                        setPassengerCount(cart.id ?: 0)
                        FareCalculator.setCart(cart, coachDetailLiveData.value)
                        // Clears the pending cart body now that the cart exists, so it is not sent
                        // again.
                        cartBodyLiveData.postValue(null)
                        // The tracked price is the seat fare with no discount passed, plus the
                        // summed insurance add-ons.
                        AnalyticsTracker.trackBookingInitiated(
                            Properties()
                                .putValue(
                                    "productCategory", "Bus"
                                )
                                .putValue(
                                    "busSeatSelection",
                                    selectedSeats.fold("") { result, seat ->
                                        "$result ${seat.seatNo},"
                                    }
                                        .let { it.substring(0, it.length - 1) }
                                )
                                .putValue(
                                    "busOperator", coachDetailLiveData.value?.company?.name ?: ""
                                )
                                .putValue(
                                    "busSeatSelectionCount",
                                    selectedSeats.size
                                )
                                .putValue(
                                    "searchId", tripId ?: ""
                                ).putValue(
                                    "price",
                                    FareCalculator.calculateSeatsFare(
                                        selectedSeats,
                                        null
                                    ) + RateCalculator.sumInsurancePrices(
                                        selectedAdOns.value
                                    )
                                )
                        )

                        // The nav controller lookup may return null; in that case the call is
                        // skipped and no navigation happens.
                        AppHelpers.findNavControllerOrNull(this@BusSelectPointFragment)
                            ?.navigate(ActionOnlyNavDirections(R.id.action_busSelectPointFragment_to_busReviewFragment))
                    }
                }
            }
        }
    }


    /**
     * A view with no id does nothing; every other id is matched against the bound views.
     */
    override fun onClick(view: View?) {
        with(getBinding()) {
            val id = view?.id
            when {
                id == null -> Unit

                // Back works only while Next is enabled. Next is disabled only while a cart
                // request is in progress, so the user cannot leave during submission.
                id == btnBack.id -> if (bottomSheet.btnNext.isEnabled) {
                    viewModel.cartBodyLiveData.postValue(null)
                    AppHelpers.findNavControllerOrNull(this@BusSelectPointFragment)
                        ?.navigateBack(requireActivity())
                }

                //bottom sheet interactions
                id == bottomSheet.root.id -> bottomSheet.divider.performClick()

                // Opens the shared fare summary screen with the current seats, add-ons (an empty
                // list if none) and both discounts.
                id == bottomSheet.divider.id -> {
                    val seatList =
                        SelectedSeatList(viewModel.selectedSeats)

                    val insuranceList = AddOnInsuranceList(
                        viewModel.selectedAdOns.value ?: arrayListOf()
                    )
                    val direction =
                        AppNavActions.hotelFareSummaryAction(
                            "bus", false, true, null,
                            viewModel.pendingDiscount.value,
                            viewModel.appliedDiscount.value,
                            1, viewModel.passengerCount, null, null,
                            viewModel.coachDetailLiveData.value,
                            seatList,
                            insuranceList,
                            null, false, false, 0f
                        )

                    AppHelpers.findNavControllerOrNull(this@BusSelectPointFragment)
                        ?.navigate(direction)
                }

                // A field still showing the search_by_city string counts as no choice. The
                // boarding point is checked first, so at most one error shows per press.
                id == bottomSheet.btnNext.id -> {
                    val noBoardingPoint =
                        getBinding().etSpinnerBoarding.text.toString() == getString(R.string.search_by_city)
                    if (noBoardingPoint) {
                        with(getBinding().spinnerBoarding) {
                            setInputError(getString(R.string.pick_boarding_point))
                        }

                    } else {
                        with(getBinding().spinnerBoarding) {
                            setInputError(null)
                        }
                        val noDroppingPoint =
                            getBinding().etSpinnerDropOff.text.toString() == getString(R.string.search_by_city)
                        val droppingPoint = viewModel.dropOffPoint
                        // A drop-off point is required only when the trip has drop-off points.
                        if (noDroppingPoint && (!droppingPoint.isNullOrEmpty())) {
                            with(getBinding().spinnerDropOff) {
                                setInputError(getString(R.string.pick_dropping_point))
                            }

                        } else {
                            with(getBinding().spinnerDropOff) {
                                setInputError(null)
                            }
                            // The result comes back through the cartState observer into
                            // onBookingStateChanged.
                            viewModel.submitCart(
                                arrayListOf()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops the binding because the view is gone; any later getBinding call would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reverses the in-progress state set in onBookingStateChanged.
     */
    private fun hideLoading() {
        with(getBinding()) {
            bottomSheet.btnNext.setButtonEnabled(true)
            progressBar.hide()
        }
    }

    /**
     * Runs when the user confirms either cart error dialog. It clears the cart body, the chosen
     * seats and the seat layout, then goes back so seats can be picked again.
     */
    override fun onSearchClick() {
        viewModel.cartBodyLiveData.postValue(null)
        // Both postValue calls run before the main thread dispatches them, and LiveData delivers
        // only the last pending value, so observers get the saved phone, not null.
        val phone = viewModel.contactPhone.value
        viewModel.contactPhone.postValue(null)
        viewModel.selectedSeats.clear()
        viewModel.seatLayout.postValue(ArrayList())
        viewModel.contactPhone.postValue(phone)
        AppHelpers.findNavControllerOrNull(this)?.navigateBack(requireActivity())
    }

    /**
     * Called once during setup and again whenever a discount changes.
     */
    fun refreshPriceSummary() {
        with(getBinding()) {
            with(bottomSheet) {
                detailText.text = viewModel.buildSeatSummary()

                // The total takes both the applied and the pending discount into account, and the
                // divider shows a label built from the same two values.
                val totalPrice = FareCalculator.calculateSeatsTotal(
                    viewModel.selectedSeats,
                    viewModel.appliedDiscount.value,
                    viewModel.pendingDiscount.value
                )
                (divider as TextView).text = getCombinedDealLabel(
                    viewModel.pendingDiscount.value,
                    viewModel.appliedDiscount.value
                )
                // The total is formatted as a whole amount.
                subtitleText.text = PriceFormatter.formatWholeAmount(
                    totalPrice
                )
            }
        }
    }

    /**
     * Inflates the layout and binds each required child by id; any missing child stops creation
     * with an exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bus_select_point, container, false)
        // id of the required child view looked up last, reported if it is missing
        var missingId = R.id.bottomSheetView
        // missingId is set to each id just before its lookup, so when a lookup fails it still
        // holds that id. For example, if closeButton is absent, the message names closeButton.
        val bottomSheetView = ViewBindings.findChildViewById(view, R.id.bottomSheetView) as View?
        if (bottomSheetView != null) {
            val bottomSheet = StatusBinding2.bind(bottomSheetView)
            missingId = R.id.container
            if (ViewBindings.findChildViewById(view, R.id.container) as RelativeLayout? != null) {
                missingId = R.id.etSpinnerBoarding
                val etSpinnerBoarding = ViewBindings.findChildViewById(view, R.id.etSpinnerBoarding) as AutoCompleteTextView?
                if (etSpinnerBoarding != null) {
                    missingId = R.id.etSpinnerDropOff
                    val etSpinnerDropOff = ViewBindings.findChildViewById(view, R.id.etSpinnerDropOff) as AutoCompleteTextView?
                    if (etSpinnerDropOff != null) {
                        missingId = R.id.closeButton
                        val btnBack = ViewBindings.findChildViewById(view, R.id.closeButton) as AppCompatImageButton?
                        if (btnBack != null) {
                            missingId = R.id.progressBar_06db
                            val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar_06db) as ContentLoadingProgressBar?
                            if (progressBar != null) {
                                missingId = R.id.spinnerBoarding
                                val spinnerBoarding = ViewBindings.findChildViewById(view, R.id.spinnerBoarding) as TextInputLayout?
                                if (spinnerBoarding != null) {
                                    missingId = R.id.spinnerDropOff
                                    val spinnerDropOff = ViewBindings.findChildViewById(view, R.id.spinnerDropOff) as TextInputLayout?
                                    if (spinnerDropOff != null) {
                                        missingId = R.id.contentLayout
                                        val contentLayout = ViewBindings.findChildViewById(view, R.id.contentLayout) as LinearLayout?
                                        if (contentLayout != null) {
                                            missingId = R.id.tvDropOffPoint
                                            val tvDropOffPoint = ViewBindings.findChildViewById(view, R.id.tvDropOffPoint) as AppCompatTextView?
                                            if (tvDropOffPoint != null) {
                                                missingId = R.id.secondaryLabel
                                                val secondaryLabel = ViewBindings.findChildViewById(view, R.id.secondaryLabel) as AppCompatTextView?
                                                if (secondaryLabel != null) {
                                                    missingId = R.id.titleText
                                                    val headerText = ViewBindings.findChildViewById(view, R.id.titleText) as TextView?
                                                    if (headerText != null) {
                                                        missingId = R.id.divider
                                                        if (ViewBindings.findChildViewById(view, R.id.divider) as View? != null) {
                                                            // The container and divider lookups only confirm
                                                            // those views exist; neither is passed into the
                                                            // binding.
                                                            binding = BusSelectPointBinding(
                                                                view as ConstraintLayout,
                                                                bottomSheet,
                                                                etSpinnerBoarding,
                                                                etSpinnerDropOff,
                                                                btnBack,
                                                                progressBar,
                                                                spinnerBoarding,
                                                                spinnerDropOff,
                                                                contentLayout,
                                                                tvDropOffPoint,
                                                                secondaryLabel,
                                                                headerText
                                                            )
                                                            return getBinding().root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
