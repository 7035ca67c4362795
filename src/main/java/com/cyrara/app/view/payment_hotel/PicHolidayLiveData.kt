/*
 * Fetches pay-in-cash holiday data whenever this LiveData gains an active observer and exposes
 * progress as DataState values. onActive starts a child job of the repository's job, posts
 * loading, calls the API with an auth header only for logged-in users, then posts success, a
 * parsed error or a generic message. Every state change goes through value on Dispatchers.Main,
 * because LiveData.setValue must run on the main thread.
 */
package com.cyrara.app.view.payment_hotel

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.PayInCashHolidayResponse
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class PicHolidayLiveData(
    private val repository: PaymentRepository,
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        val handler = repository.job
        // With no repository job, no request starts and the current value stays unchanged.
        if (handler != null) {
            // Making the request job a child of the repository job means cancelling that job also
            // cancels this request.
            val requestJob = Job(handler)
            CoroutineScope(requestJob).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        showLoadingState()
                    }
                    val authHeader = if (PrefManager.getIsLoggedIn()) {
                        PrefManager.getAuthHeader()
                    } else {
                        null
                    }
                    repository.apiServices.getPayInCashHolidays(authHeader)
                }.onSuccess { result ->
                    if (result.isSuccessful && result.body() != null && result.body()!!.status == true) {
                        withContext(Dispatchers.Main) {
                            emitResponseState(result)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            emitErrorState(result)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        reportError()
                    }
                }
                // Runs after every outcome, so this request's job is completed on success, an error
                // response or a thrown exception.
                requestJob.complete()
            }
        }
    }

    /**
     * Assigns value directly, so callers must already be on the main thread.
     */
    fun postState(state: DataState) {
        value = state
    }

    private fun showLoadingState() {
        value = DataState(true)
    }

    private fun emitResponseState(response: Response<PayInCashHolidayResponse>) {
        postHolidaySuccess(this, response)
    }

    private fun emitErrorState(response: Response<PayInCashHolidayResponse>) {
        value = DataState(
            false,
            null,
            SingleUseValue(ErrorParser.parseError(response, repository.errorHandler)),
        )
    }

    private fun reportError() {
        value = DataState(false, null, SingleUseValue("Something Wrong"))
    }
}
