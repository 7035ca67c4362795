/*
 * Holds the state and requests of the my-bookings screens. Each request trigger is a
 * MutableLiveData mapped with switchMap to a repository call, so setting a trigger sends that call
 * and the mapped LiveData carries its DataState. The list side keeps the query, the offset and the
 * items shown; the detail side keeps the ids and results the screens set after each response. A
 * single value on searchQueryLive sends four detail requests at once: flight, hotel, bus and tour.
 * The repository's job is cancelled by clearRepository and when the ViewModel is cleared.
 */
package app.mybookings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.SendFlightTicketingMailBody
import com.cyrara.app.data.models.bodies.my_bookings.BusCancelBody
import com.cyrara.app.data.models.bodies.my_bookings.HotelBookingInfoChangeBody
import com.cyrara.app.data.models.bodies.my_bookings.HotelCancelBody
import com.cyrara.app.data.models.responses.BusCancelResponse
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.data.models.responses.PtrServiceResponse
import com.cyrara.app.data.models.responses.PtrStatusResponse
import com.cyrara.app.data.models.responses.booking.BookingListResultItem
import com.cyrara.app.data.models.responses.booking.MakeQuoteBody
import com.cyrara.app.data.models.responses.booking.PtrConfirmBody
import com.cyrara.app.data.models.responses.booking.PtrStatusBody
import com.cyrara.app.data.models.responses.my_bookings.BookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.BookingInvoiceDetailById
import com.cyrara.app.data.models.responses.my_bookings.BusBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.HotelBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.TourBookingDetailByIdResult
import com.cyrara.app.data.models.responses.my_bookings.TransactionDetailsByUUID
import com.cyrara.app.data.repositories.MyBookingsRepository
import com.cyrara.app.data.models.local.my_booking.ProductType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Shared by the booking list and the booking detail screens. Each request runs when its trigger
 * gets a value, through the repository; a null trigger value starts nothing.
 */
class MyBookingsViewModel(private val repository: MyBookingsRepository) : ViewModel() {

    /*===== BOOKING LIST =====*/
    val statusFilter = MutableLiveData<String>()
    /**
     * Starts with only the offset, so a pageBookings call made before any query falls back to
     * statusFilter for the status and sends an empty type and year.
     */
    var queryParams: HashMap<String, String> = hashMapOf("offset" to "0")
        private set
    private val queryParamsLive = MutableLiveData<HashMap<String, String>?>()
    /**
     * Each new map sends a fresh list request. The LiveData of the previous request is no longer
     * followed.
     */
    val bookingListLiveData: LiveData<DataState?> = queryParamsLive.switchMap {
        it?.let { params -> repository.getMyBookingList(params) }
    }
    /**
     * bookingListResult is this same object, exposed as read-only.
     */
    val bookingListLive = MutableLiveData<ArrayList<BookingListResultItem>>(ArrayList())
    val bookingListResult: LiveData<ArrayList<BookingListResultItem>> = bookingListLive
    var bookingItems: ArrayList<BookingListResultItem>? = null
        private set

    var filteredProductTypes: ArrayList<String> = ArrayList()
    var filteredYears: ArrayList<String> = ArrayList()
    var savedProductTypes: ArrayList<String> = ArrayList()
    var savedYears: ArrayList<String> = ArrayList()

    var currentOffset = 0
    var totalCount = 0
        private set
    var maxOffset = 0
        private set
    var pendingCount = 0
    private var queryLoaded = false

    /**
     * Sets the list query and sends it; the page size is the server's (10).
     */
    fun updateQueryParams(offset: Int, type: String, status: String, year: String) {
        // pageBookings adds 10 to currentOffset, so it must always match the offset last sent.
        currentOffset = offset
        queryParams = hashMapOf(
            "offset" to offset.toString(),
            "type" to type,
            "status" to status,
            "year" to year
        )
        // Sends the request at once. setValue must run on the main thread.
        queryParamsLive.value = queryParams
    }

    /**
     * Asks for the next page of 10 with the same filters.
     */
    fun pageBookings() {
        // Example: once offset 10 has been sent, currentOffset is 10, so this sends offset 20 with
        // the type, status and year of the last query.
        updateQueryParams(
            currentOffset + 10,
            queryParams["type"] ?: "",
            queryParams["status"] ?: (statusFilter.value ?: ""),
            queryParams["year"] ?: ""
        )
    }

    /**
     * Starts the list again from offset 0 with the current status and filters.
     */
    fun reloadBookings() {
        // Example: filteredProductTypes ["Flight", "Hotel"] gives type "FLIGHT,HOTEL", and an
        // empty year list gives an empty year.
        updateQueryParams(
            0,
            filteredProductTypes.joinToString(",").uppercase(),
            statusFilter.value ?: "",
            filteredYears.joinToString(",")
        )
    }

    fun clearBookingList() {
        // Resets the shown list, the held items and both counters. queryParams, totalCount and
        // maxOffset are left as they were.
        bookingListLive.value = ArrayList()
        bookingItems = null
        currentOffset = 0
        pendingCount = 0
    }

    /** Publishes the list with the page's items it doesn't hold yet (a SUCCESS page was added to it before the PENDING query). */
    fun appendBookings(items: List<BookingListResultItem>) {
        // Example: held [A, B] and page [B, C] publish [A, B, C], with items matched by equals. A
        // new ArrayList is published; the held one is not changed.
        bookingListLive.value = bookingListLive.value.orEmpty().let { held -> ArrayList(held + items.filterNot { it in held }) }
    }

    fun setBookingItems(items: List<BookingListResultItem>) {
        // The list is copied, so later changes to the caller's list don't reach bookingItems.
        bookingItems = ArrayList(items)
    }

    fun setQueryLoaded(loaded: Boolean) {
        queryLoaded = loaded
    }

    fun isQueryLoaded() = queryLoaded

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun setMaxOffset(offset: Int) {
        maxOffset = offset
    }

    fun setFilteredProductTypes(types: List<String>) {
        filteredProductTypes = ArrayList(types)
    }

    fun setFilteredYears(years: List<String>) {
        filteredYears = ArrayList(years)
    }

    fun saveFilterSnapshot() {
        // Copies are taken in both directions, so editing the filters after a save leaves the
        // snapshot intact, and restoring puts the saved copies back.
        savedProductTypes = ArrayList(filteredProductTypes)
        savedYears = ArrayList(filteredYears)
    }

    fun restoreFilterSnapshot() {
        filteredProductTypes = ArrayList(savedProductTypes)
        filteredYears = ArrayList(savedYears)
    }

    /**
     * A pending booking must be paid within 20 minutes of its creation, as the list shows.
     */
    fun isPendingAndExpired(item: BookingListResultItem, createdAt: LocalDateTime): Boolean =
        item.invoiceStatus == "PENDING" && !createdAt.plusMinutes(20).isAfter(LocalDateTime.now())

    /**
     * The same 20-minute rule as the list check, but the status is matched ignoring case, whereas
     * the list check matches "PENDING" exactly. Example: created at 10:00, at exactly 10:20
     * plusMinutes gives 10:20, which is not after now, so the booking counts as expired.
     */
    fun isHotelPendingExpired(result: HotelBookingDetailByIdResult, createdAt: LocalDateTime): Boolean =
        result.invoiceStatus.equals("PENDING", ignoreCase = true) && !createdAt.plusMinutes(20).isAfter(LocalDateTime.now())

    /*===== BOOKING DETAILS (the booking id from the detail screen's extras) =====*/
    val searchQueryLive = MutableLiveData<String?>()
    /**
     * Each new booking id sends the flight detail request here and, through the three mappings
     * below, the hotel, bus and tour detail requests for the same id.
     */
    val searchQueryResult: LiveData<DataState> = searchQueryLive.switchMap {
        it?.let { id -> repository.getBookingDetailsById(id) }
    }
    val bookingDetailsTrigger = searchQueryLive.switchMap {
        it?.let { id -> repository.getHotelBookingDetailsById(id) }
    }
    val regionResult: LiveData<DataState> = searchQueryLive.switchMap {
        it?.let { id -> repository.getBusBookingDetailsById(id) }
    }
    val ptrServiceTrigger: LiveData<DataState> = searchQueryLive.switchMap {
        it?.let { id -> repository.getTourBookingDetailsById(id) }
    }

    /**
     * These hold results that the screens set after reading the DataState responses.
     */
    val bookingDetailLive = MutableLiveData<BookingDetailByIdResult>()
    val hotelBookingDetail = MutableLiveData<HotelBookingDetailByIdResult>()
    val busBookingDetail = MutableLiveData<BusBookingDetailByIdResult>()
    val tourBookingDetails = MutableLiveData<TourBookingDetailByIdResult>()
    val bookingInvoice = MutableLiveData<BookingInvoiceDetailById>()
    val transactions = MutableLiveData<List<TransactionDetailsByUUID>>()

    var bookingStatus: String? = null
        private set
    var flightBookingId: String? = null
        private set
    var ptrServiceId: String? = null
        private set
    var tourBookingId: String? = null
        private set
    var hotelBookingId: String? = null
        private set

    fun setBookingStatus(status: String?) {
        bookingStatus = status
    }

    fun setFlightBookingId(id: String) {
        flightBookingId = id
    }

    fun setPtrServiceId(id: String) {
        ptrServiceId = id
    }

    fun setInvoiceId(id: String) {
        tourBookingId = id
    }

    fun setBookingId(id: String) {
        hotelBookingId = id
    }

    var lastBookingId: String? = null
        private set
    var pendingBookingId = ""
        private set
    var pendingBookingRef = ""
        private set
    var pendingCancelId = ""
        private set

    /** The bus cancellation fee. */
    var sortField = "0"
        private set

    fun setLastBookingId(id: String) {
        lastBookingId = id
    }

    fun setPendingBookingId(firstName: String) {
        pendingBookingId = firstName
    }

    fun setPendingBookingRef(lastName: String) {
        pendingBookingRef = lastName
    }

    fun setPendingCancelId(remarks: String) {
        pendingCancelId = remarks
    }

    fun setSortField(cancellationFee: String) {
        sortField = cancellationFee
    }

    /*===== SCREEN FLAGS =====*/
    var isLoading = false
        private set
    var isExpandedAll = false
        private set
    private var cancelling = false

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setExpandedAll(expanded: Boolean) {
        isExpandedAll = expanded
    }

    fun setCancelling(cancelling: Boolean) {
        this.cancelling = cancelling
    }

    fun isCancelling() = cancelling

    /*===== INVOICE, TRANSACTIONS, DOWNLOADS =====*/
    /** The invoice id. */
    val sortOrder = MutableLiveData<String?>()
    /**
     * Each invoice id sets off a request for that invoice's details.
     */
    val sortOrderResult: LiveData<DataState> = sortOrder.switchMap {
        it?.let { id -> repository.getInvoiceDetailsById(id) }
    }

    /** The invoice UUID. */
    val filterYear = MutableLiveData<String?>()
    /**
     * Each invoice UUID sets off a request for that invoice's transactions.
     */
    val yearFilterResult: LiveData<DataState> = filterYear.switchMap {
        it?.let { uuid -> repository.getTransactionDetailsById(uuid) }
    }

    val invoiceIdLive = MutableLiveData<String?>()
    val invoiceIdResult: LiveData<DataState> = invoiceIdLive.switchMap {
        // Goes through the companion helpers, which call the repository of the ViewModel passed
        // in.
        it?.let { id -> createVoucherDownload(this, id) }
    }

    val transactionIdLive = MutableLiveData<String?>()
    val transactionIdResult: LiveData<DataState> = transactionIdLive.switchMap {
        it?.let { id -> createInvoiceDownload(this, id) }
    }

    val tourBookingIdLive = MutableLiveData<String?>()
    val tourBookingIdResult: LiveData<DataState> = tourBookingIdLive.switchMap {
        it?.let { id -> createBusTicketDownloadById(this, id) }
    }

    val busBookingId = MutableLiveData<String?>()
    val busBookingIdResult: LiveData<DataState> = busBookingId.switchMap {
        it?.let { id -> createBusTicketDownloadById(this, id) }
    }

    val ticketMailBody = MutableLiveData<SendFlightTicketingMailBody?>()
    val ticketMailResult = ticketMailBody.switchMap {
        it?.let { body -> repository.downloadFlightTicket(body) }
    }

    /*===== CANCELLATION AND CHANGES =====*/
    val cancelInfoTrigger = MutableLiveData<String?>()
    val busBookingsTrigger: LiveData<DataState?> = cancelInfoTrigger.switchMap {
        // Asks the repository whether the bus booking with this id can be cancelled.
        it?.let { id -> repository.checkBusBookingCancelable(id) }
    }

    val busCancelBody = MutableLiveData<BusCancelBody?>()
    val busCancelResult: LiveData<DataState> = busCancelBody.switchMap {
        it?.let { body -> repository.cancelBusBooking(body) }
    }
    /**
     * Set by the screen from the cancel result. The same holds for hotelCancelResponse.
     */
    val busCancelResponse = MutableLiveData<BusCancelResponse>()

    val hotelCancelBody = MutableLiveData<HotelCancelBody?>()
    val hotelCancelResult = hotelCancelBody.switchMap {
        it?.let { body -> repository.cancelHotelBooking(body) }
    }
    val hotelCancelResponse = MutableLiveData<HotelCancelResponse>()

    val hotelChangeBody = MutableLiveData<HotelBookingInfoChangeBody?>()
    val hotelChangeResult = hotelChangeBody.switchMap {
        it?.let { body -> repository.hotelBookingChange(body) }
    }

    /*===== PTR (post-ticketing requests) =====*/
    private val ptrServiceRequest = MutableLiveData<String?>()
    val refreshResult = ptrServiceRequest.switchMap {
        it?.let { id -> createPtrServiceRequest(this, id) }
    }
    val ptrService = MutableLiveData<PtrServiceResponse?>()
    val ptrStatus = MutableLiveData<PtrStatusResponse?>()
    val ptrServiceAndStatus = MutableLiveData<Pair<PtrServiceResponse?, PtrStatusResponse?>>()

    /**
     * Asks again for the PTR service of the booking on screen.
     */
    fun refreshSearch() {
        // Puts the current booking id on the PTR trigger again. If no booking id has been set, the
        // value is null and nothing is sent.
        ptrServiceRequest.value = searchQueryLive.value
    }

    val ptrStatusBody = MutableLiveData<PtrStatusBody?>()
    val ptrStatusBodyResult = ptrStatusBody.switchMap {
        it?.let { body -> repository.getPtrStatusById(body) }
    }

    val makeQuoteBody = MutableLiveData<MakeQuoteBody?>()
    val makeQuoteResult = makeQuoteBody.switchMap {
        it?.let { body -> repository.makePTRQuote(body) }
    }

    val ptrConfirmBody = MutableLiveData<PtrConfirmBody?>()
    val ptrConfirmResult = ptrConfirmBody.switchMap {
        it?.let { body -> repository.confirmPtr(body) }
    }

    val ptrRejectBody = MutableLiveData<PtrConfirmBody?>()
    val ptrRejectResult = ptrRejectBody.switchMap {
        it?.let { body -> repository.rejectPtr(body) }
    }

    /** The service id the PTR confirm and reject bodies carry. */
    var getCurrencyCode: String? = null
        private set

    fun setCurrencyCode(serviceId: String?) {
        getCurrencyCode = serviceId
    }

    fun clearRepository() {
        // Lets a screen cancel the repository's job without clearing the ViewModel. onCleared
        // makes the same call on teardown.
        repository.cancelJob()
    }

    override fun onCleared() {
        super.onCleared()
        repository.cancelJob()
    }

    companion object {
        /**
         * Static helpers for Java callers. Because they sit inside the class, they can reach the
         * private repository of the instance passed in.
         */
        @JvmStatic
        fun createBusTicketDownloadById(viewModel: MyBookingsViewModel, invoiceId: String) =
            viewModel.repository.downloadBusTicket(invoiceId)

        @JvmStatic
        fun createTransactionDetails(viewModel: MyBookingsViewModel, invoiceUUID: String) =
            viewModel.repository.getTransactionDetailsById(invoiceUUID)

        @JvmStatic
        fun createVoucherDownload(viewModel: MyBookingsViewModel, invoiceId: String) =
            viewModel.repository.downloadVoucher(invoiceId)

        @JvmStatic
        fun createInvoiceDownload(viewModel: MyBookingsViewModel, invoiceId: String) =
            viewModel.repository.downloadInvoice(invoiceId)

        @JvmStatic
        fun createPtrServiceRequest(viewModel: MyBookingsViewModel, bookingId: String) =
            viewModel.repository.getPtrServiceById(bookingId)

        /** A pending flight booking is payable for 20 minutes from its creation (flight booking detail). */
        @JvmStatic
        fun isFlightPendingExpired(result: BookingDetailByIdResult, createdAt: LocalDateTime): Boolean =
            result.invoiceStatus.equals("PENDING", ignoreCase = true) && !createdAt.plusMinutes(20).isAfter(LocalDateTime.now())
    }

    // The bookings filter's options (MyBookingsFragment, BookingFilterFragment): the product types by name
    // ("Flight"; the query sends them upper-cased) and this year and the four before it.
    private val productTypeOptions = ArrayList<String>()

    fun loadProductTypes() {
        productTypeOptions.clear()
        // Each enum constant becomes a capitalised name, e.g. HOTEL becomes "Hotel". Because the
        // list is cleared first, a repeated call replaces the names instead of adding to them.
        ProductType.values().mapTo(productTypeOptions) { it.name.lowercase().replaceFirstChar(Char::uppercase) }
    }

    /**
     * Returns the held list itself rather than a copy, so a later loadProductTypes changes it in
     * place.
     */
    fun getProductTypeOptions(): ArrayList<String> = productTypeOptions

    fun getYearOptions(): ArrayList<String> {
        val year = LocalDate.now().year
        // Five years as strings, the current year first. They are recomputed on every call, so the
        // options follow the clock.
        return ArrayList((year downTo year - 4).map { it.toString() })
    }

    // Flight booking detail (BookingDetailFragment): a cancellation/refund (PTR) status is asked for a
    // ticketed booking only, and a PTR quote still waiting on the agent counts as pending.
    fun canCheckPtrStatus(): Boolean =
        bookingStatus in listOf("TICKET_ISSUED", "TICKETING_SUCCESS", "TICKET_SUCCESS", "TICKETING_ISSUED")

    /**
     * Matched ignoring case. A null quoteStatus gives false.
     */
    fun isPendingStatus(quoteStatus: String?): Boolean =
        quoteStatus.equals("PENDING", ignoreCase = true) || quoteStatus.equals("QUOTE_REQUESTED", ignoreCase = true)

    // Hotel booking detail (BookingDetailHotelFragment): the booking's contact for the change-request
    // dialog, asked by booking id (hotel/booking/details/).
    val cancelBookingId = MutableLiveData<String?>()
    /**
     * Each id sends getHotelBookingDetails, which is a separate call from the
     * getHotelBookingDetailsById request fired by searchQueryLive.
     */
    val cancelBookingResult: LiveData<DataState> = cancelBookingId.switchMap {
        it?.let { id -> repository.getHotelBookingDetails(id) }
    }
}
