/*
 * Shows the results of a flight search as they arrive and lets the user sort them, reset filters,
 * reopen the search form or pick a flight. The first search answer comes through
 * searchAsyncFlightResult and sets the search id and filter body. Each later poll answer comes
 * through searchAsyncFlightByIdResult. Both go through handleNewFlightSearchResult, which merges
 * filter queries, appends flights and either schedules the next poll or finishes the search.
 * Appended flights flow from flightResultsLiveData into flightResultsB, whose observers fill the
 * adapter, the count and the footer prices, and this state lives in the shared view model.
 */
package com.cyrara.app.view.flight.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.ktx.logEvent
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.FlightSearchResponse
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SnackbarUtils
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.PriceFormatter
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.flight.FlightActivity
import com.cyrara.app.view.flight.FlightViewModel
import com.cyrara.app.view.flight.adapters.FlightResultListener
import com.cyrara.app.view.flight.adapters.FlightSearchResultAdapter
import com.cyrara.app.view.hotel.detail.adapter.StringListAdapter
import com.segment.analytics.Properties
import app.ui.binding.ListScreenBinding4
import com.cyrara.app.utils.DateFormats
import androidx.fragment.app.setFragmentResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import extensions.findNavControllerSafe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class FlightSearchResultFragment : BaseFragment(), FlightResultListener,
  View.OnClickListener, TwoFlagCallback {
  /**
   * Backing field for the view binding, set in onCreateView and cleared in onDestroyView. Code
   * that may run after the view is gone, such as the delayed progress hide or footer updates, goes
   * through _binding with safe calls, because binding throws once this is null.
   */
  private var _binding: ListScreenBinding4? = null
  internal val binding get() = _binding!!

  /**
   * Static accessor so other classes can reach this fragment's binding; it throws just as binding
   * does when called outside the view lifecycle.
   */
  companion object {
    @JvmStatic
    fun getBindingOf(fragment: FlightSearchResultFragment) = fragment.binding
  }
  /**
   * Shared with the host activity through Koin, so search state, results, the sort key and flags
   * such as modifySearchOpened outlive this fragment's view.
   */
  internal val viewModel: FlightViewModel by sharedStateViewModel()
  private val dialogHelper: DialogHelper by inject()
  private val args: FlightSearchResultFragmentArgs by navArgs()
  /**
   * Flight list adapter; taps on result cards come back through onFlightSelected because the
   * fragment is its listener.
   */
  private val adapter = FlightSearchResultAdapter(this)
  /**
   * Feeds the travel-document warning lines that showWarnings puts into secondRecyclerView.
   */
  private val warningAdapter = StringListAdapter()
  private lateinit var navController: NavController
  /**
   * Search body passed to the host activity in its intent under "flightSearchBody". When it is
   * non-null, the first search answer is republished through searchParamsStateLiveData and
   * onResponseSearchParams copies the request's legs into the displayed parameters.
   */
  private var searchParams: SearchParams? = null
  /**
   * Read before each list update: while false, the list is scrolled back to position 0 so new or
   * re-sorted results show from the top. This class only reads it.
   */
  internal var isUserScrolled = false

  /**
   * Dispatches every click registered in onViewCreated by view id; several ids share a branch so
   * the whole sort tab responds, not just its label.
   */
  override fun onClick(view: View) {
    val q = binding
    when (view.id) {
      q.valueText.id,
      q.valueTwo.id,
      q.dividerOne.id,
      q.dividerThree.id -> {
        // Setting the sort key drives onSortTypeChanged, which highlights the price tab; the view
        // model then reorders its list.
        viewModel.sortKeyLiveData.value = "total_price"
        viewModel.sortByTotalPrice()
        val sortType = "total_price"
        val list = viewModel.flightResultsLiveData.value
        // Shows the price of the list's first item rounded up, e.g. "3999.10" becomes 4000.0
        // before formatting; an empty list or an unparsable price gives 0.0.
        setFooterValue(sortType, Math.ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull()?.toDouble() ?: 0.0).toFloat().toString())

        val properties = Properties()  // Instantiate properties
          .putValue("productSubCategory", viewModel.searchParams?.getCategory())
          .putValue("productCategory", "Flight")  // Add productCategory
          .putValue("sortByType", "Cheapest")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackResultsSorted(properties)
      }

      q.labelFour.id,
      q.labelFive.id,
      q.dividerTwo.id,
      q.dividerFour.id -> {
        // Selecting flight time as the sort key highlights the duration tab through
        // onSortTypeChanged.
        viewModel.sortKeyLiveData.value = "total_flight_time"
        viewModel.sortByDuration()
        val sortType = "total_flight_time"
        val list = viewModel.flightResultsLiveData.value
        // The fastest tab's footer shows a price too: the first listed item's total price, rounded
        // up the same way.
        setFooterValue(sortType, Math.ceil(list?.firstOrNull()?.totalPrice?.toFloatOrNull()?.toDouble() ?: 0.0).toFloat().toString())

        val properties = Properties()  // Instantiate properties
          .putValue("productSubCategory", viewModel.searchParams?.getCategory())
          .putValue("productCategory", "Flight")  // Add productCategory
          .putValue("sortByType", "Fastest")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackResultsSorted(properties)
      }

      // Leaving the results stops the host activity's timer and cancels running search and poll
      // jobs. It also clears the search parameters and results so a later search starts from
      // nothing, then navigates back.
      q.closeButton.id -> {
        val flightActivity = activity as? FlightActivity
        flightActivity?.timer?.cancel()
        (activity as? FlightActivity)?.clearTimer()
        viewModel.cancelSearchJobs()
        viewModel.modifiedSearchParams.value = null
        viewModel.searchParamsLiveData.value = null
        viewModel.clearFlightResults()
        ViewUtils.navigateBack(navController, requireActivity())
      }

      // Opens the modify-search dialog. The destination check skips navigating when another
      // destination is already on top, e.g. after a quick double tap, where navigating with this
      // action would fail. modifySearchOpened lets onResume reopen the dialog when the user
      // returns.
      q.titleText.id -> {
        val searchDialogAction =
          ActionSearchResultToSearchDialog(false, viewModel.isMultiCity)
        if (findNavControllerSafe()?.currentDestination?.id == R.id.fragment_flight_search_result) {
          NavHostFragment.findNavController(this).navigate(searchDialogAction)
          viewModel.modifySearchOpened = true
        }
      }

      // The no-results action button reuses the modify-search path.
      q.actionButton.id -> {
        q.titleText.performClick()
      }

      // Opens the filter screen only while this fragment is the current destination.
      q.firstButton.id -> {
        val filterAction = ActionOnlyNavDirections(R.id.fragment_hotel_detail)
        if (findNavControllerSafe()?.currentDestination?.id == R.id.fragment_flight_search_result)
          NavHostFragment.findNavController(this).navigate(filterAction)
      }

      // Resets all filters, and notifyObserver re-emits the sort key so the tab highlight is
      // redrawn. flightResultsB is emptied at once and the full list is then posted, so observers
      // see the restored list on a later main-loop pass. That list is the flightResults snapshot,
      // or flightResultsLiveData when the snapshot is empty, whose value must then be non-null.
      q.secondButton.id -> {
        ViewUtils.notifyObserver(viewModel.sortKeyLiveData)
        viewModel.clearFilters()
        viewModel.flightResultsB.value = arrayListOf()
        clearNoResultsState(false)
        viewModel.flightResultsB.postValue(viewModel.flightResults.ifEmpty { viewModel.flightResultsLiveData.value!! })
        // A fresh filter body holding only the search id drops every filter choice.
        viewModel.filterBodyLiveData
          .postValue(FlightFilterBody(search = viewModel.searchId))
        _binding?.firstButton?.visibility = View.VISIBLE
        val properties = Properties()
          .putValue("productSubCategory", viewModel.searchParams?.getCategory())
          .putValue("productCategory", "Flight")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackFilterReset(properties)
      }

      // Toggles the warning list and switches the label between the collapsed and expanded texts.
      q.labelNine.id -> {
        val isVisible = q.secondRecyclerView.visibility == View.VISIBLE
        if (isVisible) {
          q.secondRecyclerView.visibility = View.GONE
          q.labelNine.text = getString(R.string.show_collapsed_warning)
        } else {
          q.secondRecyclerView.visibility = View.VISIBLE
          q.labelNine.text = getString(R.string.show_expanded_warning)
        }
      }

      // The route and date labels in the summary bar reuse the modify-search path.
      q.labelTen.id, q.labelEleven.id -> {
        q.titleText.performClick()
      }
    }
  }

  /**
   * Inflates the binding and keeps it until onDestroyView.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ListScreenBinding4.inflate(inflater, container).let {
    _binding = it
    binding.root
  }

  /**
   * Search and poll jobs are cancelled only when the fragment itself is destroyed, not when only
   * its view goes, so a search keeps running while another destination is on top.
   */
  override fun onDestroy() {
    super.onDestroy()
    viewModel.cancelSearchJobs()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the views; afterwards only the _binding safe calls may touch them.
    _binding = null
  }

  /**
   * Runs each time the screen returns to the foreground. It refreshes the warnings from the
   * current parameters and shows placeholders while there is no first search answer. It also
   * reopens the modify-search dialog if it was left open and sets the filter button.
   */
  override fun onResume() {
    super.onResume()

    viewModel.searchParams?.let {
      val isInternational = !it.isDomestic()
      // International searches carry the travel-document advisory.
      val hasTravelAdvisory = isInternational
      // Only the first leg's destination country picks the India or UAE variant; a null country
      // never matches.
      val isDestinationIndia =
        it.trips?.firstOrNull()?.destinationDetails?.country.equals("india", ignoreCase = true)
      val isDestinationUae =
        it.trips?.firstOrNull()?.destinationDetails?.country.equals("united arab emirates", ignoreCase = true)

      showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
    }
    // No answer to the first search yet, so placeholders stand where the list will be.
    if (viewModel.searchAsyncFlightResult.value == null) {
      binding.shimmerLayout.startShimmer()
      showLoadingPlaceholders(this)
    }

    // modifySearchOpened stays true until a flight is selected, so coming back while it is set
    // opens the search dialog again. The label check keeps it from firing when another destination
    // is current.
    if (viewModel.modifySearchOpened) {
      val destination = NavHostFragment.findNavController(this).currentDestination
      if (destination?.label == "fragment_flight_search_result") {
        binding.titleText.performClick()
      }
    }

    // While modified parameters are pending, the filter button stays hidden and the value is set
    // again so its observers run once more. Otherwise the button shows when either the live list
    // or the saved snapshot has at least one flight.
    viewModel.modifiedSearchParams.value?.let {
      binding.firstButton.visibility = View.GONE
      viewModel.modifiedSearchParams.value = it
    } ?: run {
      binding.firstButton.visibility =
        if ((viewModel.flightResultsLiveData.value?.size ?: viewModel.flightResults.size) > 0)
          View.VISIBLE else View.GONE
    }
  }

  /**
   * Wires the screen: back handling, the intent's search body, click listeners, the list adapter
   * and the observers that drive the search.
   */
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    navController = NavHostFragment.findNavController(this)
    ViewUtils.setStatusBarColor(requireActivity(), R.color.gray)

    // Tied to viewLifecycleOwner so the back callback is removed with the view and is not added
    // twice when the view is recreated.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      SearchResultBackCallback(this)
    )
    // Read from the host activity's intent; stays null when the extra is missing or of another
    // type.
    searchParams =
      (activity as? FlightActivity)?.intent?.extras?.get("flightSearchBody") as? SearchParams

    viewModel.searchParamsStateLiveData
      .observe(viewLifecycleOwner) { onResponseSearchParams(it) }

    // Records this screen as the current one in the view model.
    viewModel.saveCurrentFragment("FlightSearchResultFragment")
    binding.apply {
      valueTwo.setOnClickListener(this@FlightSearchResultFragment)
      valueText.setOnClickListener(this@FlightSearchResultFragment)
      dividerOne.setOnClickListener(this@FlightSearchResultFragment)
      dividerThree.setOnClickListener(this@FlightSearchResultFragment)
      labelFour.setOnClickListener(this@FlightSearchResultFragment)
      labelFive.setOnClickListener(this@FlightSearchResultFragment)
      dividerTwo.setOnClickListener(this@FlightSearchResultFragment)
      dividerFour.setOnClickListener(this@FlightSearchResultFragment)
      labelNine.setOnClickListener(this@FlightSearchResultFragment)
      closeButton.setOnClickListener(this@FlightSearchResultFragment)
      titleText.setOnClickListener(this@FlightSearchResultFragment)
      firstButton.setOnClickListener(this@FlightSearchResultFragment)
      secondButton.setOnClickListener(this@FlightSearchResultFragment)
      actionButton.setOnClickListener(this@FlightSearchResultFragment)
      labelTen.setOnClickListener(this@FlightSearchResultFragment)
      labelEleven.setOnClickListener(this@FlightSearchResultFragment)

      // The scroll listener gets the fragment itself.
      recyclerView.addOnScrollListener(FlightSearchScrollListener(this@FlightSearchResultFragment))
    }
    // The result count header stays hidden until the first results arrive.
    hideResultHeader()

    binding.recyclerView.let {
      // The adapter is given the list view before being attached to it.
      adapter.setRecyclerView(it)
      it.adapter = adapter
    }
    // Observing the search starts it; the polls follow through searchAsyncFlightByIdResult.
    viewModel.searchAsyncFlightResult
      .observe(viewLifecycleOwner) { onFlightSearchState(it) }
    viewModel.searchAsyncFlightByIdResult
      .observe(viewLifecycleOwner) { onFlightPollState(it) }

    // Keeps the count label in step with the displayed list, e.g. 12 items show "12 Flights"; a
    // null list shows 0.
    viewModel.flightResultsB
      .observe(viewLifecycleOwner) { binding.labelSix.text = "${it?.size ?: 0} Flights" }
    viewModel.sortKeyLiveData
      .observe(viewLifecycleOwner) { onSortTypeChanged(it) }
    // Each change to flightResultsLiveData is forwarded into flightResultsB by onFlightsLoaded.
    viewModel.flightResultsLiveData
      .observe(viewLifecycleOwner) { onFlightsLoaded(it) }
    // A null value, as set when the screen is closed, leaves the summary as it is.
    viewModel.searchParamsLiveData
      .observe(viewLifecycleOwner) { params ->
        if (params != null) {
          updateSearchSummary(params)
        }
      }
    viewModel.flightResultsB
      .observe(viewLifecycleOwner) { onSortedResults(it) }

    // The filter screen reports a reset through this fragment result, which runs the same code as
    // tapping the reset button.
    setFragmentResultListener("resetFilter") { _, bundle ->
      val isFlightFilterReset = bundle.getBoolean("reset_filter_key")
      if (isFlightFilterReset) {
        binding.secondButton.performClick()
      }
    }
  }

  /**
   * Answer from the login-or-guest dialog that handleErrorMessage opens on a 401.
   */
  override fun onResult(
    isLogIn: Boolean,
    isGuest: Boolean,
  ) {
    // Login opens the auth screen and pops back to the checkout destination, keeping that
    // destination on the stack because inclusive is false.
    if (isLogIn) {
      startActivity(Intent(requireActivity(), AuthActivity::class.java))
      findNavControllerSafe()?.popBackStack(R.id.flightCheckoutFragment, false)
    } else if (isGuest) {
      // Searching as a guest drops the stored session and re-posts the same parameters so their
      // observers run again.
      PrefManager.clearSession()
      viewModel.searchParamsLiveData.postValue(viewModel.searchParamsLiveData.value)
    }
  }

  /**
   * Handles a tap on a result card: it stops searching, logs the choice and then opens the detail
   * screen.
   */
  override fun onFlightSelected(item: FlightResultsItem?) {
    viewModel.modifySearchOpened = false
    // Polling stops before the empty check, so a tap with no listed results still ends the search
    // and clears modifySearchOpened without navigating.
    viewModel.cancelSearchJobs()
    if (viewModel.flightResultsLiveData.value.isNullOrEmpty()) return
    // The whole item's string form is sent as one analytics parameter.
    val value = item.toString()
    AnalyticsTracker.getFirebaseAnalytics()?.logEvent("flight_select_event") {
      param("selected_flight_data", value)
      param("region", PrefManager.getRegion().regionString)
      param("currency", PrefManager.getCurrency())
    }
    // Route, passenger and date fields come from viewModel.searchParams, which is set when the
    // first search answer arrives; only dateDiff falls back to searchParamsLiveData when it is
    // null. returnDate is the last leg's date for a "Round Trip" item and an empty string
    // otherwise.
    val properties = Properties()
      .putValue("productCategory", "Flight")
      .putValue("baseFare", item?.totalBasePrice)
      .putValue("tax", item?.totalTaxes)
      .putValue("numberOfStops", item?.totalOptionAmount)
      .putValue("journeyDuration", item?.totalFlightTime)
      .putValue("flightType", item?.tripType)
      .putValue("flightClass", viewModel.searchParams?.cabinClass)
      .putValue("departureDate", (viewModel.searchParams)?.trips?.firstOrNull()?.preferredTime)
      .putValue("departureCity", viewModel.searchParams?.trips?.firstOrNull()?.originDetails?.city)
      .putValue("departureAirport", viewModel.searchParams?.trips?.firstOrNull()?.origin)
      .putValue("dateDiff", E_2.f(E_2.r(), (viewModel.searchParams ?: viewModel.searchParamsLiveData.value)?.trips?.firstOrNull()?.preferredTime))
      .putValue("searchId", viewModel.searchId)
      .putValue("arrivalCity", viewModel.searchParams?.trips?.firstOrNull()?.destinationDetails?.city)
      .putValue("arrivalAirport", viewModel.searchParams?.trips?.firstOrNull()?.destination)
      .putValue("returnDate", if (item?.tripType == "Round Trip")
        viewModel.searchParams?.trips?.last()?.preferredTime
      else "")
      .putValue("numberOfAdults", viewModel.searchParams?.adult)
      .putValue("numberOfChildren", viewModel.searchParams?.child)
      .putValue("numberOfInfants", viewModel.searchParams?.infant)
      .putValue("productSubCategory", viewModel.searchParams?.getCategory())
      .putValue("carrierName", item?.platingCarriers)

    AnalyticsTracker.trackListingCardSelected(properties)
    // A null item is logged but not opened.
    if (item != null) {
      val detailAction = ActionFlightSearchResultFragmentToFlightResultDetailFragment(item)
      if (findNavControllerSafe()?.currentDestination?.id == R.id.fragment_flight_search_result) {
        findNavControllerSafe()?.navigate(detailAction)
      }
    }
  }

  /**
   * Handles the state of the first search request. While it runs, placeholders replace the list,
   * and the header, no-results and warning views are hidden.
   */
  private fun onFlightSearchState(state: DataState?) {
    if (state == null) return
    if (state.isInProgress) {
      with(binding) {
        shimmerLayout.startShimmer()
        showLoadingPlaceholders(this@FlightSearchResultFragment)
        hideResultHeader()
        hideNoResultViews()
        contentLayout.visibility = View.GONE
      }
    } else {
      val error = state.error
      // A failure stops the loading views and shows the no-results views without the reset button.
      // consume hands out the message only once, so a redelivered state does not show the snackbar
      // again.
      if (error != null) {
        _binding?.progressIndicator?.hide()
        hideShimmer()
        stopShimmerAnimation()
        showNoResults(false)
        error.consume()?.let { handleErrorMessage(it) }
      }
      val data = state.data
      if (data != null && !data.isConsumed) {
        // consume marks the content consumed, so the same result is not processed
        // twice. The payload must be a FlightSearchResult.
        val result = (data.consume() as FlightSearchResponse).flightSearchResult ?: return
        // Only when the screen was started with an intent search body do the answer's parameters
        // go through searchParamsStateLiveData to onResponseSearchParams.
        if (searchParams != null) {
          viewModel.searchParamsStateLiveData.postValue(result.searchParams)
        }
        // The answer's parameters replace the view model's, and filters left over from an earlier
        // search are cleared.
        viewModel.searchParams = result.searchParams
        viewModel.clearFilters()
        val resultKey = result.id
        // Without an id nothing can be polled, so the search ends with the no-results views.
        if (resultKey == null) {
          _binding?.progressIndicator?.hide()
          hideShimmer()
          stopShimmerAnimation()
          showNoResults(false)
        } else {
          // The result's id is the search id the polls and filters ask by.
          viewModel.searchId = resultKey
          // The filter body is reset to hold only the new search id.
          viewModel.filterBodyLiveData
            .postValue(FlightFilterBody(search = viewModel.searchId))
          handleNewFlightSearchResult(result)
          // Comparing with false makes missing parameters count as domestic, so they show no
          // warnings.
          val isInternational = result.searchParams?.isDomestic() == false
          val hasTravelAdvisory = isInternational
          val isDestinationIndia = result.searchParams?.trips?.firstOrNull()?.destinationDetails?.country
            .equals("india", ignoreCase = true)
          val isDestinationUae = result.searchParams?.trips?.firstOrNull()?.destinationDetails?.country
            .equals("United Arab Emirates", ignoreCase = true)
          showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
        }
      }
    }
  }

  /**
   * Handles the state of each poll by search id. While a poll runs, placeholders show only when
   * the displayed list exists and is empty, so flights already on screen stay visible during later
   * polls.
   */
  private fun onFlightPollState(state: DataState?) {
    if (state == null) return
    if (state.isInProgress) {
      with(binding) {
        val results = viewModel.flightResultsB.value
        if (results != null && results.size <= 0) {
          shimmerLayout.startShimmer()
          showLoadingPlaceholders(this@FlightSearchResultFragment)
          hideResultHeader()
          hideNoResultViews()
          contentLayout.visibility = View.GONE
        }
      }
    } else {
      val error = state.error
      // A failed poll ends loading and shows what has been collected so far: the header and filter
      // button when at least one flight exists, and the no-results views otherwise. Nothing
      // changes when flightResultsB has no value yet.
      if (error != null) {
        val results = viewModel.flightResultsB.value
        if (results != null) {
          _binding?.progressIndicator?.hide()
          hideShimmer()
          stopShimmerAnimation()
          if (results.size > 0) {
            showResultHeader()
            clearNoResultsState(false)
            _binding?.firstButton?.visibility = View.VISIBLE
          } else {
            hideResultHeader()
            showNoResults(false)
          }
          if (!isUserScrolled) {
            binding.recyclerView.scrollToPosition(0)
          }
        }
        error.consume()?.let { handleErrorMessage(it) }
      }
      val data = state.data
      if (data != null && !data.isConsumed) {
        val result = (data.consume() as FlightSearchResponse).flightSearchResult ?: return
        // The progress bar splits 90 points over the expected steps using integer division. For
        // example, 6 expected steps give 15 per step and 7 give 12, while zero or missing gives
        // 90. handleNewFlightSearchResult adds a base of 10, so 3 of 6 steps shows 55.
        viewModel.progressStep = 90 / (if ((result.expectedProgress ?: 0) > 0) result.expectedProgress ?: 0 else 1)
        handleNewFlightSearchResult(result)
        val isInternational = result.searchParams?.isDomestic() == false
        val hasTravelAdvisory = isInternational
        val isDestinationIndia = result.searchParams?.trips?.firstOrNull()?.destinationDetails?.country
          .equals("india", ignoreCase = true)
        val isDestinationUae = result.searchParams?.trips?.firstOrNull()?.destinationDetails?.country
          .equals("United Arab Emirates", ignoreCase = true)
        showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
      }
    }
  }

  /**
   * A message containing "401" anywhere, e.g. "HTTP 401", opens the login-or-guest dialog with
   * this fragment as the callback. Other messages that parse as a whole number, e.g. "500", are
   * mapped through getErrorMessage. Text such as "timeout" fails toInt and is shown unchanged.
   */
  private fun handleErrorMessage(error: String) {
    var message = error
    if (message.contains("401", ignoreCase = false)) {
      dialogHelper.showAlertDialog(
        getString(R.string.app_name),
        getString(R.string.login_or_search_as_guest),
        requireActivity(),
        false,
        this,
        "Login",
        "Search as Guest",
        true,
      )
    } else {
      try {
        message = dialogHelper.getErrorMessage(message.toInt())
      } catch (e: Exception) {
        // Not a numeric error code, show the message as it is
      }
      SnackbarUtils.showSnackbar(requireContext(), message)
    }
  }

  /**
   * Applies the first search answer's parameters, but only when the screen was started with an
   * intent search body. The response's first leg fills the origin and destination airports.
   */
  private fun onResponseSearchParams(params: SearchParams?) {
    if (params == null) return
    val trips = params.trips
    val requestParams = searchParams
    if (requestParams != null) {
      viewModel.airportLiveData.postValue(
        Airport(
          trips?.firstOrNull()?.originDetails?.country,
          trips?.firstOrNull()?.originDetails?.city,
          trips?.firstOrNull()?.originDetails?.name,
          trips?.firstOrNull()?.originDetails?.ietaCode,
        )
      )
      viewModel.destinationAirportLiveData.postValue(
        Airport(
          trips?.firstOrNull()?.destinationDetails?.country,
          trips?.firstOrNull()?.destinationDetails?.city,
          trips?.firstOrNull()?.destinationDetails?.name,
          trips?.firstOrNull()?.destinationDetails?.ietaCode,
        )
      )
      // Each request leg overwrites the matching leg of the displayed parameters in place, by
      // index, so the displayed value needs at least as many legs as the request. Passengers and
      // cabin come from the response instead. Changing fields in place notifies no observer, so
      // the summary is redrawn explicitly at the end.
      requestParams.trips?.let { requestTrips ->
        requestTrips.forEachIndexed { index, trip ->
          viewModel.searchParamsLiveData.value?.trips?.get(index)?.destination = trip.destination
          viewModel.searchParamsLiveData.value?.trips?.get(index)?.origin = trip.origin
          viewModel.searchParamsLiveData.value?.trips?.get(index)?.preferredTime = trip.preferredTime
          viewModel.searchParamsLiveData.value?.trips?.get(index)?.originDetails = trip.originDetails
          viewModel.searchParamsLiveData.value?.trips?.get(index)?.destinationDetails = trip.destinationDetails
        }
        viewModel.searchParamsLiveData.value?.adult = params.adult
        viewModel.searchParamsLiveData.value?.child = params.child
        viewModel.searchParamsLiveData.value?.infant = params.infant
        viewModel.searchParamsLiveData.value?.cabinClass = params.cabinClass
        viewModel.searchParamsLiveData.value?.let { updateSearchSummary(it) }
      }
    }
  }

  /**
   * Highlights the tab for the current sort key: dividerOne for price, dividerTwo for flight time,
   * and neither for any other key. A null key leaves the tabs as they are.
   */
  private fun onSortTypeChanged(sortType: String?) {
    if (sortType != null) {
      with(binding) {
        when (sortType) {
          "total_price" -> {
            ViewUtils.setBackgroundDrawable(dividerOne, R.drawable.chip_selected_bg)
            ViewUtils.setBackgroundDrawable(dividerTwo, R.drawable.sort_tab_unselected_bg)
          }
          "total_flight_time" -> {
            ViewUtils.setBackgroundDrawable(dividerOne, R.drawable.sort_tab_unselected_bg)
            ViewUtils.setBackgroundDrawable(dividerTwo, R.drawable.chip_selected_bg)
          }
          else -> {
            ViewUtils.setBackgroundDrawable(dividerOne, R.drawable.sort_tab_unselected_bg)
            ViewUtils.setBackgroundDrawable(dividerTwo, R.drawable.sort_tab_unselected_bg)
          }
        }
      }
    }
  }

  /**
   * Draws each new value of flightResultsB. A non-empty list shows the footer, list and header and
   * stops the shimmer. An empty one hides the footer, list and filter button, and leaves the
   * no-results views to the other paths.
   */
  private fun onSortedResults(list: ArrayList<FlightResultsItem>?) {
    if (list != null) {
      AnimationUtils.loadAnimation(requireContext(), R.anim.flight_results_sorted)
      if (list.isNotEmpty()) {
        ViewUtils.show(binding.footerLayout)
        ViewUtils.show(binding.recyclerView)
        showResultHeader()
        hideShimmer()
        stopShimmerAnimation()
      } else {
        ViewUtils.hide(binding.footerLayout)
        ViewUtils.hide(binding.recyclerView)
        ViewUtils.hide(binding.firstButton)
      }
      // The enter animation plays only when the adapter is still empty, i.e. for the first batch;
      // later lists replace the items without it.
      if (adapter.itemCount > 0) {
        submitResults(list)
      } else {
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.flight_results_enter)
        binding.recyclerView.startAnimation(animation)
        submitResults(list)
        Log.d("onAnimationEnd", "onAnimationStart: ")
      }
    }
    // Runs even when the list is null.
    if (!isUserScrolled) {
      binding.recyclerView.scrollToPosition(0)
    }
    // Cheapest footer: the lowest parsable price in the list, rounded up, e.g. "4520.30" and
    // "3999.10" give 4000.0. Unparsable prices are skipped, and an empty or null list gives 0.
    val cheapestPrice = viewModel.flightResultsB.value
      ?.mapNotNull { it.totalPrice?.toFloatOrNull() }
      ?.minOrNull() ?: 0f
    setFooterValue("total_price", ceil(cheapestPrice).toString())
    // The fastest flight is the one with the shortest total flight time
    val fastestPrice = viewModel.flightResultsB.value
      ?.minByOrNull { it.totalFlightTime ?: 0 }
      ?.totalPrice?.toFloatOrNull() ?: 0f
    // A null flight time counts as 0, so such an item wins. Between times of 180 and 150, the
    // price of the 150 item is shown, rounded up.
    setFooterValue("total_flight_time", ceil(fastestPrice).toString())
  }

  /**
   * An empty list shows the no-results views with the reset button visible, then the list goes on
   * to flightResultsB either way.
   */
  private fun onFlightsLoaded(flights: ArrayList<FlightResultsItem>?) {
    if (flights != null) {
      if (flights.isEmpty()) {
        showNoResults(true)
      }
      // postValue delivers on a later main-loop pass; if it is posted twice before then, only the
      // last list arrives.
      viewModel.flightResultsB.postValue(flights)
    }
  }

  /**
   * The adapter receives the traveller count and whether the list is sorted by price, read from
   * the current sort key.
   */
  private fun submitResults(list: ArrayList<FlightResultsItem>) {
    val isPriceSort = viewModel.sortKeyLiveData.value == "total_price"
    adapter.postFlightResult(list, viewModel.getTravelerCount(), isPriceSort)
  }

  /**
   * Folds one search or poll answer into the shared state, then either schedules the next poll or
   * finishes the search.
   */
  private fun handleNewFlightSearchResult(result: FlightSearchResult) {
    result.flightFilterParams?.let { viewModel.filterParams.postValue(it) }
    // With Map plus, a shared key keeps the value already held in the view model over the new
    // answer's. Keys from this answer come first and previously held keys follow, in LinkedHashMap
    // order. With no held queries, the answer's queries are posted as they are.
    result.filterQueries?.let { queries ->
      viewModel.filterQueries.value?.let { value ->
        queries.setStoppages(LinkedHashMap(queries.stoppages + value.stoppages))
        queries.setArrivalTime(LinkedHashMap(queries.arrivalTime + value.arrivalTime))
        queries.setDepartureTime(LinkedHashMap(queries.departureTime + value.departureTime))
        queries.setLayoverAirport(LinkedHashMap(queries.layoverAirport + value.layoverAirport))
        queries.setAirlines(LinkedHashMap(queries.airlines + value.airlines))
        queries.setAircraft(LinkedHashMap(queries.aircraft + value.aircraft))
        queries.setLayoverTime(LinkedHashMap(queries.layoverTime + value.layoverTime))
      }
      viewModel.filterQueries.postValue(queries)
    }
    val flightResults = result.flightResults
    if (flightResults != null && flightResults.isNotEmpty()) {
      val shownResults = viewModel.flightResultsLiveData.value
      // The timer of 2,400,000 ms, i.e. 40 minutes, starts when a non-empty batch arrives while
      // the shown list is still empty; a null shown list does not start it.
      if (shownResults != null && shownResults.isEmpty()) {
        (activity as? FlightActivity)?.startTimer(2400000L)
      }
      showResultHeader()
      hideNoResultViews()
      clearNoResultsState(false)
      // Appends, so each poll's flights add to those already collected.
      viewModel.addFlightResults(flightResults)
    }
    // Without a server time or time-to-live the method stops here: no further poll is scheduled
    // and no completion is logged.
    val currentTime = result.serverNow ?: return
    val expiryTime = result.searchTtl ?: return
    val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSZZZZZ", Locale.ENGLISH).parse(currentTime)
    val expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSZZZZZ", Locale.ENGLISH).parse(expiryTime)
    // A missing status counts as still running.
    val status = result.status ?: "PENDING"
    // Keep polling while the search is still running and has not expired
    if (!status.equals("DONE", ignoreCase = true) && !status.equals("FAILED", ignoreCase = true)) {
      val completedCount = result.progress ?: 0
      // A missing or zero expected progress is treated as one step, so progress 0 keeps polling
      // and progress 1 ends it.
      val totalCount = if (result.expectedProgress == 0) 1 else result.expectedProgress ?: 1
      if (completedCount < totalCount) {
        // Polling continues only while the server's current time is not after the search's
        // time-to-live.
        if (currentDate?.compareTo(expiryDate)!! <= 0) {
          // Snapshot of the displayed list, which a filter reset restores.
          viewModel.flightResults = viewModel.flightResultsB.value ?: arrayListOf()
          // Base of 10 plus the step size set by the last poll answer times the completed steps.
          val progress = (viewModel.progressStep * (result.progress ?: 0)).toInt() + 10
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _binding?.progressIndicator?.setProgress(progress, true)
          } else {
            _binding?.progressIndicator?.progress = progress
          }
          // Progress above 10 means at least one step has counted, so the bar appears only then.
          if (progress > 10) {
            _binding?.progressIndicator?.visibility = View.VISIBLE
            _binding?.progressIndicator?.show()
          }
          // A batch of 50 or more flights triggers the next poll at once, while smaller batches or
          // none wait 2 seconds. Either way nothing runs once the fragment is detached, and the
          // answer's search parameters must be non-null here.
          result.flightResults?.let { list ->
            if (list.size >= 50) {
              runWhenAttached { result.searchParams?.let { viewModel.setSearchParamsForReturn(it) } }
            } else {
              recallGetApiAfter2secs(result.searchParams!!)
            }
          } ?: recallGetApiAfter2secs(result.searchParams!!)
          // Returning skips the completion logging and the final UI below.
          return
        }
      }
    }
    // Reached when the search is done or failed, has all expected progress, or has expired.
    // Missing airports are logged as empty strings.
    val origin = viewModel.airportLiveData.value?.iataCode ?: ""
    val destination = viewModel.destinationAirportLiveData.value?.iataCode ?: ""
    val date = viewModel.datePickerLiveData.value?.dates.toString()
    AnalyticsTracker.getFirebaseAnalytics()?.logEvent("flight_search_complete_event") {
      param("origin", origin)
      param("destination", destination)
      param("date", date)
    }
    val properties = Properties()
      .putValue("productCategory", "Flight")
      .putValue("productSubCategory", viewModel.searchParams?.getCategory())
      .putValue("flightType", viewModel.searchParams?.tripType)
      .putValue("flightClass", viewModel.searchParams?.cabinClass)
      .putValue("departureDate", (viewModel.searchParams)?.trips?.firstOrNull()?.preferredTime)
      .putValue("departureCity", viewModel.searchParams?.trips?.firstOrNull()?.originDetails?.city)
      .putValue("dateDiff", E_2.f(E_2.r(), (viewModel.searchParams ?: viewModel.searchParamsLiveData.value)?.trips?.firstOrNull()?.preferredTime))
      .putValue("departureAirport", viewModel.searchParams?.trips?.firstOrNull()?.origin)
      .putValue("arrivalCity", viewModel.searchParams?.trips?.firstOrNull()?.destinationDetails?.city)
      .putValue("arrivalAirport", viewModel.searchParams?.trips?.firstOrNull()?.destination)
      .putValue("searchId", viewModel.searchId)
      .putValue("returnDate", if (viewModel.searchParams?.tripType == "Round Trip")
        viewModel.searchParams?.trips?.last()?.preferredTime
      else "")
      .putValue("numberOfAdults", viewModel.searchParams?.adult)
      .putValue("numberOfChildren", viewModel.searchParams?.child)
      .putValue("childAge", viewModel.searchParams?.childAge)
      .putValue("numberOfInfants", viewModel.searchParams?.infant)
      .putValue("journeyDate", (viewModel.searchParams)?.trips?.firstOrNull()?.preferredTime)
      .putValue("numberOfResults", viewModel.flightResultsLiveData.value?.size)
    AnalyticsTracker.trackSearchCompleted(properties)
    // Final UI: when at least one flight was collected, the list becomes the snapshot for filter
    // reset; otherwise the no-results views show. The bar jumps to 100 and hides one second later,
    // and a null list skips all of this.
    val allResults = viewModel.flightResultsB.value
    if (allResults != null) {
      if (allResults.size > 0) {
        viewModel.flightResults = allResults
        showResultHeader()
        clearNoResultsState(false)
        _binding?.firstButton?.visibility = View.VISIBLE
      } else {
        hideShimmer()
        stopShimmerAnimation()
        hideResultHeader()
        showNoResults(false)
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        _binding?.progressIndicator?.setProgress(100, true)
      } else {
        _binding?.progressIndicator?.progress = 100
      }
      // The delayed hide goes through _binding, so it does nothing if the view is gone by then.
      CoroutineScope(Dispatchers.Main).launch {
        delay(1000L)
        _binding?.progressIndicator?.hide()
      }
    }
  }

  /**
   * Schedules the next poll 2000 ms later on the main thread. The posted task is not cancelled
   * with the fragment, and runWhenAttached drops it if the fragment is no longer added.
   */
  private fun recallGetApiAfter2secs(searchParams: SearchParams) {
    Handler(Looper.getMainLooper()).postDelayed({
      runWhenAttached { viewModel.setSearchParamsForReturn(searchParams) }
    }, 2000L)
  }

  /**
   * Fills the summary bar with the trip type, traveller count, route and travel dates. Null legs
   * return at once, and an empty leg list changes no label.
   */
  private fun updateSearchSummary(params: SearchParams) {
    with(binding) {
      val trips = params.trips ?: return
      // City names are preferred, with airport codes used when a city is missing; the route shows
      // only the first leg's ends, even for multi-leg trips.
      val route = "${trips.firstOrNull()?.originDetails?.city ?: trips.firstOrNull()?.origin}  to " +
        "${trips.firstOrNull()?.destinationDetails?.city ?: trips.firstOrNull()?.destination}"
      // Adults, children and infants must all be set; e.g. 2, 1 and 0 show 3.
      val travellerCount = params.adult!! + params.child!! + params.infant!!
      if (trips.isNotEmpty()) {
        var tripType = "One Way"
        val travelDate: String
        when (trips.size) {
          1 -> {
            val departureDate = trips.firstOrNull()?.preferredTime
            // A one-leg date given as year-month-day is shown as day, short month name and
            // two-digit year.
            travelDate = if (departureDate != null) {
              val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
              val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
              val date = inputFormat.parse(departureDate) as Date
              outputFormat.format(date)
            } else {
              departureDate.toString()
            }
            // For a multi-city search with a single leg, the shared airport and date pickers are
            // reset from the first multi-city entry and the pending trip type becomes "One Way".
            if (params.tripType == "Multi City" && viewModel.isMultiCity) {
              viewModel.airportLiveData.postValue(viewModel.multiCityLiveData.value?.firstOrNull()?.fromCity)
              viewModel.destinationAirportLiveData.postValue(viewModel.multiCityLiveData.value?.firstOrNull()?.toCity)
              val datePickerParams = viewModel.datePickerLiveData.value
              datePickerParams?.dates?.startDate = viewModel.multiCityLiveData.value?.firstOrNull()?.date
              viewModel.datePickerLiveData.postValue(datePickerParams)
              viewModel.pendingTripType = "One Way"
            }
          }
          2 -> {
            // Two legs that return to the origin are shown as a round trip
            tripType = if (trips.firstOrNull()?.origin == trips.last().destination) {
              // The return must also start where the first leg ended: A to B then B to A
              // qualifies, while A to B then C to A is labelled "Multi City".
              if (trips.firstOrNull()?.destination == trips.last().origin) {
                // A multi-city search that forms a round trip resets the pickers from the first
                // two multi-city entries and sets the pending type "Round Trip"; multiCityLiveData
                // then needs a second entry.
                if (params.tripType == "Multi City" && viewModel.isMultiCity) {
                  viewModel.airportLiveData.postValue(viewModel.multiCityLiveData.value?.firstOrNull()?.fromCity)
                  viewModel.destinationAirportLiveData.postValue(viewModel.multiCityLiveData.value?.firstOrNull()?.toCity)
                  val datePickerParams = viewModel.datePickerLiveData.value
                  datePickerParams?.dates?.startDate = viewModel.multiCityLiveData.value?.firstOrNull()?.date
                  datePickerParams?.dates?.endDate = viewModel.multiCityLiveData.value?.get(1)?.date
                  viewModel.datePickerLiveData.postValue(datePickerParams)
                  viewModel.pendingTripType = "Round Trip"
                }
                "Round Way"
              } else {
                "Multi City"
              }
            } else {
              "Multi City"
            }
            // Date range from the first leg's date to the last leg's.
            travelDate = "${E_2.h(trips.firstOrNull()?.preferredTime)} to ${E_2.h(trips.last().preferredTime)}"
          }
          else -> {
            travelDate = "${E_2.h(trips.firstOrNull()?.preferredTime)} to ${E_2.h(trips.last().preferredTime)}"
            tripType = "Multi City"
          }
        }
        labelSeven.text = tripType
        labelEight.text = travellerCount.toString()
        labelTen.text = route
        labelEleven.text = travelDate
      }
    }
  }

  /**
   * Hides the result count header.
   */
  private fun hideResultHeader() {
    ViewUtils.setVisibility(listOf(binding.labelThree, binding.labelSix), View.GONE)
  }

  /**
   * Hides every no-results view; with showClearFilter true the reset button comes back. Every
   * caller here passes false.
   */
  private fun clearNoResultsState(showClearFilter: Boolean) {
    hideNoResultViews()
    if (showClearFilter) {
      ViewUtils.show(binding.secondButton)
    }
  }

  /**
   * Hides the image, message, modify-search button and reset button together.
   */
  private fun hideNoResultViews() {
    with(binding) {
      ViewUtils.setVisibility(
        listOf(imageView, labelTwo, actionButton, secondButton),
        View.GONE
      )
    }
  }

  /**
   * Hides the placeholder container; the animation is stopped separately by stopShimmerAnimation.
   */
  private fun hideShimmer() {
    ViewUtils.hide(binding.shimmerLayout)
  }

  /**
   * Shows the result count header.
   */
  private fun showResultHeader() {
    ViewUtils.setVisibility(listOf(binding.labelThree, binding.labelSix), View.VISIBLE)
  }

  /**
   * Shows all no-results views, then hides the filter button and sets the reset button by the
   * flag. The order matters because the first step also makes the reset button visible.
   */
  private fun showNoResults(showClearFilter: Boolean) {
    with(binding) {
      ViewUtils.setVisibility(
        listOf(imageView, labelTwo, actionButton, secondButton),
        View.VISIBLE
      )
    }
    ViewUtils.hide(binding.firstButton)
    if (showClearFilter) {
      ViewUtils.show(binding.secondButton)
    } else {
      ViewUtils.hide(binding.secondButton)
    }
  }

  /**
   * Makes the six placeholder rows and their container visible; the animation itself is started
   * separately with startShimmer.
   */
  private fun showLoadingPlaceholders(fragment: FlightSearchResultFragment) {
    with(fragment.binding) {
      ViewUtils.setVisibility(
        listOf(
          itemOne.root,
          itemTwo.root,
          itemThree.root,
          itemFour.root,
          itemFive.root,
          itemSix.root,
        ),
        View.VISIBLE
      )
      shimmerLayout.visibility = View.VISIBLE
    }
  }

  /**
   * Stops the placeholder animation without hiding it.
   */
  private fun stopShimmerAnimation() {
    binding.shimmerLayout.stopShimmer()
  }

  /**
   * Writes a formatted price under the price tab or the fastest tab, chosen by tag; other tags are
   * ignored. An empty value clears the label, and a null value sets null text. It does nothing
   * after the view is destroyed.
   */
  internal fun setFooterValue(tag: String, value: String?) {
    val footerValue: String? = value?.let { if (it.isNotEmpty()) PriceFormatter.formatCurrency(it) else "" }

    _binding?.let { safeBinding ->
      when (tag) {
        "total_price" -> {
          safeBinding.valueText.text = footerValue
        }
        "total_flight_time" -> {
          safeBinding.labelFour.text = footerValue
        }
      }
    }
  }

  /**
   * Shows the travel-document warnings for international searches; every caller passes
   * hasTravelAdvisory equal to isInternational. The panel becomes visible only when flights are
   * already listed, and otherwise its visibility is left as it was. Domestic searches hide it.
   */
  private fun showWarnings(
    isInternational: Boolean,
    hasTravelAdvisory: Boolean,
    isDestinationIndia: Boolean,
    isDestinationUae: Boolean,
  ) {
    with(binding) {
      if (isInternational && hasTravelAdvisory) {
        secondRecyclerView.setHasFixedSize(true)
        secondRecyclerView.adapter = warningAdapter
        val results = viewModel.flightResultsB.value
        if (results != null && results.size > 0) {
          contentLayout.visibility = View.VISIBLE
        }
        // Bolds the phrase only if the header text contains it; a translation without the phrase
        // stays plain.
        val fullText = getString(R.string.warning_others_header)
        val spannableString = SpannableString(fullText)
        val boldText = "required documents."
        val start = fullText.indexOf(boldText)
        if (start != -1) {
          spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + boldText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }

        when {
          // India takes precedence over the UAE, and any other international destination gets the
          // general list.
          isDestinationIndia -> {
            labelOne.text = spannableString
            warningAdapter.setItems(resources.getStringArray(R.array.warningListIndia).toList())
          }
          isDestinationUae -> {
            val dubaiText = getString(R.string.warning_dubai_header)
            val dubaiSpannable = SpannableString(dubaiText)
            val dubaiBoldText = "denied to board."
            val dubaiStart = dubaiText.indexOf(dubaiBoldText)
            if (dubaiStart != -1) {
              dubaiSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                dubaiStart,
                dubaiStart + dubaiBoldText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
            }
            labelOne.text = dubaiSpannable
            warningAdapter.setItems(resources.getStringArray(R.array.warningListDubai).toList())
          }
          else -> {
            labelOne.text = spannableString
            warningAdapter.setItems(resources.getStringArray(R.array.warningListNonIndia).toList())
          }
        }
      } else {
        contentLayout.visibility = View.GONE
      }
    }
  }

  /**
   * Runs the block with the context as receiver only while the fragment is added; otherwise the
   * block is dropped, which is how delayed polls end after the fragment leaves.
   */
  private fun runWhenAttached(block: Context.() -> Unit) {
    if (isAdded && context != null) {
      requireContext().block()
    }
  }
}
