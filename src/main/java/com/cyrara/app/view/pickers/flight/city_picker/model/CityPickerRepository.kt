/*
 * Fetches the airport list for a URL and delivers it as a LiveData of DataState: first loading,
 * then either a single-use list of airports or a single-use error message. fetchAirports creates a
 * fresh job in a shared field, and the returned LiveData starts the request when it becomes active
 * and that job is still active. The request runs on the IO dispatcher, and every value is set back
 * on the main thread. Completing the job afterwards keeps later activations from repeating the
 * request.
 */
package com.cyrara.app.view.pickers.flight.city_picker.model

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.flight.Airport
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CityPickerRepository(
    private val apiServices: APIServices,
    private val networkState: NetworkChecker,
    private val errorHandler: DialogHelper
) {
    /**
     * Shared by every LiveData this repository returns; each one reads the current job when it
     * becomes active, not the job created alongside it.
     */
    private var job: CompletableJob? = null

    fun fetchAirports(url: String): LiveData<DataState> {
        // A new active job lets the returned LiveData run its request once; the previous job is
        // replaced in the field without being cancelled.
        job = Job()
        return AirportsLiveData(this, url)
    }

    private class AirportsLiveData(
        private val repository: CityPickerRepository,
        private val url: String
    ) : LiveData<DataState>() {

        override fun onActive() {
            super.onActive()
            // Nothing is emitted when the job is null or finished, or the device is offline, so
            // observers keep their previous value.
            repository.job?.takeIf { it.isActive }?.let { job ->
                if (repository.networkState.isConnected()) {
                    // onActive runs on the main thread, so loading is shown at once, before the
                    // coroutine starts.
                    value = DataState(true)
                    // Making the job the parent means cancelling that job would also cancel this
                    // request.
                    CoroutineScope(Dispatchers.IO + job).launch {
                        runCatching {
                            withContext(Dispatchers.Main) {
                                value = DataState(true)
                            }
                            val params = HashMap<String, String>()
                            // The stored region is the only parameter added; anything else must
                            // already be in the url.
                            params["region"] = PrefManager.getRegion().getRegionString()
                            repository.apiServices.getAirports(url, params)
                        }.onSuccess { result ->
                            if (result.isSuccessful && result.body() != null) {
                                withContext(Dispatchers.Main) {
                                    value = DataState(
                                        false,
                                        SingleUseValue(result.body()!!.result as ArrayList<Airport>)
                                    )
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    // ErrorParser builds the message from the failed or empty
                                    // response.
                                    val error = ErrorParser.parseError(result, repository.errorHandler)
                                    value = DataState(false, null, SingleUseValue(error))
                                }
                            }
                        }.onFailure {
                            // The request itself failed, so there is no response to read an error from
                            withContext(Dispatchers.Main) {
                                value = DataState(
                                    false, null, SingleUseValue(
                                        repository.errorHandler.getHttpErrorMessage(Int.MAX_VALUE)
                                    )
                                )
                            }
                        }
                        // Runs after either outcome. Once complete, a later onActive skips the
                        // finished job, so the request is not repeated.
                        job.complete()
                    }
                }
            }
        }
    }
}
