/*
 * Loads the pay-in-cash areas each time this LiveData gains an active observer and shows each
 * stage as a DataState. The request runs in a coroutine tied to the repository's job. It posts a
 * loading state first, then a success or error state, and finally completes that job.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicAreaLiveData(
    private val repository: PaymentRepository
) : LiveData<DataState>() {
    override fun onActive() {
        super.onActive()
        // Without a repository job nothing is loaded, and the current state stays as it is.
        val primaryJob = repository.job ?: return
        // Scope bound to the repository's job
        CoroutineScope(primaryJob).launch {
            runCatching {
                // postState sets value directly, which LiveData allows only on the main thread, so
                // every post here switches to Dispatchers.Main.
                withContext(Dispatchers.Main) { postState(DataState(isInProgress = true)) }
                // The auth header is sent only for a logged-in user; a guest calls with null.
                repository.apiServices.getPayInCashAreas(
                    if (PrefManager.isLoggedIn) {
                        PrefManager.authHeader
                    } else {
                        null
                    }
                )
            }.onFailure {
                withContext(Dispatchers.Main) {
                    postState(
                        DataState(error = SingleUseValue(
                            repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
                        )))
                }
            }.onSuccess {
                // The call succeeds only if HTTP succeeded and the body has status true; otherwise
                // the body's error message is used before one parsed from the response.
                if (it.isSuccessful && it.body() != null && it.body()?.status == true) {
                    withContext(Dispatchers.Main) {
                        postPicAreaSuccess(it)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        postState(
                            DataState(error = SingleUseValue(
                                it.body()?.error?.message
                                    ?: ErrorParser.parseErrorMessage(it, repository.errorHandler)
                            ))
                        )
                    }
                }
            }
            primaryJob.complete()
        }
    }

    fun postState(dataState: DataState) {
        value = dataState
    }

}
