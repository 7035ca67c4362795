/*
 * Loads one special offer by id once this LiveData gains an active observer, running the request
 * in a coroutine built on the repository's shared job. The loading mark and every outcome are
 * handed over on the main thread, so observers get a loading state and then either the offer, an
 * API error, or an HTTP or failure message from the repository's error handler.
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

class SpecialOfferByIdLiveData(
    private val repository: OfferRepository,
    private val id: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // When the repository has no job, nothing is requested and the value stays unchanged.
        repository.job?.let { theJob ->
            CoroutineScope(theJob).launch {
                val result = runCatching {
                    // The loading mark sits inside runCatching, so a throw there also ends in the
                    // generic failure state.
                    withContext(Dispatchers.Main) { markByIdLoading(this@SpecialOfferByIdLiveData) }
                    repository.apiServices.getSpecialOfferById(
                        id,
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    )
                }
                if (result.isSuccess) {
                    result.getOrThrow().let { response ->
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()?.status == true) {
                                withContext(Dispatchers.Main) { postByIdOffer(this@SpecialOfferByIdLiveData, response) }
                            } else {
                                withContext(Dispatchers.Main) { postByIdError(this@SpecialOfferByIdLiveData, response) }
                            }
                        } else {
                            // A non-2xx response or an empty body gets a message chosen by its
                            // HTTP status code.
                            withContext(Dispatchers.Main) { postState(DataState(false, null, SingleUseValue(repository.errorHandler.getHttpErrorMessage(response.code())))) }
                        }
                    }
                }
                if (result.isFailure) {
                    // Thrown exceptions have no status code, so Int.MAX_VALUE is passed in its
                    // place.
                    withContext(Dispatchers.Main) { postState(DataState(false, null, SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)))) }
                }

                // This completes the repository's shared job, not just this coroutine.
                theJob.complete()
            }
        }
    }

    fun postState(state: DataState) {
        // setValue must run on the main thread, which is why every caller above switches to
        // Dispatchers.Main first.
        setValue(state)
    }
}
