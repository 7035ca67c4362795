/*
 * Shows the results of a bus search and keeps the screen in step with a BusViewModel shared with
 * other fragments. onCreateView looks up the required child views and builds a
 * DetailScreenBinding, and onViewCreated wires click and scroll listeners and registers observers
 * whose callbacks are the companion's handle functions. Each handler receives the fragment plus a
 * DataState or value and toggles the shimmer placeholders, the empty-state row, the filter header
 * and the coach list. Search and load-more results pass through handleBusListVisibility, which
 * replaces or appends coaches in the view model, while coachesLiveData, observed by handleBusList,
 * feeds the adapter. DataState payloads are checked with isConsumed and taken with consume, so a
 * result is acted on once even if it is delivered again. The binding exists only between
 * onCreateView and onDestroyView, and every handler dereferences it with !!.
 */
package com.cyrara.app.view.bus.fragments

import app.ui.binding.ConstraintRootBinding
import app.ui.binding.DetailScreenBinding
import app.ui.binding.ViewWrapper
import app.pricing.RateCalculator
import app.util.AppHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.bus.BusFilterBody
import com.cyrara.app.data.models.responses.bus.BusFilterResult
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.BusSearchResult
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.data.models.responses.bus.Coach
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.dateFormatterForApi
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateBack
import com.cyrara.app.utils.setStatusBarColor
import com.cyrara.app.utils.setViewsEnabled
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.show
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.bus.adapters.CoachClickListener
import com.cyrara.app.view.bus.adapters.CoachListAdapter
import com.cyrara.app.view.bus.BusViewModel
import com.segment.analytics.Properties
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDate

/**
 * Acts as the coach adapter's click listener, the click handler for its own buttons, and the
 * two-flag callback for the alert dialog raised on a "401" error code.
 */
class BusSearchResultFragment : BaseFragment(), CoachClickListener, View.OnClickListener, TwoFlagCallback {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its search
     * state is shared with the filter, search dialog and seat selection screens.
     */
    val viewModel: BusViewModel by sharedViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView; any handler that runs outside that window
     * throws on its !! dereference.
     */
    private var binding: DetailScreenBinding? = null

    /**
     * Created with this fragment so taps reach onCoachClick; it lives as long as the fragment and
     * is attached to each new RecyclerView in onViewCreated.
     */
    private val adapter = CoachListAdapter(this)

    companion object {

        // For a new search: in progress clears old coaches and shows the full skeleton; an error
        // resets trip state and shows a dialog or snackbar; data records the search id and slider
        // maximum, logs analytics and replaces the list, but only when the result's stations match
        // the current selection.
        fun handleSearchState(fragment: BusSearchResultFragment, state: DataState?) {
            state?.let {
                if (it.isInProgress) {
                    fragment.binding!!.rowOne.visibility = View.GONE
                    fragment.viewModel.clearCoaches()
                    // Passing false picks the full-page variant, which hides the list and shows
                    // every skeleton row.
                    fragment.setLoadingState(false)
                    (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).startShimmer()
                    (fragment.binding!!.placeholderOne as ViewWrapper).constraintLayout.visibility = View.GONE
                } else if (it.error != null) {
                    // Hides the shimmer and shows the list container before the empty state is
                    // laid over it.
                    fragment.showLoading()
                    fragment.stopShimmer()
                    // False means the empty row is shown without revealing the reset-filter
                    // button.
                    fragment.showEmptyState(false)

                    it.error?.let { error ->
                        if (!error.isConsumed()) {
                            fragment.viewModel.seatSelectionOpen = false
                            // With tripId null, a later empty coach list leaves the adapter
                            // untouched in handleBusList.
                            fragment.viewModel.tripId = null
                            fragment.binding!!.rowOne.visibility = View.VISIBLE
                            fragment.viewModel.clearCoaches()

                            // consume yields the code only once; contains is a substring test, so
                            // any code text holding those three digits opens the login dialog.
                            error.consume()?.let { errCode ->
                                when {
                                    errCode.contains("401") -> {
                                        // The dialog reports the user's choice back through
                                        // onResult, because this fragment is passed as the
                                        // callback.
                                        fragment.networkHelper.showAlertDialog(
                                            fragment.getString(R.string.app_name),
                                            fragment.getString(R.string.login_or_search_as_guest),
                                            fragment.requireActivity(), false, fragment,
                                            "Login", "Search as Guest", true
                                        )
                                    }
                                    else -> {

                                        // A non-numeric code makes parseInt throw, and the catch
                                        // shows the raw code text instead of a mapped message.
                                        val errorMessage = try {
                                            fragment.networkHelper.getHttpErrorMessage(
                                                Integer.parseInt(
                                                    errCode
                                                )
                                            )
                                        } catch (t: Exception) {
                                            errCode
                                        }
                                        fragment.toastHelper.showErrorSnackbar(
                                            fragment.requireContext(),
                                            errorMessage
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else if (it.data != null) {
                    fragment.showLoading()
                    fragment.stopShimmer()

                    it.data?.let { dataEvent ->
                        if (!dataEvent.isConsumed()) {
                            fragment.viewModel.seatSelectionOpen = false
                            // The payload is cast without a check; a payload of another type
                            // throws ClassCastException here.
                            val searchResult = dataEvent.consume() as BusSearchResult
                            fragment.viewModel.setSliderMax(searchResult.metaTotal)
                            fragment.viewModel.tripId = searchResult.searchId
                            searchResult.searchRequest?.date?.let { searchDate ->
                                fragment.updateDateNotice(searchDate)
                            }

                            // Station names may be null here, and numberOfResults falls back to 0
                            // when meta or its total is missing.
                            val properties = Properties()
                                .putValue("productCategory", "Bus")
                                .putValue(
                                    "journeyDate",
                                    fragment.viewModel.journeyDateHolder.value.toString()
                                )
                                .putValue(
                                    "departureDate",
                                    fragment.viewModel.journeyDateHolder.value.toString()
                                )
                                .putValue(
                                    "departureCity",
                                    (fragment.viewModel.fromStationHolder.value as BusStation?)?.stationName
                                )
                                .putValue(
                                    "arrivalCity",
                                    (fragment.viewModel.toStationObservable.value as BusStation?)?.stationName
                                )
                                .putValue("numberOfResults", searchResult.meta?.total ?: 0)
                                .putValue("searchId", fragment.viewModel.tripId ?: "")

                            AnalyticsTracker.trackSearchCompleted(properties)

                            // A response whose from and to station ids differ from the stations
                            // currently held in the view model is dropped, so neither the list nor
                            // the search request is updated from it.
                            searchResult.coaches?.let { coaches ->
                                if (searchResult.searchRequest?.fromStation?.id ==
                                    (fragment.viewModel.fromStationHolder.value as BusStation?)?.id &&
                                    searchResult.searchRequest?.toStation?.id ==
                                    (fragment.viewModel.toStationObservable.value as BusStation?)?.id
                                ) {
                                    if (!searchResult.coaches.isNullOrEmpty()) {
                                        fragment.viewModel.tripId = searchResult.searchId
                                        searchResult.searchId?.let {
                                            fragment.viewModel.paxCount = it.toInt()
                                        }
                                    }
                                    // isLoadMore false makes this a replacement: existing coaches
                                    // are cleared before the new ones are added.
                                    fragment.handleBusListVisibility(coaches, false)
                                    if (fragment.viewModel.searchBody != null)
                                        // Reaches handleSearchRequest through its observer, which
                                        // copies the request into searchRequestLiveData and
                                        // rebinds the header; nothing is posted when searchBody is
                                        // null.
                                        fragment.viewModel.searchRequestTrigger.postValue(searchResult.searchRequest)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Handles the filter metadata request: the header (filter entry) is hidden while loading
        // or on error and shown again only after a result is stored.
        fun handleFilterState(fragment: BusSearchResultFragment, state: DataState?) {
            state?.let {
                if (it.isInProgress) {
                    fragment.binding!!.headerText.hide()
                } else if (it.data != null) {
                    it.data?.let { result ->

                        if (!result.isConsumed()) {
                            val filterResult = result.consume() as BusFilterResult
                            fragment.viewModel.maxFilterPrice = filterResult.maxFare
                            // minFare is narrowed to Int while maxFare is stored as received.
                            fragment.viewModel.minFilterPrice = filterResult.minFare?.toInt()
                            fragment.viewModel.filterResult = filterResult
                            // Stored both as a plain field and through LiveData, so readers of
                            // either form see the new result.
                            fragment.viewModel.filterResultLiveData.postValue(filterResult)
                            fragment.binding!!.headerText.show()
                            fragment.viewModel.paxCountLiveData.postValue(null)
                        }
                    }
                } else if (it.error != null) {
                    fragment.binding!!.headerText.hide()
                }
            }
        }

        // Requests are ignored while searchBody is null, so the header is not bound before a
        // search body exists.
        fun handleSearchRequest(fragment: BusSearchResultFragment, request: BusSearchRequest?) {
            request?.let {
                if(fragment.viewModel.searchBody != null) {
                    fragment.viewModel.searchRequestLiveData.postValue(request)
                    fragment.bindSearchRequest(request)
                }
            }
        }

        // Drives paged loading. Offset 0 means the first page and gets the full skeleton; any
        // other offset keeps the list, shows the smaller skeleton and scrolls to the bottom. Title
        // and rowTwo stay disabled until showFilterButton re-enables them on data or error.
        fun handleLoadingState(fragment: BusSearchResultFragment, state: DataState?) {
            state?.let {
                if (it.isInProgress) {
                    val filterBody =
                        fragment.viewModel.filterBodyLiveData.value as BusFilterBody?
                    if (filterBody?.offset == 0) {
                        fragment.setLoadingState(false)
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).startShimmer()
                    } else {
                        fragment.setLoadingState(true)
                        (fragment.binding!!.shimmerLayout as ShimmerFrameLayout).startShimmer()
                        // Posting defers the scroll until the queued layout pass has run, so
                        // fullScroll sees the content height that includes the newly shown
                        // shimmer.
                        fragment.binding!!. cardView.post {
                            scrollContentDown(fragment)
                        }
                    }
                    fragment.binding!!. run {
                        setViewsEnabled(
                            listOf(titleText, rowTwo),
                            false
                        )
                        headerText.visibility = View.GONE
                    }
                } else if (it.data != null) {
                    fragment.showLoading()
                    fragment.stopShimmer()
                    fragment.showFilterButton()
                    it.data?.let { busResult ->

                        if (!busResult.isConsumed()) {

                            fragment.viewModel.seatSelectionOpen = false
                            val searchResult = busResult.consume() as BusSearchResult
                            fragment.viewModel.setSliderMax(searchResult.metaTotal)
                            searchResult.coaches?.let { coaches ->
                                if (searchResult.searchRequest?.fromStation?.id ==
                                    (fragment.viewModel.fromStationHolder.value as BusStation?)?.id &&
                                    searchResult.searchRequest?.toStation?.id ==
                                    (fragment.viewModel.toStationObservable.value as BusStation?)?.id
                                ) {
                                    // isLoadMore true appends this page to the coaches already
                                    // held.
                                    fragment.handleBusListVisibility(coaches, true)
                                }
                            }
                        }
                    }
                } else if (it.error != null) {
                    fragment.showLoading()
                    fragment.stopShimmer()
                    fragment.showFilterButton()
                    fragment.viewModel.seatSelectionOpen = false
                    // A failed page load shows the empty state only when nothing is listed yet;
                    // coaches already shown stay visible.
                    val busList =
                        fragment.viewModel.coachesLiveData.value as MutableList<Coach>?
                    if (busList.isNullOrEmpty()) {
                        fragment.showEmptyState(true)
                        fragment.binding!!.bodyText.visibility = View.GONE
                    }
                }
            }
        }

        // Also fires for the value handleSearchRequest posts, so the header reflects the latest
        // request either way.
        fun handleRequestUpdate(fragment: BusSearchResultFragment, request: BusSearchRequest?) {
            request?.let {
                fragment.bindSearchRequest(it)
            }
        }

        // A non-empty list goes to the adapter and hides the empty row. An empty list clears the
        // adapter and shows the empty state only when a trip id is set; with tripId null the
        // adapter keeps its current items.
        fun handleBusList(fragment: BusSearchResultFragment, list: ArrayList<Coach>?) {
            if (!list.isNullOrEmpty()) {
                fragment.showNoResultLayout(false)
                fragment.binding!!.headerText.visibility = View.VISIBLE
                fragment.adapter.setCoaches(list)
            } else {

                fragment.binding!!.bodyText.hide()

                if (fragment.viewModel.tripId != null) {
                    fragment.adapter.setCoaches(arrayListOf())
                    fragment.binding!!.headerText.visibility = View.GONE
                    fragment.showEmptyState(false)
                }
            }
        }

        // fullScroll(View.FOCUS_DOWN) moves the outer NestedScrollView to its bottom edge.
        fun scrollContentDown(fragment: BusSearchResultFragment) {
            (fragment.binding!!.cardView as NestedScrollView).fullScroll(View.FOCUS_DOWN)
        }

        // A null status string clears the text.
        fun setTitleText(fragment: BusSearchResultFragment, s: String?) {
            fragment.binding!!. secondaryText.text = s
        }

        // Runs on every scroll change and drops focus from the whole layout; the scroll view
        // argument is not read.
        fun clearSearchFocus(fragment: BusSearchResultFragment, v: NestedScrollView) {

            fragment.binding!!. coordinatorRoot.clearFocus()
        }
    }

    // Shows the search notice only when the search date lies within the fixed date range
    private fun updateDateNotice(searchDate: String) {
        // Both bounds are inclusive: a search date equal to either end still shows the notice.
        // LocalDate.parse throws DateTimeParseException if searchDate does not match
        // dateFormatterForApi.
        val endDate = LocalDate.parse("2022-07-16", dateFormatterForApi)
        val startDate = LocalDate.parse("2022-07-01", dateFormatterForApi)
        val searchRequestDate = LocalDate.parse(searchDate, dateFormatterForApi)
        if (searchRequestDate >= startDate && searchRequestDate <= endDate) {
            (binding!!.placeholderOne as ViewWrapper).constraintLayout.visibility = View.VISIBLE
        } else (binding!!.placeholderOne as ViewWrapper).constraintLayout.visibility = View.GONE
    }

    /**
     * Writes the route and the formatted journey date into the header.
     */
    private fun bindSearchRequest(request: BusSearchRequest) {
        binding!!.tertiaryText.text =
            StringBuilder().append(request.fromStation?.stationName).append(" to ")
                .append(request.toStation?.stationName).toString()

        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Output is the day, short month, a two-digit year after a curly quote, then the full
        // weekday; Locale.ENGLISH keeps month and weekday names in English whatever the device
        // locale.
        val outputFormat = SimpleDateFormat("dd MMM ‘yy, EEEE", Locale.ENGLISH)
        // request.date!! throws when the date is null, and parse throws ParseException when it is
        // not in yyyy-MM-dd form.
        val date = inputFormat.parse(request.date!!)
        val formattedDate = outputFormat.format(date!!)
        binding!!. primaryText.text = formattedDate
    }

    /**
     * A non-empty page is appended (load-more) or replaces the list (new search). For an empty
     * page the choice depends on what is already held: for example, a load-more returning zero
     * coaches while 20 are listed calls showNoResultLayout(true), keeping the list and showing the
     * reset button.
     */
    private fun handleBusListVisibility(list: ArrayList<Coach>, isLoadMore: Boolean) {
        if (list.size > 0) {
            if (isLoadMore)
                viewModel.addCoaches(list)
            else {
                viewModel.clearCoaches()
                viewModel.addCoaches(list)
            }

            // Hides the empty row; on load-more it also reveals the reset button.
            showNoResultLayout(isLoadMore)

        } else {
            val busList = viewModel.coachesLiveData.value as ArrayList<Coach>?
            if (busList != null) {
                if (isLoadMore) {
                    if (busList.size > 0) {
                        showNoResultLayout(isLoadMore)
                    } else {
                        showEmptyState(isLoadMore)
                    }
                } else {
                    if (busList.size > 0) {
                        showNoResultLayout(isLoadMore)
                    } else {
                        viewModel.clearCoaches()
                        showEmptyState(isLoadMore)
                    }
                }
            } else {
                (viewModel.coachesLiveData.value as ArrayList<Coach>?)?.let { coaches ->
                    if (coaches.size > 0) {
                        showNoResultLayout(isLoadMore)
                    } else {
                        showEmptyState(isLoadMore)
                    }
                }
            }
        }
    }

    /**
     * Only ever shows the reset button, never hides it; it stays visible until something else
     * hides it.
     */
    private fun showNoResultLayout(isLoadMore: Boolean) {
        binding!!. rowOne.hide()
        if (isLoadMore)
            binding!!. primaryButton.show()
    }

    /**
     * Reveals the list and hides the skeleton; stopping the animation is done separately by
     * stopShimmer.
     */
    private fun showLoading() {
        binding!!. listView.show()
        binding!!. shimmerLayout.hide()
    }

    /**
     * Shows the empty row and hides the filter header, since there is nothing to filter.
     */
    private fun showEmptyState(isLoadMore: Boolean) {
        binding!!. rowOne.show()
        binding!!. headerText.hide()
        if (isLoadMore)
            binding!!. primaryButton.show()
    }

    /**
     * true hides the six skeleton rows and leaves the list visible for a paged load; false hides
     * bodyText and the list and shows all six rows. Both paths hide the empty row and make the
     * shimmer container visible.
     */
    private fun setLoadingState(loadMore: Boolean) {
        if (loadMore) {
            setViewsVisibility(
                listOf(
                    (binding!!.placeholderThree as ConstraintRootBinding).root,
                    (binding!!.placeholderFour as ConstraintRootBinding).root,
                    (binding!!.placeholderFive as ConstraintRootBinding).root,
                    (binding!!.footerRow as ConstraintRootBinding).root,
                    (binding!!.spacer as ConstraintRootBinding).root, (binding!!.placeholderTwo as ConstraintRootBinding).root
                ), View.GONE
            )

        } else {
            binding!!. bodyText.hide()
            binding!!. listView.visibility = View.GONE
            setViewsVisibility(
                listOf(
                    (binding!!.placeholderThree as ConstraintRootBinding).root,
                    (binding!!.placeholderFour as ConstraintRootBinding).root,
                    (binding!!.placeholderFive as ConstraintRootBinding).root,
                    (binding!!.footerRow as ConstraintRootBinding).root,
                    (binding!!.spacer as ConstraintRootBinding).root, (binding!!.placeholderTwo as ConstraintRootBinding).root
                ), View.VISIBLE
            )
        }
        showNoResultLayout(false)
        binding!!. shimmerLayout.visibility = View.VISIBLE
    }

    /**
     * Stops the animation only; visibility is left to showLoading.
     */
    private fun stopShimmer() {
        (binding!!.shimmerLayout as ShimmerFrameLayout).stopShimmer()
    }

    /**
     * Coaches without an id are ignored. The discount is posted and the coach id stored in
     * contactPhone, an analytics event is sent, and then the seat selection screen opens.
     */
    override fun onCoachClick(coach: Coach) {
        coach.id?.let {
            viewModel.appliedDiscount.postValue(coach.discount)
            viewModel.contactPhone.value = it
            val properties = Properties()
                .putValue("productCategory", "Bus")
                .putValue("searchId", viewModel.tripId ?: "")
                .putValue("busOperator", coach.company?.name ?: "")
                .putValue("departureDate", viewModel.journeyDateHolder.value.toString())
                .putValue("departureCity", (viewModel.fromStationHolder.value as BusStation?)?.stationName)
                .putValue("arrivalCity", (viewModel.toStationObservable.value as BusStation?)?.stationName)
                .putValue("journeyDuration", when {
                    // journeyDuration is an empty string unless both times are present.
                    coach.departureTime != null && coach.arrivalTime != null ->
                        RateCalculator.getDuration(coach.departureTime!!, coach.arrivalTime!!)
                    else -> ""
                })

            AnalyticsTracker.trackBusSeatSelected(properties)

            val navController = AppHelpers.findNavControllerOrNull(this)
            // Navigation is skipped when no controller is returned.
            navController?.navigate(R.id.action_bus_search_result_to_seatSelection, null, null)
        }
    }

    /**
     * Undoes the disabling done in handleLoadingState; the header is shown only when coaches
     * exist, so an empty result keeps it hidden.
     */
    fun showFilterButton() {
        binding!!. run {
            setViewsEnabled(listOf(titleText, rowTwo), true)
            (viewModel.coachesLiveData.value as MutableList<Coach>?)?.let {
                if (it.isNotEmpty())
                    headerText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Receives the alert dialog's two flags. With value set and this screen still current, it
     * navigates to seat selection and then pops back to bus_nav_graph; otherwise value2 clears the
     * session and re-posts the current search body to searchBodyLiveData for its observers.
     */
    override fun onResult(value: Boolean, value2: Boolean) {
        if (value) {
            if(isSearchDestination()) {
                val navController = AppHelpers.findNavControllerOrNull(this)
                navController?.navigate(
                    ActionOnlyNavDirections(R.id.action_bus_search_result_fragment_to_bus_seat_selection_fragment)
                )
                val navController2 = AppHelpers.findNavControllerOrNull(this)
                navController2?.popBackStack(R.id.bus_nav_graph, false)
            }
        } else if (value2) {
            PrefManager.clearSession()
            viewModel.searchBodyLiveData.postValue(viewModel.searchBodyLiveData.value)
        }
    }

    /**
     * Runs after onCreateView, so binding is set here. Observers use viewLifecycleOwner and detach
     * when the view is destroyed, before binding is nulled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!. run {
            headerText.setOnClickListener(this@BusSearchResultFragment)
            primaryButton.setOnClickListener(this@BusSearchResultFragment)
            secondaryButton.setOnClickListener(this@BusSearchResultFragment)
            menuButton.setOnClickListener(this@BusSearchResultFragment)
            titleText.setOnClickListener(this@BusSearchResultFragment)
            rowTwo.setOnClickListener(this@BusSearchResultFragment)
            (listView as RecyclerView).apply {
                // Nested scrolling lets the list scroll together with the outer NestedScrollView.
                setNestedScrollingEnabled(true)
                setAdapter(this@BusSearchResultFragment.adapter)
            }

            (cardView as NestedScrollView).setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                    clearSearchFocus(this@BusSearchResultFragment, v)
                }
            )

            (listView as RecyclerView).addOnScrollListener(
                BusSearchResultScrollListener(
                    this@BusSearchResultFragment,
                    this
                )
            )

            // LiveData redelivers its latest value to each new observer when the view is
            // recreated; the isConsumed checks in the handlers keep search and filter results from
            // being processed twice.
            viewModel.searchRequestTrigger.observe(viewLifecycleOwner, Observer { handleSearchRequest(this@BusSearchResultFragment, it) })
            viewModel.searchRequestLiveData.observe(viewLifecycleOwner, Observer { handleRequestUpdate(this@BusSearchResultFragment, it) })
            viewModel.searchResults.observe(viewLifecycleOwner, Observer { handleSearchState(this@BusSearchResultFragment, it) })
            viewModel.coachesLiveData.observe(viewLifecycleOwner, Observer { handleBusList(this@BusSearchResultFragment, it) })
            viewModel.paxCountState.observe(viewLifecycleOwner, Observer { handleLoadingState(this@BusSearchResultFragment, it) })
            viewModel.filteredResults.observe(viewLifecycleOwner, Observer { handleFilterState(this@BusSearchResultFragment, it) })
            viewModel.statusText.observe(viewLifecycleOwner, Observer { setTitleText(this@BusSearchResultFragment, it) })
        }
    }

    /**
     * Inflates through the fragment's own layoutInflater rather than the inflater argument.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_bus_search_result, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        val clearFilterButton = requireChild<Button>(view, R.id.clearFilterButton)
        val filterButton = requireChild<MaterialButton>(view, R.id.filterButton)
        val editSearchButton = requireChild<Button>(view, R.id.editSearchButton)
        // Looked up only to confirm it exists; the result is not kept.
        requireChild<RelativeLayout>(view, R.id.container)
        val holdingLayout = requireChild<RelativeLayout>(view, R.id.number6)
        val imageView = requireChild<ImageView>(view, R.id.helpIcon)
        val backButton = requireChild<AppCompatImageButton>(view, R.id.closeButton)
        val editText = requireChild<AppCompatTextView>(view, R.id.editText)
        val noResultLayout = requireChild<LinearLayoutCompat>(view, R.id.container_066d)
        val progressBar = requireChild<ContentLoadingProgressBar>(view, R.id.progressBar_06de)
        val busList = requireChild<RecyclerView>(view, R.id.busList)
        val scrollView = requireChild<NestedScrollView>(view, R.id.scrollView_07c1)
        val searchNoticeRoot = requireChild<View>(view, R.id.searchNoticeRoot)
        val searchNoticeText = requireChild<TextView>(searchNoticeRoot, R.id.searchNoticeText)
        val searchNotice = ViewWrapper(0, searchNoticeRoot as ConstraintLayout, searchNoticeText)
        val shimmer = requireChild<ShimmerFrameLayout>(view, R.id.shimmerLayout)
        // Each skeleton row is wrapped by ConstraintRootBinding so setLoadingState can toggle its
        // root.
        val shimmerItemOne = ConstraintRootBinding.bind(requireChild(view, R.id.view_07e4))
        val shimmerItemTwo = ConstraintRootBinding.bind(requireChild(view, R.id.headerRow))
        val shimmerItemThree = ConstraintRootBinding.bind(requireChild(view, R.id.skeletonSubtitle))
        val shimmerItemFour = ConstraintRootBinding.bind(requireChild(view, R.id.skeletonBadge))
        val shimmerItemFive = ConstraintRootBinding.bind(requireChild(view, R.id.view_07e8))
        val shimmerItemSix = ConstraintRootBinding.bind(requireChild(view, R.id.view_07e9))
        val shimmerItemSeven = ConstraintRootBinding.bind(requireChild(view, R.id.view_07ea))
        val titleLayout = requireChild<LinearLayoutCompat>(view, R.id.titleLayout)
        val firstText = requireChild<AppCompatTextView>(view, R.id.firstText_090d)
        val secondText = requireChild<TextView>(view, R.id.statisticsLabel)
        val thirdText = requireChild<AppCompatTextView>(view, R.id.errorText_0b7e)
        val fourthText = requireChild<AppCompatTextView>(view, R.id.titleText)

        // Arguments are positional, so changing their order changes which view each binding
        // property refers to. The cast requires the layout root to be a CoordinatorLayout.
        binding = DetailScreenBinding(
            view as CoordinatorLayout, clearFilterButton, filterButton, editSearchButton,
            holdingLayout, imageView, backButton, editText, noResultLayout, progressBar,
            busList, scrollView, searchNotice, shimmer, shimmerItemOne, shimmerItemTwo,
            shimmerItemThree, shimmerItemFour, shimmerItemFive, shimmerItemSix, shimmerItemSeven,
            titleLayout, firstText, secondText, thirdText, fourthText
        )

        // Runs every time the view is created, so returning to this screen sets the status bar to
        // black again.
        setStatusBarColor(requireActivity(), R.color.black)
        return binding!!.coordinatorRoot
    }

    /**
     * Dispatches on the clicked view's id against the bound views.
     */
    override fun onClick(p0: View) {
        binding!!. run {
            when (p0.id) {
                headerText.id -> {
                    val action =
                        ActionOnlyNavDirections(R.id.action_bus_search_result_fragment_to_filter_fragment)
                    // The guard avoids navigating when this fragment is no longer the current
                    // destination, where the action would not be found and navigate would throw.
                    if(isSearchDestination()) {
                        findNavController().navigate(action)
                    }
                }
                primaryButton.id -> {
                    // Resets the filters: the stored filter result is applied first, then the
                    // filter body is posted, and the reset is reported to analytics.
                    viewModel.applyFilterResult()
                    viewModel.postFilterBody()
                    val properties = Properties()
                        .putValue("productCategory", "Bus")
                        .putValue("searchId", viewModel.tripId ?: "")
                    AnalyticsTracker.trackFilterReset(properties)
                }
                secondaryButton.id -> {
                    // Delegates to the title's click so both paths open the same search dialog.
                    titleText.performClick()
                }
                titleText.id, rowTwo.id -> {
                    val action =
                        ActionBusSearchResultFragmentToBusSearchFragmentDialog(false)

                    if (isSearchDestination()) {
                        findNavController().navigate(action)
                        // Set only after navigating; onResume reads it to reopen the search
                        // dialog.
                        viewModel.returnJourney = true
                    }
                }
                menuButton.id -> {

                    // navigateBack receives the activity alongside the nav controller.
                    findNavController().navigateBack(
                        requireActivity()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view can be released.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.returnJourney) {
            // Matches on the destination label here, while isSearchDestination compares
            // destination ids.
            if (findNavController().currentDestination?.label ==
                "fragment_bus_searchresult"
            ) {
                // Reopens the search dialog automatically while returnJourney stays true.
                binding!!. titleText.performClick()
            }
        }

        (viewModel.searchRequestLiveData.value as BusSearchRequest?)?.let { searchRequest ->
            (viewModel.coachesLiveData.value as ArrayList<Coach>?)?.let { coaches ->
                if (coaches.isNotEmpty()) {
                    // The date notice is refreshed only when both a search request and a non-empty
                    // coach list exist.
                    searchRequest.date?.let { searchDate ->
                        updateDateNotice(searchDate)
                    }
                }
            }
        }
    }

    private fun isSearchDestination(): Boolean {
        // A null current destination counts as not being on this screen.
        return findNavController().currentDestination?.id == R.id.fragment_bus_searchresult
    }
}
