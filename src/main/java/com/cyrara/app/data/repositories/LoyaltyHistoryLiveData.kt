/*
 * Fetches one page of loyalty history whenever this LiveData gains an active observer, and
 * publishes the progress, result or error as a DataState. The request runs in a coroutine under
 * the repository's job, and each state change switches to the main thread before setState is
 * called.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.loyalty_program.LoyaltyHistoryQuery
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyHistoryLiveData(
    private val repository: LoyaltyProgramRepository,
    private val query: LoyaltyHistoryQuery
) : LiveData<DataState>() {

    /**
     * Runs on every inactive-to-active change, so a returning observer sends a new request.
     * Nothing is posted if the header is empty or the repository has no job.
     */
    override fun onActive() {
        super.onActive()
        val token = PrefManager.authHeader
        if(token != "") {
            repository.job?.let{ job ->
                CoroutineScope(job).launch {
                    // An exception from the progress post or the API call is caught here and
                    // handled below the success branch.
                    val response = runCatching {
                        withContext(Dispatchers.Main) {
                            setState(DataState(isInProgress = true))
                        }
                        repository.apiServices.getLoyaltyHistory(token, query.limit, query.offset)
                    }

                    response.onSuccess {

                        val prD = if(it.isSuccessful) {
                            it.body()
                        } else null

                        // A non-2xx reply or a false or missing status goes to the error branch.
                        // For example, a 200 reply with status false passes code 200 to the error
                        // handler.
                        if(prD?.status == true) {
                            withContext(Dispatchers.Main) {
                                setState(
                                    DataState(
                                        data = SingleUseValue(
                                            it.body()?.result
                                        )
                                    )
                                )
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(it.code()))))
                            }
                        }
                    }

                    // A thrown exception reports Int.MAX_VALUE instead of an HTTP code.
                    if (response.exceptionOrNull() != null) {
                        withContext(Dispatchers.Main) {
                            setState(DataState(error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))))
                        }
                    }
                }
                job.complete()
            }
        }
    }

    /**
     * Assigns value directly, so it must run on the main thread, which is why each call above is
     * wrapped in withContext(Dispatchers.Main).
     */
    fun setState(state: DataState) {
        value = state
    }

}
