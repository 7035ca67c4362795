package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import errors.ErrorParser
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.addon.TripAddSearchBody
import com.cyrara.app.data.models.responses.addon.TripAddSearchItem
import com.cyrara.app.utils.SingleUseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlightRepository {

    private inner class RewardCouponSendOtpLiveData : LiveData<DataState>() {
        fun publishState(state: DataState): Unit {
            value = state
        }

    }

    private suspend fun publishError(liveData: RewardCouponSendOtpLiveData, e: Throwable): Unit {
        return withContext(Dispatchers.Main) {
            liveData.publishState(errorHandler.toDataState(e))
        }
    }

    private suspend fun publishLoading(liveData: RewardCouponSendOtpLiveData): Unit {
        return withContext(Dispatchers.Main) {
            liveData.publishState(DataState(true))
        }
    }

    // Searches trip add-ons once the returned LiveData becomes active.
    fun getTripAddSearchAddons(tripAddSearchBody: TripAddSearchBody): LiveData<DataState> =
        object : LiveData<DataState>() {
            // onActive runs each time the active observer count goes from zero to one, so the
            // search repeats whenever observers return.
            override fun onActive() {
                super.onActive()
                // With a null job nothing is launched and the LiveData keeps no value.
                job?.also { job ->
                    CoroutineScope(job).launch {
                        runCatching {
                            withContext(Dispatchers.Main) { emitState(DataState(true)) }
                            apiServices.searchTripAddAddons(PrefManager.authHeader, tripAddSearchBody)
                        }.onSuccess { response ->
                            val result = response.body()
                            // Counts as success only with an HTTP success, a non-null body and a
                            // status of exactly true; a null status takes the error branch.
                            if (response.isSuccessful && result != null && result.status == true) {
                                withContext(Dispatchers.Main) {
                                    emitState(DataState(false, data = SingleUseValue(response.body()!!.result as TripAddSearchItem)))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // Prefers the server's own error message and parses the raw
                                    // response only when none is given.
                                    val message = response.body()?.error?.message ?: ErrorParser.parseError(
                                        response,
                                        errorHandler
                                    )
                                    emitState(DataState(message = SingleUseValue(message)))
                                }
                            }
                        }.onFailure { throwable ->
                            withContext(Dispatchers.Main) { throwable.localizedMessage }
                        }
                        job.l()
                    }
                }
            }

            // Setting value must happen on the main thread, so every caller switches to
            // Dispatchers.Main first.
            private fun emitState(state: DataState): Unit {
                value = state
            }
        }
}
