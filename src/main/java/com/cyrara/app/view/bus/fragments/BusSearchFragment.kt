/*
 * Drives a bottom-sheet bus search form whose fields and deal list are filled from a shared
 * BusViewModel. LiveData observers registered in onViewCreated feed station lists, the selected
 * stations, the journey date and a search request into the views. Clicks go through the binding
 * extension handle, which opens pickers or, after a connectivity check, runs handleClick.
 * args.isParent picks between a full-height first search that navigates to seat selection and a
 * modify mode that pops back and dismisses. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access relies on that window.
 */
package com.cyrara.app.view.bus.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import app.view.handlers.BusSearchFragmentArgs
import com.cyrara.app.GlobalToOfferDetailsAction
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.TravelDefaults
import com.cyrara.app.utils.gone
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setAnimatedWindowInsetListener
import com.cyrara.app.view.base.BaseDialogFragment
import com.cyrara.app.view.bus.BusActivity
import com.cyrara.app.view.bus.BusViewModel
import com.cyrara.app.view.home.adapters.DealCampaignAdapter
import com.cyrara.app.view.home.adapters.OnPageChangeListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.segment.analytics.Properties
import app.util.AppHelpers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.util2.AnalyticsTracker as SearchEventLogger
import app.ui.binding.ListScreenBinding

class BusSearchFragment : BaseDialogFragment(), View.OnClickListener, OnPageChangeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * hierarchy exists.
     */
    private var binding: ListScreenBinding? = null
    private val viewModel: BusViewModel by sharedViewModel()
    /**
     * The adapter takes this fragment as its OnPageChangeListener, so onPageChanged receives
     * positions into the list passed to updateDeals.
     */
    private val dealsAdapter = DealCampaignAdapter(this)
    private val args: BusSearchFragmentArgs by navArgs()
    /**
     * Filled from the hosting BusActivity's intent in onViewCreated; when it is non-null,
     * bindSearchRequest copies the request's station names into the fields.
     */
    private var busSearchBody : BusSearchBody? = null

    /**
     * Navigation runs only from the search destinations, so a repeated tap after leaving the
     * screen does nothing. A missing nav controller also yields false.
     */
    private fun canNavigate(): Boolean {
        val navCtrl = AppHelpers.findNavControllerOrNull(this)
        return (navCtrl?.currentDestination?.id == R.id.busSearchFragment) ||
            (navCtrl?.currentDestination?.id == R.id.busSearchOnModifyFragment) ||
            (navCtrl?.currentDestination?.id == R.id.busJourneyFragment)
    }

    /**
     * The campaign at the given position is the one shown, because onViewCreated passed the
     * adapter the same viewModel.discountCampaigns list; the action carries the campaign and its
     * id as a string.
     */
    override fun onPageChanged(position: Int) {
        val action = GlobalToOfferDetailsAction(
            viewModel.discountCampaigns[position],
            viewModel.discountCampaigns[position].id.toString()
        )
        if (canNavigate()) {
            AppHelpers.findNavControllerOrNull(this)?.navigate(action)
        }
    }

    /**
     * Every listener registered in onViewCreated points here, and handle dispatches by comparing
     * view ids.
     */
    override fun onClick(v: View) = binding!!.handle(v)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class creates any other dialog type; the sheet is configured
        // on show, once the design_bottom_sheet view can be found.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { configureBottomSheet(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the filter cache and resets the passenger count; postValue delivers
        // the null later on the main thread.
        viewModel.clearFilterCache()
        viewModel.paxCountLiveData.postValue(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the parent screen installs the animated window inset listener, matching its
        // full-height sheet.
        if (args.isParent) view.setAnimatedWindowInsetListener(requireActivity())
        binding!!.apply {
            menuButton.setOnClickListener(this@BusSearchFragment)
            closeButton.setOnClickListener(this@BusSearchFragment)

            secondContainer.setOnClickListener(this@BusSearchFragment)
            thirdContainer.setOnClickListener(this@BusSearchFragment)
            firstContainer.setOnClickListener(this@BusSearchFragment)

            secondButton.setOnClickListener(this@BusSearchFragment)
            firstButton.setOnClickListener(this@BusSearchFragment)

            itemList.adapter = dealsAdapter

            // The deals list and its label show only when campaigns are already loaded; nothing
            // here refreshes them if they arrive later.
            if (viewModel.discountCampaigns.isNotEmpty()) {
                itemList.visibility = View.VISIBLE
                statusText.visibility = View.VISIBLE
                dealsAdapter.updateDeals(viewModel.discountCampaigns)
            } else {
                itemList.gone()
                statusText.gone()
            }

            // from stations
            viewModel.loadFromStations.observe(viewLifecycleOwner) { state ->
                updateFromStations(state)
            }

            // to stations
            viewModel.loadToStations.observe(viewLifecycleOwner) { state ->
                updateToStations(state)
            }

            viewModel.fromStationObservable.observe(viewLifecycleOwner) { station ->
                bindDepartureStation(this, station)
            }

            viewModel.toStationHolder.observe(viewLifecycleOwner) { station ->
                bindArrivalStation(this, station)
            }

            viewModel.journeyDateHolder.observe(viewLifecycleOwner) { date ->
                bindJourneyDate(this, date)
            }

            // This yields null when the host is not a BusActivity, the extra is absent or it is
            // not a BusSearchBody.
            busSearchBody = (activity as? BusActivity)?.intent?.extras?.get("busSearchBody") as? BusSearchBody

            // Registered after busSearchBody is read, so the field is already set when
            // bindSearchRequest first runs.
            viewModel.searchRequestTrigger.observe(viewLifecycleOwner) {
                bindSearchRequest(it)
            }
        }
    }

    /**
     * Return-journey flag, coaches, trip id and filters are reset before every search attempt, in
     * both modes.
     */
    private fun handleClick() {
        viewModel.returnJourney = false
        viewModel.clearCoaches()
        viewModel.tripId = null
        viewModel.resetFilters()

        val service = PrefManager.getServiceAvailability()
        if (args.isParent) {
            // a missing service list does not block the search
            if (service?.isBusSearchAndroid() != false) {
                SearchEventLogger.logSearchClick("Bus")
                // Analytics reads fromStationHolder and toStationObservable, while the navigation
                // check below reads fromStationObservable and toStationHolder.
                AnalyticsTracker.trackSearchClicked(
                    Properties().putValue("productCategory", "Bus")
                        .putValue("journeyDate", viewModel.journeyDateHolder.value.toString())
                        .putValue("departureDate", viewModel.journeyDateHolder.value.toString())
                        .putValue("departureCity", viewModel.fromStationHolder.value?.stationName)
                        .putValue("arrivalCity", viewModel.toStationObservable.value?.stationName)
                )
                SearchEventLogger.logBusSearch(
                    viewModel.fromStationObservable.value.toString(),
                    viewModel.toStationHolder.value.toString(),
                    viewModel.journeyDateHolder.value.toString()
                )
                // With either station missing, the events are still logged, but no request is
                // posted and the screen stays put.
                if (viewModel.fromStationObservable.value != null && viewModel.toStationHolder.value != null) {
                    val action = ActionOnlyNavDirections(R.id.busDepartureSeatSelectionFragment)
                    // The request is posted before navigating, so the seat selection screen starts
                    // with it pending.
                    viewModel.postSearchRequest()
                    if (canNavigate()) {
                        AppHelpers.findNavControllerOrNull(this)?.navigate(action)
                    }
                }
            } else {
                val status = getString(R.string.bus_service_error)
                showMessage(requireContext(), status)
            }
        } else {
            if (service?.isBusSearchAndroid() != false) {
                SearchEventLogger.logBusModifySearch(
                    viewModel.fromStationObservable.value.toString(),
                    viewModel.toStationHolder.value.toString(),
                    viewModel.journeyDateHolder.value.toString()
                )
                AnalyticsTracker.trackSearchModified(
                    Properties().putValue("productCategory", "Bus")
                        .putValue("journeyDate", viewModel.journeyDateHolder.value.toString())
                        .putValue("departureDate", viewModel.journeyDateHolder.value.toString())
                        .putValue("departureCity", viewModel.fromStationHolder.value?.stationName)
                        .putValue("arrivalCity", viewModel.toStationObservable.value?.stationName)
                )
                // Modify mode pops the back stack, posts the request and then dismisses this
                // dialog, in that order.
                AppHelpers.findNavControllerOrNull(this)?.popBackStack()
                viewModel.postSearchRequest()
                dismiss()
            } else {
                val status = getString(R.string.bus_service_error)
                showMessage(requireActivity(), status)
                // The dialog is dismissed even when the service is unavailable, right after the
                // message is shown.
                dismiss()
            }
        }
    }

    private fun ListScreenBinding.handle(v: View) {
        when (v.id) {
            // returnJourney is reset even when no nav controller is found, because also runs on
            // the nullable result of the safe call.
            menuButton.id -> AppHelpers.findNavControllerOrNull(this@BusSearchFragment)
                ?.navigateBack(requireActivity())
                .also { viewModel.returnJourney = false }
            closeButton.id -> {}

            secondContainer.id -> {
                // Both station containers use the same picker action: true for secondContainer and
                // false for thirdContainer.
                val action = ActionBusSearchFragmentToBusCityPickerFragment(true)
                if (canNavigate()) {
                    AppHelpers.findNavControllerOrNull(this@BusSearchFragment)?.navigate(action)
                }
            }
            thirdContainer.id -> {
                val action = ActionBusSearchFragmentToBusCityPickerFragment(false)
                if (canNavigate()) {
                    AppHelpers.findNavControllerOrNull(this@BusSearchFragment)?.navigate(action)
                }
            }
            firstContainer.id -> {
                val action = ActionOnlyNavDirections(R.id.passengerDetailDialogFragment)
                if (canNavigate()) {
                    AppHelpers.findNavControllerOrNull(this@BusSearchFragment)?.navigate(action)
                }
            }
            // firstButton, which is visible only in modify mode, forwards to secondButton, so both
            // go through the same connectivity check.
            firstButton.id -> this.secondButton.performClick()
            secondButton.id ->
                if (sessionHelper.isConnected()) {
                    handleClick()
                } else {
                    appUtils.showResourceSnackbar(requireContext())
                }

        }
    }

    /**
     * Handles only unconsumed events, so a redelivered LiveData value does not rebuild the list
     * twice.
     */
    private fun updateFromStations(state: DataState?) {
        val event = state?.data
        if (event != null && !event.isConsumed) {
            val stations = event.consume() as ArrayList<BusStation>
            // A null destination is checked as the default Chittagong station. If the list lacks
            // an equal object, an id match still keeps the selection. Example: the stored
            // destination has id 5 and the new list holds a station with id 5 that differs in
            // other fields, so found is true and the destination stays.
            if (!stations.contains(viewModel.toStationHolder.value ?: TravelDefaults.getChittagongStation())) {
                // clear the selected station when the new list has no station with its id
                val found = if (viewModel.toStationHolder.value?.id != null) {
                    stations.any {
                        it.id == viewModel.toStationHolder.value?.id
                    }
                } else false

                if (found.not()) {
                    viewModel.toStation = null
                }
            }

            // The list is updated in place, so holders of the same list see the new stations.
            viewModel.fromStationList.clear()
            viewModel.fromStationList.addAll(stations)
        }
    }

    private fun updateToStations(state: DataState?) {
        val event = state?.data

        // Unlike updateFromStations, there is no isConsumed check, so a redelivered event is
        // consumed and copied again.
        if (event != null) {
            val stations = event.consume() as ArrayList<BusStation>
            viewModel.toStationList.clear()
            viewModel.toStationList.addAll(stations)
        }
    }

    // Configure Bottom Sheet Dialog
    private fun configureBottomSheet(dialog: DialogInterface?) {
        // Returns early if the dialog is not a BottomSheetDialog or has no sheet view.
        val sheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return

        val behavior = BottomSheetBehavior.from(sheet)

        // The parent screen fills the height; modify mode swaps the visible button and hides the
        // deals list and its label.
        if (args.isParent) {
            sheet.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            binding!!.secondButton.visibility = View.GONE
            binding!!.firstButton.visibility = View.VISIBLE
            binding!!.statusText.visibility = View.GONE
            binding!!.itemList.visibility = View.GONE
        }

        behavior.apply {
            // skipCollapsed with STATE_EXPANDED opens the sheet fully and skips the collapsed
            // state when it is dragged down.
            disableShapeAnimations()
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bindJourneyDate(binding: ListScreenBinding, date: Any?) {
        // A null date clears the field, since null?.toString() yields null.
        binding.headerText.text = date?.toString()
    }

    private fun bindDepartureStation(binding: ListScreenBinding, station: BusStation?) {
        station?.let {
            binding.subtitleText.text = station.stationName
            // An empty name falls back to the search request's origin, then the default Dhaka
            // station, but only when searchBody is set; with no searchBody the field stays empty.
            if (station.stationName == "") {
                if (viewModel.searchBody != null) {
                    this.binding!!.subtitleText.text =
                        (viewModel.searchRequestTrigger.value?.fromStation?.stationName ?: TravelDefaults.getDhakaStation().stationName
                            )
                }
            }
        }

    }

    private fun bindArrivalStation(binding: ListScreenBinding, station: BusStation?) {
        station?.let {
            binding.footerText.text = station.stationName
            if (station.stationName == "") {
                if (viewModel.searchBody != null) {
                    this.binding!!.footerText.text =
                        (viewModel.searchRequestTrigger.value?.toStation?.stationName ?: TravelDefaults.getChittagongStation().stationName)
                }
            }
        } ?: if (viewModel.searchBody != null) {
            binding.footerText.text =
                (viewModel.searchRequestTrigger.value?.toStation?.stationName ?: "Select Station")
        } else {
            binding.footerText.text = "Select Station"
        }
    }

    private fun bindSearchRequest(busSearchRequest: BusSearchRequest?) {
        busSearchRequest?.let {
            // Applies only when the activity extra was present; a missing station name falls back
            // to the Dhaka or Chittagong default.
            if (busSearchBody != null) {
                binding!!.subtitleText.text = (it.fromStation?.stationName ?: TravelDefaults.getDhakaStation().stationName
                    )
                binding!!.footerText.text =
                    (it.toStation?.stationName ?: TravelDefaults.getChittagongStation().stationName
                        )
            }
        }

    }
}
