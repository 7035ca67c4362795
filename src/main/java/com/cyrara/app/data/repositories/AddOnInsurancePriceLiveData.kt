package com.cyrara.app.data.repositories

import androidx.core.app.i_2
import errors.ErrorParser
import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.AddOnInsuranceBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests the insurance price each time it becomes active and emits loading, then either the body
 * or an error message.
 */
class AddOnInsurancePriceLiveData(
    private val repository: BusRepository,
    private val addOnInsuranceBody: AddOnInsuranceBody
) : LiveData<DataState>() {

    override fun onActive() = super.onActive().also {
        // With no job on the repository nothing is requested and no state is emitted.
        repository.job?.let { job ->
            i_2.c(job).launch {
                runCatching {
                    // setValue must be called on the main thread, so every state change switches
                    // to Main.
                    withContext(Dispatchers.Main) {
                        setState(DataState(isLoading = true))
                    }

                    // The !! checks run inside runCatching, so a missing destination, pax count or
                    // product type is reported through onFailure.
                    repository.apiServices.getInsurancePrice(
                        PrefManager.authHeader,
                        addOnInsuranceBody.destinationType!!,
                        addOnInsuranceBody.paxCount!!,
                        addOnInsuranceBody.productType!!
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null && response.body()?.status == true) {
                        // Success needs an HTTP success, a non-null body and a status of true.
                        withContext(Dispatchers.Main) {
                            setState(DataState(response = SingleUseValue(response.body()!!)))
                        }
                    } else {
                        // The body's own error message wins, and the parsed response is used only
                        // when there is none.
                        withContext(Dispatchers.Main) {
                            setState(
                                DataState(
                                    error = SingleUseValue(
                                        response.body()?.error?.message
                                            ?: ErrorParser.parseError(
                                                response,
                                                repository.errorHandler
                                            )
                                    )
                                )
                            )
                        }
                    }
                }.onFailure {
                    // Any thrown exception gets the same generic message.
                    withContext(Dispatchers.Main) {
                        setState(
                            DataState(
                                error = SingleUseValue(
                                    repository.errorHandler.getErrorMessage(Int.MAX_VALUE)
                                )
                            )
                        )
                    }
                }
                job.l()
            }
        }
    }

    private fun setState(state: DataState) = setValue(state)
}
