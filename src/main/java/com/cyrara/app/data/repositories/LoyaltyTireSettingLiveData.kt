package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyTireSettingResponse
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyTireSettingLiveData(
    private val repository: FlightRepository,
) : LiveData<DataState>() {

    /**
     * Runs whenever the LiveData gains an active observer, so each activation sends a new request;
     * with no repository job nothing is fetched.
     */
    override fun onActive() {
        super.onActive()
        val job = repository.job ?: return
        val scope = CoroutineScope(job)

        scope.launch {
            // Any exception from the call becomes a failure result and is turned into an error
            // state.
            val callResult = try {
                // setValue must run on the main thread, so the in-progress state is sent there
                // before the network call.
                withContext(Dispatchers.Main) {
                    dispatchState(DataState(isInProgress = true))
                }
                val response =
                    repository.apiServices.getPublicLoyaltyTierSettings(PrefManager.currency)
                Result.success(response)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            callResult.fold(
                onSuccess = { response ->
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        withContext(Dispatchers.Main) {
                            dispatchState(DataState(data = SingleUseValue(responseBody)))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            val errorMessage =
                                ErrorParser.parseError(response, repository.errorHandler)
                            dispatchState(DataState(error = SingleUseValue(errorMessage)))
                        }
                    }
                },
                onFailure = {
                    withContext(Dispatchers.Main) {
                        dispatchState(repository.errorHandler.toDataState<LoyaltyTireSettingResponse>(it))
                    }
                }
            )

            // Marks the repository job complete once the result has been dispatched.
            job.complete()
        }
    }

    fun dispatchState(state: DataState) {
        value = state
    }
}
