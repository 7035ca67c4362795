/*
 * Runs a two-step payment flow when observed: it validates the transaction through the repository,
 * and confirms the booking only if validation passed. It then publishes the outcome as a success
 * flag, a message and an optional confirmation result. The work runs in a coroutine tied to the
 * repository's job, and each result is set on the main thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.bodies.payment.BookingConfirmationBody
import com.cyrara.app.data.models.bodies.payment.TrxValidationBody
import com.cyrara.app.data.models.responses.payment.BookingConfirmationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValidateAndConfirmBookingLiveData(
    private val repository: PaymentRepository,
    private val trxBody: TrxValidationBody,
    private val confirmationBody: BookingConfirmationBody
) : LiveData<Triple<Boolean, String?, BookingConfirmationResult?>>() {

    /**
     * Runs again each time the LiveData gains its first active observer, so the whole flow
     * repeats; nothing happens when the repository has no job.
     */
    override fun onActive() {
        super.onActive()
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                var triple = Triple(false, "", null as BookingConfirmationResult?)

                val trxResult = repository.validateTransaction(trxBody)

                if (!trxResult.first) {
                    withContext(Dispatchers.Main) {
                        // A failed validation ends the flow here with a false flag, a fallback
                        // message when none is given, and no confirmation result.
                        postResult(Triple(trxResult.first, trxResult.second ?: "Something went wrong", triple.third))
                    }
                    return@launch
                } else {
                    triple = repository.confirmBooking(confirmationBody)
                }

                withContext(Dispatchers.Main) {
                    postResult(
                        Triple(
                            trxResult.first && triple.first,
                            // For code "477" the confirmation message is kept; otherwise the validation message wins
                            if (triple.second == "477") triple.second else trxResult.second ?: triple.second,
                            triple.third
                        )
                    )
                }
            }
            job.complete()
        }
    }

    private fun postResult(triple: Triple<Boolean, String?, BookingConfirmationResult?>) {
        value = triple
    }
}
