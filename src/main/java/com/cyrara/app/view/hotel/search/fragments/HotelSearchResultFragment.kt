/*
 * Shows hotel search results from a view model shared with the host activity, and turns taps on
 * list items, header buttons and empty-state controls into navigation, filter resets, wishlist
 * requests and analytics events. onViewCreated wires one click listener and a set of LiveData
 * observers, and each observer hands its DataState to a matching handler. Each handler reads the
 * data or error event through consume(), so a state that is delivered again does not repeat its
 * side effects. A full search result rebuilds the list, updates saved previous searches, and
 * computes map markers and bounds on a background coroutine; later pages arrive through
 * handleLoadMoreResult and are appended. The adapter position of a pending wishlist change is held
 * in destinationName or destinationCode until the matching server reply comes back.
 */
package com.cyrara.app.view.hotel.search.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyrara.app.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.gson.Gson
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.HotelSearchResult
import com.cyrara.app.data.models.responses.hotel.CheckHotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult
import com.cyrara.app.data.models.responses.hotel.HotelWishlistResult
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.TwoFlagCallback
import com.cyrara.app.utils.formatStayDuration
import com.cyrara.app.utils.getDestinationName
import com.cyrara.app.utils.hide
import com.cyrara.app.utils.navigateUpOrFinish
import com.cyrara.app.utils.setStatusBarColorRes
import com.cyrara.app.utils.setViewsEnabled
import com.cyrara.app.utils.setViewsVisibility
import com.cyrara.app.utils.show
import com.cyrara.app.view.auth.AuthActivity
import com.cyrara.app.view.base.BaseFragment
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.hotel.search.HotelActivity
import com.cyrara.app.view.hotel.search.adapters.HotelActionListener
import com.cyrara.app.view.hotel.search.adapters.HotelListAdapter
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.segment.analytics.Properties
import app.ui.binding.LoadingScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.E_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.threeten.bp.LocalDate
import app.pricing.RateCalculator
import app.util.AppHelpers
import app.hotel.args.HotelSearchViewModel

/**
 * Shows the hotel search results with filtering, sorting, map and wishlist actions.
 * */
class HotelSearchResultFragment : BaseFragment(), View.OnClickListener, HotelActionListener,
    TwoFlagCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is only reachable between
     * those two calls.
     */
    private var _binding: LoadingScreenBinding? = null
    /**
     * Throws if read outside the view's lifetime; background work checks _binding instead.
     */
    val binding: LoadingScreenBinding get() = _binding!!

    /**
     * Koin's sharedStateViewModel scopes this instance to the host activity, so the search,
     * filter, sort and map screens read and write the same state.
     */
    val viewModel: HotelSearchViewModel by sharedStateViewModel()

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to the
     * new list in onViewCreated; passing this routes item taps to the HotelActionListener
     * overrides below.
     */
    private val adapter = HotelListAdapter(this)

    /**
     * Non-null only when the host activity was started with a HotelSearchBody extra; the result
     * handlers and updateLocationText then post or show the search location.
     */
    private var hotelSearchBody: HotelSearchBody? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View =
        LoadingScreenBinding.inflate(layoutInflater, group).also {
            // Stored before the root is returned so onViewCreated can use binding.
            _binding = it
        }.root

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Records this screen's name in the shared view model.
        viewModel.saveCurrentFragment("HotelSearchResultFragment")
        requireActivity().setStatusBarColorRes(R.color.status_bar_dark)
        PrefManager.saveHotelSource(0)
        // Attaches the current search params as JSON to crash reports, so a crash carries the
        // search that was on screen.
        crashlytics.setCustomKeys {
            key("payload", Gson().toJson(viewModel.searchParamsState.value) ?: "")
        }

        binding.itemList.apply {
            isNestedScrollingEnabled = true
            itemAnimator = AnimatingItemAnimator()
            // Uses the adapter field created with the fragment, so any items it already holds show
            // again after the view is recreated.
            adapter = this@HotelSearchResultFragment.adapter
        }
        // The listener receives the fragment itself rather than only the list.
        binding.itemList.addOnScrollListener(HotelSearchResultScrollListener(this))

        // All of these views share the single onClick below, which branches on the view id.
        binding.actionButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.dividerView.setOnClickListener(this)
        binding.positiveButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        binding.leftText.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)

        // The filter button stays hidden until a result arrives; showFilterControls,
        // updateResultsHeader and onResume reveal it.
        binding.actionButton.isVisible = false

        // Each observer is tied to viewLifecycleOwner, so it stops at onDestroyView and is added
        // again for the next view; LiveData then delivers its latest value again, which is why the
        // handlers consume each event once.
        viewModel.pendingSearch.observe(viewLifecycleOwner) { updateLocationText(it) }
        viewModel.searchParamsState.observe(viewLifecycleOwner) { bindSearchBody(this, it) }
        viewModel.searchResults.observe(viewLifecycleOwner) { handleSearchResult(it) }
        viewModel.hotelsByPage.observe(viewLifecycleOwner) { handleFilterResult(it) }
        viewModel.hotelsState.observe(viewLifecycleOwner) { updateHotelList(this, it) }
        viewModel.filterLiveData.observe(viewLifecycleOwner) { handleLoadMoreResult(this, it) }
        viewModel.tabLiveData.observe(viewLifecycleOwner) { handleWishlistCheckResult(it) }
        viewModel.wishlistLiveData.observe(viewLifecycleOwner) { handleWishlistResult(it) }
        viewModel.removeWishlistLiveData.observe(viewLifecycleOwner) { handleRemoveWishlistResult(it) }

        // Back presses go to SearchResultBackCallback only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, SearchResultBackCallback(this))

        // Stays null when the activity is not a HotelActivity or the extra is missing or of
        // another type.
        hotelSearchBody = (activity as? HotelActivity)?.intent?.extras?.get("hotelSearchBody") as? HotelSearchBody
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // searchInProgress is set when the title opens the search dialog; returning here while it
        // is still set reopens the dialog by simulating the same tap.
        if (viewModel.searchInProgress) {
            // Checked by label so the dialog is not reopened while another destination is on top.
            if (findNavController().currentDestination?.label == "fragment_hotel_search_result") {
                binding.titleText.performClick()
            }
        }

        // Once hotels are loaded, the sort and filter buttons and the map footer are shown again.
        if (!viewModel.hotelsState.value.isNullOrEmpty()) {
            setViewsVisibility(listOf(binding.actionButton, binding.leftText), 0)
            binding.footerText.isVisible = true
        }

        // Only logged-in users reach selectHotelTab; handleSearchResult also calls it when a new
        // result arrives.
        if (PrefManager.isLoggedIn()) {
            viewModel.selectHotelTab()
        }
    }

    override fun onHotelClick(hotel: Hotel) {
        // Hotels without an id are ignored.
        hotel.hotelId?.let {
            // Cleared so that onResume does not reopen the search dialog after returning from the
            // detail screen.
            viewModel.searchInProgress = false

            // selectedIndex holds the search result id set in handleSearchResult, not a list
            // position.
            val hotelDetailRequestBody = HotelDetailRequestBody(
                it.toInt(), viewModel.selectedIndex,
                PrefManager.currency, PrefManager.region.regionString
            )

            // Nothing happens when there are no search params to pass on.
            viewModel.searchParamsState.value?.let {
                val destination = ActionHotelSearchResultFragmentToHotelDetailActivity(hotelDetailRequestBody, it)

                val destinationId = findNavController().currentDestination?.id

                // Navigating only from this destination keeps a second fast tap from firing the
                // action from the detail screen.
                if (destinationId == R.id.hotelSearchResultFragment) {
                    // searchId falls back to an empty string when pageState has no value yet.
                    val properties = Properties()
                        .putValue("numberOfAdults", viewModel.searchParamsState.value?.getTotalAdults())
                        .putValue("dateDiff", E_2.e(E_2.r(), it.checkInDate.toString()))
                        .putValue("searchId", viewModel.pageState.value ?: "")
                        .putValue("numberOfChildren", viewModel.searchParamsState.value?.getTotalChildren())
                        .putValue("productSubCategory", hotel.source?.let { category -> RateCalculator.getRoomTypeLabel(category.toInt()) })
                        .putValue("productCategory", "Hotel")
                        .putValue("propertyName", hotel.content?.hotelName)
                    // The event is sent before navigating, so it is logged even if the detail
                    // screen fails to open.
                    AnalyticsTracker.trackListingCardSelected(properties)

                    findNavController()
                        .navigate(destination)
                }
            }
        }
    }

    /**
     * For a logged-in user, looks for the wishlist entry of this hotel; only hotels already in
     * wishlistResultsList lead to any action.
     */
    override fun onHotelBookClick(i: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn()) {
            var bookId : CheckHotelWishlistResult? = null
            for(item in viewModel.wishlistResultsList)
            {
                // Compares the hotel id as text, so hotelId 123 matches productRefID "123".
                if (item.productRefID == hotel.hotelId.toString()){
                    bookId = item
                    break
                }
            }
            bookId?.let {
                AnalyticsTracker.trackBookingClicked( Properties()
                    .putValue("propertyName",hotel.content?.hotelName)
                    .putValue("propertyCity", hotel.content?.hotelAddress?.cityName))
                // The adapter position is kept as text; handleRemoveWishlistResult reads it back
                // with toInt, and a blank value means nothing is pending.
                viewModel.destinationCode = i.toString()
                // The view model is given the wishlist entry id, not the hotel id.
                viewModel.setWishlistHotelId(it.id!!)
            }
        } else {
            val intent = Intent(requireContext(), AuthActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing AuthActivity and removes the activities
            // above it instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }


    /**
     * Sends an add-to-wishlist request for logged-in users and sends guests to sign-in.
     */
    override fun onHotelShareClick(i: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn()) {
                AnalyticsTracker.trackWishlistItemAdded(Properties()
                    .putValue("propertyName",hotel.content?.hotelName)
                    .putValue("propertyCity", hotel.content?.hotelAddress?.cityName)
                )
                // Keeps the tapped position as text until handleWishlistResult marks that row and
                // clears it.
                this@HotelSearchResultFragment.viewModel.destinationName = i.toString()
                this@HotelSearchResultFragment.viewModel.requestWishlist(
                    WishlistBody(
                        "hotel",
                        hotel.hotelId
                    )
                )

        } else {
            val intent = Intent(requireContext(), AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * Opens the home screen with the "opensavedwishlist" extra set, instead of changing anything
     * here.
     */
    override fun onHotelFavoriteClick(hotel: Hotel) {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.putExtra("opensavedwishlist",true)
        startActivity(intent)

    }

    /**
     * Data and error are checked separately, so one state can both fill the filter options and dim
     * the button.
     */
    private fun handleFilterResult(state: DataState?) {
        (state?.data?.consume() as? HotelFilterResponseResult)?.let {
            binding.apply {
                // filterResponse must be set before the filter button navigates, and
                // filterResultState feeds the reset action in onClick.
                viewModel.filterResponse.value = it
                viewModel.filterResultState.value = it
                actionButton.alpha = 1.0f
                actionButton.isClickable = true
            }
        }
        if (state?.error != null) {
            binding.apply {
                // On error the filter button is dimmed and made unclickable.
                actionButton.alpha = 0.4f
                actionButton.isClickable = false
            }
        }
    }

    /**
     * Runs only when unread data is present and a position from onHotelBookClick is pending.
     */
    private fun handleRemoveWishlistResult(state: DataState?) {
        if (state?.data?.isConsumed == false) {
            if (viewModel.destinationCode.isNotBlank()) {
                // The adapter row is updated before the view model's wishlist list changes.
                adapter.removeFromWishlist(viewModel.destinationCode)

                // Main.immediate runs the block at once when already on the main thread.
                CoroutineScope(Dispatchers.Main.immediate).launch {
                    // Drops the entry whose productRefID matches the hotel at the pending
                    // position; for "2" and a hotel id of 55 at index 2, entries with productRefID
                    // "55" are removed.
                    val remaining = viewModel.wishlistResultsList.filter {
                        (it.productRefID != viewModel.hotelsState.value?.getOrNull(viewModel.destinationCode.toInt())?.hotelId.toString())
                    }
                    // Contents are replaced in place, so anything holding this list sees the
                    // update.
                    viewModel.wishlistResultsList.clear()
                    viewModel.wishlistResultsList.addAll(remaining)

                    // Clearing the position marks that no removal is pending any more.
                    viewModel.destinationCode = ""

                }

            }
        }
        if (state?.error != null) {
            // Each error message is shown once because consume() returns it only the first time.
            state.error!!.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }

    }

    /**
     * Syncs each hotel's wishlist flag with the server's list and tells the adapter which rows
     * changed.
     */
    private fun handleWishlistCheckResult(state: DataState?) {
        if (state?.data != null) {
            if (!state.data!!.isConsumed) {
                (state.data!!.consume() as? List<CheckHotelWishlistResult>)?.let { results ->
                    viewModel.wishlistResultsList = ArrayList(results)

                    // For each row, marks it and keeps its index when its id is in the results;
                    // otherwise unmarks it in the adapter if it was marked before. Ids [10, 20,
                    // 30] with results ["30"] and 20 marked earlier unmark row 1 and collect [2].
                    val listWishAdd = viewModel.hotelsState.value?.mapIndexedNotNull { index, item ->
                        if (results.any { it.productRefID == item.hotelId.toString() }) {
                            viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist = true
                            index
                        } else {
                            if (viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist == true) {
                                adapter.removePreviouslyFromWishlist(index.toString())
                            }
                            viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist = false
                            null
                        }
                    }?.let {
                        // Wrapped in an ArrayList for the adapter call below.
                        ArrayList(it)
                    }
                    // The adapter is called only when at least one row is in the wishlist.
                    if (listWishAdd?.isNotEmpty() == true) {
                        adapter.postWishlistHotels(listWishAdd)
                    }
                }
            }
        }
        // The error is shown once, whatever happened to the data.
        state?.error?.let { it ->
            it.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }
    }

    /**
     * Confirms an add started by onHotelShareClick and records the new entry locally.
     */
    private fun handleWishlistResult(state: DataState?) {
        if (state?.data != null) {
            if (!state.data!!.isConsumed) {
                (state.data!!.consume() as? HotelWishlistResult)?.let { it ->
                    if (viewModel.destinationName.isNotBlank()) {
                        // Marks the row at the position saved by onHotelShareClick.
                        adapter.addToWishlist(viewModel.destinationName)
                        CoroutineScope(Dispatchers.Main.immediate).launch {
                            // Stores the new entry with the same fields the check result uses, so
                            // onHotelBookClick can find it by productRefID without a reload.
                            viewModel.wishlistResultsList.add(
                                CheckHotelWishlistResult(
                                    it.id,
                                    "hotel",
                                    it.productRefID.toString()
                                )
                            )
                            // Clearing the position marks that no add is pending any more.
                            viewModel.destinationName = ""
                        }
                    }

                }
            }
        }
        if (state?.error != null) {
            state.error!!.consume()?.let {
                toastHelper.showErrorSnackbar(requireContext(), it)
            }
        }
    }

    /**
     * Counterpart of the in-progress branch of handleLoadMoreResult, which disables the title and
     * divider and hides these buttons.
     */
    fun showFilterControls() {
        binding.apply {
            listOf(titleText, dividerView).setViewsEnabled(true)
            actionButton.show()
            leftText.show()
        }
    }

    /**
     * Called by the session-expired dialog that handleSearchResult shows with this fragment as
     * callback.
     */
    override fun onResult(isPositive: Boolean, isNegative: Boolean) {
        if (isPositive) {
            // Opens the search screen, then pops back to HotelSearchFragment, keeping it on the
            // stack.
            if (isOnSearchDestination()) {
                AppHelpers.findNavControllerOrNull(this)?.navigate(
                    ActionOnlyNavDirections(
                        R.id.action_hotelSearchResultFragment_to_hotelSearchFragment
                    )
                )
                AppHelpers.findNavControllerOrNull(this)?.popBackStack(
                    R.id.HotelSearchFragment,
                    false
                )
            }
        } else if (isNegative) {
            // Clears the session, then posts the same search params again so every
            // searchParamsState observer runs once more.
            PrefManager.clearSession()
            viewModel.searchParamsState.postValue(viewModel.searchParamsState.value)
        }
    }

    /**
     * Despite the name, applies the hotel's category tag as a filter and restarts paging; hotels
     * with no tag are ignored.
     */
    override fun onHotelDetailsClick(hotel: Hotel) {
        hotel.content?.categoryTag?.let {
            this@HotelSearchResultFragment.viewModel.setSelectedTag(it)
            this@HotelSearchResultFragment.viewModel.resetPagination()
        }
    }

    /**
     * Dispatches by view id; binding.apply gives direct access to the ids being compared.
     */
    override fun onClick(view: View?) {
        binding.apply {
            when (view?.id) {
                closeButton.id -> {
                    // Clears destination, search state, filters and tag before leaving, so the
                    // next visit starts empty.
                    viewModel.clearSearchDestination()
                    viewModel.resetSearchState()
                    viewModel.filterParamsState.postValue(null)
                    viewModel.refresh()
                    // Cleared so onResume does not reopen the search dialog.
                    viewModel.searchInProgress = false
                    viewModel.setSelectedTag(null)
                    onDestroy()
                    findNavController()
                        .navigateUpOrFinish(
                            requireActivity()
                        )
                }

                // Opens the map view of the current results.
                footerText.id -> {
                    AppHelpers.findNavControllerOrNull(this@HotelSearchResultFragment)?.navigate(
                        ActionOnlyNavDirections(
                            R.id.action_hotelSearchResultFragment_to_hotelMapSearchFragment
                        )
                    )
                }

                // Opens the sort sheet.
                leftText.id -> {
                    AppHelpers.findNavControllerOrNull(this@HotelSearchResultFragment)?.navigate(
                        ActionOnlyNavDirections(
                            R.id.action_hotelSearchResultFragment_to_hotelSortBottomSheetFragment
                        )
                    )
                }

                // Opens the search dialog and sets searchInProgress, which onResume uses to reopen
                // it after a return.
                titleText.id -> {
                    if (isOnSearchDestination()) {
                        findNavController().navigate(
                            R.id.action_hotelSearchResultFragment_to_hotelSearchFragmentDialog,
                            null,
                            null
                        )
                        viewModel.searchInProgress = true
                    }
                }

                // Opens filters only once handleFilterResult has stored the filter options.
                actionButton.id -> {
                    if (isOnSearchDestination()) {
                        if (viewModel.filterResponse.value != null)
                            findNavController().navigate(
                                R.id.action_hotelSearchResultFragment_to_hotelFilterFragment,
                                null,
                                null
                            )
                    }
                }

                // The divider and the empty-state positive button both act as the title tap.
                dividerView.id -> {
                    titleText.performClick()
                }

                positiveButton.id -> {
                    titleText.performClick()
                }

                // Resets every filter, taking the price range from the last filter response; it
                // does nothing until that response exists.
                negativeButton.id -> {
                    viewModel.filterResultState.value?.let {
                        this@HotelSearchResultFragment.viewModel.setSelectedTag(null)
                        this@HotelSearchResultFragment.viewModel.minPrice =
                            it.minPrice?.toInt()
                        this@HotelSearchResultFragment.viewModel.maxPrice =
                            it.maxPrice?.toInt()
                        this@HotelSearchResultFragment.viewModel.sortDirection =
                            ""
                        this@HotelSearchResultFragment.viewModel.selectedAccommodationTypes =
                            arrayListOf()
                        this@HotelSearchResultFragment.viewModel.selectedAmenityTags =
                            arrayListOf()
                        this@HotelSearchResultFragment.viewModel.selectedFacilityTags =
                            arrayListOf()
                        this@HotelSearchResultFragment.viewModel.selectedNeighbourhoods =
                            arrayListOf()
                        this@HotelSearchResultFragment.viewModel.selectedStarRatings =
                            arrayListOf()
                        // The sort goes back to "POPULARITY" with an empty direction.
                        this@HotelSearchResultFragment.viewModel.sortOrder =
                            "POPULARITY"
                        // Filters are cleared before paging restarts, so the first new page is
                        // loaded without them.
                        this@HotelSearchResultFragment.viewModel.clearFilters()
                        this@HotelSearchResultFragment.viewModel.resetPagination()

                        // searchId falls back to an empty string when pageState has no value.
                        AnalyticsTracker.trackFilterReset(Properties()
                            .putValue("productCategory","Hotel")
                            .putValue("searchId", viewModel.pageState.value ?: "")
                        )
                    }
                }

            }
        }
    }

    /**
     * Applies the dates chosen for a room to both the date picker state and the search params.
     */
    override fun onHotelRoomSelected(hotel: Hotel, checkInDate: String, checkOutDate: String) {
        // LocalDate.parse takes ISO yyyy-MM-dd text and throws on any other form.
        viewModel.datePickerState.postValue(
            DatePickerParams(
                Dates(
                    LocalDate.parse(
                        checkInDate
                    ), LocalDate.parse(checkOutDate))
            )
        )
        // The current search params object is changed in place and then passed to
        // updateSearchParams.
        viewModel.searchParamsState.value?.checkInDate = checkInDate
        viewModel.searchParamsState.value?.checkOutDate = checkOutDate
        this.viewModel.updateSearchParams(this.viewModel.searchParamsState.value!!)
    }

    /**
     * One state may carry progress, an error and data; each part is handled in that order.
     */
    private fun handleSearchResult(state: DataState?) {
        state?.let { dataState ->
            if (dataState.isInProgress) {  // Check if data state is in progress
                // While in progress the shimmer replaces the list, and mapVisible is set until a
                // result or error arrives.
                binding.shimmerLayout.startShimmer()
                showLoadingState()
                viewModel.mapVisible = true
            }

            dataState.error?.let { errorEvent ->
                viewModel.mapVisible = false

                // On error the list is emptied and the empty state is shown without the
                // reset-filters button.
                showHotelList()    // Show the list container
                stopShimmer()       // Stop the shimmer effect
                showEmptyState(false)  // Display no results message
                viewModel.hotelsLiveData().postValue(arrayListOf())

                errorEvent.consume()?.let {
                    // A message starting with "401" opens the session-expired dialog, whose
                    // buttons call back to onResult.
                    if (it.startsWith("401")) {

                        networkHelper.showAlertDialog(getString(R.string.session_expired_title), getString(R.string.login_or_search_as_guest)
                         ,requireActivity(),false, this@HotelSearchResultFragment,"Login","Search as Guest",true)
                    } else {
                        // Numeric messages become a readable HTTP message, and other text is shown
                        // as it is: "500" goes through getHttpErrorMessage, while "timeout" fails
                        // toInt and is shown unchanged.
                        val errorMessage = try {
                            networkHelper.getHttpErrorMessage(it.toInt())
                        } catch (e: Exception) {
                            it
                        }
                        toastHelper.showErrorSnackbar(
                            requireContext(),
                            errorMessage //User friendly error based on HTTP error code
                        )
                    }
                }
            }

            // Data that was already consumed skips straight to showing the list at the end.
            dataState.data?.let { dataEvent ->
                viewModel.mapVisible = false
                if (!dataEvent.isConsumed) {
                    // Logged once per fresh result, before the payload is read.
                    app.util2.AnalyticsTracker.logHotelSearch()
                    (dataEvent.consume() as? HotelSearchResult)?.let { result ->

                        val event = Properties()
                            .putValue("productCategory", "Hotel")
                            .putValue("numberOfAdults", result.searchParams?.getTotalAdults())
                            .putValue("searchId", result.id ?: "")
                            .putValue("numberOfChildren", result.searchParams?.getTotalChildren())
                            .putValue("childAge", viewModel.searchParamsState.value?.buildOccupancyString())
                            .putValue("numberOfResults", result.meta?.total ?: 0 )
                            .putValue("checkInDate", result.searchParams?.checkInDate)
                            .putValue("dateDiff", E_2.e(E_2.r(), result.searchParams?.checkInDate.toString()))
                            .putValue("checkOutDate", result.searchParams?.checkOutDate)
                            .putValue("hotelSearchText", result.searchParams?.locationObject?.searchText)

                        // Sent before grouped hotels are merged, with numberOfResults taken from
                        // meta.total.
                        AnalyticsTracker.trackSearchCompleted(event)

                        // Grouped hotels come first, followed by the regular results
                        val groupedHotel = ArrayList<Hotel>()
                        // Group hotels are flagged and put in front of the regular ones; group
                        // [G1] with data [A, B] becomes [G1, A, B]. An empty group list leaves
                        // data untouched.
                        result.groupHotel?. let { group ->
                            if (group.isNotEmpty()) {
                                group.forEach {
                                    it.isGroupHotel = true
                                }
                                groupedHotel.addAll(group)
                                result.data?.let { groupedHotel.addAll(it) }
                                result.setData(groupedHotel)
                            }
                        }

                        // Only the first hotel's rooms are checked, so in the example above G1
                        // alone decides whether the result counts as having rooms.
                        val hasRooms = !result.data.isNullOrEmpty() && (result.data?.firstOrNull()?.availability?.rooms?.isNotEmpty()
                            ?: false)
                        if (hasRooms) {
                            result.searchParams?.let { params ->
                                val previousSearches = PrefManager.previousHotelSearches

                                // The new params go first, then distinct keeps the first of any
                                // equal entries, so repeating a search moves it to the front; with
                                // nothing stored, a one-item list is saved.
                                previousSearches?.apply {
                                    add(0,params)
                                }?.distinct()?.let {
                                    PrefManager.savePreviousHotelSearches(ArrayList(it))
                                } ?: PrefManager.savePreviousHotelSearches(arrayListOf(params))


                                // The search location is used below as a fallback for hotel
                                // coordinates and map bounds.
                                viewModel.mapLocation = params.locationObject?.mapLatLon
                            }


                            // Old markers and polygon points are cleared before this result's are
                            // computed.
                            viewModel.filterMap.clear()
                            viewModel.setMapPoints(arrayListOf())

                            // searchQuery receives the result's currency, or the saved currency
                            // when the result has none.
                            viewModel.searchQuery = (result.searchParams?.currency ?: PrefManager.currency)

                            // Markers, polygon and bounds are built off the main thread; only the
                            // footer update below returns to Main.
                            CoroutineScope(Dispatchers.IO).launch {
                                result.data?.forEach { hotel ->
                                    hotel.content?.let { content ->
                                        val lat = content.latitude?.toDouble() ?: viewModel.mapLocation?.lat?.toDouble() ?: 0.0
                                        val lng = content.longitude?.toDouble() ?: viewModel.mapLocation?.lon?.toDouble() ?: 0.0

                                        // Hotels with no rooms are left off the map as well.
                                        if (lat != 0.0 && lng != 0.0 && !(hotel.availability?.rooms.isNullOrEmpty())) {
                                            viewModel.filterMap[hotel] = LatLng(lat, lng)
                                        }
                                    }
                                }

                                // Parse tokenized polygon data
                                result.tokenizer?.let { area ->
                                    try {
                                        // Reads a JSON array of rings, each a list of [lat, lng]
                                        // pairs; [[[1.0, 2.0], [3.0, 4.0]]] adds two points.
                                        val polygonArray = JSONArray(area)
                                        for (j in 0 until polygonArray.length()) {
                                            val k = polygonArray.getJSONArray(j)
                                            for (l in 0 until k.length()) {
                                                val latLngPair = k.getJSONArray(l)
                                                val lat = latLngPair.getDouble(0)
                                                val lng = latLngPair.getDouble(1)
                                                (viewModel.mapPoints as ArrayList<LatLng>).add(LatLng(lat, lng))
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        // Malformed polygon data leaves no points, so the bounds
                                        // fall back to the search location.
                                        viewModel.setMapPoints(arrayListOf())
                                    }
                                } ?: run {
                                    // With no polygon data, the bounds fall back to the search
                                    // location.
                                    viewModel.setMapPoints(arrayListOf())
                                }

                                // Build LatLngBounds
                                val builder = LatLngBounds.Builder()

                                // LatLngBounds.Builder.build throws when nothing was included, so
                                // a point is always added: the search location, or (0, 0) when
                                // there is none.
                                if ( viewModel.mapPoints.isEmpty()) {
                                    viewModel.mapLocation?.let { it1 ->
                                        builder.include(LatLng(
                                            it1.lat?.toDoubleOrNull() ?: 0.0,
                                            it1.lon?.toDoubleOrNull() ?: 0.0
                                        ))
                                    } ?: builder.include(LatLng(0.0, 0.0))
                                } else {
                                    viewModel.mapPoints.forEach { point ->
                                        builder.include(point)
                                    }
                                }

                                // Bounds cover only the polygon points or the fallback point, not
                                // the hotel markers.
                                val bounds = builder.build()

                                // Later read by the footer update below and cleared when a search
                                // has no rooms.
                                viewModel.mapBounds = bounds
                                withContext(Dispatchers.Main) {
                                    // Uses _binding because the view may be gone when the
                                    // background work ends; then nothing changes.
                                    if (viewModel.mapBounds != null) _binding?.footerText?.show() else _binding?.footerText?.hide()
                                }
                            }

                            // Clean up previous hotel list
                            viewModel.clearHotels()

                            // Set new pagination info
                            viewModel.pageState.postValue(result.id ?: -1)
                            // The location label is only updated for searches launched with a
                            // HotelSearchBody extra.
                            if (hotelSearchBody != null) {
                                viewModel.pendingSearch.postValue(result.searchParams)
                            }
                            // The search id is also stored as selectedIndex, which onHotelClick
                            // passes in the detail request.
                            viewModel.selectedIndex = result.id ?: -1
                            viewModel.totalCount = result.meta?.total!!
                            // offset is also what handleLoadMoreResult restores on error and
                            // checks to choose the full shimmer.
                            viewModel.offset = result.meta?.offset!!

                            viewModel.relativeSearchData = result.relativeSearchData

                            result.data?.let { hotels ->
                                if (PrefManager.isLoggedIn()) {
                                    // Refreshes wishlist state for logged-in users before the new
                                    // hotels are appended.
                                    viewModel.selectHotelTab()

                                }
                                // The old hotels were cleared above, so the list now holds only
                                // this result.
                                viewModel.appendHotels(hotels)
                            }
                            // Update the UI with search result details
                            updateResultsHeader()

                            // The return skips the shared showHotelList and stopShimmer at the
                            // end, which already ran here.
                            hideNoResult(false)
                            showHotelList()    // Show the list container
                            stopShimmer()       // Stop the shimmer effect
                            return
                        }
                        // No hotels with available rooms were found
                        showEmptyState(false)
                        // With no bounds, the map footer and filter button are hidden.
                        viewModel.mapBounds = null
                        binding.apply {
                            footerText.isVisible = false
                            actionButton.isVisible = false
                        }

                        if (hotelSearchBody != null) {
                            viewModel.pendingSearch.postValue(result.searchParams)
                        }
                    }
                }

                // Reached for consumed events and results without rooms, so the shimmer always
                // stops.
                showHotelList()
                stopShimmer()
            }
        }
    }


    /**
     * Writes the location label by search type, and only for searches launched with a
     * HotelSearchBody extra; any other type falls back to the city.
     */
    private fun updateLocationText(searchBody: HotelSearchBody) {
        if (hotelSearchBody != null) {
            when (searchBody.locationObject?.searchType) {
                "hotel" -> {
                    binding.rightText.text =
                        searchBody.locationObject?.hotel.toString()
                }

                "city" -> {
                    binding.rightText.text =
                        searchBody.locationObject?.city
                }

                "area" -> {
                    binding.rightText.text =
                        searchBody.locationObject?.area.toString()
                }

                else -> {
                    binding.rightText.text =
                        searchBody.locationObject?.city
                }
            }
        }
    }

    /**
     * Shows the list, sort and filter buttons and sets the destination label from the current
     * search params.
     */
    private fun updateResultsHeader() {
        binding.apply {
            showHotelList()
            stopShimmer()
            actionButton.show()
            leftText.show()
            rightText.text = viewModel.searchParamsState.value?.let { getDestinationName(it) }
        }
    }

    private fun showHotelList() {
        binding.apply {
            shimmerLayout.hide()
            itemList.show()
        }
    }

    /**
     * Hides the same four empty-state views that showEmptyState shows, passing 8 where
     * showEmptyState passes 0.
     */
    private fun hideNoResult(isFiltered: Boolean) {
        setViewsVisibility(listOf(
            binding.iconView,
            binding.counterText, binding.positiveButton, binding.negativeButton
        ), 8)
        if (isFiltered) binding.negativeButton.hide()
    }


    /**
     * The reset-filters button is shown only when isFiltered is true, that is, when filters may be
     * why nothing was found.
     */
    private fun showEmptyState(isFiltered: Boolean) {
        showHotelList()
        stopShimmer()
        binding.apply {
            setViewsVisibility(listOf(
                iconView,
                counterText, positiveButton, negativeButton
            ), 0)
            actionButton.hide()
            leftText.hide()
            if (isFiltered) {
                negativeButton.show()
            } else {
                negativeButton.hide()
            }
        }

    }

    private fun stopShimmer() {
        binding.shimmerLayout.stopShimmer()
    }

    /**
     * Shows the placeholder rows and hides the list and header buttons until results arrive.
     */
    private fun showLoadingState() {
        binding.apply {
            hideNoResult(false)
            setViewsVisibility(listOf(headerRow.root, topRow.root, bottomRow.root), View.VISIBLE)
            actionButton.isVisible = false
            leftText.isVisible = false
            shimmerLayout.isVisible = true
            itemList.isVisible = false
        }
    }

    /**
     * Navigation actions are defined for this destination only; the guard avoids the
     * IllegalArgumentException NavController throws when another destination is current.
     */
    private fun isOnSearchDestination() =
        findNavController()
            .currentDestination
            ?.id == R.id.hotelSearchResultFragment

    companion object {
        /**
         * Handles later pages and filtered reloads, working on the fragment passed in.
         */
        fun handleLoadMoreResult(
            fragment: HotelSearchResultFragment,
            state: DataState?,
        ) = state?.let {
            // Handle network behaviour on success
            it.data?.let { dataState ->
                fragment.showHotelList()
                // Data, error and progress are checked separately, so one state can run more than
                // one branch.
                fragment.stopShimmer()
                fragment.showFilterControls()
                // A consumed event still restores the list and controls but changes nothing else.
                if (!dataState.isConsumed) {
                    fragment.viewModel.mapVisible = false
                    (dataState.consume() as? HotelSearchResult)?.let { result ->
                        fragment.viewModel.pageCount = result.meta?.offset ?: 0

                        // A non-empty page is appended and the reset button hidden; an empty page
                        // shows the empty state only when no hotels were loaded at all.
                        if (!result.data.isNullOrEmpty()) {
                            fragment.viewModel.totalCount = result.meta?.total!!
                            fragment.viewModel.relativeSearchData = result.relativeSearchData

                            result.data?.let { hotels ->
                                fragment.viewModel.appendHotels(hotels)
                            }
                            // Update the UI with search result details
                            fragment.updateResultsHeader()

                            fragment.binding.actionButton.isVisible = true
                            fragment.hideNoResult(true)
                            // Returns from the inner let only, skipping the empty-list check.
                            return@let // Exit early
                        }
                        // Check if the list is empty
                        if (fragment.viewModel.hotelsState.value.isNullOrEmpty()) {
                            // Show "No hotels found" if there are no results at all
                            fragment.showEmptyState(true)
                            // The empty state here is filtered, so its reset button is shown.
                            fragment.binding.actionButton.isVisible = false
                        }

                        }
                }
            }
            // Handle network error on failure
            it.error?.let { errorEvent ->
                fragment.showHotelList()
                // On error the list and controls are restored, and the empty state with its reset
                // button appears only if nothing is loaded.
                fragment.stopShimmer()
                fragment.showFilterControls()
                // Check if the list is empty
                if (fragment.viewModel.hotelsState.value.isNullOrEmpty()) {
                    // Show "No hotels found" if there are no results at all
                    fragment.showEmptyState(true)
                    fragment.binding.actionButton.isVisible = false
                    fragment.viewModel.hotelsLiveData().postValue(arrayListOf())
                }

                errorEvent.consume()?.let { errorMessage ->
                    fragment.toastHelper.showErrorSnackbar(
                        fragment.requireContext(),
                        errorMessage
                    )
                }

                // offset goes back to the last page received, so the next request asks for the
                // failed page again.
                fragment.viewModel.offset = fragment.viewModel.pageCount
                fragment.viewModel.mapVisible = false


            }
            if (it.isInProgress) {
                // Offset 0 means the first page is loading, so the full shimmerLayout replaces the list.
                // Later pages keep the list visible and only lock the header.
                if (fragment.viewModel.offset == 0) {
                    fragment.binding.shimmerLayout.startShimmer()
                    fragment.showLoadingState()
                }
                fragment.binding.apply {
                    // The title and divider stay disabled and the buttons hidden until
                    // showFilterControls runs for the data or error.
                    listOf(titleText, dividerView).setViewsEnabled(false)
                    actionButton.isVisible = false
                    leftText.isVisible = false
                }
            }
        }

        /**
         * A null list is shown as empty; the room count gets a leading "0", so 2 rooms appear as
         * "02".
         */
        private fun updateHotelList(hotelSearchFragment: HotelSearchResultFragment, list: ArrayList<Hotel>?) {
            if (list != null) {
                hotelSearchFragment.adapter.setHotels(
                    list,
                    formatStayDuration(hotelSearchFragment.viewModel.searchParamsState.value?.checkInDate, hotelSearchFragment.viewModel.searchParamsState.value?.checkOutDate),
                    "0${hotelSearchFragment.viewModel.searchParamsState.value?.getRoomCount()}",
                    hotelSearchFragment.viewModel.relativeSearchData, hotelSearchFragment.viewModel.totalCount)
            } else {
                // Same call as above with an empty list, keeping the stay length and counts in the
                // header.
                hotelSearchFragment.adapter.setHotels(
                    arrayListOf(),
                    formatStayDuration(hotelSearchFragment.viewModel.searchParamsState.value?.checkInDate, hotelSearchFragment.viewModel.searchParamsState.value?.checkOutDate),
                    "0${hotelSearchFragment.viewModel.searchParamsState.value?.getRoomCount()}",
                    hotelSearchFragment.viewModel.relativeSearchData, hotelSearchFragment.viewModel.totalCount)
            }
        }

        /**
         * Fills the header with destination, dates, room count and guest count whenever the search
         * params change.
         */
        private fun bindSearchBody(
            hotelSearchFragment: HotelSearchResultFragment, it: HotelSearchBody?
        ) {
            // A null search body leaves the header unchanged.
            it?.let { searchParams ->
                with(hotelSearchFragment.binding) {
                    rightText.text = getDestinationName(searchParams)
                    bodyText.text =
                        "${E_2.h(searchParams.checkInDate!!)} to ${
                            E_2.h(
                                searchParams.checkOutDate!!
                            )
                        }"
                    // Returns a pair of room and guest totals from the occupancies.
                    val (totalRooms, totalGuests) = RateCalculator.countRoomsAndTotal(
                        searchParams.occupancies!!.toMutableList()
                    )
                    // The plural is chosen from the count: (1, 3) shows "1 Room" and "3 Guests".
                    captionText.text =
                        "$totalRooms ${if (totalRooms > 1) "Rooms" else "Room"}"
                    subtitleText.text =
                        "$totalGuests ${if (totalGuests > 1) "Guests" else "Guest"}"
                }
            }
        }

    }

}
