/*
 * Validates a transaction and then confirms the booking when this LiveData gains an active
 * observer, publishing one Triple of success flag, message and optional confirmation result. Both
 * repository calls run in a coroutine on the repository's job, and confirmation runs only if
 * validation succeeds. Each result switches to the main dispatcher before publishing, because
 * LiveData.value must be set there.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import kotlin.Triple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmBookingLiveData(
    private val repository: FlightRepository,
    private val trxValidationBody: TrxValidationBody,
    private val bookingConfirmationBody: BookingConfirmationBody
) : LiveData<Triple<Boolean, String, BookingConfirmationResult?>>() {

    /**
     * This runs on every change from zero to one active observer, so the flow can run again after
     * observers leave and return; with a null repository job nothing is launched or emitted.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // This default supplies the empty message and null result that a failed validation
                // is published with.
                var confirmBookingResult: Triple<Boolean, String, BookingConfirmationResult?> =
                    Triple(false, "", null)
                val validationResult = repository.validateTransaction(trxValidationBody)
                if (!validationResult.first) withContext(Dispatchers.Main) {
                    notifyValidationFailure(
                        this@ConfirmBookingLiveData,
                        validationResult,
                        confirmBookingResult
                    )
                }
                else {
                    confirmBookingResult = repository.confirmBooking(bookingConfirmationBody)
                    withContext(Dispatchers.Main) {
                        notifyBookingResult(
                            this@ConfirmBookingLiveData,
                            confirmBookingResult
                        )
                    }
                }
            }
            // complete() does not cancel the coroutine launched above; the job finishes only once
            // that child has finished.
            job.complete()
        }
    }

    private fun notifyValidationFailure(
        liveData: ConfirmBookingLiveData,
        validationResult: Pair<Boolean, String?>,
        confirmBookingResult: Triple<Boolean, String, BookingConfirmationResult?>
    ) {
        // Validation (false, null) publishes (false, "", null), while (false, "Expired") publishes
        // (false, "Expired", null).
        updateValue(
            liveData = liveData,
            result = confirmBookingResult.copy(
                first = validationResult.first,
                second = validationResult.second ?: confirmBookingResult.second
            )
        )
    }

    private fun notifyBookingResult(
        liveData: ConfirmBookingLiveData,
        bookingResult: Triple<Boolean, String, BookingConfirmationResult?>
    ) {
        updateValue(
            liveData = liveData,
            result = bookingResult
        )
    }

    /**
     * Assigns value directly, so it must be called on the main thread, as both notify paths
     * ensure.
     */
    internal fun updateValue(
        liveData: ConfirmBookingLiveData,
        result: Triple<Boolean, String, BookingConfirmationResult?>
    ) {
        liveData.value = result
    }
}
