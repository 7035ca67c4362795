/*
 * Fetches loyalty tier settings whenever the LiveData gains an active observer and publishes each
 * step as a DataState. The request runs in a coroutine on the repository's job, and every setState
 * call is switched to the main dispatcher because it assigns value directly. After
 * DataState(true), the outcome goes to showTierSettingsResponse or to one of three error states.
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

class TierSettingsLiveData(
    private val repository: LoyaltyProgramRepository
) : LiveData<DataState>() {

    fun setState(state: DataState) {
        value = state
    }

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is fetched and the state stays unchanged.
        val masterJob = repository.job ?: return
        CoroutineScope(masterJob).launch {
            val result = runCatching {
                withContext(Dispatchers.Main) {
                    setState(DataState(true))
                }
                // The auth header is sent only when logged in; anything thrown here or by the
                // state change above is caught into result.
                repository.apiServices.getLoyaltyTierSettings(
                    if (PrefManager.isLoggedIn) PrefManager.authHeader else null,
                    PrefManager.currency
                )
            }
            if (result.isFailure) {
                withContext(Dispatchers.Main) {
                    setState(
                        DataState(
                            error = SingleUseValue(
                                repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                            )
                        )
                    )
                }
            } else {
                result.getOrNull()?.let { response ->
                    if (response.isSuccessful) {
                        // A successful response with no body is reported through the message for
                        // status 0.
                        response.body()?.let {
                            withContext(Dispatchers.Main) {
                                showTierSettingsResponse(it, it)
                            }
                        } ?: withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    error = SingleUseValue(
                                        repository.errorHandler.getHttpErrorMessage(0)
                                    )
                                )
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // A non-successful response maps its HTTP code to an error state.
                            setState(response.code().toErrorDataState(repository.errorHandler))
                        }
                    }
                }
            }
            // This is reached after every branch, so masterJob ends once this coroutine returns.
            masterJob.complete()
        }
    }
}
