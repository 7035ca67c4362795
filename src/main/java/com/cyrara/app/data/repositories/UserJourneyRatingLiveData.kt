/*
 * Submits a journey rating when the LiveData becomes active and publishes progress, success or
 * error as DataState values. The request runs in a coroutine tied to the shared repository.job,
 * and nothing happens if that job is null.
 */
package com.cyrara.app.data.repositories

import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserJourneyRatingLiveData(
    private val repository: FlightRepository,
    private val body: UserJourneyRatingBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        val job = repository.job
        if (job != null) {
            CoroutineScope(job).launch {
                // runCatching wraps both the progress post and the network call, so an exception
                // from either goes to onFailure instead of escaping the coroutine.
                runCatching {
                    withContext(Dispatchers.Main) {
                        postState(
                            this@UserJourneyRatingLiveData,
                            DataState(isInProgress = true)
                        )
                    }

                    repository.apiServices.submitRating(PrefManager.getAuthHeader(), body)
                }.fold(
                    onSuccess = { response->
                        val data = response.takeIf { it.isSuccessful }?.body()

                        if (data?.status == true) {
                            // Success needs a 2xx response whose body has status true; result is
                            // then cast to UserJourneyRatingBody.
                            withContext(Dispatchers.Main) {
                                postState(
                                    this@UserJourneyRatingLiveData,
                                    DataState(
                                        data = SingleUseValue(data.result as UserJourneyRatingBody),
                                    )
                                )
                            }
                        } else {
                            // Reached for a non-2xx response, a missing body, or a status that is
                            // false or null; the error is parsed from the raw response.
                            withContext(Dispatchers.Main) {
                                postState(
                                    this@UserJourneyRatingLiveData,
                                    DataState(
                                        error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)),
                                    )
                                )
                            }
                        }
                    },
                    onFailure = {
                        withContext(Dispatchers.Main) {
                            postState(
                                this@UserJourneyRatingLiveData,
                                repository.errorHandler.toDataState(it)
                            )
                        }
                    }
                )
                // A Job() stays active until completed; completing it here lets the shared job
                // finish once this coroutine, its child, ends.
                job.complete()
            }
        }
    }

    companion object {
        /**
         * setValue must run on the main thread, which is why every caller switches to
         * Dispatchers.Main first.
         */
        fun postState(liveData: UserJourneyRatingLiveData, state: DataState) {
            liveData.setValue(state)
        }
    }
}
