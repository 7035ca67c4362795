/*
 * Holds the checkout state for hotel and bus bookings and turns user choices into repository
 * calls. Most requests follow one pattern: a MutableLiveData holds a request body, and a
 * switchMap-derived LiveData calls the matching repository method when a non-null body arrives.
 * Setting the body to null detaches that result from its last source. Two discount slots,
 * firstDiscount and secondDiscount, are kept consistent with each other by applyFirstDiscount and
 * applySecondDiscount, and their ids go into each invoice body built here. serviceType picks the
 * hotel or bus branch for coupons, discount lists, reference ids and currency, and orderId must be
 * set before invoice, EMI option or order status requests read it.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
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
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.local.SelectedRoomAndRates
import com.cyrara.app.data.models.responses.addon.AddOnInsuranceResult
import com.cyrara.app.data.models.responses.bus.BoardingPoint
import com.cyrara.app.data.models.responses.bus.BusSearchRequest
import com.cyrara.app.data.models.responses.bus.CoachDetailResult
import com.cyrara.app.data.models.responses.bus.DroppingPoint
import com.cyrara.app.data.models.responses.bus.Seat
import com.cyrara.app.data.models.responses.flight.CurrencyConversionResult
import com.cyrara.app.data.models.responses.hotel.RateOptionsItem
import com.cyrara.app.data.models.responses.hotel.detail.HotelBookingResult
import com.cyrara.app.data.models.responses.hotel.detail.HotelDetail
import com.cyrara.app.data.models.responses.offer.FAQResponse
import com.cyrara.app.data.models.responses.onboarding.OnboardingSliderItem
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import com.cyrara.app.data.models.responses.payment.ConvenienceChargeItem
import com.cyrara.app.data.models.responses.payment.PICAreaResultList
import com.cyrara.app.data.models.responses.payment.PaymentGatewayListResult
import app.pricing.RateCalculator
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.utils.areDiscountsCompatible
import com.cyrara.app.utils.getConvenienceCharge
import com.cyrara.app.view.hotel.detail.HotelDetailActivity
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiOptionResult
import com.cyrara.app.view.pickers.flight.bank_picker.model.EmiTenure
import fare.FareCalculator
import kotlin.Triple

class PaymentViewModel(private val repository: PaymentRepository) :
    ViewModel() {
    val isLoading = MutableLiveData(false)

    val couponCheckRequest = MutableLiveData<CouponCheckBody?>()
    /**
     * switchMap only runs while this result has an active observer, so a body posted before
     * anything observes is sent once an observer attaches. A null body keeps the last emitted
     * result but stops further updates.
     */
    val couponCheckResult: LiveData<DataState> =
        couponCheckRequest.switchMap { body ->
            body?.let { repository.checkCouponCode(it) }
        }
    var serviceType = ""
    var rateOptions = arrayListOf<RateOptionsItem>()
    var selectedRooms = arrayListOf<SelectedRoomAndRates?>()
    val secondDiscount = MutableLiveData<Discount?>()
    val firstDiscount = MutableLiveData<Discount?>()
    /**
     * Returns the very same MutableLiveData as firstDiscount, so writes through either name change
     * the same state; the other two get() aliases below work the same way.
     */
    val firstDiscountLiveData get() = firstDiscount
    val secondDiscountLiveData get() = secondDiscount
    val binValidationRequest = MutableLiveData<BinBody?>()
    val binValidationResult: LiveData<DataState> = binValidationRequest.switchMap { body ->
        body?.let { repository.validateBin(it) }
    }
    var orderId = ""
    val updateInvoiceRequest = MutableLiveData<UpdateInvoiceBody?>()
    /**
     * orderId is read when the switchMap reacts, not when the body is built, so it must already
     * hold the right order before updateInvoice or updateEmiInvoice posts.
     */
    val updateInvoiceResult: LiveData<DataState> = updateInvoiceRequest.switchMap { b ->
        b?.let { repository.updateInvoice(orderId, it) }
    }
    /**
     * Starts as an empty list, so the null branches in addAppliedDiscount and
     * mergeAppliedDiscounts run only after a null has been posted here.
     */
    val appliedDiscounts = MutableLiveData<ArrayList<Discount>?>(arrayListOf())
    val appliedDiscountList get() = appliedDiscounts
    val discountListRequest = MutableLiveData<DiscountListBody?>()
    val discountListResult: LiveData<DataState> = discountListRequest.switchMap { body ->
        body?.let { repository.getDiscountList(it) }
    }
    val isSubmitting = MutableLiveData(false)
    val submittingLiveData get() = isSubmitting
    val cartDiscounts = MutableLiveData<ArrayList<Discount>?>(arrayListOf())
    val cartDiscountList get() = cartDiscounts
    val cardTransactionRequest = MutableLiveData<TransactionBody?>()

    fun submitCardTransaction(body: TransactionBody) {
        // Records the amount for later reads; toFloatOrNull yields null when the amount's text is
        // not a number, e.g. an amount of 1500 gives 1500.0. The same step appears in every submit
        // method below.
        this.payableAmount = body.amount.toString().toFloatOrNull()
        // Uses setValue, so this must be called on the main thread, unlike the many postValue
        // calls elsewhere.
        cardTransactionRequest.value = body
    }

    val cardTransactionResult: LiveData<DataState> =
        cardTransactionRequest.switchMap { body ->
            body?.let { repository.createTransaction(it) }
        }
    val transactionRequest = MutableLiveData<TransactionBody?>()

    fun submitTransaction(body: TransactionBody) {
        this.payableAmount = body.amount.toString().toFloatOrNull()
        transactionRequest.value = body
    }

    val bkashRequest = MutableLiveData<BkashTransactionBody?>()

    fun submitBkashTransaction(body: BkashTransactionBody) {
        this.payableAmount = body.amount.toString().toFloatOrNull()
        bkashRequest.value = body
    }

    val bankTransferRequest = MutableLiveData<BankTransferTransactionBody?>()

    fun submitBankTransfer(body: BankTransferTransactionBody) {
        this.payableAmount = body.amount.toString().toFloatOrNull()
        bankTransferRequest.value = body
    }

    var currencyCode: String? = null
    var paymentMethodName: String? = null
    val bankTransferResult: LiveData<DataState> =
        bankTransferRequest.switchMap { body ->
            body?.let { repository.createBankTransferTransaction(it) }
        }
    val selectedPaymentName = MutableLiveData<String?>()

    fun setPaymentName(string: String?) {
        // Skips a repeat of the current name. The value lags behind postValue until delivery, so
        // two quick calls with the same name can both pass this check.
        if (string == selectedPaymentName.value) return
        selectedPaymentName.postValue(string)
    }

    /**
     * Feeds the selected payment name to convertCurrency, the same repository call that
     * currencyConversionResult makes with an invoice id.
     */
    val selectedPaymentNameResult: LiveData<DataState> =
        selectedPaymentName.switchMap { string ->
            string?.let { repository.convertCurrency(it) }
        }
    val transactionResult: LiveData<DataState> =
        transactionRequest.switchMap { body ->
            body?.let { repository.createTransaction(it) }
        }
    val bkashResult: LiveData<DataState> =
        bkashRequest.switchMap { body ->
            body?.let { repository.createBkashTransaction(it) }
        }
    val emiRequest = MutableLiveData<EmiTransactionBody?>()

    fun submitEmi(body: EmiTransactionBody) {
        this.payableAmount = body.amount.toString().toFloatOrNull()
        emiRequest.value = body
    }

    val emiResult: LiveData<DataState> =
        emiRequest.switchMap { body ->
            body?.let { repository.createEmiTransaction(it) }
        }
    val selectedSeats = MutableLiveData<ArrayList<Seat>?>(arrayListOf())
    /**
     * Only the submit methods in this class write it, each from the amount of the body it sends.
     */
    var payableAmount: Float? = null
        private set
    val busSearchRequest = MutableLiveData<BusSearchRequest?>()
    val boardingPoint = MutableLiveData<BoardingPoint?>()
    val droppingPoint = MutableLiveData<DroppingPoint?>()
    var coachId = 0
    val coachDetail = MutableLiveData<CoachDetailResult?>()
    var currencyConversion: CurrencyConversionResult? = null
    val insuranceOptions = MutableLiveData<ArrayList<AddOnInsuranceResult>?>(arrayListOf())
    var isProcessing = false
    var hotelDetail: HotelDetail? = null
    var hotelBookingResult: HotelBookingResult? = null
    var hotelSearchBody: HotelSearchBody? = null
    var convenienceCharge: Float? = null
    var selectedPaymentOption: PaymentOption? = null
    /**
     * This getter calls the repository on every read instead of holding one LiveData, so callers
     * should observe a single captured instance; paymentStatus below works the same way.
     */
    val bookingState: LiveData<DataState> get() = repository.getPICArea()
    val convenienceChargeQuery = MutableLiveData<String?>()
    val convenienceChargeResult: LiveData<DataState> = convenienceChargeQuery.switchMap { query ->
        query?.let { repository.getConvenienceChargeList(it) }
    }
    /**
     * Reads orderId at access time, so accessing it before orderId is set queries with an empty
     * id.
     */
    val orderStatus: LiveData<DataState> get() = repository.getHotelPaymentDetails(orderId)
    var pendingRedirect = false
    val selectedEmiOption = MutableLiveData<EmiOptionResult?>()
    val selectedEmiTenure = MutableLiveData<EmiTenure?>()
    val uploadImagePath: MutableLiveData<String?> = MutableLiveData()
    val uploadImageResult: LiveData<DataState> =
        uploadImagePath.switchMap { path ->
            path?.let { repository.uploadImage(it) }
        }
    var emiOptions = arrayListOf<EmiOptionResult?>()
    var emiTenures = arrayListOf<EmiTenure?>()
    val journeyRatingRequest = MutableLiveData<UserJourneyRatingBody?>()
    val journeyRatingResult: LiveData<DataState> = journeyRatingRequest.switchMap { body ->
        body?.let { repository.userJourneyRating(it) }
    }
    /**
     * A fixed rating entry that is kept with the ViewModel.
     */
    val rating = Rating(id = 30, category = "Booking Exp")
    /**
     * Four pay-in-cash steps, ordered by imgPosition 1 to 4, where imgName names the image for
     * each step.
     */
    val onboardingSlides = listOf(
        OnboardingSliderItem(
            imgPosition = 1,
            imgName = "ic_pic_logo_1",
            imgTitle = "Step 1",
            imgTitleDesc = "Provide your \naddress and await \nverification"
        ),
        OnboardingSliderItem(
            imgPosition = 2,
            imgName = "ic_pic_logo_2",
            imgTitle = "Step 2",
            imgTitleDesc = "An agent will \ngo to your location \nwithin 24 hours"
        ),
        OnboardingSliderItem(
            imgPosition = 3,
            imgName = "ic_pic_logo_3",
            imgTitle = "Step 3",
            imgTitleDesc = "Pay cash to \nagent to confirm \nbooking"
        ),
        OnboardingSliderItem(
            imgPosition = 4,
            imgName = "ic_pic_logo_4",
            imgTitle = "Step 4",
            imgTitleDesc = "Instantly \nreceive your flight \nticket"
        )
    )

    /**
     * Builds a new list on each call. It refers to the FAQ properties declared below it, so it
     * must not be called from an initializer placed above them, where they would still be null.
     */
    fun getPaymentFaqs(): ArrayList<FAQResponse> {
        return arrayListOf<FAQResponse>(
            FAQResponse(
                question = "How long does it take to collect the payment?",
                answer = "The payment will be collected by an agent within 24 hours from the call to validate your order."
            ),
            cashDiscountFaq,
            ticketDeliveryFaq,
            outsideDhakaFaq,
            collectionDaysFaq
        )
    }

    val cashDiscountFaq = FAQResponse(
        question = "Can I avail any discounts with cash purchase?",
        answer = "Our offers vary based on the payment methods. A discount will be applied if there is an existing campaign for cash purchase only."
    )
    val ticketDeliveryFaq = FAQResponse(
        question = "How do I get the ticket after completion of payment?",
        answer = "The online ticket and invoice will be sent directly to your email within 15 minutes of payment completion. Our collection agents do not carry any hard copy documents. You will also receive a confirmation SMS immediately after the payment has been completed."
    )
    val outsideDhakaFaq = FAQResponse(
        question = "Is it available for areas outside Dhaka?",
        answer = "Yes. Pay in Cash service can be availed all over Bangladesh. The collection timing may vary depending on the location."
    )
    val collectionDaysFaq = FAQResponse(
        question = "Is cash collection available seven days a week?",
        answer = "Yes. Our collection agents operate everyday except major national holidays, including but not limited to 21st February (International Mother Language Day), 26th March (Independence Day), 14th April (Pahela Baishakh), (Shab e Barat)*, 1st May (May Day), (Eid -Ul -Fitr)*, (Eid- Ul -Adha)*, 15th August (National Mourning Day), (Durga Puja)*, 16th December (Victory Day).\n\n*date is subject to the appearance of the moon."
    )
    val picAreas = MutableLiveData<List<PICAreaResultList>?>()
    val picBookingRequest = MutableLiveData<PICBookingBody?>()
    val picBookingResult: LiveData<DataState> = picBookingRequest.switchMap { body ->
        body?.let { repository.createPICPayment(it) }
    }
    var paymentOption = PaymentOption.PAYMENT_OPTION_CARD
    val selectedBankName = MutableLiveData<String?>()

    val selectedBankNameResult: LiveData<DataState> =
        selectedBankName.switchMap { bank ->
            return@switchMap bank?.let { repository.getEmiOptionList(it, orderId) }
        }
    /**
     * Recomputed on each read from convenienceCharges, using selectedPaymentOption when set and
     * otherwise paymentOption.
     */
    val convenienceFee
        get() = getConvenienceCharge(
            convenienceCharges,
            selectedPaymentOption ?: this.paymentOption
        )
    /**
     * Filled by the caller; convenienceFee stays whatever getConvenienceCharge returns for an
     * empty list until this is populated.
     */
    var convenienceCharges = arrayListOf<ConvenienceChargeItem>()
    val selectedGatewayCode = MutableLiveData<String?>()

    val gatewayCodeResult: LiveData<DataState> =
        selectedGatewayCode.switchMap { gateway ->
            gateway?.let { repository.getPaymentGatewayList(it) }
        }
    val paymentStatus: LiveData<DataState> get() = repository.getPICHoliday()

    val paymentGateways = MutableLiveData<ArrayList<PaymentGatewayListResult?>?>(arrayListOf())

    fun findPicArea(areaTitle: String): PICAreaResultList? {
        // Matches areas ignoring case and returns the first hit. Returns null when the areas have
        // not been loaded yet.
        return picAreas.value?.firstOrNull {
            it.area.equals(areaTitle, true)
        }
    }

    fun setPicAreas(picAreas: List<PICAreaResultList>?) {
        // postValue delivers on the main thread later, so findPicArea called right after this may
        // still see the previous areas.
        this.picAreas.postValue(picAreas)
    }

    fun submitPicBooking(picBookingBody: PICBookingBody) {
        this.picBookingRequest.value = picBookingBody
    }

    fun validateAndConfirmBooking(
        transactionBody: TrxValidationBody,
        bookingConfirmationBody: BookingConfirmationBody
    ): LiveData<Triple<Boolean, String?, BookingConfirmationResult?>> {
        // Passes the repository LiveData straight through. The ViewModel keeps no reference to it,
        // so every call starts a separate observation.
        return repository.validateAndConfirmBooking(transactionBody, bookingConfirmationBody)
    }

    fun clearPicBooking() {
        // Clearing the body detaches picBookingResult, so a later booking is sent fresh while
        // observers keep the last result.
        picBookingRequest.value = null
    }

    // Pay in cash allows no second discount and is stored as card payment
    fun selectPaymentOption(paymentOption: PaymentOption) {
        var opt = paymentOption
        if (paymentOption == PaymentOption.PAYMENT_OPTION_PAY_IN_CASH) {
            // Posted, so the clear lands after this call returns; firstDiscount is left as it is.
            this.secondDiscount.postValue(null)
            opt = PaymentOption.PAYMENT_OPTION_CARD
        }
        this.paymentOption = opt
    }

    fun setSelectedSeats(selectedSeats: ArrayList<Seat>?) {
        this.selectedSeats.postValue(selectedSeats)
    }

    /**
     * Joins seat numbers with commas and drops the trailing one, e.g. seats A1 and A2 give "For 2
     * Seats (A1,A2)" and a single seat gives "For 1 Seat (A1)". selectedSeats must hold a non-null
     * list.
     */
    fun getSelectedSeatsText(): String {
        var seats = ""

        selectedSeats.value!!.forEach {
            seats = "$seats${it.seatNo},"
        }

        return if (selectedSeats.value?.size!! > 1) {
            "For ${selectedSeats.value!!.size} Seats (${seats.substring(0, seats.length - 1)})"
        } else {
            "For ${selectedSeats.value!!.size} Seat (${seats.substring(0, seats.length - 1)})"
        }
    }

    fun addCartDiscount(discount: Discount) {
        // Copies the current list before calling ViewUtils.addDiscount, so the posted list is a
        // new object and observers see a change.
        cartDiscounts.value?.let { list ->
            val arrP: ArrayList<Discount> = arrayListOf()
            arrP.addAll(list)
            ViewUtils.addDiscount(discount, arrP)
            cartDiscounts.postValue(arrP)
        } ?: run {
            // Reached when the list is null; the inner check then finds null again, so a one-item
            // list holding the discount is posted.
            val arr = arrayListOf(discount)
            cartDiscounts.value?.let {
                if (!it.containsAll(arr)) {
                    ViewUtils.mergeDiscounts(it, arr)
                    cartDiscounts.postValue(it)
                }
            } ?: cartDiscounts.postValue(arr)
        }
    }

    fun addAppliedDiscount(discount: Discount) {
        // Adds the discount to a copy, then hands that copy to mergeAppliedDiscounts, which
        // compares it against the current list.
        appliedDiscounts.value?.let { list ->
            val arrP: ArrayList<Discount> = arrayListOf()
            arrP.addAll(list)
            ViewUtils.addDiscount(discount, arrP)
            mergeAppliedDiscounts(arrP)
        } ?: run {
            val arr = arrayListOf(discount)
            mergeAppliedDiscounts(arr)
        }
    }

    /**
     * When every new discount is already in the list, nothing is posted. Otherwise the current
     * list is passed to ViewUtils.mergeDiscounts and that same list object is reposted.
     */
    fun mergeAppliedDiscounts(newDiscounts: ArrayList<Discount>) {
        appliedDiscounts.value?.let { existingList ->
            if (!existingList.containsAll(newDiscounts)) {
                ViewUtils.mergeDiscounts(existingList, newDiscounts)
                appliedDiscounts.postValue(existingList)
            }
        } ?: appliedDiscounts.postValue(newDiscounts)
    }

    fun updateInvoice(
        paymentMethod: String? = "",
        gateWay: String = "",
        amount: Int,
        onwardAmount: Int? = null,
        returnAmount: Int? = null,
    ) {
        val existing = updateInvoiceRequest.value
        // Drops a call that matches the last body on payment method, amount, both discount ids and
        // gateway. Onward and return amounts play no part in this check, so a call that differs
        // only in those is dropped.
        if (existing != null && existing.paymentMethod == paymentMethod && existing.payableAmount == amount && existing.aggregatedDiscount == firstDiscount.value?.id && existing.discount == secondDiscount.value?.id && existing.gateway == gateWay) return
        val body = UpdateInvoiceBody(
            paymentMethod = paymentMethod,
            gateway = gateWay,
            payableAmount = amount,
            aggregatedDiscount = firstDiscount.value?.id,
            discount = secondDiscount.value?.id,
            onwardAmount = onwardAmount,
            returnAmount = returnAmount,
        )
        // The discount ids are taken from the two slots at call time, so discounts should be
        // applied before the invoice is updated.
        updateInvoiceRequest.postValue(body)
    }

    fun getReferenceId(): String? {
        // Hotel returns the booking id, which is null until a booking result is set; "bus" must
        // match exactly and returns orderId; any other type gives an empty string.
        return when (serviceType) {
            HotelDetailActivity.className -> hotelBookingResult?.bookingId

            "bus" -> orderId
            else -> ""
        }
    }

    fun resolveCurrency(): String? {

        // Unlike getReferenceId, this matches "bus" ignoring case, and it falls back to
        // PrefManager.currency when the coach or hotel detail has no currency.
        return if (serviceType.equals("bus", true)) {
            coachDetail.value?.currency ?: PrefManager.currency
        } else {
            hotelDetail?.availability?.currency ?: PrefManager.currency
        }
    }

    fun requestBinValidation(bin: Int) {
        val body = BinBody(bin)
        binValidationRequest.postValue(body)
    }

    // Keeps the second discount only when the new one can be combined with it
    fun applyFirstDiscount(discountItem: Discount) {
        // Reapplying the current first discount changes nothing and posts nothing.
        if (this.firstDiscount.value == discountItem) return
        secondDiscount.value?.let {
            // The new discount must be aggregate and compatible with the second one. aggregate is
            // read with !!, so it must be non-null whenever a second discount is set. For example,
            // with second B set, applying an aggregate A compatible with B keeps both, while a
            // non-aggregate A clears B.
            if (discountItem.aggregate!! && areDiscountsCompatible(
                    it,
                    discountItem
                )
            ) {
                // setValue here, so this must run on the main thread.
                firstDiscount.value = discountItem
            } else {
                secondDiscount.value = null
                firstDiscount.value = discountItem
            }
        } ?: run {
            firstDiscount.value = discountItem
        }
    }

    // Keeps the first discount only when it can be combined with the new one
    fun applySecondDiscount(discountItem: Discount) {
        // Reapplying the current second discount changes nothing.
        if (this.secondDiscount.value == discountItem) return

        this.firstDiscount.value?.let {
            // Here the aggregate flag of the existing first discount decides, and the pair is
            // passed in the same order as in applyFirstDiscount: second, then first.
            if (it.aggregate!! && areDiscountsCompatible(
                    discountItem,
                    it
                )
            ) {
                this.secondDiscount.value = discountItem
            } else {
                // The first slot is cleared before the second is set, so an observer never sees
                // both set while they are incompatible.
                this.firstDiscount.value = null
                this.secondDiscount.value = discountItem
            }
        } ?: run {
            this.secondDiscount.value = discountItem
        }
    }

    fun checkCoupon(coupon: String) {
        when (serviceType) {
            HotelDetailActivity.className -> {
                // When hotelDetail is null, searchId and hotelId are sent as the text "null",
                // because calling toString on a null value yields "null".
                val body = CouponCheckBody(
                    platformType = "ANDROID",
                    productPrice = RateCalculator.calculateTotalFare(rateOptions).toString(),
                    promoCode = coupon,
                    searchId = hotelDetail?.searchId.toString(),
                    hotelId = hotelDetail?.hotelId.toString(),
                    type = "HOTEL",
                )
                couponCheckRequest.postValue(body)
            }

            else -> {
                // Every service type other than the hotel one takes this bus branch, pricing the
                // selected seats with no second argument and sending coachId as the cart.
                val body = CouponCheckBody(
                    busCart = coachId,
                    platformType = "ANDROID",
                    productPrice = FareCalculator.calculateSeatsFare(
                        selectedSeats.value,
                        null
                    ).toString(),
                    promoCode = coupon,
                    type = "BUS",
                )

                couponCheckRequest.postValue(body)
            }
        }
    }

    /**
     * Builds the same product price and ids as checkCoupon for each branch, so both requests quote
     * the same fare.
     */
    fun fetchDiscountList() {
        when (serviceType) {
            HotelDetailActivity.className -> {
                val body = DiscountListBody(
                    hotelId = hotelDetail?.hotelId.toString(),
                    platformType = "ANDROID",
                    searchId = hotelDetail?.searchId.toString(),
                    type = "HOTEL",
                    productPrice = RateCalculator.calculateTotalFare(rateOptions)
                        .toString()
                )
                discountListRequest.postValue(body)
            }

            else -> {
                val body = DiscountListBody(
                    busCart = coachId,
                    platformType = "ANDROID",
                    type = "BUS",
                    productPrice = FareCalculator.calculateSeatsFare(
                        selectedSeats.value,
                        null
                    ).toString()
                )
                discountListRequest.postValue(body)
            }
        }
    }

    fun clearCardTransaction() {
        // Detaches cardTransactionResult from its last request, so the next submitCardTransaction
        // starts a new transaction call.
        cardTransactionRequest.value = null
    }

    /** The invoice id whose amounts the international card screen asks for in its own currency. */
    val currencyConversionQuery = MutableLiveData<String?>()
    /**
     * Shares convertCurrency with selectedPaymentNameResult but is keyed by invoice id, and only a
     * non-null id triggers a call.
     */
    val currencyConversionResult: LiveData<DataState> = currencyConversionQuery.switchMap { invoiceId ->
        invoiceId?.let { repository.convertCurrency(it) }
    }

    /** The invoice update for an EMI payment: the payable, the EMI interest on it and the chosen tenure. */
    fun updateEmiInvoice(gateWay: String, amount: Int, emiAmount: Int, emiOption: Int?) {
        // Unlike updateInvoice, this has no repeat check, so every call posts a new body. It
        // carries no onward or return amounts, and the payment method is fixed to EMI.
        val body = UpdateInvoiceBody(
            paymentMethod = "EMI",
            gateway = gateWay,
            payableAmount = amount,
            aggregatedDiscount = firstDiscount.value?.id,
            discount = secondDiscount.value?.id,
            emiAmount = emiAmount,
            emiOption = emiOption,
        )
        updateInvoiceRequest.postValue(body)
    }

    /** The signed URL of the uploaded bank-transfer slip, shown as its preview; currencyCode holds its key. */
    var proofImageUrl: String? = null
}
