/*
 * Runs a Facebook login request when this LiveData gains an active observer, and publishes a
 * loading, result or error DataState. The coroutine runs under the repository's job, so cancelling
 * that job stops the request. A new request starts each time the number of active observers goes
 * from none to some.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody
import com.cyrara.app.data.models.responses.auth.SocialAuthResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckFaceAuthLiveData(
    private val repository: AuthRepository,
    private val socialAuthBody: SocialAuthBody
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is launched and the value stays unset.
        repository.job?.let { job ->
            // The request runs on IO; every state change is published on the main thread.
            CoroutineScope(job + Dispatchers.IO).launch {
                // runCatching also catches exceptions from the loading step, so they reach
                // onFailure just like a failed call.
                repository.runCatching {
                    withContext(Dispatchers.Main) {
                        postState(DataState(true))
                    }
                    apiService.loginWithFacebook(socialAuthBody)
                }.fold(onSuccess = { success ->
                    withContext(Dispatchers.Main) {
                        // A successful status with an empty body, a false body status or no result counts as an error.
                        val result = success.body()?.result as? SocialAuthResult
                        if (success.isSuccessful && success.body()?.status == true && result != null) {
                            postState(
                                DataState(
                                    data = SingleUseValue(result)
                                )
                            )
                        } else {
                            postState(DataState(error = SingleUseValue(ErrorParser.parseError(success, repository.errorHandler))))
                        }
                    }
                }, onFailure = { throwable ->
                    withContext(Dispatchers.Main) {
                        // Exceptions are mapped to a DataState by the repository's errorHandler,
                        // not parsed from a response.
                        postState(repository.errorHandler.toDataState(throwable))
                    }
                })
            }
        }
    }

    /**
     * This calls setValue, so it must run on the main thread, which is why every call above is
     * wrapped in withContext(Dispatchers.Main).
     */
    fun postState(state: DataState) {
        setValue(state)
    }

}
