/*
 * Publishes one hotel price check as DataState values when an observer becomes active. The request
 * runs in a coroutine launched on the repository's job, so nothing starts if that job is null.
 * Loading, result and error states are set on the main thread, and the job is completed once the
 * attempt ends.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.hotel.HotelPriceCheckBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckHotelPriceLiveData(
    private val repository: HotelRepository,
    private val hotelPriceCheckBody: HotelPriceCheckBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.also { job ->
            CoroutineScope(job).launch {

                // runCatching sends any exception from the loading step or the API call to
                // onFailure instead of letting the coroutine fail.
                runCatching {
                    // The value setter is switched to the main dispatcher because LiveData's value
                    // can only be set on the main thread.
                    withContext(Dispatchers.Main) {
                        value = DataState(true)
                    }

                    repository.apiServices.checkHotelPrice(hotelPriceCheckBody,PrefManager.getAuthHeader())

                }.onSuccess {

                    // A non-2xx response and a 2xx response with a null body both take the error
                    // branch.
                    if (it.isSuccessful && it.body() != null) {
                        it.body()?.also { hotelCheckPrice ->
                            withContext(Dispatchers.Main) {
                                responseCheckPrice(hotelCheckPrice, repository, it)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // The error message is parsed from the response and wrapped in a
                            // SingleUseValue.
                            value = DataState(false, null, SingleUseValue(ErrorParser.parseError(it, repository.errorHandler)))
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        value = repository.errorHandler.toDataState(it)
                    }
                }

                // This runs after either branch, so the job completes whether the check succeeded
                // or failed.
                job.complete()
            }
        }
    }

    /**
     * This lets code in the same module replace the state, and it must be called on the main
     * thread.
     */
    internal fun updateValue(state: DataState) {
        value = state
    }
}
