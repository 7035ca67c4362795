/*
 * Shows one booked flight result in a dialog with four tabs (flight segments, baggage, fare
 * breakdown and cancellation or change policy) and a header giving trip type, passenger count,
 * route and date. onCreateView creates the binding that every other method reaches through
 * binding!!, and onDestroyView clears it, so all work is tied to the view's lifetime.
 * onViewCreated wires the three lists and the click listeners, fills the header from the
 * navigation arguments when fromBookingDetailFragment is set, and selects the flights tab unless
 * the booking has no flights. It then observes the shared search parameters, whose values rewrite
 * the header. Tab clicks pass through onClick into selectTab, which switches section visibility
 * and fills the chosen section.
 */
package com.cyrara.app.view.my_bookings.detail.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.responses.flight.BaggageAllowanceResponse
import com.cyrara.app.data.models.responses.flight.PassengersItem
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.cyrara.app.data.models.responses.my_bookings.FlightsItemBooking
import com.cyrara.app.data.models.responses.my_bookings.SegmentsItemBooking
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.isNumeric
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.my_bookings.adapters.BaggageAdapterBooking
import com.cyrara.app.view.my_bookings.adapters.BookingPositionListener
import com.cyrara.app.view.my_bookings.adapters.FlightBookingsAdapter
import com.cyrara.app.view.my_bookings.adapters.FlightsAdapter
import app.ui.binding.BookingFlightDetailBinding
import databinding.SectionBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as its own click listener for the tabs, the price sheet and the close button. It is also
 * the BookingPositionListener that flightTitleAdapter calls back to scroll the segment list.
 */
class BookingDetailFlightFragmentExpanded : BaseDialogFragment(), View.OnClickListener, BookingPositionListener {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same instance that
     * other fragments of that activity get.
     */
    private val viewModel: FlightViewModel by sharedViewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! outside that window
     * throws.
     */
    private var binding: BookingFlightDetailBinding? = null
    private val args: BookingDetailFlightFragmentExpandedArgs by navArgs()
    /**
     * Assigned from the navigation arguments at the start of onViewCreated. selectTab reads it, so
     * selectTab must not run before that assignment.
     */
    private lateinit var flightResultItem: FlightResultsItemBooking
    /**
     * The adapters are created with the fragment, not with its view, so the same instances are
     * reused when the view is recreated and get their data from selectTab.
     */
    private val segmentAdapter = FlightsAdapter()
    private val flightTitleAdapter = FlightBookingsAdapter(this)
    private val baggageAdapter = BaggageAdapterBooking()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flightResultItem = args.flightResultItem
        binding!!.dateText.isSelected = true
        binding!!.rvDetailParent.apply {
            // Nested scrolling is off on all three lists, so the enclosing nestedScrollView does
            // the scrolling that onPositionSelected drives.
            isNestedScrollingEnabled = false
            adapter = segmentAdapter
        }
        binding!!.layoutBaggage.rvBaggage.apply {
            isNestedScrollingEnabled = false
            adapter = baggageAdapter
        }
        binding!!.rvFlightTitle.apply {
            isNestedScrollingEnabled = false
            adapter = flightTitleAdapter
        }
        binding!!.dateText.setOnClickListener(this)
        binding!!.titleText.setOnClickListener(this)
        binding!!.valueText.setOnClickListener(this)
        binding!!.subtitleText.setOnClickListener(this)
        listeners()

        // With no flights in the opened booking the initial tab is not selected
        run setup@{
            // The header comes from the arguments only on this path, which also expands the price
            // sheet and pins the scroll view to the parent's bottom.
            if (args.fromBookingDetailFragment) {
                ViewUtils.expandSheet(binding!!.priceLayout.sheetLayout)
                binding!!.nestedScrollView.apply { layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) } }
                // The flight count picks the label: 1 is One Way and 2 is Round Way. Anything
                // else, including 3 or more or a null flights list, is Multi City.
                when (args.flightResultItem.flights?.size) {
                    0 -> return@setup
                    1 -> {
                        binding!!.apply {
                            labelFour.text = "One Way"
                            // Shows the count of the first passenger entry only, not a total over
                            // all passenger types.
                            labelTwo.text = args.flightResultItem.passengers?.first()?.count.toString()
                            labelThree.text = args.flightResultItem.flights?.first()?.origin + "  to " + args.flightResultItem.flights?.first()?.destination
                            // The first option's departureTime is parsed with the yyyy-MM-dd
                            // pattern and shown as dd MMM yy. SimpleDateFormat.parse reads from
                            // the start of the text, so a trailing time part is ignored. A parse
                            // failure, or first() on an empty options list, throws inside
                            // runCatching, and the raw departureTime string is shown instead.
                            labelOne.text = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                .parse(args.flightResultItem.flights?.first()?.options?.first()?.departureTime.toString()) }.getOrNull()?.run {
                                    SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(this)
                                } ?: args.flightResultItem.flights?.first()?.options?.firstOrNull()?.departureTime.toString()
                        }
                    }
                    2 -> { binding!!.apply {
                        labelFour.text = "Round Way"
                        labelTwo.text = args.flightResultItem.passengers?.first()?.count.toString()
                        labelThree.text = args.flightResultItem.flights?.first()?.origin + "  to " + args.flightResultItem.flights?.first()?.destination
                        labelOne.text = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            .parse(args.flightResultItem.flights?.first()?.options?.first()?.departureTime.toString()) }.getOrNull()?.run {
                                SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(this)
                            } ?: args.flightResultItem.flights?.first()?.options?.firstOrNull()?.departureTime.toString()
                    } }
                    else -> {
                        binding!!.apply {
                            labelFour.text = "Multi City"
                            labelTwo.text = args.flightResultItem.passengers?.first()?.count.toString()
                            labelThree.text = args.flightResultItem.flights?.first()?.origin + "  to " + args.flightResultItem.flights?.first()?.destination
                            labelOne.text = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                                .parse(args.flightResultItem.flights?.first()?.options?.first()?.departureTime.toString()) }.getOrNull()?.run {
                                    SimpleDateFormat("dd MMM yy", Locale.ENGLISH).format(this)
                                } ?: args.flightResultItem.flights?.first()?.options?.firstOrNull()?.departureTime.toString()
                        }
                    }
                }
            }
            // Runs after the header block, so the flights tab also opens when
            // fromBookingDetailFragment is false and the arguments header was skipped.
            selectTab(binding!!.dateText.id)
        }


        // Observed with the view's lifecycle, so a value already held arrives once the view starts
        // and then overwrites the header set above. Null values are ignored.
        viewModel.searchParamsLiveData.observe(viewLifecycleOwner, Observer { value: SearchParams? ->
            value?.also { bindSearchParams(it) }
        })
    }

    /**
     * Rebuilds the header from search parameters. The number of trips chooses the label, the
     * cities give the route, and the passenger figure sums adults, children and infants, e.g. 2 +
     * 1 + 1 = 4. A null trips list or an empty one leaves the header unchanged.
     */
    fun bindSearchParams(parameters: SearchParams) = binding!!.run {
        val tripsInfo = parameters.trips ?: return@run
        // Adult, child and infant counts must all be non-null, or this throws before any label
        // changes.
        val totalAdt = parameters.adult!!
        val totalCNN = parameters.child!!
        val totalINF = parameters.infant!!
        val totalPassengers = totalAdt + totalCNN + totalINF
        when(tripsInfo.size){
            0 -> {}
            1 -> {
                val strDate = SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
                val strDate2 = SimpleDateFormat("dd MMM yy",Locale.ENGLISH)
                // A non-null preferredTime is parsed as yyyy-MM-dd and reformatted as dd MMM yy.
                // Text that does not parse throws ParseException from this method, while a null
                // value skips the formatting.
                val date1: String = tripsInfo.first().preferredTime?.run {
                    strDate2.format(strDate.parse(this)!!) } ?: tripsInfo.first().preferredTime.toString()
                labelFour.text = "One Way"
                labelTwo.text = totalPassengers.toString()
                labelThree.text = tripsInfo.first().originDetails?.city + "  to " + tripsInfo.first().destinationDetails?.city
                labelOne.text = date1
            }
            2 -> {
                labelFour.text = "Round Way"
                labelTwo.text = totalPassengers.toString()
                // The route runs from the first trip's origin city to the last trip's destination
                // city.
                labelThree.text = tripsInfo.first().originDetails?.city  + "  to " + tripsInfo.last().destinationDetails?.city
                // Joins E_2.h of the first trip's preferredTime and of the last trip's with " to
                // ".
                labelOne.text = E_2.h(tripsInfo.first().preferredTime)+" to "+E_2.h(tripsInfo.last().preferredTime)
            }
            else -> {
                labelFour.text = "Multi City"
                labelTwo.text = totalPassengers.toString()
                labelThree.text = tripsInfo.first().originDetails?.city  + "  to " + tripsInfo.last().destinationDetails?.city
                labelOne.text = E_2.h(tripsInfo.first().preferredTime)+" to "+E_2.h(tripsInfo.last().preferredTime)
            }
        }
        run {}
    }

    /**
     * Points the price sheet buttons and the close button at this fragment; onClick then decides
     * what to do by view id.
     */
    private fun listeners() = binding!!.run {
        binding!!.priceLayout.continueButton.setOnClickListener(this@BookingDetailFlightFragmentExpanded)
        binding!!.priceLayout.expandButton.setOnClickListener(this@BookingDetailFlightFragmentExpanded)
        binding!!.priceLayout.sheetLayout.setOnClickListener(this@BookingDetailFlightFragmentExpanded)
        binding!!.closeButton.setOnClickListener(this@BookingDetailFlightFragmentExpanded)
    }

    /**
     * Maps an index to a divider: 0 to dividerThree, 1 to dividerOne, 2 to dividerTwo and any
     * other value to dividerFour. Exactly one divider gets chip_selected_bg and the other three
     * get chip_unselected_bg.
     */
    private fun highlightTab(clicked: Int) {
        val selectorColor = ContextCompat.getDrawable(requireContext(), R.drawable.chip_selected_bg)
        val nonSelectorColor = ContextCompat.getDrawable(requireContext(), R.drawable.chip_unselected_bg)
        when(clicked){
            0 -> binding!!.run {
                dividerThree.background = selectorColor
                dividerOne.background = nonSelectorColor
                dividerFour.background = nonSelectorColor
                dividerTwo.background = nonSelectorColor
            }
            1 -> binding!!.run {
                dividerThree.background = nonSelectorColor
                dividerOne.background = selectorColor
                dividerFour.background = nonSelectorColor
                dividerTwo.background = nonSelectorColor
            }
            2 -> binding!!.run {
                dividerThree.background = nonSelectorColor
                dividerOne.background = nonSelectorColor
                dividerFour.background = nonSelectorColor
                dividerTwo.background = selectorColor
            }
            else -> binding!!.run {
                dividerThree.background = nonSelectorColor
                dividerOne.background = nonSelectorColor
                dividerFour.background = selectorColor
                dividerTwo.background = nonSelectorColor
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun selectTab(clicked: Int) {
        val selectedItem = args.flightResultItem.flights
        if (clicked == binding!!.dateText.id) {
            highlightTab(0)
            // With a null flights list the highlight still moves, but no section visibility
            // changes and the lists keep their old data.
            selectedItem?.let {
                binding!!.rvFlightTitle.visibility = View.VISIBLE
                binding!!.rvDetailParent.visibility = View.VISIBLE
                binding!!.layoutPolicy.policyParent.visibility = View.GONE
                binding!!.layoutBaggage.baggageParent.visibility = View.GONE
                binding!!.layoutFareResult.fareResultParent.visibility = View.GONE
                flightTitleAdapter.setBookings(it)
                segmentAdapter.submitFlights(it, args.flightResultItem.getFlightTotals())
            }
        } else if (clicked == binding!!.titleText.id) {
            highlightTab(1)
            binding!!.rvFlightTitle.visibility = View.GONE
            binding!!.rvDetailParent.visibility = View.GONE
            binding!!.layoutPolicy.policyParent.visibility = View.GONE
            binding!!.layoutFareResult.fareResultParent.visibility = View.GONE
            binding!!.layoutBaggage.baggageParent.visibility = View.VISIBLE
            // A new list on each click, so repeated taps on the baggage tab do not pile up
            // segments from earlier runs.
            val segments = ArrayList<SegmentsItemBooking>()
            // The coroutine uses this captured binding and runs in the view's lifecycle scope, so
            // it is cancelled when the view is destroyed.
            val currentBinding = binding!!
            flightResultItem.flights?.let {
                // Gathers the first option's segments off the main thread, then warns when an adult
                // allowance is not sellable independently or has no baggage
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Only options[0] of each flight contributes; a flight with no options or no
                    // segments adds nothing.
                    it.forEach { item: FlightsItemBooking ->
                        item.options?.getOrNull(0)?.segments?.let { segmentList -> segments.addAll(segmentList) }
                    }
                    withContext(Dispatchers.Main) {
                        // With no segments the baggage adapter keeps whatever it held before.
                        if (segments.isNotEmpty()) baggageAdapter.setSegments(segments)
                    }
                    // Continues on the IO dispatcher after the adapter update and switches to Main
                    // for each warning, so the warning can be shown once for every matching
                    // allowance.
                    segments.forEach { segment: SegmentsItemBooking ->
                        segment.baggageAllowance?.forEach {
                            if (it is BaggageAllowanceResponse.BaggageAllowance) {
                                // A check-in weight that is not text compares as a number with 0
                                // (Gson reads a bare number as a Double), text with "0", so either
                                // representation of zero counts as no baggage.
                                val pieceBaggage = if (it.checkInBaggageWeight !is String) (it.checkInBaggageWeight as? Number)?.toDouble() == 0.0 else it.checkInBaggageWeight == "0"
                                // Only allowances whose type is "adt", in any letter case, can
                                // raise the warning. A null checkIn counts as no check-in
                                // baggage, so an "ADT" allowance with a null flag still warns.
                                val validate =
                                    it.type.equals("adt", true) && (
                                            it.checkIn != true || pieceBaggage)
                                if (validate) withContext(Dispatchers.Main) {
                                    ViewUtils.showWarning(currentBinding.layoutBaggage.clCheckInBaggageWarning)
                                }
                            }
                        }
                    }
                }
            }
        } else if (clicked == binding!!.subtitleText.id) {
            highlightTab(2)
            binding!!.rvFlightTitle.visibility = View.GONE
            binding!!.rvDetailParent.visibility = View.GONE
            binding!!.layoutFareResult.fareResultParent.visibility = View.VISIBLE
            binding!!.layoutPolicy.policyParent.visibility = View.GONE
            binding!!.layoutBaggage.baggageParent.visibility = View.GONE
            // Codes match exactly, so only uppercase ADT, CNN and INF fill a row and other codes
            // are skipped. If a code repeats, the later entry overwrites the row. Rows for types
            // that are absent keep their previous state.
            flightResultItem.passengers?.forEach { item ->
                when (item.code) {
                    "ADT" -> binding!!.layoutFareResult.adultLayout.also { ui -> refreshPassenger(ui, item, "Adult") }
                    "CNN" -> binding!!.layoutFareResult.childLayout.also { ui -> refreshPassenger(ui, item, "Children") }
                    "INF" -> binding!!.layoutFareResult.infantLayout.also { ui -> refreshPassenger(ui, item, "Infant") }
                }
            }
        } else if (clicked == binding!!.valueText.id) {
            highlightTab(3)
            binding!!.rvFlightTitle.visibility = View.GONE
            binding!!.rvDetailParent.visibility = View.GONE
            binding!!.layoutFareResult.fareResultParent.visibility = View.GONE
            binding!!.layoutPolicy.policyParent.visibility = View.VISIBLE
            binding!!.layoutBaggage.baggageParent.visibility = View.GONE
            when{
                // A null cancelPenalty makes both safe calls yield null, so this first case
                // applies. Otherwise airAmount is used, or airPercentage when airAmount is null,
                // and it goes through toString().toFloat(). That value must read as a number such
                // as 15 or 2.5, or NumberFormatException is thrown. Each case writes the same
                // formula text.
                flightResultItem.cancelPenalty?.airAmount == null && flightResultItem.cancelPenalty?.airPercentage == null
                -> binding!!.layoutPolicy.cancelFeeText.text  = "Cancellation Fee = Airline Fee + CyraRa Fee"
                flightResultItem.cancelPenalty?.airAmount == null -> {
                    val percentage = flightResultItem.cancelPenalty?.airPercentage.toString().toFloat()
                    if (percentage!! > 0){
                        binding!!.layoutPolicy.cancelFeeText.text  = "Cancellation Fee = Airline Fee + CyraRa Fee"
                    } else binding!!.layoutPolicy.cancelFeeText.text  = "Cancellation Fee = Airline Fee + CyraRa Fee"
                }
                else -> {
                    val amount = flightResultItem.cancelPenalty?.airAmount.toString().toFloat()
                    if (amount!! > 0) binding!!.layoutPolicy.cancelFeeText.text  = "Cancellation Fee = Airline Fee + CyraRa Fee"
                    else binding!!.layoutPolicy.cancelFeeText.text  = "Cancellation Fee = Airline Fee + CyraRa Fee"
                }
            }
            when{
                // Same case order as the cancellation block, applied to changePenalty and
                // changeFeeText.
                flightResultItem.changePenalty?.airAmount == null && flightResultItem.changePenalty?.airPercentage == null
                -> binding!!.layoutPolicy.changeFeeText.text  = "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                flightResultItem.changePenalty?.airAmount == null -> {
                    val percentage = flightResultItem.changePenalty?.airPercentage.toString().toFloat()
                    if (percentage!! > 0){
                        binding!!.layoutPolicy.changeFeeText.text  = "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                    } else binding!!.layoutPolicy.changeFeeText.text  = "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                }
                else -> {
                    val amount = flightResultItem.changePenalty?.airAmount.toString().toFloat()
                    if (amount!! > 0) binding!!.layoutPolicy.changeFeeText.text  = "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                    else binding!!.layoutPolicy.changeFeeText.text  = "Date Change Fee = Airline Fee + CyraRa Fee + Fare Difference"
                }
            }
        }
    }

    /**
     * Forwards to bindPassengerRow with the same values, taking the binding and the passenger in
     * the other order.
     */
    private fun refreshPassenger(
        summaryNestedBinding: SectionBinding,
        passengerInformation: PassengersItem,
        passengerType: String) {
        bindPassengerRow(
            passengerInformation, summaryNestedBinding, passengerType)
    }

    private fun bindPassengerRow(
        passengerInformation: PassengersItem,
        sectionBinding: SectionBinding,
        passengerType: String) {
            // Only ever makes the row visible; nothing in this method hides it.
            sectionBinding.root.visibility = View.VISIBLE
        // A null base price or tax is formatted as "0"; otherwise formatAmountCeil gets the raw
        // value.
        sectionBinding.valueText.text = PriceFormatter.formatAmountCeil(passengerInformation.totalBasePrice ?: "0")
        sectionBinding.noteText.text = PriceFormatter.formatAmountCeil(passengerInformation.totalTaxes ?: "0")
        // Labels the row with type and count, e.g. Adult x2 for a count of 2.
        sectionBinding.dateText.text = "$passengerType"+" x${passengerInformation.count}"
        // The currency navigation argument takes priority; PrefManager.currency is used only when
        // that argument is null.
        ViewUtils.styleTextViews(args.currency ?: PrefManager.currency,
            listOf(sectionBinding.statusText, sectionBinding.labelText))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Creates the binding that every other method dereferences, and passes its root and the
        // activity to ViewUtils.applyInsets before returning the root.
        binding = BookingFlightDetailBinding.inflate(inflater, container)
        ViewUtils.applyInsets(binding!!.root, requireActivity())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view. The
        // observer and the baggage coroutine use viewLifecycleOwner, so they end along with the
        // view.
        binding = null
    }

    /**
     * Called by flightTitleAdapter with a position that is used as a child index of
     * rvDetailParent. getChildAt returns null when no child is attached at that index, and the
     * call would then throw. The target is the child's y plus the list's own y inside the scroll
     * content, e.g. 300 + 120 = 420.
     */
    override fun onPositionSelected(position: Int) {
        binding!!.run {
            val top = rvDetailParent.getChildAt(position).y.toInt() + rvDetailParent.y.toInt()
            nestedScrollView.fling(0)
            nestedScrollView.smoothScrollTo(0, top)
        }
    }

    /**
     * Dispatches clicks by view id, and ids with no branch are ignored. A click on the sheet is
     * forwarded as a click on expandButton, which comes back here.
     */
    override fun onClick(view: View) = binding!!.run {
        with(view.id) {
            when (this) {
                dateText.id -> selectTab(dateText.id)
                priceLayout.sheetLayout.id -> priceLayout.expandButton.performClick()
                titleText.id -> selectTab(titleText.id)
                valueText.id -> selectTab(valueText.id)
                subtitleText.id -> selectTab(subtitleText.id)
                // Hands this fragment's NavController and the activity to
                // ViewUtils.closeAndNavigate.
                closeButton.id -> ViewUtils.closeAndNavigate(NavHostFragment.findNavController(this@BookingDetailFlightFragmentExpanded), requireActivity())
            }
        }
    }
}
