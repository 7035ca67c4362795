/*
 * Validates the given BinBody once the LiveData gains an active observer, publishing progress,
 * then either the parsed result or an error, as DataState values. The request runs in a coroutine
 * built on the repository's job, without a dispatcher, so off the main thread. Each value is
 * assigned inside withContext(Dispatchers.Main), because value may only be set on the main thread.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.payment.BinBody
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValidateBinLiveData(
    private val repository: FlightRepository,
    private val binBody: BinBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no job on the repository, no request starts and the current value stays.
        repository.job?.let { job ->
            CoroutineScope(job).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.validateBin(PrefManager.authHeader, binBody)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                data = SingleUseValue(body!!.binValidationResult as BinValidationResult)
                            )
                        }
                    } else
                        withContext(Dispatchers.Main) {
                            value = DataState(
                                error = SingleUseValue(ErrorParser.parseError(response, repository.errorHandler))
                            )
                        }
                }.onFailure { e ->
                    withContext(Dispatchers.Main) {
                        // Exceptions from the call itself, such as network failures, are turned
                        // into a DataState by errorHandler.
                        value = repository.errorHandler.toDataState(e)
                    }
                }
                // The job is marked complete after whichever state was published.
                job.complete()
            }
        }

    }
}
