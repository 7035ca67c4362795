package com.cyrara.app.view.hotel.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.hotel.HotelBookingBody
import com.cyrara.app.data.models.bodies.hotel.HotelDetailRequestBody
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody
import com.cyrara.app.data.models.bodies.hotel.HotelRoomPickerParams
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.hotel.HotelSingleSearchBody
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.local.Guest
import com.cyrara.app.data.models.local.LocalFacility
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.detail.AmenityDetailItem
import com.cyrara.app.data.models.responses.hotel.detail.FacilityDetails
import com.cyrara.app.data.models.responses.hotel.detail.HotelCheckPriceResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.hotel.detail.HotelGuestReview
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.HotelRepository
import com.cyrara.app.data.repositories.SearchSingleHotelLiveData
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.data.models.bodies.hotel.RoomParams
import com.cyrara.app.data.models.local.LocalRoomData
import com.cyrara.app.data.models.responses.hotel.RoomInfoItem
import com.cyrara.app.data.models.responses.hotel.RoomsItem
import com.cyrara.app.data.models.responses.hotel.detail.Image
import com.cyrara.app.data.models.responses.hotel.detail.RoomImages
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.view.pickers.flight.date_picker.model.Dates
import org.threeten.bp.LocalDate
import app.pricing.RateCalculator
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.hotel.BookingRoomItem
import com.cyrara.app.data.models.bodies.hotel.HotelPax
import com.cyrara.app.data.models.bodies.hotel.RoomOption
import com.cyrara.app.data.models.bodies.hotel.Voucher
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem

/**
 * The hotel detail flow's shared state: the hotel asked for, the search it belongs to (kept in the
 * SavedStateHandle), the rooms and rates picked, discounts, wishlist, guest reviews, price check
 * and booking, each request running through HotelRepository or AccountDetailsRepository.
 */
class HotelDetailViewModel(
    private val accountRepository: AccountDetailsRepository,
    private val repository: HotelRepository,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // --- the search ---

    var hotelSearchBody: HotelSearchBody?
        get() = savedStateHandle["hotelSearchBody"]
        set(value) {
            savedStateHandle["hotelSearchBody"] = value
        }

    fun saveHotelSearchBody(body: HotelSearchBody?) {
        hotelSearchBody = body
    }

    val hotelSearchBodyLiveData = MutableLiveData<HotelSearchBody?>()

    var hotelSingleSearchBody: HotelSingleSearchBody?
        get() = savedStateHandle["hotelSingleSearchBody"]
        set(value) {
            savedStateHandle["hotelSingleSearchBody"] = value
        }

    fun searchSingleHotel(body: HotelSingleSearchBody): SearchSingleHotelLiveData {
        hotelSingleSearchBody = body
        return repository.searchSingleHotel(body)
    }

    /** Rooms and guests, and dates, as picked; the applied ones live in the saved state. */
    val roomPickerParamsLiveData = MutableLiveData<HotelRoomPickerParams>()
    val datePickerParamsLiveData = MutableLiveData<DatePickerParams>()

    var roomPickerParams: HotelRoomPickerParams?
        get() = savedStateHandle["roomPickerParams"]
        set(value) {
            savedStateHandle["roomPickerParams"] = value
        }
    val roomPickerLiveData: LiveData<HotelRoomPickerParams>
        get() = savedStateHandle.getLiveData("roomPickerParams")

    var datePickerParams: DatePickerParams?
        get() = savedStateHandle["datePickerParams"]
        set(value) {
            savedStateHandle["datePickerParams"] = value
        }
    val selectedDatesLiveData: LiveData<DatePickerParams>
        get() = savedStateHandle.getLiveData("datePickerParams")

    /** True while a modified search runs. */
    val loadingLiveData = MutableLiveData(false)
    var isHotelModifySearchFired = false
    var modifySearchVisible = false

    var isSearchStarted = false
        private set

    fun markSearchStarted() {
        isSearchStarted = true
    }

    private var discountApplied = false
    val isDiscountApplied: Boolean get() = discountApplied

    fun setDiscountApplied(applied: Boolean) {
        discountApplied = applied
    }

    var currentRoomIndex = 0
    var adultsPerRoom = 2
    var roomIndex = 0
    var roomAdultOccupancy = 2

    private var rooms = 0
    val roomCount: Int get() = rooms

    fun setRoomCount(count: Int) {
        rooms = count
    }

    fun setCurrentFragment(name: String) {
        savedStateHandle["currentFragment"] = name
    }

    // --- the hotel ---

    private val hotelDetailRequestLiveData = MutableLiveData<HotelDetailRequestBody>()
    var hotelDetailRequest: HotelDetailRequestBody? = null
        set(value) {
            field = value
            value?.let { hotelDetailRequestLiveData.value = it }
        }
    val hotelDetailMediator: LiveData<DataState> = hotelDetailRequestLiveData.switchMap {
        repository.getHotelDetail(it)
    }

    private var shownDetail: HotelDetail? = null
    val hotelDetail: HotelDetail? get() = shownDetail

    fun setHotelDetail(detail: HotelDetail?) {
        shownDetail = detail
    }

    val hotelDetailResponse: HotelDetail? get() = savedStateHandle["hotelDetailResponse"]

    fun setHotelDetailResponse(detail: HotelDetail?) {
        savedStateHandle["hotelDetailResponse"] = detail
    }

    /** Multiplier from a base rate to the shown price (the hotel's tax rate). */
    private var markup: Float? = null
    val priceMarkup: Float? get() = markup

    fun setPriceMarkup(markup: Float?) {
        this.markup = markup
    }

    val localFacilityList = MutableLiveData<List<LocalFacility>>()

    /** Groups the facility names under their group names, in the order the groups first appear. */
    fun generateLocalFacilityList(details: List<FacilityDetails>) {
        val groups = LinkedHashMap<Int, Pair<String, ArrayList<String>>>()
        details.forEach { detail ->
            val facility = detail.facility ?: return@forEach
            val groupId = facility.facilityGroup?.id ?: 0
            val group = groups.getOrPut(groupId) {
                (facility.facilityGroup?.facilityGroupName ?: "") to ArrayList()
            }
            facility.facilityName?.let { group.second.add(it) }
        }
        localFacilityList.postValue(groups.map { (id, group) -> LocalFacility(id, group.first, group.second) })
    }

    val amenityList = MutableLiveData<List<LocalFacility>>()

    /** Groups a room's amenity names under their group names, in the order the groups first appear. */
    fun generateAmenityList(list: List<AmenityDetailItem?>) {
        val groups = LinkedHashMap<Int, Pair<String, ArrayList<String>>>()
        list.forEach { item ->
            val amenity = item?.amenity ?: return@forEach
            val group = groups.getOrPut(amenity.amenityGroup?.id ?: 0) {
                (amenity.amenityGroup?.amenityGroupName ?: "") to ArrayList()
            }
            amenity.amenityName?.let { group.second.add(it) }
        }
        amenityList.postValue(groups.map { (id, group) -> LocalFacility(id, group.first, group.second) })
    }

    /** Forgets the hotel shown, so the next one opens without its rooms, reviews or price check. */
    fun clearHotelCache() {
        setHotelDetail(null)
        setHotelDetailResponse(null)
        selectedRoomsLiveData.postValue(ArrayList())
        // An empty list, not null: the guest review screen still observes it while it leaves.
        guestReviewsLiveData.postValue(ArrayList())
        checkedPrice = null
    }

    // --- rooms, rates and guests ---

    val selectedRoomsLiveData = MutableLiveData<ArrayList<SelectedRoomAndRates>>(ArrayList())

    fun onRoomRemoved(position: Int) {
        val rooms = selectedRoomsLiveData.value ?: return
        if (position in rooms.indices) {
            rooms.removeAt(position)
            selectedRoomsLiveData.postValue(rooms)
        }
    }

    fun getSelectedRateOptions(): ArrayList<RateOptionsItem> =
        ArrayList(selectedRoomsLiveData.value.orEmpty().map { it.rate })

    var hotelPaxList = ArrayList<Guest>()

    /** The guests entered for all selected rooms, room by room. */
    fun buildHotelPaxList(): ArrayList<Guest> =
        ArrayList(selectedRoomsLiveData.value.orEmpty().flatMap { it.guests })

    fun addGuestToRoom(roomIndex: Int, guestIndex: Int, firstName: String, lastName: String) {
        val room = selectedRoomsLiveData.value?.getOrNull(roomIndex) ?: return
        val guest = Guest(firstName, lastName)
        if (guestIndex < room.guests.size) room.guests[guestIndex] = guest else room.guests.add(guest)
    }

    // --- discounts, fees and insurance ---

    val primaryDiscount = MutableLiveData<Discount?>()
    val secondaryDiscount = MutableLiveData<Discount?>()

    fun selectPrimaryDiscount(discount: Discount?) {
        primaryDiscount.postValue(discount)
    }

    fun selectSecondaryDiscount(discount: Discount?) {
        secondaryDiscount.postValue(discount)
    }

    /** The hotel's product type ("DOM" or "INT") whose surcharge is asked for; null stops asking. */
    val insuranceIdMediator = MutableLiveData<String?>()

    /** The surcharge the review shows before a payment method is chosen. */
    val convenienceFeeState: LiveData<DataState> = insuranceIdMediator.switchMap {
        it?.let { productType -> repository.getConvenienceChargeList(productType) }
    }
    var convenienceFee: ConvenienceFeeBeforePaymentItem? = null

    fun getConvenienceFeeAmount(): Float = convenienceFee?.surcharge ?: 0f
    val selectedInsuranceListLiveData = MutableLiveData<ArrayList<AddOnInsuranceResult>>(ArrayList())

    val insuranceRequest = MutableLiveData<AddOnInsuranceBody?>()
    val insuranceResponse: LiveData<DataState> = insuranceRequest.switchMap {
        it?.let { body -> repository.getAddOnInsurancePrice(body) }
    }

    val loyaltyTierRequest = MutableLiveData<String?>()
    val loyaltyTierResponse: LiveData<DataState> = loyaltyTierRequest.switchMap {
        it?.let { repository.getLoyaltyTireSetting() }
    }

    val userAccountRequest = MutableLiveData<String?>()
    val userAccountResponse: LiveData<DataState> = userAccountRequest.switchMap {
        it?.let { accountRepository.getUserAccount() }
    }

    // --- wishlist ---

    /** The hotel's wishlist entry id, when it is saved. */
    private var wishlistId: String? = null
    val selectedRoomId: String? get() = wishlistId

    fun setWishlistId(id: Any?) {
        wishlistId = id?.toString()
    }

    private val wishlistBody = MutableLiveData<WishlistBody>()
    val wishlistMediator: LiveData<DataState> = wishlistBody.switchMap { repository.addToHotelWishlist(it) }

    fun updateWishlistBody(body: WishlistBody) {
        wishlistBody.value = body
    }

    private val removedWishlistId = MutableLiveData<String>()
    val wishlistStatusMediator: LiveData<DataState> = removedWishlistId.switchMap {
        repository.removeHotelWishlistById(it)
    }

    fun removeFromWishlist(id: String) {
        removedWishlistId.value = id
    }

    // --- guest reviews ---

    /** The id of the hotel whose guest reviews are shown; null stops asking. */
    val roomNumberLiveData = MutableLiveData<Int?>()
    val guestReviewResponse: LiveData<DataState> = roomNumberLiveData.switchMap {
        it?.let { hotelId -> repository.getHotelGuestReview(hotelId) }
    }
    val guestReviewsLiveData = MutableLiveData<ArrayList<HotelGuestReview>?>()

    /** Total count of the hotel's reviews, from the last page's meta. */
    var selectedTabIndex = 0

    // --- price check and booking ---

    private var checkedPrice: HotelCheckPriceResult? = null

    fun getCheckPriceResult(): HotelCheckPriceResult? = checkedPrice

    fun setCheckPriceResult(result: HotelCheckPriceResult?) {
        checkedPrice = result
    }

    /** The rates the price check confirmed, room by room. */
    fun getCheckedRateOptions(): ArrayList<RateOptionsItem> =
        ArrayList(checkedPrice?.checkpriceData?.checkedRoomItems.orEmpty().flatMap { it.rates.orEmpty() })

    private val checkPriceRequest = MutableLiveData<HotelPriceCheckBody?>()
    val checkPriceResponse: LiveData<DataState> = checkPriceRequest.switchMap {
        it?.let { body -> repository.checkHotelPrice(body) }
    }

    fun checkPrice(body: HotelPriceCheckBody) {
        checkPriceRequest.value = body
    }

    fun clearCheckPriceResponse() {
        checkPriceRequest.value = null
    }

    private val bookingRequest = MutableLiveData<HotelBookingBody?>()
    val bookingResponse: LiveData<DataState> = bookingRequest.switchMap {
        it?.let { body -> repository.bookHotel(body) }
    }

    fun bookHotel(body: HotelBookingBody) {
        bookingRequest.value = body
    }

    fun resetBooking() {
        bookingRequest.value = null
    }

    // --- room selection (the room list, the detail and the guest form screens) ---

    /** Whether the hotel is on the user's wishlist, as the wishlist calls last reported. */
    var isRoomSelectionComplete = false

    /** Seeds the date and room pickers from a search body's dates and occupancies. */
    fun setHotelSearchBodyParams(body: HotelSearchBody?) {
        body ?: return
        if (body.checkInDate != null && body.checkOutDate != null) {
            datePickerParams = DatePickerParams(Dates(LocalDate.parse(body.checkInDate), LocalDate.parse(body.checkOutDate)))
        }
        roomPickerParams = HotelRoomPickerParams().apply {
            body.occupancies?.forEach { paramsList.add(RoomParams(it.rooms, it.children, ArrayList(it.childAgeList), it.adults)) }
        }
    }

    /** The hotel's rooms, each with its info and the hotel's room images, and their load state. */
    val localRoomList = MutableLiveData<List<LocalRoomData>>()
    val selectedRoomMediator = MutableLiveData<DataState>()

    fun generateLocalListOfRoomData(rooms: List<RoomsItem?>, roomsInfo: Collection<RoomInfoItem?>, roomImages: List<RoomImages>) {
        val list = rooms.filterNotNull().mapNotNull { room ->
            roomsInfo.firstOrNull { it?.id == room.roomId }?.let { LocalRoomData(it, room, roomImages) }
        }
        localRoomList.postValue(list)
        selectedRoomMediator.postValue(DataState(data = SingleUseValue(list)))
    }

    fun clearRoomData() {
        localRoomList.postValue(emptyList())
        selectedRoomMediator.postValue(DataState(data = SingleUseValue(emptyList<LocalRoomData>())))
    }

    /** True once every searched room has a rate picked. */
    var isSearchCompleted = false
        private set

    fun markSearchCompleted() {
        isSearchCompleted = true
    }

    fun clearSelectedRooms() {
        isSearchCompleted = false
        selectedRoomsLiveData.postValue(ArrayList())
    }

    var isAddonsSelected = false
    var isInitialLoad = true

    /** Adults of the room a rate is picked for next. */
    val selectedRoomIndexLiveData = MutableLiveData<Int>()

    fun findSelectedRoomByIndex(index: Int): SelectedRoomAndRates? =
        selectedRoomsLiveData.value?.firstOrNull { it.index == index }

    /** Gives the rate to the first searched room that has none yet. */
    fun addRateOptionToRoom(roomInfo: RoomInfoItem, rate: RateOptionsItem, images: List<Image>?) {
        val rooms = selectedRoomsLiveData.value ?: ArrayList()
        val count = hotelSearchBody?.occupancies?.size ?: 1
        val index = (0 until count).firstOrNull { i -> rooms.none { it.index == i } } ?: return
        rooms.add(SelectedRoomAndRates(index, roomInfo, rate, images))
        selectedRoomsLiveData.postValue(rooms)
    }

    /** The picked rooms' names, comma separated. */
    val selectedRoomIdsString: String
        get() = selectedRoomsLiveData.value.orEmpty().joinToString(",") { it.roomInfoItem.roomName.orEmpty() }

    // --- the review screen (HotelReviewFragment) ---

    var isBookingInProcess = false
    var isInsuranceExpanded = false
    // True from the start: the review screen lists the rooms for guest entry on its first showing.
    var isRoomGuestsRefreshed = true
    var isSingleRoomReset = false
    val singleRoomGuests = MutableLiveData<ArrayList<Guest>>()
    val loyaltyTiers = MutableLiveData<List<LoyaltyTireStettingResultItem>>()
    val insuranceList = MutableLiveData<ArrayList<AddOnInsuranceResult>?>()
    val selectedInsuranceOption = MutableLiveData<AddOnInsuranceResult?>()

    private val discountListBody = MutableLiveData<DiscountListBody?>()
    val discountListResponse: LiveData<DataState> = discountListBody.switchMap {
        it?.let { body -> repository.getDiscountList(body) }
    }

    /** Asks for the hotel discounts offered on these rates. */
    fun loadDiscounts(rates: ArrayList<RateOptionsItem>) {
        discountListBody.value = DiscountListBody(
            type = "HOTEL",
            hotelId = hotelDetailResponse?.hotelId?.toString(),
            searchId = hotelDetailResponse?.searchId?.toString(),
            productPrice = RateCalculator.calculateTotalFare(rates).toString()
        )
    }

    /** The picked rooms as price check and booking send them: each rate key with its guests. */
    fun getBookingRooms(): ArrayList<BookingRoomItem> =
        ArrayList(selectedRoomsLiveData.value.orEmpty().map { room ->
            BookingRoomItem(room.guests.map { guest ->
                HotelPax(room.roomInfoItem.id, "AD").apply {
                    name = guest.firstName
                    surname = guest.lastName
                }
            }, room.rate.rateKey)
        })

    /** The picked rooms with their occupancy and rate, for the booking's meta. */
    fun getRoomOptionList(): List<RoomOption> =
        selectedRoomsLiveData.value.orEmpty().map { room ->
            val occupancy = hotelSearchBody?.occupancies?.getOrNull(room.index)
            RoomOption(
                adults = occupancy?.adults,
                childAgeList = occupancy?.childAgeList,
                children = occupancy?.children,
                index = room.index,
                name = room.roomInfoItem.roomName,
                net = room.rate.exclusiveRate?.toInt(),
                rack = room.rate.rackRate,
                rateKey = room.rate.rateKey,
                roomId = room.roomInfoItem.id,
                propertyFees = room.rate.propertyFees
            )
        }

    /** The hotel's voucher details, in the name of the guest at [leadGuestIndex]. */
    fun getVoucher(leadGuestIndex: Int): Voucher {
        val content = hotelDetailResponse?.content
        val guest = buildHotelPaxList().getOrNull(leadGuestIndex)
        return Voucher(
            hotelAddress = content?.hotelAddress?.let { listOfNotNull(it.streetAddress, it.cityName, it.countryName).joinToString(", ") },
            hotelImage = content?.images?.images?.firstOrNull()?.imageUrl,
            hotelName = content?.hotelName,
            primaryContactName = guest?.let { "${it.firstName} ${it.lastName}" }
        )
    }

    /** The chosen insurance as a booking add-on, for every guest of the stay. */
    fun getSelectedInsuranceItem(): AddonItem {
        val insurance = selectedInsuranceListLiveData.value?.firstOrNull()
        return AddonItem(
            category = insurance?.insuranceType,
            name = "Travel Insurance",
            price = insurance?.price?.toFloat()?.toInt(),
            quantity = insurance?.totalPaxCount ?: hotelSearchBody?.getTotalGuests(),
            regularPrice = 0,
            shortName = "",
            type = 4,
            typeReference = insurance?.id
        )
    }

    /** The health insurance's benefits when the offers carry titles (cover in USD), and otherwise (cover in BDT). */
    fun getSelectedInsuranceBenefits() = arrayListOf(
        "Accidental Injury & \nHospitalization up to \nUSD 1,000",
        "Outdoor visits & \nAmbulance up to \nUSD 200",
        "Death & Funeral \nup to USD 5,500"
    )

    fun getDefaultInsuranceBenefits() = arrayListOf(
        "Accidental Injury & \nHospitalization up to \nBDT 25,000",
        "Emergency Doctor \nvisit BDT 500",
        "Dengue/Covid-19 \nup to BDT 5,000"
    )
}
