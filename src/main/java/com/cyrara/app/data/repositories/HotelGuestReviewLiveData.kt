/*
 * Loads guest reviews for one hotel each time this LiveData becomes active, first posting a
 * loading DataState, then the review result, an error message or a state mapped from a thrown
 * exception. The coroutine runs under the repository's job, and values are set on the main
 * dispatcher.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.HotelGuestReviewResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LiveData that loads guest reviews for a single property.
 */
class HotelGuestReviewLiveData(
    private val repository: HotelRepository,
    private val hotelId: Int,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val job = repository.job
        // Without a repository job, no request is made.
        if (job != null) {
            CoroutineScope(job).launch {
                runCatching {
                    // LiveData.value must be set on the main thread, hence withContext here.
                    withContext(Dispatchers.Main) {
                        value = DataState(true)
                    }
                    // Logged-out users send a null auth token.
                    val token = if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    repository.apiServices.getHotelGuestReviews(token, hotelId)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null && response.body()!!.status == true) {
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                false,
                                SingleUseValue(response.body()!!.result as HotelGuestReviewResult),
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Prefer the server's own error message, otherwise derive one from the response
                            val message = response.body()?.error?.message
                                ?: ErrorParser.parseErrorMessage(response, repository.errorHandler)
                            value = DataState(false, null, SingleUseValue(message))
                        }
                    }
                }.onFailure {
                    // Exceptions from the request become a DataState through the repository's
                    // error handler.
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(it)
                    }
                }
                job.complete()
            }
        }
    }
}
