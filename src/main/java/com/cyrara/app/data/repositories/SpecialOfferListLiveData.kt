/*
 * Fetches the special-offer list whenever this LiveData gains an active observer and publishes the
 * outcome as DataState values. Each activation launches a coroutine under the repository's job,
 * posts a loading state, and calls getSpecialOffers with the platform and saved region. The result
 * is then mapped to exactly one data or error state. All writes go through postState on the main
 * dispatcher.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialOfferListLiveData(
    private val repository: OfferRepository
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, activation does nothing and the current value stays.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                // Both the progress post and the network call are inside runCatching, so an
                // exception from either ends in onFailure.
                runCatching {
                    withContext(Dispatchers.Main) { postState(DataState(isInProgress = true)) }
                    repository.apiServices.getSpecialOffers("ANDROID", PrefManager.region.regionString, null)

                }
                    .onSuccess { response ->
                        if (response.isSuccessful && response.body() != null) {
                            // A successful HTTP reply with status false or null is still reported
                            // as an error.
                            if (response.body()?.status == true) {
                                withContext(Dispatchers.Main) {
                                    postState(DataState(data = SingleUseValue(response.body()!!.offerList)))
                                }
                            } else {
                                // A null error or message falls back to generic text.
                                withContext(Dispatchers.Main) {
                                    postState(
                                        DataState(
                                            error = SingleUseValue(
                                                response.body()!!.error?.message ?: "Something went wrong"
                                            )
                                        )
                                    )
                                }
                            }
                        } else {
                            // Reached on a non-2xx code or an empty body; the code, such as 404,
                            // is passed to the error handler for its message.
                            withContext(Dispatchers.Main) {
                                postState(
                                    DataState(
                                        error = SingleUseValue(
                                            repository.errorHandler.getHttpErrorMessage(response.code())
                                        )
                                    )
                                )
                            }
                        }
                    }
                    .onFailure {
                        // A thrown exception has no HTTP code, so Int.MAX_VALUE is passed in its
                        // place.
                        withContext(Dispatchers.Main) {
                            postState(
                                DataState(
                                    error = SingleUseValue(
                                        repository.errorHandler.getHttpErrorMessage(
                                            Int.MAX_VALUE
                                        )
                                    )
                                )
                            )
                        }
                    }
                // The request has been handled, so the repository job is done
                job.complete()
            }
        }
    }

    /**
     * Sets value directly, which LiveData allows only on the main thread. That is why every call
     * above is wrapped in withContext(Dispatchers.Main).
     */
    private fun postState(dataState: DataState) {
        value = dataState
    }
}
