/*
 * Holds the shared state of the flight search, results, passenger, add-on, discount and payment
 * screens, and turns their requests into FlightRepository calls. Most requests follow one pattern:
 * a screen puts a body into a MutableLiveData trigger, and a switchMap transform calls the
 * repository for a non-null body while a null body starts nothing. Because switchMap only watches
 * its source while the transform has an active observer, a call only runs once a screen observes
 * the transform. Prices are worked out on demand rather than stored: getTotalFare,
 * getTotalDiscount and getAddOnsTotal are combined by getPayableBase, getEmiCharge,
 * getTotalPayable and getGrandTotal, and createBookingBody and requestInvoiceUpdate send the
 * results on. The promo in discountOne and the coupon in discountTwo are kept consistent by
 * selectPromo and selectCoupon, while a few values are read from or written to SavedStateHandle so
 * they outlive process recreation.
 */
package com.cyrara.app.view.flight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.addon.AddonItem
import com.cyrara.app.data.models.bodies.addon.CovidAddOn
import com.cyrara.app.data.models.bodies.addon.TripAddPaxBody
import com.cyrara.app.data.models.bodies.addon.TripAddSearchBody
import com.cyrara.app.data.models.bodies.flight.AddonAncillaries
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.CrossSellBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.flight.FlightBookingBody
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody
import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.bodies.flight.TripsItem
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import com.cyrara.app.data.models.bodies.payment.BinBody
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import com.cyrara.app.data.models.bodies.payment.Rating
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.data.models.local.MultiCityItem
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.RewardCouponItem
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.addon.LostBaggageProtectionItem
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.data.models.responses.common.ConvenienceFeeBeforePaymentItem
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.data.models.responses.flight.DestinationDetails
import com.cyrara.app.data.models.responses.flight.FlightCheckPriceResult
import com.cyrara.app.data.models.responses.flight.FlightFilterParams
import com.cyrara.app.data.models.responses.flight.FlightFilterQueries
import com.cyrara.app.data.models.responses.flight.FlightResultsItem
import com.cyrara.app.data.models.responses.flight.Nationality
import com.cyrara.app.data.models.responses.flight.OriginDetails
import com.cyrara.app.data.models.responses.hotel.Hotel
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem
import com.cyrara.app.data.models.responses.my_bookings.FlightResultsItemBooking
import com.cyrara.app.data.models.responses.offer.FAQResponse
import com.cyrara.app.data.models.responses.onboarding.OnboardingSliderItem
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.FlightBookingMeta
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.FlightRepository
import com.cyrara.app.data.repositories.PassportUploadLiveData
import com.cyrara.app.utils.PriceFormatter.calculateDiscount
import com.cyrara.app.utils.getApiDateFormatter
import com.cyrara.app.utils.TravelDefaults
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.areDiscountsCompatible
import com.cyrara.app.utils.getConvenienceCharge
import com.cyrara.app.utils.notifyObserver
import com.cyrara.app.utils.paxListWithPaxAdded
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import com.cyrara.app.view.pickers.flight.date_picker.model.DatePickerParams
import com.cyrara.app.view.pickers.flight.traveler_picker.model.TravelerPickerParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import helpers.LiveDataHelper

/**
 * Only userAccountResult uses accountDetailsRepository; every other request goes through
 * repository. Triggers are filled in two ways: postValue delivers later on the main thread, so a
 * value read straight after a post is still the old one, while setValue (resetSearch,
 * createBookingBody, the transaction methods, clearBooking) must be called on the main thread.
 */
class FlightViewModel(
    private val accountDetailsRepository: AccountDetailsRepository,
    private val repository: FlightRepository,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Put back to false by resetSearch and setSearchParamsForReturn whenever a new search or a
     * search by id starts.
     */
    var searchCompleted = false
    /**
     * Written only by the five transaction methods further down, from the text form of the body's
     * amount; it becomes null when that text does not parse as a number, and 1250 becomes 1250.0f.
     */
    var transactionAmount: Float? = null
        private set
    var hotelSearchBody: HotelSearchBody? = null
    var currencyConversionResult: CurrencyConversionResult? = null
    /**
     * Fallback for getTravelerCount while searchParamsLiveData has no value.
     */
    var defaultTravelerCount = 0
    /**
     * Fallback for getAdultCount while searchParamsLiveData has no value.
     */
    var defaultAdultCount = 0
    var savedMessage: String? = null
    var savedMessageTitle: String? = null
    var isMultiCity = false
    var paymentOptionSelected: PaymentOption? = null
    var isBookingFlow = false
    var isPaymentFlow = false
    var isAddOnEnabled = false
    var isRetryFlow = false
    var checkPriceResult: FlightCheckPriceResult? = null
    /**
     * Picks bundledPrice over price for TripAdd products, both in getAddOnsTotal and in the
     * products createBookingBody sends, so the shown total and the booking agree.
     */
    var useAlternatePrice = false
    var searchParams: SearchParams? = null

    /**
     * Sent as the search id in coupon, discount, reward and TripAdd requests and as the booking's
     * search key; searchAsyncFlightByIdResult reads it instead of its params, and
     * clearFlightResults resets it.
     */
    var searchId: String = ""
    /**
     * Set by updateTripType and sent as the type or route type in coupon, discount and reward
     * bodies; createBookingBody copies it onto the booking's flight data, and requestDiscountList
     * compares it with "dom" when searchParams is null.
     */
    var flightType: String = ""
    /**
     * resetSearch writes this same starting text back.
     */
    var lastNameOrNull: String? = "null"
    val timerLiveData = MutableLiveData<String>()
    /**
     * Whether the insurance section is open; it lives only in memory, not in saved state, so it is
     * lost with the view model.
     */
    private var insuranceExpanded = false
    fun isInsuranceExpanded() = insuranceExpanded
    fun setInsuranceExpanded(expanded: Boolean) {
        insuranceExpanded = expanded
    }
    /**
     * Origin and destination start at TravelDefaults airports; buildTrips reads both for one-way
     * and round trips.
     */
    val airportLiveData = MutableLiveData<Airport>(TravelDefaults.getDhakaAirport())
    val destinationAirportLiveData = MutableLiveData<Airport>(TravelDefaults.getCoxsBazarAirport())
    /**
     * Starts empty; the init block below posts a one-item list, which arrives later on the main
     * thread.
     */
    val multiCityLiveData = MutableLiveData<ArrayList<MultiCityItem>>(ArrayList())
    val datePickerLiveData = MutableLiveData(DatePickerParams())
    val travelerPickerLiveData = MutableLiveData(TravelerPickerParams())
    val filterParamsLiveData = MutableLiveData<FlightFilterParams>()
    /**
     * Returns the very same LiveData as filterParamsLiveData; the other alias getters here work
     * the same way, so setting through either name reaches the same observers.
     */
    val filterParams: MutableLiveData<FlightFilterParams>
        get() = filterParamsLiveData
    val filterQueriesLiveData = MutableLiveData<FlightFilterQueries>()
    val filterQueries: MutableLiveData<FlightFilterQueries>
        get() = filterQueriesLiveData
    val filterBodyLiveData = MutableLiveData<FlightFilterBody>()
    /**
     * clearFlightResults sets it back to null.
     */
    private val filterBodyLiveDataTwo = MutableLiveData<FlightFilterBody?>()
    /**
     * Setting this starts a new search through searchAsyncFlightResult; getAdultCount,
     * getTravelerCount, requestTripAddSearch and updateTripType also read the passenger counts and
     * trip type from it.
     */
    val searchParamsLiveData = MutableLiveData<SearchParams?>()
    /**
     * Any non-null value starts searchAsyncFlightByIdResult; only its non-nullness matters, since
     * that call uses searchId.
     */
    val searchParamsLiveDataTwo = MutableLiveData<SearchParams?>()
    val searchParamsStateLiveData = MutableLiveData<SearchParams>()
    /**
     * Replaced with a fresh empty list by resetSearch and by clearFlightResults when results
     * exist.
     */
    var flightResults = ArrayList<FlightResultsItem>()
    val flightResultsLiveData = MutableLiveData<ArrayList<FlightResultsItem>>(ArrayList())
    val flightResultsData: MutableLiveData<ArrayList<FlightResultsItem>>
        get() = flightResultsLiveData
    /**
     * Set back to null by resetSearch and clearFlightResults.
     */
    val flightResultsB = MutableLiveData<ArrayList<FlightResultsItem>?>(null)
    val secondaryFlightResults: MutableLiveData<ArrayList<FlightResultsItem>?>
        get() = flightResultsB
    /**
     * addFlightResults sorts by price while this equals "total_price" and by duration for any
     * other key.
     */
    val sortKeyLiveData = MutableLiveData("total_price")
    val sortKey: MutableLiveData<String>
        get() = sortKeyLiveData
    var childAgesList = ArrayList<Int>()
    var filterValues = ArrayList<String>()
    var filterLabels = ArrayList<String>()
    var searchLabel: String? = ""
    var selectedTitle: String? = ""
        /** The bank transfer screen records here the path of the slip the user picked; a path uploads it. */
        set(value) {
            // Every assignment, even of the same path, sets the upload trigger again, so an
            // observed uploadLiveData runs its switchMap lambda for it; assigning null stops
            // forwarding the previous upload.
            field = value
            slipPathLiveData.value = value
        }
    val paxListLiveData = MutableLiveData<ArrayList<PaxItemFlightBooking>>(ArrayList())
    val paxList: MutableLiveData<ArrayList<PaxItemFlightBooking>>
        get() = paxListLiveData
    /**
     * Drives userAccountResult; setEmail skips a value equal to the current one.
     */
    val emailLiveData = MutableLiveData<String?>()
    val couponErrorLiveData = MutableLiveData<String>()
    /**
     * Put back to 1.0f by resetSearch and clearFlightResults.
     */
    var conversionRate = 1.0f
    val discountCampaigns = ArrayList<DiscountCampaign>()
    val paxLiveData = MutableLiveData<List<PaxItemFlightBooking>>()
    val paxData: MutableLiveData<List<PaxItemFlightBooking>>
        get() = paxLiveData
    val nationalityLiveData = MutableLiveData<List<Nationality>>()
    val nationalities: MutableLiveData<List<Nationality>>
        get() = nationalityLiveData
    /**
     * The account is only fetched for a non-null email; this is the only use of
     * accountDetailsRepository.
     */
    val userAccountResult = emailLiveData.switchMap { email ->
        if (email != null) accountDetailsRepository.getUserAccount() else null
    }

    val currencyAmountLiveData = MutableLiveData<String?>()
    /**
     * Each non-null amount text is passed to repository.convertCurrency; null stops forwarding the
     * last conversion.
     */
    val currencyConversionTransform = currencyAmountLiveData.switchMap { amount ->
            if (amount != null) repository.convertCurrency(amount) else null
        }

    private val loyaltyTriggerLiveData = MutableLiveData<String?>()
    /**
     * Fed by setLoyaltyTrigger, which ignores a trigger equal to the current one; only
     * non-nullness decides whether the setting is fetched.
     */
    val loyaltySettingResult = loyaltyTriggerLiveData.switchMap { trigger ->
        if (trigger != null) repository.getLoyaltyTireSetting() else null
    }

    init {
        filterBodyLiveDataTwo.switchMap { body ->
            if (body != null) repository.filterFlight(body) else null
        }
    }

    /**
     * Before starting the search the lambda clears the pax list, the filter choices and the
     * results, and clearFlightResults also resets searchId and conversionRate, so anything set on
     * those before new params arrive is wiped; all of this runs only while the transform is
     * observed.
     */
    val searchAsyncFlightResult = searchParamsLiveData.switchMap { params ->
        if (params != null) {
            clearPaxList()
            clearFilters()
            clearFlightResults()
            repository.searchAsyncFlight(params)
        } else {
            null
        }
    }
    /**
     * The request uses the current searchId, so searchId must hold the wanted search before
     * setSearchParamsForReturn fires this.
     */
    val searchAsyncFlightByIdResult = searchParamsLiveDataTwo.switchMap { params ->
        if (params != null) repository.searchAsyncFlightById(searchId) else null
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so multiCityLiveData already
     * exists here; the posted list gives the multi-city form one empty leg to start with.
     */
    init {
        val multiCityItems = ArrayList<MultiCityItem>()
        multiCityItems.add(MultiCityItem())
        multiCityLiveData.postValue(multiCityItems)
    }

    private val couponCheckLiveData = MutableLiveData<CouponCheckBody?>()
    /**
     * Fed by requestCouponCheck; a null code there posts null, which stops forwarding the previous
     * check.
     */
    val couponCheckTransform = couponCheckLiveData.switchMap { body ->
        if (body != null) repository.checkCouponCode(body) else null
    }
    /**
     * Starts true; validateRouteCity sets it for one-way and round trips, and buildTrips forces
     * false for multi-city.
     */
    var isDomesticRoute = true
    private val discountListLiveData = MutableLiveData<DiscountListBody?>()
    /**
     * Fed by requestDiscountList.
     */
    val discountListTransform: LiveData<DataState> = discountListLiveData.switchMap { body ->
        if (body != null) repository.getDiscountList(body) else null
    }
    /**
     * Discounts offered to the user; addAvailableDiscount and updateDiscountList grow it, and
     * clearDiscounts and the select methods touch it.
     */
    val discountLiveDataTwo = MutableLiveData<ArrayList<Discount>>()
    val availableDiscounts: MutableLiveData<ArrayList<Discount>>
        get() = discountLiveDataTwo
    /**
     * Discounts added through addDiscount; selectPromo removes a coupon from it that cannot be
     * combined with the new promo.
     */
    val discountLiveDataMulti = MutableLiveData<ArrayList<Discount>>(ArrayList())
    val multiDiscounts: MutableLiveData<ArrayList<Discount>>
        get() = discountLiveDataMulti
    /**
     * The selected promo: its id goes out as the booking's flightDiscount and the invoice's
     * discount, and getTotalDiscount prices it.
     */
    val discountOne = MutableLiveData<Discount?>()
    val discountOneLiveData: MutableLiveData<Discount?>
        get() = discountOne
    /**
     * The selected coupon: its id goes out as aggregatedDiscount in the booking and invoice
     * bodies, and getTotalDiscount prices it.
     */
    val discountTwo = MutableLiveData<Discount?>()
    val discountTwoLiveData: MutableLiveData<Discount?>
        get() = discountTwo
    val binLiveData = MutableLiveData<BinBody?>()
    /**
     * Fed by requestBinValidation with a BinBody built from the card's BIN.
     */
    val binTransform = binLiveData.switchMap { body ->
        if (body != null) repository.validateBin(body) else null
    }
    /**
     * flightPriceCheckResult builds its transform from this; clearBooking sets it back to null.
     */
    val priceCheckLiveData = MutableLiveData<FlightPriceCheckBody?>()
    val otpStateLiveData = MutableLiveData(false)
    private val bookingLiveData = MutableLiveData<FlightBookingBody?>()
    /**
     * Fed by createBookingBody with setValue; clearBooking sets null so the old booking result
     * stops being forwarded.
     */
    val bookingTransform = bookingLiveData.switchMap { body ->
        if (body != null) repository.bookTheFlight(body) else null
    }
    val passportImageLiveData = MutableLiveData<String?>()
    /**
     * This trigger and the next pass their value to the repository whether or not it is null; the
     * third trigger skips null. Keeping three triggers lets separate images upload and report on
     * their own.
     */
    val passportImageTransform = passportImageLiveData.switchMap { image ->
        repository.uploadPassportImage(image)
    }
    val passportImageLiveDataTwo = MutableLiveData<String?>()
    val passportImageTransformTwo = passportImageLiveDataTwo.switchMap { image ->
        repository.uploadPassportImage(image)
    }
    val loyaltyLiveData = MutableLiveData<List<LoyaltyTireStettingResultItem>>(ArrayList())
    private val transactionBodyLiveData = MutableLiveData<TransactionBody?>()
    /**
     * Fed by initiateTransaction; clearTransactionBody clears only this trigger.
     */
    val transactionBodyTransform = transactionBodyLiveData.switchMap { body ->
        if (body != null) repository.createTransaction(body) else null
    }
    val passportImageLiveDataThree = MutableLiveData<String?>()
    val passportImageTransformThree = passportImageLiveDataThree.switchMap { image ->
        if (image != null) repository.uploadPassportImage(image) else null
    }
    private val transactionLiveDataTwo = MutableLiveData<TransactionBody?>()
    private val bkashLiveData = MutableLiveData<BkashTransactionBody?>()
    /**
     * Fed by createTransaction; it calls the same repository method as transactionBodyTransform,
     * but through its own trigger so the two results are observed apart.
     */
    val transactionTransformTwo = transactionLiveDataTwo.switchMap { body ->
        if (body != null) repository.createTransaction(body) else null
    }
    private val bankTransferLiveData = MutableLiveData<BankTransferTransactionBody?>()
    /**
     * Fed by createBankTransferTransaction.
     */
    val bankTransferTransform = bankTransferLiveData.switchMap { body ->
        if (body != null) repository.createBankTransferTransaction(body) else null
    }
    /**
     * Fed by createBkashTransaction.
     */
    val bkashTransform = bkashLiveData.switchMap { body ->
        if (body != null) repository.createBkashTransaction(body) else null
    }
    val emiLiveData = MutableLiveData<EmiTransactionBody?>()
    /**
     * Fed by createEmiTransaction.
     */
    val emiBodyTransform = emiLiveData.switchMap { body ->
        if (body != null) repository.createEmiTransaction(body) else null
    }
    val otpSuccessLiveData = MutableLiveData(false)
    /**
     * Starts as card; getPayableBase falls back to it when paymentOptionSelected is null, and
     * updatePaymentOption replaces it.
     */
    var paymentOption: PaymentOption = PaymentOption.PAYMENT_OPTION_CARD
    /**
     * updateInvoiceTransform, emiTenureTransform and transactionLiveData read it when they run, so
     * it must be set before their triggers fire or they are observed.
     */
    var invoiceId: String = ""
    val updateInvoiceLiveData = MutableLiveData<UpdateInvoiceBody?>()
    /**
     * invoiceId is read when the lambda runs, not when the body was posted.
     */
    val updateInvoiceTransform = updateInvoiceLiveData.switchMap { body ->
        if (body != null) repository.updateInvoice(invoiceId, body) else null
    }

    /**
     * Reward coupons offered in the BD region; getRewardCoupons picks this list or the next one by
     * region.
     */
    private val rewardCouponsGp = listOf(
        RewardCouponItem(
            "Special Deal for GP STAR",
            "Enter your Grameenphone number to check what deal is available for this product",
            type = "GP_STAR"
        ),
        RewardCouponItem(
            "Deal for Lotto Privilege Club Members",
            "Enter your Lotto registered contact number to check what deal is available.",
            type = "LOTTO"
        )
    )
    /**
     * Reward coupons offered outside the BD region; this type's OTP goes out through the second
     * send trigger.
     */
    private val rewardCouponsOther = listOf(
        RewardCouponItem(
            "Exclusive Discounts for MyTelenor App users",
            "Enter your verification code from MyTelenor App to check what GOMORESEZYADA deal is available for this product.",
            type = "TELENOR"
        )
    )
    val rewardCouponSelected = MutableLiveData<RewardCouponItem>()

    val rewardCouponSendOtpLiveData = MutableLiveData<RewardCouponSendOtpBody?>()
    /**
     * Fed by sendRewardCouponOtp for every coupon type except "TELENOR".
     */
    val rewardCouponSendTransform = rewardCouponSendOtpLiveData.switchMap { body ->
        if (body != null) repository.rewardCouponSendOtp(body) else null
    }

    val rewardCouponDiscount = MutableLiveData<Discount>()

    val rewardCouponVerifyLiveData = MutableLiveData<RewardCouponVerifyOtpBody?>()
    /**
     * Fed by verifyRewardCouponOtp.
     */
    val rewardCouponVerifyTransform = rewardCouponVerifyLiveData.switchMap { body ->
        if (body != null) repository.rewardCouponVerifyOtp(body) else null
    }

    val rewardCouponSendOtpLiveDataTwo = MutableLiveData<RewardCouponSendOtpBody?>()
    /**
     * Fed by sendRewardCouponOtp for the "TELENOR" type, which goes to rewardCouponVerifyPK
     * instead of the send endpoint.
     */
    val rewardCouponSendOtpTransformTwo = rewardCouponSendOtpLiveDataTwo.switchMap { body ->
        if (body != null) repository.rewardCouponVerifyPK(body) else null
    }

    /**
     * Each pair is a covered event and its sub-points; an empty list means none, and only the
     * common-carrier entry has sub-points.
     */
    val coveredEvents = arrayListOf(
        Pair(
            "Insured Person’s death or hospitalization due to illness/injury which was not anticipated at the time of purchase of this Policy.",
            arrayListOf<String>()
        ),
        Pair(
            "Death or hospitalization of Immediate Family Members of the Insured Person due to illness/injury which was not anticipated at the time of purchase of this Policy and which requires Insured Person’s presence.",
            arrayListOf<String>()
        ),
        Pair(
            "Occurrence of a natural disaster which prevents the Insured Person to boarding the flight. This coverage will not apply if the natural disaster has been forecasted or a storm has been named prior to purchase of this Policy.",
            arrayListOf<String>()
        ),
        Pair(
            "Natural Disaster at the site of destination that renders the destination accommodations uninhabitable. This coverage will not apply if the natural disaster has been forecasted or a storm has been named prior to purchase of this Policy.",
            arrayListOf<String>()
        ),
        Pair(
            "Widespread labor strikes acknowledged/published by Public Authority, which the Insured Person could not reasonably avoid or plan ahead in time.",
            arrayListOf<String>()
        ),
        Pair(
            "Travel restriction/ban caused by Government regulations/control which the Insured Person could not reasonably avoid or plan ahead in time.",
            arrayListOf<String>()
        ),
        Pair(
            "Cancellation/delay (resulting in a No-show) by Common Carrier due to the following reasons:",
            arrayListOf(
                "Inclement Weather",
                "Strike or other job action by employees of Common Carrier",
                "Equipment failure of Common Carrier",
                "Operational reasons at the departure airport due to air traffic restrictions",
                "Operational reasons of Common Carrier by which Insured Person is traveling outside of Bangladesh or returning to Bangladesh or traveling between any two international destinations"
            )
        ),
        Pair(
            "Serious damage to the principal residence of the Insured Person due to fire, flood, or similar natural disasters such as tornado, earthquake, hurricane etc. requiring Insured Person’s presence on the premises.",
            arrayListOf<String>()
        ),
        Pair(
            "Insured Person being kidnapped, detained, quarantined, or subpoenaed to attend a civil proceeding which was not anticipated at the time of purchase of this Policy.",
            arrayListOf<String>()
        ),
        Pair(
            "The transportation means using which the Insured Person was traveling to reach the departure location of the scheduled flight is involved in an Accident, which prevented to board the flight.",
            arrayListOf<String>()
        ),
        Pair(
            "Insured Person having a previously approved military leave revoked or experiencing a military reassignment (applies only for persons involved in a defense profession such as the Airforce, Army, Navy, etc. and does not apply for any civil services or law enforcement services).",
            arrayListOf<String>()
        ),
        Pair(
            "After three (3) years of continuous full-time employment at the same company, the Insured Person being terminated or laid-off by the employer where the Insured Person is not at fault.",
            arrayListOf<String>()
        )
    )

    /**
     * Same heading-and-sub-points shape as coveredEvents; every sub-point list here is empty.
     */
    val exclusions = arrayListOf(
        Pair(
            "Any loss compensated by the Common Carrier/Ticketing Agent and refundable portion of the expenses",
            arrayListOf<String>()
        ),
        Pair(
            "Any facts or matters causing the delay/cancellation which was publicly announced in advance, and which the Insured Person was aware or reasonably should have been aware prior to the booking",
            arrayListOf<String>()
        ),
        Pair(
            "Late arrival of the Insured Person at the airport for the scheduled flight after the official check-in time (except due to an eligible reason – “Covered Events”)",
            arrayListOf<String>()
        ),
        Pair("Any air-fare difference due to Air Ticket rescheduling", arrayListOf<String>()),
        Pair("Bulk booking/group tickets", arrayListOf<String>()),
        Pair("Any criminal/illegal activity/felony", arrayListOf<String>()),
        Pair("Any political strike/riot/possession", arrayListOf<String>()),
        Pair(
            "Any terrorist activity, war, invasion, act of foreign enemy, mutiny, civil war, war-like operation, rebellion, rebellion, revolution, insurrection, conspiracy, military or usurped power, martial law or stage of siege",
            arrayListOf<String>()
        ),
        Pair(
            "Ionizing radiations or contamination by radioactivity or any nuclear explosion",
            arrayListOf<String>()
        ),
        Pair("Epidemics/pandemics", arrayListOf<String>()),
        Pair("Any effect of a source of radioactivity", arrayListOf<String>()),
        Pair("Any consequential losses and legal liabilities", arrayListOf<String>()),
        Pair("Any disputed booking/cancellation", arrayListOf<String>()),
        Pair("Bankruptcy of the Airline/Ticketing Agent", arrayListOf<String>())
    )

    /**
     * Benefit texts for the BDT insurance card; the embedded line breaks fix how each line wraps
     * on the card.
     */
    val insuranceBenefitsBdt = arrayListOf(
        "Accidental Injury & \nHospitalization up to \nBDT 25,000",
        "Emergency Doctor \nvisit BDT 500",
        "Dengue/Covid-19 \nup to BDT 5,000"
    )

    /**
     * The same three benefit slots as the BDT list, with USD texts.
     */
    val insuranceBenefitsUsd = arrayListOf(
        "Accidental Injury & \nHospitalization up to \nUSD 1,000",
        "Outdoor visits & \nAmbulance up to \nUSD 200",
        "Death & Funeral \nup to USD 5,500"
    )

    /**
     * Refund protection benefits; the extended list below differs only in the coverage text.
     */
    val refundProtectionBenefits = arrayListOf(
        "12 Emergency \nReasons Covered",
        "Cancellation/reissue/ \nno-show coverage",
        "Coverage up to \nBDT 2,500"
    )

    val refundProtectionBenefitsExtended = arrayListOf(
        "12 Emergency \nReasons Covered",
        "Cancellation/reissue/ \nno-show coverage",
        "Coverage up to \nBDT 29,000"
    )

    /**
     * Fixed lab-collection add-ons, each with price text, a resource key and a typeReference.
     */
    val covidAddOns = listOf(
        CovidAddOn(
            "Praava Health",
            "(Lab Test)",
            "2500",
            "Lab Collection",
            "covid_praava_health",
            addressInfo = "Lab Collection at Banani, Dhaka 1213",
            typeReference = 1
        ),
        CovidAddOn(
            "United Hospital Limited",
            "",
            "2500",
            "Lab Collection",
            "covid_prescription_point",
            addressInfo = "Lab Collection at Gulshan 2, Dhaka 1212",
            typeReference = 4
        ),
        CovidAddOn(
            "Prescription Point Limited",
            "",
            "2500",
            "Lab Collection",
            "covid_united_hospital",
            addressInfo = "Lab Collection at North Badda, Dhaka 1212",
            typeReference = 5
        )
    )
    /**
     * These three flags start true, so each add-on offer is shown until a screen turns it off.
     */
    var showInsuranceOffer = true
    var showRefundOffer = true
    var showBaggageOffer = true
    /**
     * The insurance results the user chose; the add and remove methods below keep each result at
     * most once, getAddOnsTotal prices them and createBookingBody turns each into an add-on.
     */
    val addOnInsuranceList = MutableLiveData<ArrayList<AddOnInsuranceResult>>()
    /**
     * A single add-on: getAddOnInsurancePrice prices it per traveler into getTotalFare, and
     * createBookingBody appends it as is.
     */
    val addOnItemLiveData = MutableLiveData<AddonItem>()
    val addOnInsuranceOptions = MutableLiveData<ArrayList<AddOnInsuranceResult>>()
    /**
     * The add and remove methods below move this choice into or out of addOnInsuranceList; the
     * next field is the alternate choice for the same list.
     */
    val addOnInsuranceResultSelected = MutableLiveData<AddOnInsuranceResult>()
    val addOnInsuranceAlternateSelected = MutableLiveData<AddOnInsuranceResult>()
    val addOnInsuranceLiveData = MutableLiveData<AddOnInsuranceBody?>()
    /**
     * Each non-null body asks the repository to price the insurance add-on.
     */
    val addOnInsuranceTransform = addOnInsuranceLiveData.switchMap { body ->
        if (body != null) repository.getAddOnInsurancePrice(body) else null
    }
    /**
     * Three coverage slots; only the first holds a value.
     */
    val insuranceCoverageAmounts = arrayListOf<String?>("19000", null, null)
    val baggageProtectionFeatures = arrayListOf("Guaranteed Payment", "Tracking", "No Proof Required")
    /**
     * The chosen baggage protection; getLostBaggageCharge prices it and createBookingBody sends it
     * as an add-on. selectLostBaggageProtection copies the alternate into it and
     * clearLostBaggageProtection nulls it.
     */
    val lostBaggageSelected = MutableLiveData<LostBaggageProtectionItem?>()
    val lostBaggageAlternate = MutableLiveData<LostBaggageProtectionItem>()
    /**
     * Filled by requestLostBaggageProtection with the query map.
     */
    private val lostBaggageMapLiveData = MutableLiveData<HashMap<String, String?>?>()
    val lostBaggageTransform = lostBaggageMapLiveData.switchMap { map ->
        if (map != null) repository.getAddOnLostBaggageProtectionPrice(map) else null
    }
    private val tripAddSearchLiveData = MutableLiveData<TripAddSearchBody?>()
    /**
     * Backed by SavedStateHandle, so the chosen TripAdd products survive process recreation; it
     * starts as an empty list.
     */
    val tripAddProductsLiveData: MutableLiveData<ArrayList<TripAddProductsDetails>> =
        savedStateHandle.getLiveData("selected_tripadd_addon", ArrayList<TripAddProductsDetails>())
    val tripAddSearchItemLiveData = MutableLiveData<TripAddSearchItem>()
    /**
     * Fed by requestTripAddSearch.
     */
    val tripAddTransform = tripAddSearchLiveData.switchMap { body ->
        if (body != null) repository.getTripAddSearchAddons(body) else null
    }
    val emiOptionLiveData = MutableLiveData<EmiOptionResult>()
    val emiTenureLiveData = MutableLiveData<EmiTenure>()
    /**
     * Starts non-null, so once emiTenureTransform is observed it asks for EMI options straight
     * away with that starting value and the current invoiceId.
     */
    val emiOptionListLiveData = MutableLiveData<String?>("")
    var emiOptionList = ArrayList<EmiOptionResult>()
    var emiTenureList = ArrayList<EmiTenure>()
    val emiTenureTransform = emiOptionListLiveData.switchMap { bin ->
        if (bin != null) repository.getEmiOptionList(bin, invoiceId) else null
    }
    val userJourneyRatingLiveData = MutableLiveData<UserJourneyRatingBody?>()
    val userJourneyRatingTransform = userJourneyRatingLiveData.switchMap { body ->
        if (body != null) repository.userJourneyRating(body) else null
    }
    /**
     * The fixed rating category attached to a journey rating.
     */
    val ratingValue = Rating(id = 30, category = "Booking Exp")
    val crossSellLiveData = MutableLiveData<CrossSellBody?>()
    val crossSellTransform = crossSellLiveData.switchMap { body ->
        if (body != null) repository.getCrossSellData(body) else null
    }
    val hotelLiveData = MutableLiveData<ArrayList<Hotel>>(ArrayList())
    /**
     * Four onboarding slides, numbered 1 to 4 by their last argument.
     */
    val onboardingItems = listOf(
        OnboardingSliderItem("ic_pic_logo_1", "Step 1", "Provide your \naddress and await \nverification", 1),
        OnboardingSliderItem("ic_pic_logo_2", "Step 2", "An agent will \ngo to your location \nwithin 24 hours", 2),
        OnboardingSliderItem("ic_pic_logo_3", "Step 3", "Pay cash to \nagent to confirm \nbooking", 3),
        OnboardingSliderItem("ic_pic_logo_4", "Step 4", "Instantly \nreceive your flight \nticket", 4)
    )
    /**
     * The private FAQ entries follow the first question in the list getFaqItems returns.
     */
    private val faqCashDiscount = FAQResponse(
        question = "Can I avail any discounts with cash purchase?",
        answer = "Our offers vary based on the payment methods. A discount will be applied if there is an existing campaign for cash purchase only."
    )
    private val faqTicketDelivery = FAQResponse(
        question = "How do I get the ticket after completion of payment?",
        answer = "The online ticket and invoice will be sent directly to your email within 15 minutes of payment completion. Our collection agents do not carry any hard copy documents. You will also receive a confirmation SMS immediately after the payment has been completed."
    )
    private val faqOutsideDhaka = FAQResponse(
        question = "Is it available for areas outside Dhaka?",
        answer = "Yes. Pay in Cash service can be availed all over Bangladesh. The collection timing may vary depending on the location."
    )
    private val faqCollectionDays = FAQResponse(
        question = "Is cash collection available seven days a week?",
        answer = "Yes. Our collection agents operate everyday except major national holidays, including but not limited to 21st February (International Mother Language Day), 26th March (Independence Day), 14th April (Pahela Baishakh), (Shab e Barat)*, 1st May (May Day), (Eid -Ul -Fitr)*, (Eid- Ul -Adha)*, 15th August (National Mourning Day), (Durga Puja)*, 16th December (Victory Day).\n\n*date is subject to the appearance of the moon."
    )
    /**
     * getAreaTitles lists only areas whose city matches this, ignoring case.
     */
    var selectedCity: String = "Dhaka"
    val picAreaLiveData = MutableLiveData<List<PICAreaResultList>>()
    private val picBookingLiveData = MutableLiveData<PICBookingBody?>()
    val picPaymentTransform = picBookingLiveData.switchMap { body ->
        if (body != null) repository.createPICPayment(body) else null
    }

    init {
        // Called once when the view model is created; any value it returns is not kept here.
        repository.getAppServices()
    }

    val convenienceChargeNameLiveData = MutableLiveData<String?>()
    /**
     * Each non-null payment method name fetches that method's convenience charges.
     */
    val convenienceChargeListTransform = convenienceChargeNameLiveData.switchMap { paymentMethod ->
        if (paymentMethod != null) repository.getConvenienceChargeList(paymentMethod) else null
    }
    /**
     * Restored from SavedStateHandle on creation; only assigning a new list writes it back, so
     * changes made inside the list are not saved.
     */
    var convenienceChargeList: ArrayList<ConvenienceChargeItem> = ArrayList(
        savedStateHandle.get<List<ConvenienceChargeItem>>("convenience_charge_list_view_model_state")
            ?: ArrayList()
    )
        set(value) {
            field = value
            savedStateHandle.set("convenience_charge_list_view_model_state", value)
        }
    val convenienceChargeTypeLiveData = MutableLiveData<String?>()
    /**
     * Fed by requestConvenienceChargeBeforePayment with "DOM" or "INT".
     */
    val convenienceChargeBeforePaymentTransform = convenienceChargeTypeLiveData.switchMap { type ->
        if (type != null) repository.getConvenienceChargeBeforePayment(type) else null
    }
    /**
     * Null until fetched and restored from saved state like the charge list; while it is set,
     * getPayableBase uses its surcharge instead of the charge list.
     */
    var convenienceFeeBeforePayment: ConvenienceFeeBeforePaymentItem? =
        savedStateHandle.get<ConvenienceFeeBeforePaymentItem>("convenience_charge_before_payment_view_model_state")
        set(value) {
            field = value
            savedStateHandle.set("convenience_charge_before_payment_view_model_state", value)
        }
    /**
     * Read once when the view model is created; the coupon and baggage methods call
     * PrefManager.getRegion() again on each call.
     */
    val region: Region = PrefManager.getRegion()
    val paymentGatewayTypeLiveData = MutableLiveData<String?>()
    val paymentGatewayListTransform = paymentGatewayTypeLiveData.switchMap { type ->
        if (type != null) repository.getPaymentGatewayList(type) else null
    }
    /**
     * Restored from SavedStateHandle when the view model is created, empty when nothing was saved.
     */
    val paymentGatewayListLiveData = MutableLiveData<ArrayList<PaymentGatewayListResult>>(
        ArrayList(
            savedStateHandle.get<List<PaymentGatewayListResult>>("payment_gateway_list_view_model_state")
                ?: ArrayList()
        )
    )

    /**
     * Builds the legs for a search: 1 gives one leg, 2 gives an outbound and a return leg, and any
     * other value builds the multi-city legs. For a round trip from A to B it returns A to B on
     * the start date, then B to A on the end date.
     */
    fun buildTrips(tripType: Int): ArrayList<TripsItem> {
        val tripsList = ArrayList<TripsItem>()
        val tripsItem = TripsItem()

        // One-way also updates isDomesticRoute when both airport codes are known.
        if (tripType == 1) {
            val fromCode = airportLiveData.value?.iataCode
            val toCode = destinationAirportLiveData.value?.iataCode
            if (fromCode != null && toCode != null) {
                validateRouteCity(fromCode, toCode)
            }
            tripsItem.destination = destinationAirportLiveData.value?.iataCode
            tripsItem.origin = airportLiveData.value?.iataCode
            tripsItem.originDetails = OriginDetails(
                airportLiveData.value?.country,
                airportLiveData.value?.city,
                airportLiveData.value?.name,
                airportLiveData.value?.iataCode
            )
            tripsItem.destinationDetails = DestinationDetails(
                destinationAirportLiveData.value?.country,
                destinationAirportLiveData.value?.city,
                destinationAirportLiveData.value?.name,
                destinationAirportLiveData.value?.iataCode
            )
            tripsItem.preferredTime = getApiDateFormatter().format(datePickerLiveData.value?.dates?.startDate)
            tripsList.add(tripsItem)
        } else if (tripType == 2) {
            val fromCode = airportLiveData.value?.iataCode
            val toCode = destinationAirportLiveData.value?.iataCode
            if (fromCode != null && toCode != null) {
                validateRouteCity(fromCode, toCode)
            }

            // The range 1 until 3 gives exactly two passes: leg 1 outbound, leg 2 return.
            for (leg in 1 until 3) {
                if (leg == 1) {
                    tripsList.add(
                        TripsItem(
                            getApiDateFormatter().format(datePickerLiveData.value?.dates?.startDate),
                            airportLiveData.value?.iataCode,
                            destinationAirportLiveData.value?.iataCode,
                            DestinationDetails(
                                destinationAirportLiveData.value?.country,
                                destinationAirportLiveData.value?.city,
                                destinationAirportLiveData.value?.name,
                                destinationAirportLiveData.value?.iataCode
                            ), OriginDetails(
                                airportLiveData.value?.country,
                                airportLiveData.value?.city,
                                airportLiveData.value?.name,
                                airportLiveData.value?.iataCode
                            )
                        )
                    )
                } else {
                    // The return leg flies from the destination back to the origin
                    tripsList.add(
                        TripsItem(
                            getApiDateFormatter().format(datePickerLiveData.value?.dates?.endDate),
                            destinationAirportLiveData.value?.iataCode,
                            airportLiveData.value?.iataCode,
                            DestinationDetails(
                                airportLiveData.value?.country,
                                airportLiveData.value?.city,
                                airportLiveData.value?.name,
                                airportLiveData.value?.iataCode
                            ), OriginDetails(
                                destinationAirportLiveData.value?.country,
                                destinationAirportLiveData.value?.city,
                                destinationAirportLiveData.value?.name,
                                destinationAirportLiveData.value?.iataCode
                            )
                        )
                    )
                }
            }
        } else {
            // Multi-city always marks the search as multi-city and the route as international.
            isMultiCity = true
            isDomesticRoute = false
            val multiCityItems = multiCityLiveData.value as ArrayList<MultiCityItem>
            // Sorting by date keeps the legs in travel order whatever order the user entered them
            // in.
            val sortedItems = multiCityItems.sortedBy { it.date }.toCollection(ArrayList())
            for (item in sortedItems) {
                tripsList.add(
                    TripsItem(
                        getApiDateFormatter().format(item.date),
                        item.fromCity?.iataCode,
                        item.toCity?.iataCode,
                        DestinationDetails(
                            item.toCity?.country,
                            item.toCity?.city,
                            item.toCity?.name,
                            item.toCity?.iataCode
                        ), OriginDetails(
                            item.fromCity?.country,
                            item.fromCity?.city,
                            item.fromCity?.name,
                            item.fromCity?.iataCode
                        )
                    )
                )
            }
        }

        return tripsList
    }

    /**
     * Asks only while no fee is known, so a restored or fetched fee is not fetched again; a null
     * searchParams counts as international.
     */
    fun requestConvenienceChargeBeforePayment() {
        if (convenienceFeeBeforePayment == null) {
            convenienceChargeTypeLiveData.value = if (searchParams?.isDomestic() == true) "DOM" else "INT"
        }
    }

    fun getFaqItems(): ArrayList<FAQResponse> {
        return arrayListOf(
            FAQResponse(
                question = "How long does it take to collect the payment?",
                answer = "The payment will be collected by an agent within 24 hours from the call to validate your order."
            ),
            faqCashDiscount,
            faqTicketDelivery,
            faqOutsideDhaka,
            faqCollectionDays
        )
    }

    /**
     * A non-null code sends the search id, route flag, trip type, the first flight's plating
     * carrier and the total price; a null code posts null, stopping the last check from being
     * forwarded.
     */
    fun requestCouponCheck(code: String?, flightsItem: FlightResultsItem) {
        if (code != null) {
            val id = searchId
            val domesticOrInternational = searchParams?.isDomestic()
            val type = flightType
            val platingCarrier = flightsItem.flights?.firstOrNull()?.platingCarrier?.code
            val price = flightsItem.totalPrice
            val coupon = CouponCheckBody(
                null, domesticOrInternational, type, "ANDROID", platingCarrier, price, code, id, null, "FLIGHT"
            )
            couponCheckLiveData.postValue(coupon)
        } else {
            couponCheckLiveData.postValue(null)
        }
    }

    /**
     * Titles for the area picker: "Select" first, then the areas of selectedCity in list order. An
     * empty input gives an empty list without the placeholder, and a city with no areas gives just
     * "Select".
     */
    fun getAreaTitles(areaTitleList: List<PICAreaResultList>): ArrayList<String?> {
        val areaTitles = ArrayList<String?>()
        if (areaTitleList.isNotEmpty()) {
            areaTitles.add("Select")
            for (area in areaTitleList) {
                if (area.city.equals(selectedCity, true)) {
                    areaTitles.add(area.area)
                }
            }
        }
        return areaTitles
    }

    /**
     * In the BD region value goes out as the phone number with a fixed country code, in the PK
     * region as the verification code, and elsewhere as neither. The fare sent is getTotalFare, so
     * it includes the single add-on.
     */
    fun sendRewardCouponOtp(
        value: String?,
        type: String,
        flightsItem: FlightResultsItem
    ) {
        val currency = PrefManager.getCurrency()
        val routeType = flightType
        val phone = if (PrefManager.getRegion() == Region.BD) value else null
        val countryCode = if (PrefManager.getRegion() == Region.BD) 880 else null
        val platingCarrier = flightsItem.flights?.firstOrNull()?.platingCarrier?.code
        val fare = getTotalFare(flightsItem).toString()
        val regionString = PrefManager.getRegion().regionString
        val id = searchId
        val verificationCode = if (PrefManager.getRegion() == Region.PK) value else null
        val body = RewardCouponSendOtpBody(
            currency, routeType, platingCarrier, null, id, phone, countryCode, "ANDROID", fare,
            "FLIGHT", regionString, type, verificationCode
        )
        // The "TELENOR" type goes through the second send trigger; every other type goes through
        // the first.
        if (type == "TELENOR") {
            rewardCouponSendOtpLiveDataTwo.postValue(body)
        } else {
            rewardCouponSendOtpLiveData.postValue(body)
        }
    }

    /**
     * Sorts the shown list in place by numeric price, with a null price first; an empty or
     * one-item list is not sorted, but observers are notified either way.
     */
    fun sortByTotalPrice() {
        val results = flightResultsLiveData.value
        if (results != null && results.size > 1) {
            results.sortBy { it.totalPrice?.toDouble() }
        }
        notifyObserver(flightResultsLiveData)
    }

    /**
     * value goes out as the phone number with the same fixed country code whatever the region; the
     * fare is getTotalFare, as in sendRewardCouponOtp.
     */
    fun verifyRewardCouponOtp(
        value: String?,
        otp: String,
        type: String?,
        flightsItem: FlightResultsItem
    ) {
        val currency = PrefManager.getCurrency()
        val routeType = flightType
        val platingCarrier = flightsItem.flights?.firstOrNull()?.platingCarrier?.code
        val fare = getTotalFare(flightsItem).toString()
        val regionString = PrefManager.getRegion().regionString
        val id = searchId
        val body = RewardCouponVerifyOtpBody(
            currency, routeType, platingCarrier, null, id, otp, value, 880, "ANDROID", fare,
            "FLIGHT", regionString, type
        )
        rewardCouponVerifyLiveData.postValue(body)
    }

    /**
     * Sorts the shown list in place by totalFlightTime and notifies observers, as sortByTotalPrice
     * does.
     */
    fun sortByDuration() {
        val results = flightResultsLiveData.value
        if (results != null && results.size > 1) {
            results.sortBy { it.totalFlightTime }
        }
        notifyObserver(flightResultsLiveData)
    }

    /**
     * If the current list already holds every entry of updatedList nothing is posted; otherwise
     * the entries are merged into the current list in place and that list is posted. With no list
     * yet, updatedList itself becomes the value.
     */
    fun updateDiscountList(updatedList: ArrayList<Discount>) {
        val list = discountLiveDataTwo.value
        if (list != null) {
            if (!list.containsAll(updatedList)) {
                ViewUtils.mergeInto(list, updatedList)
                discountLiveDataTwo.postValue(list)
            }
        } else {
            discountLiveDataTwo.postValue(updatedList)
        }
    }

    /**
     * Names for a traveler picker, "Select From List" first, then "first last" for each pax of
     * paxType not yet on the booking, with " (me)" for the user's own account. Each pax of another
     * type or already booked is dropped from a copy of paxLiveData, and the copy is posted; for an
     * adult type, one free adult and a child give the placeholder plus one name, and the child
     * leaves the copy.
     */
    fun getPaxNames(paxType: String?, paxList: List<PaxItemFlightBooking>): ArrayList<String?> {
        val paxNames = ArrayList<String?>()
        if (paxList.isNotEmpty()) {
            paxNames.add("Select From List")
            var remainingPax: MutableList<PaxItemFlightBooking>? = null
            for (pax in paxList) {
                if (pax.getPassengerType() == paxType) {
                    if (!containsPaxWithId(paxListLiveData.value, pax.travellerId)) {
                        var name = "${pax.firstName} ${pax.lastName}"
                        if (pax.ownAccount == true) {
                            name = name + " (me)"
                        }
                        paxNames.add(name)
                        continue
                    }
                }
                // Travellers that cannot be offered any more are dropped from the pax list
                val existingList = remainingPax ?: paxLiveData.value?.toMutableList()
                // paxLiveData must hold a value once a pax has to be dropped.
                existingList!!.remove(pax)
                // A posted value is not readable until the main thread applies it, so the same
                // copy is reused and each removal adds to the earlier ones.
                remainingPax = existingList
                paxLiveData.postValue(existingList)
            }
        }
        return paxNames
    }

    /**
     * Removes the selected result from the list in place and posts the same list; nothing is
     * posted when it was not there.
     */
    fun removeSelectedAddOnInsurance() {
        var currentListForAddOn = addOnInsuranceList.value
        if (currentListForAddOn == null) {
            currentListForAddOn = ArrayList()
        }
        val selected = addOnInsuranceResultSelected.value
        if (selected != null && currentListForAddOn.contains(selected)) {
            currentListForAddOn.remove(selected)
            addOnInsuranceList.postValue(currentListForAddOn)
        }
    }

    /**
     * Ignored when every new result is already shown. Otherwise the results are appended,
     * re-sorted in place by the current sort key and posted again; nothing happens while the
     * results LiveData holds no value.
     */
    fun addFlightResults(results: ArrayList<FlightResultsItem>) {
        val currentResults = flightResultsLiveData.value
        if (currentResults != null) {
            if (currentResults.containsAll(results)) {
                return
            }
            currentResults.addAll(results)
            if (sortKeyLiveData.value == "total_price") {
                sortByTotalPrice()
            } else {
                sortByDuration()
            }
            flightResultsLiveData.postValue(currentResults)
        }
    }

    /**
     * Skips the request when the pending body already has the same amount, both discount ids,
     * payment method and gateway; the EMI tenure and bank ids are not part of that check. For
     * example, a second call with 12,673 and unchanged discounts and method sends nothing.
     */
    fun requestInvoiceUpdate(
        paymentMethod: String?,
        gateWay: String = "",
        amount: Int,
        emiTenureId: Int? = null,
        emiBankId: Int? = null
    ) {
        val current = updateInvoiceLiveData.value
        if (current != null) {
            val currentAmount = current.payableAmount
            if (currentAmount != null && currentAmount == amount &&
                current.aggregatedDiscount == discountTwo.value?.id &&
                current.discount == discountOne.value?.id &&
                current.paymentMethod == paymentMethod &&
                current.gateway == gateWay
            ) {
                return
            }
        }
        val body = UpdateInvoiceBody(
            discountTwo.value?.id,
            discountOne.value?.id,
            gateWay,
            amount,
            paymentMethod,
            emiTenureId,
            emiBankId
        )
        updateInvoiceLiveData.postValue(body)
    }

    /**
     * Removes the alternate choice from the list in place and posts the same list; nothing is
     * posted when it was not there.
     */
    fun removeAlternateAddOnInsurance() {
        var currentListForAddOn = addOnInsuranceList.value
        if (currentListForAddOn == null) {
            currentListForAddOn = ArrayList()
        }
        val selected = addOnInsuranceAlternateSelected.value
        if (selected != null && currentListForAddOn.contains(selected)) {
            currentListForAddOn.remove(selected)
            addOnInsuranceList.postValue(currentListForAddOn)
        }
    }

    /**
     * Adds the selected result only when it is not already in the list, so a repeated call adds
     * nothing.
     */
    fun addSelectedAddOnInsurance() {
        var currentListForAddOn = addOnInsuranceList.value
        if (currentListForAddOn == null) {
            currentListForAddOn = ArrayList()
        }
        val selected = addOnInsuranceResultSelected.value
        if (selected != null && !currentListForAddOn.contains(selected)) {
            currentListForAddOn.add(selected)
            addOnInsuranceList.postValue(currentListForAddOn)
        }
    }

    /**
     * A pax with an empty travellerId is always added; one with an id is added only when no pax in
     * the list has that id, so a saved traveler is not booked twice.
     */
    fun addOrUpdatePax(
        pax: PaxItemFlightBooking,
        index: Int,
        addToListOnly: Boolean
    ) {
        val paxList = paxListLiveData.value
        if (pax.travellerId == "") {
            paxListLiveData.postValue(paxListWithPaxAdded(paxList ?: ArrayList(), index, pax, addToListOnly))
        } else if (!containsPaxWithId(paxList, pax.travellerId)) {
            paxListLiveData.postValue(paxListWithPaxAdded(paxList ?: ArrayList(), index, pax, addToListOnly))
        }
    }

    /**
     * Copies the alternate into the selection with setValue; with no alternate the selection stays
     * as it is.
     */
    fun selectLostBaggageProtection() {
        val alternate = lostBaggageAlternate.value
        if (alternate != null) {
            lostBaggageSelected.value = alternate
        }
    }

    /**
     * Compares with the current value, which can still lag behind a trigger posted moments before.
     */
    fun setLoyaltyTrigger(trigger: String?) {
        if (trigger == loyaltyTriggerLiveData.value) {
            return
        }
        loyaltyTriggerLiveData.postValue(trigger)
    }

    /**
     * Loyalty discounts are never shown in the list. A discount already in the list is added or
     * replaced on a copy, and the copy is posted.
     */
    fun addDiscount(discount: Discount) {
        if (discount.isLoyalty != null && discount.isLoyalty == true) {
            return
        }
        val list = discountLiveDataMulti.value
        if (list != null) {
            val mutableList = ArrayList<Discount>()
            mutableList.addAll(list)
            ViewUtils.addTo(discount, mutableList)
            discountLiveDataMulti.postValue(mutableList)
        } else {
            // With no list yet, the discount is posted as a one-item list.
            val initialList = ArrayList<Discount>()
            initialList.add(discount)
            val currentList = discountLiveDataMulti.value
            if (currentList != null) {
                if (!currentList.containsAll(initialList)) {
                    ViewUtils.mergeInto(currentList, initialList)
                    discountLiveDataMulti.postValue(currentList)
                }
            } else {
                discountLiveDataMulti.postValue(initialList)
            }
        }
    }

    /**
     * Adds the alternate choice only when it is not already in the list.
     */
    fun addAlternateAddOnInsurance() {
        var currentListForAddOn = addOnInsuranceList.value
        if (currentListForAddOn == null) {
            currentListForAddOn = ArrayList()
        }
        val selected = addOnInsuranceAlternateSelected.value
        if (selected != null && !currentListForAddOn.contains(selected)) {
            currentListForAddOn.add(selected)
            addOnInsuranceList.postValue(currentListForAddOn)
        }
    }

    /**
     * A repeated email is skipped, so the account is not fetched again for it.
     */
    fun setEmail(email: String?) {
        if (email == emailLiveData.value) {
            return
        }
        emailLiveData.postValue(email)
    }

    /**
     * Builds a copy of the offered list with the discount added and hands it to
     * updateDiscountList, which merges only when something new is in it.
     */
    fun addAvailableDiscount(discount: Discount) {
        val list = discountLiveDataTwo.value
        if (list != null) {
            val mutableList = ArrayList<Discount>()
            mutableList.addAll(list)
            ViewUtils.addTo(discount, mutableList)
            updateDiscountList(mutableList)
        } else {
            val initialList = ArrayList<Discount>()
            initialList.add(discount)
            updateDiscountList(initialList)
        }
    }

    /**
     * Clears the old search state, removes stored results on a background thread and then sets the
     * new params, which starts searchAsyncFlightResult if it is observed; the params are also
     * saved under "searchParamsState". It uses setValue, so it must run on the main thread.
     */
    fun resetSearch(searchParams: SearchParams?) {
        lastNameOrNull = "null"
        searchCompleted = false
        // The parameter shadows the property, so this clears the property while the new params go
        // into searchParamsLiveData.
        this.searchParams = null
        conversionRate = 1.0f
        flightResultsLiveData.value = ArrayList()
        flightResultsB.value = null
        flightResults = ArrayList()
        deleteAllFlightResults()
        searchParamsLiveData.value = searchParams
        savedStateHandle.set("searchParamsState", searchParamsLiveData.value)
    }

    private fun deleteAllFlightResults() {
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled if the view model is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeFlightResults()
        }
    }

    /**
     * Posting a new body starts a new BIN check whenever binTransform is observed.
     */
    fun requestBinValidation(bin: Int) {
        val binBody = BinBody(bin)
        binLiveData.postValue(binBody)
    }

    /**
     * Builds the booking request from the chosen flight and posts it through bookingLiveData. The
     * flight is written out with a plain Gson and read back as FlightResultsItemBooking by a Gson
     * that has that type's adapter registered, so the booking data is a separate object with the
     * flight's matching fields. Nothing is sent while paxListLiveData has no value.
     */
    fun createBookingBody(flightsItem: FlightResultsItem) {
        val gson = GsonBuilder()
            .registerTypeAdapter(
                FlightResultsItemBooking::class.java,
                FlightResultsItemBooking.FlightResultsItemBookingSerializer()
            ).create()
        val resultItem = gson.fromJson(Gson().toJson(flightsItem), FlightResultsItemBooking::class.java)
        resultItem.flightType = flightType
        resultItem.searchKey = searchId

        val paxItems = paxListLiveData.value
        if (paxItems != null) {
            if (paxItems.size > 1) {
                // Sorts the live pax list itself by code, so the order stays changed after
                // booking.
                paxItems.sortBy { it.code }
            }
            val id = searchId
            val platformFee = checkPriceResult?.checkPriceId
            val promoId = discountOne.value?.id
            val couponId = discountTwo.value?.id
            // Whole units, truncated: a total of "1234.75" sends 1234.
            val price = flightsItem.totalPrice?.toFloat()?.toInt() ?: 0
            // The grand total with the convenience charge; it is already rounded up, so the Int
            // keeps its value.
            val payable = getGrandTotal(flightsItem, false).toInt()

            val addOnSearchId = tripAddSearchItemLiveData.value?.id
            val productTypes = tripAddProductsLiveData.value?.mapNotNullTo(ArrayList()) { it.id }
            val addOnAncillaries = AddonAncillaries(addOnSearchId, productTypes)

            // Each TripAdd product is sent with the price getAddOnsTotal used and a quantity of
            // the adult count.
            val addOnProducts = tripAddProductsLiveData.value?.map { details ->
                TripAddProductsDetails(
                    id = details.id,
                    name = details.name,
                    category = details.category,
                    price = if (useAlternatePrice) details.bundledPrice else details.price,
                    quantity = getAdultCount()
                )
            }

            val meta = FlightBookingMeta(flightData = resultItem, bookingTripAddData = addOnProducts)

            val bookingBody = FlightBookingBody(
                addon = ArrayList(),
                aggregatedDiscount = couponId,
                flightDiscount = promoId,
                payableAmount = payable,
                searchKey = id,
                totalAmount = price,
                revalidateId = platformFee,
                flightsResultsItem = flightsItem,
                paxes = paxItems,
                addonAncillaries = addOnAncillaries,
                bookingMeta = meta
            )
            // Add-ons are rebuilt from scratch: insurance entries, then the single add-on item,
            // then baggage protection; isAddon is set if any was added.
            bookingBody.addon.clear()
            // Each insurance takes its name from its type, its price truncated to whole units and
            // its pax count, or the traveler count when that is null.
            val insurances = addOnInsuranceList.value
            if (!insurances.isNullOrEmpty()) {
                for (result in addOnInsuranceList.value!!) {
                    bookingBody.addon.add(
                        AddonItem(
                            category = result.insuranceType,
                            name = if (result.insuranceType == "HEALTH_INSURANCE") "Travel Insurance" else "Refund Protection",
                            price = result.price?.toFloat()?.toInt(),
                            quantity = result.totalPaxCount ?: getTravelerCount(),
                            regularPrice = 0,
                            shortName = "",
                            type = 4,
                            typeReference = result.id
                        )
                    )
                }
                bookingBody.isAddon = true
            }
            // The single add-on item is appended as it is, after the insurances.
            if (addOnItemLiveData.value != null) {
                bookingBody.addon.add(addOnItemLiveData.value!!)
                bookingBody.isAddon = true
            }
            // Baggage protection is sent with the whole charge from getLostBaggageCharge and the
            // search's total passengers, or 0 when there is no search.
            if (lostBaggageSelected.value != null) {
                bookingBody.addon.add(
                    AddonItem(
                        category = "",
                        name = "Baggage Protection",
                        price = getLostBaggageCharge().toInt(),
                        quantity = searchParams?.getTotalPassengers() ?: 0,
                        regularPrice = 0,
                        shortName = "",
                        type = 3,
                        typeReference = lostBaggageSelected.value?.id
                    )
                )
                bookingBody.isAddon = true
            }
            // setValue, so this method must run on the main thread.
            bookingLiveData.value = bookingBody
        }
    }

    /**
     * Starts the search by id and saves the params under the same key resetSearch uses, so
     * whichever runs last is what gets restored.
     */
    fun setSearchParamsForReturn(searchParams: SearchParams) {
        searchCompleted = false
        searchParamsLiveDataTwo.value = searchParams
        savedStateHandle.set("searchParamsState", searchParamsLiveDataTwo.value)
    }

    /**
     * Adds the chosen insurances (price times pax count), the baggage charge and the TripAdd
     * products. Insurance "150.0" for 2 pax gives 300; with a baggage charge of 200, a per-adult
     * product "100" for 2 adults (200) and a GROUP product "50" the result is 750.
     */
    fun getAddOnsTotal(): Float {
        var insuranceTotal = 0f
        val list = addOnInsuranceList.value
        if (list != null) {
            for (result in list) {
                val price = (result.price ?: "0.0").toFloat()
                // Each chosen insurance must carry a pax count.
                insuranceTotal += price * result.totalPaxCount!!
            }
        }
        val addOnTotal = getLostBaggageCharge() + insuranceTotal

        var addOnAncillaryTotal = 0f
        val ancillary = tripAddProductsLiveData.value
        if (ancillary != null) {
            for (details in ancillary) {
                val priceText = if (useAlternatePrice) details.bundledPrice else details.price
                var price = priceText?.toFloat() ?: 0f
                // Group products are priced once, the rest per adult
                if (!details.pricingType.equals("GROUP", true)) {
                    price *= getAdultCount().toFloat()
                }
                addOnAncillaryTotal += price
            }
        }
        return addOnTotal + addOnAncillaryTotal
    }

    /**
     * Domestic comes from searchParams, else from flightType being "dom" in any case; the
     * Bangladesh flag is null without searchParams and otherwise true when the origin airport's
     * country is "Bangladesh".
     */
    fun requestDiscountList(flightsItem: FlightResultsItem) {
        val id = searchId
        val domesticOrInternational = searchParams?.isDomestic() ?: flightType.equals("dom", true)
        val isIntraBd = if (searchParams == null) {
            null
        } else {
            airportLiveData.value?.country == "Bangladesh"
        }
        val type = flightType
        val platingCarrier = flightsItem.flights?.firstOrNull()?.platingCarrier?.code
        val price = flightsItem.totalPrice
        val discountListBody = DiscountListBody(
            null, null, domesticOrInternational, isIntraBd, type, platformType = "ANDROID",
            platingCarrier = platingCarrier, searchId = id, type = "FLIGHT", productPrice = price
        )
        discountListLiveData.postValue(discountListBody)
    }

    /**
     * Returns the convenience charge amount, not the full payable: fare minus discounts plus
     * add-ons, times the percentage over 100, rounded up. For 9,800 at 1.25 percent that is 122.5,
     * which becomes 123.
     */
    fun getPayableBase(flightsItem: FlightResultsItem): Float {
        val fare = getTotalFare(flightsItem) - getTotalDiscount(flightsItem)
        val fareAddOnsSum = getAddOnsTotal() + fare
        val feeBeforePayment = convenienceFeeBeforePayment
        // A fetched fee-before-payment surcharge wins; otherwise the charge list is looked up for
        // the selected option, falling back to paymentOption.
        val convenienceChargePercentage = if (feeBeforePayment != null) {
            feeBeforePayment.surcharge
        } else {
            getConvenienceCharge(convenienceChargeList, paymentOptionSelected ?: paymentOption)
        }
        return Math.ceil((fareAddOnsSum * convenienceChargePercentage / 100.0f).toDouble()).toFloat()
    }

    /**
     * The single add-on's price times all travelers, 0 when there is none; a set item must have a
     * price. For 250 and 3 travelers this gives 750.
     */
    fun getAddOnInsurancePrice(): Float {
        val addOnItem = addOnItemLiveData.value
        return if (addOnItem != null) {
            addOnItem.price!!.toFloat() * getTravelerCount()
        } else {
            0f
        }
    }

    /**
     * The EMI interest on the rounded-up fare after discounts plus add-ons, itself rounded up; it
     * is 0 without a tenure, which must then have an interest rate, and the convenience charge is
     * left out. 9,800 at 3 percent gives 294, while 9,801 gives 294.03 and so 295.
     */
    fun getEmiCharge(flightsItem: FlightResultsItem): Float {
        val emiTenure = emiTenureLiveData.value
        if (emiTenure != null) {
            val fare = getTotalFare(flightsItem) - getTotalDiscount(flightsItem)
            val fareAddOnsSum = Math.ceil((getAddOnsTotal() + fare).toDouble()).toFloat()
            val interestRate = emiTenure.interestPercentage?.toFloat()
            return Math.ceil((interestRate!! * fareAddOnsSum / 100).toDouble()).toFloat()
        }
        return 0f
    }

    /**
     * The rounded-up fare after discounts plus add-ons, plus any EMI charge; no convenience charge
     * is added here.
     */
    fun getTotalPayable(flightsItem: FlightResultsItem): Float {
        val fare = getTotalFare(flightsItem) - getTotalDiscount(flightsItem)
        val fareAddOnsSum = Math.ceil((getAddOnsTotal() + fare).toDouble()).toFloat()
        return getEmiCharge(flightsItem) + fareAddOnsSum
    }

    fun getRewardCoupons(): List<RewardCouponItem> {
        return if (PrefManager.getRegion() == Region.BD) {
            rewardCouponsGp
        } else {
            rewardCouponsOther
        }
    }

    /**
     * Price times pax count of the chosen protection, 0 when none is chosen and a null price
     * counts as 0; a chosen protection must carry a pax count. "120" for 3 pax gives 360.
     */
    fun getLostBaggageCharge(): Float {
        val lostBaggage = lostBaggageSelected.value
        var total = 0f
        if (lostBaggage != null) {
            val price = lostBaggage.price?.toFloat() ?: 0f
            total = 0f + price * lostBaggage.totalPaxCount!!
        }
        return total
    }

    /**
     * Selecting the coupon already chosen does nothing. A new coupon keeps the chosen promo only
     * when the coupon's aggregate flag is true and areDiscountsCompatible accepts the pair;
     * otherwise the promo is cleared. The flag must be non-null whenever a promo is chosen.
     */
    fun selectCoupon(discount: Discount?) {
        if (discountTwo.value == discount) {
            return
        }
        if (discount != null) {
            if (discountOne.value != null) {
                val combinable = discount.aggregate!!
                if (!combinable || !areDiscountsCompatible(discountOne.value, discount)) {
                    discountOne.postValue(null)
                    discountTwo.postValue(discount)
                } else {
                    discountTwo.postValue(discount)
                }
            } else {
                discountTwo.postValue(discount)
            }
        } else {
            discountTwo.postValue(discount)
        }
        // Both lists are posted again so observers redraw which entry is selected.
        discountLiveDataMulti.postValue(discountLiveDataMulti.value)
        discountLiveDataTwo.postValue(discountLiveDataTwo.value)
    }

    /**
     * Each chosen discount is worked out by calculateDiscount from the base price, not the total
     * price, and the traveler count, and the two are summed; a chosen discount needs the flight's
     * totalBasePrice.
     */
    fun getTotalDiscount(flightsItem: FlightResultsItem): Float {
        var totalDiscount = 0f
        val promo = discountOne.value
        if (promo != null) {
            totalDiscount = 0f + calculateDiscount(flightsItem.totalBasePrice!!.toFloat(), promo, getTravelerCount())
        }
        val coupon = discountTwo.value
        if (coupon != null) {
            totalDiscount += calculateDiscount(flightsItem.totalBasePrice!!.toFloat(), coupon, getTravelerCount())
        }
        return totalDiscount
    }

    /**
     * Mirrors selectCoupon: a new promo stays beside the coupon only when the coupon's aggregate
     * flag is true and areDiscountsCompatible accepts the pair. Otherwise the coupon leaves the
     * multi list and is cleared. In the kept and no-coupon cases discountOne changes at once; in
     * the conflicting case both changes are posted and are read back only after the main thread
     * applies them.
     */
    fun selectPromo(discount: Discount?) {
        if (discountOne.value == discount) {
            return
        }
        val coupon = discountTwo.value
        if (coupon != null) {
            val combinable = coupon.aggregate!!
            if (combinable && areDiscountsCompatible(discount, coupon)) {
                discountOne.value = discount
            } else {
                val discounts = discountLiveDataMulti.value
                discountLiveDataMulti.value?.remove(coupon)
                if (discounts != null && discounts.remove(coupon)) {
                    discountLiveDataMulti.postValue(discounts)
                }
                discountTwo.postValue(null)
                discountOne.postValue(discount)
            }
        } else {
            discountOne.value = discount
        }
        discountLiveDataMulti.postValue(discountLiveDataMulti.value)
        discountLiveDataTwo.postValue(discountLiveDataTwo.value)
    }

    /**
     * The flight's total price plus the single add-on for all travelers; a null price counts as 0,
     * so "12000.0" with a 750 add-on gives 12,750.
     */
    fun getTotalFare(flightsItem: FlightResultsItem): Float {
        val price = (flightsItem.totalPrice ?: "0.0").toFloat()
        return getAddOnInsurancePrice() + price
    }

    /**
     * Fare after discounts plus add-ons, with or without the convenience charge, rounded up and
     * never below 1. A fare of 12,750, 500 of discounts and 300 of add-ons give 12,550; adding a
     * 123 charge gives 12,673; discounts larger than the fare still give 1.
     */
    fun getGrandTotal(flightsItem: FlightResultsItem, excludeConvenienceCharge: Boolean): Float {
        val total = if (excludeConvenienceCharge) {
            val fare = getTotalFare(flightsItem) - getTotalDiscount(flightsItem)
            Math.ceil((getAddOnsTotal() + fare).toDouble())
        } else {
            val fare = getTotalFare(flightsItem) - getTotalDiscount(flightsItem)
            val fareWithCharge = getPayableBase(flightsItem) + fare
            Math.ceil((getAddOnsTotal() + fareWithCharge).toDouble())
        }.toFloat()
        return if (total < 1.0f) 1.0f else total
    }

    // Marks the route as domestic when both airports are among the listed Bangladeshi airports
    fun validateRouteCity(from: String, to: String) {
        val domesticAirports = listOf("CGP", "CXB", "ZYL", "SPD", "JSR", "RJH", "BZL", "DAC")
        if (domesticAirports.contains(to) && domesticAirports.contains(from)) {
            isDomesticRoute = true
            return
        }
        if (to == "DAC" && domesticAirports.contains(from)) {
            isDomesticRoute = true
            return
        }
        // Any other pair, including one with an airport outside the list, is international.
        isDomesticRoute = false
    }

    /**
     * Clearing both triggers stops the old booking and price check results from being forwarded.
     */
    fun clearBooking() {
        bookingLiveData.value = null
        priceCheckLiveData.value = null
    }

    /**
     * Both lists go to LiveDataHelper.clearList; the chosen promo and coupon are left as they are.
     */
    fun clearDiscounts() {
        LiveDataHelper.clearList(discountLiveDataTwo)
        LiveDataHelper.clearList(discountLiveDataMulti)
    }

    /**
     * Matches city and area ignoring case; null while the area list is not loaded or when nothing
     * matches.
     */
    fun findPicArea(cityTitle: String, areaTitle: String): PICAreaResultList? {
        val areas = picAreaLiveData.value ?: return null
        return areas.firstOrNull {
            it.city.equals(cityTitle, true) && it.area.equals(areaTitle, true)
        }
    }

    /**
     * Clears the filter lists in place, so anything holding these lists sees them empty.
     */
    fun clearFilters() {
        childAgesList.clear()
        filterValues.clear()
        filterLabels.clear()
    }

    fun clearPaxList() {
        LiveDataHelper.clearList(paxListLiveData)
    }

    /**
     * Runs inside searchAsyncFlightResult as well as from screens; it resets searchId and the rate
     * first. The shown list is emptied in place before LiveDataHelper.clearList, so holders of the
     * same list also see it empty, and the secondary results and cached list reset only when
     * results existed.
     */
    fun clearFlightResults() {
        filterBodyLiveDataTwo.value = null
        searchId = ""
        conversionRate = 1.0f
        val results = flightResultsLiveData.value
        if (results != null) {
            results.clear()
            LiveDataHelper.clearList(flightResultsLiveData)
            flightResultsB.value = null
            flightResults = ArrayList()
            searchId = ""
        }
    }

    /**
     * The amount is recorded before the trigger is set; both use setValue, so this and the next
     * four methods must run on the main thread.
     */
    fun createBankTransferTransaction(body: BankTransferTransactionBody) {
        transactionAmount = body.amount.toString().toFloatOrNull()
        bankTransferLiveData.value = body
    }

    fun createBkashTransaction(body: BkashTransactionBody) {
        transactionAmount = body.amount.toString().toFloatOrNull()
        bkashLiveData.value = body
    }

    fun createEmiTransaction(body: EmiTransactionBody) {
        transactionAmount = body.amount.toString().toFloatOrNull()
        emiLiveData.value = body
    }

    fun createTransaction(body: TransactionBody) {
        transactionAmount = body.amount.toString().toFloatOrNull()
        transactionLiveDataTwo.value = body
    }

    fun initiateTransaction(body: TransactionBody) {
        transactionAmount = body.amount.toString().toFloatOrNull()
        transactionBodyLiveData.value = body
    }

    /**
     * Rebuilds the list, putting pax in place of every entry with the same travellerId, and posts
     * it; with no match the posted copy is unchanged, and with no list an empty list is posted.
     */
    fun updatePax(pax: PaxItemFlightBooking) {
        val updatedList = ArrayList<PaxItemFlightBooking>()
        val currentList = paxListLiveData.value
        if (currentList != null) {
            for (booking in currentList) {
                if (booking.travellerId != pax.travellerId) {
                    updatedList.add(booking)
                    continue
                }
                updatedList.add(pax)
            }
        }
        paxListLiveData.postValue(updatedList)
    }

    /**
     * The searched adult count, 0 when null, or defaultAdultCount when there is no search.
     */
    fun getAdultCount(): Int {
        val params = searchParamsLiveData.value
        if (params != null) {
            return params.adult ?: 0
        }
        return defaultAdultCount
    }

    /**
     * Adults, children and infants summed, with null counts as 0, so 2, 1 and 1 give 4; without a
     * search it returns defaultTravelerCount.
     */
    fun getTravelerCount(): Int {
        val params = searchParamsLiveData.value
        if (params != null) {
            val adults = params.adult ?: 0
            val withChildren = adults + (params.child ?: 0)
            return withChildren + (params.infant ?: 0)
        }
        return defaultTravelerCount
    }

    /**
     * The map becomes the query for baggage protection pricing; pax_count is the search's total
     * passengers as text, or "0" without a search.
     */
    fun requestLostBaggageProtection(platingCarrier: String?, routeType: String?) {
        val map = HashMap<String, String?>()
        map["platting_carrier"] = platingCarrier
        map["currency_code"] = PrefManager.getCurrency()
        map["flight_type"] = routeType
        map["region"] = PrefManager.getRegion().regionString
        map["pax_count"] = (searchParams?.getTotalPassengers() ?: 0).toString()
        lostBaggageMapLiveData.value = map
    }

    /**
     * Sends the search id, currency, the flight and the searched passenger counts; counts are null
     * when there is no search.
     */
    fun requestTripAddSearch(flightDetails: FlightResultsItem) {
        val id = searchId
        val currency = PrefManager.getCurrency()
        val paxBody = TripAddPaxBody(
            searchParamsLiveData.value?.adult,
            searchParamsLiveData.value?.child,
            searchParamsLiveData.value?.infant
        )
        tripAddSearchLiveData.value = TripAddSearchBody(id, currency, flightDetails, paxBody)
    }

    /**
     * A blank id never matches, so travelers without an id are never treated as already added; a
     * null id or an empty list gives false.
     */
    fun containsPaxWithId(list: ArrayList<PaxItemFlightBooking>?, id: String?): Boolean {
        if (id != null && list != null && list.isNotEmpty()) {
            for (pax in list) {
                if (!id.isBlank() && pax.travellerId == id) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun updateNationalityList(list: ArrayList<Nationality>) {
        nationalityLiveData.value = list
    }

    fun getNationalityList() = repository.getNationalityList()

    fun updatePicAreaList(list: List<PICAreaResultList>) {
        picAreaLiveData.postValue(list)
    }

    fun updatePaxData(paxList: List<PaxItemFlightBooking>) {
        paxLiveData.postValue(paxList)
    }

    fun clearLostBaggageProtection() {
        lostBaggageSelected.value = null
    }

    /**
     * Each call returns the repository's LiveData; nothing is kept in the view model.
     */
    fun validateTransaction(
        validationBody: TrxValidationBody,
        confirmationBody: BookingConfirmationBody
    ): LiveData<Triple<Boolean, String, BookingConfirmationResult?>> {
        return repository.validateTransaction(validationBody, confirmationBody)
    }

    /**
     * Each call builds a new transform over priceCheckLiveData, so each caller observes its own
     * copy.
     */
    fun flightPriceCheckResult() = priceCheckLiveData.switchMap { body ->
        if (body != null) repository.checkFlightPrice(body) else null
    }

    fun clearPicBooking() {
        picBookingLiveData.value = null
    }

    fun updatePaymentOption(paymentOption: PaymentOption) {
        this.paymentOption = paymentOption
    }

    fun clearTransactionBody() {
        transactionBodyLiveData.value = null
    }

    fun currentFragmentLiveData(): MutableLiveData<String> {
        // Backed by the "currentFragment" saved-state key that saveCurrentFragment writes, so the
        // value survives process recreation.
        return savedStateHandle.getLiveData("currentFragment")
    }

    fun createPicPayment(picBookingBody: PICBookingBody) {
        picBookingLiveData.value = picBookingBody
    }

    fun saveCurrentFragment(fragment: String?) {
        savedStateHandle.set("currentFragment", fragment)
    }

    // region Members the flight screens use that the view model had under no other name

    /**
     * A trip type ("One Way" or "Round Trip") for the search screen to select when it next
     * resumes; the screen clears it to "" once applied.
     */
    var pendingTripType: String = ""

    /** Whether the results screen opened the modify-search sheet, to reopen it on return. */
    var modifySearchOpened = false

    /** Search params of a modified search still to be run from the results screen. */
    val modifiedSearchParams = MutableLiveData<SearchParams?>()

    /** Progress-bar share of one polled batch of a running search. */
    var progressStep = 0

    /** Stops the repository's running request, such as a search poll. */
    fun cancelSearchJobs() = repository.cancelJob()

    // endregion

    /*===== FLIGHT PAYMENT SCREENS =====*/
    /** Whether a payment screen's request is running ([setLoading]); the payment screens ignore taps meanwhile. */
    val isInternational: Boolean get() = loadingLiveData.value == true

    /** Whether a payment screen's request is running. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * setValue, so this must run on the main thread.
     */
    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    /** Whether the payment screen has put back the payment option its discounts were picked for. */
    private var discountRestored = false
    private var discountApplied = false
    val isDiscountRestored: Boolean get() = discountRestored

    fun setDiscountRestored(restored: Boolean) {
        discountRestored = restored
    }

    fun setDiscountApplied(applied: Boolean) {
        discountApplied = applied
    }

    /** The bank transfer slip's upload (started by selectedTitle), and the image key and signed URL it answered. */
    private val slipPathLiveData = MutableLiveData<String?>()
    /**
     * A null path stops forwarding the previous upload's state.
     */
    val uploadLiveData: LiveData<DataState> = slipPathLiveData.switchMap { path ->
        if (path != null) PassportUploadLiveData(repository, path) else null
    }
    var image: String? = null
    var signedImageUrl: String? = null

    /*===== FLIGHT REVIEW SCREEN =====*/
    /** Whether the review screen's TripAdd section is open, restored when the screen resumes. */
    private var tripAddExpanded = false
    fun isTripAddExpanded() = tripAddExpanded
    fun setTripAddExpanded(expanded: Boolean) {
        tripAddExpanded = expanded
    }

    /** Whether the review screen's baggage protection section is open, restored on resume. */
    private var baggageExpanded = false
    fun isBaggageExpanded() = baggageExpanded
    fun setBaggageExpanded(expanded: Boolean) {
        baggageExpanded = expanded
    }

    /** The signed-in user's saved travellers, for the passenger form to pick from. */
    val savedPaxState: LiveData<DataState> by lazy { repository.getSavedPaxList() }

    /*===== FLIGHT PAYMENT HOME, DISCOUNTS, CASH =====*/
    /** The pending booking's payment details (invoice, discounts, add-ons), fetched by its invoice id. */
    val transactionLiveData: LiveData<DataState> get() = repository.getFlightPaymentDetails(invoiceId)

    /** The courier holidays now in force; one closes pay in cash. */
    val picHolidayState: LiveData<DataState> get() = repository.getPICHoliday()

    /** The districts and areas where a courier collects cash. */
    val areaListState: LiveData<DataState> get() = repository.getPICArea()

    /** Set when the discount check after a card's BIN validation is left without paying; the card screen then reopens the card entry. */
    val hotelSearchState = MutableLiveData<Boolean>()

    /*===== FLIGHT RESULT DETAIL, FILTER AND FARE SUMMARY SCREENS =====*/
    /** Takes the trip type ("One Way", "Round Trip" or "Multi City") of the current search. */
    fun updateTripType() {
        // Does nothing while there is no search, leaving flightType as it was.
        searchParamsLiveData.value?.let { flightType = it.getTripTypeLabel() }
    }

    /** The filter sheet's list choices, kept between openings: aircraft, layover airports, airline ids. */
    var selectedAirlines = ArrayList<String>()
    var selectedStops = ArrayList<String>()
    var selectedPriceQueries = ArrayList<Int>()

    /** The filter sheet's price range as last dragged, "" when not dragged since the last apply. */
    var maxPrice = ""
    var minPrice = ""
}
