/*
 * Holds the pricing and discount state for a hotel or bus booking summary and turns user actions
 * into repository requests. Each request is posted to a MutableLiveData, and a switchMap turns it
 * into a repository call, so observers of the matching result property see the responses.
 * serviceType decides whether the hotel fields (hotelDetail, rateOptions) or the bus fields
 * (busId, seats) build each body. selectDiscount and selectCoupon keep the selected discount and
 * the applied coupon in step, clearing one when the other can't combine with it. Many values are
 * also written into the SavedStateHandle under string keys that the getter properties at the top
 * read back, so the keys must match exactly.
 */
package com.cyrara.app.view.hotel.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.repositories.HotelFareSummaryRepository
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.areDiscountsCompatible
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import app.pricing.RateCalculator
import fare.FareCalculator

/**
 * The repository supplies the LiveData for every network result, and savedStateHandleFare is both
 * read by the state getters and written by the save and set methods below.
 */
class HotelDetailViewModel2(
    private val repository: HotelFareSummaryRepository,
    val savedStateHandleFare: SavedStateHandle,
): ViewModel() {
    /**
     * Each of these getters calls getLiveData on every access, and SavedStateHandle returns the
     * same LiveData for the same key. Writing a key with the set operator updates these observers.
     * Keys are case-sensitive, so "SelectedRewardCouponState" and "selectedHotelRoomsState" must
     * be spelled the same way here and in the setters.
     */
    val hotelCouponState
        get() = savedStateHandleFare.getLiveData<Discount?>("hotelCouponState")

    val hotelDetailState
        get() = savedStateHandleFare.getLiveData<HotelDetail?>("hotelDetailState")

    val hotelDiscountState
        get() = savedStateHandleFare.getLiveData<Discount?>("hotelDiscountState")

    val selectedHotelRoomsState
        get() = savedStateHandleFare.getLiveData<ArrayList<SelectedRoomAndRates>?>("selectedHotelRoomsState")

    val selectedRewardCouponResultState
        get() = savedStateHandleFare.getLiveData<Discount?>("SelectedRewardCouponResultState")

    val selectedRewardCouponState
        get() = savedStateHandleFare.getLiveData<RewardCouponItem?>("SelectedRewardCouponState")

    val couponResultState
        get() = savedStateHandleFare.getLiveData<CouponCheckBody?>("couponResultState")

    val couponToShowState
        get() = savedStateHandleFare.getLiveData<ArrayList<Discount>?>("couponToShowState")

    val discountListBodyState
        get() = savedStateHandleFare.getLiveData<DiscountListBody?>("discountListBodyState")

    val discountToShowState
        get() = savedStateHandleFare.getLiveData<ArrayList<Discount>?>("discountToShowState")

    /**
     * Compared to "hotel" ignoring case. Any other value, including the empty default, sends
     * applyCouponCode, getServiceId and requestDiscountList down the bus branch. sendRewardOtpCode
     * and verifyRewardOtpCode do nothing for it.
     */
    var serviceType: String = ""
    var hotelDetail: HotelDetail? = null
    var addOnInsurance = MutableLiveData<ArrayList<AddOnInsuranceResult>>(ArrayList())
    var amountFactor: Float? = null
    /**
     * Read by RateCalculator.calculateTotalFare whenever a hotel request body is built. It can
     * only be replaced through setRateOptions.
     */
    var rateOptions = ArrayList<RateOptionsItem>()
        private set
    var selectedRooms = MutableLiveData<ArrayList<SelectedRoomAndRates>>(ArrayList())

    var selectedIndex: Int = 0

    // for bus
    var coachDetail: CoachDetailResult? = null
    /**
     * Passed to FareCalculator.calculateSeatsFare for the bus price. Because setSeats uses
     * postValue, a request built straight after setSeats still prices the old seats.
     */
    val seats: MutableLiveData<ArrayList<Seat>> = MutableLiveData(ArrayList<Seat>())
    /**
     * Sent as busCart in the bus coupon and discount-list bodies.
     */
    var busId: Int = 0

    /**
     * It is a getter, so it reads discountListResult at call time, after construction has
     * finished, even though that property is declared further down.
     */
    val dataState: LiveData<DataState> get() = discountListResult

    fun setSelectedRooms(rooms: ArrayList<SelectedRoomAndRates>) {
        selectedRooms.postValue(rooms)
    }

    var emiTenure: EmiTenure? = null

    val couponCheckRequest: MutableLiveData<CouponCheckBody> = MutableLiveData()
    /**
     * When the request is null, the lambda returns null and no repository call is made.
     */
    val couponCheckResult = couponCheckRequest.switchMap {
        it?.let {
            repository.checkCouponCode(it)
        }
    }

    /**
     * Posts the coupon check and saves the same body. For a hotel with code "SAVE10", the body
     * carries promoCode "SAVE10", type "HOTEL" and productPrice equal to the total of rateOptions
     * as a string. If hotelDetail is null, hotelId and searchId become the string "null". A null
     * code posts a null request and saves nothing.
     */
    fun applyCouponCode(code: String?) {
        if (serviceType.equals("hotel", ignoreCase = true)) {
            if (null != code) {
                val hotelId = hotelDetail?.hotelId.toString()
                val searchId = hotelDetail?.searchId.toString()
                val amount = RateCalculator.calculateTotalFare(rateOptions).toString()
                val data = CouponCheckBody(
                    promoCode = code,
                    platformType = "ANDROID",
                    productPrice = amount,
                    type = "HOTEL",
                    hotelId = hotelId,
                    searchId = searchId
                )

                couponCheckRequest.postValue(data)

                saveCouponResult(data)
            } else {
                couponCheckRequest.postValue(null)
            }
        } else {
            if (null != code) {
                // The bus price depends only on the current seats value, and the second calculator
                // argument is always null here.
                val amount = FareCalculator.calculateSeatsFare(seats.value, null).toString()
                val data = CouponCheckBody(
                    busCart = busId,
                    promoCode = code,
                    platformType = "ANDROID",
                    productPrice = amount,
                    type = "BUS",
                )

                couponCheckRequest.postValue(data)

                saveCouponResult(data)
            } else {
                couponCheckRequest.postValue(null)
            }
        }
    }

    val fetchDiscountsSendOtpRequest: MutableLiveData<RewardCouponSendOtpBody> = MutableLiveData()
    val discountsSendOtpResult = fetchDiscountsSendOtpRequest.switchMap {
        it?.let {
            repository.rewardCouponSendOtp(it)
        }
    }

    /**
     * Only hotels send anything. The first argument goes into a different field depending on the
     * region: in Region.BD it becomes phone, with phoneCode 880; in Region.PK it becomes voucher.
     * Any other region sends neither. The same body goes to the Telenor request when loyaltyType
     * is "TELENOR", and to the general send-OTP request otherwise.
     */
    fun sendRewardOtpCode(otp: String?, loyaltyType: String?) {
        if (serviceType.equals("hotel", ignoreCase = true)) {
            val currency = PrefManager.getCurrency()
            val hotelId = hotelDetail?.hotelId.toString()
            val amount = RateCalculator.calculateTotalFare(rateOptions).toString()
            val searchId = hotelDetail?.searchId.toString()
            val country: Int? =  if (PrefManager.getRegion() == Region.BD) 880 else null
            val mobileNumber: String? = if (PrefManager.getRegion() == Region.BD) otp else null
            val requestBody = RewardCouponSendOtpBody(
                hotelId = hotelId,
                productType = "HOTEL",
                region = PrefManager.getRegion().regionString,
                platformType = "ANDROID",
                currency = currency,
                type = loyaltyType,
                phone = mobileNumber,
                phoneCode = country,
                searchId = searchId,
                productPrice = amount,
                voucher = if (PrefManager.getRegion() == Region.PK) otp else null
            )

            // The Telenor request is answered by rewardCouponVerifyPK, not rewardCouponSendOtp, so
            // its result shows up on telenorDiscountsSendOtpResult.
            if (loyaltyType == "TELENOR") {
                telenorFetchDiscountsSendOtpRequest.postValue(requestBody)
            } else {
                fetchDiscountsSendOtpRequest.postValue(requestBody)
            }

        }

    }

    val fetchDiscountsVerifyOtpRequest: MutableLiveData<RewardCouponVerifyOtpBody> = MutableLiveData()
    val discountsVerifyOtpResult = fetchDiscountsVerifyOtpRequest.switchMap {
        it?.let {
            repository.rewardCouponVerifyOtp(it)
        }
    }

    /**
     * Only hotels send anything. otpReferenceId is sent as phone, and phoneCode is 880 whatever
     * the region. The body is posted without being saved.
     */
    fun verifyRewardOtpCode(otpReferenceId: String?, otp: String, loyaltyType: String?) {
        if (serviceType.equals("hotel", ignoreCase = true)) {
            val currency = PrefManager.getCurrency()
            val hotelId = hotelDetail?.hotelId.toString()
            val amount = RateCalculator.calculateTotalFare(rateOptions).toString()
            val searchId = hotelDetail?.searchId.toString()
            val requestBody = RewardCouponVerifyOtpBody(
                hotelId = hotelId,
                productType = "HOTEL",
                region = PrefManager.getRegion().regionString,
                platformType = "ANDROID",
                currency = currency,
                type = loyaltyType,
                searchId = searchId,
                phone = otpReferenceId,
                phoneCode = 880,
                productPrice = amount,
                otp = otp,
            )

            fetchDiscountsVerifyOtpRequest.postValue(requestBody)
        }

    }

    val telenorFetchDiscountsSendOtpRequest: MutableLiveData<RewardCouponSendOtpBody> = MutableLiveData()
    val telenorDiscountsSendOtpResult = telenorFetchDiscountsSendOtpRequest.switchMap {
        it?.let {
            repository.rewardCouponVerifyPK(it)
        }
    }

    val couponsToShow: MutableLiveData<ArrayList<Discount>> = MutableLiveData(ArrayList<Discount>())
    val discountsToShow: MutableLiveData<ArrayList<Discount>> = MutableLiveData(ArrayList<Discount>())

    /**
     * Merges into the list already held, in place, and then posts that same instance. If the
     * current list already contains every item of list, nothing is posted or saved. For example,
     * with a current list [A, B], list [B] changes nothing, while [B, C] is passed to
     * ViewUtils.mergeInto. A null current value is simply replaced by list.
     */
    private fun updateDiscountsToShow(list: ArrayList<Discount>) {
        val value = discountsToShow.value
        if (null != value) {
            if (!value.containsAll(list)) {
                ViewUtils.mergeInto(destination = value, source = list)
                discountsToShow.postValue(value)
                savedStateHandleFare["discountToShowState"] = value
            }

        } else {
            discountsToShow.postValue(list)
            savedStateHandleFare["discountToShowState"] = list
        }
    }


    /**
     * Region.BD users see these two reward offers. Every other region gets the single Telenor
     * offer, whose type matches the "TELENOR" routing in sendRewardOtpCode.
     */
    private val rewardCouponsBd = listOf(
        RewardCouponItem(
            title = "Special Deal for GP STAR",
            details = "Enter your Grameenphone number to check what deal is available for this product",
            type = "GP_STAR",
        ),
        RewardCouponItem(
            title = "Deal for Lotto Privilege Club Members",
            details = "Enter your Lotto registered contact number to check what deal is available.",
            type = "LOTTO",
        ),
    )

    private val rewardCouponsOther = listOf(
        RewardCouponItem(
            title = "Exclusive Discounts for MyTelenor App users",
            details = "Enter your verification code from MyTelenor App to check what GOMORESEZYADA deal is available for this product.",
            type = "TELENOR",
        ),
    )

    fun rewardCouponsForRegion(): List<RewardCouponItem> {
        return if (PrefManager.getRegion() == Region.BD) {
            rewardCouponsBd
        } else {
            rewardCouponsOther
        }
    }

    /**
     * setSelectedRewardCoupon writes only to the saved-state key read by
     * selectedRewardCouponState. It never updates this LiveData.
     */
    val rewardCouponSelected: MutableLiveData<RewardCouponItem> = MutableLiveData()
    fun setSelectedRewardCoupon(rewardCoupon: RewardCouponItem?) {
        savedStateHandleFare["SelectedRewardCouponState"] = rewardCoupon
    }

    val selectedRewardCouponResult: MutableLiveData<Discount> = MutableLiveData()
    fun setSelectedRewardCouponResult(rewardResult: Discount?) {
        savedStateHandleFare["SelectedRewardCouponResultState"] = rewardResult
    }

    /**
     * Loyalty coupons (isLoyalty true) are ignored. Otherwise a copy of the current list gets the
     * item through ViewUtils.addTo and is posted as a new instance, so observers receive a
     * different list object. It is also saved under "couponToShowState".
     */
    fun addCoupon(couponItem: Discount) {
        if (couponItem.isLoyalty == true) return
        val value = couponsToShow.value
        if (null != value) {
            val array = arrayListOf<Discount>().apply {
                addAll(value)
            }
            ViewUtils.addTo(couponItem, array)
            couponsToShow.postValue(array)
            savedStateHandleFare["couponToShowState"] = array
        } else {
            val array = arrayListOf<Discount>().apply {
                add(couponItem)
            }
            val couponList = couponsToShow.value
            if (null != couponList) {
                if (!couponList.containsAll(array)) {
                    ViewUtils.mergeInto(destination = couponList, source = array)
                    couponsToShow.postValue(couponList)
                    savedStateHandleFare["couponToShowState"] = couponList
                }
            } else {
                couponsToShow.postValue(array)
                savedStateHandleFare["couponToShowState"] = array
            }
        }
    }

    /**
     * The copy holds every current item plus discountItem, so updateDiscountsToShow merges it into
     * the list already held unless the current list already contains everything in the copy. The
     * save on the next-but-one line then stores the copy under "discountToShowState", replacing
     * the instance updateDiscountsToShow saved.
     */
    fun addDiscount(discountItem: Discount) {
        val value = discountsToShow.value
        if (null != value) {
            val array = arrayListOf<Discount>().apply {
                addAll(value)
            }
            ViewUtils.addTo(discountItem, array)
            updateDiscountsToShow(array)
            savedStateHandleFare["discountToShowState"] = array
        } else {
            val array = arrayListOf<Discount>().apply {
                add(discountItem)
            }
            updateDiscountsToShow(array)
        }
    }

    val selectedDiscount = MutableLiveData<Discount?>()
    /**
     * Choosing the same discount again returns early. Note that selectedDiscount.value can lag
     * behind a pending postValue. If a coupon is already applied, a discount whose aggregate is
     * false, or which areDiscountsCompatible rejects, clears the coupon. aggregate must be
     * non-null here, or the !! throws. Both lists are then re-posted unchanged so observers run
     * again, and the discount is saved under "hotelCouponState".
     */
    fun selectDiscount(discount: Discount?) {
        if (selectedDiscount.value == discount) {
            return
        }

        if (null == discount) {
            selectedDiscount.postValue(null)
        } else {
            // if a coupon is already applied
            if (null != appliedDiscount.value) {
                // if the discount is not aggregable or the two are not compatible
                if (!discount.aggregate!! || !areDiscountsCompatible(discount1 = appliedDiscount.value, discount2 = discount)) {
                    appliedDiscount.postValue(null)
                    selectedDiscount.postValue(discount)
                } else {
                    selectedDiscount.postValue(discount)
                }
            } else {
                selectedDiscount.postValue(discount)
            }
        }

        /*
        These rely on discount and can affect coupon lists
         */
        discountsToShow.postValue(discountsToShow.value)
        couponsToShow.postValue(couponsToShow.value)

        saveHotelCoupon(discount)
    }

    val appliedDiscount = MutableLiveData<Discount?>()
    /**
     * This mirrors selectDiscount from the coupon side. With no selected discount, the coupon is
     * set synchronously. If the selected discount doesn't aggregate or isn't compatible, it is
     * removed from couponsToShow, cleared, and the coupon is posted. selected.aggregate must be
     * non-null, or the !! throws. The coupon is saved under "hotelDiscountState".
     */
    fun selectCoupon(couponItem: Discount?) {
        if (appliedDiscount.value == couponItem) {
            return
        }

        val selected = selectedDiscount.value
        if (null == selected) {
            appliedDiscount.value = couponItem
        } else {
            // if the selected discount is not aggregable or the two are not compatible
            if (!selected.aggregate!! || !areDiscountsCompatible(discount1 = couponItem, discount2 = selected)) {
                val list = couponsToShow.value
                // remove returns false when the list doesn't hold selected, and in that case the
                // list is neither posted nor saved.
                if (null != list && list.remove(selected)) {
                    couponsToShow.postValue(list)
                    savedStateHandleFare["couponToShowState"] = list
                }

                selectedDiscount.postValue(null)
                appliedDiscount.postValue(couponItem)
            } else {
                appliedDiscount.value = couponItem
            }
        }

        /*
        These rely on discount and can affect coupon lists
         */
        discountsToShow.postValue(discountsToShow.value)
        couponsToShow.postValue(couponsToShow.value)
        saveHotelDiscount(couponItem)
    }

    /**
     * Despite its name, this returns a currency. It uses the hotel availability currency or the
     * coach currency, and falls back to PrefManager.getCurrency() when that value is null.
     */
    fun getServiceId(): String {
        return if (serviceType.equals("hotel", ignoreCase = true)) {
            hotelDetail?.availability?.currency ?: PrefManager.getCurrency()
        } else {
            coachDetail?.currency ?: PrefManager.getCurrency()
        }
    }

    // just save
    fun saveCouponResult(couponCheckBody: CouponCheckBody?) {
        // Writes only to saved state. The request LiveData and the shown lists are left alone.
        savedStateHandleFare["couponResultState"] = couponCheckBody
    }

    fun saveCouponsToShow(array: ArrayList<Discount>?) {
        savedStateHandleFare["couponToShowState"] = array
    }

    fun saveDiscountListBody(couponCheckBody: DiscountListBody?) {
        savedStateHandleFare["discountListBodyState"] = couponCheckBody
    }

    fun saveDiscountsToShow(array: ArrayList<Discount>?) {
        savedStateHandleFare["discountToShowState"] = array
    }

    fun saveHotelCoupon(discount: Discount?) {
        savedStateHandleFare["hotelCouponState"] = discount
    }

    fun saveHotelDetail(hotelDetail: HotelDetail?) {
        savedStateHandleFare["hotelDetailState"] = hotelDetail
    }

    fun saveHotelDiscount(discount: Discount?) {
        savedStateHandleFare["hotelDiscountState"] = discount
    }

    val discountListRequest: MutableLiveData<DiscountListBody> = MutableLiveData()
    /**
     * Its result is exposed only through dataState.
     */
    private val discountListResult = discountListRequest.switchMap {
        it?.let {
            repository.getDiscountList(it)
        }
    }

    /**
     * Builds a discount-list body from the same hotel or bus pricing as applyCouponCode and posts
     * it. Only the bus branch also saves the body under "discountListBodyState".
     */
    fun requestDiscountList() {
        if (serviceType.equals("hotel", ignoreCase = true)) {
            val searchId = hotelDetail?.searchId.toString()
            val id = hotelDetail?.hotelId.toString()
            val amount = RateCalculator.calculateTotalFare(rateOptions).toString()
            val data = DiscountListBody(
                type = "HOTEL",
                platformType = "ANDROID",
                hotelId = id,
                searchId = searchId,
                productPrice = amount,
            )
            discountListRequest.postValue(data)
        } else {
            val amount = FareCalculator.calculateSeatsFare(seats.value, null).toString()
            val data = DiscountListBody(
                hotelId = null,
                busCart = busId,
                type = "BUS",
                platformType = "ANDROID",
                productPrice = amount,
            )
            discountListRequest.postValue(data)
            saveDiscountListBody(data)
        }
    }

    fun saveSelectedHotelRooms(hotelRooms: ArrayList<SelectedRoomAndRates>?) {
        savedStateHandleFare["selectedHotelRoomsState"] = hotelRooms
    }

    /**
     * Posted asynchronously, so seats.value updates on the main thread later.
     */
    fun setSeats(seats: ArrayList<Seat>) {
        this.seats.postValue(seats)
    }

    // --- the fare summary screen (HotelFareSummaryFragment) ---

    /** The hotel's source (supplier kind) the summary prices for. */
    var hotelSource = 0

    /** The rates the summary shows; each change re-prices it and asks for the discounts again. */
    val selectedRates = MutableLiveData<ArrayList<RateOptionsItem>>()

    /**
     * rateOptions is assigned directly, so any body built right after this call already prices the
     * new rates, even before selectedRates observers receive the posted list.
     */
    fun setRateOptions(rates: ArrayList<RateOptionsItem>) {
        rateOptions = rates
        selectedRates.postValue(rates)
    }
}
