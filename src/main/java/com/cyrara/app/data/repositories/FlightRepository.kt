/*
 * Wraps flight, payment, coupon, add-on and pay-in-cash server calls from APIServices so screens
 * can observe them as LiveData of DataState, and passes cached search results and filter
 * parameters to the flightSearchResultDao. Nearly every request method stores a fresh Job in the
 * shared job field and returns a LiveData. That LiveData's onActive launches the call on the IO
 * dispatcher as a child of the job, posts an in-progress state, then one data or error state, then
 * completes the job. Because each call overwrites job, cancelJob reaches only the latest request.
 * Booking confirmation chains the suspend validateTransaction and confirmBooking, and
 * confirmBooking retries server code 477 through the shared counter.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.data.models.bodies.addon.TripAddSearchBody
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.CrossSellBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.flight.FlightBookingBody
import com.cyrara.app.data.models.bodies.flight.FlightFilterBody
import com.cyrara.app.data.models.bodies.flight.FlightPriceCheckBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.data.models.bodies.flight.SearchParams
import com.cyrara.app.data.models.bodies.payment.BankTransferTransactionBody
import com.cyrara.app.data.models.bodies.payment.BinBody
import com.cyrara.app.data.models.bodies.payment.BkashTransactionBody
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.EmiTransactionBody
import com.cyrara.app.data.models.bodies.payment.PICBookingBody
import com.cyrara.app.data.models.bodies.payment.TransactionBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.bodies.payment.UpdateInvoiceBody
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import com.cyrara.app.data.models.responses.payment.PICHolidayResult
import com.google.gson.Gson
import com.cyrara.app.data.models.roomdb.FlightSearchResultsDB
import com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity
import com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


/**
 * Holds no request state besides job and counter; each returned LiveData keeps its own request
 * arguments in its closure, so two LiveData objects from the same method never share arguments.
 */
class FlightRepository(
    val apiServices: APIServices,
    private val networkState: NetworkChecker,
    val errorHandler: DialogHelper,
    private val flightSearchResultsDB: FlightSearchResultsDB
) {

    /**
     * The only handle cancelJob has. Each request method replaces it at call time, and most
     * onActive overrides read it again when the first observer arrives. So a LiveData created
     * earlier, but observed after another request call, is launched under the newer job. If
     * outside code sets this public field to null, those onActive bodies launch nothing.
     */
    var job: CompletableJob? = null

    /**
     * Saves one filter-parameter row through the DAO; how a row with an existing key is treated is
     * set by the DAO, not here.
     */
    suspend fun insertSearchFilterParams(searchFilterParamsEntity: FlightSearchFilterParamsEntity) =
        flightSearchResultsDB.flightSearchResultDao.insertFilterParams(searchFilterParamsEntity)

    /**
     * Hands the whole list to the DAO in a single call; an empty list is passed on unchanged.
     */
    suspend fun insertFlightResults(list: List<FlightResultsItemEntity>) =
        flightSearchResultsDB.flightSearchResultDao.insertFlightResults(list)

    /**
     * Suspend counterpart of clearFlightResults; both end in the same DAO delete, so pick by
     * whether the caller is already in a coroutine.
     */
    suspend fun removeFlightResults() =
        flightSearchResultsDB.flightSearchResultDao.deleteFlightResults()

    /**
     * Suspend counterpart of clearFilterParams, ending in the same DAO delete.
     */
    suspend fun removeFilterParams() =
        flightSearchResultsDB.flightSearchResultDao.deleteFilterParams()

    /**
     * Same delete as removeFlightResults but without suspend, so it runs on whatever thread the
     * caller is on.
     */
    fun clearFlightResults() =
        flightSearchResultsDB.flightSearchResultDao.deleteFlightResults()

    /**
     * Same delete as removeFilterParams, callable outside a coroutine on the caller's thread.
     */
    fun clearFilterParams() =
        flightSearchResultsDB.flightSearchResultDao.deleteFilterParams()

    fun cancelJob() {
        // Only the job last stored by a request method or getAppServices is cancelled; earlier
        // requests keep running. Cancelling a job that has already completed does nothing, and a
        // null job is skipped.
        job?.cancel()
    }

    /**
     * Counts retries for error code 477 in confirmBooking. It belongs to the repository instance
     * and goes back to 0 when a confirmation that retried ends, so each confirmation gets its own retries.
     */
    private var counter = 0
    /**
     * Number of retries after the first confirmBooking call, so a booking that keeps getting 477
     * makes four calls in total.
     */
    private val maxCounter = 3
    /**
     * Wait in milliseconds before each 477 retry; three retries add about nine seconds of waiting
     * before the caller gets a result.
     */
    private val delay: Long = 3000

    fun getNationalityList(): LiveData<DataState> {
        // Unlike the other request methods, the job is also kept in a local, so onActive always
        // launches under the job made for this LiveData, even if another request has replaced the
        // shared field since.
        val requestJob = Job()
        job = requestJob
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                requestJob.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        // postValue hands the value to the main thread later; if the response is
                        // posted before that happens, LiveData keeps only the newer value, so
                        // observers can miss the in-progress state on a fast reply.
                        postValue(DataState(isInProgress = true))
                        // runCatching also catches CancellationException. So cancelJob() during
                        // the call posts an error state carrying the cancellation message
                        // rather than ending silently.
                        runCatching {
                            apiServices.getNationalities(PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Only nationalityList is sent on; the !! cannot fail here because
                                // the condition just checked that the body is non-null.
                                postValue(DataState(data = SingleUseValue(response.body()!!.nationalityList)))
                            } else {
                                // Covers both non-2xx replies and 2xx replies with no body; the
                                // message text comes from ErrorParser.parseError, given the
                                // DialogHelper.
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        // Completing marks this request as finished, so the job has no active
                        // children left; a cancelJob after this point has nothing to stop.
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Sends the filter body and delivers the whole response body as data. The auth header is read
     * from PrefManager when the coroutine runs, not when this method is called, which holds for
     * every request below too.
     */
    fun filterFlight(flightFilterBody: FlightFilterBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.filterFlights(flightFilterBody, PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    // -- reward flow coupon
    // -- rewardCouponSendOtp
    fun rewardCouponSendOtp(rewardCouponSendOtpBody: RewardCouponSendOtpBody): LiveData<DataState> {
        // Sends the OTP request with header first and body second; the whole response body is the
        // data, not one field of it.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.sendRewardCouponOtp(PrefManager.getAuthHeader(), rewardCouponSendOtpBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    // -- rewardCouponVerifyOtp
    fun rewardCouponVerifyOtp(rewardCouponVerifyOtpBody: RewardCouponVerifyOtpBody): LiveData<DataState> {
        // Verifies the reward coupon OTP; same flow and error handling as rewardCouponSendOtp,
        // with the whole body as data.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.verifyRewardCoupon(PrefManager.getAuthHeader(), rewardCouponVerifyOtpBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    // -- searchAsyncFlight
    fun searchAsyncFlight(searchParams: SearchParams): LiveData<DataState> {
        // Starts a flight search through searchFlightsV2 and delivers the whole body;
        // searchAsyncFlightById later reads results by a search id with the same handling.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.searchFlightsV2(searchParams, PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    // -- rewardCouponVerifyPK
    fun rewardCouponVerifyPK(rewardCouponSendOtpBody: RewardCouponSendOtpBody): LiveData<DataState> {
        // Takes the same body type as rewardCouponSendOtp but calls confirmRewardCouponOtp, so the
        // two differ only in endpoint.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.confirmRewardCouponOtp(PrefManager.getAuthHeader(), rewardCouponSendOtpBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Data is the body's result field, which may itself be null even though the body was present,
     * so observers can get a success state carrying null.
     */
    fun checkFlightPrice(flightPriceCheckBody: FlightPriceCheckBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.checkFlightPrice(flightPriceCheckBody, PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()!!.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun convertCurrency(invoiceId: String): LiveData<DataState> {
        // Stores a new job, then builds ConvertCurrencyLiveData with this repository and the
        // invoice id; that class decides how and when the request runs.
        job = Job()
        return ConvertCurrencyLiveData(this, invoiceId)
    }

    fun bookTheFlight(flightBookingBody: FlightBookingBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // The booking body is turned into a request body by toRequestBody()
                            // before sending, unlike the other methods that pass their body
                            // objects straight to APIServices.
                            apiServices.bookFlight(PrefManager.getAuthHeader(), flightBookingBody.toRequestBody())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Only flightBookingResult reaches the observer; the rest of the
                                // body is dropped.
                                postValue(DataState(data = SingleUseValue(response.body()!!.flightBookingResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getSavedPaxList(): LiveData<DataState> {
        // Fetches the signed-in user's saved travellers and delivers the savedTravelers list from
        // the body.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getSavedTravelers(PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()!!.savedTravelers)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getEmiOptionList(bankName: String, invoiceId: String): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // bankName and invoiceId are passed as separate arguments ahead of the
                            // header; the whole body is the data.
                            apiServices.getEmiOptions(bankName, invoiceId, PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getFlightPaymentDetails(invoiceId: String): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getFlightPaymentDetails(PrefManager.getAuthHeader(), invoiceId)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body()?.status == true) {
                                postValue(DataState(data = SingleUseValue(response.body()?.flightPaymentDetailsData)))
                            } else {
                                // Prefers the error message carried in the body, which is present
                                // when a 2xx reply had status false; with no body or no message it
                                // falls back to ErrorParser.
                                postValue(DataState(error = SingleUseValue(response.body()?.error?.message ?: ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getPaymentGatewayList(productType: String?): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // The product group is fixed to FLIGHT while productType may be null;
                            // no auth header is sent on this call.
                            apiServices.getDefaultPaymentGateway("FLIGHT", productType)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()?.paymentGatewayList)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun checkCouponCode(couponCheckBody: CouponCheckBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.checkCouponCode(PrefManager.getAuthHeader(), couponCheckBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Data is only the discount field; a body without a discount posts
                                // a success state holding null.
                                postValue(DataState(data = SingleUseValue(response.body()?.discount)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun createEmiTransaction(transactionBody: EmiTransactionBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.createEmiTransaction(PrefManager.getAuthHeader(), transactionBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers transactionResult from the EMI transaction reply.
                                postValue(DataState(data = SingleUseValue(response.body()?.transactionResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getCrossSellData(crossSellBody: CrossSellBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getCrossSellLink(crossSellBody, PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Data is hotelSearchResult taken from the cross-sell reply for
                                // the given body.
                                postValue(DataState(data = SingleUseValue(response.body()?.hotelSearchResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getDiscountList(discountListBody: DiscountListBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getDiscountList(PrefManager.getAuthHeader(), discountListBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers the discountList field of the reply.
                                postValue(DataState(data = SingleUseValue(response.body()?.discountList)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getAddOnInsurancePrice(addOnInsuranceBody: AddOnInsuranceBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // destinationType, paxCount and productType are unwrapped with !!;
                            // because this runs inside runCatching, a missing one becomes a
                            // NullPointerException posted as an error state rather than a crash.
                            apiServices.getInsurancePrice(PrefManager.getAuthHeader(), addOnInsuranceBody.destinationType!!, addOnInsuranceBody.paxCount!!, addOnInsuranceBody.productType!!)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()!!.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getConvenienceChargeList(invoiceId: String): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // Surcharges are looked up by invoice id and delivered as
                            // convenienceChargeList.
                            apiServices.getPaymentSurcharge(PrefManager.getAuthHeader(), invoiceId)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()?.convenienceChargeList)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getConvenienceChargeBeforePayment(productType: String): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // Same fixed FLIGHT group as getPaymentGatewayList, but this call
                            // carries the auth header and delivers the whole body.
                            apiServices.getDefaultConvenienceCharge(PrefManager.getAuthHeader(), "FLIGHT", productType)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun userJourneyRating(userJourneyRatingBody: UserJourneyRatingBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.submitRating(PrefManager.getAuthHeader(), userJourneyRatingBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Submits the rating and delivers the body's result field.
                                postValue(DataState(data = SingleUseValue(response.body()?.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun validateBin(binBody: BinBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.validateBin(PrefManager.getAuthHeader(), binBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers binValidationResult for the card BIN in the body.
                                postValue(DataState(data = SingleUseValue(response.body()?.binValidationResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun createTransaction(transactionBody: TransactionBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.createTransaction(PrefManager.getAuthHeader(), transactionBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers transactionResult from the general transaction reply.
                                postValue(DataState(data = SingleUseValue(response.body()?.transactionResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun updateInvoice(invoiceId: String, invoiceBody: UpdateInvoiceBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // The invoice id is sent apart from the update body; the body's result
                            // field is the data.
                            apiServices.updateInvoice(PrefManager.getAuthHeader(), invoiceId, invoiceBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()?.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun createBkashTransaction(transactionBody: BkashTransactionBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.createBkashTransaction(PrefManager.getAuthHeader(), transactionBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers transactionResult for a bKash transaction.
                                postValue(DataState(data = SingleUseValue(response.body()?.transactionResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun createBankTransferTransaction(transactionBody: BankTransferTransactionBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.createBanktransferTransaction(PrefManager.getAuthHeader(), transactionBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers transactionResult for a bank transfer transaction.
                                postValue(DataState(data = SingleUseValue(response.body()?.transactionResult)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun validateTransaction(
        trxValidationBody: TrxValidationBody,
        bookingConfirmationBody: BookingConfirmationBody
    ): LiveData<Triple<Boolean, String, BookingConfirmationResult?>> {
        // Shares its name with the suspend validateTransaction below but takes both bodies; it
        // only stores a new job and hands the bodies and this repository to
        // ConfirmBookingLiveData, whose values are a Boolean, a String and an optional
        // BookingConfirmationResult.
        job = Job()
        return ConfirmBookingLiveData(this, trxValidationBody, bookingConfirmationBody)
    }

    // Validates the transaction first and confirms the booking only when validation passed
    fun validateConfirmBooking(
        trxValidationBody: TrxValidationBody?,
        bookingConfirmationBody: BookingConfirmationBody?
    ): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        // Both calls run one after the other in the same coroutine; confirmBooking
                        // is reached only when the first value of the pair is true.
                        val validation = validateTransaction(trxValidationBody)
                        if (validation.first) {
                            // May take several seconds when the server answers 477, since
                            // confirmBooking waits between retries; cancelling the job during such
                            // a wait throws out of delay, so no final state is posted.
                            val confirmation = confirmBooking(bookingConfirmationBody)
                            if (confirmation.first) {
                                // The third value may be null even on success, if the body had no
                                // bookingConfirmationResult.
                                postValue(DataState(data = SingleUseValue(confirmation.third)))
                            } else {
                                // The second value is empty only on success, so here it is the
                                // body's error message, the text 477 after retries ran out, or the
                                // fallback text.
                                postValue(DataState(error = SingleUseValue(confirmation.second)))
                            }
                        } else {
                            // validation.second is null only when validation passed, so the
                            // fallback here only satisfies the nullable type.
                            postValue(DataState(error = SingleUseValue(validation.second ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * Returns (true, null) only when the reply is 2xx, has a body and the body's status is true;
     * any other outcome is (false, message). Each return inside the onSuccess lambda leaves the
     * whole function, because onSuccess is inline.
     */
    suspend fun validateTransaction(trxValidationBody: TrxValidationBody?): Pair<Boolean, String?> {
        // Exceptions from the call, cancellation included, are caught here and turned into the
        // failure pair further down.
        val result = runCatching {
            apiServices.validateTransaction(PrefManager.getAuthHeader(), trxValidationBody)
        }

        result.onSuccess { response ->
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()
                // The null check repeats the one in the if so body is smart-cast to non-null
                // before its status is read.
                return when {
                    body != null &&
                            body.status -> {
                        Pair(true, null)
                    }
                    else -> {
                        // Reached for a 2xx reply whose status is false; the body's own error
                        // message wins over ErrorParser.
                        Pair(
                            false,
                            response.body()?.error?.message
                                ?: ErrorParser.parseError(response, errorHandler)
                        )
                    }
                }
            } else {
                // On a non-2xx reply a body may still be absent, in which case ErrorParser gives
                // the message.
                val trxValidationResponse = response.body()
                return Pair(
                    false,
                    trxValidationResponse?.error?.message
                        ?: ErrorParser.parseError(response, errorHandler)
                )
            }
        }

        // Only reached when the call threw, because every success branch above has already
        // returned.
        result.exceptionOrNull()?.let { cause ->
            return Pair(false, cause.localizedMessage ?: "Something went wrong")
        }
        return Pair(false, "Something went wrong")
    }

    // Retries after a delay while the server answers with error code 477, up to maxCounter times
    suspend fun confirmBooking(bookingConfirmationBody: BookingConfirmationBody?): Triple<Boolean, String, BookingConfirmationResult?> {
        // A thrown exception is returned straight away as (false, its message, null) and is not
        // retried; only a reply whose body carries code 477 leads to a retry.
        val result = runCatching {
            apiServices.confirmBooking(PrefManager.getAuthHeader(), bookingConfirmationBody)
        }

        result.exceptionOrNull()?.let { cause ->
            return Triple(false, cause.localizedMessage ?: "Something went wrong", null)
        }

        // Inline lambda, so each return below leaves confirmBooking with that Triple.
        result.onSuccess { response ->
            if (response.isSuccessful && response.body() != null) {
                // Success needs status true; a 2xx with status false falls through to the 477
                // checks and then to the generic error.
                if (response.body()?.status == true) {
                    return Triple(true, "", response.body()?.bookingConfirmationResult)
                }
            }

            if (response.body() != null) {
                val body = response.body()
                // A nullable String compared with ignoreCase false: a missing code never equals
                // 477, so codeless and other errors skip the retry.
                if (body?.error?.code.equals("477", false)) {
                    // Trace: the first 477 raises counter to 1, waits and calls again; 477 answers
                    // at counters 1 and 2 recurse again, reaching 3; the fourth 477 finds counter
                    // equal to maxCounter and skips this block.
                    if (counter < maxCounter) {
                        counter++
                        try {
                            delay(delay)
                            // The nested call's result is returned as is, whether it succeeded,
                            // failed with another error or ran out of retries.
                            return confirmBooking(bookingConfirmationBody)
                        } finally {
                            // Runs as each nested call unwinds, also when delay is cancelled, so
                            // counter is back at 0 for the next confirmation; inner frames reset
                            // it first and outer frames reset it again.
                            counter = 0
                        }
                    }
                }
            }

            if (response.body() != null) {
                val body = response.body()
                if (body?.error?.code.equals("477", false)) {
                    // Only the innermost call, which saw counter at 3, returns the literal text
                    // 477 as its message instead of the body's error text.
                    if (counter == maxCounter) {
                        return Triple(
                            false,
                            "477",
                            null
                        )
                    }
                }
            }

            // Covers 2xx replies with status false and non-477 errors; when body() is null the
            // fallback text is used, since ErrorParser is not called on this path.
            val bookingConfirmationResponse = response.body()
            return Triple(
                false,
                bookingConfirmationResponse?.error?.message
                    ?: "Something went wrong",
                null
            )
        }

        return Triple(false, "Something went wrong", null)
    }

    // -- booking requests
    fun createPICPayment(picBookingBody: PICBookingBody): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // Sends the pay-in-cash booking and delivers the whole reply body.
                            apiServices.payInCash(PrefManager.getAuthHeader(), picBookingBody)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getPICArea(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getPayInCashAreas(PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // Delivers the result field listing pay-in-cash areas.
                                postValue(DataState(data = SingleUseValue(response.body()?.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun getPICHoliday(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            apiServices.getPayInCashHolidays(PrefManager.getAuthHeader())
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                // result is taken as an untyped Map, turned into a Gson tree and
                                // read back as PICHolidayResult; if result is null or not a Map,
                                // an empty PICHolidayResult() is sent instead of an error.
                                postValue(DataState(data = SingleUseValue((response.body()?.result as? Map<*, *>)?.let { Gson().fromJson(Gson().toJsonTree(it), PICHolidayResult::class.java) } ?: PICHolidayResult())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    fun searchAsyncFlightById(searchId: String): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // Reads the results of an earlier search by its id and delivers the
                            // whole body, matching searchAsyncFlight.
                            apiServices.getFlightSearchResults(PrefManager.getAuthHeader(), searchId)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    /**
     * This starts at once rather than when observed; loadAppServices saves the service flags and
     * completes the job. It also replaces job, so cancelJob() now targets this call instead of the
     * previous request.
     */
    fun getAppServices() {
        // Passes this repository and the new job to loadAppServices and returns nothing, so
        // callers cannot observe progress or errors from this method.
        Job().let { theJob ->
            job = theJob
            CoroutineScope(IO + theJob).launch {
                loadAppServices(this@FlightRepository, theJob)
            }
        }
    }

    fun getLoyaltyTireSetting(): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // PrefManager.currency is read when the coroutine runs, so a currency
                            // change before the first observer arrives is used; no auth header is
                            // sent.
                            apiServices.getLoyaltyTireSetting(PrefManager.currency)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()!!.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    // Add-ons
    // -- add on lost luggage protection
    fun getAddOnLostBaggageProtectionPrice(lostBaggageQuery: HashMap<*, *>): LiveData<DataState> {
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // The cast to Map<String, String> is unchecked because generics are
                            // erased at runtime, so keys or values that are not strings are not
                            // rejected at this point.
                            apiServices.getBaggageProtectionServices(PrefManager.getAuthHeader(), lostBaggageQuery as Map<String, String>)
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body()!!.result)))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }
    // Runs on a new job, as the other requests do (the last one's job has completed, and a launch on it never runs)
    fun uploadPassportImage(passportInBase64: String?): LiveData<DataState> {
        job = Job()
        // The file at the path is sent as a multipart upload, as the slip uploads send theirs.
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.let { theJob ->
                    CoroutineScope(IO + theJob).launch {
                        postValue(DataState(isInProgress = true))
                        runCatching {
                            // The argument is used as a file path; null makes !! throw, and a
                            // missing or unreadable file makes readBytes throw before the request
                            // is sent, all inside runCatching, so each ends as an error state.
                            val file = File(passportInBase64!!)
                            // The file goes out twice: streamed as the image form part named after
                            // the file, and read fully into memory for the last argument, so the
                            // whole image is held in memory for the call.
                            apiServices.uploadTravelerImage(
                                MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull())),
                                PrefManager.getAuthHeader(),
                                file.readBytes().toRequestBody(MultipartBody.FORM)
                            )
                        }.onSuccess { response ->
                            if (response.isSuccessful && response.body() != null) {
                                postValue(DataState(data = SingleUseValue(response.body())))
                            } else {
                                postValue(DataState(error = SingleUseValue(ErrorParser.parseError(response, errorHandler))))
                            }
                        }.onFailure { cause ->
                            postValue(DataState(error = SingleUseValue(cause.localizedMessage ?: "Something went wrong")))
                        }
                        theJob.complete()
                    }
                }
            }
        }
    }

    private inner class RewardCouponSendOtpLiveData : LiveData<DataState>() {
        fun publishState(state: DataState): Unit {
            value = state
        }

    }

    private suspend fun publishError(liveData: RewardCouponSendOtpLiveData, e: Throwable): Unit {
        return withContext(Dispatchers.Main) {
            liveData.publishState(errorHandler.toDataState(e))
        }
    }

    private suspend fun publishLoading(liveData: RewardCouponSendOtpLiveData): Unit {
        return withContext(Dispatchers.Main) {
            liveData.publishState(DataState(true))
        }
    }

    // Searches trip add-ons once the returned LiveData becomes active.
    fun getTripAddSearchAddons(tripAddSearchBody: TripAddSearchBody): LiveData<DataState> =
        object : LiveData<DataState>() {
            // Made at call time, like the other requests' jobs, so cancelJob() reaches it.
            private val requestJob = Job().also { this@FlightRepository.job = it }

            // onActive runs each time the active observer count goes from zero to one. After
            // complete(), a new launch is cancelled at once, so the search is not repeated.
            override fun onActive() {
                super.onActive()
                requestJob.also { job ->
                    CoroutineScope(job).launch {
                        runCatching {
                            // The in-progress value is set synchronously on the main thread before
                            // the request, so unlike postValue it cannot be merged away by a quick
                            // result.
                            withContext(Dispatchers.Main) { emitState(DataState(true)) }
                            // Uses the authHeader property of PrefManager rather than
                            // getAuthHeader() as the other requests do.
                            apiServices.searchTripAddAddons(PrefManager.authHeader, tripAddSearchBody)
                        }.onSuccess { response ->
                            val result = response.body()
                            // Success needs a 2xx reply, a body and status true; anything else
                            // goes to the error branch.
                            if (response.isSuccessful && result != null && result.status == true) {
                                withContext(Dispatchers.Main) {
                                    // The body's result is cast to TripAddSearchItem before it
                                    // reaches the observer.
                                    emitState(DataState(false, data = SingleUseValue(response.body()!!.result as TripAddSearchItem)))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // Body error message first, ErrorParser second, in the same
                                    // order as getFlightPaymentDetails.
                                    val message = response.body()?.error?.message ?: ErrorParser.parseError(
                                        response,
                                        errorHandler
                                    )
                                    emitState(DataState(error = SingleUseValue(message)))
                                }
                            }
                        }.onFailure { throwable ->
                            withContext(Dispatchers.Main) { emitState(DataState(error = SingleUseValue(throwable.localizedMessage ?: "Something went wrong"))) }
                        }
                        // Completes the job made for this LiveData, which is the same one
                        // cancelJob targets if no later request has replaced it.
                        job.complete()
                    }
                }
            }

            private fun emitState(state: DataState): Unit {
                // Uses setValue, so it must run on the main thread; every call above is wrapped in
                // withContext(Dispatchers.Main).
                value = state
            }
        }
}
