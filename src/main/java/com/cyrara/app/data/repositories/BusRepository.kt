package com.cyrara.app.data.repositories

import com.cyrara.app.data.PrefManager
import errors.ErrorParser
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.flight.PaxItemFlightBooking
import com.cyrara.app.data.models.responses.StationResponse
import com.cyrara.app.utils.SingleUseValue
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class BusRepository {


    /**
     * Fetches from stations
     */
    inner class FromStationsLiveData : LiveData<DataState>() {

        /**
         * Runs each time the first observer becomes active again, so the stations are refetched on
         * every reactivation.
         */
        override fun onActive() {
            super.onActive()
            job?.apply {
                // Nothing is fetched or posted when job is null.
                CoroutineScope(this).launch {
                    runCatching {
                        withContext(Dispatchers.Main) {
                            // Loading state while the request runs
                            postState(DataState(true))
                        }
                        if (PrefManager.isLoggedIn) apiServices.getFromStations(PrefManager.authHeader)
                        else apiServices.getFromStations(null)
                    }.onSuccess { response ->
                        val responseInfo = response.body()
                        // Success needs an HTTP success, a body and status exactly true; a null
                        // status counts as an error.
                        if (response.isSuccessful && responseInfo != null && responseInfo.status == true) {
                            withContext(Dispatchers.Main) {
                                // The body was checked non-null above, so this cannot throw.
                                val data = SingleUseValue(response.body()!!.busStation)
                                postState(DataState(data = data))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                val message = ErrorParser.getErrorMessage(response, errorHandler)
                                val errorState = SingleUseValue(message)
                                postState(DataState(error = errorState))
                            }
                        }
                    }.onFailure {
                        withContext(Dispatchers.Main) {
                            val errorState = SingleUseValue("Something went wrong")
                            postState(DataState(error = errorState))
                        }
                    }
                    // Runs after every outcome: success, error response or thrown request.
                    l()
                }
            }
        }

        /**
         * Sets value synchronously, so callers must be on the main thread; that is why every post
         * below is wrapped in Dispatchers.Main.
         */
        fun postState(state: DataState) {
            this.value = state
        }
    }

    /**
     * Fetches bus stations
     */
    inner class ToStationsLiveData : LiveData<DataState>() {

        fun postState(state: DataState) {
            this.value = state
        }
    }


    /**
     * Fetches saved traveler list
     */
    inner class SavedPaxListLiveData : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()
            val authHeader = PrefManager.authHeader
            // With an empty auth header no request is made and no state is posted, so observers
            // keep the previous value.
            if (authHeader != "") {
                job?.apply {
                    CoroutineScope(this).launch {
                        runCatching {
                            apiServices.getSavedTravelers(authHeader)
                        }.onSuccess { response ->
                            val info = response.body()
                            withContext(Dispatchers.Main) {
                                if (response.isSuccessful && info != null && info.status == true) {
                                    val data = SingleUseValue(info.savedTravelers as List<PaxItemFlightBooking>)
                                    postState(DataState(data = data))
                                } else {
                                    // A message sent in the response body wins over one parsed
                                    // from the raw response.
                                    val message =
                                        info?.error?.message
                                            ?: ErrorParser.getErrorMessage(response, errorHandler)
                                    val errorState = SingleUseValue(message)
                                    postState(DataState(error = errorState))
                                }
                            }

                        }.onFailure {
                            withContext(Dispatchers.Main) {
                                val errorState = SingleUseValue("Something went wrong")
                                postState(DataState(error = errorState))
                            }
                        }
                        l()
                    }
                }
            }
        }

        fun postState(state: DataState) {
            this.value = state
        }

    }

    /**
     * Posts the to-stations from a successful response
     */
    private fun postToStations(
        toStations: ToStationsLiveData,
        response: Response<StationResponse>
    ) {
        // The caller must pass a response with a body; a null body throws here.
        val data = SingleUseValue(response.body()!!.busStation)
        val state = DataState(data = data)
        toStations.postState(state)
    }
}
