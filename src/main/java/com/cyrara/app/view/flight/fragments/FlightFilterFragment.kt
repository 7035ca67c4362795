/*
 * Runs a flight filter dialog that rebuilds the user's earlier choices when it opens, lets the
 * user toggle options, and on apply filters the shared view model's flight results in memory and
 * posts the outcome. onCreateView builds the binding by hand, and onViewCreated wires every
 * tappable view to onClick and observes viewModel.filterParams. Non-null values from
 * viewModel.filterParams are copied into the local filterParams LiveData, whose observer runs
 * restoreFilterState. Most choices live in the isSelected flag of the views, while adapter
 * callbacks change three id lists that are copied from the view model and written back to it.
 * buildFilterBody turns the views and lists into a FlightFilterBody, which both the apply path and
 * the reset path use.
 */
package com.cyrara.app.view.flight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.cyrara.app.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody
import com.cyrara.app.data.models.responses.flight.FlightFilterParams
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.base.NonScrollingExpandableListView
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.FlightFilterAdapter
import com.cyrara.app.view.flight.adapters.PaxDetailsListener
import com.segment.analytics.Properties
import app.ui.binding.FlightFilterBinding
import extensions.findNavControllerOrNull
import fragmentresult.FragmentResults
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel

/**
 * One onClick serves every tappable view and dispatches on view id. As a PaxDetailsListener the
 * fragment also receives the adapter's selection callbacks through onPaxDetailsChanged.
 */
class FlightFilterFragment : BaseDialogFragment(), View.OnClickListener, PaxDetailsListener {

    /**
     * Koin's sharedStateViewModel takes the ViewModel from the host activity, so the selection
     * lists, prices and filter bodies kept there outlive this dialog.
     */
    private val viewModel: FlightViewModel by sharedStateViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! in this class therefore
     * assumes the view is alive; a call after onDestroyView would throw.
     */
    private var binding: FlightFilterBinding? = null
    /**
     * These three fields are working copies of the view model's selection lists.
     * restoreFilterState replaces them with fresh copies, and apply or reset assigns them back by
     * reference, so edits made here reach the view model only at that point.
     */
    private var selectedAirlines = ArrayList<String>()
    private var selectedStops = ArrayList<String>()
    private var selectedPriceQueries = ArrayList<Int>()
    /**
     * Holds the last applied filter body. It is taken from viewModel.filterBodyLiveData in
     * onViewCreated or rebuilt empty on reset. restoreFilterState and buildFilterBody read it, and
     * they throw if it was never set.
     */
    private lateinit var localFilterBody: FlightFilterBody
    /**
     * Local mirror of viewModel.filterParams. Only non-null values reach it, and each assignment
     * triggers restoreFilterState through the observer set in onViewCreated.
     */
    private val filterParams = MutableLiveData<FlightFilterParams>()

    /**
     * Rebuilds the whole form from state. The id lists come from the view model, the slider bounds
     * come from the current results, and the selected views, the switch and the stored price
     * bounds come from localFilterBody. Runs on every filterParams emission and during reset.
     */
    private fun restoreFilterState() {
        selectedAirlines = ArrayList(viewModel.selectedAirlines)
        selectedStops = ArrayList(viewModel.selectedStops)
        selectedPriceQueries = ArrayList(viewModel.selectedPriceQueries)

        val restoreBinding = binding!!
        // The slider bounds and the adapter data need params, so without a filterParams value only
        // the localFilterBody part below runs.
        filterParams.value?.let { params ->
            val uniqueResults = viewModel.flightResults
            // Ranking treats a missing or unparseable totalPrice as 0.0. For results priced "120",
            // "450" and "980", the bounds become 120 and 980.
            val maxPriceItem = uniqueResults.maxByOrNull {
                it.totalPrice?.toDoubleOrNull() ?: 0.0
            }
            val minPriceItem = uniqueResults.minByOrNull {
                it.totalPrice?.toDoubleOrNull() ?: 0.0
            }
            // With no results both items are null, so the bounds fall back to params.priceRange
            // and then to 0.0 and 1000000.0. The same fallback applies to each bound on its own
            // when its item's totalPrice is not a number.
            val maxPrice = maxPriceItem?.totalPrice?.toDoubleOrNull()
                ?: params.priceRange?.max ?: 1000000.0
            val minPrice = minPriceItem?.totalPrice?.toDoubleOrNull()
                ?: params.priceRange?.min ?: 0.0

            // A RangeSlider requires valueFrom to be below valueTo, so a single price such as 300
            // gives the range 0 to 300 with the thumbs at both ends. Bounds are set before values
            // so that the thumbs fall inside them.
            if (maxPrice == minPrice) {
                restoreBinding.footerRow.valueFrom = 0f
                restoreBinding.footerRow.valueTo = maxPrice.toFloat()
                restoreBinding.footerRow.values = listOf(0f, maxPrice.toFloat())
            } else {
                restoreBinding.footerRow.valueFrom = minPrice.toFloat()
                restoreBinding.footerRow.valueTo = maxPrice.toFloat()
                restoreBinding.footerRow.values = listOf(minPrice.toFloat(), maxPrice.toFloat())
            }
            // secondaryText shows the lower thumb and primaryText shows the upper thumb, both
            // formatted by PriceFormatter.
            restoreBinding.secondaryText.text = PriceFormatter.formatCurrency(
                restoreBinding.footerRow.values[0].toString()
            )
            restoreBinding.primaryText.text = PriceFormatter.formatCurrency(
                restoreBinding.footerRow.values[1].toString()
            )
            // Hands the adapter the airline, aircraft and layover airport options together with
            // the freshly copied selection lists.
            adapter.updateData(
                params.airlines,
                params.aircraft,
                params.layoverAirport,
                selectedStops,
                selectedPriceQueries,
                selectedAirlines
            )
        }
        val localBody = localFilterBody
        // The switch is turned on when refundable holds 1, which is the value buildFilterBody adds
        // when the switch is checked.
        restoreBinding.switchControl.isChecked = localBody.refundable.contains(1)
        // Stored bounds replace the thumbs only when both are set. A body with only one bound
        // keeps the full range taken from the results.
        if (localBody.maxPrice.isNotBlank() && localBody.minPrice.isNotBlank()) {
            restoreBinding.footerRow.values = listOf(
                localBody.minPrice.toFloat(),
                localBody.maxPrice.toFloat()
            )
            restoreBinding.secondaryText.text = PriceFormatter
                .formatCurrency(restoreBinding.footerRow.values[0].toString())
            restoreBinding.primaryText.text = PriceFormatter
                .formatCurrency(restoreBinding.footerRow.values[1].toString())
        }
        // Index 0 selects imageView, 1 selects placeholderThree and 2 selects placeholderFour, the
        // same view order buildFilterBody reads. An empty list clears all three views.
        if (localBody.totalStop.isNotEmpty()) {
            localBody.totalStop.forEach {
                when (it) {
                    0 -> {
                        restoreBinding.imageView.isSelected = true
                    }

                    1 -> {
                        restoreBinding.placeholderThree.isSelected = true
                    }

                    2 -> {
                        restoreBinding.placeholderFour.isSelected = true
                    }

                    else -> return
                }
            }
        } else {
            restoreBinding.imageView.isSelected = false
            restoreBinding.placeholderThree.isSelected = false
            restoreBinding.placeholderFour.isSelected = false
        }
        // cardView, placeholderOne, shimmerLayout and placeholderTwo stand for arrivalTime 0 to 3.
        // Indices outside that range are ignored here, and the two blocks below follow the same
        // pattern for their groups.
        if (localBody.arrivalTime.isNotEmpty()) {
            localBody.arrivalTime.forEach {
                when (it) {
                    0 -> restoreBinding.cardView.isSelected = true
                    1 -> restoreBinding.placeholderOne.isSelected = true
                    2 -> restoreBinding.shimmerLayout.isSelected = true
                    3 -> restoreBinding.placeholderTwo.isSelected = true
                }
            }
        } else {
            restoreBinding.cardView.isSelected = false
            restoreBinding.placeholderOne.isSelected = false
            restoreBinding.shimmerLayout.isSelected = false
            restoreBinding.placeholderTwo.isSelected = false
        }
        if (localBody.departureTime.isNotEmpty()) {
            localBody.departureTime.forEach {
                when (it) {
                    0 -> restoreBinding.rowOne.isSelected = true
                    1 -> restoreBinding.rowTwo.isSelected = true
                    2 -> restoreBinding.rowThree.isSelected = true
                    3 -> restoreBinding.listView.isSelected = true
                }
            }
        } else {
            restoreBinding.rowOne.isSelected = false
            restoreBinding.rowTwo.isSelected = false
            restoreBinding.rowThree.isSelected = false
            restoreBinding.listView.isSelected = false
        }
        if (localBody.layoverTime.isNotEmpty()) {
            localBody.layoverTime.forEach {
                when (it) {
                    0 -> restoreBinding.spacer.isSelected = true
                    1 -> restoreBinding.secondaryButton.isSelected = true
                    2 -> restoreBinding.headerText.isSelected = true
                    3 -> restoreBinding.bodyText.isSelected = true
                }
            }
        } else {
            restoreBinding.spacer.isSelected = false
            restoreBinding.secondaryButton.isSelected = false
            restoreBinding.headerText.isSelected = false
            restoreBinding.bodyText.isSelected = false
        }
        // The listener is added last so that the values set above do not fire it.
        restoreBinding.footerRow.addOnChangeListener(
            FlightPriceRangeListener(
                this@FlightFilterFragment,
                restoreBinding
            )
        )
    }

    /**
     * Taps on selection views only flip isSelected and show the reset control. Nothing reaches the
     * view model until primaryButton or titleText is tapped, and menuButton leaves without writing
     * anything.
     */
    override fun onClick(v: View) {
        val clickBinding = binding!!
        when {
            v.id == clickBinding.menuButton.id -> {
                // Only the local copies are cleared. The view model's lists keep the last applied
                // choices for the next opening.
                selectedPriceQueries.clear()
                selectedStops.clear()
                selectedAirlines.clear()
                ViewUtils.navigateBack(
                    NavHostFragment.findNavController(this),
                    requireActivity()
                )
            }

            // Each toggle first reveals the reset control through showResetButton, then flips the
            // view's own isSelected flag, which buildFilterBody reads later.
            v.id == clickBinding.imageView.id -> {
                showResetButton()
                clickBinding.imageView.isSelected = !clickBinding.imageView.isSelected
            }

            v.id == clickBinding.placeholderThree.id -> {
                showResetButton()
                clickBinding.placeholderThree.isSelected =
                    !clickBinding.placeholderThree.isSelected
            }

            v.id == clickBinding.placeholderFour.id -> {
                showResetButton()
                clickBinding.placeholderFour.isSelected =
                    !clickBinding.placeholderFour.isSelected
            }

            v.id == clickBinding.spacer.id -> {
                showResetButton()
                clickBinding.spacer.isSelected = !clickBinding.spacer.isSelected
            }

            v.id == clickBinding.secondaryButton.id -> {
                showResetButton()
                clickBinding.secondaryButton.isSelected =
                    !clickBinding.secondaryButton.isSelected
            }

            v.id == clickBinding.headerText.id -> {
                showResetButton()
                clickBinding.headerText.isSelected = !clickBinding.headerText.isSelected
            }

            v.id == clickBinding.bodyText.id -> {
                showResetButton()
                clickBinding.bodyText.isSelected = !clickBinding.bodyText.isSelected
            }

            v.id == clickBinding.rowOne.id -> {
                showResetButton()
                clickBinding.rowOne.isSelected = !clickBinding.rowOne.isSelected
            }

            v.id == clickBinding.rowTwo.id -> {
                showResetButton()
                clickBinding.rowTwo.isSelected = !clickBinding.rowTwo.isSelected
            }

            v.id == clickBinding.rowThree.id -> {
                showResetButton()
                clickBinding.rowThree.isSelected = !clickBinding.rowThree.isSelected
            }

            v.id == clickBinding.listView.id -> {
                showResetButton()
                clickBinding.listView.isSelected = !clickBinding.listView.isSelected
            }

            v.id == clickBinding.cardView.id -> {
                showResetButton()
                clickBinding.cardView.isSelected = !clickBinding.cardView.isSelected
            }

            v.id == clickBinding.placeholderOne.id -> {
                showResetButton()
                clickBinding.placeholderOne.isSelected =
                    !clickBinding.placeholderOne.isSelected
            }

            v.id == clickBinding.shimmerLayout.id -> {
                showResetButton()
                clickBinding.shimmerLayout.isSelected =
                    !clickBinding.shimmerLayout.isSelected
            }

            v.id == clickBinding.placeholderTwo.id -> {
                showResetButton()
                clickBinding.placeholderTwo.isSelected =
                    !clickBinding.placeholderTwo.isSelected
            }

            // Reset empties the view model's lists and filter body, then redraws the form from a
            // new body that carries only the search id. It then drops flightResultsB and reports
            // the reset both to analytics and through a fragment result before closing.
            v.id == clickBinding.titleText.id -> {
                viewModel.selectedPriceQueries.clear()
                viewModel.selectedStops.clear()
                viewModel.selectedAirlines.clear()
                viewModel.filterBodyLiveData
                    .postValue(
                        FlightFilterBody(
                            search = viewModel.searchId
                        )
                    )
                // Must be reassigned before restoreFilterState, because that method reads
                // localFilterBody to decide which views and bounds to restore.
                localFilterBody = FlightFilterBody(
                    search = viewModel.searchId
                )
                // Redraws the form from the emptied view model lists and the new body.
                restoreFilterState()
                // The event properties carry the trip type, the fixed category "Flight" and the
                // search id. The apply path sends the same three properties.
                val resetProperties: Properties = Properties()
                resetProperties.putValue(
                    "productSubCategory",
                    viewModel.searchParams?.tripType
                )
                    .putValue("productCategory", "Flight")
                    .putValue("searchId", viewModel.searchId)
                AnalyticsTracker.trackFilterReset(resetProperties)
                viewModel.flightResultsB.value = null
                buildFilterBody()
                // restoreFilterState has just refilled the local lists from the cleared view model
                // lists, so these assignments hand back empty lists.
                viewModel.selectedStops = selectedStops
                viewModel.selectedPriceQueries = selectedPriceQueries
                viewModel.selectedAirlines = selectedAirlines
                // Sends reset_filter_key = true under the request key "resetFilter" to whichever
                // listener is registered for it.
                FragmentResults.send(
                    bundleOf(
                        "reset_filter_key" to true
                    ), this@FlightFilterFragment, "resetFilter"
                )
                findNavControllerOrNull()?.navigateUp()
            }

            // Apply builds the body, stores the selection lists, filters the results in memory,
            // posts both the results and the body to the view model, and then closes.
            v.id == clickBinding.primaryButton.id -> {
                val body = buildFilterBody()
                viewModel.selectedStops = selectedStops
                viewModel.selectedPriceQueries = selectedPriceQueries
                viewModel.selectedAirlines = selectedAirlines
                AppLogger.info(body.toString())
                // Falls back to flightResultsLiveData only when flightResults is empty. The !!
                // means that LiveData must hold a list at this point.
                var items = viewModel.flightResults.takeIf { it.isNotEmpty() }
                    ?: viewModel.flightResultsLiveData.value!!
                // Each flag marks a filter that is active because its list or price bound in the
                // body is non-empty. Only active filters are checked for each item.
                val hasAirlines = body.platingCarrier.isNotEmpty()
                val hasPayNow = body.aircraft.isNotEmpty()
                val hasRefundable = body.layoverAirports.isNotEmpty()
                val selectedLuggage = body.arrivalTime.isNotEmpty()
                val selectedStops = body.departureTime.isNotEmpty()
                val selectedSegments = body.layoverTime.isNotEmpty()
                val hasBookingChannels = body.totalStop.isNotEmpty()
                val hasPriceRange =
                    body.maxPrice.isNotEmpty() || body.minPrice.isNotEmpty()
                val hasOnly2PlusBookerOffers = body.refundable.isNotEmpty()
                val filteredList: ArrayList<FlightResultsItem> = ArrayList()
                // An item is kept only if it passes every active check, and a failed check jumps
                // to the next item with continue. shouldInclude holds the result of the last check
                // that ran, so with no active filter it stays false.
                for (i in items) {
                    var shouldInclude = false
                    if (hasAirlines) {
                        // Each item's answer comes from viewModel.filterQueries, keyed by the
                        // item's id as a string.
                        val flightQueries = viewModel.filterQueries.value
                        val airlineQuery =
                            flightQueries?.airlines?.get("${i.id}") ?: ""
                        // Keeps the codes of airlines whose id is in platingCarrier and that equal
                        // the item's airline query, ignoring case. For example, a selected id 7
                        // with code "AB" matches the query "ab".
                        val airlines =
                            filterParams.value?.airlines?.filter { body.platingCarrier.contains(it.id) }
                                ?.map { it.code }
                                ?.filter { airlineQuery.equals(it.toString(), ignoreCase = true) }
                        shouldInclude = airlines.isNullOrEmpty().not()
                        if (shouldInclude.not()) continue
                    }
                    if (hasPayNow) {
                        val flightQueries = viewModel.filterQueries.value
                        val isOnlinePaymentApplicableQuery =
                            flightQueries?.aircraft?.get("${i.id}") ?: ""
                        // The stored answer may be a single String, compared ignoring case, or a
                        // list checked with contains. Any other type matches nothing, and a
                        // missing entry becomes an empty string.
                        val hasOnlinePayment = body.aircraft.filter {
                            when (isOnlinePaymentApplicableQuery) {
                                is String -> {
                                    isOnlinePaymentApplicableQuery.equals(it, ignoreCase = true)
                                }

                                is List<*> -> {
                                    isOnlinePaymentApplicableQuery.contains(it)
                                }

                                else -> false
                            }
                        }
                        shouldInclude = hasOnlinePayment.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    if (hasRefundable) {
                        val flightQueries = viewModel.filterQueries.value
                        val isRefundableQuery =
                            flightQueries?.layoverAirport?.get("${i.id}") ?: ""
                        val hasRefundable = body.layoverAirports.filter {
                            when (isRefundableQuery) {
                                is String -> {
                                    isRefundableQuery.equals(it, ignoreCase = true)
                                }

                                is List<*> -> {
                                    isRefundableQuery.contains(it)
                                }

                                else -> false
                            }
                        }
                        shouldInclude = hasRefundable.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    if (selectedLuggage) {
                        val baggageStatusQueries = viewModel.filterQueries.value
                        // A missing entry becomes -1, so an item without an entry passes only if
                        // -1 itself is among the selected values.
                        val baggageStatusQuery = baggageStatusQueries?.arrivalTime?.get(
                            "${i.id}"
                        ) ?: -1
                        val itemsSelectedStops = body.arrivalTime.filter { baggageQuery ->
                            baggageStatusQuery == baggageQuery
                        }
                        shouldInclude = itemsSelectedStops.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    if (selectedStops) {
                        val baggageStatusQueries = viewModel.filterQueries.value
                        val stops =
                            baggageStatusQueries?.departureTime?.get("${i.id}") ?: -1
                        val selectedStrops = body.departureTime.filter { filterStop ->
                            stops == filterStop
                        }
                        shouldInclude = selectedStrops.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    if (selectedSegments) {
                        val flightQueries = viewModel.filterQueries.value
                        val isMixAirlineQuery =
                            flightQueries?.layoverTime?.get("${i.id}") ?: -1
                        // Works like the aircraft check but for Int answers: an Int must equal a
                        // selected value, and a list must contain one.
                        val hasRefundable = body.layoverTime.filter {
                            when (isMixAirlineQuery) {
                                is Int -> {
                                    isMixAirlineQuery == it
                                }

                                is List<*> -> {
                                    isMixAirlineQuery.contains(it)
                                }

                                else -> false
                            }
                        }
                        shouldInclude = hasRefundable.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    if (hasBookingChannels) {
                        // The answers for totalStop are looked up in stoppages, with -1 used for a
                        // missing entry.
                        val flightQueries = viewModel.filterQueries.value
                        val channelIdQuery =
                            flightQueries?.stoppages?.get("${i.id}") ?: -1
                        val hasChannel = body.totalStop.filter {
                            when (channelIdQuery) {
                                is Int -> channelIdQuery == it
                                is List<*> -> channelIdQuery.contains(it)
                                else -> false
                            }
                        }
                        shouldInclude = hasChannel.isNotEmpty()
                        if (shouldInclude.not()) continue
                    }
                    // Bounds are parsed from the body, with 0.0 and 1000000.0 used for an empty
                    // side. For example, bounds "200.0" and "800.0" keep a price of "450" and drop
                    // one of "900". An unparseable totalPrice skips the check and leaves
                    // shouldInclude as the previous check set it.
                    if (hasPriceRange) {
                        i.totalPrice?.toDoubleOrNull()?.let {
                            shouldInclude = it >=
                                (if (body.minPrice
                                        .isEmpty()
                                ) 0.0 else body.minPrice.toDouble()) &&
                                    it <= (
                                        if (body.maxPrice.isEmpty()) 1000000.0 else body.maxPrice
                                            .toDouble()
                                    )
                        }
                        if (shouldInclude.not()) continue
                    }
                    // Active when refundable in the body is non-empty. Only items whose refundable
                    // is true are kept.
                    if (hasOnly2PlusBookerOffers) {
                        shouldInclude = i.refundable == true
                        if (shouldInclude.not()) continue
                    }
                    if (shouldInclude) {
                        filteredList.add(i)
                    }
                }
                // With no active filter the loop keeps nothing. In that case the unfiltered items
                // are re-sorted by the current sort key and posted to flightResultsData; otherwise
                // the matches go to flightResultsB.
                if (
                    hasAirlines.not() && hasPayNow.not() && hasRefundable.not() &&
                    selectedLuggage.not() && selectedStops.not() && selectedSegments.not() &&
                    hasBookingChannels.not() && hasPriceRange.not() &&
                    hasOnly2PlusBookerOffers.not()
                ) {
                    if (viewModel.sortKeyLiveData.value == "total_price") {
                        viewModel.sortByTotalPrice()
                    } else {
                        viewModel.sortByDuration()
                    }
                    viewModel.flightResultsData.postValue(items)
                } else {
                    viewModel.flightResultsB.postValue(filteredList)
                }
                viewModel.filterBodyLiveData.postValue(body)
                // Cleared after posting so that slider drags from this session are not reused by
                // the next buildFilterBody.
                viewModel.maxPrice = ""
                viewModel.minPrice = ""
                AppLogger.info(body.toString())
                val filterProperties: Properties = Properties()
                filterProperties.putValue(
                    "productSubCategory",
                    viewModel.searchParams?.tripType
                )
                    .putValue("productCategory", "Flight")
                    .putValue("searchId", viewModel.searchId)
                AnalyticsTracker.trackFilterApplied(filterProperties)
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }

    /**
     * Builds FlightFilterBinding by looking up each child in turn. missingId is advanced before
     * each lookup, so when a child is absent or of another type, run exits with that id and the
     * method throws an error naming the resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_flight_filter, container, false)
        // Every child view is required; the id of the first one that is missing is reported.
        var missingId = R.id.primaryButton_01c9
        run {
            val primaryButton = ViewBindings.findChildViewById(view, missingId) as ExtendedFloatingActionButton? ?: return@run
            missingId = R.id.cardView
            val cardView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.placeholderOne
            val placeholderOne = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.shimmerLayout_01f2
            val shimmerLayout = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.placeholderTwo
            val placeholderTwo = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.rowOne
            val rowOne = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.rowTwo
            val rowTwo = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.rowThree
            val rowThree = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.listView_0200
            val listView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.spacer
            val spacer = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.secondaryButton_0202
            val secondaryButton = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.headerText_0203
            val headerText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.bodyText
            val bodyText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = R.id.folderNameHint
            val titleText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.imageView_0210
            val imageView = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.placeholderThree
            val placeholderThree = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.placeholderFour
            val placeholderFour = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.container
            // container is only checked for presence; it is not kept in the binding.
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = R.id.placeholderFive
            val placeholderFive =
                ViewBindings.findChildViewById(view, missingId) as NonScrollingExpandableListView? ?: return@run
            missingId = R.id.menuPencilBtn
            val menuButton = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.footerRow
            val footerRow = ViewBindings.findChildViewById(view, missingId) as RangeSlider? ?: return@run
            missingId = R.id.returnTimeLayout
            val returnTimeLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = R.id.switchControl
            val switchControl = ViewBindings.findChildViewById(view, missingId) as SwitchMaterial? ?: return@run
            missingId = R.id.primaryText_0aa2
            val primaryText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.secondaryText_0aa8
            val secondaryText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.tertiaryText
            val tertiaryText = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView? ?: return@run
            // The return inside run stores the binding and leaves onCreateView with its root, so
            // the throw below runs only after a failed lookup.
            return FlightFilterBinding(
                view as CoordinatorLayout,
                primaryButton, cardView, placeholderOne, shimmerLayout, placeholderTwo,
                rowOne, rowTwo, rowThree, listView, spacer,
                secondaryButton, headerText, bodyText, titleText, imageView,
                placeholderThree, placeholderFour, placeholderFive, menuButton, footerRow,
                returnTimeLayout, switchControl, primaryText, secondaryText,
                tertiaryText
            ).also {
                binding = it
            }.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Drops the view references and clears the dragged prices, so a later opening starts from the
     * stored filter body.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.maxPrice = ""
        viewModel.minPrice = ""
    }

    /**
     * Wires the clicks, sets the adapter and the one-way layout, and loads the stored body before
     * the observers start redrawing the form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.imageView.setOnClickListener(this)
        binding.placeholderThree.setOnClickListener(this)
        binding.placeholderFour.setOnClickListener(this)
        binding.spacer.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.headerText.setOnClickListener(this)
        binding.bodyText.setOnClickListener(this)
        binding.rowOne.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)
        binding.rowThree.setOnClickListener(this)
        binding.listView.setOnClickListener(this)
        binding.cardView.setOnClickListener(this)
        binding.placeholderOne.setOnClickListener(this)
        binding.shimmerLayout.setOnClickListener(this)
        binding.placeholderTwo.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)
        binding.placeholderFive.setAdapter(adapter)
        val values = viewModel.searchParamsLiveData.value
        // A one-way search hides tertiaryText and returnTimeLayout. Any other search, or missing
        // search params, shows them.
        if (values?.isOneWay() == true) {
            binding.tertiaryText.visibility = View.GONE
            binding.returnTimeLayout.visibility = View.GONE
        } else {
            binding.tertiaryText.visibility = View.VISIBLE
            binding.returnTimeLayout.visibility = View.VISIBLE
        }
        // Without a stored filter body, localFilterBody stays unset and the dialog closes at once
        // through the menuButton path.
        viewModel.filterBodyLiveData.value?.let {
            localFilterBody = it
        } ?: run {
            this.binding!!.menuButton.performClick()
        }
        // The two observers form a chain: a non-null emission from the view model is copied into
        // filterParams, and that change redraws the form through restoreFilterState.
        viewModel.filterParams.observe(viewLifecycleOwner) { onFilterParamsChanged(this, it) }
        filterParams.observe(viewLifecycleOwner) { onViewModelReset(this) }
    }

    /**
     * Created with the fragment as its PaxDetailsListener. Property initialisation finishes at
     * construction, long before onViewCreated attaches the adapter.
     */
    private val adapter: FlightFilterAdapter = FlightFilterAdapter(this)

    /**
     * Routes adapter selections by filter value. 0 passes the id of the airline at position id (0
     * when absent) with selectedPriceQueries, and 1 passes airlineId with selectedAirlines. Any
     * other value passes airlinePricingId with selectedStops, all to
     * ViewUtils.addOrRemoveCollection, and null ids are ignored.
     */
    override fun onPaxDetailsChanged(
        filter: Int,
        id: Int,
        airlineId: String?,
        airlinePricingId: String?
    ) {
        showResetButton()
        when (filter) {
            0 -> {
                ViewUtils.addOrRemoveCollection(
                    filterParams.value?.airlines?.get(id)?.id ?: 0,
                    selectedPriceQueries
                )
            }

            1 -> {
                airlineId?.let {
                    ViewUtils.addOrRemoveCollection(it, selectedAirlines)
                }
            }

            else -> {
                airlinePricingId?.let {
                    ViewUtils.addOrRemoveCollection(it, selectedStops)
                }
            }
        }
    }

    /**
     * titleText serves as the reset control in onClick. It is shown on the first change and left
     * visible afterwards.
     */
    private fun showResetButton() {
        if (binding!!.titleText.visibility != View.VISIBLE) {
            ViewUtils.show(binding!!.titleText)
        }
    }

    /**
     * Reads the form into a FlightFilterBody. Each group of selection views becomes a list of
     * indices in view order, the three id lists are passed by reference, and the price strings
     * come from the view model or the slider.
     */
    private fun buildFilterBody(): FlightFilterBody {
        val stops = selectedAirlines
        val airlinePrice = ArrayList<Int>()
        val binding = binding!!
        if (binding.cardView.isSelected) airlinePrice.add(0)
        if (binding.placeholderOne.isSelected) airlinePrice.add(1)
        if (binding.shimmerLayout.isSelected) airlinePrice.add(2)
        if (binding.placeholderTwo.isSelected) airlinePrice.add(3)
        val payNow = ArrayList<Int>()
        if (binding.rowOne.isSelected) payNow.add(0)
        if (binding.rowTwo.isSelected) payNow.add(1)
        if (binding.rowThree.isSelected) payNow.add(2)
        if (binding.listView.isSelected) payNow.add(3)
        // The sort key, when present, becomes a one-item list; otherwise the list is empty.
        val refundable = viewModel.sortKeyLiveData.value?.let {
            return@let listOf<String>(
                it
            )
        } ?: listOf<String>()
        val segments = selectedStops
        val offers = ArrayList<Int>()
        if (binding.spacer.isSelected) offers.add(0)
        if (binding.secondaryButton.isSelected) offers.add(1)
        if (binding.headerText.isSelected) offers.add(2)
        if (binding.bodyText.isSelected) offers.add(3)
        // A user drag stored in the view model takes precedence. Otherwise the slider thumbs are
        // used only if the stored body had both bounds, and the resulting empty strings mean no
        // price filter in apply.
        val keepPrice = localFilterBody.maxPrice.isNotBlank() && localFilterBody.minPrice.isNotBlank()
        val priceFrom = viewModel.maxPrice.ifEmpty {
            if (keepPrice) binding.footerRow.values[1].toString() else ""
        }
        val priceTo = viewModel.minPrice.ifEmpty {
            if (keepPrice) binding.footerRow.values[0].toString() else ""
        }
        val options = selectedPriceQueries
        val only2PlusBookerOffers = ArrayList<Int>()
        // A checked switch adds the single value 1, which restoreFilterState checks to turn the
        // switch back on.
        if (binding.switchControl.isChecked) only2PlusBookerOffers.add(1)
        val searchId = viewModel.searchId
        val bookingChannel = ArrayList<Int>()
        if (binding.imageView.isSelected) bookingChannel.add(0)
        if (binding.placeholderThree.isSelected) bookingChannel.add(1)
        if (binding.placeholderFour.isSelected) bookingChannel.add(2)
        return FlightFilterBody(
            stops,
            airlinePrice,
            payNow,
            segments,
            offers,
            10,
            priceFrom,
            priceTo,
            refundable,
            options,
            only2PlusBookerOffers,
            searchId,
            bookingChannel
        )
    }

    companion object {
        /**
         * Null emissions are dropped, so the local LiveData keeps its last params and the form is
         * not cleared.
         */
        fun onFilterParamsChanged(
            fragment: FlightFilterFragment,
            flightFilterParams: FlightFilterParams?
        ) {
            flightFilterParams?.let {
                fragment.filterParams.value = it
            }
        }

        /**
         * Every slider change shows the reset control and refreshes both labels. Only user drags
         * store the thumbs in the view model, so values set in code do not count as a price
         * choice.
         */
        fun onPriceRangeChanged(
            fragment: FlightFilterFragment,
            binding: FlightFilterBinding,
            rangeSlider: RangeSlider,
            isFromUser: Boolean
        ) {
            fragment.showResetButton()
            if (isFromUser) {
                fragment.viewModel.minPrice = rangeSlider.values[0].toString()
                fragment.viewModel.maxPrice = rangeSlider.values[1].toString()
            }
            binding.secondaryText.text = PriceFormatter
                .formatCurrency(rangeSlider.values[0].toString())
            binding.primaryText.text = PriceFormatter
                .formatCurrency(rangeSlider.values[1].toString())
        }

        /**
         * Redraws the form; called from the local filterParams observer.
         */
        fun onViewModelReset(fragment: FlightFilterFragment) {
            fragment.restoreFilterState()
        }
    }
}
