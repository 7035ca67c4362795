/*
 * Sends a Google login request each time this LiveData gains an active observer and publishes each
 * stage as a DataState. The coroutine runs on the IO dispatcher, but every state it publishes is
 * set on the main thread because the helpers assign value directly. Observers see loading first,
 * then success or an error.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.SocialAuthBody
import com.cyrara.app.data.models.responses.SocialAuthResponse
import com.cyrara.app.utils.SingleUseValue
import com.cyrara.app.utils.TravelDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Sends the Google social auth body and publishes the loading, success and error states
class CheckGoogleAuthLiveData(
    private val repository: AuthRepository,
    private val socialAuthBody: SocialAuthBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job nothing is launched; otherwise the request is a child of that
        // job, so cancelling the job cancels it.
        repository.job?.let { job ->
            CoroutineScope(job + Dispatchers.IO).launch {
                // Only the loading state and the request itself count as a failed call
                val response = try {
                    withContext(Dispatchers.Main) { showLoading() }
                    repository.apiService.loginWithGoogle(socialAuthBody)
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) { showErrorState(repository, e) }
                    return@launch
                }
                val result = response.body()
                // Success needs a 2xx code, a body and status true; a 200 whose body has status
                // false still takes the error branch.
                if (response.isSuccessful && result != null && result.status) {
                    withContext(Dispatchers.Main) { showSuccessState(result) }
                } else {
                    // A body message equal to the account-exists text is shown as is; otherwise
                    // the body's error code, or the HTTP code when it is missing, picks the
                    // message, e.g. HTTP 400 with body code 409 uses 409.
                    withContext(Dispatchers.Main) {
                        // Show if account exists
                        val errorMessage =
                            if (result?.error?.message == TravelDefaults.getUserAccountExistsMessage())
                                TravelDefaults.getUserAccountExistsMessage()
                            else repository.errorHandler.getHttpErrorMessage(
                                result?.error?.code?.toInt() ?: response.code()
                            )
                        value = DataState(error = SingleUseValue(errorMessage))
                    }
                }
            }
        }
    }

    internal fun setState(state: DataState) {
        value = state
    }

    private fun showLoading() {
        value = DataState(isInProgress = true)
    }

    private fun showSuccessState(result: SocialAuthResponse) {
        value = DataState(data = SingleUseValue(result.result))
    }

    /**
     * Prefers the exception's own message, falling back to the handler's message for
     * Int.MAX_VALUE.
     */
    private fun showErrorState(repository: AuthRepository, e: Throwable) {
        value = DataState(
            error = SingleUseValue(
                e.message ?: repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
            )
        )
    }
}
