/*
 * Provides payment data access. Most methods replace the shared job with a fresh Job and return a
 * LiveData built around this repository and the call's arguments, and apiServices and errorHandler
 * are also reachable through it. confirmBooking and validateTransaction are suspend functions that
 * call the API directly with the auth header from PrefManager. They turn exceptions, failed
 * responses and a false status into a result tuple. confirmBooking also retries on error code 477
 * after a fixed delay, using a per-instance counter.
 */
package com.cyrara.app.view.payment_hotel

import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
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
import com.cyrara.app.utils.DialogHelper
import errors.ErrorParser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PaymentRepository constructor(
    val apiServices: APIServices,
    val errorHandler: DialogHelper
) {
    /**
     * Every factory method except uploadImage overwrites this, so it holds only the latest Job.
     * uploadImage leaves it as the previous call set it, or null on a fresh instance.
     */
    var job: CompletableJob? = null
    /**
     * Counts 477 retries in confirmBooking. It is kept per instance, and is reset to zero once a
     * retried call has finished.
     */
    private var retryCount = 0
    /**
     * With 3 retries and 3000 ms between them, a booking that keeps answering 477 makes four calls
     * and waits about 9 seconds before returning "477".
     */
    private val maxRetries = 3
    private val retryDelayMillis = 3000L

    fun checkCouponCode(couponCheckBody: CouponCheckBody): CouponCheckLiveData {
        job = Job()
        return CouponCheckLiveData(this, couponCheckBody)
    }

    suspend fun confirmBooking(body: BookingConfirmationBody?): Triple<Boolean, String, BookingConfirmationResult?> {

        // Any Throwable from the call becomes a failed Triple carrying its message, and a fixed
        // text is used when that message is null.
        val result = kotlin.runCatching {
            apiServices.confirmBooking(PrefManager.getAuthHeader(), body)
        }
        result.exceptionOrNull()?.let {
            return Triple(false, it.localizedMessage ?: "Something went wrong", null)
        }

        result.getOrThrow().let { response ->
            val responseBody = response.body()

            // Success needs all three conditions. An HTTP 200 response whose body has status false
            // still falls through to the error handling below.
            if (response.isSuccessful && responseBody != null && responseBody.status) {
                return Triple(true, "", responseBody.bookingConfirmationResult)
            }

            // Handle 477 error code for retry logic
            val errorCode = responseBody?.error?.code
            // errorCode is nullable. A missing body or error compares unequal to "477" here, so it
            // goes to the generic message.
            if (errorCode.equals("477", false)) {
                // retryCount is shared by the whole recursive chain. The first call retries at 0,
                // 1 and 2, and the fourth call sees 3.
                if (retryCount < maxRetries) {
                    retryCount++
                    try {
                        delay(retryDelayMillis)
                        return confirmBooking(body)
                    } finally {
                        // The finally runs as each recursion level unwinds, so the counter is zero
                        // again once the outermost call ends. This holds whether the retry
                        // succeeded, failed, or threw during delay.
                        retryCount = 0
                    }
                } else if (retryCount == maxRetries) {
                    // The code itself is returned as the message, not the server's text.
                    return Triple(false, "477", null)
                }
            }

            // Covers every non-477 failure. Unlike validateTransaction, ErrorParser is not
            // consulted, so a null body gets the fixed text.
            val errorMessage = responseBody?.error?.message ?: "Something went wrong"
            return Triple(false, errorMessage, null)
        }
    }

    fun convertCurrency(invoiceId: String): ConvertCurrencyLiveData {
        job = Job()
        return ConvertCurrencyLiveData(this, invoiceId)
    }

    fun createBankTransferTransaction(transactionBody: BankTransferTransactionBody): BankTransferTransactionLiveData {
        job = Job()
        return BankTransferTransactionLiveData(this, transactionBody)
    }

    fun createBkashTransaction(transactionBody: BkashTransactionBody): BkashTransactionLiveData {
        job = Job()
        return BkashTransactionLiveData(this, transactionBody)
    }

    fun createEmiTransaction(transactionBody: EmiTransactionBody): EmiTransactionLiveData {
        job = Job()
        return EmiTransactionLiveData(this, transactionBody)
    }

    fun createPICPayment(picBookingBody: PICBookingBody): CreatePICPaymentLiveData {
        job = Job()
        return CreatePICPaymentLiveData(this, picBookingBody)
    }

    fun createTransaction(transactionBody: TransactionBody): CreateTransactionLiveData {
        job = Job()
        return CreateTransactionLiveData(this, transactionBody)
    }

    fun getConvenienceChargeList(invoiceId: String): ConvenienceChargeLiveData {
        job = Job()
        return ConvenienceChargeLiveData(this, invoiceId)
    }

    fun getDiscountList(discountListBody: DiscountListBody): DiscountListLiveData {
        job = Job()
        return DiscountListLiveData(this, discountListBody)
    }

    fun getEmiOptionList(
        bankName: String,
        invoiceId: String
    ): EmiOptionListLiveData {
        job = Job()
        return EmiOptionListLiveData(this, bankName, invoiceId)
    }

    fun getHotelPaymentDetails(invoiceId: String): HotelPaymentDetailsLiveData {
        job = Job()
        return HotelPaymentDetailsLiveData(this, invoiceId)
    }

    fun getPICArea(): PicAreaLiveData {
        job = Job()
        return PicAreaLiveData(this)
    }

    fun getPICHoliday(): PicHolidayLiveData {
        job = Job()
        return PicHolidayLiveData(this)
    }

    fun getPaymentGatewayList(bookingId: String?): PaymentGatewayListLiveData {
        job = Job()
        return PaymentGatewayListLiveData(this, bookingId)
    }

    fun updateInvoice(invoiceId: String, invoiceBody: UpdateInvoiceBody): UpdateInvoiceLiveData {
        job = Job()
        return UpdateInvoiceLiveData(this, invoiceId, invoiceBody)
    }

    fun uploadImage(filePath: String): UploadImageLiveData {
        // The only factory that does not replace job.
        return UploadImageLiveData(this, filePath)
    }

    fun userJourneyRating(userJourneyRatingBody: UserJourneyRatingBody): UserJourneyRatingLiveData {
        job = Job()
        return UserJourneyRatingLiveData(this, userJourneyRatingBody)
    }

    fun validateAndConfirmBooking(
        body: TrxValidationBody,
        body1: BookingConfirmationBody
    ): ValidateAndConfirmBookingLiveData {
        job = Job()
        return ValidateAndConfirmBookingLiveData(this, body, body1)
    }

    fun validateBin(binBody: BinBody): BinValidationLiveData {
        job = Job()
        return BinValidationLiveData(this, binBody)
    }

    /**
     * Follows the same pattern as confirmBooking but without retries. A null message means the
     * validation succeeded.
     */
    suspend fun validateTransaction(body: TrxValidationBody?): Pair<Boolean, String?> {
        val result = kotlin.runCatching {
            apiServices.validateTransaction(PrefManager.getAuthHeader(), body)
        }
        result.exceptionOrNull()?.let {
            return Pair(false, it.localizedMessage ?: "Something went wrong")
        }

        result.getOrThrow().let {
            val responseBody = it.body()

            if (it.isSuccessful && responseBody != null && responseBody.status) {
                return Pair(true, null)
            } else {
                // The server's own error message is preferred. Otherwise ErrorParser derives one
                // from the raw response, with errorHandler passed along.
                val errorMessage = responseBody?.error?.message ?: ErrorParser.parseError(it, errorHandler)
                return Pair(false, errorMessage)
            }
        }
    }
}
