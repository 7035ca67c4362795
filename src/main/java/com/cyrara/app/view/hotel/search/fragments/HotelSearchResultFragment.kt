package com.cyrara.app.view.hotel.search.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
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
import tracking.SearchTracker
import app.util.AppHelpers
import app.hotel.args.HotelSearchViewModel

/**
 * Shows the hotel search results with filtering, sorting, map and wishlist actions.
 * */
class HotelSearchResultFragment : BaseFragment(), View.OnClickListener, HotelActionListener,
    TwoFlagCallback {

    /**
     * binding is valid only between onCreateView and onDestroyView, and throws outside that
     * window.
     */
    private var _binding: LoadingScreenBinding? = null
    val binding: LoadingScreenBinding get() = _binding!!

    val viewModel: HotelSearchViewModel by sharedStateViewModel()

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The adapter belongs to the fragment, not the view, so it keeps its rows when the view is
     * recreated and is attached again in onViewCreated.
     */
    private val adapter = HotelListAdapter(this)

    private var hotelSearchBody: HotelSearchBody? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View =
        LoadingScreenBinding.inflate(layoutInflater, group).also {
            _binding = it
        }.root

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewModel.saveCurrentFragment("HotelSearchResultFragment")
        requireActivity().setStatusBarColorRes(2131099880)
        PrefManager.saveHotelSource(0)
        crashlytics.setCustomKeys {
            key("payload", Gson().toJson(viewModel.searchParamsState.value) ?: "")
        }

        binding.rvHotel.apply {
            isNestedScrollingEnabled = true
            itemAnimator = HotelListItemAnimator()
            adapter = this@HotelSearchResultFragment.adapter
        }
        binding.rvHotel.addOnScrollListener(HotelListScrollListener(this))

        binding.btnFilter.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.dividerView.setOnClickListener(this)
        binding.btnExploreHotel.setOnClickListener(this)
        binding.btnClearFilter.setOnClickListener(this)
        binding.tvSortBy.setOnClickListener(this)
        binding.tvViewOnMap.setOnClickListener(this)

        // The filter button stays hidden until results or filter controls arrive.
        binding.btnFilter.isVisible = false

        viewModel.pendingSearch.observe(viewLifecycleOwner) { updateLocationText(it) }
        viewModel.searchParamsState.observe(viewLifecycleOwner) { bindSearchBody(this, it) }
        viewModel.searchResults.observe(viewLifecycleOwner) { handleSearchResult(it) }
        viewModel.filterLiveData.observe(viewLifecycleOwner) { handleFilterResult(it) }
        viewModel.hotelsState.observe(viewLifecycleOwner) { updateHotelList(this, it) }
        viewModel.hotelsByPage.observe(viewLifecycleOwner) { handleLoadMoreResult(this, it) }
        viewModel.tabLiveData.observe(viewLifecycleOwner) { handleWishlistCheckResult(it) }
        viewModel.wishlistLiveData.observe(viewLifecycleOwner) { handleWishlistResult(it) }
        viewModel.removeWishlistLiveData.observe(viewLifecycleOwner) { handleRemoveWishlistResult(it) }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, HotelSearchBackPressedCallback(this))

        // A missing or wrongly typed extra leaves this null, which turns off the location text and
        // pendingSearch updates.
        hotelSearchBody = (activity as? HotelActivity)?.intent?.extras?.get("hotelSearchBody") as? HotelSearchBody
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // When a search edit was left open and this screen is still current, the title click
        // reopens it.
        if (viewModel.isSearchInProgress()) {
            if (findNavController().currentDestination?.label == "fragment_hotel_search_result") {
                binding.titleText.performClick()
            }
        }

        // When returning to a list that is already loaded, the filter, sort and map controls come
        // back without a new search.
        if (!viewModel.hotelsState.value.isNullOrEmpty()) {
            listOf(binding.btnFilter, binding.tvSortBy).setViewsVisibility(0)
            binding.tvViewOnMap.isVisible = true
        }

        if (PrefManager.isLoggedIn()) {
            viewModel.selectHotelTab()
        }
    }

    override fun onHotelClick(hotel: Hotel) {
        hotel.hotelId?.let {
            viewModel.setSearchInProgress(false)

            val hotelDetailRequestBody = HotelDetailRequestBody(
                it.toInt(), viewModel.selectedIndex,
                PrefManager.getCurrency(), PrefManager.getRegion().regionString
            )

            viewModel.searchParamsState.value?.let {
                val destination = HotelDetailDirections(hotelDetailRequestBody, it)

                val destinationId = findNavController().currentDestination?.id

                // Navigation and tracking run only while this screen is the current destination. A
                // tap that arrives after the controller has already moved on is ignored.
                if (destinationId == 2131362892) {
                    val properties = Properties()
                        .putValue("numberOfAdults", viewModel.searchParamsState.value?.totalAdults)
                        .putValue("dateDiff", E_2.e(E_2.r(), it.checkInDate.toString()))
                        .putValue("searchId", viewModel.pageState.value ?: "")
                        .putValue("numberOfChildren", viewModel.searchParamsState.value?.totalChildren)
                        .putValue("productSubCategory", hotel.sourceValue?.let { category -> RateCalculator.getRoomTypeLabel(category.toInt()) })
                        .putValue("productCategory", "Hotel")
                        .putValue("propertyName", hotel.content?.name)
                    AnalyticsTracker.trackListingCardSelected(properties)

                    findNavController()
                        .navigate(destination)
                }
            }
        }
    }

    /**
     * Nothing happens when the hotel has no entry in wishlistResults. A found entry must have a
     * non-null id.
     */
    override fun onHotelBookClick(i: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn()) {
            var bookId : CheckHotelWishlistResult? = null
            for(item in viewModel.wishlistResults)
            {
                if (item.productRefID == hotel.hotelId.toString()){
                    bookId = item
                    break
                }
            }
            bookId?.let {
                AnalyticsTracker.trackBookingClicked( Properties()
                    .putValue("propertyName",hotel.content?.name)
                    .putValue("propertyCity", hotel.content?.hotelAddress?.cityName))
                // The position is kept so handleRemoveWishlistResult can update the right row.
                viewModel.destinationCode = i.toString()
                viewModel.setWishlistHotelId(it.id!!)
            }
        } else {
            val intent = Intent(requireContext(), AuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }


    override fun onHotelShareClick(i: Int, hotel: Hotel) {
        if (PrefManager.isLoggedIn()) {
                AnalyticsTracker.trackCouponCopied(Properties()
                    .putValue("propertyName",hotel.content?.name)
                    .putValue("propertyCity", hotel.content?.hotelAddress?.cityName)
                )
                // The position is kept so handleWishlistResult can mark the right row.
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

    override fun onHotelFavoriteClick(hotel: Hotel) {
        val intent = Intent(requireActivity(), HomeActivity::class.java)
        intent.putExtra("opensavedwishlist",true)
        startActivity(intent)

    }

    private fun handleFilterResult(state: DataState<HotelFilterResponseResult>?) {
        state?.data?.consume()?.let {
            binding.apply {
                // filterResponse decides whether the filter screen can open. filterResultState
                // supplies the price range that Clear filter restores.
                viewModel.filterResponse.value = it
                viewModel.filterResultState.value = it
                btnFilter.alpha = 1.0f
                btnFilter.isClickable = true
            }
        }
        // A failed filter load dims and disables the button until a later filter payload succeeds.
        if (state?.error != null) {
            binding.apply {
                btnFilter.alpha = 0.4f
                btnFilter.isClickable = false
            }
        }
    }

    /**
     * destinationCode holds the tapped adapter position as text. It is used both as the adapter
     * key and as an index into hotelsState to find the hotel id.
     */
    private fun handleRemoveWishlistResult(state: DataState<Any>?) {
        if (state?.data?.isConsumed == false) {
            if (viewModel.destinationCode.isNotBlank()) {
                adapter.removeFromWishlist(viewModel.destinationCode)

                CoroutineScope(Dispatchers.IO).launch {
                    // Wishlist entries are matched by productRefID against hotelId as a string,
                    // the same comparison used everywhere else in this class.
                    val remaining = viewModel.wishlistResults.filter {
                        (it.productRefID != viewModel.hotelsState.value?.getOrNull(viewModel.destinationCode.toInt())?.hotelId.toString())
                    }
                    viewModel.wishlistResults.clear()
                    viewModel.wishlistResults.addAll(remaining)

                    // A blank code makes later removal results skip the adapter update until
                    // another hotel is tapped.
                    viewModel.destinationCode = ""

                }

            }
        }
        if (state?.error != null) {
            state.error!!.consume()?.let {
                getSnackbarHelper().showErrorSnackbar(requireContext(), it)
            }
        }

    }

    /**
     * This replaces wishlistResults with the server's list and re-marks every loaded hotel against
     * it.
     */
    private fun handleWishlistCheckResult(state: DataState<List<CheckHotelWishlistResult>>?) {
        if (state?.data != null) {
            if (!state.data!!.isConsumed) {
                state.data!!.consume()?.let { results ->
                    viewModel.wishlistResults = ArrayList(results)

                    // Collects the positions of hotels found in the wishlist. For hotels [A, B, C]
                    // with B and C saved, the result is [1, 2].
                    val listWishAdd = viewModel.hotelsState.value?.mapIndexedNotNull { index, item ->
                        if (results.any { it.productRefID == item.hotelId.toString() }) {
                            viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist = true
                            index
                        } else {
                            if (viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist == true) {
                                // The adapter is told to clear only positions whose flag changes
                                // from true to false.
                                adapter.removePreviouslyFromWishlist(index.toString())
                            }
                            viewModel.hotelsState.value?.getOrNull(index)?.isFromWishlist = false
                            null
                        }
                    }?.let {
                        ArrayList(it)
                    }
                    if (listWishAdd?.isNotEmpty() == true) {
                        adapter.postWishlistHotels(listWishAdd)
                    }
                }
            }
        }
        state?.error?.let { it ->
            it.consume()?.let {
                getSnackbarHelper().showErrorSnackbar(requireContext(), it)
            }
        }
    }

    private fun handleWishlistResult(state: DataState<HotelWishlistResult>?) {
        if (state?.data != null) {
            if (!state.data!!.isConsumed) {
                state.data!!.consume()?.let { it ->
                    if (viewModel.destinationName.isNotBlank()) {
                        // destinationName holds the tapped adapter position as text, set in
                        // onHotelShareClick.
                        adapter.addToWishlist(viewModel.destinationName)
                        CoroutineScope(Dispatchers.IO).launch {
                            // productRefId is stored as a string so it matches the
                            // hotelId.toString() comparisons made elsewhere.
                            viewModel.wishlistResults.add(
                                CheckHotelWishlistResult(
                                    it.id,
                                    "hotel",
                                    it.productRefId.toString()
                                )
                            )
                            viewModel.destinationName = ""
                        }
                    }

                }
            }
        }
        if (state?.error != null) {
            state.error!!.consume()?.let {
                getSnackbarHelper().showErrorSnackbar(requireContext(), it)
            }
        }
    }

    fun showFilterControls() {
        binding.apply {
            listOf(titleText, dividerView).setViewsEnabled(true)
            btnFilter.show()
            tvSortBy.show()
        }
    }

    override fun onResult(isPositive: Boolean, isNegative: Boolean) {
        if (isPositive) {
            if (isOnSearchDestination()) {
                AppHelpers.findNavControllerOrNull(this)?.navigate(
                    ActionOnlyNavDirections(
                        2131361973
                    )
                )
                AppHelpers.findNavControllerOrNull(this)?.popBackStack(
                    2131362891,
                    false
                )
            }
        } else if (isNegative) {
            PrefManager.clearSession()
            // LiveData notifies observers even when the same value is posted again, so observers
            // of searchParamsState receive it once more after the session is cleared.
            viewModel.searchParamsState.postValue(viewModel.searchParamsState.value)
        }
    }

    override fun onHotelDetailsClick(hotel: Hotel) {
        hotel.content?.categoryTag?.let {
            this@HotelSearchResultFragment.viewModel.setSelectedTag(it)
            this@HotelSearchResultFragment.viewModel.applyFilters()
        }
    }

    override fun onClick(view: View?) {
        binding.apply {
            when (view?.id) {
                closeButton.id -> {
                    viewModel.clearSearchDestination()
                    viewModel.resetSearchState()
                    viewModel.filterParamsState.postValue(null)
                    viewModel.refresh()
                    viewModel.setSearchInProgress(false)
                    viewModel.setSelectedTag(null)
                    onDestroy()
                    findNavController()
                        .navigateUpOrFinish(
                            requireActivity()
                        )
                }

                tvViewOnMap.id -> {
                    AppHelpers.findNavControllerOrNull(this@HotelSearchResultFragment)?.navigate(
                        ActionOnlyNavDirections(
                            2131362046
                        )
                    )
                }

                tvSortBy.id -> {
                    AppHelpers.findNavControllerOrNull(this@HotelSearchResultFragment)?.navigate(
                        ActionOnlyNavDirections(
                            2131361991
                        )
                    )
                }

                titleText.id -> {
                    if (isOnSearchDestination()) {
                        findNavController().navigate(
                            2131362050,
                            null,
                            null
                        )
                        viewModel.setSearchInProgress(true)
                    }
                }

                btnFilter.id -> {
                    if (isOnSearchDestination()) {
                        // The filter screen opens only after a filter payload has arrived.
                        if (viewModel.filterResponse.value != null)
                            findNavController().navigate(
                                2131362049,
                                null,
                                null
                            )
                    }
                }

                // The divider and the explore button both act as a tap on the title.
                dividerView.id -> {
                    titleText.performClick()
                }

                btnExploreHotel.id -> {
                    titleText.performClick()
                }

                btnClearFilter.id -> {
                    // Clear filter does nothing until filter data exists. The price bounds reset
                    // to the full range that data reports, and sort order resets to POPULARITY.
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
                        this@HotelSearchResultFragment.viewModel.sortOrder =
                            "POPULARITY"
                        this@HotelSearchResultFragment.viewModel.clearFilters()
                        this@HotelSearchResultFragment.viewModel.applyFilters()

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
     * Both dates must be ISO yyyy-MM-dd, or LocalDate.parse throws.
     */
    override fun onDatesChanged(hotel: Hotel, checkInDate: String, checkOutDate: String) {
        viewModel.datePickerState.postValue(
            DatePickerParams(
                Dates(
                    LocalDate.parse(
                        checkInDate
                    ), LocalDate.parse(checkOutDate))
            )
        )
        // The current params object is changed in place, so it must be non-null when passed on
        // below.
        viewModel.searchParamsState.value?.checkInDate = checkInDate
        viewModel.searchParamsState.value?.checkOutDate = checkOutDate
        this.viewModel.updateSearchParams(this.viewModel.searchParamsState.value!!)
    }

    private fun handleSearchResult(state: DataState<HotelSearchResult>?) {
        state?.let { dataState ->
            if (dataState.loading) {  // Check if data state is in progress
                binding.shimmer.startShimmer()
                showLoadingState()
                viewModel.setMapVisible(true)
            }

            dataState.error?.let { errorEvent ->
                viewModel.setMapVisible(false)

                showHotelList()    // Show the list container
                stopShimmer()       // Stop the shimmer effect
                showEmptyState(false)  // Display no results message
                // An error also empties the hotel list, so results from an earlier search are not
                // left on screen.
                viewModel.hotelsLiveData.postValue(arrayListOf())

                errorEvent.consume()?.let {
                    // An error text starting with "401" opens the login dialog instead of a
                    // snackbar. Its buttons come back through onResult.
                    if (it.startsWith("401")) {

                        getNetworkHelper().showAlertDialog(getString(2131886161), getString(2131887164)
                         ,requireActivity(),false, this@HotelSearchResultFragment,"Login","Search as Guest",true)
                    } else {
                        // Other error texts are read as an HTTP status code to look up a message.
                        // When the text is not a number, toInt() throws and the raw text is shown.
                        val errorMessage = try {
                            getNetworkHelper().getHttpErrorMessage(it.toInt())
                        } catch (e: Exception) {
                            it
                        }
                        getSnackbarHelper().showErrorSnackbar(
                            requireContext(),
                            errorMessage //User friendly error based on HTTP error code
                        )
                    }
                }
            }

            dataState.data?.let { dataEvent ->
                viewModel.setMapVisible(false)
                SearchTracker.logHotelSearch()
                // The event is consumed once, so a redelivered value does not repeat analytics,
                // history saving or list rebuilding.
                if (!dataEvent.isConsumed) {
                    dataEvent.consume()?. let { result ->

                        val event = Properties()
                            .putValue("productCategory", "Hotel")
                            .putValue("numberOfAdults", result.searchParams?.totalAdults)
                            .putValue("searchId", result.id ?: "")
                            .putValue("numberOfChildren", result.searchParams?.totalChildren)
                            .putValue("childAge", viewModel.searchParamsState.value?.buildOccupancyString())
                            .putValue("numberOfResults", result.meta?.total ?: 0 )
                            .putValue("checkInDate", result.searchParams?.checkInDate)
                            .putValue("dateDiff", E_2.e(E_2.r(), result.searchParams?.checkInDate.toString()))
                            .putValue("checkOutDate", result.searchParams?.checkOutDate)
                            .putValue("hotelSearchText", result.searchParams?.locationObject?.searchText)

                        AnalyticsTracker.trackSearchCompleted(event)

                        // Grouped hotels come first, followed by the regular results
                        val groupedHotel = ArrayList<Hotel>()
                        // Grouped hotels are flagged with groupHotel and put ahead of the regular
                        // ones. With 2 grouped and 10 regular hotels, result.data becomes 12
                        // entries, grouped first. An empty or null group leaves result.data as
                        // received.
                        result.groupHotel?. let { group ->
                            if (group.isNotEmpty()) {
                                group.forEach {
                                    it.groupHotel = true
                                }
                                groupedHotel.addAll(group)
                                result.data?.let { groupedHotel.addAll(it) }
                                result.data = groupedHotel
                            }
                        }

                        // A search counts as having results only when the list is non-empty and
                        // its first hotel has at least one room. After grouping, that first hotel
                        // is a grouped one if any exist, so the regular hotels' rooms are not
                        // checked.
                        val hasRooms = !result.data.isNullOrEmpty() && (result.data?.firstOrNull()?.availabilityAlias?.rooms?.isNotEmpty()
                            ?: false)
                        if (hasRooms) {
                            result.searchParams?.let { params ->
                                val previousSearches = PrefManager.getPreviousHotelSearches()

                                // The new params go in at index 0, and distinct() then keeps the
                                // first of any equal entries. A repeated search therefore moves to
                                // the front instead of being stored twice. With no stored list, a
                                // one-item list is saved.
                                previousSearches?.apply {
                                    add(0,params)
                                }?.distinct()?.let {
                                    PrefManager.savePreviousHotelSearches(ArrayList(it))
                                } ?: PrefManager.savePreviousHotelSearches(arrayListOf(params))


                                viewModel.mapLocation = params.locationObject?.mapLatLon
                            }


                            // Map data from the previous search is cleared before the new hotels
                            // fill it.
                            viewModel.filterMap.clear()
                            viewModel.mapPoints.clear()

                            // searchQuery takes the response's currency, falling back to the
                            // stored one.
                            viewModel.searchQuery = (result.searchParams?.currency ?: PrefManager.getCurrency())

                            CoroutineScope(Dispatchers.IO).launch {
                                result.data?.forEach { hotel ->
                                    hotel.content?.let { content ->
                                        val lat = content.latitude?.toDouble() ?: viewModel.mapLocation?.lat?.toDouble() ?: 0.0
                                        val lng = content.longitude?.toDouble() ?: viewModel.mapLocation?.lon?.toDouble() ?: 0.0

                                        // A hotel is left off the map when either coordinate is
                                        // exactly 0.0 or it has no rooms.
                                        if (lat != 0.0 && lng != 0.0 && !(hotel.availabilityAlias?.rooms.isNullOrEmpty())) {
                                            viewModel.filterMap[hotel] = LatLng(lat, lng)
                                        }
                                    }
                                }

                                // Parse tokenized polygon data
                                result.tokenizerPolygonArea?.let { area ->
                                    try {
                                        // The area is read as an array of rings, each ring an
                                        // array of [lat, lng] pairs. "[[[1.0,2.0],[3.0,4.0]]]"
                                        // adds two points.
                                        val polygonArray = JSONArray(area)
                                        for (j in 0 until polygonArray.length()) {
                                            val k = polygonArray.getJSONArray(j)
                                            for (l in 0 until k.length()) {
                                                val latLngPair = k.getJSONArray(l)
                                                val lat = latLngPair.getDouble(0)
                                                val lng = latLngPair.getDouble(1)
                                                viewModel.mapPoints.add(LatLng(lat, lng))
                                            }
                                        }
                                    } catch (e: JSONException) {
                                        // Any malformed entry drops every point parsed so far, so
                                        // a partial polygon is never kept.
                                        viewModel.mapPoints = arrayListOf()
                                    }
                                } ?: run {
                                    viewModel.mapPoints = arrayListOf()
                                }

                                // Build LatLngBounds
                                val builder = LatLngBounds.Builder()

                                // LatLngBounds.Builder.build() throws when nothing was included.
                                // This branch always includes one point: the search location, or
                                // (0,0) when there is none.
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

                                val bounds = builder.build()

                                viewModel.mapBounds = bounds
                                // The work above runs on an IO thread, and views may only be
                                // touched on the main thread.
                                withContext(Dispatchers.Main) {
                                    if (viewModel.mapBounds != null) binding.tvViewOnMap.show() else binding.tvViewOnMap.hide()
                                }
                            }

                            // Clean up previous hotel list
                            viewModel.clearHotels()

                            // Set new pagination info
                            viewModel.pageState.postValue(result.id ?: -1)
                            // pendingSearch is posted only when the activity was started with a
                            // hotelSearchBody extra. updateLocationText has the same condition.
                            if (hotelSearchBody != null) {
                                viewModel.pendingSearch.postValue(result.searchParams)
                            }
                            viewModel.selectedIndex = result.id ?: -1
                            // A result with rooms must carry meta.total and meta.offset; `!!`
                            // throws if either is null.
                            viewModel.totalCount = result.meta?.total!!
                            viewModel.offset = result.meta?.offset!!

                            viewModel.relativeSearchData = result.hotelRelativeSearchData

                            result.data?.let { hotels ->
                                if (PrefManager.isLoggedIn()) {
                                    viewModel.selectHotelTab()

                                }
                                viewModel.appendHotels(hotels)
                            }
                            // Update the UI with search result details
                            updateResultsHeader()

                            hideNoResult(false)
                            showHotelList()    // Show the list container
                            stopShimmer()       // Stop the shimmer effect
                            // Returning here skips the showHotelList()/stopShimmer() after this
                            // block, because both have already run.
                            return
                        }
                        // No hotels with available rooms were found
                        showEmptyState(false)
                        viewModel.mapBounds = null
                        binding.apply {
                            tvViewOnMap.isVisible = false
                            btnFilter.isVisible = false
                        }

                        if (hotelSearchBody != null) {
                            viewModel.pendingSearch.postValue(result.searchParams)
                        }
                    }
                }

                showHotelList()
                stopShimmer()
            }
        }
    }


    /**
     * hotel and area are shown through toString(). Any other search type falls back to the city.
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

    private fun updateResultsHeader() {
        binding.apply {
            showHotelList()
            stopShimmer()
            btnFilter.show()
            tvSortBy.show()
            rightText.text = viewModel.searchParamsState.value?.let { getDestinationName(it) }
        }
    }

    private fun showHotelList() {
        binding.apply {
            shimmer.hide()
            rvHotel.show()
        }
    }

    private fun hideNoResult(isFiltered: Boolean) {
        listOf(
            binding.imageViewNoResult,
            binding.tvNoResult, binding.btnExploreHotel, binding.btnClearFilter
        ).setViewsVisibility(8)
        if (isFiltered) binding.btnClearFilter.hide()
    }


    /**
     * Clear filter is offered only when isFiltered is true. The first search passes false, and
     * paged or filtered loads pass true.
     */
    private fun showEmptyState(isFiltered: Boolean) {
        showHotelList()
        stopShimmer()
        binding.apply {
            listOf(
                imageViewNoResult,
                tvNoResult, btnExploreHotel, btnClearFilter
            ).setViewsVisibility(0)
            btnFilter.hide()
            tvSortBy.hide()
            if (isFiltered) {
                btnClearFilter.show()
            } else {
                btnClearFilter.hide()
            }
        }

    }

    private fun stopShimmer() {
        binding.shimmer.stopShimmer()
    }

    private fun showLoadingState() {
        binding.apply {
            hideNoResult(false)
            listOf(headerRow.root, topRow.root, bottomRow.root).setViewsVisibility(View.VISIBLE)
            btnFilter.isVisible = false
            tvSortBy.isVisible = false
            shimmer.isVisible = true
            rvHotel.isVisible = false
        }
    }

    private fun isOnSearchDestination() =
        findNavController()
            .currentDestination
            ?.id == 2131362892

    companion object {
        private fun handleLoadMoreResult(
            fragment: HotelSearchResultFragment,
            state: DataState<HotelSearchResult>?,
        ) = state?.let {
            // Handle network behaviour on success
            it.data?.let { dataState ->
                fragment.showHotelList()
                fragment.stopShimmer()
                fragment.showFilterControls()
                if (!dataState.isConsumed) {
                    fragment.viewModel.setMapVisible(false)
                    // pageCount records the offset of the last page that arrived successfully. The
                    // error branch rolls offset back to it.
                    dataState.consume()?. let { result ->
                        fragment.viewModel.pageCount = result.meta?.offset ?: 0

                        // An empty page leaves the current list untouched. The empty state appears
                        // only when no hotels are loaded at all.
                        if (!result.data.isNullOrEmpty()) {
                            fragment.viewModel.totalCount = result.meta?.total!!
                            fragment.viewModel.relativeSearchData = result.hotelRelativeSearchData

                            result.data?.let { hotels ->
                                fragment.viewModel.appendHotels(hotels)
                            }
                            // Update the UI with search result details
                            fragment.updateResultsHeader()

                            fragment.binding.btnFilter.isVisible = true
                            fragment.hideNoResult(true)
                            return@let // Exit early
                        }
                        // Check if the list is empty
                        if (fragment.viewModel.hotelsState.value.isNullOrEmpty()) {
                            // Show "No hotels found" if there are no results at all
                            fragment.showEmptyState(true)
                            fragment.binding.btnFilter.isVisible = false
                        }

                        }
                }
            }
            // Handle network error on failure
            it.error?.let { errorEvent ->
                fragment.showHotelList()
                fragment.stopShimmer()
                fragment.showFilterControls()
                // Check if the list is empty
                if (fragment.viewModel.hotelsState.value.isNullOrEmpty()) {
                    // Show "No hotels found" if there are no results at all
                    fragment.showEmptyState(true)
                    fragment.binding.btnFilter.isVisible = false
                    fragment.viewModel.hotelsLiveData.postValue(arrayListOf())
                }

                errorEvent.consume()?.let { errorMessage ->
                    fragment.getSnackbarHelper().showErrorSnackbar(
                        fragment.requireContext(),
                        errorMessage
                    )
                }

                // Resetting offset to the last successful page's offset makes the next page
                // request ask for that page again.
                fragment.viewModel.offset = fragment.viewModel.pageCount
                fragment.viewModel.setMapVisible(false)


            }
            if (it.loading) {
                // Offset 0 means the first page is loading, so the full shimmer replaces the list.
                // Later pages keep the list visible and only lock the header.
                if (fragment.viewModel.offset == 0) {
                    fragment.binding.shimmer.startShimmer()
                    fragment.showLoadingState()
                }
                fragment.binding.apply {
                    listOf(titleText, dividerView).setViewsEnabled(false)
                    btnFilter.isVisible = false
                    tvSortBy.isVisible = false
                }
            }
        }

        private fun updateHotelList(hotelSearchFragment: HotelSearchResultFragment, list: ArrayList<Hotel>?) {
            if (list != null) {
                // A null list is shown as an empty one. The room count is prefixed with "0", so 2
                // is shown as "02".
                hotelSearchFragment.adapter.setHotels(
                    list,
                    formatStayDuration(hotelSearchFragment.viewModel.searchParamsState.value?.checkInDate, hotelSearchFragment.viewModel.searchParamsState.value?.checkOutDate),
                    "0${hotelSearchFragment.viewModel.searchParamsState.value?.roomCount}",
                    hotelSearchFragment.viewModel.relativeSearchData, hotelSearchFragment.viewModel.totalCount)
            } else {
                hotelSearchFragment.adapter.setHotels(
                    arrayListOf(),
                    formatStayDuration(hotelSearchFragment.viewModel.searchParamsState.value?.checkInDate, hotelSearchFragment.viewModel.searchParamsState.value?.checkOutDate),
                    "0${hotelSearchFragment.viewModel.searchParamsState.value?.roomCount}",
                    hotelSearchFragment.viewModel.relativeSearchData, hotelSearchFragment.viewModel.totalCount)
            }
        }

        /**
         * checkInDate, checkOutDate and occupancies must be non-null, or `!!` throws.
         */
        private fun bindSearchBody(
            hotelSearchFragment: HotelSearchResultFragment, it: HotelSearchBody?
        ) {
            it?.let { searchParams ->
                with(hotelSearchFragment.binding) {
                    rightText.text = getDestinationName(searchParams)
                    bodyText.text =
                        "${E_2.h(searchParams.checkInDate!!)} to ${
                            E_2.h(
                                searchParams.checkOutDate!!
                            )
                        }"
                    val (totalRooms, totalGuests) = RateCalculator.countRoomsAndTotal(
                        searchParams.occupancies!!
                    )
                    // The plural is used only above one: 1 gives "1 Room", 2 gives "2 Rooms".
                    // Guests follow the same rule.
                    captionText.text =
                        "$totalRooms ${if (totalRooms > 1) "Rooms" else "Room"}"
                    subtitleText.text =
                        "$totalGuests ${if (totalGuests > 1) "Guests" else "Guest"}"
                }
            }
        }

    }

}
