package com.cyrara.app.view.bus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.bus.BusBookingBody
import com.cyrara.app.data.models.bodies.bus.BusCartBody
import com.cyrara.app.data.models.bodies.bus.BusFilterBody
import com.cyrara.app.data.models.bodies.bus.BusPassenger
import com.cyrara.app.data.models.bodies.bus.BusSearchBody
import com.cyrara.app.data.models.bodies.bus.CartInfo
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.BusFilterResult
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.BusStation
import com.cyrara.app.data.models.responses.bus.Coach
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.repositories.BusRepository
import com.cyrara.app.utils.DateFormats
import org.threeten.bp.LocalDate

/**
 * Shared by the bus screens: stations, date, search, filters, seats and cart. Each request runs
 * when its trigger gets a value, through the repository; a null trigger value starts nothing.
 */
class BusViewModel(private val repository: BusRepository) : ViewModel() {

    /*===== STATIONS =====*/
    val fromStationLiveData = MutableLiveData<BusStation?>()
    val fromStationHolder: LiveData<BusStation?> get() = fromStationLiveData
    val fromStationObservable: LiveData<BusStation?> get() = fromStationLiveData
    val toStationLiveData = MutableLiveData<BusStation?>()
    val toStationHolder: LiveData<BusStation?> get() = toStationLiveData
    val toStationObservable: LiveData<BusStation?> get() = toStationLiveData
    var toStation: BusStation?
        get() = toStationLiveData.value
        @JvmName("assignToStation")
        set(station) {
            toStationLiveData.value = station
        }

    val fromStationList = ArrayList<BusStation>()
    val toStationList = ArrayList<BusStation>()

    val loadFromStations: LiveData<DataState> by lazy { repository.getFromStations() }
    val loadToStations: LiveData<DataState> = fromStationLiveData.switchMap {
        it?.id?.let { id -> repository.getToStations(id) }
    }

    fun setFromStation(station: BusStation?) {
        fromStationLiveData.value = station
    }

    fun setToStation(station: BusStation?) {
        toStationLiveData.value = station
    }

    /**
     * The stations whose name or city contains the typed text, ignoring case.
     */
    fun filterStations(stations: List<BusStation>, query: String): ArrayList<BusStation> =
        ArrayList(stations.filter {
            it.stationName.orEmpty().contains(query, ignoreCase = true) ||
                it.city.orEmpty().contains(query, ignoreCase = true)
        })

    /*===== JOURNEY DATE =====*/
    val journeyDateLiveData = MutableLiveData<LocalDate?>()
    val journeyDateHolder: LiveData<LocalDate?> get() = journeyDateLiveData

    fun setJourneyDate(date: LocalDate?) {
        journeyDateLiveData.value = date
    }

    /*===== SEARCH =====*/
    var searchBody: BusSearchBody? = null
    val searchBodyLiveData = MutableLiveData<BusSearchBody?>()
    val searchResults: LiveData<DataState> = searchBodyLiveData.switchMap {
        it?.let { body -> repository.searchForBus(body) }
    }
    val searchRequestTrigger = MutableLiveData<BusSearchRequest?>()
    val searchRequestLiveData = MutableLiveData<BusSearchRequest?>()

    /** The search id of the last search with results. */
    var tripId: Int? = null
    val searchId: Int? get() = tripId
    var returnJourney = false
    var seatSelectionOpen = false

    /**
     * Searches the chosen stations on the chosen date, and keeps the search.
     */
    fun postSearchRequest() {
        searchBody = BusSearchBody(
            journeyDateLiveData.value?.format(DateFormats.getIsoDateFormat()),
            fromStationLiveData.value?.id,
            toStationLiveData.value?.id
        )
        searchBodyLiveData.value = searchBody
    }

    /*===== COACHES =====*/
    val coachesLiveData = MutableLiveData<ArrayList<Coach>>(ArrayList())

    fun addCoaches(coaches: List<Coach>) {
        coachesLiveData.value = ArrayList(coachesLiveData.value.orEmpty() + coaches)
    }

    fun clearCoaches() {
        coachesLiveData.value = ArrayList()
    }

    /*===== FILTERS =====*/
    val paxCountLiveData = MutableLiveData<Int?>()

    /** Setting the search id asks for that search's filter options. */
    var paxCount: Int?
        get() = paxCountLiveData.value
        set(searchId) {
            paxCountLiveData.value = searchId
        }
    val filteredResults: LiveData<DataState> = paxCountLiveData.switchMap {
        it?.let { searchId -> repository.getDefaultBusFilter(searchId) }
    }
    var filterResult: BusFilterResult? = null
    val filterResultLiveData = MutableLiveData<BusFilterResult?>()
    var maxFilterPrice: Int? = null
    var minFilterPrice: Int? = null
    var selectedOperators = arrayListOf<String>()
    var selectedCoachTypes = arrayListOf<String>()
    var selectedBusTypes = arrayListOf<String>()
    var selectedTimeSlots = arrayListOf<Int>()

    val filterBodyLiveData = MutableLiveData<BusFilterBody?>()
    val paxCountState: LiveData<DataState> = filterBodyLiveData.switchMap {
        it?.let { body -> repository.filterBus(body) }
    }
    private var totalResults = 0
    private var loadingMore = false

    fun filterParams(): LiveData<BusFilterBody?> = filterBodyLiveData

    /**
     * Filters the current search from its first page.
     */
    fun postFilterBody() {
        filterBodyLiveData.value = BusFilterBody(
            tripId,
            selectedOperators,
            selectedCoachTypes,
            selectedBusTypes,
            minFilterPrice?.toString(),
            maxFilterPrice?.toString(),
            selectedTimeSlots,
            0
        )
    }

    /**
     * Asks for the next 10 results of the current filter.
     */
    fun loadNextPage() {
        filterBodyLiveData.value?.let {
            it.offset += 10
            filterBodyLiveData.value = it
        }
    }

    /**
     * Resets the filter choices before the filter is posted again, and hands the filter result on
     * again so an open filter dialog reloads its choices from them.
     */
    fun applyFilterResult() {
        resetFilters()
        filterResultLiveData.value = filterResultLiveData.value
    }

    /** No choice left; the prices are the filter dialog's "no bound picked" values. */
    fun resetFilters() {
        selectedOperators = arrayListOf()
        selectedCoachTypes = arrayListOf()
        selectedBusTypes = arrayListOf()
        selectedTimeSlots = arrayListOf()
        maxFilterPrice = Int.MAX_VALUE
        minFilterPrice = 0
    }

    fun clearFilterCache() {
        filterResult = null
        filterResultLiveData.value = null
        filterBodyLiveData.value = null
    }

    /** The search's total result count, which bounds paging. */
    fun setSliderMax(total: Int) {
        totalResults = total
    }

    fun totalResultCount() = totalResults

    fun isLoadingMore() = loadingMore

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
    }

    /*===== SEATS AND POINTS =====*/
    /** The chosen coach's id; a value asks for the coach's seats and points. */
    val contactPhone = MutableLiveData<String?>()
    val contactPhoneDisplay: LiveData<DataState> = contactPhone.switchMap {
        it?.let { coachId -> repository.getCoachDetail(tripId ?: 0, coachId) }
    }
    val coachDetailLiveData = MutableLiveData<CoachDetailResult?>()
    val seatLayout = MutableLiveData<ArrayList<Seat>>()
    val selectedSeats = ArrayList<Seat>()
    var boardingPoints = ArrayList<BoardingPoint>()
    var droppingPoints = ArrayList<DroppingPoint>()
    val boardingPoint: ArrayList<BoardingPoint> get() = boardingPoints
    val dropOffPoint: ArrayList<DroppingPoint> get() = droppingPoints
    var selectedBoardingPoint: BoardingPoint? = null
    var selectedDroppingPoint: DroppingPoint? = null
    var droppingPoint: DroppingPoint?
        get() = selectedDroppingPoint
        set(point) {
            selectedDroppingPoint = point
        }
    private var seatColumns = 1

    /**
     * Lays the seats out row by row on a grid of rows by columns; a cell with no seat gets an
     * empty seat (no status), which the seat list hides.
     */
    fun layoutSeats(seats: ArrayList<Seat>, rows: Int, columns: Int) {
        seatColumns = columns
        val grid = ArrayList<Seat>()
        for (y in 0 until rows) {
            for (x in 0 until columns) {
                grid.add(seats.firstOrNull { it.xaxis == x && it.yaxis == y } ?: Seat(x, y))
            }
        }
        seatLayout.value = grid
    }

    fun getSeatColumns() = seatColumns

    /** The selected seat numbers, comma separated. */
    fun getSeatSummary(): String = selectedSeats.joinToString(", ") { it.seatNo.orEmpty() }

    fun buildSeatSummary(): String = getSeatSummary()

    @get:JvmName("passengerCountValue")
    var passengerCount = 0
        private set

    fun getPassengerCount() = passengerCount

    fun setPassengerCount(count: Int) {
        passengerCount = count
    }

    /** The insurances chosen for the selected seats. */
    val insuranceOptions = MutableLiveData<ArrayList<AddOnInsuranceResult>>()
    val selectedAdOns: LiveData<ArrayList<AddOnInsuranceResult>> get() = insuranceOptions

    /** The insurances offered for the selected seats; a body asks the server for their prices. */
    val offeredInsurances = MutableLiveData<ArrayList<AddOnInsuranceResult>>()
    val insuranceRequest = MutableLiveData<AddOnInsuranceBody?>()
    val insuranceState: LiveData<DataState> = insuranceRequest.switchMap {
        it?.let { body -> repository.getAddOnInsurancePrice(body) }
    }

    /*===== DISCOUNTS =====*/
    val discountCampaigns = ArrayList<DiscountCampaign>()
    val appliedDiscount = MutableLiveData<Discount?>()
    val pendingDiscount = MutableLiveData<Discount?>()

    fun applyDiscount(discount: Discount?) {
        appliedDiscount.value = discount
    }

    /*===== CART =====*/
    val cartBodyLiveData = MutableLiveData<BusCartBody?>()
    val cartState: LiveData<DataState> = cartBodyLiveData.switchMap {
        it?.let { body -> repository.getBusCart(body) }
    }

    /**
     * Puts the chosen seats, points and passengers of the chosen coach in a cart.
     */
    fun submitCart(passengers: ArrayList<BusPassenger>) {
        cartBodyLiveData.value = BusCartBody(
            CartInfo(
                selectedBoardingPoint?.reportingBranchId,
                contactPhone.value,
                selectedDroppingPoint?.reportingBranchId,
                selectedSeats.mapNotNull { it.seatId },
                passengers
            ),
            tripId,
            null
        )
    }

    override fun onCleared() {
        super.onCleared()
        repository.cancelJob()
    }

    /** Selecting the applied discount again takes it off; another one replaces it. */
    fun selectDiscount(discount: Discount?) {
        appliedDiscount.value = if (appliedDiscount.value == discount) null else discount
    }

    /** The results screen's status line. */
    val statusText = MutableLiveData<String?>()

    /** Drops the chosen coach's loaded details, so the next coach starts from none. */
    fun clearSearchResults() {
        coachDetailLiveData.value = null
    }

    /*===== REVIEW AND BOOKING =====*/
    /** The signed-in user's saved travellers. */
    val savedPaxState: LiveData<DataState> by lazy { repository.getSavedPaxList() }
    val bookingBodyLiveData = MutableLiveData<BusBookingBody?>()
    val bookingState: LiveData<DataState> = bookingBodyLiveData.switchMap {
        it?.let { body -> repository.bookBus(body) }
    }

    /**
     * Books the cart's seats, points and the applied discount; the passenger travels on each
     * selected seat.
     */
    fun bookTicket(passenger: BusPassenger) {
        bookingBodyLiveData.value = BusBookingBody(
            tripId,
            CartInfo(
                selectedBoardingPoint?.reportingBranchId,
                contactPhone.value,
                selectedDroppingPoint?.reportingBranchId,
                selectedSeats.mapNotNull { it.seatId },
                ArrayList(selectedSeats.map { passenger })
            ),
            passengerCount,
            appliedDiscount.value?.id
        ).apply {
            // The chosen insurances go with the booking as add-ons, as hotel and flight bookings carry them.
            insuranceOptions.value?.takeIf { it.isNotEmpty() }?.let { insurances ->
                setIsAddon(true)
                setAddon(ArrayList(insurances.map {
                    AddonItem(
                        category = it.insuranceType,
                        name = "Travel Insurance",
                        price = it.price?.toFloat()?.toInt(),
                        quantity = it.totalPaxCount ?: selectedSeats.size,
                        regularPrice = 0,
                        shortName = "",
                        type = 4,
                        typeReference = it.id
                    )
                }))
            }
        }
    }
}
