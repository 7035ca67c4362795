/*
 * Loads the loyalty balance into observable DataState whenever this LiveData gains an active
 * observer and the repository has a job. Each such activation launches a coroutine under that job,
 * publishes a progress state, calls the balance endpoint, then publishes an error state or hands
 * the body to BalanceCheckResult, switching to the main thread for every state change.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.toErrorDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyUserBalanceLiveData(private val repository: LoyaltyProgramRepository) :
    LiveData<DataState>() {
    /**
     * Assigns value directly, so callers must already be on the main thread, which the
     * withContext(Dispatchers.Main) blocks below ensure.
     */
    fun setState(state: DataState) {
        value = state
    }
    override fun onActive() {
        super.onActive()
        // With no repository job nothing is fetched; the scope has no dispatcher of its own, so
        // the request runs on Dispatchers.Default.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                runCatching {
                    withContext(Dispatchers.Main) { setState(DataState(isInProgress = true)) }
                    // Sends the auth header only when logged in, otherwise null.
                    repository.apiServices.getLoyaltyBalance(
                        if (PrefManager.isLoggedIn) PrefManager.authHeader else null
                    )
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                            )
                        )
                    }
                }.onSuccess {
                    if (it.isSuccessful) {
                        // A successful response with a null body is treated as an error.
                        if (it.body() != null) {
                            it.body()?.let { balance ->
                                withContext(Dispatchers.Main) { BalanceCheckResult(this@LoyaltyUserBalanceLiveData, balance, balance) }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                setState(
                                    DataState(
                                        error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                                    )
                                )
                            }
                        }
                    } else {
                        // A non-2xx response maps its status code to an error state.
                        withContext(Dispatchers.Main) { setState(it.code().toErrorDataState(repository.errorHandler)) }
                    }
                }
                job.complete()
            }
        }
    }
}
