/*
 * Runs a create-bus-cart request when this LiveData becomes active and publishes its progress as
 * DataState: loading first, then the cart result or an error message. The request runs in a scope
 * built on the repository's job, so nothing happens when that job is null, and the job is
 * completed once the outcome is posted.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.bus.BusCartBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusCartLiveData(
    private val repository: BusRepository,
    private val busCartBody: BusCartBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        repository.job?.let {
            CoroutineScope(it).launch {
                runCatching {
                    // LiveData.value may only be set on the main thread, hence this switch and the
                    // one in every branch below.
                    withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }
                    // The auth header is sent only for logged-in users; otherwise null is passed.
                    repository.apiServices.createBusCart(
                        busCartBody,
                        (if (PrefManager.isLoggedIn) PrefManager.authHeader else null)
                    )
                }
                    .onSuccess { response ->
                        val cartListResponse = response.body()
                        // Success needs both an HTTP success code and status == true in the body;
                        // anything else goes to the error branch, where the body's error message
                        // wins over ErrorParser's.
                        if (response.isSuccessful && cartListResponse?.status == true) withContext(Dispatchers.Main) {
                            value = DataState(data = SingleUseValue(response.body()!!.result))
                        } else withContext(
                            Dispatchers.Main
                        ) {
                            value = DataState(
                                error = SingleUseValue(
                                    response.body()?.error?.message
                                        ?: ErrorParser.parseError(response, repository.errorHandler)
                                )
                            )
                        }
                    }
                    .onFailure {
                        // Exceptions thrown by the call map to the error handler's generic
                        // message.
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                error = SingleUseValue(repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE))
                            )
                        }
                    }
                // The repository's job is finished once the request has been handled
                it.complete()
            }
        }
    }

    internal fun setDataState(state: DataState) {
        value = state
    }

}
