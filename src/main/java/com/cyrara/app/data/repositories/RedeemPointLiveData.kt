/*
 * Performs a loyalty-point redemption request each time this LiveData becomes active and publishes
 * its progress and outcome as DataState values. The coroutine runs under the repository's job and
 * first posts a loading state. It then calls the API, sending an auth header only for logged-in
 * users. A thrown exception, an empty body, a false status or a non-2xx code each become an error
 * state, and finally the job is completed.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody
import com.cyrara.app.data.models.responses.loyalty_program.RedeemPointResult
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedeemPointLiveData(
    private val repository: LoyaltyProgramRepository,
    private val redeemPointBody: RedeemPointBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, nothing is launched and no state is ever set.
        repository.job?.let { coroutineJob ->
            CoroutineScope(coroutineJob).launch {
                // Any exception from posting the loading state or from the call becomes the generic
                // error state.
                val response = runCatching {
                    withContext(Dispatchers.Main) { setState(DataState(isInProgress = true)) }
                    repository.apiServices.redeemLoyaltyPoints(if (PrefManager.isLoggedIn()) PrefManager.getAuthHeader() else null, redeemPointBody)
                }

                // A thrown exception posts the generic message from
                // getHttpErrorMessage(Int.MAX_VALUE); getOrNull below then yields null, so no
                // second state follows.
                if (response.isFailure) {
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                isInProgress = false,
                                error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                            )
                        )
                    }
                }


                response.getOrNull()?.let {
                    if (it.isSuccessful) {
                        it.body()?.let { result ->
                            withContext(Dispatchers.Main) {
                                // A null status is treated like false and takes the error branch.
                                if (result.status == true) {
                                    setState(DataState(data = SingleUseValue(result.redeemPointResult as RedeemPointResult)))
                                } else {
                                    // The server's error message is used only when it is a String;
                                    // anything else falls back to the generic message.
                                    setState(DataState(error = SingleUseValue(result.error?.message as? String ?: repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
                                }
                            }
                        } ?: withContext(Dispatchers.Main) {
                            setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // For a non-2xx reply, e.g. 404, the HTTP code is mapped to an error
                            // state by toErrorDataState.
                            setState(toErrorDataState(it.code(), repository.errorHandler))
                        }

                    }
                }

                // Reached after whichever branch above posted the final state.
                coroutineJob.complete()
            }
        }

    }

    /**
     * Assigns value directly, which must happen on the main thread, so every caller above wraps it
     * in Dispatchers.Main.
     */
    fun setState(state: DataState) {
        value = state
    }

}
