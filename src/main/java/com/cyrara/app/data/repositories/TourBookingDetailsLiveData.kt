/*
 * Loads one tour booking's details whenever the LiveData becomes active and publishes the outcome
 * as DataState values. onActive launches a coroutine under the repository's job and reports
 * loading. It then calls the booking API and passes the response to one of four show functions:
 * detail, error message, parse error or HTTP error. Each show call runs on the main thread, and
 * the repository job is completed once the outcome is shown.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TourBookingDetailsLiveData(
    private val repository: MyBookingsRepository,
    private val bookingId: String
) : LiveData<DataState>() {

    override fun onActive() {
        super.onActive()
        // If the repository has no job, no request is launched and the LiveData keeps its previous
        // value.
        val repositoryJob = repository.job
        repositoryJob?.let { job ->
            CoroutineScope(job).launch {
                // Any exception, including one from the loading update, falls through to
                // showTourBookingHttpError.
                runCatching {
                    withContext(Dispatchers.Main) {
                        showTourBookingLoading(this@TourBookingDetailsLiveData)
                    }

                    // The scope names no dispatcher, so the request runs on Dispatchers.Default
                    // rather than the main thread.
                    repository.apiServices.getTourBookingDetails(PrefManager.getAuthHeader(), bookingId)
                }.onSuccess { response ->
                    if (response.isSuccessful && response.body() != null) {
                        // A null status is not true, so it also takes the error-message branch.
                        if (response.body()?.status == true) {
                            withContext(Dispatchers.Main) {
                                showTourBookingDetail(this@TourBookingDetailsLiveData, response)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                showTourBookingErrorMessage(
                                    this@TourBookingDetailsLiveData,
                                    repository,
                                    response
                                )
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            showTourBookingParseError(
                                this@TourBookingDetailsLiveData,
                                repository,
                                response
                            )
                        }
                    }

                }.onFailure {
                    withContext(Dispatchers.Main) {
                        showTourBookingHttpError(this@TourBookingDetailsLiveData, repository)
                    }
                }
                // This runs after whichever branch handled the outcome, so the job completes on
                // success and failure alike.
                job.complete()
            }
        }
    }

    /**
     * setValue throws if it is called off the main thread.
     */
    internal fun setDataState(dataState: DataState) = setValue(dataState)
}
