/*
 * Runs a coupon check each time the LiveData becomes active and publishes progress, then the
 * discount or an error message, as DataState values. The work is a coroutine on the repository's
 * job, using the default dispatcher for the call and Dispatchers.Main for every value assignment.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponCodeLiveData(
    private val repository: FlightRepository,
    private val couponCheckBody: CouponCheckBody
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // With no repository job, nothing is launched and the value stays unchanged.
        repository.job?.let { scope ->
            CoroutineScope(scope).launch {
                runCatching {
                    withContext(Dispatchers.Main) {
                        value = DataState(isInProgress = true)
                    }
                    repository.apiServices.checkCouponCode(
                        PrefManager.authHeader,
                        couponCheckBody
                    )
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body()?.status == true)
                        withContext(Dispatchers.Main) {
                            value =
                                DataState(data = SingleUseValue(response.body()!!.discount as Discount))
                        }
                    else {
                        // A 401 yields the fixed message "Guest"; other failures use the body's
                        // error message, then ErrorParser.
                        val errorMsg = when (response.code()) {
                            401 -> "Guest"
                            else -> {
                                response.body()?.error?.message ?: ErrorParser.parseErrorMessage(
                                    response,
                                    repository.errorHandler
                                )
                            }
                        }
                        withContext(Dispatchers.Main) {
                            value = DataState(error = SingleUseValue(errorMsg))
                        }
                    }
                }.onFailure { throwable ->
                    withContext(Dispatchers.Main) {
                        // Exceptions from the progress post or the network call are turned into a
                        // DataState by the repository's error handler.
                        value = repository.errorHandler.toDataState(throwable)
                    }
                }
                // Runs after either branch, so the shared job is completed once this request's
                // result has been posted.
                scope.complete()
            }
        }
    }
}
