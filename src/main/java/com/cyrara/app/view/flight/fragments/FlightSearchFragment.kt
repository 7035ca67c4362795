/*
 * Drives the flight search form shown as a bottom sheet dialog, where the user picks a trip type,
 * airports, dates and travelers, then builds a SearchParams from them. All form state lives in
 * LiveData on the shared FlightViewModel: origin and destination airports, date picker params,
 * traveler params and the multi-city leg list. Click handlers and adapter callbacks write to that
 * LiveData or navigate to picker screens, and observers registered in onViewCreated redraw the
 * card when values come back. The trip type toggle and the date params steer each other: checking
 * one way or round trip edits the dates, and a posted date with or without an end date re-checks
 * the toggle. When args.isParent is true the sheet fills the screen and a search moves forward to
 * results; otherwise it works as a modify sheet that navigates up and dismisses itself.
 */
package com.cyrara.app.view.flight.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.cyrara.app.NavActions
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.DateFormats
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setupStatusBar
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.MultiCityAdapter
import com.cyrara.app.view.flight.adapters.PassengerCountListener
import com.cyrara.app.view.home.adapters.DealCampaignAdapter
import com.cyrara.app.view.home.adapters.OnPageChangeListener
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams
import com.segment.analytics.Properties
import app.ui.binding.FragmentFlightSearchBinding
import extensions.findNavControllerSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import viewmodels.CommonViewModel

/**
 * Receives clicks from its own views, row callbacks from MultiCityAdapter through
 * PassengerCountListener, and deal taps through OnPageChangeListener. The PassengerCountListener
 * callbacks here open the airport or date picker for one multi-city leg, or remove that leg.
 */
class FlightSearchFragment :
    BaseDialogFragment(),
    View.OnClickListener,
    PassengerCountListener,
    OnPageChangeListener {

    companion object {
        /**
         * Index of the first multi-city leg. onPassengerCountSet gives that leg a minimum date of
         * today plus five days; every later leg gets the previous leg's date plus one instead.
         */
        const val defaultIndex: Int = 0

        /** The departure and return day ("05") and month ("Jan 2025") on the search card. */
        private val dayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd")
        /**
         * ofPattern without a locale uses the device default locale, so the month abbreviation
         * follows the device language.
         */
        private val monthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below is only valid
     * between those two calls and throws outside them.
     */
    private var binding: FragmentFlightSearchBinding? = null

    /**
     * Looked up once in onViewCreated. The screen checks at the bottom of the file treat a null
     * controller as not being on any search screen, so no navigation happens without it.
     */
    private var navController: NavController? = null

    /**
     * Shared with the host activity and the picker screens, so airports, dates, travelers and legs
     * those screens post reach the observers here.
     */
    private val viewModel by sharedStateViewModel<FlightViewModel>()
    private val commonViewModel by sharedViewModel<CommonViewModel>()
    private val args by navArgs<FlightSearchArgs>()

    /**
     * Both adapters take this fragment as their listener. The multi-city adapter is attached to
     * its RecyclerView only when multi city is chosen in applyTripType.
     */
    private val multiCityAdapter = MultiCityAdapter(this)
    private val hotDealAdapter = DealCampaignAdapter(this)
    private val networkMonitor: NetworkChecker by inject()

    /** Trip type buttons: one way, round trip, multi city. */
    private val tripTypeGroup: MaterialButtonToggleGroup
        get() = binding!!.tripTypeGroup as MaterialButtonToggleGroup

    /**
     * The sheet is sized and expanded in the show listener because the design_bottom_sheet
     * container exists only once the dialog is shown. The cast assumes the base class builds a
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    /**
     * Orders legs by date with compareValues, so a leg with a null date sorts before any dated
     * leg. Passing anything that is not a MultiCityItem throws ClassCastException.
     */
    private class DateComparator<T> : java.util.Comparator<Any> {
        override fun compare(item1: Any, item2: Any): Int {
            return compareValues((item1 as MultiCityItem).date, (item2 as MultiCityItem).date)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentFlightSearchBinding.inflate(inflater, container)
        return binding!!.root
    }

    /**
     * Dropping the binding lets the view hierarchy be freed while the fragment instance itself
     * stays alive on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Applies a trip type that another screen left in viewModel.pendingTripType, then clears it so
     * it is applied only once. Any other value, including the empty string, leaves the toggle as
     * it is.
     */
    override fun onResume() {
        super.onResume()
        // Cancelling and clearing the activity's timer here and in onViewCreated restarts the
        // flight session timeout whenever this screen comes to the front.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // resetting the Flight Activity timeout timer
            (activity as? FlightActivity)?.timer?.cancel()
            (activity as? FlightActivity)?.clearTimer()
        }
        if (viewModel.pendingTripType == "One Way") {
            tripTypeGroup.check(R.id.btn_one_way)
            viewModel.pendingTripType = ""
        } else if (viewModel.pendingTripType == "Round Trip") {
            tripTypeGroup.check(R.id.btn_round_trip)
            viewModel.pendingTripType = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the full-screen form styles the status bar and resets the timer; the modify sheet
        // leaves both to the screen beneath it.
        if (args.isParent) {
            view.setupStatusBar(requireActivity())
            // resetting the Flight Activity timeout timer
            (activity as? FlightActivity)?.timer?.cancel()
            (activity as? FlightActivity)?.clearTimer()
        }
        // The argument can only switch multi city on. It never clears a multi-city state already
        // held in the view model.
        if (args.isMultiCitySelected) viewModel.isMultiCity = true
        viewModel.saveCurrentFragment("FlightSearchFragment")
        with(binding!!) {
            with(rvFlightDeal) {
                adapter = hotDealAdapter
            }
            // The deals header and list are shown only when the view model holds at least one
            // discount campaign; a null or empty list hides both.
            if (!viewModel.discountCampaigns.isNullOrEmpty()) {
                rvFlightDeal.visibility = View.VISIBLE
                tvHotDeals.visibility = View.VISIBLE
                hotDealAdapter.updateDeals(viewModel.discountCampaigns)
            } else {
                rvFlightDeal.gone()
                tvHotDeals.gone()
            }

            // Tags the deals section as shown; this tag is never read in this class.
            dealsLayout.setTag(R.id.tag_deals_shown, true)
            btnClose.setOnClickListener(this@FlightSearchFragment)
            layoutFrom.setOnClickListener(this@FlightSearchFragment)
            layoutTo.setOnClickListener(this@FlightSearchFragment)
            layoutPassengers.setOnClickListener(this@FlightSearchFragment)
            btnClearReturnDate.setOnClickListener(this@FlightSearchFragment)
            returnLayout.setOnClickListener(this@FlightSearchFragment)
            btnAddCity.setOnClickListener(this@FlightSearchFragment)
            btnSwap.setOnClickListener(this@FlightSearchFragment)
            layoutTraveler.setOnClickListener(this@FlightSearchFragment)
            layoutDepartureDate.setOnClickListener(this@FlightSearchFragment)
            returnDateLayout.setOnClickListener(this@FlightSearchFragment)
            btnSearchFlight.setOnClickListener(this@FlightSearchFragment)
            btnSearch.setOnClickListener(this@FlightSearchFragment)
            (tripTypeGroup as MaterialButtonToggleGroup).addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    // Runs only for the newly checked button, not for the one being unchecked, and
                    // passes the binding from the enclosing with block.
                    applyTripType(this, checkedId)
                }
            }
            // performClick on a toggle button checks it, which fires the listener added just above
            // and so runs applyTripType for multi city. The listener must therefore be added
            // before this call.
            if (viewModel.isMultiCity) {
                // restore the multi city selection
                btnMultiCity.performClick()
            }
        }
        // Must be set before any click or observer callback navigates; the observers below are
        // registered only after it.
        navController = findNavControllerSafe()
        // LiveData delivers its current value on registration, so each observer draws whatever the
        // view model already holds at once, and again on every later post from a picker screen.
        viewModel.airportLiveData.observe(
            viewLifecycleOwner,
        ) { bindFromAirport(it) }
        viewModel.datePickerLiveData.observe(
            viewLifecycleOwner,
        ) { applyDateParams(it) }
        viewModel.destinationAirportLiveData.observe(
            viewLifecycleOwner,
        ) { bindToAirport(it) }
        viewModel.multiCityLiveData.observe(
            viewLifecycleOwner,
        ) { updateMultiCityList(it) }
        viewModel.travelerPickerLiveData.observe(
            viewLifecycleOwner,
        ) { applyTravelerParams(it) }
        // Only when the activity was started with a SearchParams extra does the trip count pick
        // the toggle: one trip checks one way, two checks round trip, and any other count,
        // including zero or a null trip list, checks multi city.
        if ((activity as? FlightActivity)?.intent?.extras?.get("flightSearchBody") is SearchParams) {
            viewModel.searchParamsLiveData.observe(
                viewLifecycleOwner,
            ) { applySearchTripCount(it) }
        }
    }

    /**
     * Switches the visible form section for the chosen trip type and brings the date params in
     * line with it. Single-city types also clear the view model's multi-city flag.
     */
    private fun applyTripType(binding: FragmentFlightSearchBinding, toggleBtn: Int) {
        when (toggleBtn) {
            R.id.btn_multi_city -> {
                viewModel.isMultiCity = true
                binding.layoutSingleCity.visibility = View.GONE
                binding.layoutMultiCity.visibility = View.VISIBLE
                binding.rvMultiCity.adapter = multiCityAdapter
            }
            // One way shows returnLayout and hides returnDateLayout; round trip does the opposite.
            // Example: with no dates set, picking one way on 10 Mar sets the start to 15 Mar and
            // clears any end date, and applyDateParams then sees no end date and keeps one way
            // checked.
            R.id.btn_one_way -> {
                viewModel.isMultiCity = false
                binding.layoutMultiCity.visibility = View.GONE
                binding.layoutSingleCity.visibility = View.VISIBLE
                this.binding!!.returnLayout.visibility = View.VISIBLE
                this.binding!!.returnDateLayout.visibility = View.GONE
                // The params object is changed in place. When it came from the LiveData it is
                // already the held value, so the postValue is what notifies the observers.
                val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                if (dateParams.dates.startDate == null) {
                    dateParams.dates.startDate = LocalDate.now().plusDays(5)
                }
                if (dateParams.dates.endDate != null) {
                    dateParams.dates.endDate = null
                }
                viewModel.datePickerLiveData.postValue(dateParams)
            }
            // Example: a start of 15 Mar with no end gives an end of 16 Mar. With no start date
            // the end stays null too, and applyDateParams then re-checks one way.
            R.id.btn_round_trip -> {
                viewModel.isMultiCity = false
                binding.layoutMultiCity.visibility = View.GONE
                binding.layoutSingleCity.visibility = View.VISIBLE
                this.binding!!.returnLayout.visibility = View.GONE
                this.binding!!.returnDateLayout.visibility = View.VISIBLE
                val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                // When an end date already exists nothing is posted, so the card keeps its current
                // dates.
                if (dateParams.dates.endDate == null) {
                    dateParams.dates.endDate = dateParams.dates.startDate?.plusDays(1)
                    viewModel.datePickerLiveData.postValue(dateParams)
                }
            }
        }
    }

    /**
     * Dispatches by comparing the view id with the binding's ids. The Navigation component throws
     * when asked for an action the current destination does not define, so every navigate below
     * runs only while the current destination is one of the search or results screens.
     */
    @SuppressLint("ResourceType")
    override fun onClick(v: View?) {
        when (v?.id) {
            binding!!.btnClose.id -> {
                if (isOnFlightScreen() || isOnSearchResultsScreen()) {
                    navController?.navigateBack(requireActivity())
                }
            }

            binding!!.layoutFrom.id -> {
                // Both airports must already be set; each !! throws if its LiveData is still
                // empty. layoutTo below differs only in isFromView being false.
                val fromAirport = viewModel.airportLiveData.value!!
                val toAirport = viewModel.destinationAirportLiveData.value!!
                val action = NavActions.airportSearchAction(
                    fromCity = fromAirport,
                    toCity = toAirport,
                    multiCityItem = null,
                    isFromView = true,
                    isMultiCity = false,
                    tripIndexMultiCity = -1,
                    origin = "flight",
                )
                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
            }

            // The modify sheet shows btnSearch instead of btnSearchFlight (see
            // configureBottomSheet), so it reuses the same search path. performClick calls the
            // listener even though that button is hidden.
            binding!!.btnSearch.id -> binding!!.btnSearchFlight.performClick()

            binding!!.layoutTo.id -> {
                val fromAirport = viewModel.airportLiveData.value!!
                val toAirport = viewModel.destinationAirportLiveData.value!!
                val action = NavActions.airportSearchAction(
                    fromCity = fromAirport,
                    toCity = toAirport,
                    multiCityItem = null,
                    isFromView = false,
                    isMultiCity = false,
                    tripIndexMultiCity = -1,
                    origin = "flight",
                )
                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
            }

            // Builds a fresh TravelerPickerParams and clones the child age list, so the picker
            // gets its own list. layoutTraveler below passes the held object itself. Nothing opens
            // while the traveler params are null.
            binding!!.layoutPassengers.id -> {
                val travelerParams = viewModel.travelerPickerLiveData.value
                if (travelerParams != null) {
                    val adults = travelerParams.adult
                    val children = travelerParams.child
                    val childAges = travelerParams.childAges.clone() as ArrayList<Int>
                    val infants = travelerParams.infant
                    val cabinClass = travelerParams.cabinClass
                    val action = NavActions.travelerPickerAction(
                        TravelerPickerParams(
                            adults,
                            children,
                            childAges,
                            infants,
                            cabinClass,
                        ),
                    )
                    if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
                }
            }

            // Posts the params with no end date and checks one way. When no date params exist,
            // null is posted, and applyDateParams ignores it.
            binding!!.btnClearReturnDate.id -> {
                val dateParams = viewModel.datePickerLiveData.value
                dateParams?.dates?.endDate = null
                viewModel.datePickerLiveData.postValue(dateParams)
                tripTypeGroup.check(R.id.btn_one_way)
            }

            // Opens the picker for the return date: range mode and oneWay are off, and
            // selectedIndex -1 marks the date as belonging to no multi-city leg. returnDateLayout
            // below does the same.
            binding!!.returnLayout.id -> {
                val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                dateParams.rangeMode = false
                dateParams.oneWay = false
                dateParams.selectedIndex = -1
                viewModel.datePickerLiveData.postValue(dateParams)
                val action = NavActions.datePickerAction(dateParams)
                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
            }

            // Allows at most five legs. The limit message appears when the list already has five
            // legs or is null: as showMessage on the full-screen form, or as the banner on the
            // modify sheet.
            binding!!.btnAddCity.id -> {
                val flightSearchList: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value
                val newItem = MultiCityItem()
                if (flightSearchList?.size != null && flightSearchList.size < 5) {
                    val flightSearchItem = viewModel.multiCityLiveData.value
                    if (flightSearchItem != null) {
                        if (flightSearchItem.size > 0) {
                            val lastItem = flightSearchItem.last()
                            // Example: a last leg on 20 Mar from A to B yields a new leg on 21 Mar
                            // starting from B, with that date's day name. An empty list gets a
                            // blank leg. The !! throws if the last leg has no date.
                            newItem.date = lastItem.date!!.plusDays(1)
                            newItem.fromCity = lastItem.toCity
                            newItem.day = DateFormats.getDayNameFormat().format(newItem.date)
                        }
                    }
                    flightSearchList.add(newItem)
                    viewModel.multiCityLiveData.postValue(flightSearchList)
                } else if (args.isParent) {
                    showMessage(requireContext(), "Maximum limit reached")
                } else {
                    showErrorBanner("Maximum limit reached")
                }
            }

            // postValue does not change .value until the main thread runs it, so the old
            // destination is read first and both posts land with the two airports exchanged.
            binding!!.btnSwap.id -> {
                val oldValue = viewModel.destinationAirportLiveData.value
                viewModel.destinationAirportLiveData.postValue(viewModel.airportLiveData.value)
                viewModel.airportLiveData.postValue(oldValue)
            }

            binding!!.layoutTraveler.id -> {
                val travelerPickerParams = viewModel.travelerPickerLiveData.value
                travelerPickerParams?.let {
                    val action = NavActions.travelerPickerAction(it)
                    if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
                }
            }

            // Range mode is on only while no return date is set. Example: one way starting 15 Mar
            // opens in range mode, while round trip 15 to 16 Mar opens for a single date.
            binding!!.layoutDepartureDate.id -> {
                val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                dateParams.rangeMode = dateParams.dates.endDate == null
                dateParams.oneWay = true
                dateParams.selectedIndex = -1
                viewModel.datePickerLiveData.postValue(dateParams)
                val action = NavActions.datePickerAction(dateParams)
                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
            }

            binding!!.returnDateLayout.id -> {
                val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                dateParams.rangeMode = false
                dateParams.oneWay = false
                dateParams.selectedIndex = -1
                viewModel.datePickerLiveData.postValue(dateParams)
                val action = NavActions.datePickerAction(dateParams)
                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
            }

            // Without a connection only the long no-internet snackbar is shown. Otherwise this
            // builds the search, logs analytics, checks the legs and then leaves the form.
            binding!!.btnSearchFlight.id -> {
                if (networkMonitor.isConnected()) {
                    val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()
                    dateParams.selectedIndex = -1
                    viewModel.datePickerLiveData.postValue(dateParams)

                    // The cast throws if the multi-city list is null. Sorting copies the legs into
                    // a new list ordered by date.
                    val flightSearchItem = viewModel.multiCityLiveData.value as ArrayList<MultiCityItem>
                    // Sort the list by date
                    val sortedList = flightSearchItem.sortedWith(DateComparator<MultiCityItem>())
                    val list: java.util.ArrayList<MultiCityItem> = java.util.ArrayList<MultiCityItem>()
                    list.addAll(sortedList)
                    // Clear the existing list
                    viewModel.multiCityLiveData.postValue(null)
                    // Two postValue calls made before the main thread runs deliver only the last
                    // one, so observers receive the sorted list.
                    viewModel.multiCityLiveData.postValue(list)

                    // buildTrips gets 1, 2 or 3 depending on the checked trip type. With no button
                    // checked, trips and tripType stay unset and the loop below does nothing.
                    val searchParams = SearchParams()
                    when (tripTypeGroup.checkedButtonId) {
                        binding!!.btnOneWay.id -> {
                            searchParams.trips = viewModel.buildTrips(1)
                            searchParams.tripType = "One Way"
                        }

                        binding!!.btnRoundTrip.id -> {
                            searchParams.trips = viewModel.buildTrips(2)
                            searchParams.tripType = "Round Trip"
                        }

                        binding!!.btnMultiCity.id -> {
                            searchParams.trips = viewModel.buildTrips(3)
                            searchParams.tripType = "Multi City"
                        }
                    }

                    // Without traveler params the search keeps SearchParams' own defaults for
                    // passengers and cabin class.
                    val travelerParams = viewModel.travelerPickerLiveData.value
                    if (travelerParams != null) {
                        searchParams.adult = travelerParams.adult
                        searchParams.child = travelerParams.child
                        searchParams.childAge = travelerParams.childAges.toList()
                        searchParams.infant = travelerParams.infant
                        searchParams.cabinClass = travelerParams.cabinClass
                    }
                    // set when two consecutive trips share the same date
                    var sameDefaultIndex = false
                    var multicityFieldsEmpty = false
                    searchParams.trips?.let { trips ->
                        var previousDate = ""
                        // Only neighbours are compared, in the order buildTrips returns them.
                        // Example: trips on 15 Mar and 15 Mar set the flag, trips on 15 Mar and 16
                        // Mar do not. Any trip with no destination marks the form incomplete.
                        for (trip in trips) {
                            if (previousDate == trip.preferredTime) {
                                sameDefaultIndex = true
                            }
                            previousDate = trip.preferredTime ?: ""
                            if (trip.destination == null) {
                                multicityFieldsEmpty = true
                            }
                        }
                    }
                    // The full-screen form logs a search click to both trackers and the
                    // flight_search_event to Firebase, then checks the legs and navigates forward
                    // to results. The else branch is the modify sheet.
                    if (args.isParent) {
                        app.util2.AnalyticsTracker.logSearchClick("Flight")
                        AnalyticsTracker.trackSearchClicked(
                            Properties()
                                .putValue("productCategory", "Flight")
                                .putValue("flightType", searchParams.tripType)
                                .putValue("flightClass", searchParams.cabinClass)
                                .putValue("departureDate", searchParams.trips?.firstOrNull()?.preferredTime)
                                .putValue("departureCity", searchParams.trips?.firstOrNull()?.originDetails?.city)
                                .putValue("departureAirport", searchParams.trips?.firstOrNull()?.origin)
                                .putValue("arrivalCity", searchParams.trips?.firstOrNull()?.destinationDetails?.city)
                                .putValue("arrivalAirport", searchParams.trips?.firstOrNull()?.destination)
                                .putValue(
                                    "returnDate",
                                    if (tripTypeGroup.checkedButtonId == R.id.btn_round_trip) {
                                        // The return date is the last trip's preferred time, and
                                        // is sent only for round trip; every other type sends an
                                        // empty string.
                                        searchParams.trips?.lastOrNull()?.preferredTime
                                    } else {
                                        ""
                                    },
                                )
                                .putValue("numberOfAdults", searchParams.adult)
                                .putValue("numberOfChildren", searchParams.child)
                                .putValue("numberOfInfants", searchParams.infant)
                                .putValue("journeyDate", searchParams.trips?.firstOrNull()?.preferredTime),
                        )

                        val source = (viewModel.airportLiveData.value)?.city ?: ""
                        val destination = (viewModel.destinationAirportLiveData.value)?.city ?: ""
                        // toString of the dates object, or the text "null" when no date params
                        // exist.
                        val journeyDate = (viewModel.datePickerLiveData.value)?.dates.toString()
                        val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.getFirebaseAnalytics()
                        firebaseAnalytics?.let { analytics ->
                            analytics.logEvent("flight_search_event") {
                                param("origin", source)
                                param("destination", destination)
                                param("date", journeyDate)
                                param("region", PrefManager.region.regionString)
                                param("currency", PrefManager.currency)
                            }
                        }

                        // Same-date neighbours block the search only when a service list exists
                        // and reports same-day flights as off. A null service list lets the search
                        // go on.
                        if (sameDefaultIndex) {
                            if (PrefManager.serviceList?.isSameDayFlight() == false) {
                                SnackbarUtils.showErrorSnackbar(requireContext(), "Select a different date to proceed with search.")
                                return
                            }
                        }
                        // A missing destination stops the search with a snackbar. The same-date
                        // check above runs first, so that message wins when both apply.
                        if (multicityFieldsEmpty) {
                            SnackbarUtils.showErrorSnackbar(requireContext(), "Select destination to proceed with search.")
                        } else {
                            // With a service list the search goes ahead only if
                            // isFlightSearchAndroid is true; without one it goes ahead anyway,
                            // behind the screen check. In both cases the label and resetSearch are
                            // set before navigating.
                            PrefManager.serviceList?.let {
                                if (it.isFlightSearchAndroid()) {
                                    val action = NavActions.searchParamsAction(searchParams)
                                    viewModel.searchLabel = getString(R.string.flight_search)
                                    viewModel.resetSearch(searchParams)
                                    findNavControllerSafe()?.navigate(action)
                                } else {
                                    val msg = getString(R.string.flight_service_error)
                                    SnackbarUtils.showErrorSnackbar(requireContext(), msg)
                                }
                            } ?: run {
                                val action = NavActions.searchParamsAction(searchParams)
                                viewModel.searchLabel = getString(R.string.flight_search)
                                viewModel.resetSearch(searchParams)
                                if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
                            }
                        }
                    } else {
                        // The modify sheet logs flight_modify_search_event and a modified-search
                        // event. That event also carries childAge, and child and infant counts
                        // that default to 0 when null.
                        val selectedFSR = viewModel.airportLiveData.value
                        val selectedFRL = viewModel.destinationAirportLiveData.value
                        val source = selectedFSR?.city ?: ""
                        val destination = selectedFRL?.city ?: ""
                        val journeyDate = viewModel.datePickerLiveData.value?.dates.toString()
                        val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.getFirebaseAnalytics()
                        firebaseAnalytics?.let { analytics ->
                            // Log the event
                            analytics.logEvent("flight_modify_search_event") {
                                param("origin", source)
                                param("destination", destination)
                                param("date", journeyDate)
                                param("region", PrefManager.region.regionString)
                                param("currency", PrefManager.currency)
                            }
                        }
                        AnalyticsTracker.trackSearchModified(
                            Properties().putValue("productCategory", "Flight")
                                .putValue("flightType", searchParams.tripType)
                                .putValue("flightClass", searchParams.cabinClass)
                                .putValue("departureDate", searchParams.trips?.firstOrNull()?.preferredTime)
                                .putValue("departureCity", searchParams.trips?.firstOrNull()?.originDetails?.city)
                                .putValue("departureAirport", searchParams.trips?.firstOrNull()?.origin)
                                .putValue("arrivalCity", searchParams.trips?.firstOrNull()?.destinationDetails?.city ?: Any())
                                .putValue("arrivalAirport", searchParams.trips?.firstOrNull()?.destination ?: Any())
                                .putValue(
                                    "returnDate",
                                    if (tripTypeGroup.checkedButtonId == R.id.btn_round_trip) {
                                        searchParams.trips?.lastOrNull()?.preferredTime
                                    } else {
                                        ""
                                    },
                                )
                                .putValue("numberOfAdults", searchParams.adult)
                                .putValue("numberOfChildren", searchParams.child ?: 0)
                                .putValue("childAge", searchParams.childAge)
                                .putValue("numberOfInfants", searchParams.infant ?: 0)
                                .putValue("journeyDate", searchParams.trips?.firstOrNull()?.preferredTime),
                        )
                        // The modify sheet runs the same two checks as above but shows them in its
                        // own banner instead of a snackbar.
                        if (sameDefaultIndex) {
                            if (PrefManager.serviceList?.isSameDayFlight() == false) {
                                showWarningBanner("Select a different date to proceed with search.")
                                return
                            }
                        }
                        if (multicityFieldsEmpty) {
                            showWarningBanner("Select destination to proceed with search.")
                        } else {
                            // On success the sheet navigates up when it is on a search or results
                            // screen, resets the search with the new params and dismisses itself.
                            // When flight search is off it shows the banner and dismisses at once.
                            val facility = PrefManager.serviceList
                            facility?.let {
                                if (it.isFlightSearchAndroid()) {
                                    if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigateUp()
                                    viewModel.searchLabel = getString(R.string.flight_search)
                                    viewModel.resetSearch(searchParams)
                                    dismiss()
                                } else {
                                    showErrorBanner("Flight is unavailable now. Please Try again later")
                                    dismiss()
                                }
                            }
                            // A null service list also takes the success path, but navigates up
                            // without the screen check.
                            if (facility == null) {
                                navController?.navigateUp()
                                viewModel.searchLabel = getString(R.string.flight_search)
                                viewModel.resetSearch(searchParams)
                                dismiss()
                            }
                        }
                    }
                } else {
                    // The no-internet snackbar is anchored on the sheet's root so it appears
                    // inside the dialog.
                    val root = binding!!.root
                    val snackbar = Snackbar.make(
                        root,
                        root.context.getString(R.string.no_internet_connection),
                        Snackbar.LENGTH_LONG,
                    )
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(root.context, R.color.snackbar_success_bg))
                    snackbar.show()
                }
            }
        }
    }

    /**
     * A null airport leaves the old text in place. Otherwise the card shows the IATA code and
     * "city, country"; for example, city Paris and country France show as "Paris, France".
     * bindToAirport below fills the destination side the same way.
     */
    private fun bindFromAirport(airport: Airport?) {
        airport?.let { pickedAirport ->
            binding!!.tvFromAirportCode.text = pickedAirport.iataCode

            val description = "${pickedAirport.city}, ${pickedAirport.country}"
            binding!!.tvFromAirportName.text = description
        }
    }

    private fun bindToAirport(airport: Airport?) {
        airport?.let { pickedAirport ->
            binding!!.tvToAirportCode.text = pickedAirport.iataCode

            val description = "${pickedAirport.city}, ${pickedAirport.country}"
            binding!!.tvToAirportName.text = description
        }
    }

    /**
     * A post whose selectedIndex is 0 or more while multi city is on belongs to one leg: its start
     * date is written into that leg. Any other post redraws the single-city card and re-checks the
     * toggle from the end date. Null params are ignored.
     */
    private fun applyDateParams(dateParams: DatePickerParams?) {
        dateParams?.let {
            val departureDate = it.dates.startDate
            val returnDate = it.dates.endDate

            if (it.selectedIndex >= 0 && viewModel.isMultiCity) {
                val index = it.selectedIndex
                val flightSearchList: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value
                // Checking multi city keeps the toggle in step when the picker returns for a leg.
                // get(index) throws if the index is past the end of the list.
                tripTypeGroup.check(R.id.btn_multi_city)
                departureDate?.let { date ->
                    val currentItem = flightSearchList?.get(index)
                    currentItem?.date = date
                    viewModel.multiCityLiveData.postValue(flightSearchList)
                }
            } else {
                if (departureDate != null) {
                    val sourceDate = dayFormatter.format(departureDate)
                    binding!!.tvDepartureDay.text = sourceDate
                    val sourceMonth = monthFormatter.format(departureDate)
                    binding!!.tvDepartureMonth.text = sourceMonth
                }

                // The toggle is switched only when neither the checked button nor the view model
                // flag is multi city, so a single-city date post never leaves multi-city mode. An
                // end date checks round trip; no end date checks one way.
                returnDate?.let { _ ->
                    if (tripTypeGroup.checkedButtonId != R.id.btn_multi_city && viewModel.isMultiCity.not()) {
                        tripTypeGroup.check(R.id.btn_round_trip)
                    }
                    val returnDay = dayFormatter.format(returnDate)
                    binding!!.tvReturnDay.text = returnDay
                    val returnMonth = monthFormatter.format(returnDate)
                    binding!!.tvReturnMonth.text = returnMonth
                } ?: run {
                    if (tripTypeGroup.checkedButtonId != R.id.btn_multi_city && viewModel.isMultiCity.not()) {
                        tripTypeGroup.check(R.id.btn_one_way)
                    }
                }
            }
        }
    }

    /**
     * Shows the total of adults, children and infants through twoDigitFormat; for example, 2
     * adults, 1 child and 0 infants give a total of 3 before formatting. Null params leave the
     * card as it is.
     */
    fun applyTravelerParams(travelerParams: TravelerPickerParams?) {
        travelerParams?.let {
            binding!!.tvTravelerCount.text =
                PriceFormatter.twoDigitFormat.format(it.adult + it.child + it.infant)
            binding!!.tvCabinClass.text = it.cabinClass
        }
    }

    /**
     * Reached only from the observer registered when the activity had a SearchParams extra; null
     * params are ignored.
     */
    private fun applySearchTripCount(searchParams: SearchParams?) {
        searchParams?.let {
            when (it.trips?.size) {
                1 -> tripTypeGroup.check(R.id.btn_one_way)
                2 -> tripTypeGroup.check(R.id.btn_round_trip)
                else -> tripTypeGroup.check(R.id.btn_multi_city)
            }
        }
    }

    /**
     * Runs from the dialog's show listener, once the sheet container exists. Without that
     * container nothing is changed.
     */
    private fun configureBottomSheet(di: DialogInterface?) {
        val sheet = (di as? BottomSheetDialog)
        val bottomSheet =
            sheet?.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)

            // The full-screen form stretches the sheet to the screen height; the layout params are
            // reassigned so the view lays out again. The modify sheet swaps in btnSearch and hides
            // the deals section.
            if (args.isParent) {
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            } else {
                binding!!.btnSearchFlight.visibility = View.GONE
                binding!!.btnSearch.visibility = View.VISIBLE
                binding!!.dealsLayout.visibility = View.GONE
            }
            // With skipCollapsed and the expanded state, the sheet opens fully, and dragging it
            // down hides it instead of stopping at the peek height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Opens the campaign screen for the deal at this position, passing the campaign and its id as
     * text.
     */
    override fun onPageChanged(position: Int) {
        val action =
            NavActions.discountCampaignAction(
                viewModel.discountCampaigns[position],
                viewModel.discountCampaigns[position].id.toString(),
            )
        if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
    }

    /**
     * Opens the airport search for the origin of multi-city leg i (isFromView true), passing that
     * leg and its index. No single-city airports are passed. onPassengerRemoved below does the
     * same for the destination.
     */
    override fun onPassengerAdded(i: Int) {
        val multicityList: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value
        val multicityValue = multicityList?.get(i)
        val action =
            NavActions.airportSearchAction(
                fromCity = null,
                toCity = null,
                multiCityItem = multicityValue,
                isFromView = true,
                isMultiCity = true,
                tripIndexMultiCity = i,
                origin = "flight",
            )
        if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
    }

    override fun onPassengerRemoved(i: Int) {
        val multicityList: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value
        val multicityValue = multicityList?.get(i)
        val action =
            NavActions.airportSearchAction(
                fromCity = null,
                toCity = null,
                multiCityItem = multicityValue,
                isFromView = false,
                isMultiCity = true,
                tripIndexMultiCity = i,
                origin = "flight",
            )
        if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
    }

    /**
     * Removes leg i from the held list in place, then points the date params at the new last leg.
     * Because the list is changed in place, the size read below already reflects the removal.
     */
    override fun onPassengerTypeChanged(i: Int) {
        val multicityList: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value
        multicityList?.removeAt(i)
        val multicityValue = multicityList?.lastOrNull()
        viewModel.multiCityLiveData.postValue(multicityList)

        val dateParams = viewModel.datePickerLiveData.value

        dateParams?.let {
            var fromDate: LocalDate? = null

            // Example: with three legs, removing index 1 leaves two, so startDate takes the former
            // third leg's date and selectedIndex becomes 1, and applyDateParams writes that same
            // date back into that leg. If no legs are left, startDate is null and selectedIndex is
            // -1.
            it.dates.startDate = multicityValue?.date ?: fromDate
            val size = viewModel.multiCityLiveData.value?.size
            it.selectedIndex = (size ?: 1) - 1
            viewModel.datePickerLiveData.postValue(it)
        }
    }

    /**
     * Opens the date picker for leg i in single-date mode with no end date. selectedIndex i routes
     * the chosen date back into that leg through applyDateParams.
     */
    override fun onPassengerCountSet(i: Int) {
        val dateParams = viewModel.datePickerLiveData.value ?: DatePickerParams()

        val list: ArrayList<MultiCityItem>? = viewModel.multiCityLiveData.value

        // The first leg may not be earlier than today plus five days. A later leg may not be
        // earlier than the day after the previous leg; for example, a previous leg on 20 Mar gives
        // a minimum of 21 Mar, and a previous leg with no date gives no minimum.
        if (i == defaultIndex) {
            dateParams.dates.minDate = LocalDate.now().plusDays(5)
        } else {
            dateParams.dates.minDate = list?.get(i - 1)?.date?.plusDays(1)
        }
        dateParams.dates.startDate = viewModel.multiCityLiveData.value?.get(i)?.date
        dateParams.dates.endDate = null
        dateParams.rangeMode = true
        dateParams.oneWay = true
        dateParams.selectedIndex = i
        viewModel.datePickerLiveData.postValue(dateParams)

        val action = NavActions.datePickerAction(dateParams)
        if (isOnFlightScreen() || isOnSearchResultsScreen()) navController?.navigate(action)
    }

    private fun updateMultiCityList(list: ArrayList<MultiCityItem>) {
        multiCityAdapter.setItems(list)
    }

    /**
     * Slides tvBanner in with the message. Handler() is tied to the calling thread's looper, here
     * the main thread, so the banner is hidden on the UI thread 3000 ms later.
     */
    private fun showErrorBanner(msg: String) {
        with(binding!!.tvBanner) {
            visibility = View.VISIBLE
            text = msg
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.snackbar_success_bg,
                    ),
                )

            val slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
            startAnimation(slideDown)

            val handler = Handler()
            handler.postDelayed(
                {
                    visibility = View.GONE
                },
                3000,
            )
        }
    }

    /**
     * Same as showErrorBanner except for the snackbar_info_bg tint.
     */
    private fun showWarningBanner(msg: String) {
        with(binding!!.tvBanner) {
            visibility = View.VISIBLE
            text = msg
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.snackbar_info_bg,
                    ),
                )

            val slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down)
            startAnimation(slideDown)

            val handler = Handler()
            handler.postDelayed(
                {
                    visibility = View.GONE
                },
                3000,
            )
        }
    }

    /**
     * False when there is no nav controller or current destination. The search screen stands in
     * the graph under three ids (the start one, the full screen and the modify sheet), the results
     * under two.
     */
    private fun isOnFlightScreen(): Boolean {
        return navController?.currentDestination?.let {
            it.id == R.id.flightFragment || it.id == R.id.flightSearchFragment ||
                it.id == R.id.flightSearchFragmentDialog
        } ?: false
    }

    /**
     * False when there is no nav controller or current destination; true for either of the two
     * results screen ids.
     */
    private fun isOnSearchResultsScreen(): Boolean {
        return navController?.currentDestination?.let {
            it.id == R.id.flightSearchResultsFragment || it.id == R.id.fragment_flight_search_result
        } ?: false
    }
}
