/*
 * Holds the state of a hotel search screen and turns user input into repository requests. Several
 * MutableLiveData triggers feed switchMaps: search, filter, page, map and three wishlist triggers.
 * Each switchMap calls one HotelRepository method, so posting a body to a trigger is how a request
 * is made. Filter choices live in typed selected* lists and in a mirror list of popular-filter
 * items, with pending* copies for backup and restore. applyFilterBody folds these, the price
 * bounds, the sort fields, the offset and the tag into one filter body. Search, filter,
 * destination, date and room parameters are also written to SavedStateHandle under fixed keys,
 * which the saved* getters read back.
 */
package app.hotel.args

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.hotel.HotelFilterBody
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.LocationObject
import com.cyrara.app.data.models.bodies.hotel.MapLatLon
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.hotel.AccommodationType
import com.cyrara.app.data.models.responses.hotel.CheckHotelWishlistResult
import com.cyrara.app.data.models.responses.hotel.FacilityTagsItem
import com.cyrara.app.data.models.responses.hotel.Hit
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.hotel.HotelFilterResponseResult
import com.cyrara.app.data.models.responses.hotel.HotelPopularFilterItem
import com.cyrara.app.data.models.responses.hotel.HotelRelativeSearchData
import com.cyrara.app.data.repositories.HotelRepository
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.TravelDefaults
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import com.segment.analytics.Properties
import helpers.LiveDataHelper
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Kotlin runs property initialisers and init blocks in textual order, so code placed above a
 * property cannot use that property during construction.
 */
class HotelSearchViewModel(
    private val hotelRepository: HotelRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var relativeSearchData: HotelRelativeSearchData? = null

    var searchInProgress: Boolean = false
    /**
     * Index of the first result requested in the next filter body. requestPage moves it forward in
     * steps of 10 up to totalCount, and resetPagination and resetSearchState set it back to 0.
     */
    var offset: Int = 0
    var pageCount: Int = 0
    var mapVisible: Boolean = false
    var payNow: Boolean = false
    var freeCancellation: Boolean = false
    var mobileRate: Boolean = false
    var breakfastIncluded: Boolean = false
    var dealOnly: Boolean = false
    /**
     * Only set through setSelectedTag and cleared by updateSearchParams. applyFilterBody compares
     * it case-insensitively against four tag names.
     */
    private var selectedTag: String? = null
    var minPrice: Int? = null
    var mapLocation: MapLatLon? = null
    var maxPrice: Int? = null
    var mapBounds: LatLngBounds? = null
    var selectedHotel: Hotel? = null
    /**
     * Starts at -1 before any search; resetSearchState sets it to 0. requestPage uses it as the
     * upper bound for offset.
     */
    var totalCount: Int = -1
    /**
     * Holds the page id that drives hotelsByPage, and applyFilterBody also sends this value as
     * searchId.
     */
    var pageState: MutableLiveData<Int> = MutableLiveData()
        private set
    var selectedIndex: Int = -1
    var mapPoints: List<LatLng> = ArrayList()
        private set
    var searchQuery = ""
    var hotelList: ArrayList<Hotel> = arrayListOf()
        private set
    var selectedPosition: Int = -1
    val cachedHotels: ArrayList<Any> = arrayListOf()
    var discountCampaigns: ArrayList<DiscountCampaign> = arrayListOf()
        private set
    /**
     * Starts with the default hit, so buildSearchBody always has a destination to fall back on.
     */
    var destinationState: MutableLiveData<Hit> = MutableLiveData(TravelDefaults.getDefaultHit())
        private set
    var roomPickerState: MutableLiveData<HotelRoomPickerParams> = MutableLiveData()
        private set
    /**
     * The default range is computed when the view model is created: check-in five days after today
     * and check-out six days after, so one night.
     */
    var datePickerState: MutableLiveData<DatePickerParams> =
        MutableLiveData(
            DatePickerParams(
                Dates(
                    LocalDate.now().plusDays(5L),
                    LocalDate.now().plusDays(6L)
                )
            )
        )
        private set

    var filterResponse: MutableLiveData<HotelFilterResponseResult> = MutableLiveData()
        private set
    var filterResultState: MutableLiveData<HotelFilterResponseResult> = MutableLiveData()
        private set
    /**
     * Each page value posted to pageState makes the switchMap call getHotelFilter, which asks the
     * repository for that page's filter data.
     */
    val hotelsByPage = pageState.switchMap {
        getHotelFilter(it)
    }

    /**
     * Only properties declared above this block exist yet, which is why it touches roomPickerState
     * and nothing declared further down.
     */
    init {

        // Initialize room picker
        val list: ArrayList<RoomParams> = ArrayList()
        list.clear()
        list.add(RoomParams(0))
        // postValue delivers on the main thread later, so roomPickerState.value can still be null
        // right after construction.
        roomPickerState.postValue(HotelRoomPickerParams(list))
    }

    //Apply Filter Body
    private fun applyFilterBody() {
        // If no page has been posted yet, the search id falls back to 0.
        val newPage = pageState.value ?: 0
        val newOffset = offset
        val newAmenityTags = selectedAmenityTags
        // Every selected accommodation type must have a non-null id, because the !! throws
        // otherwise. Facility tags, by contrast, silently drop null ids.
        val newAccommodationTypes = selectedAccommodationTypes.map { it.id!! } as ArrayList<Int>
        val newFacilityTags =
            selectedFacilityTags.mapNotNull { it.id } as ArrayList<Int>
        val newSortOrder = sortOrder
        val newSelectedNeighborhoods = selectedNeighbourhoods
        val newSelectedStarRatings = selectedStarRatings
        val newSelectedGuestRatings = selectedGuestRatings
        // A missing price bound is sent as an empty string rather than null.
        val newMinPrice = minPrice?.toString() ?: ""
        val newMaxPrice = maxPrice?.toString() ?: ""
        val newSortDirection = sortDirection
        // A null tag makes all four flags false. A tag such as "Trending" matches
        // case-insensitively and sets only trending to true, because each flag compares against a
        // different name.
        val isBudgetFriendly =
            selectedTag?.equals("budget_friendly", ignoreCase = true) ?: false
        val isTrending = selectedTag?.equals("trending", ignoreCase = true) ?: false
        val isSelling = selectedTag?.equals("top_selling", ignoreCase = true) ?: false
        val isPopular = selectedTag?.equals("popular", ignoreCase = true) ?: false
        val body = HotelFilterBody(
            amenityTagList = newAmenityTags,
            offset = newOffset,
            facilityTagList = newFacilityTags,
            accommodationTypeList = newAccommodationTypes,
            sortBy = newSortOrder,
            neighbourhoodAreaList = newSelectedNeighborhoods,
            searchId = newPage,
            minPrice = newMinPrice,
            maxPrice = newMaxPrice,
            starRatingList = newSelectedStarRatings,
            hotelName = null,
            popular = isPopular,
            budgetFriendly = isBudgetFriendly,
            trending = isTrending,
            topSelling = isSelling,
            hotelGuestRatingList = newSelectedGuestRatings

        )
        // Posting to filterParamsState is what starts the request: filterLiveData's switchMap
        // passes the body to filterHotels and then to the repository. The same body is also stored
        // under the "filterParamsState" key.
        filterParamsState.postValue(body)
        savedStateHandle["filterParamsState"] = body
    }


    /**
     * This helper and the ones below return null for null input without calling the repository.
     * That matters because clearSearchDestination posts null to the wishlist triggers.
     */
    private fun checkWishlistSearch(s: String?) = s?.let {
        hotelRepository.checkHotelSearchWishlist(it)
    }

    private fun filterHotels(body: HotelFilterBody?) = body?.let {
        hotelRepository.filterHotel(it)
    }


    private fun mapSearch(body: HotelSearchBody?) = body?.let {
        hotelRepository.mapSearch(it)
    }

    private fun getHotelFilter(integer: Int?) = integer?.let {
        hotelRepository.getHotelFilter(it)
    }

    private fun addToWishlist(body: WishlistBody?) = body?.let {
        hotelRepository.addToHotelWishlist(it)
    }

    private fun removeFromWishlist(s: String?) = s?.let {
        hotelRepository.removeHotelWishlistById(it)
    }

    /**
     * Runs from the searchResults switchMap for each new search body. Before calling the
     * repository it wipes the results, pagination, all filters, the destination name and code, and
     * the wishlist triggers. A null body returns null and changes nothing.
     */
    private fun searchHotels(hotelSearchBody: HotelSearchBody?) =
        if (hotelSearchBody != null) {
            resetSearchState()
            clearFilters()
            clearSearchDestination()
            filterResponse.postValue(null)
            hotelRepository.searchHotel(hotelSearchBody)
        } else null

    /**
     * Posting null to the three wishlist triggers makes their switchMaps call the helpers with
     * null, and the helpers return null without a repository request.
     */
    fun clearSearchDestination() {
        destinationName = ""
        destinationCode = ""
        wishlistRequest.postValue(null)
        wishlistHotelId.postValue(null)
        wishlistResults.postValue(null)
    }

    fun resetPagination() {
        // The list is cleared and the counters reset before the body is rebuilt, because
        // applyFilterBody reads offset and posts straight to filterParamsState.
        LiveDataHelper.clearList(hotelsState)
        offset = 0
        pageCount = 0
        applyFilterBody()
    }

    // Adds a page of results to the current hotel list
    fun appendHotels(newHotels: List<Hotel>) {
        // When hotelsState has no value nothing happens. A page whose hotels are all already in
        // the list is skipped. Otherwise the whole page is added to the same list instance, which
        // is then posted again.
        hotelsState.value
            ?.apply {
                if (!containsAll(newHotels)) {
                    addAll(newHotels)
                    hotelsState.postValue(this)
                }
            }
    }

    fun buildSearchBody(): HotelSearchBody {
        // Each date is written in the zero-padded year-month-day pattern. If the picker, its dates
        // or that end of the range is missing, the field is null.
        val checkIn =
            if (datePickerState.value != null && datePickerState.value?.dates != null && datePickerState.value?.dates?.startDate != null) DateTimeFormatter.ofPattern(
                "yyyy-MM-dd"
            )
                .format(datePickerState.value?.dates?.startDate)

            else null
        val checkOut =
            if (datePickerState.value != null && datePickerState.value?.dates != null && datePickerState.value?.dates?.endDate != null) DateTimeFormatter.ofPattern(
                "yyyy-MM-dd"
            )
                .format(datePickerState.value?.dates?.endDate)

            else null
        // Falls back to the default hit when no destination is set or when its id is null.
        val code = if (destinationState.value?.id == null)
            LocationObject(TravelDefaults.getDefaultHit().id)
        else
            destinationState.value?.toLocationObject()

        // The five boolean flags pass into the body's for* fields in declaration order: payNow to
        // forBusiness through dealOnly to forSolo. Currency and region are read from PrefManager
        // at call time.
        val destination = HotelSearchBody(
            checkInDate = checkIn,
            checkOutDate = checkOut,
            occupancies = roomPickerState.value?.paramsList,
            locationObject = code,
            currency = PrefManager.currency,
            region = PrefManager.region.regionString,
            forBusiness = payNow,
            forCouples = freeCancellation,
            forFamilies = mobileRate,
            forFriends = breakfastIncluded,
            forSolo = dealOnly
        )
        return destination


    }

    /**
     * Both strings must be ISO dates such as yyyy-MM-dd; LocalDate.parse throws a
     * DateTimeParseException for any other form.
     */
    fun setDates(checkIn: String, checkOut: String) {
        val dates = DatePickerParams(
            Dates(
                LocalDate.parse(checkIn),
                LocalDate.parse(checkOut)
            )
        )

        datePickerState.postValue(dates)
    }

    /**
     * Worked example with totalCount 25: offset goes 0 to 10, then 20, and then jumps to 25
     * because 30 would pass the total. After that, further calls return at once. The remaining
     * case, where offset + 10 equals totalCount exactly, leaves offset unchanged and only logs it.
     */
    fun requestPage() {
        if (offset == totalCount) return

        if (offset + 10 > totalCount) {
            offset = totalCount
            AnalyticsTracker.trackBookingInitiated(Properties().putValue("productCategory", "Hotel"))
            applyFilterBody()
        } else if (offset + 10 < totalCount) {
            offset += 10
            AnalyticsTracker.trackBookingInitiated(Properties().putValue("productCategory", "Hotel"))
            applyFilterBody()
        } else {
            Log.d("Offset", "requestNewPage: $offset")
        }
    }

    /**
     * Trigger for filterLiveData. Only applyFilterBody posts to it.
     */
    var filterParamsState: MutableLiveData<HotelFilterBody> = MutableLiveData()
        private set
    var searchParamsState: MutableLiveData<HotelSearchBody> = MutableLiveData()
        private set
    var pendingSearch: MutableLiveData<HotelSearchBody> = MutableLiveData()
        private set
    /**
     * Each body set through updateSearchParams runs searchHotels, which resets the state before
     * returning the repository's search LiveData.
     */
    val searchResults = searchParamsState.switchMap {
        searchHotels(it)
    }
    private var mapSearchParams: MutableLiveData<HotelSearchBody> = MutableLiveData()
    val mapResults = mapSearchParams.switchMap {
        mapSearch(it)
    }

    var destinationName: String = ""
    var destinationCode: String = ""
    /**
     * wishlistRequest, wishlistHotelId and wishlistResults drive wishlistLiveData, tabLiveData and
     * removeWishlistLiveData respectively.
     */
    private var wishlistRequest: MutableLiveData<WishlistBody> = MutableLiveData()
    private var wishlistHotelId: MutableLiveData<String> = MutableLiveData()
    private var wishlistResults: MutableLiveData<String> = MutableLiveData()
    var wishlistResultsList: ArrayList<CheckHotelWishlistResult> = arrayListOf()
    val wishlistLiveData = wishlistRequest.switchMap {
        addToWishlist(it)
    }
    val tabLiveData = wishlistHotelId.switchMap {
        checkWishlistSearch(it)
    }
    val removeWishlistLiveData = wishlistResults.switchMap {
        removeFromWishlist(it)
    }

    val filterLiveData = filterParamsState.switchMap {
        filterHotels(it)
    }

    var hotelsState: MutableLiveData<ArrayList<Hotel>> = MutableLiveData(arrayListOf())
        private set

    /**
     * The typed filter lists are what applyFilterBody sends. applyPopularFilter fills them from
     * popular-filter items, and clearFilters replaces them with new empty lists.
     */
    var selectedAccommodationTypes: ArrayList<AccommodationType> = arrayListOf()
    var selectedAmenityTags: ArrayList<Int> = arrayListOf()
    var selectedFacilityTags: ArrayList<FacilityTagsItem> = arrayListOf()
    var selectedPopularFilters: ArrayList<HotelPopularFilterItem> = arrayListOf()
    var selectedNeighbourhoods: ArrayList<String> = arrayListOf()
    var selectedStarRatings: ArrayList<Float> = arrayListOf()
    var selectedGuestRatings: ArrayList<Float> = arrayListOf()
    /**
     * Snapshots taken by backupFilters and written back by restoreFilters. Sort order and price
     * bounds are not part of the snapshot.
     */
    private var pendingAccommodationTypes: ArrayList<AccommodationType> = arrayListOf()
    private var pendingAmenityTags: ArrayList<Int> = arrayListOf()
    private var pendingFacilityTags: ArrayList<FacilityTagsItem> = arrayListOf()
    private var pendingPopularFilters: ArrayList<HotelPopularFilterItem> = arrayListOf()
    private var pendingNeighbourhoods: ArrayList<String> = arrayListOf()
    private var pendingStarRatings: ArrayList<Float> = arrayListOf()
    private var pendingGuestRatings: ArrayList<Float> = arrayListOf()
    var sortOrder = "POPULARITY"
    var sortDirection = ""

    var filterMap: LinkedHashMap<Hotel, LatLng> = LinkedHashMap()
        private set

    /**
     * Uses setValue rather than postValue, so it must run on the main thread, and the search
     * switchMap fires at once. The tag is cleared so the next filter body carries no tag flags.
     */
    fun updateSearchParams(searchModel: HotelSearchBody) {
        searchParamsState.value = searchModel
        selectedTag = null
        savedStateHandle["searchParamsState"] = searchModel
    }

    /**
     * Keeps selectedPopularFilters in step with a typed choice. Selecting adds the first popular
     * item of matching type whose id string equals the type id, for example id 7 against "7", and
     * only when filterResponse holds a list. Deselecting removes the first matching item already
     * selected.
     */
    fun toggleAccommodationType(selected: Boolean, type: AccommodationType) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "accommodation_type" && it.id == "${type.id}"
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "accommodation_type" && it.id == "${type.id}"
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Same mirroring as toggleAccommodationType, matching amenity items by the tag id written as a
     * string.
     */
    fun toggleAmenity(tagId: Int, selected: Boolean) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "amenity_tag" && it.id == "$tagId"
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "amenity_tag" && it.id == "$tagId"
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Same mirroring, matching facility items by the facility's id as a string. A facility with a
     * null id is compared against the text "null".
     */
    fun toggleFacility(selected: Boolean, facility: FacilityTagsItem) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "facility_tag" && it.id == "${facility.id}"
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "facility_tag" && it.id == "${facility.id}"
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Ratings are compared as floats after parsing the item id, so an id of "4" or "4.0" both
     * match a rating of 4f. Ids that do not parse never match.
     */
    fun toggleGuestRating(rating: Float, selected: Boolean) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "hotel_guest_rating" && it.id?.toFloatOrNull() == rating
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "hotel_guest_rating" && it.id?.toFloatOrNull() == rating
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Neighbourhood items are matched by name rather than by id.
     */
    fun toggleNeighbourhood(neighbourhood: String, selected: Boolean) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "neighbourhood_area" && it.name == neighbourhood
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "neighbourhood_area" && it.name == neighbourhood
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Star items are matched the same way as guest ratings: the id is parsed to a float and
     * compared with the star value.
     */
    fun toggleStarRating(star: Float, selected: Boolean) {
        if (selected) {
            filterResponse.value?.popularFilterList?.filter {
                it.type == "star_rating" && it.id?.toFloatOrNull() == star
            }?.firstOrNull()
                ?.let { ViewUtils.addItem(it, selectedPopularFilters) }
        } else {
            selectedPopularFilters
                .filter {
                    it.type == "star_rating" && it.id?.toFloatOrNull() == star
                }.firstOrNull()
                ?.let { selectedPopularFilters.remove(it) }
        }
    }

    /**
     * Works the other way round from the toggle methods: a popular-filter item becomes an entry in
     * the matching typed list. Accommodation types and facility tags are rebuilt from the item, so
     * removal depends on the rebuilt object being equal to the stored one. Unknown types and
     * "board_type" change nothing.
     */
    fun applyPopularFilter(data: HotelPopularFilterItem, selected: Boolean) {

        when (data.type) {
            "accommodation_type" -> {
                if (selected) ViewUtils.addItem(
                    AccommodationType(
                        id = data.id?.toIntOrNull(),
                        accommodationTypeName = data.name
                    ),
                    selectedAccommodationTypes
                )
                else selectedAccommodationTypes.remove(
                    AccommodationType(
                        id = data.id?.toIntOrNull(),
                        accommodationTypeName = data.name
                    )
                )
            }

            "amenity_tag" -> {
                // An id that is not an integer is ignored in both directions.
                data.id?.toIntOrNull()?.let {
                    if (selected) ViewUtils.addItem(it, selectedAmenityTags)
                    else selectedAmenityTags.remove(it)
                }
            }

            "facility_tag" -> {
                if (selected) ViewUtils.addItem(
                    FacilityTagsItem(
                        facilityTag = data.name,
                        id = data.id?.toIntOrNull()
                    ), selectedFacilityTags
                )
                else selectedFacilityTags.remove(
                    FacilityTagsItem(
                        facilityTag = data.name,
                        id = data.id?.toIntOrNull()
                    )
                )
            }

            "board_type" -> {
            }

            "star_rating" -> {
                data.id?.toFloatOrNull()?.let {
                    if (selected) ViewUtils.addItem(it, selectedStarRatings)
                    else selectedStarRatings.remove(it)
                }
            }

            "hotel_guest_rating" -> {
                data.id?.toFloatOrNull()?.let {
                    if (selected) ViewUtils.addItem(it, selectedGuestRatings)
                    else selectedGuestRatings.remove(it)
                }
            }

            "neighbourhood_area" -> {
                // name.toString() turns a null name into the text "null", which is then added or
                // removed like any other name.
                if (selected) ViewUtils.addItem(
                    data.name.toString(),
                    selectedNeighbourhoods
                ) else selectedNeighbourhoods.remove(
                    data.name.toString()
                )
            }
        }
    }

    fun reapplyPopularFilters() {
        // Iterates over a snapshot copy, so the loop is unaffected if selectedPopularFilters
        // changes while it runs.
        selectedPopularFilters.toList().forEach { applyPopularFilter(it, true) }
    }

    fun backupFilters() {
        // Each list is copied, so later edits to the selected lists do not reach the backup.
        pendingAccommodationTypes = ArrayList(selectedAccommodationTypes)
        pendingAmenityTags = ArrayList(selectedAmenityTags)
        pendingFacilityTags = ArrayList(selectedFacilityTags)
        pendingPopularFilters = ArrayList(selectedPopularFilters)
        pendingNeighbourhoods = ArrayList(selectedNeighbourhoods)
        pendingStarRatings = ArrayList(selectedStarRatings)
        pendingGuestRatings = ArrayList(selectedGuestRatings)
    }

    fun restoreFilters() {
        // Fresh copies are made again so that a second restore still starts from the same backup.
        selectedAccommodationTypes = ArrayList(pendingAccommodationTypes)
        selectedAmenityTags = ArrayList(pendingAmenityTags)
        selectedFacilityTags = ArrayList(pendingFacilityTags)
        selectedPopularFilters = ArrayList(pendingPopularFilters)
        selectedNeighbourhoods = ArrayList(pendingNeighbourhoods)
        selectedStarRatings = ArrayList(pendingStarRatings)
        selectedGuestRatings = ArrayList(pendingGuestRatings)
    }

    /**
     * Sets totalCount to 0, not to the initial -1, so requestPage returns at once until a new
     * total is set.
     */
    fun resetSearchState() {
        LiveDataHelper.clearList(hotelsState)
        filterResponse.postValue(null)
        totalCount = 0
        selectedIndex = -1
        offset = 0
        pageCount = 0
    }

    /**
     * Ends with backupFilters, so the pending snapshot is also empty and a later restoreFilters
     * cannot bring back the cleared choices.
     */
    fun clearFilters() {
        selectedAccommodationTypes = arrayListOf()
        selectedAmenityTags = arrayListOf()
        selectedFacilityTags = arrayListOf()
        selectedPopularFilters = arrayListOf()
        selectedNeighbourhoods = arrayListOf()
        selectedStarRatings = arrayListOf()
        selectedGuestRatings = arrayListOf()
        sortOrder = "POPULARITY"
        sortDirection = ""
        minPrice = null
        maxPrice = null
        backupFilters()
    }

    /**
     * Clears the existing list in place, or uses a new empty one, and assigns it with setValue, so
     * this must run on the main thread.
     */
    fun clearHotels() {
        val hotels = hotelsState.value ?: arrayListOf()
        hotels.clear()
        hotelsState.value = hotels
        ViewUtils.refreshList(hotelsState)
    }

    fun clearHistory() {
        hotelRepository.job
    }

    fun refresh() {
        hotelRepository.cancelJob()
    }

    fun selectHotelTab() {
        // Setting this trigger makes tabLiveData call checkWishlistSearch with "hotel", which asks
        // the repository to check the wishlist for that value.
        wishlistHotelId.value = "hotel"
    }

    fun setSelectedTag(tag: String?) {
        selectedTag = tag
    }

    fun saveCurrentFragment(currentFragment: String) {
        savedStateHandle["currentFragment"] = currentFragment
    }

    /**
     * Writes under the same key that applyFilterBody uses, so savedFilterParams sees whichever of
     * the two wrote last.
     */
    fun saveFilterParamsState(filterParams: HotelFilterBody) {
        savedStateHandle["filterParamsState"] = filterParams
    }

    fun saveSearchParamsState(params: HotelSearchBody) {
        savedStateHandle["searchParamsState"] = params
    }

    fun saveDatePickerParams(params: DatePickerParams) {
        savedStateHandle["datePickerParamsHAState"] = params
    }

    fun setMapSearchParams(it: HotelSearchBody) {
        // Triggers mapResults, which passes the body to hotelRepository.mapSearch.
        mapSearchParams.value = it
    }

    fun setRoomParams(data: List<RoomParams>) {
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        roomPickerState.postValue(HotelRoomPickerParams(data as ArrayList<RoomParams>))

    }

    fun setWishlistHotelId(id: String) {
        // Despite the name, this sets the wishlistResults trigger, so removeWishlistLiveData asks
        // the repository to remove the wishlist entry with this id.
        wishlistResults.value = id
    }

    fun saveDestination(destination: Hit) {
        savedStateHandle["destinationState"] = destination
    }

    fun saveRoomPickerParams(roomParams: HotelRoomPickerParams) {
        savedStateHandle["hotelRoomPickerParamsHAState"] = roomParams
    }

    fun setMapPoints(arrayList: ArrayList<LatLng>) {
        // Keeps the caller's list itself, not a copy.
        mapPoints = arrayList
    }

    fun requestWishlist(body: WishlistBody) {
        // Triggers wishlistLiveData, which sends the body to addToHotelWishlist.
        wishlistRequest.value = body
    }

    fun datePickerLiveData(): MutableLiveData<DatePickerParams> = datePickerState

    fun destinationLiveData(): MutableLiveData<Hit> = destinationState

    fun hotelsLiveData(): MutableLiveData<ArrayList<Hotel>> = hotelsState

    fun roomPickerLiveData(): MutableLiveData<HotelRoomPickerParams> = roomPickerState

    /**
     * The saved* getters read back the keys written by the save* methods and by
     * updateSearchParams. SavedStateHandle.getLiveData returns the same LiveData for the same key,
     * so repeated reads share one source.
     */
    val savedDatePickerParams get() =
        savedStateHandle.getLiveData<DatePickerParams>("datePickerParamsHAState")

    val savedDestination get() = savedStateHandle.getLiveData<Hit>("destinationState")

    val savedRoomPickerParams get() =
        savedStateHandle.getLiveData<HotelRoomPickerParams>("hotelRoomPickerParamsHAState")

    val savedCurrentFragment get() = savedStateHandle.getLiveData<String>("currentFragment")

    val savedFilterParams get() = savedStateHandle.getLiveData<HotelFilterBody>("filterParamsState")

    val savedSearchParams get() = savedStateHandle.getLiveData<HotelSearchBody>("searchParamsState")
}
