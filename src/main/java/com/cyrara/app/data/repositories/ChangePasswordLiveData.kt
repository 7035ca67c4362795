/*
 * Runs one password-change request when this LiveData gains an active observer. It publishes a
 * loading state first, then either a success flag or an error message, each as a DataState. The
 * request runs on the IO dispatcher under the repository's job, and every state change switches to
 * the main thread before setting value. When the work ends, the repository's job is completed.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.login.ChangePasswordBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordLiveData(private val repository: AuthRepository, private val passwordBody: ChangePasswordBody) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is sent, and the current state stays unchanged.
        val supervisorJob = repository.job ?: return
        CoroutineScope(Dispatchers.IO + repository.job!!).launch {
            val result = runCatching {
                // The loading step sits inside runCatching, so an exception there also ends as an
                // error state.
                changePasswordLoading()
                repository.apiService.changePassword(passwordBody, PrefManager.getAuthHeader())
            }
            if (result.isSuccess) {
                val resultBody = result.getOrThrow()
                if (resultBody.isSuccessful && resultBody.body() != null) {
                    // A successful HTTP reply with status false still counts as an error, using
                    // the body's error message or else the handler's message for Int.MAX_VALUE.
                    if (resultBody.body()?.status == true) {
                        changePasswordFinished()
                    } else {
                        changePasswordError(resultBody.body()?.error?.message?.toString()
                            ?: repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                    }
                } else {
                    changePasswordError(ErrorParser.parseError(resultBody, repository.errorHandler))
                }
            }
            // Any exception thrown by the call gets the error handler's message for Int.MAX_VALUE.
            if (result.isFailure) {
                changePasswordError(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
            }
            supervisorJob.complete()
        }
    }

    private suspend fun changePasswordLoading() {
        withContext(Dispatchers.Main) {
            value = DataState(isInProgress = true)
        }
    }
    private suspend fun changePasswordFinished() {
        withContext(Dispatchers.Main) {
            value = DataState(data = SingleUseValue(true))
        }
    }
    private suspend fun changePasswordError(errMsg: String) {
        withContext(Dispatchers.Main) {
            value = DataState(error = SingleUseValue(errMsg))
        }
    }

}
