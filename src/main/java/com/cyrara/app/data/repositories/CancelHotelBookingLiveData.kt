/*
 * Sends a hotel cancellation request when the LiveData gains an active observer, and publishes its
 * progress, result or error as DataState values. The request runs as a child coroutine of the
 * repository's job. Every state is set on the main thread. A thrown call, an unsuccessful reply
 * and a status that is not true all lead to error states.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.my_bookings.HotelCancelBody
import com.cyrara.app.data.models.responses.HotelCancelResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class CancelHotelBookingLiveData internal constructor(
    private val repository: MyBookingsRepository,
    private val hotelCancelBody: HotelCancelBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // With no repository job there is nothing to attach the coroutine to, so nothing is
        // requested or emitted.
        val parentJob = repository.job ?: return
        // The scope has no dispatcher, so the coroutine and the network call run on
        // Dispatchers.Default.
        val job = CoroutineScope(parentJob)
        job.launch {
            var response: Response<HotelCancelResponse>? = null
            var requestException: Throwable? = null
            try {
                // LiveData.value may only be set on the main thread, so each emission switches
                // there.
                withContext(Dispatchers.Main) {
                    value = DataState(isInProgress = true)
                }
                val authHeader = PrefManager.getAuthHeader()

                response = repository.apiServices.cancelHotelBooking(
                    authHeader,
                    hotelCancelBody
                )

            } catch (ex: Throwable) {
                // The exception is held until after the response checks, which it skips because
                // response stays null.
                requestException = ex
            }
            if (requestException == null && response != null) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // status is nullable, so null fails just like false, and the error text is
                    // parsed from the same response.
                    if (body.status == true) {
                        withContext(Dispatchers.Main) {
                            value = DataState(data = SingleUseValue(body))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                error = SingleUseValue(
                                    ErrorParser.parseError(response, repository.errorHandler)
                                )
                            )
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        value = DataState(
                            error = SingleUseValue(
                                ErrorParser.parseError(response, repository.errorHandler)
                            )
                        )
                    }
                }
            }
            requestException?.let {
                withContext(Dispatchers.Main) {
                    // The message may be null, which gives an error state with no text.
                    value = DataState(error = SingleUseValue(it.message))
                }
            }
            // Marks the repository's job complete, so it finishes once this coroutine ends.
            parentJob.complete()
        }
    }

    /**
     * Sets value directly, so callers must be on the main thread.
     */
    internal fun setState(state: DataState) {
        value = state
    }
}
