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
import androidx.activity.p_2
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
import com.cyrara.app.data.models.responses.flight.FlightSearchResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.GatewayListener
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
import app.ui.binding.ListScreenBinding
import com.cyrara.app.utils.DateFormats
import extensions.FragmentExtensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class FlightSearchResultFragment : BaseFragment(), FlightResultListener,
  View.OnClickListener, GatewayListener {
  private var _binding: ListScreenBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView. Code that can run later, such as delayed
   * posts and coroutines, uses _binding instead.
   */
  private val binding get() = _binding!!
  private val viewModel: FlightViewModel by sharedStateViewModel()
  private val args: FlightSearchResultFragmentArgs by navArgs()
  /**
   * The adapter outlives the view, so it is re-attached to each new RecyclerView in onViewCreated.
   */
  private val adapter = FlightSearchResultAdapter(this)
  private val warningAdapter = StringListAdapter()
  private lateinit var navController: NavController
  private var searchParams: SearchParams? = null
  private var isUserScrolled = false

  override fun onClick(view: View) {
    val q = binding
    when (view.id) {
      q.valueText.id,
      q.valueTwo.id,
      q.vCheapest.id,
      q.dividerThree.id -> {
        viewModel.sortType.value = getString(R.string.cheapest)
        viewModel.sortByTotalPrice()
        val sortType = getString(R.string.cheapest)
        val list = viewModel.flightResultToShow.value
        // The first shown price is rounded up: "1234.5" becomes 1235.0 and shows as "1235.0". A
        // missing or unparsable price gives 0.0.
        setFooterValue(sortType, Math.ceil(list?.firstOrNull()?.price?.toFloatOrNull()?.toDouble() ?: 0.0).toFloat().toString())

        val properties = Properties()  // Instantiate properties
          .putValue("productSubCategory", viewModel.searchParams?.productSubCategory)
          .putValue("productCategory", "Flight")  // Add productCategory
          .putValue("sortByType", "Cheapest")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackFlightSort(properties)
      }

      q.labelFour.id,
      q.labelFive.id,
      q.vFastest.id,
      q.dividerFour.id -> {
        viewModel.sortType.value = getString(R.string.fastest)
        viewModel.sortByDuration()
        val sortType = getString(R.string.fastest)
        val list = viewModel.flightResultToShow.value
        setFooterValue(sortType, Math.ceil(list?.firstOrNull()?.price?.toFloatOrNull()?.toDouble() ?: 0.0).toFloat().toString())

        val properties = Properties()  // Instantiate properties
          .putValue("productSubCategory", viewModel.searchParams?.productSubCategory)
          .putValue("productCategory", "Flight")  // Add productCategory
          .putValue("sortByType", "Fastest")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackFlightSort(properties)
      }

      q.closeButton.id -> {
        val flightActivity = activity as? FlightActivity
        // The timer is cancelled and reset before search state is cleared and the screen is left.
        flightActivity?.sessionTimer?.cancel()
        (activity as? FlightActivity)?.resetSessionTimer()
        // Jobs are cancelled before params are cleared, so no poll result arrives for a search
        // that no longer exists.
        viewModel.cancelSearchJobs()
        viewModel.modifiedSearchParams.value = null
        viewModel.flightSearchParams.value = null
        viewModel.clearFlightSearchData()
        ViewUtils.navigateBack(navController, requireActivity())
      }

      q.titleText.id -> {
        val searchDialogAction =
          ActionSearchResultToSearchDialog(false, viewModel.isMultiCitySearch())
        // Navigating only from this destination stops a double tap from firing an action that is
        // not valid from the new destination, which NavController rejects with an exception.
        if (NavigationHelper.findNavControllerSafely(this)?.currentDestination?.id == R.id.fragment_flight_search_result) {
          p_2.i(this).navigate(searchDialogAction)
          viewModel.setModifySearchOpened(true)
        }
      }

      q.btnExploreFlight.id -> {
        q.titleText.performClick()
      }

      q.btnFilter.id -> {
        val filterAction = ActionOnlyNavDirections(R.id.fragment_hotel_detail)
        if (NavigationHelper.findNavControllerSafely(this)?.currentDestination?.id == R.id.fragment_flight_search_result)
          p_2.i(this).navigate(filterAction)
      }

      q.btnClearFilter.id -> {
        // Re-notifying sortType makes its observers re-apply the current sort once filters are
        // cleared.
        ViewUtils.notifyObserver(viewModel.sortType)
        viewModel.setAirlineFilters(arrayListOf())
        viewModel.setStopFilters(arrayListOf())
        viewModel.setTimeFilters(arrayListOf())
        // The list is emptied synchronously before the cached results are restored below.
        viewModel.filteredFlightResults.value = arrayListOf()
        viewModel.appliedFilter.value = null
        clearNoResultsState(false)
        // postValue is applied on a later main-loop pass, so this restore lands after the
        // synchronous empty list above. The fallback requires flightResultToShow to be non-null
        // when the cache is empty.
        viewModel.filteredFlightResults.postValue(viewModel.cachedFlightResults.ifEmpty { viewModel.flightResultToShow.value!! })
        viewModel.filterBodyLiveData
          .postValue(FlightFilterBody(searchId = viewModel.searchId))
        _binding?.btnFilter?.visibility = View.VISIBLE
        val properties = Properties()
          .putValue("productSubCategory", viewModel.searchParams?.productSubCategory)
          .putValue("productCategory", "Flight")
          .putValue("searchId", viewModel.searchId)
        AnalyticsTracker.trackClearFilter(properties)
      }

      q.labelNine.id -> {
        // Toggles the instruction list and swaps the label text to match.
        val isVisible = q.rvInstruction.visibility == View.VISIBLE
        if (isVisible) {
          q.rvInstruction.visibility = View.GONE
          q.labelNine.text = getString(R.string.show_collapsed_warning)
        } else {
          q.rvInstruction.visibility = View.VISIBLE
          q.labelNine.text = getString(R.string.show_expanded_warning)
        }
      }

      // The route and the second label open the modify-search dialog just like the title.
      q.labelTen.id, q.labelEleven.id -> {
        q.titleText.performClick()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ListScreenBinding.inflate(inflater, container, false).let {
    _binding = it
    binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Polling is cancelled only when the fragment itself is destroyed, not when just its view is.
    viewModel.cancelSearchJobs()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onResume() {
    super.onResume()

    viewModel.searchParams?.let {
      val isInternational = it.isInternational
      val hasTravelAdvisory = it.hasTravelAdvisory
      // The comparison ignores case and is false when the country is null.
      val isDestinationIndia =
        it.trips?.firstOrNull()?.destination?.country.equals("india", ignoreCase = true)
      val isDestinationUae =
        it.trips?.firstOrNull()?.destination?.country.equals("united arab emirates", ignoreCase = true)

      showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
    }
    viewModel.setResultScreenVisible(true)
    // No search state yet means the first response is pending, so placeholders are shown.
    if (viewModel.flightSearchState.value == null) {
      binding.sflFlightResult.startShimmer()
      showLoadingPlaceholders(this)
    }

    if (viewModel.shouldOpenModifySearch()) {
      val destination = p_2.i(this).currentDestination
      // The dialog opens only when this screen is the current destination.
      if (destination?.label == "fragment_flight_search_result") {
        binding.titleText.performClick()
      }
    }

    // Reassigning the same value re-notifies its observers. The filter button stays hidden while a
    // modified search is pending.
    viewModel.modifiedSearchParams.value?.let {
      binding.btnFilter.visibility = View.GONE
      viewModel.modifiedSearchParams.value = it
    } ?: run {
      binding.btnFilter.visibility =
        if ((viewModel.flightResultToShow.value?.size ?: viewModel.cachedFlightResults.size) > 0)
          View.VISIBLE else View.GONE
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    navController = p_2.i(this)
    ViewUtils.setStatusBarColor(requireActivity(), R.color.gray)

    // Tied to viewLifecycleOwner, so the callback is removed with the view.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      SearchResultBackCallback(this)
    )
    searchParams =
      (activity as? FlightActivity)?.intent?.extras?.get("flightSearchBody") as? SearchParams

    viewModel.responseSearchParams
      .observe(viewLifecycleOwner) { onResponseSearchParams(it) }

    // The search starts before the state observers below are attached. LiveData delivers the
    // latest value on attach, so a state set in between is still seen.
    viewModel.startFlightSearch()

    viewModel.saveCurrentFragment("FlightSearchResultFragment")
    binding.apply {
      valueTwo.setOnClickListener(this@FlightSearchResultFragment)
      valueText.setOnClickListener(this@FlightSearchResultFragment)
      vCheapest.setOnClickListener(this@FlightSearchResultFragment)
      dividerThree.setOnClickListener(this@FlightSearchResultFragment)
      labelFour.setOnClickListener(this@FlightSearchResultFragment)
      labelFive.setOnClickListener(this@FlightSearchResultFragment)
      vFastest.setOnClickListener(this@FlightSearchResultFragment)
      dividerFour.setOnClickListener(this@FlightSearchResultFragment)
      labelNine.setOnClickListener(this@FlightSearchResultFragment)
      closeButton.setOnClickListener(this@FlightSearchResultFragment)
      titleText.setOnClickListener(this@FlightSearchResultFragment)
      btnFilter.setOnClickListener(this@FlightSearchResultFragment)
      btnClearFilter.setOnClickListener(this@FlightSearchResultFragment)
      btnExploreFlight.setOnClickListener(this@FlightSearchResultFragment)
      labelTen.setOnClickListener(this@FlightSearchResultFragment)
      labelEleven.setOnClickListener(this@FlightSearchResultFragment)

      rvFlightSearchResult.addOnScrollListener(FlightSearchScrollListener(this@FlightSearchResultFragment))
    }
    hideResultHeader()

    binding.rvFlightSearchResult.let {
      adapter.attachRecyclerView(it)
      it.adapter = adapter
    }
    viewModel.flightSearchState
      .observe(viewLifecycleOwner) { onFlightSearchState(it) }
    viewModel.flightPollState
      .observe(viewLifecycleOwner) { onFlightPollState(it) }

    viewModel.resultCountText
      .observe(viewLifecycleOwner) { binding.tvResultCount.text = it }
    viewModel.selectedSortType
      .observe(viewLifecycleOwner) { onSortTypeChanged(it) }
    viewModel.flightResultToShow
      .observe(viewLifecycleOwner) { onFlightsLoaded(it) }
    viewModel.flightSearchParams
      .observe(viewLifecycleOwner) { params ->
        if (params != null) {
          updateSearchSummary(params)
        }
      }
    viewModel.sortedFlightResults
      .observe(viewLifecycleOwner) { onSortedResults(it) }

    // A reset sent from the filter screen takes the same path as tapping clear filter.
    FragmentExtensions.setFragmentResultListener(this, "resetFilter") { _, bundle ->
      val isFlightFilterReset = bundle.getBoolean("reset_filter_key")
      if (isFlightFilterReset) {
        binding.btnClearFilter.performClick()
      }
    }
  }

  override fun onResult(
    isLogIn: Boolean,
    isGuest: Boolean,
  ) {
    // Login opens the auth screen and pops back to flightCheckoutFragment, keeping that
    // destination. Guest clears the session and re-posts the current params so their observers run
    // again.
    if (isLogIn) {
      startActivity(Intent(requireActivity(), AuthActivity::class.java))
      NavigationHelper.findNavControllerSafely(this)?.popBackStack(R.id.flightCheckoutFragment, false)
    } else if (isGuest) {
      PrefManager.clearSession()
      // postValue with the same object still notifies observers.
      viewModel.flightSearchParams.postValue(viewModel.flightSearchParams.value)
    }
  }

  override fun onFlightSelected(item: FlightResultsItem?) {
    // Selection is cleared and polling cancelled before the empty check, so tapping stops the
    // search even when nothing is shown.
    viewModel.setSelectedFlightKey(null)
    viewModel.setSelectedFlightDetails(null)
    viewModel.setModifySearchOpened(false)
    viewModel.cancelSearchJobs()
    if (viewModel.flightResultToShow.value.isNullOrEmpty()) return
    viewModel.setSelectedFlightKey(item?.flightKey)
    // A null item produces the text "null".
    val value = item?.flightData.toString()
    AnalyticsTracker.getFirebaseAnalytics()?.logEvent("flight_select_event") {
      param("selected_flight_data", value)
      param("region", PrefManager.getRegion())
      param("currency", PrefManager.getCurrency())
    }
    val properties = Properties()
      .putValue("productCategory", "Flight")
      .putValue("baseFare", item?.baseFare)
      .putValue("tax", item?.tax)
      .putValue("numberOfStops", item?.numberOfStops)
      .putValue("journeyDuration", item?.journeyDuration)
      .putValue("flightType", item?.flightType)
      .putValue("flightClass", viewModel.searchParams?.flightClass)
      .putValue("departureDate", DateFormats.departureDate(viewModel.searchParams))
      .putValue("departureCity", viewModel.searchParams?.departureCity)
      .putValue("departureAirport", viewModel.searchParams?.departureAirport)
      .putValue("dateDiff", E_2.f(E_2.r(), DateFormats.departureDate(viewModel.searchParams ?: viewModel.flightSearchParams.value)))
      .putValue("searchId", viewModel.searchId)
      .putValue("arrivalCity", viewModel.searchParams?.arrivalCity)
      .putValue("arrivalAirport", viewModel.searchParams?.arrivalAirport)
      .putValue("returnDate", if (item?.flightType == "Round Trip")
        viewModel.searchParams?.trips?.last()?.departureDate
      else "")
      .putValue("numberOfAdults", viewModel.searchParams?.adults)
      .putValue("numberOfChildren", viewModel.searchParams?.children)
      .putValue("numberOfInfants", viewModel.searchParams?.infants)
      .putValue("productSubCategory", viewModel.searchParams?.productSubCategory)
      .putValue("carrierName", item?.getCarrierNameForSegment())

    AnalyticsTracker.trackFlightSelect(properties)
    if (item != null) {
      val detailAction = ActionFlightSearchResultFragmentToFlightResultDetailFragment(item)
      if (NavigationHelper.findNavControllerSafely(this)?.currentDestination?.id == R.id.fragment_flight_search_result) {
        NavigationHelper.findNavControllerSafely(this)?.navigate(detailAction)
      }
    }
  }

  private fun onFlightSearchState(state: DataState?) {
    // The state is reset on every emission, including null, before it is inspected.
    viewModel.resetFlightSearchState()
    if (state == null) return
    if (state.loading) {
      with(binding) {
        sflFlightResult.startShimmer()
        showLoadingPlaceholders(this@FlightSearchResultFragment)
        hideResultHeader()
        hideNoResultViews()
        warningLayout.visibility = View.GONE
      }
    } else {
      val error = state.error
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
        val result = data.consume() as FlightSearchResult
        // Response params are pushed only when the activity was started with a flightSearchBody
        // extra, which is the same condition onResponseSearchParams checks.
        if (searchParams != null) {
          viewModel.responseSearchParams.postValue(result.searchParams)
        }
        viewModel.searchParams = result.searchParams
        viewModel.resetFilters()
        val resultKey = result.id
        if (resultKey == null) {
          _binding?.progressIndicator?.hide()
          hideShimmer()
          stopShimmerAnimation()
          showNoResults(false)
        } else {
          viewModel.setResultKey(resultKey)
          // A result with a resultKey must also carry a searchId, or this throws.
          viewModel.searchId = result.searchParams?.searchId!!
          viewModel.filterBodyLiveData
            .postValue(FlightFilterBody(searchId = viewModel.searchId))
          handleNewFlightSearchResult(result)
          val isInternational = result.searchParams.isInternational
          val hasTravelAdvisory = result.searchParams.hasTravelAdvisory
          val isDestinationIndia = result.searchParams.trips?.firstOrNull()?.destination?.country
            .equals("india", ignoreCase = true)
          val isDestinationUae = result.searchParams.trips?.firstOrNull()?.destination?.country
            .equals("United Arab Emirates", ignoreCase = true)
          showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
        }
      }
    }
  }

  private fun onFlightPollState(state: DataState?) {
    if (state == null) return
    if (state.loading) {
      with(binding) {
        val results = viewModel.filteredFlightResults.value
        // Placeholders come back during polling only while the filtered list is empty, so results
        // already on screen stay visible.
        if (results != null && results.size <= 0) {
          sflFlightResult.startShimmer()
          showLoadingPlaceholders(this@FlightSearchResultFragment)
          hideResultHeader()
          hideNoResultViews()
          warningLayout.visibility = View.GONE
        }
      }
    } else {
      val error = state.error
      if (error != null) {
        val results = viewModel.filteredFlightResults.value
        if (results != null) {
          _binding?.progressIndicator?.hide()
          hideShimmer()
          stopShimmerAnimation()
          if (results.size > 0) {
            showResultHeader()
            clearNoResultsState(false)
            _binding?.btnFilter?.visibility = View.VISIBLE
          } else {
            hideResultHeader()
            showNoResults(false)
          }
          // Results jump back to the top only while isUserScrolled is false, so a user's scroll
          // position survives later batches.
          if (!isUserScrolled) {
            binding.rvFlightSearchResult.scrollToPosition(0)
          }
        }
        error.consume()?.let { handleErrorMessage(it) }
      }
      val data = state.data
      if (data != null && !data.isConsumed) {
        val result = data.consume() as FlightSearchResult
        // Integer division spreads 90 percent of the bar over the expected result batches: a
        // totalCount of 3 gives a step of 30, 7 gives 12, and a missing or zero count gives 90.
        viewModel.setProgressStep(90 / (if ((result.expectedProgress ?: 0) > 0) result.expectedProgress ?: 0 else 1))
        handleNewFlightSearchResult(result)
        val isInternational = result.searchParams?.isInternational!!
        val hasTravelAdvisory = result.searchParams.hasTravelAdvisory
        val isDestinationIndia = result.searchParams.trips?.firstOrNull()?.destination?.country
          .equals("india", ignoreCase = true)
        val isDestinationUae = result.searchParams.trips?.firstOrNull()?.destination?.country
          .equals("United Arab Emirates", ignoreCase = true)
        showWarnings(isInternational, hasTravelAdvisory, isDestinationIndia, isDestinationUae)
      }
    }
  }

  private fun handleErrorMessage(error: String) {
    var message = error
    // This is a substring match, so any message containing "401" opens the login/guest dialog. The
    // choice comes back through onResult.
    if (message.contains("401", ignoreCase = false)) {
      dialogHelper.showActionDialog(
        getString(R.string.app_name),
        getString(2131887164),
        requireActivity(),
        false,
        this,
        "Login",
        "Search as Guest",
        true,
      )
    } else {
      // Numeric codes are mapped to a message. Any other text fails toInt and is shown unchanged.
      try {
        message = dialogHelper.getErrorMessage(message.toInt())
      } catch (e: Exception) {
        // Not a numeric error code, show the message as it is
      }
      snackbarUtils.showMessage(requireContext(), message)
    }
  }

  private fun onResponseSearchParams(params: SearchParams?) {
    if (params == null) return
    val trips = params.trips
    val requestParams = searchParams
    if (requestParams != null) {
      viewModel.airportLiveData.postValue(
        Airport(
          trips?.firstOrNull()?.origin?.country,
          trips?.firstOrNull()?.origin?.city,
          trips?.firstOrNull()?.origin?.airportName,
          trips?.firstOrNull()?.origin?.code,
        )
      )
      viewModel.destinationAirportLiveData.postValue(
        Airport(
          trips?.firstOrNull()?.destination?.country,
          trips?.firstOrNull()?.destination?.city,
          trips?.firstOrNull()?.destination?.airportName,
          trips?.firstOrNull()?.destination?.code,
        )
      )
      // Request trips are copied onto the shared params by index, so flightSearchParams must hold
      // at least as many trips. Fields change in place without notifying, hence the direct summary
      // update.
      requestParams.trips?.let { requestTrips ->
        requestTrips.forEachIndexed { index, trip ->
          viewModel.flightSearchParams.value?.trips?.get(index)?.destination = trip.destination
          viewModel.flightSearchParams.value?.trips?.get(index)?.origin = trip.origin
          viewModel.flightSearchParams.value?.trips?.get(index)?.departureDate = trip.departureDate
          viewModel.flightSearchParams.value?.trips?.get(index)?.originCode = trip.originCode
          viewModel.flightSearchParams.value?.trips?.get(index)?.destinationCode = trip.destinationCode
        }
        viewModel.flightSearchParams.value?.adults = params.adults
        viewModel.flightSearchParams.value?.children = params.children
        viewModel.flightSearchParams.value?.infants = params.infants
        viewModel.flightSearchParams.value?.flightClass = params.flightClass
        viewModel.flightSearchParams.value?.fareClass = params.fareClass
        viewModel.flightSearchParams.value?.let { updateSearchSummary(it) }
      }
    }
  }

  private fun onSortTypeChanged(sortType: String?) {
    if (sortType != null) {
      with(binding) {
        when (sortType) {
          // The selected tab gets one drawable and the other tab the second. An unknown sort type
          // gives both the second.
          getString(R.string.cheapest) -> {
            ViewUtils.setBackgroundDrawable(vCheapest, 2131232093)
            ViewUtils.setBackgroundDrawable(vFastest, 2131232086)
          }
          getString(R.string.fastest) -> {
            ViewUtils.setBackgroundDrawable(vCheapest, 2131232086)
            ViewUtils.setBackgroundDrawable(vFastest, 2131232093)
          }
          else -> {
            ViewUtils.setBackgroundDrawable(vCheapest, 2131232086)
            ViewUtils.setBackgroundDrawable(vFastest, 2131232086)
          }
        }
      }
    }
  }

  private fun onSortedResults(list: ArrayList<FlightResultsItem>?) {
    if (list != null) {
      AnimationUtils.loadAnimation(requireContext(), 2130772035)
      if (list.isNotEmpty()) {
        ViewUtils.show(binding.sortLayout)
        ViewUtils.show(binding.rvFlightSearchResult)
        showResultHeader()
        hideShimmer()
        stopShimmerAnimation()
      } else {
        ViewUtils.hide(binding.sortLayout)
        ViewUtils.hide(binding.rvFlightSearchResult)
        ViewUtils.hide(binding.btnFilter)
      }
      // The entry animation plays only when the adapter was empty, i.e. on the first fill.
      if (adapter.itemCount > 0) {
        submitResults(list)
      } else {
        val animation = AnimationUtils.loadAnimation(requireContext(), 2130772028)
        binding.rvFlightSearchResult.startAnimation(animation)
        submitResults(list)
        Log.d("onAnimationEnd", "onAnimationStart: ")
      }
    }
    if (!isUserScrolled) {
      binding.rvFlightSearchResult.scrollToPosition(0)
    }
    // The cheapest footer uses the lowest parsed price among filtered results, rounded up.
    val cheapestPrice = viewModel.filteredFlightResults.value
      ?.sortedBy { it.price?.toFloatOrNull() }
      ?.firstOrNull()?.price?.toFloatOrNull() ?: 0f
    setFooterValue(getString(R.string.cheapest), ceil(cheapestPrice).toString())
    // The fastest flight is the one with the shortest total duration
    val fastestPrice = viewModel.filteredFlightResults.value
      ?.minByOrNull { (it.outboundDuration ?: 0) + (it.returnDuration ?: 0) }
      ?.price?.toFloatOrNull() ?: 0f
    setFooterValue(getString(R.string.fastest), ceil(fastestPrice).toString())
  }

  private fun onFlightsLoaded(flights: ArrayList<FlightResultsItem>?) {
    if (flights != null) {
      // An empty list shows the no-results state with the clear-filter button, because filters may
      // have emptied it.
      if (flights.isEmpty()) {
        showNoResults(true)
      }
      viewModel.filteredFlightResults.postValue(flights)
    }
  }

  private fun submitResults(list: ArrayList<FlightResultsItem>) {
    // Price ordering is signalled to the adapter only when the stored sort type is exactly
    // "total_price".
    val isPriceSort = viewModel.sortType.value == "total_price"
    adapter.submitResults(list, viewModel.resultDisplayOptions, isPriceSort)
  }

  private fun handleNewFlightSearchResult(result: FlightSearchResult) {
    result.filterParams?.let { viewModel.filterParams.postValue(it) }
    // New filter options are combined with the ones already held, so they accumulate across polls.
    // The incoming object is changed in place and then posted.
    result.filterQueries?.let { queries ->
      viewModel.filterQueries.value?.let { value ->
        queries.stops = queries.stops + value.stops
        queries.arrivalTimes = queries.arrivalTimes + value.arrivalTimes
        queries.departureTimes = queries.departureTimes + value.departureTimes
        queries.layoverAirports = queries.layoverAirports + value.layoverAirports
        queries.airlines = queries.airlines + value.airlines
        queries.fareTypes = queries.fareTypes + value.fareTypes
        queries.baggageOptions = queries.baggageOptions + value.baggageOptions
      }
      viewModel.filterQueries.postValue(queries)
    }
    val flightResults = result.flightResults
    if (flightResults != null && flightResults.isNotEmpty()) {
      val shownResults = viewModel.flightResultToShow.value
      if (shownResults != null && shownResults.isEmpty()) {
        (activity as? FlightActivity)?.startSessionTimer(2400000L)
      }
      showResultHeader()
      hideNoResultViews()
      clearNoResultsState(false)
      viewModel.addFlightResults(flightResults)
    }
    val currentTime = result.serverNow ?: return
    val expiryTime = result.searchTtl ?: return
    val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSZZZZZ", Locale.ENGLISH).parse(currentTime)
    val expiryDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSZZZZZ", Locale.ENGLISH).parse(expiryTime)
    val status = result.status ?: "PENDING"
    // Keep polling while the search is still running and has not expired
    if (!status.equals("DONE", ignoreCase = true) && !status.equals("FAILED", ignoreCase = true)) {
      val completedCount = result.progress ?: 0
      // A totalCount of 0 or null counts as 1, so a search reporting no total still polls until
      // one batch is complete.
      val totalCount = if (result.expectedProgress == 0) 1 else result.expectedProgress ?: 1
      if (completedCount < totalCount) {
        // Polling continues only while the server's current time is not past the expiry time. Once
        // expired, control falls through to the completion path even if batches are missing.
        if (currentDate?.compareTo(expiryDate)!! <= 0) {
          viewModel.setAllFlightResults(viewModel.filteredFlightResults.value ?: arrayListOf())
          // The bar starts at 10 and adds one step per completed batch: with a step of 30 and 2
          // completed the bar reads 70. Rounding in the step can leave it short of 100 until the
          // search completes.
          val progress = (viewModel.progressStep * (result.progress ?: 0)).toInt() + 10
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _binding?.progressIndicator?.setProgress(progress, true)
          } else {
            _binding?.progressIndicator?.progress = progress
          }
          if (progress > 10) {
            _binding?.progressIndicator?.visibility = View.VISIBLE
            _binding?.progressIndicator?.show()
          }
          // A batch of 50 or more results is polled again at once. A smaller or absent batch waits
          // two seconds first.
          result.flightResults?.let { list ->
            if (list.size >= 50) {
              runWhenAttached { viewModel.pollFlightSearch(result.searchParams) }
            } else {
              recallGetApiAfter2secs(result.searchParams!!)
            }
          } ?: recallGetApiAfter2secs(result.searchParams!!)
          // Returning here skips the completion analytics and the final progress update until the
          // last poll arrives.
          return
        }
      }
    }
    val origin = viewModel.airportLiveData.value?.code ?: ""
    val destination = viewModel.destinationAirportLiveData.value?.code ?: ""
    val date = viewModel.datePickerLiveData.value?.dates.toString()
    AnalyticsTracker.getFirebaseAnalytics()?.logEvent("flight_search_complete_event") {
      param("origin", origin)
      param("destination", destination)
      param("date", date)
    }
    val properties = Properties()
      .putValue("productCategory", "Flight")
      .putValue("productSubCategory", viewModel.searchParams?.productSubCategory)
      .putValue("flightType", viewModel.searchParams?.flightType)
      .putValue("flightClass", viewModel.searchParams?.flightClass)
      .putValue("departureDate", DateFormats.departureDate(viewModel.searchParams))
      .putValue("departureCity", viewModel.searchParams?.departureCity)
      .putValue("dateDiff", E_2.f(E_2.r(), DateFormats.departureDate(viewModel.searchParams ?: viewModel.flightSearchParams.value)))
      .putValue("departureAirport", viewModel.searchParams?.departureAirport)
      .putValue("arrivalCity", viewModel.searchParams?.arrivalCity)
      .putValue("arrivalAirport", viewModel.searchParams?.arrivalAirport)
      .putValue("searchId", viewModel.searchId)
      .putValue("returnDate", if (viewModel.searchParams?.flightType == "Round Trip")
        viewModel.searchParams?.trips?.last()?.departureDate
      else "")
      .putValue("numberOfAdults", viewModel.searchParams?.adults)
      .putValue("numberOfChildren", viewModel.searchParams?.children)
      .putValue("childAge", viewModel.searchParams?.childAge)
      .putValue("numberOfInfants", viewModel.searchParams?.infants)
      .putValue("journeyDate", DateFormats.departureDate(viewModel.searchParams))
      .putValue("numberOfResults", viewModel.flightResultToShow.value?.size)
    AnalyticsTracker.trackFlightSearchComplete(properties)
    val allResults = viewModel.filteredFlightResults.value
    if (allResults != null) {
      if (allResults.size > 0) {
        viewModel.setAllFlightResults(allResults)
        showResultHeader()
        clearNoResultsState(false)
        _binding?.btnFilter?.visibility = View.VISIBLE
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
      // This scope is not tied to the fragment. It uses _binding, so a view destroyed during the
      // one-second delay is skipped.
      CoroutineScope(Dispatchers.Main).launch {
        delay(1000L)
        _binding?.progressIndicator?.hide()
      }
    }
  }

  private fun recallGetApiAfter2secs(searchParams: SearchParams) {
    // The fragment may be detached when the two-second delay ends, so the poll runs only if it is
    // still added.
    Handler(Looper.getMainLooper()).postDelayed({
      runWhenAttached { viewModel.pollFlightSearch(searchParams) }
    }, 2000L)
  }

  private fun updateSearchSummary(params: SearchParams) {
    with(binding) {
      val trips = params.trips ?: return
      // City names are preferred, falling back to airport codes when a city is missing.
      val route = "${trips.firstOrNull()?.origin?.city ?: trips.firstOrNull()?.originCode}  to " +
        "${trips.firstOrNull()?.destination?.city ?: trips.firstOrNull()?.destinationCode}"
      // All three traveller counts must be non-null, or this throws.
      val travellerCount = params.adults!! + params.children!! + params.infants!!
      if (trips.isNotEmpty()) {
        var tripType = "One Way"
        val travelDate: String
        when (trips.size) {
          1 -> {
            val departureDate = trips.firstOrNull()?.departureDate
            travelDate = if (departureDate != null) {
              // A single leg's date is reformatted from yyyy-MM-dd to dd MMM yy. A null date shows
              // as "null".
              val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
              val outputFormat = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
              val date = inputFormat.parse(departureDate) as Date
              outputFormat.format(date)
            } else {
              departureDate.toString()
            }
            // A multi-city search reduced to one leg switches the shared trip state to one way,
            // using the first multi-city item.
            if (params.searchType == "Multi City" && viewModel.selectedTripType != "") {
              viewModel.airportLiveData.postValue(viewModel.multiCityItems.value?.firstOrNull()?.origin)
              viewModel.destinationAirportLiveData.postValue(viewModel.multiCityItems.value?.firstOrNull()?.destination)
              val datePickerParams = viewModel.datePickerLiveData.value
              datePickerParams?.dates?.startDate = viewModel.multiCityItems.value?.firstOrNull()?.date
              viewModel.datePickerLiveData.postValue(datePickerParams)
              viewModel.updateTripType("One Way")
            }
          }
          2 -> {
            // Two legs that return to the origin are shown as a round trip
            tripType = if (trips.firstOrNull()?.origin?.code == trips.last().destination?.code) {
              if (trips.firstOrNull()?.destination?.code == trips.last().origin?.code) {
                if (params.searchType == "Multi City" && viewModel.selectedTripType != "") {
                  viewModel.airportLiveData.postValue(viewModel.multiCityItems.value?.firstOrNull()?.origin)
                  viewModel.destinationAirportLiveData.postValue(viewModel.multiCityItems.value?.firstOrNull()?.destination)
                  val datePickerParams = viewModel.datePickerLiveData.value
                  datePickerParams?.dates?.startDate = viewModel.multiCityItems.value?.firstOrNull()?.date
                  datePickerParams?.dates?.endDate = viewModel.multiCityItems.value?.get(1)?.date
                  viewModel.datePickerLiveData.postValue(datePickerParams)
                  viewModel.updateTripType("Round Trip")
                }
                "Round Way"
              } else {
                "Multi City"
              }
            } else {
              "Multi City"
            }
            travelDate = "${E_2.h(trips.firstOrNull()?.departureDate)} to ${E_2.h(trips.last().departureDate)}"
          }
          else -> {
            travelDate = "${E_2.h(trips.firstOrNull()?.departureDate)} to ${E_2.h(trips.last().departureDate)}"
            tripType = "Multi City"
          }
        }
        tvTripType.text = tripType
        tvTravellerCount.text = travellerCount.toString()
        labelTen.text = route
        tvTravelDate.text = travelDate
      }
    }
  }

  private fun hideResultHeader() {
    ViewUtils.setVisibility(listOf(binding.tvResultHeader, binding.tvResultCount), View.GONE)
  }

  /**
   * Hides every no-results view, including clear filter, then shows that button again only when
   * asked.
   */
  private fun clearNoResultsState(showClearFilter: Boolean) {
    hideNoResultViews()
    if (showClearFilter) {
      ViewUtils.show(binding.btnClearFilter)
    }
  }

  private fun hideNoResultViews() {
    with(binding) {
      ViewUtils.setVisibility(
        listOf(imageViewNoResult, tvNoResult, btnExploreFlight, btnClearFilter),
        View.GONE
      )
    }
  }

  private fun hideShimmer() {
    ViewUtils.hide(binding.sflFlightResult)
  }

  private fun showResultHeader() {
    ViewUtils.setVisibility(listOf(binding.tvResultHeader, binding.tvResultCount), View.VISIBLE)
  }

  /**
   * Every no-results view is shown first, then the flag alone decides whether the clear-filter
   * button stays.
   */
  private fun showNoResults(showClearFilter: Boolean) {
    with(binding) {
      ViewUtils.setVisibility(
        listOf(imageViewNoResult, tvNoResult, btnExploreFlight, btnClearFilter),
        View.VISIBLE
      )
    }
    ViewUtils.hide(binding.btnFilter)
    if (showClearFilter) {
      ViewUtils.show(binding.btnClearFilter)
    } else {
      ViewUtils.hide(binding.btnClearFilter)
    }
  }

  private fun showLoadingPlaceholders(fragment: FlightSearchResultFragment) {
    with(fragment.binding) {
      ViewUtils.setVisibility(
        listOf(
          placeholderOne.root,
          placeholderTwo.root,
          placeholderThree.root,
          placeholderFour.root,
          placeholderFive.root,
          placeholderSix.root,
        ),
        View.VISIBLE
      )
      sflFlightResult.visibility = View.VISIBLE
    }
  }

  private fun stopShimmerAnimation() {
    binding.sflFlightResult.stopShimmer()
  }

  /**
   * Only the tags "total_price" and "total_flight_time" update a label. Any other tag is ignored.
   */
  private fun setFooterValue(tag: String, value: String?) {
    // Null stays null and an empty string is shown as empty without formatting.
    val footerValue: String? = value?.let { if (it.isNotEmpty()) PriceFormatter.formatPrice(it) else "" }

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

  private fun showWarnings(
    isInternational: Boolean,
    hasTravelAdvisory: Boolean,
    isDestinationIndia: Boolean,
    isDestinationUae: Boolean,
  ) {
    with(binding) {
      // Warnings appear only for international searches with an advisory, and the layout only once
      // there are filtered results to show.
      if (isInternational && hasTravelAdvisory) {
        rvInstruction.setHasFixedSize(true)
        rvInstruction.adapter = warningAdapter
        val results = viewModel.filteredFlightResults.value
        if (results != null && results.size > 0) {
          warningLayout.visibility = View.VISIBLE
        }
        val fullText = getString(R.string.warning_others_header)
        val spannableString = SpannableString(fullText)
        val boldText = "required documents."
        // The phrase is bolded only if the header text contains it verbatim. Otherwise the header
        // is shown plain.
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
          // India is checked before the UAE. Any other destination gets the general list.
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
        warningLayout.visibility = View.GONE
      }
    }
  }

  /**
   * Runs the block with the context as receiver, only while the fragment is added. Otherwise it
   * does nothing.
   */
  private fun runWhenAttached(block: Context.() -> Unit) {
    if (isAdded && context != null) {
      requireContext().block()
    }
  }
}
