/*
 * Submits a user journey rating when this LiveData gains an active observer, running the call on a
 * scope built from the repository's job. Observers first get a progress state, then either the
 * returned rating or an error message, each wrapped in a SingleUseValue.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.UserJourneyRatingBody
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserJourneyRatingLiveData(
    private val repository: PaymentRepository,
    private val body: UserJourneyRatingBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is sent and no state is posted.
        repository.job?.let { job ->
            CoroutineScope(job).launch {

                runCatching {
                    // Progress is posted before the network call so observers see it first.
                    withContext(Dispatchers.Main) { postState(DataState(isInProgress = true)) }
                    repository.apiServices.submitRating(PrefManager.getAuthHeader(), body)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body()?.status == true) {
                        response.body()?.let {
                            withContext(Dispatchers.Main) {
                                postState(DataState(data = SingleUseValue(it.result as UserJourneyRatingBody)))
                            }
                        }
                    } else {
                        val parsedError = ErrorParser.parseErrorMessage(response, repository.errorHandler)
                        withContext(Dispatchers.Main) {
                            postState(DataState(error = SingleUseValue(parsedError)))
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        postState(
                            DataState(
                                error = SingleUseValue(
                                    it.localizedMessage
                                        ?: repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                                )
                            )
                        )
                    }
                }
                // The job is completed after one attempt, whether it succeeded or failed.
                job.complete()
            }
        }
    }

    /**
     * This sets value directly, so it must run on the main thread, which is why every call is
     * wrapped in withContext(Dispatchers.Main).
     */
    private fun postState(state: DataState) {
        value = state
    }
}
