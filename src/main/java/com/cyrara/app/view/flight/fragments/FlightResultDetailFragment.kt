/*
 * Shows the full detail of one flight result passed in through navigation arguments, split into
 * four tabs: flight list, baggage, fare summary and cancellation/change policy. The tabs are
 * switched by the header text views, and each switch goes through selectTab. Totals, discounts and
 * search params come from a FlightViewModel shared with the rest of the booking flow. Three
 * LiveData observers refresh the header labels and the price footer whenever those values change.
 * The binding exists only between onCreateView and onDestroyView, and every helper here
 * dereferences it with !!, so all of them must run inside that window.
 */
package com.cyrara.app.view.flight.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.responses.flight.PassengersItem
import com.cyrara.app.data.models.responses.flight.SegmentsItem
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.getCombinedDealLabel
import com.cyrara.app.utils.isNumeric
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.BaggageAdapter
import com.cyrara.app.view.flight.adapters.FlightResultAdapter
import com.cyrara.app.view.flight.adapters.FlightsAdapter
import com.cyrara.app.view.flight.adapters.PositionSelectListener
import com.segment.analytics.Properties
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.ui.binding.FlightResultDetailBinding
import app.ui.binding.DetailPanelBinding
import com.cyrara.app.NavActions
import extensions.findNavControllerOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import tooltip.BalloonDismissListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fragment is the click listener for every tappable view it wires up. It is also the
 * PositionSelectListener handed to titleAdapter, so a row tap in bottomList scrolls the page to
 * the matching entry in topList.
 */
class FlightResultDetailFragment : BaseFragment(), View.OnClickListener, PositionSelectListener {

    /**
     * Nullable so onDestroyView can drop the view tree. Every read uses !!, so any access before
     * onCreateView or after onDestroyView throws.
     */
    private var binding: FlightResultDetailBinding? = null

    /**
     * The shared view model carries search params, discounts and totals set on earlier screens, so
     * this fragment reads them rather than recomputing them.
     */
    private val flightViewModel: FlightViewModel by sharedStateViewModel()

    private val navArgs: FlightResultDetailFragmentArgs by navArgs()

    /**
     * Resolved from the navigation arguments on first access and then kept for the fragment's
     * lifetime.
     */
    private val flightResultItem by lazy {
        navArgs.flightResultItem
    }

    /**
     * detailAdapter feeds topList and titleAdapter feeds bottomList. Both get the same flights
     * list in the first tab.
     */
    private val detailAdapter = FlightResultAdapter()

    private val titleAdapter = FlightsAdapter(this)

    private val baggageAdapter = BaggageAdapter()

    /**
     * The companion holds extension functions whose receiver is the fragment. They reach its
     * private binding, view model and argument item directly, so they carry the same live-binding
     * requirement as the fragment's own methods.
     */
    companion object {

        // Called first by each observer callback, so the footer total always reflects the latest
        // search params and discounts. The traveler label pluralises on the count: 1 gives "for 1
        // Traveler" and 3 gives "for 3 Travelers".
        private fun FlightResultDetailFragment.updatePriceSummary() {
            binding!!.footerBinding.apply {
                payableAmountText.text = PriceFormatter.formatWholeAmount(
                    flightViewModel.getGrandTotal(flightResultItem, false)
                )

                travelerCountText.text =
                    "for ${flightViewModel.getTravelerCount()} ${if (flightViewModel.getTravelerCount() > 1) "Travelers" else "Traveler"}"
            }
        }

        // The selected divider uses a drawable and the others use a colour resource loaded through
        // getDrawable. Position 2 lights dividerFour, and any other value, including the 3 the
        // policy tab passes, lights dividerThree.
        private fun FlightResultDetailFragment.highlightTab(position: Int) {
            val selectedDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.rect_0_green)

            val unSelectedDrawable = ContextCompat.getDrawable(requireContext(), R.color.alice_blue_2)

            binding!!.apply {
                when (position) {
                    0 -> {
                        dividerOne.background = selectedDrawable
                        dividerTwo.background = unSelectedDrawable
                        dividerThree.background = unSelectedDrawable
                        dividerFour.background = unSelectedDrawable
                    }

                    1 -> {
                        dividerOne.background = unSelectedDrawable
                        dividerTwo.background = selectedDrawable
                        dividerThree.background = unSelectedDrawable
                        dividerFour.background = unSelectedDrawable
                    }

                    2 -> {
                        dividerOne.background = unSelectedDrawable
                        dividerTwo.background = unSelectedDrawable
                        dividerThree.background = unSelectedDrawable
                        dividerFour.background = selectedDrawable
                    }

                    else -> {
                        dividerOne.background = unSelectedDrawable
                        dividerTwo.background = unSelectedDrawable
                        dividerThree.background = selectedDrawable
                        dividerFour.background = unSelectedDrawable
                    }
                }
            }
        }

        // Returns without touching labels when params are null. The footer is refreshed before the
        // trips checks, so a null or empty trips list still updates the price but leaves the
        // header unchanged.
        private fun FlightResultDetailFragment.updateSearchParams(pax: SearchParams?) {
            pax ?: return

            updatePriceSummary()

            binding!!.apply {

                val tripsList = pax.trips ?: return

                // Each of adult, child and infant is unwrapped with !!, so a null count throws
                // here. For example, 2 adults, 1 child and 0 infants puts "3" into labelTwo.
                val paxCount = pax.adult!! + pax.child!! + pax.infant!!

                var text1 = ""
                var text2 = ""

                // The trip count chooses the trip-type label: one trip means one way, two means
                // round way, and more means multi city.
                when (tripsList.size) {
                    0 -> return

                    1 -> {
                        val preferredTime = tripsList.first().preferredTime

                        // Reformats the "yyyy-MM-dd" string into "dd MMM yy" with English month
                        // names. A string that does not parse makes SimpleDateFormat.parse throw
                        // ParseException, which is not caught here.
                        text1 = if (preferredTime != null) {
                            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
                            val date = inputFormat.parse(preferredTime) as Date
                            outputFormat.format(date)
                        } else {
                            ""
                        }

                        // Prefers the city from the details object and falls back to the raw
                        // origin or destination field when the details or the city are null.
                        text2 = "${tripsList.first().originDetails?.city ?: tripsList.first().origin}  to " +
                                (tripsList.first().destinationDetails?.city ?: tripsList.first().destination)

                        labelFour.text = "One Way"
                    }

                    2 -> {
                        text1 = kotlinx.coroutines.E_2.h(tripsList.first().preferredTime) + " to " +
                                kotlinx.coroutines.E_2.h(tripsList.last().preferredTime)

                        text2 = "${tripsList.first().originDetails?.city ?: tripsList.first().origin}  to " +
                                (tripsList.first().destinationDetails?.city ?: tripsList.first().destination)

                        labelFour.text = "Round Way"
                    }

                    else -> {
                        text1 = kotlinx.coroutines.E_2.h(tripsList.first().preferredTime) + " to " +
                                kotlinx.coroutines.E_2.h(tripsList.last().preferredTime)

                        // For multi city, the route runs from the first trip's origin to the last
                        // trip's destination. The two-trip branch shows only the first leg's
                        // endpoints.
                        text2 = "${tripsList.first().originDetails?.city ?: tripsList.first().origin}  to " +
                                (tripsList.last().destinationDetails?.city ?: tripsList.last().destination)

                        labelFour.text = "Multi City"
                    }
                }

                labelText.text = text1

                labelTwo.text = "$paxCount"

                labelThree.text = text2
            }
        }


        // Pairs the new outbound discount with the current discountTwo value, so the footer label
        // always describes both legs together. updateReturnDiscount does the mirror pairing with
        // discountOne.
        private fun FlightResultDetailFragment.updateOutboundDiscount(outboundDiscount: Discount?) {

            updatePriceSummary()

            val combinedDeal = getCombinedDealLabel(
                outboundDiscount, flightViewModel.discountTwo.value
            )

            binding!!.footerBinding.divider.text = combinedDeal
        }

        private fun FlightResultDetailFragment.updateReturnDiscount(discount: Discount?) {

            updatePriceSummary()

            val combinedDeal = getCombinedDealLabel(
                flightViewModel.discountOne.value, discount
            )

            binding!!.footerBinding.divider.text = combinedDeal
        }

        // Makes the row visible, applies the result's converted currency or the saved preference,
        // and rounds base price and taxes up with formatAmountCeil. A missing value is formatted
        // as "0", and the count is appended, for example "Adult x2".
        private fun FlightResultDetailFragment.bindPassengerRow(item: PassengersItem, panelBinding: DetailPanelBinding, label: String) {
            panelBinding.apply {
                root.isVisible = true

                ViewUtils.applyCurrencyStyle(
                    flightResultItem.convertedCurrency ?: PrefManager.currency, listOf(labelText, statusText)
                )

                valueText.text = PriceFormatter.formatAmountCeil(item.totalBasePrice ?: "0")

                noteText.text = PriceFormatter.formatAmountCeil(item.totalTaxes ?: "0")

                dateText.text = "$label x${item.count}"
            }
        }
    }

    /**
     * The binding is created here and never before, which is why any binding!! access earlier in
     * the lifecycle fails.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FlightResultDetailBinding.inflate(inflater, container)

        // Applies window insets to the root, using the host activity, before the view is returned.
        ViewUtils.applyWindowInsets(binding!!.root, requireActivity())

        return binding!!.root
    }

    /**
     * Releasing the binding lets the views be collected while the fragment instance lives on in
     * the back stack. The observers and the coroutine use viewLifecycleOwner, so they stop with
     * the view and do not hit the null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, not only on first display, so the trip type is
        // re-evaluated after coming back from later screens.
        flightViewModel.updateTripType()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records this screen's name in the shared view model as the current fragment.
        flightViewModel.saveCurrentFragment("FlightResultDetailFragment")

        binding!!.apply {
            ViewUtils.applyCurrencyStyle(
                flightResultItem.convertedCurrency ?: PrefManager.currency,
                listOf(footerBinding.titleText)
            )

            dateText.isSelected = true

            topList.apply {
                // Nested scrolling is off so the lists scroll with the outer scrollView.
                // onPositionSelected depends on this by scrolling that outer view.
                isNestedScrollingEnabled = false

                adapter = detailAdapter
            }

            headerBinding.baggageList.apply {
                isNestedScrollingEnabled = false

                adapter = baggageAdapter
            }

            bottomList.apply {
                isNestedScrollingEnabled = false

                adapter = titleAdapter
            }

            headerBinding.tvCheckDetails.setOnClickListener(this@FlightResultDetailFragment)

            dateText.setOnClickListener(this@FlightResultDetailFragment)

            titleText.setOnClickListener(this@FlightResultDetailFragment)

            valueText.setOnClickListener(this@FlightResultDetailFragment)

            subtitleText.setOnClickListener(this@FlightResultDetailFragment)

            footerBinding.primaryButton.setOnClickListener(this@FlightResultDetailFragment)

            footerBinding.divider.setOnClickListener(this@FlightResultDetailFragment)

            footerBinding.secondaryView.setOnClickListener(
                this@FlightResultDetailFragment
            )

            closeButton.setOnClickListener(this@FlightResultDetailFragment)

            // Opens the flight-list tab by default. This runs before the observers are attached,
            // so the tab content does not wait for any LiveData value.
            selectTab(dateText.id)
        }

        // LiveData delivers its current value when observation starts, so the header and footer
        // fill immediately if search params already exist.
        flightViewModel.searchParamsLiveData.observe(
            viewLifecycleOwner,
            Observer { searchParams ->
                updateSearchParams(searchParams)
            })

        // Either discount changing triggers a full footer refresh and rebuilds the combined deal
        // label from both discounts.
        flightViewModel.discountTwo.observe(viewLifecycleOwner,
            Observer { discount ->
                updateReturnDiscount(discount)
            })

        flightViewModel.discountOne.observe(viewLifecycleOwner,
            Observer { discount ->
                updateOutboundDiscount(
                    discount
                )
            })
    }

    /**
     * Dispatches by comparing the tapped view's id with the bound views' ids; the first matching
     * branch wins. The secondaryView branch calls performClick on divider, which re-enters this
     * method with the divider's id and opens the fare breakdown.
     */
    override fun onClick(view: View) {
        when (view.id) {
            binding!!.dateText.id -> selectTab(binding!!.dateText.id)

            binding!!.footerBinding.secondaryView.id -> {
                binding!!.footerBinding.divider.performClick()
            }

            binding!!.titleText.id -> {
                selectTab(binding!!.titleText.id)
            }

            binding!!.valueText.id -> {
                selectTab(binding!!.valueText.id)
            }

            binding!!.subtitleText.id -> {
                selectTab(binding!!.subtitleText.id)
            }

            binding!!.headerBinding.tvCheckDetails.id -> {
                // A new balloon is built on every tap and tied to viewLifecycleOwner, so it is
                // dismissed when the view is destroyed. Its text and close handler are set on the
                // content view after it is shown.
                val balloon = Balloon.Builder(requireContext()).apply {
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    setLayout(R.layout.common_balloon)
                    setWidthRatio(0.9f)
                    setMarginHorizontal(16)
                    setCornerRadius(8f)
                    setBackgroundColorResource(R.color.alice_blue_2)
                    setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                    setLifecycleOwner(viewLifecycleOwner)
                    setOnBalloonDismissListener(BalloonDismissListener())
                }.build()

                balloon.showAlignBottom(binding!!.headerBinding.tvCheckDetails)

                balloon.getContentView().findViewById<TextView>(R.id.common_balloon_tv).text =
                    getString(R.string.baggage_check_details)

                balloon.getContentView().findViewById<ImageView>(R.id.close_button).setOnClickListener {
                    balloon.dismiss()
                }
            }

            binding!!.closeButton.id -> {
                // Goes back using the NavHostFragment's controller together with the host
                // activity.
                ViewUtils.navigateBack(
                    navController = androidx.navigation.fragment.NavHostFragment.findNavController(this), activity = requireActivity()
                )
            }

            binding!!.footerBinding.primaryButton.id -> {
                // Clears lost-baggage protection and the booking state before moving on, so the
                // review screen starts without leftovers from an earlier selection.
                flightViewModel.clearLostBaggageProtection()

                flightViewModel.clearBooking()

                val action = ActionFlightResultDetailFragmentToFlightReviewFragment(
                    flightResultItem
                )

                val navController = findNavControllerOrNull()

                // Navigation happens only while this fragment is still the current destination. A
                // second tap after the first has already navigated finds a different destination
                // and does nothing, and the analytics event is skipped in that case too.
                val controlCurrentDestination =
                    navController?.currentDestination?.id == R.id.flight_result_detail_fragment

                if (navController != null && controlCurrentDestination) {

                    // Track that the booking flow was started
                    val extraProperties = Properties().apply {
                        putValue(
                            "productSubCategory", flightViewModel.searchParams?.getCategory()
                        )
                            .putValue("productCategory", "Flight")
                            .putValue("searchId", flightViewModel.searchId)
                            .putValue("baseFare", flightResultItem.totalBasePrice)
                            .putValue("journeyDate", flightViewModel.searchParams?.trips?.firstOrNull()?.preferredTime)
                    }

                    AnalyticsTracker.trackBookingInitiated(extraProperties)

                    findNavControllerOrNull()?.navigate(action)
                }
            }

            binding!!.footerBinding.divider.id -> {
                // Builds the fare breakdown action from this result with the flag values given
                // here. The same current-destination check guards against navigating from
                // elsewhere.
                val fareBreakDownDialog =
                    NavActions.flightFilterAction(false, flightResultItem, false, false, false, false)

                val navController = findNavControllerOrNull()

                val controlCurrentDestination =
                    navController?.currentDestination?.id == R.id.flight_result_detail_fragment

                if (navController != null && controlCurrentDestination) {
                    findNavControllerOrNull()?.navigate(fareBreakDownDialog)
                }
            }
        }
    }

    /**
     * Each tab branch sets the visibility of all five content areas so that only its own content
     * shows. The flight-list branch changes visibility only when the result has flights, so a null
     * flights list leaves the previous tab's content visible.
     */
    @SuppressLint("SetTextI18n")
    private fun FlightResultDetailFragment.selectTab(id: Int) {
        when (id) {
            binding!!.dateText.id -> {
                highlightTab(0)

                navArgs.flightResultItem.flights?.let {
                    binding!!.apply {

                        bottomList.isVisible = true

                        topList.isVisible = true

                        infoBinding.policyParent.isVisible = false

                        headerBinding.baggageParent.isVisible = false

                        summaryBinding.fareResultParent.isVisible = false

                        titleAdapter.updateItems(it)

                        detailAdapter.setData(
                            it, navArgs.flightResultItem.segmentDurations
                        )
                    }
                }

            }

            // The baggage tab collects the segments of the first option of each flight on the IO
            // dispatcher. For example, one flight whose first option has 2 segments and another
            // with 1 gives 3 segments. The launch is bound to viewLifecycleOwner, so it is
            // cancelled when the view is destroyed, and each tap starts a new collection into a
            // fresh list.
            binding!!.titleText.id -> {

                sendTrackingEvent()

                highlightTab(1)

                binding!!.apply {

                    bottomList.isVisible = false

                    topList.isVisible = false

                    summaryBinding.fareResultParent.isVisible = false

                    infoBinding.policyParent.isVisible = false

                    headerBinding.baggageParent.isVisible = true

                    val segments = arrayListOf<SegmentsItem>()

                    flightResultItem.flights?.let { flights ->

                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {


                            flights.forEach {

                                segments.addAll(
                                    it.options?.get(0)?.segments ?: arrayListOf()
                                )
                            }

                            withContext(Dispatchers.Main) {
                                // The adapter is updated on the main thread and only when at least
                                // one segment was found. An empty result keeps whatever the
                                // adapter showed before.
                                if (segments.isNotEmpty()) {
                                    baggageAdapter.setSegments(segments)
                                }
                            }

                            // Warn about adult allowances without check-in baggage or with zero check-in weight
                            segments.forEach {
                                it.baggageAllowance?.forEach { baggageAllowanceItem ->

                                    val missingInfo =
                                        if (baggageAllowanceItem.checkInBaggageWeight !is String) {
                                            // Gson reads a bare number as a Double, so 0 arrives as 0.0
                                            (baggageAllowanceItem.checkInBaggageWeight as? Number)?.toDouble() == 0.0
                                        } else {
                                            // A String weight counts as missing only when it is
                                            // exactly "0". For non-String values, the number 0 and
                                            // a numeric 0.0 both count as missing, while 20 does
                                            // not.
                                            baggageAllowanceItem.checkInBaggageWeight == "0"
                                        }

                                    // The type match ignores case, so "ADT" and "adt" are both
                                    // treated as adult allowances. Allowances of other types never
                                    // trigger the warning.
                                    if (baggageAllowanceItem.type.equals(
                                            "adt", true
                                        )
                                    ) {
                                        // The warning is shown when checkIn is false or null, or
                                        // when the weight counts as missing. Once forced visible,
                                        // nothing in this fragment hides it again.
                                        if (baggageAllowanceItem.checkIn == true && !missingInfo) {
                                        } else {

                                            withContext(Dispatchers.Main) {
                                                ViewUtils.forceShow(headerBinding.clCheckInBaggageWarning)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            }

            // The fare summary tab fills one row per passenger entry with code "INF", "CNN" or
            // "ADT". Other codes are skipped, and a row whose code never appears keeps its
            // layout's default visibility, because only bindPassengerRow makes a row visible.
            binding!!.subtitleText.id -> {

                sendTrackingEvent()

                highlightTab(2)

                binding!!.apply {

                    bottomList.isVisible = false

                    topList.isVisible = false

                    summaryBinding.fareResultParent.isVisible = true

                    infoBinding.policyParent.isVisible = false

                    headerBinding.baggageParent.isVisible = false

                    flightResultItem.passengers?.forEach {
                        when (it.code) {

                            "INF" -> {
                                bindPassengerRow(
                                    item = it,
                                    panelBinding = binding!!.summaryBinding.infantLayout,
                                    label = "Infant"
                                )
                            }

                            "CNN" -> {
                                bindPassengerRow(
                                    item = it,
                                    panelBinding = binding!!.summaryBinding.childLayout,
                                    label = "Children"
                                )
                            }

                            "ADT" -> {
                                bindPassengerRow(
                                    item = it,
                                    panelBinding = binding!!.summaryBinding.adultLayout,
                                    label = "Adult"
                                )
                            }
                        }
                    }


                }
            }

            binding!!.valueText.id -> {

                // Index 3 falls into highlightTab's else branch, which lights dividerThree.
                highlightTab(3)

                sendTrackingEvent()

                binding!!.apply {

                    bottomList.isVisible = false

                    topList.isVisible = false

                    summaryBinding.fareResultParent.isVisible = false

                    infoBinding.policyParent.isVisible = true

                    headerBinding.baggageParent.isVisible = false

                    // The branches are ordered by which penalty field is present, and airAmount is
                    // checked when it is set. Whichever value is tested is turned into a string
                    // and parsed with toFloat, which throws NumberFormatException if that text is
                    // not numeric.
                    val cancelPenalty = flightResultItem.cancelPenalty

                    if (cancelPenalty?.airAmount == null && cancelPenalty?.airPercentage == null) {

                        infoBinding.cancellationFeeText.text =
                            "Cancellation Fee = Airline Fee + CyraRa Fee"
                    } else if (cancelPenalty?.airAmount == null) {
                        if ("${cancelPenalty?.airPercentage}".toFloat() > 0.0f) {

                            infoBinding.cancellationFeeText.text =
                                "Cancellation Fee = Airline Fee + CyraRa Fee"
                        } else {

                            infoBinding.cancellationFeeText.text =
                                "Cancellation Fee = Airline Fee + CyraRa Fee"
                        }
                    } else {
                        if ("${cancelPenalty.airAmount}".toFloat() > 0.0f) {

                            infoBinding.cancellationFeeText.text =
                                "Cancellation Fee = Airline Fee + CyraRa Fee"
                        } else {

                            infoBinding.cancellationFeeText.text =
                                "Cancellation Fee = Airline Fee + CyraRa Fee"
                        }
                    }

                    // Date change penalties follow the same selection order and the same parsing
                    // rule as the cancellation penalty above.
                    val changePenalty = flightResultItem.changePenalty

                    if (changePenalty?.airAmount == null && changePenalty?.airPercentage == null) {

                        infoBinding.dateChangeFeeText.text =
                            "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                    } else if (changePenalty?.airAmount == null) {
                        if ("${changePenalty?.airPercentage}".toFloat() > 0.0f) {

                            infoBinding.dateChangeFeeText.text =
                                "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                        } else {

                            infoBinding.dateChangeFeeText.text =
                                "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                        }
                    } else {
                        if ("${changePenalty.airAmount}".toFloat() > 0.0f) {

                            infoBinding.dateChangeFeeText.text =
                                "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                        } else {

                            infoBinding.dateChangeFeeText.text =
                                "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                        }
                    }
                }
            }
        }

    }

    /**
     * Scrolls the outer scrollView so the chosen topList child lines up with the top. The child's
     * y inside topList is added to topList's own y; a child at 400 inside a list placed at 250
     * scrolls to 650. getChildAt returns null for an index with no child view, and the .y access
     * then throws.
     */
    override fun onPositionSelected(position: Int) {

        var distance = binding!!.topList.getChildAt(position).y.toInt()

        distance += binding!!.topList.y.toInt()

        // fling(0) replaces any fling still running, so the following smooth scroll is not
        // overridden by leftover momentum.
        binding!!.scrollView.fling(0)

        binding!!.scrollView.smoothScrollTo(0, distance)
    }

    /**
     * Sends nothing when the shared search params are null. Counts default to 0: 2 adults, 1 child
     * and 1 infant send numberOfPeople 4, with numberOfAdults as the string "2". The toFloat
     * conversions run while the properties are built, so a non-numeric base price or tax throws
     * before any event is sent.
     */
    private fun sendTrackingEvent() {


        flightViewModel.searchParams?.let { searchParams ->
            val extraProperties = Properties().apply {
                putValue(
                    "productSubCategory", searchParams.getCategory()
                )
                    .putValue("productCategory", "Flight")
                    .putValue("flightType", flightResultItem.tripType)
                    .putValue("flightClass", searchParams.cabinClass)
                    .putValue("carrierName", flightResultItem.platingCarriers)
                    .putValue("searchId", flightViewModel.searchId)
                    .putValue(
                        "departureDate", flightViewModel.searchParams?.trips?.firstOrNull()?.preferredTime
                    )
                    .putValue("departureCity", searchParams.getOriginNames())
                    .putValue("arrivalCity", searchParams.getFirstDestinationName())
                    .putValue("arrivalAirport", searchParams.getFirstDestination())
                    .putValue("departureAirport", searchParams.getOrigins())
                    .putValue(
                        "returnDate",
                        flightViewModel.searchParams?.getPreferredTime(flightResultItem.tripType)
                    )
                    .putValue(
                        "baseFare",
                        (flightResultItem.totalBasePrice ?: "0").toFloat()
                    )
                    .putValue(
                        "tax", (flightResultItem.totalTaxes ?: "0").toFloat()
                    )
                    .putValue(
                        "numberOfAdults", (searchParams.adult ?: 0).toString()
                    )
                    .putValue(
                        "numberOfPeople",
                        (searchParams.adult ?: 0) + (searchParams.child ?: 0) + (searchParams.infant
                            ?: 0)
                    )
                    .putValue(
                        "numberOfInfants", searchParams.infant ?: 0
                    )
                    .putValue(
                        "numberOfChildren", searchParams.child ?: 0
                    )
                    .putValue("baseFare", flightResultItem.totalBasePrice)
                    .putValue("tax", flightResultItem.totalTaxes)
                    .putValue("numberOfStops", flightResultItem.totalOptionAmount)
                    .putValue("journeyDuration", flightResultItem.formattedTotalTime)
            }
            // The baggage, fare and policy tabs call this on every selection, so repeated taps
            // send repeated events. The flight-list tab never calls it.
            AnalyticsTracker.trackListingCardExplored(extraProperties)

        }


    }
}
